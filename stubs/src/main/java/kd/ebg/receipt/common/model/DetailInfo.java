// Stand-in for the gateway's DetailInfo: one transaction detail.
package kd.ebg.receipt.common.model;

import lombok.Data;

@Data
public class DetailInfo {
    private String reversed1;
    private String reversed2;
    private String reversed3;
    private String reversed4;
    private String json;
}
