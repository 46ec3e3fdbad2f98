// Stand-in for the gateway's BankLoginConfigUtil.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue,
                                                       boolean required, boolean readOnly, boolean cipher) {
        return new BankLoginConfig(key, name, desc, defaultValue, required, readOnly, cipher);
    }
}
