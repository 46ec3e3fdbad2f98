// Stand-in for the gateway's MultiLangEnumBridge: a text with its resource id and project.
package kd.ebg.egf.common.framework.lang;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class MultiLangEnumBridge {
    private String description;
    private String resourceID;
    private String systemType;
}
