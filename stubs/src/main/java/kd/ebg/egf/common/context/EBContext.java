// Stand-in for the gateway's EBContext: what the gateway knows of the current request, one for each thread.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);

    private String customID;
    private String charsetName;
    private boolean removeWriteResponseLog;
    /** 银行的登录参数与业务参数 */
    private Map<String, String> bankParameters = new HashMap<>();
    /** 前置机地址 */
    private String host;
    private int port;

    public static EBContext getContext() {
        return CONTEXT.get();
    }
}
