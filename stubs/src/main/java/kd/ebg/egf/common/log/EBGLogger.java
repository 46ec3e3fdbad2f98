// Stand-in for the gateway's EBGLogger: hands on to SLF4J.
package kd.ebg.egf.common.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBGLogger {
    private final Logger logger;

    protected EBGLogger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(EBGLogger.class);
    }

    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(clazz);
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }
}
