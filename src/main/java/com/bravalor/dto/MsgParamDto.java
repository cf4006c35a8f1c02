/*
 * Holds one named parameter as a key/value pair of strings. Each setter returns the same object,
 * so calls can be chained.
 */
package com.bravalor.dto;

import java.io.Serializable;

public class MsgParamDto implements Serializable {
    private String paramKey;
    private String paramValue;

    public MsgParamDto setParamKey(String paramKey) {
        this.paramKey = paramKey;
        return this;
    }

    public MsgParamDto setParamValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }
}
