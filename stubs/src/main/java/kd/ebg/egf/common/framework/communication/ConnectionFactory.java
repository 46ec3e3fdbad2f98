// Stand-in for the gateway's ConnectionFactory: posts a packed request to the bank's front-end processor over HTTP.
package kd.ebg.egf.common.framework.communication;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;

public class ConnectionFactory {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(ConnectionFactory.class);

    private final Map<String, String> httpHeaders = new LinkedHashMap<>();
    private String uri;

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String send(String request) {
        EBContext context = EBContext.getContext();
        Charset charset = Charset.forName(context.getCharsetName());
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://" + context.getHost() + ":" + context.getPort() + uri))
                .POST(HttpRequest.BodyPublishers.ofByteArray(request.getBytes(charset)));
        httpHeaders.forEach(builder::header);
        try {
            byte[] body = HttpClient.newHttpClient().send(builder.build(), HttpResponse.BodyHandlers.ofByteArray()).body();
            String response = new String(body, charset);
            if (!context.isRemoveWriteResponseLog()) {
                logger.info("响应报文：{}", response);
            }
            return response;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException("与前置机通讯失败：" + e);
        }
    }
}
