/*
 * Stores the three connection settings and passes them to a new GdcxClient on each build call, so
 * each call returns a separate client.
 */
package com.bravalor;

public class GdcxClientBuilder {

    private String baseUrl;
    private String apiKey;
    private String privateKey;

    public GdcxClientBuilder(String baseUrl, String apiKey, String privateKey) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.privateKey = privateKey;
    }

    public GdcxClient build () {
        return new GdcxClient(this.baseUrl, this.apiKey, this.privateKey);
    }
}
