/*
 * Registers the SDE_DC bank version with the receipt framework: connection settings, display
 * names, the service classes that run receipt tasks, one extra login field for the front-end
 * processor password, and BankBusinessConfig as its parameter set. The framework reads these
 * overrides; the class holds no state beyond the login key constant.
 */
package kd.ebg.receipt.banks.sde.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.sde.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.sde.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 元数据配置
 */
public class SDEMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Key of the extra login field declared in getBankLoginExtraConfig.
     */
    public static final String USER_PASSWORD = "userPassword";

    @Override
    public void baseConfigInit() {
        // Requests go over HTTP with GBK text encoding; the timeout value of 3 is passed to the
        // template as is.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("顺德农商银行","","ebg-receipt-banks-sde-dc"));
        // The same ID is returned by BankBusinessConfig and used as the backup path key in
        // BankReceiptFetchListImpl, so all three must change together.
        setBankVersionID("SDE_DC");
        setBankShortName("SDE");
        setBankVersionName(ResManager.loadKDString("顺德农商银行直联版", "", "1ebg-receipt-banks-sde-dc"));
        setDescription(ResManager.loadKDString("顺德农商银行", "", "ebg-receipt-banks-sde-dc"));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("顺德农商银行", "", "ebg-receipt-banks-sde-dc")));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // BankReceiptFetchListImpl takes tasks in PROCESSING status and BankReceiptDownloadImpl
        // those in DOWNLOADING status, so a task status reaches at most one of these two.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // One extra login field, the password used between the cloud service and the front-end
        // processor, stored under USER_PASSWORD.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(USER_PASSWORD,
                        new MultiLangEnumBridge("前置机的通讯密码", "", "ebg-receipt-banks-sde-dc"),
                        new MultiLangEnumBridge("即银企云与前置机通讯的密码", "", "ebg-receipt-banks-sde-dc"), "", false, false, true));
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch or detail sequence ID creators are registered for this version.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }



    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }


    @Override
    public boolean showAchieveWay() {
        return false;
    }
}
