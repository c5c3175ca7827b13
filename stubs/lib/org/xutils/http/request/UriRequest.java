package org.xutils.http.request;

/**
 * Stand-in for xUtils3's UriRequest: the request handed to RequestInterceptListener.
 */
public class UriRequest {
    private final String requestUri;

    public UriRequest(String requestUri) {
        this.requestUri = requestUri;
    }

    /** the full address, query string included */
    public String getRequestUri() {
        return requestUri;
    }
}
