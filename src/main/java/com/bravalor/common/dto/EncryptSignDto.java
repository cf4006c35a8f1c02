/*
 * Holds the four values of one signed request in a serializable bean. Each setter returns the same
 * instance, so the values can be filled in one chained expression, and the getters read them back.
 */
package com.bravalor.common.dto;

import java.io.Serializable;

/**
 * The signed payload built by SignUtil.sign; its JSON is RSA-encrypted into the Authorization header.
 */
public class EncryptSignDto implements Serializable {
    private String method;
    private String sign;
    /**
     * Boxed Long, so it stays null until setTimestamp is called.
     */
    private Long timestamp;
    private String nonce;

    /**
     * Chaining works as in new EncryptSignDto().setMethod(m).setSign(s).
     */
    public EncryptSignDto setMethod(String method) {
        this.method = method;
        return this;
    }

    public EncryptSignDto setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public EncryptSignDto setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EncryptSignDto setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getSign() {
        return sign;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getNonce() {
        return nonce;
    }
}
