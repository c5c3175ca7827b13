package org.xutils.http.app;

import org.xutils.http.request.UriRequest;

/**
 * Stand-in for xUtils3's RequestInterceptListener: a callback that also implements this is called
 * on the request thread right before and right after the request.
 */
public interface RequestInterceptListener {
    void beforeRequest(UriRequest request) throws Throwable;

    void afterRequest(UriRequest request) throws Throwable;
}
