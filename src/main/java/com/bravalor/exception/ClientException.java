/*
 * Checked exception raised by the client; the tests match its message against the gateway's msg.
 */
package com.bravalor.exception;

/**
 * GdcxClient 调用失败时抛出，只带消息文本。
 */
public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
