// Stand-in for the gateway's AbstractDetailImpl: packs, sends to the front-end processor and parses a detail query.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public abstract class AbstractDetailImpl implements IDetail, IHisDetail {
    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public abstract void configFactory(ConnectionFactory factory);

    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        String packed = pack(request);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(packed));
    }
}
