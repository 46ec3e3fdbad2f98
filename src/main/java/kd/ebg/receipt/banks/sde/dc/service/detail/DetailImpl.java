/*
 * Queries an account's transaction details from the bank over XML and turns each returned record
 * into a DetailInfo carrying the fields the receipt download later sends back. pack builds the
 * request from the account, currency and date range. configFactory sets the XML content type and
 * an endpoint path built from the business code. parse checks the head response code, then the
 * record-level return code and account, and maps every nested record through parseSingleDetail. A
 * return code found among the configured no-detail codes yields an empty response instead of an
 * error.
 */
package kd.ebg.receipt.banks.sde.dc.service.detail;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.sde.dc.BankBusinessConfig;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEConstants;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEPackerUtils;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEParserUtils;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.atomic.IHisDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    private static final EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);

    public DetailImpl() {
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        // The business code serves twice: pack writes it into the message head, and configFactory
        // uses it as the endpoint path segment, so changing it changes both.
        return "B2EActTrsQry";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询交易明细","DetailImpl_0","ebg-receipt-banks-sde-dc");
    }

    /**
     * Builds Head plus Body/List/Map with a single query map, and writes both dates as yyyyMMdd,
     * eight digits with no separators.
     */
    @Override
    public String pack(BankDetailRequest request) {
        // 组装root
        Element root = SDEPackerUtils.createRootWithHead(Sequence.genSequence(), getBizCode());

        // Body
        Element Body = JDomUtils.addChild(root, "Body");
        // List
        Element List = JDomUtils.addChild(Body, "List");
        // Map
        Element Map = JDomUtils.addChild(List, "Map");
        // 请求账号
        JDomUtils.addChild(Map, "AcNo", request.getAcnt().getAccNo());
        // 币种
        JDomUtils.addChild(Map, "Currency", request.getAcnt().getCurrency());
        // 起始日期格式：yyyyMMdd
        JDomUtils.addChild(Map, "BeginDate", request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        // 结束日期格式：yyyyMMdd
        JDomUtils.addChild(Map, "EndDate", request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));

        // Serialised with the charset taken from the current EBContext.
        return JDomUtils.root2String(root, EBContext.getContext().getCharsetName());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest rqst, String rspStr) {

        Element root = SDEParserUtils.parseRspToRoot(rspStr);
        BankResponse rsp = SDEParserUtils.parseResponse(root);

        // This is the first gate, on the head-level code; any value other than SUCCESS aborts with
        // the bank's code and message.
        if (!SDEConstants.SUCCESS.equals(rsp.getResponseCode())) {
            String errorMsg = String.format(ResManager.loadKDString("交易明细查询失败,银行返回码:%1$s,错误信息:%2$s", "DetailImpl_1","ebg-receipt-banks-sde-dc"),
                    rsp.getResponseCode(),
                    rsp.getResponseMessage());
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        Element Body = JDomUtils.getChildElementNotNull(root, "Body");
        Element List = JDomUtils.getChildElement(Body, "List");
        Element Map = JDomUtils.getChildElement(List, "Map");
        // ReturnCode is read before checkDetailRsp so that a configured no-detail code returns an
        // empty result before the SUCCESS check there would throw on it.
        String returnCode = JDomUtils.getChildTextNotNull(Map, "ReturnCode", ResManager.loadKDString("返回状态码","DetailImpl_2","ebg-receipt-banks-sde-dc"));
        if (isNoDetailCode(returnCode)) {
            // 返回码属于配置的无明细返回码时，返回空结果
            return new EBBankDetailResponse();
        }
        // Throws unless the record-level ReturnCode is SUCCESS and the echoed AcNo equals the
        // requested account.
        checkDetailRsp(rqst, Map);
        // Detail records are Map elements nested inside the outer Map; when there are none, the
        // gap is logged and treated as an empty result rather than a failure.
        List<Element> mapList = Map.getChildren("Map");
        if (null == mapList || mapList.size() == 0) {
            log.error("返回交易明细报文中不存在节点<Message/Body/List/Map/Map>");
            return new EBBankDetailResponse();
        }
        List<DetailInfo> detailList = new ArrayList<>(16);
        for (int i = 0; i < mapList.size(); i++) {
            Element mapChild = mapList.get(i);
            // Each record is passed the requested account number and the start date formatted as
            // yyyyMMdd.
            detailList.add(parseSingleDetail(mapChild, rqst.getAcnt().getAccNo(), rqst.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))));
        }
        return new EBBankDetailResponse(detailList);
    }

    /**
     * Compares case-insensitively against the list from BankBusinessConfig, so "abc" matches a
     * configured "ABC"; a null or empty code never matches.
     */
    private boolean isNoDetailCode(String returnCode) {
        if (StringUtils.isEmpty(returnCode)) {
            return false;
        }
        List<String> noDetailList = BankBusinessConfig.getNoDetailCodes();
        for (String code : noDetailList) {
            if (code.equalsIgnoreCase(returnCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查明细响应报文的请求状态和账号是否正确，失败抛出服务异常
     */
    private void checkDetailRsp(BankDetailRequest rqst, Element Map) {

        // ReturnCode and AcNo are read with the NotNull variant, while a missing ReturnMsg becomes
        // blank and only feeds the error text.
        String returnCode = JDomUtils.getChildTextNotNull(Map, "ReturnCode", ResManager.loadKDString("返回状态码","DetailImpl_2","ebg-receipt-banks-sde-dc"));
        String returnMsg = JDomUtils.getChildTextNullAsBlank(Map, "ReturnMsg");
        String acNo = JDomUtils.getChildTextNotNull(Map, "AcNo", ResManager.loadKDString("帐号","DetailImpl_3","ebg-receipt-banks-sde-dc"));

        if (!SDEConstants.SUCCESS.equals(returnCode)) {
            String errorMsg = String.format(ResManager.loadKDString("交易明细查询失败,银行返回码:%1$s,错误信息:%2$s", "DetailImpl_1","ebg-receipt-banks-sde-dc"),
                    returnCode,
                    returnMsg);
            throw EBExceiptionUtil.serviceException(errorMsg);
        } else if (!acNo.equals(rqst.getAcnt().getAccNo())) {
            // The account check is an exact, case-sensitive string comparison with the request's
            // account number.
            String errorMsg = String.format(ResManager.loadKDString("交易明细查询失败，返回账号[%1$s]和请求账号[%2$s]不一致。","DetailImpl_4","ebg-receipt-banks-sde-dc"),acNo,rqst.getAcnt().getAccNo());
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
    }


    /**
     * 解析单个的明细，Map表示明细节点
     */
    private DetailInfo parseSingleDetail(Element Map, String AccNo, String queryDate) {
        // Amount, TransJnlNo, TransJnlNo2 and ChannelId are each read with the NotNull variant;
        // these are the same four values the receipt download request sends.
        DetailInfo detail = new DetailInfo();
        // 交易金额
        String amount = JDomUtils.getChildTextNotNull(Map, "Amount", "Amount");
        // 交易流水号
        String TransJnlNo = JDomUtils.getChildTextNotNull(Map, "TransJnlNo", "TransJnlNo");
        // 交易流水号2
        String TransJnlNo2 = JDomUtils.getChildTextNotNull(Map, "TransJnlNo2", "TransJnlNo2");
        // 渠道标识
        String ChannelId = JDomUtils.getChildTextNotNull(Map, "ChannelId", "ChannelId");
        // 原始报文
        String rawPck = MatchRule.getInstance().getDetailJsonWithStructuredData(Map);
        /**
         * 设置交易唯一标志
         */
        detail.setReversed1(TransJnlNo);
        // Two journal numbers go into reversed1 and reversed2 as the transaction's identifying
        // pair.
        detail.setReversed2(TransJnlNo2);
        /**
         * 设置明细数据
         */
        detail.setReversed3(amount);
        // The JSON is built by MatchRule from the whole record element, not just the four
        // extracted fields.
        detail.setJson(rawPck);
        detail.setReversed4(ChannelId);
        return detail;
    }


    @Override
    public void configFactory(ConnectionFactory factory) {
        // The resulting URI has the form /eweb/B2EActTrsQry.do?userPassword=<bank
        // parameter>&SIGDATA=1, with the parameter appended as stored.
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
