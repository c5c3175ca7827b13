/*
 * A base Volley request that routes delivery by requestId: with DEFAULT_ID (-1) the plain
 * callbacks run, and otherwise the id-carrying ones from VolleyEncapsulation run. requestId is a
 * public field that callers set after construction, before queuing.
 */
package com.bradetro.volley.wrapper;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public abstract class VolleyRequest<T> extends Request<T> {

    public static final int DEFAULT_ID = -1;
    public int requestId = DEFAULT_ID;
    private VolleyEncapsulation.ResponseListener<T> mVolleyResponseListener;
    private VolleyEncapsulation.ResponseErrorListener mErrorListener;

    public VolleyRequest(String url, VolleyEncapsulation.ResponseListener<T> listener, VolleyEncapsulation.ResponseErrorListener errorListener, int method) {
        super(method, url, errorListener);
        mVolleyResponseListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    protected void deliverResponse(T response) {
        if (requestId == DEFAULT_ID) {
            mVolleyResponseListener.onResponse(response);
        } else {
            mVolleyResponseListener.onResponse(response, requestId);
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        // super.deliverError reaches the same error listener, since it was passed to Volley as the
        // ErrorListener.
        if (requestId == DEFAULT_ID) {
            super.deliverError(error);
        } else {
            mErrorListener.onErrorResponse(error, requestId);
        }
    }
}
