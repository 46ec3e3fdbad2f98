// Stand-in for the gateway's PropertyConfigItem: one business parameter, its value read from the current bank's parameters.
package kd.ebg.receipt.common.framework.properties;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.utils.string.StringUtils;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PropertyConfigItem {
    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private String inputType;
    private List<String> sourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;

    /**
     * 当前银行配置的值，多项以换行分隔；未配置时取默认值
     */
    public List<String> getCurrentValues() {
        String value = RequestContextUtils.getBankParameterValue(key);
        if (StringUtils.isEmpty(value)) {
            return defaultValues;
        }
        return Arrays.stream(value.split("\\R")).map(String::trim).filter(code -> !code.isEmpty()).collect(Collectors.toList());
    }
}
