/*
 * Checks that parsing a receipt download answer fails on a non-success head code and on an empty
 * FileContent; the request passed is null.
 */
package kd.ebg.receipt.banks.sde.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 回单下载应答的解析：网银错误返回码、无文件内容
 */
class B2EActTrsDetailPDFDownloadTest {

    @Test
    void errorCodeOrEmptyFileContentFails() {
        B2EActTrsDetailPDFDownload download = new B2EActTrsDetailPDFDownload();
        // Parsing must fail on head code EB0401 even though FileContent is present.
        RuntimeException e = assertThrows(RuntimeException.class, () -> download.parse(null,
                "<Message><Head><IBSReturnCode>EB0401</IBSReturnCode><IBSReturnMsg>msg</IBSReturnMsg></Head><Body><FileContent>JVBERg==</FileContent></Body></Message>"));
        assertTrue(e.getMessage().contains("银行返回码:EB0401"));
        assertThrows(RuntimeException.class, () -> download.parse(null,
                "<Message><Head><IBSReturnCode>000000</IBSReturnCode></Head><Body><FileContent/></Body></Message>"));
    }
}
