/*
 * Handles receipt tasks in DOWNLOADING status by returning the DownloadListDetail records looked
 * up by the task ID, without contacting the bank. init pulls the needed services from the Spring
 * context at the start of each doBiz, and the record count is logged with the account and date.
 */
package kd.ebg.receipt.banks.sde.dc.service;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 本分行电子回单查询的每一步调用的内部接口
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    public DownloadListDetailService downloadListDetailService ;
    public EBCReceiptInfoJsonService receiptInfoJsonService ;

    /**
     * Fetches the service beans from the Spring context on every call; doBiz runs it first because
     * the fields start out null.
     */
    public void init(BankReceiptHandleRequest request){
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }


    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        // 前置机时存根文件名没有用到 ,所以只是把下载下来的文件全部传回
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The task ID is used as the reference ID for the lookup.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        logger.info(">>>>>>>>>顺德农商银行-{}-{}-回单记录数量：{}", accNo, transDate, downloadListDetails.size());

        // Reports success even when the lookup finds no records.
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
