/*
 * Sends one message request to a remote HTTP API and returns the parsed reply. sendMsg turns the
 * MsgSendDto into JSON and posts it to baseUrl plus a fixed path, with an Authorization header
 * built from apiKey and privateKey. It then parses the reply body into a SendMsgVo. A non-200
 * status, or a reply whose success flag is false, raises a ClientException carrying the server's
 * msg.
 */
package com.bravalor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.bravalor.constants.Constant;
import com.bravalor.dto.MsgSendDto;
import com.bravalor.exception.ClientException;
import com.bravalor.utils.JsonUtil;
import com.bravalor.utils.SignUtil;
import com.bravalor.vo.SendMsgVo;

import java.nio.charset.StandardCharsets;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class GdcxClient {


    private String baseUrl;

    private String apiKey;

    private String privateKey;


    public SendMsgVo sendMsg(MsgSendDto msgSendDto) throws ClientException {
        // A new HttpClient is built for every call and closed when the call ends, which closes its connection.
        try (CloseableHttpClient httpClient = HttpClients.custom().build()) {
            HttpPost httpPost = new HttpPost(baseUrl + Constant.OPENAPI_PATH);
            // 设置请求超时时间为60秒
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(60 * 1000)
                    .setConnectionRequestTimeout(60 * 1000)
                    .setSocketTimeout(60 * 1000)
                    .build();
            httpPost.setConfig(requestConfig);
            httpPost.setHeader("Accept", "application/json");
            httpPost.addHeader("Content-type", "application/json; charset=utf-8");
            // Built again for every request, because SignUtil puts a new timestamp and nonce into
            // each header.
            httpPost.setHeader(HttpHeaders.AUTHORIZATION, SignUtil.renderAuthorization(apiKey, privateKey));
            httpPost.setEntity(new StringEntity(JsonUtil.toJson(msgSendDto), StandardCharsets.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
                // Even on an error status the body is parsed as a SendMsgVo to get the server's
                // msg. A body that is not JSON fails to parse and ends up in the catch below.
                String responseEntity = EntityUtils.toString(response.getEntity());
                SendMsgVo<Object> sendMsgVo = JsonUtil.toBean(responseEntity, new TypeReference<SendMsgVo<Object>>() {
                });
                throw new ClientException(sendMsgVo.getMsg());
            }
            String responseEntity = EntityUtils.toString(response.getEntity());
            SendMsgVo<Object> sendMsgVo = JsonUtil.toBean(responseEntity, new TypeReference<SendMsgVo<Object>>() {
            });
            if (!sendMsgVo.getSuccess()) {
                throw new ClientException(sendMsgVo.getMsg());
            }
            return sendMsgVo;
        } catch (Exception e) {
            throw new ClientException(e.getMessage());
        }
    }

    public GdcxClient(String baseUrl, String apiKey, String privateKey) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.privateKey = privateKey;
    }
}
