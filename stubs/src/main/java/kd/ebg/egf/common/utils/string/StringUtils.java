// Stand-in for the gateway's StringUtils.
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
