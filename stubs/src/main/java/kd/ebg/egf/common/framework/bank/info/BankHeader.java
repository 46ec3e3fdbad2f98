// Stand-in for the gateway's BankHeader: the account a bank request is for.
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.model.bank.BankAcnt;
import lombok.Data;

@Data
public class BankHeader {
    private BankAcnt acnt;
}
