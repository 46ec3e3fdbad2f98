/*
 * Builds the root Message element of a request and fills its Head. The Head gets the given
 * transaction code, the given sequence as the journal number, a timestamp and a flag fixed at 0.
 * The root is returned for further children.
 */
package kd.ebg.receipt.banks.sde.dc.service.utils;

import java.util.Date;

import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class SDEPackerUtils {

    /**
     * Head 域打包
     */
    public static Element createRootWithHead(String sequence, String transCode) {
        Element root = new Element("Message");
        Element Head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(Head, "TrsCode", transCode);
        JDomUtils.addChild(Head, "ERPJnlNo", sequence);
        // The timestamp is taken from the current clock at call time as 14 digits, year through
        // second, with no separators.
        JDomUtils.addChild(Head, "ERPTrsTimestamp", DateTimeUtils.format(new Date(), "yyyyMMddHHmmss"));
        JDomUtils.addChild(Head, "TrsFlag", "0");
        return root;
    }

}
