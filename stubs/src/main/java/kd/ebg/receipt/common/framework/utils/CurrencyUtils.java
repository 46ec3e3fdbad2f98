// Stand-in for the gateway's CurrencyUtils: this bank takes the ISO currency code as it is.
package kd.ebg.receipt.common.framework.utils;

public class CurrencyUtils {
    public static String convert2Bank(String currency) {
        return currency;
    }
}
