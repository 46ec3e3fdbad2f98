/*
 * Feeds hand-built XML answers straight to DetailImpl.parse, with no network, for one account and
 * one day. setUp resets the per-thread bank parameters and the request header before each test.
 * The parse helper wraps a return code and an account number around one nested detail, so only
 * those two values vary.
 */
package kd.ebg.receipt.banks.sde.dc.service.detail;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.HashMap;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 交易明细应答的解析：无明细返回码、错误返回码、账号不一致
 */
class DetailImplTest {
    private static final String ACC_NO = "801101000123456789";

    private final DetailImpl detailImpl = new DetailImpl();
    private final BankDetailRequest request = new BankDetailRequest();

    @BeforeEach
    void setUp() {
        // EBContext is held per thread, so a fresh map drops any codes that an earlier test on the
        // same thread configured.
        EBContext.getContext().setBankParameters(new HashMap<>());
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(ACC_NO);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        request.setHeader(header);
        request.setStartDate(LocalDate.of(2026, 12, 1));
        request.setEndDate(LocalDate.of(2026, 12, 1));
    }

    private EBBankDetailResponse parse(String returnCode, String acNo) {
        String answer = "<Message><Head><IBSReturnCode>000000</IBSReturnCode></Head><Body><List><Map>"
                + "<ReturnCode>" + returnCode + "</ReturnCode><ReturnMsg>msg</ReturnMsg><AcNo>" + acNo + "</AcNo>"
                + "<Map><Amount>1.00</Amount><TransJnlNo>J1</TransJnlNo><TransJnlNo2>S1</TransJnlNo2><ChannelId>01</ChannelId></Map>"
                + "</Map></List></Body></Message>";
        return detailImpl.parse(request, answer);
    }

    @Test
    void eachConfiguredLineIsANoDetailCode() {
        // The value is split on any line break, so XX02 on the second line counts as well as XX01.
        EBContext.getContext().getBankParameters().put("SDE_NO_DETAIL_CODES", "XX01\nXX02");
        // The details come back empty even though the answer carries a detail Map.
        assertTrue(parse("XX02", ACC_NO).getDetails().isEmpty());
    }

    @Test
    void otherReturnCodeOrAccountFails() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> parse("E999", ACC_NO));
        assertTrue(e.getMessage().contains("银行返回码:E999"));
        // A success code with an account other than the request's must still fail, and the message
        // names the returned account.
        e = assertThrows(RuntimeException.class, () -> parse("000000", "801101000999999999"));
        assertTrue(e.getMessage().contains("返回账号[801101000999999999]"));
    }
}
