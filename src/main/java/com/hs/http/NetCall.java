package com.hs.http;

/**
 * Result of a request to the app's own server (OwnServerHttpUtils, OwnRequestControl): the
 * response data text, or an error text.
 */
public interface NetCall {

    void success(String data);

    void failed(String error);
}
