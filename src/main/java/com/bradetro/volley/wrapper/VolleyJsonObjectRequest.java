/*
 * A Volley request that sends a form parameter map and turns the reply into a fastjson JSONObject.
 * getHeaders attaches the device id, device type, app version and, once one is stored, a token.
 * parseNetworkResponse saves any token the server returns, so later requests send it back.
 * Top-level arrays are wrapped under a "list" key, and delivery is routed by request id to
 * VolleyEncapsulation's listeners, while the retry policy and tag are fixed whatever callers pass.
 */
package com.bradetro.volley.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.utils.L;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/********************************************************************
 * @File VolleyJsonObjectRequest.java
 * @Description: 扩展VolleyRequest，实现JSONObject数据响应
 *
 *********************************************************************/
public class VolleyJsonObjectRequest extends VolleyRequest<JSONObject>{

	private static final String TAG = VolleyJsonObjectRequest.class.getSimpleName();

	private Context mContext;

	private Map<String, String> mDataMap;

	private VolleyEncapsulation.ResponseListener<JSONObject> mVolleyResponseListener;

	private VolleyEncapsulation.ResponseErrorListener mErrorListener;

	private SharedPreferences mSharedPreference;

	public static final String YunZhang_VersionName = "YunZhang-Version";
	public static final String YunZhang_VersionValue = "V2.11.21.2";
	public static final String HAOJU_DEVICEID_TAG = "YunZhang-DeviceId";
	public static final String HAOJU_DEVICE_TOKEN = "YunZhang-Token";

	public static final String HAOJU_DEVICE_TYPE = "YunZhang-DeviceType";

	public VolleyJsonObjectRequest(Context context, String url,
			VolleyEncapsulation.ResponseListener<JSONObject> listener,
			VolleyEncapsulation.ResponseErrorListener errorListener,
								   Map<String, String> requestDataMap,
                                   int method) {
		// super stores the listeners and method; the id used for routing is set afterwards by
		// VolleyEncapsulation.
		super(url, listener, errorListener, method);

		this.mContext = context;
		this.mVolleyResponseListener = listener;
		this.mErrorListener = errorListener;
		this.mDataMap = requestDataMap;
		// requestDataMap must not be null, since its keys are iterated here to log each parameter.
		for (String key : mDataMap.keySet()) {
			Log.e("请求参数 " + key, key + "   " + mDataMap.get(key));
		}

		if (context == null) {
			Log.v("NetDebug", "当前的上下文的对象为空");
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<JSONObject> result;
		try {
			//解析服务器返回的信息，输出头部名称（不输出令牌值）
			Log.v("NetDebug", "服务器端返回的头部信息 = " + networkResponse.headers.keySet().toString());

			// The charset comes from the Content-Type header, and HttpHeaderParser falls back to a
			// default when it is absent.
			String jsonString = new String(networkResponse.data,
					HttpHeaderParser.parseCharset(networkResponse.headers));
			Map<String, String> returnheaders = networkResponse.headers;

            // A token header in the reply replaces the stored token, which getHeaders then sends
            // on every later request.
            if (returnheaders.containsKey(HAOJU_DEVICE_TOKEN)) {
                SharePreferenceUtil.saveString(HAOJU_DEVICE_TOKEN,
                        returnheaders.get(HAOJU_DEVICE_TOKEN), mContext);
            }


			L.json(jsonString);

			JSONObject jsonObject = null;
			// JSON.parse throws JSONException on malformed text, and the outer catch turns that
			// into a ParseError.
			Object parseObj = JSON.parse(jsonString);
			/*
             * fastjson数组对象本身是JSONArray，而非JSONObject。
             * 当受传对象为JSONArray时，重新塞入JSONObject中，即:
             * {"list"：[]}
             */
            try {
                // For example, a reply of [1,2] is delivered as {"list":[1,2]}.
                if (parseObj instanceof JSONArray){
                    jsonObject = new JSONObject();
                    jsonObject.put("list", parseObj);
                } else if (parseObj instanceof JSONObject){
                    jsonObject = (JSONObject) parseObj;
                } else {
                    //其他对象需要转化成JSONObject
                    jsonObject = (JSONObject) JSON.toJSON(parseObj);
                }
            } catch (Exception e) {
                // If the conversion fails, the response is delivered as a parse error.
                e.printStackTrace();
            }
            // A scalar such as a bare number does not cast to JSONObject, so the printed exception
            // leaves jsonObject null and this returns a ParseError, which reaches deliverError.
            if (jsonObject == null) {
                return Response.error(new ParseError(networkResponse));
            }

            // Cache metadata is parsed from the response headers so that Volley's cache entry
            // follows the server's directives.
            result = Response.success(jsonObject,
                    HttpHeaderParser.parseCacheHeaders(networkResponse));

		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}

		return result;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
        // Uses the same routing as VolleyRequest: the default id gets the plain callback, and any
        // other id gets the id-carrying one.
        if (requestId == VolleyRequest.DEFAULT_ID) {
            mVolleyResponseListener.onResponse(response);
        } else {
            mVolleyResponseListener.onResponse(response, requestId);
        }

	}

	@Override
	public void deliverError(VolleyError error) {
        // Default-id errors go through Volley's deliverError to the listener given at
        // construction; all other errors carry their id.
        if (requestId == VolleyRequest.DEFAULT_ID) {
            super.deliverError(error);
        } else {
            mErrorListener.onErrorResponse(error, requestId);
        }
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The device id, type and version are added on every request, and the token only once a
		// non-empty one is stored.
		VolleyHeader volleyHeader = new VolleyHeader();
		volleyHeader.addHeaderInfo(HAOJU_DEVICEID_TAG, SysUtils.getDeviceTag(mContext));
		volleyHeader.addHeaderInfo(HAOJU_DEVICE_TYPE,"6");
		volleyHeader.addHeaderInfo(YunZhang_VersionName,YunZhang_VersionValue);

        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(HAOJU_DEVICE_TOKEN, mContext))) {
			volleyHeader.addHeaderInfo(HAOJU_DEVICE_TOKEN, SharePreferenceUtil.getString(HAOJU_DEVICE_TOKEN, mContext));
        }

		Map<String, String> headers = volleyHeader.getHeads();

		// Only header names are logged, so the token value stays out of the log.
		Log.v("NetDebug", "当前的head的信息 = " + headers.keySet().toString());

		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley form-encodes this map as the body for methods that carry one.
		return mDataMap;
	}


	@Override
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		// Timeout for a single try
		// How many retries should be performed after the first timed-out
		// attempt
		// A backoff multiplier for subsequent backoff periods
		int CURRENT_TIME_OUT_MS = 20000;
		int CURRENT_NUM_RETRIES = 1;
		float CURRENT_BACKOFF_MULT = 1F;

		// The passed policy is ignored: each try times out after 20000 ms with one retry, and the
		// backoff multiplier of 1 doubles the retry's timeout to 40000 ms. Volley's Request
		// constructor calls this method, so every instance gets this policy.
		RetryPolicy retryPolicy1 = new DefaultRetryPolicy(CURRENT_TIME_OUT_MS, CURRENT_NUM_RETRIES,
				CURRENT_BACKOFF_MULT);
		return super.setRetryPolicy(retryPolicy1);
	}

	@Override
	public Request<?> setTag(Object tag) {
		// Any tag passed in is replaced by the Integer 1, so every request of this class shares
		// that tag.
		tag = 1;
		return super.setTag(tag);
	}
}
