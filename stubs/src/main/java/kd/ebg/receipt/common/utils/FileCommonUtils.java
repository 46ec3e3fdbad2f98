// Stand-in for the gateway's FileCommonUtils.
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import kd.ebg.egf.common.utils.string.StringUtils;

public class FileCommonUtils {
    public static boolean base64ToFile(String data, String path) {
        if (StringUtils.isEmpty(data)) {
            return false;
        }
        Path file = Paths.get(path);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.write(file, Base64.getMimeDecoder().decode(data));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
