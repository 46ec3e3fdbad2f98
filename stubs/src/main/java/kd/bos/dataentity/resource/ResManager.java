// Stand-in for the gateway's ResManager: multi-language texts are not loaded, the Chinese text is returned.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String id, String project, Object... args) {
        return text;
    }
}
