/*
 * Turns a raw response string into a JDOM root read as GBK. It then copies the Head's return code
 * and message into a BankResponse. parseRspToRoot runs first, since its root is what parseResponse
 * reads.
 */
package kd.ebg.receipt.banks.sde.dc.service.utils;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class SDEParserUtils {


    /**
     * 解析响应报文
     *
     * @return root
     */
    public static Element parseRspToRoot(String rspStr) {
        // A GBK declaration is prepended only when the string does not already start with one; an
        // existing declaration is kept, whatever encoding it names.
        rspStr = rspStr.startsWith("<?xml") ? rspStr : "<?xml version=\"1.0\" encoding=\"GBK\"?>" + rspStr;
        return JDomUtils.string2Root(rspStr, "GBK");
    }


    /**
     * 解析Response域
     */

    public static BankResponse parseResponse(Element root) {
        Element Head = JDomUtils.getChildElementNotNull(root, "Head");

        // The code uses a NotNull getter labelled with a localized field name, while the message
        // below uses a getter that yields blank when absent.
        String IBSReturnCode = JDomUtils.getChildTextNotNull(Head, "IBSReturnCode",
                ResManager.loadKDString("网银返回码", "SDEParserUtils_0", "ebg-aqap-banks-sde-dc"));
        String IBSReturnMsg = JDomUtils.getChildTextNullAsBlank(Head, "IBSReturnMsg");

        BankResponse response = new BankResponse();
        response.setResponseCode(IBSReturnCode);
        response.setResponseMessage(IBSReturnMsg);
        return response;
    }
}
