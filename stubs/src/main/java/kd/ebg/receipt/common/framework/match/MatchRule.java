// Stand-in for the gateway's MatchRule: a detail's structured data as JSON.
package kd.ebg.receipt.common.framework.match;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element detail) {
        Map<String, String> data = new LinkedHashMap<>();
        for (Element child : detail.getChildren()) {
            data.put(child.getName(), child.getTextTrim());
        }
        return new Gson().toJson(data);
    }
}
