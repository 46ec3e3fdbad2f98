/*
 * Downloads the PDF receipt for one transaction detail. pack reads a ReceiptInfo from the
 * request's parameter map and sends its channel, amount and two journal numbers with the account
 * and transaction date. configFactory points at the B2EActTrsDetailPDFDownload endpoint. parse
 * checks the head response code and returns the Body's FileContent text. pack turns response
 * logging off on the EBContext and parse turns it back on, so the two are meant to run in that
 * order within one context.
 */
package kd.ebg.receipt.banks.sde.dc.service.receipt;

import java.time.format.DateTimeFormatter;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.sde.dc.service.ReceiptInfo;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEConstants;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEPackerUtils;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEParserUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.jdom2.Element;

public class B2EActTrsDetailPDFDownload extends AbstractBankReceiptImpl implements IBankReceipt {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(B2EActTrsDetailPDFDownload.class);

    public B2EActTrsDetailPDFDownload() {
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "B2EActTrsDetailPDFDownload";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public String pack(BankReceiptRequest rqst) {
        // 组装root
        Element root = SDEPackerUtils.createRootWithHead(Sequence.genSequence(), getBizCode());
        // The params map must hold a ReceiptInfo under the key "ReceiptInfo"; the cast assumes
        // that type.
        Map<String, Object> paramsMap = rqst.getParamsMap();
        ReceiptInfo receiptInfo = (ReceiptInfo) paramsMap.get("ReceiptInfo");
        Element body = JDomUtils.addChild(root, "Body");

        Element listEle = JDomUtils.addChild(body, "List");

        Element mapEle = JDomUtils.addChild(listEle, "Map");

        JDomUtils.addChild(mapEle, "AcNo", rqst.getAcnt().getAccNo());
        JDomUtils.addChild(mapEle, "ChannelId", receiptInfo.getChannelID());
        JDomUtils.addChild(mapEle, "Amount", receiptInfo.getAmount());
        // BASIC_ISO_DATE writes the date as eight digits without separators, the same shape as the
        // detail query's dates.
        JDomUtils.addChild(mapEle, "TransJnlDate", rqst.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        // Here the first journal element is named TransJnlNo1, while the detail response names it
        // TransJnlNo.
        JDomUtils.addChild(mapEle, "TransJnlNo1", receiptInfo.getJnl1());
        JDomUtils.addChild(mapEle, "TransJnlNo2", receiptInfo.getJnl2());

        // Stops the response from being written to the log, because the reply carries the whole
        // file content; parse switches logging back on.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return JDomUtils.root2String(root, EBContext.getContext().getCharsetName());
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest rqst, String rspStr) {
        // This runs first, so logging is restored even if parsing then throws.
        EBContext.getContext().setRemoveWriteResponseLog(false);
        Element root = SDEParserUtils.parseRspToRoot(rspStr);
        BankResponse rsp = SDEParserUtils.parseResponse(root);
        if (!SDEConstants.SUCCESS.equals(rsp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("回单下载失败,银行返回码:%1$s,错误信息:%2$s", "B2EActTrsDetailPDFDownload_0", "ebg-receipt-banks-sde-dc"),
                    rsp.getResponseCode(), rsp.getResponseMessage()));
        }
        Element bodyEle = JDomUtils.getChildElementNotNull(root, "Body");
        // The content is trimmed; missing or empty content is an error, and only in that case is
        // the full response logged, at info level.
        String fileContent = bodyEle.getChildTextTrim("FileContent");
        if (StringUtils.isEmpty(fileContent)) {
            logger.info("响应报文{}", rspStr);
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("回单下载失败,响应报文中无文件内容。", "B2EActTrsDetailPDFDownload_1", "ebg-receipt-banks-sde-dc"));
        }
        // The file content string is passed on exactly as received.
        return BankReceiptResponseEB.success(fileContent);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {

        // Same endpoint pattern as the detail query: /eweb/B2EActTrsDetailPDFDownload.do, followed
        // by userPassword and SIGDATA=1.
        factory.setHttpHeader("Content-Type", "application/xml");
        StringBuilder url = new StringBuilder();
        url.append("/eweb/").append(getBizCode()).append(".do?");

        //用户密码
        url.append("userPassword=");
        url.append(RequestContextUtils.getBankParameterValue("userPassword"));
        url.append("&SIGDATA=1");

        factory.setUri(url.toString());
    }
}
