// Stand-in for the gateway's FileStorageUtil: the receipt folder, its root the system property ebg.receipt.root.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        return Paths.get(System.getProperty("ebg.receipt.root", "receipts"), bankVersion, accNo, date).toString();
    }
}
