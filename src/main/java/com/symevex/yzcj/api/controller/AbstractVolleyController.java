/*
 * Base class for API controllers that turns a shared parameter map into a Volley request through
 * VolleyEncapsulation. For GET the map is appended to the URL as a query string; for POST it is
 * put into the socket wrapper field by field. Subclasses set the map, directly or through the
 * map-taking overloads, then call a post method and receive the outcome on the
 * IVolleyEncapsulationListener they pass. Each call builds new encapsulation objects and keeps the
 * latest in fields so that stopRequest can stop it. The map and the loading flag persist across
 * calls until they are replaced.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.symevex.yzcj.utils.SysUtils;
import com.bradetro.volley.wrapper.VolleyEncapsulation;
import com.bradetro.volley.wrapper.VolleySocketEncapsulation;

import java.util.HashMap;
import java.util.Iterator;

public class AbstractVolleyController {
    public static final String PAGE_SIZE_KEY = "pageSize";
    public static final String PAGE_KEY = "page";
    private static final String TAG = AbstractVolleyController.class.getSimpleName();
    /**
     * This listener is copied into each new VolleyEncapsulation, so it only takes effect for
     * requests posted after it is set.
     */
    private IVolleyRequestStatusListener mRequestStatusListener;

    /**
     * Handed to each VolleyEncapsulation, which decides when requestEnd is called.
     */
    public interface IVolleyRequestStatusListener {

        public abstract void requestEnd();
    }

    /**
     * Controllers here use this callback to pass their parsed result, or a fallback value on
     * failure, back to their caller.
     */
    public interface IVolleyControllListener<T> {
        public abstract void notifyVolleyResponse(T data);
    }

    /**
     * Both the GET and POST paths share this map, and it stays set after a request, so a later
     * call without a map reuses the previous parameters.
     */
    protected HashMap<String, String> mVolleyParamMap = null;
    protected VolleyEncapsulation mEncapsulation = null;
    protected VolleySocketEncapsulation mSocketEncapsulation = null;
    protected Context mContext = null;
    /**
     * Read when each VolleySocketEncapsulation is constructed, so changing it affects only
     * requests posted afterwards.
     */
    protected boolean isShowLoading = false;


    /**
     * 设置网络连接状态监听
     *
     * @param listener
     */
    public void setRequestStatusListener(IVolleyRequestStatusListener listener) {
        this.mRequestStatusListener = listener;
    }

    public void postVolleyRequestForGet(String url,
                                        VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener) {

        // Delegates with request id -1, which postVolleyParam receives unchanged.
        postVolleyRequestForGet(url, iVolleyEncapsulationListener, -1);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void postVolleyRequestForGet(String url,
                                        VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener,
                                        int volleyRequestId) {
        // Falls back to the app-wide context from SysUtils when no context was set. The POST path
        // has no such fallback.
        if (this.mContext == null) {
            this.mContext = SysUtils.getContext();
        }

        // A null map is replaced by an empty one, which yields a URL with no query string.
        if (mVolleyParamMap == null) {
            mVolleyParamMap = new HashMap<String, String>();
        }

        String curKey = "";
        Iterator<String> updateMapIterator = mVolleyParamMap.keySet().iterator();

        // The '?' is added only when at least one parameter exists, and the incoming URL is not
        // checked for an existing query string.
        if (updateMapIterator.hasNext()) {
            url = url + "?";
        }
        while (updateMapIterator.hasNext()) {
            curKey = updateMapIterator.next();
            url = url + curKey + "=" + Uri.encode(mVolleyParamMap.get(curKey)) + "&";
            Log.e(TAG, "GET key:" + curKey + " =>value:" + mVolleyParamMap.get(curKey));
        }
        // drop the trailing "&"
        if (!mVolleyParamMap.isEmpty()) {
            url = url.substring(0, url.length() - 1);
        }
        System.out.println("#url:" + url);
        Log.i("cc",url);

        // A new socket wrapper and encapsulation are created for each call, replacing those from
        // any earlier request. The earlier request is not stopped here.
        mSocketEncapsulation = new VolleySocketEncapsulation(url, isShowLoading);
        // 0 = GET
        mEncapsulation = new VolleyEncapsulation(this.mContext, mSocketEncapsulation, 0);
        mEncapsulation.setIVolleyEncapsulationListener(iVolleyEncapsulationListener);
        // The status listener must already be set by this point to be attached to this request.
        mEncapsulation.setRequestStatusListener(mRequestStatusListener);
        mEncapsulation.postVolleyParam(volleyRequestId);
    }

    /**
     * Stops only the most recent request, because mEncapsulation holds just the last one built.
     * Before any request it does nothing.
     */
    public void stopRequest() {
        if (mEncapsulation != null) {
            mEncapsulation.stop();
        }
    }


    /**
     * Stores the caller's map by reference before delegating, so later changes to that map also
     * affect subsequent requests made without a map.
     */
    public void postVolleyRequestForGet(String url, HashMap<String, String> mVolleyParamMap,
                                        VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener) {
        this.mVolleyParamMap = mVolleyParamMap;
        postVolleyRequestForGet(url, iVolleyEncapsulationListener);
    }

    public void postVolleyRequestForPost(String url,
                                         VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener,
                                         int volleyRequestId) {
        // This is the same null-map guard as the GET path; with an empty map, putSingleData is
        // never called.
        if (mVolleyParamMap == null) {
            mVolleyParamMap = new HashMap<String, String>();
        }
        String curKey = "";
        Iterator<String> updateMapIterator = mVolleyParamMap.keySet().iterator();

        // Unlike GET, the URL is left untouched and each parameter goes into the socket wrapper
        // via putSingleData. mContext is used as set, with no SysUtils fallback.
        mSocketEncapsulation = new VolleySocketEncapsulation(url, isShowLoading);
        while (updateMapIterator.hasNext()) {
            curKey = updateMapIterator.next();
            mSocketEncapsulation.putSingleData(curKey, mVolleyParamMap.get(curKey));
            Log.e(TAG, "POST key:" + curKey + " =>value:" + mVolleyParamMap.get(curKey));
        }

        // 1 = POST
        mEncapsulation = new VolleyEncapsulation(this.mContext, mSocketEncapsulation, 1);
        mEncapsulation.setIVolleyEncapsulationListener(iVolleyEncapsulationListener);
        mEncapsulation.setRequestStatusListener(mRequestStatusListener);
        mEncapsulation.postVolleyParam(volleyRequestId);
    }


    public void postVolleyRequestForPost(String url,
                                         VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener) {
        // Delegates with request id -1.
        postVolleyRequestForPost(url, iVolleyEncapsulationListener, -1);
    }

    /**
     * Replaces the shared map by reference, as the GET overload does, before posting.
     */
    public void postVolleyRequestForPost(String url, HashMap<String, String> mVolleyParamMap,
                                         VolleyEncapsulation.IVolleyEncapsulationListener iVolleyEncapsulationListener) {
        this.mVolleyParamMap = mVolleyParamMap;
        postVolleyRequestForPost(url, iVolleyEncapsulationListener);
    }

    /**
     * Returns the live map, so edits made through it change the next request's parameters.
     */
    public HashMap<String, String> getVolleyParamMap() {
        return mVolleyParamMap;
    }

    public void setVolleyParamMap(HashMap<String, String> mVolleyParamMap) {
        this.mVolleyParamMap = mVolleyParamMap;
    }

    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }
}
