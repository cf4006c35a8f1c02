/*
 * Generic response wrapper holding a success flag, a numeric code, a message and a payload. ok(),
 * error() and result() each copy the flag and code from a ResultCode. Chained msg, data, code and
 * success calls then fill in or change the rest. GdcxClient gets its instances by parsing the
 * server's JSON.
 */
package com.bravalor.vo;

import com.bravalor.enums.ResultCode;

import java.io.Serializable;

public class SendMsgVo<T> implements Serializable {
    private Boolean success;
    private Integer code;
    private String msg;
    private T data;

    /**
     * Outside code cannot call new and gets instances only through the static factory methods.
     */
    private SendMsgVo() {
    }

    public static SendMsgVo ok() {
        SendMsgVo result = new SendMsgVo();
        result.setSuccess(ResultCode.OK.getSuccess());
        result.setCode(ResultCode.OK.getCode());
        return result;
    }

    /**
     * Uses SERVE_ERROR, so success is false and code is 500.
     */
    public static SendMsgVo error() {
        SendMsgVo result = new SendMsgVo();
        result.setSuccess(ResultCode.SERVE_ERROR.getSuccess());
        result.setCode(ResultCode.SERVE_ERROR.getCode());
        return result;
    }

    public static SendMsgVo result(ResultCode resultCode) {
        SendMsgVo result = new SendMsgVo();
        result.setSuccess(resultCode.getSuccess());
        result.setCode(resultCode.getCode());
        return result;
    }

    /**
     * Each chain method writes the field and returns this. For example, SendMsgVo.ok().msg("sent")
     * gives success true, code 200 and msg "sent".
     */
    public SendMsgVo code(Integer code) {
        this.setCode(code);
        return this;
    }

    public SendMsgVo msg(String msg) {
        this.setMsg(msg);
        return this;
    }

    public SendMsgVo data(T data) {
        this.data = data;
        return this;
    }

    public SendMsgVo success(Boolean success) {
        this.setSuccess(success);
        return this;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A Boolean object that may be null when the JSON has no success field. GdcxClient unboxes it,
     * which would then throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

}
