// Stand-in for the gateway's EBBankDetailResponse: the details a bank returned, never null.
package kd.ebg.receipt.business.detail.bank;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.model.DetailInfo;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class EBBankDetailResponse {
    private List<DetailInfo> details;

    public EBBankDetailResponse() {
        this(new ArrayList<>());
    }
}
