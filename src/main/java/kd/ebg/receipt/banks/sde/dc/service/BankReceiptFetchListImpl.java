/*
 * Handles receipt tasks in PROCESSING status for one account and one day. It queries that day's
 * transaction details through DetailImpl and turns each into a ReceiptInfo. It then downloads each
 * receipt PDF through B2EActTrsDetailPDFDownload as a base64 string and writes it under the
 * account-and-date backup folder. Each file written becomes a DownloadListDetail whose name and
 * link are the file name and whose receipt JSON is the detail's JSON.
 */
package kd.ebg.receipt.banks.sde.dc.service;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.sde.dc.service.detail.DetailImpl;
import kd.ebg.receipt.banks.sde.dc.service.receipt.B2EActTrsDetailPDFDownload;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.utils.CurrencyUtils;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;

/**
 * 本分行电子回单查询的每一步调用的内部接口
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);


    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }


    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // A fresh account object carries only the account number and the currency converted to the
        // bank's code into the detail query and the download requests, instead of the stored
        // account.
        BankAcnt acnt = new BankAcnt();
        BankAcnt mainAcnt = BankAcntService.getInstance().selectByCustomIDAndAccNo(accNo, EBContext.getContext().getCustomID());
        String currency = mainAcnt.getCurrency();
        String bankCurrency = CurrencyUtils.convert2Bank(currency);

        acnt.setAccNo(accNo);
        acnt.setCurrency(bankCurrency);
        List<DownloadListDetail> downloadListDetails = new ArrayList<DownloadListDetail>(16);

        // transDate 转换为 8 位的 yyyyMMdd 字符串
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // The backup folder is keyed by the version ID, account and yyyyMMdd date, so every PDF
        // for this account and day lands in the same folder.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate("SDE_DC", accNo, transDateStr) ;

        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDateStr + "\n");

        List<ReceiptInfo> receiptInfos = sendAndReceiveReceiptInfo(acnt, transDate, transDateStr);
        // A day with no details stops the task with an exception, whereas downloads that all fail
        // later still return success with an empty list.
        if (receiptInfos.isEmpty()) {
            throw new ReceiptException(String.format(ResManager.loadKDString("获取%1$s明细结果为空。", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-jjccb-cmp"), transDateStr));
        }
        for (ReceiptInfo receiptInfo : receiptInfos) {
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // The download class receives the receipt through this map, under the key ReceiptInfo.
            Map<String, Object> paramMap = new HashMap<String, Object>(2);
            paramMap.put("ReceiptInfo", receiptInfo);
            String fileName = receiptInfo.fileName();
            BankReceiptRequest req = BankReceiptRequest.builder()
                    .accNo(accNo)
                    .transDate(transDate)
                    .paramsMap(paramMap)
                    .build();
            // The header carries the bank-currency account built above.
            BankHeader header = new BankHeader();
            header.setAcnt(acnt);
            req.setHeader(header);

            try {
                BankReceiptResponseEB response = new B2EActTrsDetailPDFDownload().doBiz(req);
                String data = (String)response.getData();
                // The response data is treated as base64 text and decoded to a file named by
                // ReceiptInfo.fileName; the record is added only when the write reports success.
                if(FileCommonUtils.base64ToFile(data, bakFilePath + File.separator + fileName)){
                    downloadListDetail.setFileName(fileName);
                    downloadListDetail.setReceiptJson(receiptInfo.getMatchNoJson());
                    downloadListDetail.setFileLink(fileName);
                    downloadListDetails.add(downloadListDetail);
                } else {
                    logger.error("{}下载异常。", fileName);
                }
            } catch (Throwable t) {
                logger.info("{}下载异常。", fileName);
                logger.error(t.getMessage(), t);
            }
        }
        logger.info(">>>>>>>>>FETCH-{}-{}-记录数量：{}", accNo, transDate, downloadListDetails.size());
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    /**
     * Queries the bank's details for the single day transDate, with start and end dates equal.
     * Each DetailInfo is mapped field by field: reversed3 to amount, reversed1 and reversed2 to
     * the two journal fields, reversed4 to channel ID, and the detail JSON to the match JSON. The
     * list keeps the detail order and is empty when the details are empty.
     */
    private List<ReceiptInfo> sendAndReceiveReceiptInfo(BankAcnt account, LocalDate transDate, String transDateStr) {
        BankDetailRequest request = new BankDetailRequest() ;
        BankHeader header = new BankHeader() ;
        header.setAcnt(account);
        request.setHeader(header);
        request.setStartDate(transDate);
        request.setEndDate(transDate);

        EBBankDetailResponse response = new DetailImpl().doBiz(request);
        List<DetailInfo> details = response.getDetails();
        List<ReceiptInfo> receiptInfos = new ArrayList<ReceiptInfo>(8);
        for(DetailInfo detail: details){
            // Account number and the yyyyMMdd date form the first two parts of each file name.
            ReceiptInfo receiptInfo = new ReceiptInfo(account.getAccNo(), transDateStr) ;
            receiptInfo.setAmount(detail.getReversed3());
            receiptInfo.setJnl1(detail.getReversed1());
            receiptInfo.setJnl2(detail.getReversed2());
            receiptInfo.setMatchNoJson(detail.getJson());
            receiptInfo.setChannelID(detail.getReversed4());
            receiptInfos.add(receiptInfo);
        }
        return receiptInfos ;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "SDE_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "BankReceiptFetchListImpl_1", "ebg-receipt-banks-jjccb-cmp");
    }

}
