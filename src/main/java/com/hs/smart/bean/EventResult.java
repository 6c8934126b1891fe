package com.hs.smart.bean;

/**
 * EventBus message. requestUrl names what happened (a request url or an event key such as
 * "refresh_home"), responseCode is RESULT_SUCCESS or RESULT_ERROR, and object carries the payload
 * (the answer, or the error text).
 */
public class EventResult {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = 1;

    private String requestUrl;
    private int responseCode;
    private Object object;

    public static EventResult getResult(String requestUrl, int responseCode, Object object) {
        EventResult result = new EventResult();
        result.requestUrl = requestUrl;
        result.responseCode = responseCode;
        result.object = object;
        return result;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "EventResult{requestUrl='" + requestUrl + "', responseCode=" + responseCode + ", object=" + object + '}';
    }
}
