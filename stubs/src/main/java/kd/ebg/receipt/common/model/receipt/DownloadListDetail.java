// Stand-in for the gateway's DownloadListDetail: one receipt file of a task.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String fileName;
    private String receiptJson;
    private String fileLink;
}
