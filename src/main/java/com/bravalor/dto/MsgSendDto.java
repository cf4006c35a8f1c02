/*
 * Request body for one send call: a template id plus one MsgListParamDto per recipient, which
 * GdcxClient serializes to JSON. Setters return this for chaining, and the class also inherits
 * from BaseRsaDto.
 */
package com.bravalor.dto;

import com.bravalor.rsa.BaseRsaDto;

import java.util.List;

public class MsgSendDto extends BaseRsaDto {
    /**
     * A Long object, so it stays null until set.
     */
    private Long templateId;
    private List<MsgListParamDto> msgListParamDtoList;

    public MsgSendDto setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public MsgSendDto setMsgListParamDtoList(List<MsgListParamDto> msgListParamDtoList) {
        this.msgListParamDtoList = msgListParamDtoList;
        return this;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public List<MsgListParamDto> getMsgListParamDtoList() {
        return msgListParamDtoList;
    }
}
