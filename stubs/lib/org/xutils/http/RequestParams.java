/*
 * Holds the address, query parameters, headers, timeout, body and download options that
 * HttpManager reads when it sends a request.
 */
package org.xutils.http;

import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils3's RequestParams: only the members this app calls.
 * Query string parameters always go into the address; the body is bodyContent (JSON when
 * setAsJsonContent(true)) and is sent by POST only.
 */
public class RequestParams {
    private String uri;
    private final List<KeyValue> queryStringParams = new ArrayList<KeyValue>();
    private final List<KeyValue> headers = new ArrayList<KeyValue>();
    private int connectTimeout = 15000;
    private boolean asJsonContent;
    private String bodyContent;
    private boolean autoResume;
    private String saveFilePath;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new KeyValue(name, value));
    }

    public List<KeyValue> getQueryStringParams() {
        return queryStringParams;
    }

    public void addHeader(String name, String value) {
        headers.add(new KeyValue(name, value));
    }

    List<KeyValue> getHeaders() {
        return headers;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    String getBodyContent() {
        return bodyContent;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    boolean isAutoResume() {
        return autoResume;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    String getSaveFilePath() {
        return saveFilePath;
    }
}
