// Stand-in for the receipt gateway's EBGLogger: the same as the common one.
package kd.ebg.receipt.common.framework.frame;

public class EBGLogger extends kd.ebg.egf.common.log.EBGLogger {
    private EBGLogger(Class<?> clazz) {
        super(clazz);
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(EBGLogger.class);
    }

    @Override
    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(clazz);
    }
}
