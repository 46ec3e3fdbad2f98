/*
 * Defines the business parameters for the SDE_DC version: the base class's additional items plus
 * one text-area item listing return codes that mean a detail query found no transactions.
 * getNoDetailCodes reads that item statically, without an instance.
 */
package kd.ebg.receipt.banks.sde.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

/**
 * 业务参数配置
 */
public class BankBusinessConfig extends BankPropertyConfig {
    /**
     * Must match the version ID set in SDEMetaDataImpl.metaDataInit.
     */
    @Override
    public String getBankVersionID() {
        return "SDE_DC";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Base additional items come first, with the no-detail code item appended at the end.
        List<PropertyConfigItem> configItemList = getBankAddtionalPropertyConfigItems();
        configItemList.add(SDE_NO_DETAIL_CODES);
        return configItemList;
    }



    /**
     * Static, so one definition serves every instance and getNoDetailCodes; per its description,
     * several codes are entered one per line.
     */
    private static final PropertyConfigItem SDE_NO_DETAIL_CODES = PropertyConfigItem.builder()
            .key("SDE_NO_DETAIL_CODES").mlName(new MultiLangEnumBridge(ResManager.loadKDString("无交易明细记录的返回码列表。", "BankBusinessConfig_0", "ebg-receipt-banks-sde-dc"), "BankBusinessConfig_0", "ebg-aqap-banks-sde-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge(ResManager.loadKDString("配置银行返回的没有交易明细的返回码列表。", "BankBusinessConfig_1", "ebg-receipt-banks-sde-dc"), "BankBusinessConfig_16", "ebg-aqap-banks-sde-dc"),
                    new MultiLangEnumBridge(ResManager.loadKDString("当查询交易明细银行返回该列表中的返回码时，表示无交易明细。", "BankBusinessConfig_2", "ebg-receipt-banks-sde-dc"), "BankBusinessConfig_17", "ebg-aqap-banks-sde-dc"),
                    new MultiLangEnumBridge(ResManager.loadKDString("配置多项时以换行分隔，默认配置值：D632 AO0229 BD2576。", "BankBusinessConfig_3", "ebg-receipt-banks-sde-dc"), "BankBusinessConfig_18", "ebg-aqap-banks-sde-dc")
            ))
            .inputType(ConfigInputType.TEXTAREA.getInputType()).sourceNames(null).sourceValues(null)
            .defaultValues(Lists.newArrayList("D632", "AO0229", "BD2576")).build();

    /**
     * Yields the item's current values; its defaults are D632, AO0229 and BD2576.
     */
    public static List<String> getNoDetailCodes() {
        return SDE_NO_DETAIL_CODES.getCurrentValues();
    }
}
