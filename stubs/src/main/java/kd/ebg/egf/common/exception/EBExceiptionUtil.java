// Stand-in for the gateway's EBExceiptionUtil.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message) {
        return new IllegalStateException(message);
    }
}
