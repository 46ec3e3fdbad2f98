// Stand-in for Shunde Rural Commercial Bank's front-end processor (前置机): answers B2EActTrsQry and B2EActTrsDetailPDFDownload from a CSV file.
package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jdom2.Element;

public class SDEFrontServer {
    private static final Charset GBK = Charset.forName("GBK");

    private final String password;
    /** 每行一笔交易：账号,日期(yyyyMMdd),金额,TransJnlNo,TransJnlNo2,ChannelId */
    private final List<String[]> transactions;

    private SDEFrontServer(String password, List<String[]> transactions) {
        this.password = password;
        this.transactions = transactions;
    }

    /** 参数：端口 通讯密码 交易数据文件 */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], Paths.get(args[2]));
        System.out.println("前置机替身已启动：http://localhost:" + server.getAddress().getPort() + "/eweb/");
    }

    public static HttpServer start(int port, String password, Path data) throws IOException {
        List<String[]> transactions = Files.readAllLines(data).stream()
                .filter(line -> !line.isBlank()).map(line -> line.trim().split(",")).collect(Collectors.toList());
        SDEFrontServer front = new SDEFrontServer(password, transactions);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/eweb/", front::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Element request = JDomUtils.string2Root(new String(exchange.getRequestBody().readAllBytes(), GBK), "GBK");
        Element map = request.getChild("Body").getChild("List").getChild("Map");
        Map<String, String> query = Stream.of(exchange.getRequestURI().getQuery().split("&"))
                .map(param -> param.split("=", 2)).collect(Collectors.toMap(p -> p[0], p -> p.length > 1 ? p[1] : ""));
        Element root = new Element("Message");
        Element head = JDomUtils.addChild(root, "Head");
        Element body = JDomUtils.addChild(root, "Body");
        String path = exchange.getRequestURI().getPath();
        if (!password.equals(query.get("userPassword"))) {
            JDomUtils.addChild(head, "IBSReturnCode", "EB0401");
            JDomUtils.addChild(head, "IBSReturnMsg", "前置机通讯密码错误");
        } else if (path.endsWith("/B2EActTrsQry.do")) {
            JDomUtils.addChild(head, "IBSReturnCode", "000000");
            queryDetails(map, JDomUtils.addChild(JDomUtils.addChild(body, "List"), "Map"));
        } else if (path.endsWith("/B2EActTrsDetailPDFDownload.do")) {
            JDomUtils.addChild(head, "IBSReturnCode", "000000");
            String fileContent = transactions.stream()
                    .filter(t -> t[0].equals(map.getChildText("AcNo")) && t[1].equals(map.getChildText("TransJnlDate"))
                            && t[3].equals(map.getChildText("TransJnlNo1")) && t[4].equals(map.getChildText("TransJnlNo2")))
                    .findFirst().map(SDEFrontServer::receiptPdf).orElse("");
            JDomUtils.addChild(body, "FileContent", fileContent);
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] answer = JDomUtils.root2String(root, "GBK").getBytes(GBK);
        exchange.getResponseHeaders().set("Content-Type", "application/xml;charset=GBK");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private void queryDetails(Element request, Element answer) {
        String acNo = request.getChildText("AcNo");
        List<String[]> found = transactions.stream()
                .filter(t -> t[0].equals(acNo) && t[1].compareTo(request.getChildText("BeginDate")) >= 0
                        && t[1].compareTo(request.getChildText("EndDate")) <= 0)
                .collect(Collectors.toList());
        JDomUtils.addChild(answer, "ReturnCode", found.isEmpty() ? "D632" : "000000");
        JDomUtils.addChild(answer, "ReturnMsg", found.isEmpty() ? "无交易明细记录" : "交易成功");
        JDomUtils.addChild(answer, "AcNo", acNo);
        for (String[] t : found) {
            Element detail = JDomUtils.addChild(answer, "Map");
            JDomUtils.addChild(detail, "Amount", t[2]);
            JDomUtils.addChild(detail, "TransJnlNo", t[3]);
            JDomUtils.addChild(detail, "TransJnlNo2", t[4]);
            JDomUtils.addChild(detail, "ChannelId", t[5]);
        }
    }

    /** 一页的回单 PDF，Base64 编码 */
    private static String receiptPdf(String[] t) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                content.newLineAtOffset(72, 700);
                String[] lines = {"Shunde Rural Commercial Bank - Receipt", "Account: " + t[0], "Date: " + t[1],
                        "Amount: " + t[2], "TransJnlNo: " + t[3], "TransJnlNo2: " + t[4]};
                for (String line : lines) {
                    content.showText(line);
                    content.newLineAtOffset(0, -24);
                }
                content.endText();
            }
            document.save(out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
