// Stand-in for the gateway's IHisDetail: a bank's history detail query.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IHisDetail extends IBankService {
}
