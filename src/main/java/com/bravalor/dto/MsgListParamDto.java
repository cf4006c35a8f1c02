/*
 * Pairs one phone number with the list of key/value parameters meant for it. Each setter returns
 * this, so a recipient can be built in one chained expression.
 */
package com.bravalor.dto;

import java.io.Serializable;
import java.util.List;

public class MsgListParamDto implements Serializable {
    private String phone;
    /**
     * Stays null unless set, and the setter stores the caller's list itself, so later changes to
     * that list show here.
     */
    private List<MsgParamDto> msgParamDtoList;

    public MsgListParamDto setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public MsgListParamDto setMsgParamDtoList(List<MsgParamDto> msgParamDtoList) {
        this.msgParamDtoList = msgParamDtoList;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public List<MsgParamDto> getMsgParamDtoList() {
        return msgParamDtoList;
    }

}
