/*
 * Checks that each SendMsgVo factory sets success and the code of its ResultCode. It also checks
 * that an envelope with msg and data survives a JSON round trip through JsonUtil.
 */
package com.bravalor.vo;

import com.bravalor.enums.ResultCode;
import com.bravalor.utils.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SendMsgVoTest {

    @Test
    public void factoriesCarryTheirResultCode() {
        assertEquals(true, SendMsgVo.ok().getSuccess());
        // The int cast makes the comparison numeric rather than a comparison of boxed objects.
        assertEquals(200, (int) SendMsgVo.ok().getCode());
        assertEquals(false, SendMsgVo.error().getSuccess());
        assertEquals(500, (int) SendMsgVo.error().getCode());
        assertEquals(false, SendMsgVo.result(ResultCode.SIGN_ERROR).getSuccess());
        assertEquals(801, (int) SendMsgVo.result(ResultCode.SIGN_ERROR).getCode());
    }

    @Test
    public void envelopeComesBackFromJson() throws Exception {
        String json = JsonUtil.toJson(SendMsgVo.ok().msg("已发送").data(2));
        // With a target of Object, Jackson reads a small JSON integer as an Integer, so data
        // equals 2.
        SendMsgVo<Object> back = JsonUtil.toBean(json, new TypeReference<SendMsgVo<Object>>() {
        });
        assertEquals(true, back.getSuccess());
        assertEquals(200, (int) back.getCode());
        assertEquals("已发送", back.getMsg());
        assertEquals(2, back.getData());
    }
}
