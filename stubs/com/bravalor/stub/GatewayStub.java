/*
 * Serves a JDK HttpServer on localhost at Constant.OPENAPI_PATH. It decrypts the Authorization
 * header with its own public key and accepts it only if the method is POST and the sign decrypts
 * to its API key. It then requires a template id and at least one recipient, prints one line per
 * recipient, and replies with the recipient count. getPrivateKey gives the client the matching
 * private key.
 */
package com.bravalor.stub;

import cn.hutool.core.io.IoUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import com.bravalor.common.dto.EncryptSignDto;
import com.bravalor.constants.Constant;
import com.bravalor.dto.MsgListParamDto;
import com.bravalor.dto.MsgParamDto;
import com.bravalor.dto.MsgSendDto;
import com.bravalor.enums.ResultCode;
import com.bravalor.utils.AesUtil;
import com.bravalor.utils.JsonUtil;
import com.bravalor.vo.SendMsgVo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the message gateway's open API, for tests and the README example only: it checks
 * the Authorization header and the body as the gateway does, and "sends" by printing a line per
 * recipient. Usage: GatewayStub port apiKey
 */
public class GatewayStub {

    private final String apiKey;
    /** 平台保留公钥，私钥交给调用方 */
    private final RSA rsa = new RSA();
    private final HttpServer server;

    public GatewayStub(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(Constant.OPENAPI_PATH, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GatewayStub stub = new GatewayStub(Integer.parseInt(args[0]), args[1]);
        System.out.println("gateway stand-in on http://localhost:" + stub.getPort() + Constant.OPENAPI_PATH);
        System.out.println("privateKey: " + stub.getPrivateKey());
    }

    public String getPrivateKey() {
        return rsa.getPrivateKeyBase64();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null) {
            reply(exchange, 401, SendMsgVo.result(ResultCode.SIGN_NULL_ERROR).msg("missing Authorization header"));
            return;
        }
        if (!verify(authorization)) {
            reply(exchange, 401, SendMsgVo.result(ResultCode.SIGN_ERROR).msg("sign does not verify"));
            return;
        }
        String body = IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8);
        MsgSendDto msgSendDto = JsonUtil.toBean(body, new TypeReference<MsgSendDto>() {
        });
        if (msgSendDto.getTemplateId() == null) {
            reply(exchange, 200, SendMsgVo.result(ResultCode.PARAM_NULL_ERROR).msg("templateId is missing"));
            return;
        }
        if (msgSendDto.getMsgListParamDtoList() == null || msgSendDto.getMsgListParamDtoList().isEmpty()) {
            reply(exchange, 200, SendMsgVo.result(ResultCode.PARAM_NULL_ERROR).msg("no recipients"));
            return;
        }
        for (MsgListParamDto recipient : msgSendDto.getMsgListParamDtoList()) {
            StringBuilder line = new StringBuilder("send template " + msgSendDto.getTemplateId() + " to " + recipient.getPhone() + ":");
            if (recipient.getMsgParamDtoList() != null) {
                for (MsgParamDto param : recipient.getMsgParamDtoList()) {
                    line.append(' ').append(param.getParamKey()).append('=').append(param.getParamValue());
                }
            }
            System.out.println(line);
        }
        reply(exchange, 200, SendMsgVo.ok().msg("sent").data(msgSendDto.getMsgListParamDtoList().size()));
    }

    private boolean verify(String authorization) {
        try {
            EncryptSignDto encryptSignDto = JsonUtil.toBean(rsa.decryptStr(authorization, KeyType.PublicKey),
                    new TypeReference<EncryptSignDto>() {
                    });
            return "POST".equals(encryptSignDto.getMethod()) && apiKey.equals(AesUtil.decrypt(encryptSignDto.getSign(), apiKey));
        } catch (Exception e) {
            return false;
        }
    }

    private static void reply(HttpExchange exchange, int status, SendMsgVo sendMsgVo) throws IOException {
        byte[] bytes = JsonUtil.toJson(sendMsgVo).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
