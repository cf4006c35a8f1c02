/*
 * Gives each outcome a success flag and a numeric code, which SendMsgVo's factory methods copy
 * into a response. Only OK has success set to true.
 */
package com.bravalor.enums;

public enum ResultCode {

    OK(true, 200),
    REQUEST_ERROR(false, 400),
    SERVE_ERROR(false, 500),
    PARAM_ERROR(false, 701),/* 请求参数异常 */
    PARAM_NULL_ERROR(false, 702),/* 请求参数为空 */
    SIGN_ERROR(false, 801), /* 签名失败 */
    SIGN_NULL_ERROR(false, 802), /* 签名为空 */
    USER_NO_REGISTER(false, 900) /* 用户未注册 */;
    private Boolean success;
    private Integer code;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    ResultCode(Boolean success, Integer code) {
        this.success = success;
        this.code = code;
    }
}
