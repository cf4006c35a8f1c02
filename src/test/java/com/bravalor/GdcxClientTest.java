/*
 * Before each test a GatewayStub starts on a free localhost port with a fixed API key, and after
 * each test it is stopped. Most tests build a client from that port, a key and the stub's private
 * key, then send one template to two recipients. They check the success reply, the refusal of a
 * wrong key, an unsuccessful HTTP 200 reply, a port with no listener, and that the client closes
 * its connection.
 */
package com.bravalor;

import com.bravalor.dto.MsgListParamDto;
import com.bravalor.dto.MsgParamDto;
import com.bravalor.dto.MsgSendDto;
import com.bravalor.exception.ClientException;
import com.bravalor.stub.GatewayStub;
import com.bravalor.vo.SendMsgVo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class GdcxClientTest {

    private static final String API_KEY = "ak-0123456789abcdef";

    private GatewayStub gateway;
    private String baseUrl;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system choose a free port, and getPort then reads back the one actually
        // bound.
        gateway = new GatewayStub(0, API_KEY);
        baseUrl = "http://localhost:" + gateway.getPort();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    private static MsgListParamDto recipient(String phone, String name) {
        return new MsgListParamDto().setPhone(phone)
                .setMsgParamDtoList(Collections.singletonList(new MsgParamDto().setParamKey("name").setParamValue(name)));
    }

    private MsgSendDto twoRecipients() {
        return new MsgSendDto().setTemplateId(1001L)
                .setMsgListParamDtoList(Arrays.asList(recipient("13800000000", "张三"), recipient("13900000000", "李四")));
    }

    @Test
    public void sendsToEachRecipient() throws Exception {
        // The stub answers with the number of recipients it printed, so two recipients give data
        // 2.
        SendMsgVo reply = new GdcxClientBuilder(baseUrl, API_KEY, gateway.getPrivateKey()).build().sendMsg(twoRecipients());
        assertEquals(true, reply.getSuccess());
        assertEquals(2, reply.getData());
    }

    @Test
    public void refusalOfAWrongApiKeyIsRaisedWithTheGatewaysMsg() {
        // This key differs from the stub's only in its last character. The stub's check of the
        // decrypted sign fails and it answers HTTP 401, and the client must still raise the
        // reply's msg.
        GdcxClient client = new GdcxClientBuilder(baseUrl, "ak-0123456789abcdeX", gateway.getPrivateKey()).build();
        ClientException e = assertThrows(ClientException.class, () -> client.sendMsg(twoRecipients()));
        assertEquals("sign does not verify", e.getMessage());
    }

    @Test
    public void unsuccessfulReplyIsRaisedWithTheGatewaysMsg() {
        GdcxClient client = new GdcxClientBuilder(baseUrl, API_KEY, gateway.getPrivateKey()).build();
        // A null template id makes the stub answer HTTP 200 with an error result code, so the
        // client must raise on the result, not only on the status.
        ClientException e = assertThrows(ClientException.class, () -> client.sendMsg(twoRecipients().setTemplateId(null)));
        assertEquals("templateId is missing", e.getMessage());
    }

    @Test
    public void nothingListeningIsRaised() throws Exception {
        int freePort;
        // Binding port 0 and closing the socket at once leaves a port number with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        GdcxClient client = new GdcxClientBuilder("http://localhost:" + freePort, API_KEY, gateway.getPrivateKey()).build();
        assertThrows(ClientException.class, () -> client.sendMsg(twoRecipients()));
    }

    @Test
    public void connectionIsClosedAfterTheReply() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try (ServerSocket server = new ServerSocket(0)) {
            // A hand-written server writes a canned reply before it reads anything, then reads
            // until end of stream. It sees end of stream only when the client closes its side.
            Future<?> closedByClient = executor.submit(() -> {
                try (Socket socket = server.accept()) {
                    // Content-Length 16 is the byte count of {"success":true}, so the client can
                    // end the body without waiting for the socket to close.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                            + "Content-Length: 16\r\n\r\n{\"success\":true}").getBytes(StandardCharsets.UTF_8));
                    // If the client never closes, read throws after five seconds; get below
                    // rethrows that as an ExecutionException and fails the test.
                    socket.setSoTimeout(5000);
                    InputStream in = socket.getInputStream();
                    while (in.read() != -1) {
                        // the request body, then the end of the stream once the client lets go
                    }
                }
                return null;
            });
            GdcxClient client = new GdcxClientBuilder("http://localhost:" + server.getLocalPort(), API_KEY, gateway.getPrivateKey()).build();
            client.sendMsg(twoRecipients());
            // Blocks until the server task has seen the end of stream or failed.
            closedByClient.get();
        } finally {
            // shutdownNow interrupts the server task if an exception left it still reading.
            executor.shutdownNow();
        }
    }
}
