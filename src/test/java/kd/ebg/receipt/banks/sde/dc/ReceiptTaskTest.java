/*
 * Runs the receipt task through ReceiptTaskRunner against a local HTTP front-end server that
 * answers from stubs/transactions.csv, then checks what each step returns and what is written to
 * disk. The server and the temporary receipt folder are static, so every test shares them.
 * settings builds fresh properties for each test from the server's bound port. The last test calls
 * the two handles' match directly, with no network.
 */
package kd.ebg.receipt.banks.sde.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.receipt.banks.sde.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.sde.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.ReceiptTaskRunner;
import stub.SDEFrontServer;

/**
 * 回单任务：经网关替身的运行器，对前置机替身（stubs/transactions.csv）执行
 */
class ReceiptTaskTest {
    private static final String ACC_NO = "801101000123456789";
    private static final String PASSWORD = "sde123456";

    /**
     * Because the field is static, JUnit creates one folder for the whole class, so files written
     * by one task test stay there for the others.
     */
    @TempDir
    static Path receiptRoot;
    private static HttpServer front;

    @BeforeAll
    static void startFront() throws Exception {
        // The relative CSV path resolves against the working directory, so the tests must run from
        // the project root. settings reads the bound port back from the server.
        front = SDEFrontServer.start(0, PASSWORD, Paths.get("stubs/transactions.csv"));
    }

    @AfterAll
    static void stopFront() {
        front.stop(0);
    }

    /**
     * The password is a parameter so the wrong-password test can change only that value. Call this
     * only after startFront, since front is null before then.
     */
    private static Properties settings(String password) {
        Properties settings = new Properties();
        settings.setProperty("host", "localhost");
        settings.setProperty("port", String.valueOf(front.getAddress().getPort()));
        settings.setProperty("customID", "test");
        settings.setProperty("accNo", ACC_NO);
        settings.setProperty("currency", "CNY");
        settings.setProperty("userPassword", password);
        settings.setProperty("receiptRoot", receiptRoot.toString());
        return settings;
    }

    @Test
    void taskSavesEachReceiptOfTheDayAndDownloadsThem() throws Exception {
        // The map holds each step's details keyed by task status, and 2026-12-01 is expected to
        // yield exactly two transactions.
        Map<TaskStatus, List<DownloadListDetail>> steps = ReceiptTaskRunner.runTask(settings(PASSWORD), ACC_NO, LocalDate.of(2026, 12, 1));

        List<DownloadListDetail> fetched = steps.get(TaskStatus.PROCESSING);
        assertEquals(2, fetched.size());
        // Order is checked as well: journal 0001 must come before 0002.
        assertTrue(fetched.get(0).getReceiptJson().contains("\"TransJnlNo\":\"J202612010001\""));
        assertTrue(fetched.get(1).getReceiptJson().contains("\"TransJnlNo\":\"J202612010002\""));
        for (DownloadListDetail detail : fetched) {
            // Each file is expected under root/SDE_DC/account/yyyyMMdd/fileLink, and its first
            // four bytes must be the PDF signature rather than an error text.
            byte[] pdf = Files.readAllBytes(receiptRoot.resolve(Paths.get("SDE_DC", ACC_NO, "20261201", detail.getFileLink())));
            assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
        }
        // List.equals also compares order, so the download step must hand back the fetched details
        // unchanged and in the same sequence.
        assertEquals(fetched, steps.get(TaskStatus.DOWNLOADING));
    }

    @Test
    void dayWithoutTransactionsIsAReceiptExceptionUnlessD632IsNoLongerConfigured() {
        // One Properties object serves both runs, so the override set below reaches the second
        // run.
        Properties settings = settings(PASSWORD);
        // 2026-12-03 has no transactions, and with the default no-detail codes the empty result
        // becomes a ReceiptException naming the day.
        ReceiptException e = assertThrows(ReceiptException.class, () -> ReceiptTaskRunner.runTask(settings, ACC_NO, LocalDate.of(2026, 12, 3)));
        assertTrue(e.getMessage().contains("20261203明细结果为空"));

        // Configuring only AO0229 is expected to take D632 out of the no-detail codes, so the same
        // answer is then reported as a bank error.
        settings.setProperty("SDE_NO_DETAIL_CODES", "AO0229");
        // ReceiptException is itself a RuntimeException, so only the message check tells this
        // outcome apart from the first.
        RuntimeException bankError = assertThrows(RuntimeException.class, () -> ReceiptTaskRunner.runTask(settings, ACC_NO, LocalDate.of(2026, 12, 3)));
        assertTrue(bankError.getMessage().contains("银行返回码:D632"));
    }

    @Test
    void wrongPasswordFailsWithTheBankCode() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> ReceiptTaskRunner.runTask(settings("wrong"), ACC_NO, LocalDate.of(2026, 12, 1)));
        assertTrue(e.getMessage().contains("银行返回码:EB0401,错误信息:前置机通讯密码错误"));
    }

    @Test
    void eachHandleMatchesOnlyItsOwnStatus() {
        BankReceiptFetchListImpl fetchList = new BankReceiptFetchListImpl();
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        assertFalse(fetchList.match(null) || download.match(null));
        // A new request's taskStatus is a null Integer, and match must refuse it as well.
        assertFalse(fetchList.match(request) || download.match(request));
        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(fetchList.match(request) && !download.match(request));
        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertTrue(download.match(request) && !fetchList.match(request));
    }
}
