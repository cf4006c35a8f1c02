/*
 * Builds a GdcxClient from the first three arguments, turns each argument after the template id
 * into one recipient with its template parameters, and sends them all in one request. It prints
 * the reply's code, msg and data, or the ClientException message.
 */
package com.bravalor.example;

import com.bravalor.GdcxClient;
import com.bravalor.GdcxClientBuilder;
import com.bravalor.dto.MsgListParamDto;
import com.bravalor.dto.MsgParamDto;
import com.bravalor.dto.MsgSendDto;
import com.bravalor.exception.ClientException;
import com.bravalor.vo.SendMsgVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one templated message to several phones.
 * Usage: SendMsgExample baseUrl apiKey privateKey templateId phone:key=value,key=value ...
 */
public class SendMsgExample {

    public static void main(String[] args) {
        GdcxClient client = new GdcxClientBuilder(args[0], args[1], args[2]).build();
        List<MsgListParamDto> recipients = new ArrayList<>();
        // args[3] is the template id and is read later, so recipients start at index 4. With only
        // four arguments an empty list is sent.
        for (int i = 4; i < args.length; i++) {
            // The limit of 2 splits only at the first colon, so "13800000000:name=Li" gives
            // ["13800000000", "name=Li"]. An argument with no colon becomes a recipient with an
            // empty parameter list.
            String[] phoneAndParams = args[i].split(":", 2);
            List<MsgParamDto> params = new ArrayList<>();
            if (phoneAndParams.length > 1) {
                for (String pair : phoneAndParams[1].split(",")) {
                    String[] keyAndValue = pair.split("=", 2);
                    // A pair with no "=" gets an empty value, so "name" gives key "name" and value
                    // "". Values can hold "=" but not ",", which separates the pairs.
                    params.add(new MsgParamDto().setParamKey(keyAndValue[0]).setParamValue(keyAndValue.length > 1 ? keyAndValue[1] : ""));
                }
            }
            recipients.add(new MsgListParamDto().setPhone(phoneAndParams[0]).setMsgParamDtoList(params));
        }
        try {
            // A template id that is not a number throws an unchecked NumberFormatException, which
            // the catch below does not handle.
            SendMsgVo reply = client.sendMsg(new MsgSendDto().setTemplateId(Long.valueOf(args[3])).setMsgListParamDtoList(recipients));
            System.out.println("code=" + reply.getCode() + " msg=" + reply.getMsg() + " data=" + reply.getData());
        } catch (ClientException e) {
            System.out.println("ClientException: " + e.getMessage());
        }
    }
}
