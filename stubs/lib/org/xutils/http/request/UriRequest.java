package org.xutils.http.request;

/**
 * Stand-in for xUtils3's UriRequest: the request handed to RequestInterceptListener.
 */
public class UriRequest {
}
