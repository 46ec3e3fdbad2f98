// Stand-in for the gateway's Sequence: a new unique serial number at each call.
package kd.ebg.egf.common.utils;

import java.util.UUID;

public class Sequence {
    public static String genSequence() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
