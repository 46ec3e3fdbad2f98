// Stand-in for the gateway's BankAcnt: a bank account.
package kd.ebg.egf.common.model.bank;

import lombok.Data;

@Data
public class BankAcnt {
    private String accNo;
    private String currency;
}
