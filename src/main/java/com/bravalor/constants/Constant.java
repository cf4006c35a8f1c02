/*
 * OPENAPI_PATH is appended to the client's base URL to form the send endpoint.
 */
package com.bravalor.constants;

public interface Constant {

    // ****************************OPEN_API**************************
    String OPENAPI_PATH = "/api/sendMsg";
    String MSG = "msg";
    String SEND_MSG = "sendMsg";

}
