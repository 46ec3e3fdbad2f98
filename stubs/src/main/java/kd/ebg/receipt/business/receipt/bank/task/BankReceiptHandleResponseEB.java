// Stand-in for the gateway's BankReceiptHandleResponseEB: the receipt files of a task step.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptHandleResponseEB {
    private List<DownloadListDetail> downloadListDetails;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> downloadListDetails) {
        return new BankReceiptHandleResponseEB(downloadListDetails);
    }
}
