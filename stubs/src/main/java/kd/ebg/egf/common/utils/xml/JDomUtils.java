// Stand-in for the gateway's JDomUtils: XML helpers on JDOM2.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String root2String(Element root, String charsetName) {
        return new XMLOutputter(Format.getCompactFormat().setEncoding(charsetName)).outputString(new Document(root));
    }

    public static Element string2Root(String xml, String charsetName) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(Charset.forName(charsetName)))).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("解析报文失败：" + e.getMessage());
        }
    }

    public static Element getChildElement(Element parent, String name) {
        return parent.getChild(name);
    }

    public static Element getChildElementNotNull(Element parent, String name) {
        Element child = parent.getChild(name);
        if (child == null) {
            throw EBExceiptionUtil.serviceException(String.format("报文中缺少节点<%s>", name));
        }
        return child;
    }

    public static String getChildTextNotNull(Element parent, String name, String description) {
        String text = parent.getChildTextTrim(name);
        if (StringUtils.isEmpty(text)) {
            throw EBExceiptionUtil.serviceException(String.format("报文中%s<%s>为空", description, name));
        }
        return text;
    }

    public static String getChildTextNullAsBlank(Element parent, String name) {
        String text = parent.getChildTextTrim(name);
        return text == null ? "" : text;
    }
}
