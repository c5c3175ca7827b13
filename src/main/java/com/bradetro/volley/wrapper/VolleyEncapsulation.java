/*
 * Wraps one Volley request for callers. postVolleyParam builds a VolleyJsonObjectRequest from the
 * URL, parameter map and loading-dialog flag held by VolleySocketEncapsulation, puts it on a fresh
 * RequestQueue and may show a LoadingDialog. Replies come back through the two listener fields
 * into processSuccessResponse or processErrorResponse. These dismiss the dialog, pass the result
 * and request id to IVolleyEncapsulationListener, signal requestEnd and stop the queue. stop()
 * sets isStop and drops the listener so late replies are not passed on, and openSession opens a
 * session, refreshes the stored user profile and then resends the last request.
 */
package com.bradetro.volley.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.OpenSessionController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.NetWorkErrorDialog;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

/********************************************************************
 * @File VolleyEncapsulation.java
 * @Description: Volley based 二次封装
 *
 * 请求参数是通过VolleySocketEncapsulation获取过来的
 *
 *********************************************************************/
public class VolleyEncapsulation {

	private static final String TAG = VolleyEncapsulation.class.getSimpleName();

	/**
	 * Only SERVER_ERROR is passed to onVolleyResponseError within this class.
	 */
	public enum VolleyErrorType {PHONE_RING, MESSAGE_RING, SERVER_ERROR, NETWORK_DISCONNECT};

	private Context mContext = null;
	/**
	 * Set by stop() and cleared by postVolleyParam; while it is set, responses are not passed to
	 * the listener.
	 */
	private boolean isStop = false;

	private IVolleyEncapsulationListener mVolleyEncapsulationListener = null;
	public interface IVolleyEncapsulationListener {
		public void onVolleyResponseSuccess(JSONObject jsonObject, int requestId);
		public void onVolleyResponseError(VolleyErrorType volleyErrorType, String errorMessage, int requestId);
	}

    private AbstractVolleyController.IVolleyRequestStatusListener mRequestStatusListener;

	private RequestQueue mVolleyRequestQueue = null;


	private VolleySocketEncapsulation mVolleySocketEncapsulation = null;

	private VolleyRequest<JSONObject> mVolleyJsonObjectRequest = null;
	private LoadingDialog mLoadingDialog = null;

    /**
     * Id of the last posted request, kept so that a resend in processSuccessResponse or
     * openSession reuses it; -1 matches VolleyRequest.DEFAULT_ID.
     */
    private int requestId = -1;
    private int mMethod;
    /**
     * Counts resends triggered by processExitCode; it is capped at one and reset to 0 once a
     * response is passed on.
     */
    private int requestCount = 0;

    public VolleyEncapsulation(Context context, VolleySocketEncapsulation volleySocketEncapsulation, int method) {
		this.mContext = context;
		this.mVolleySocketEncapsulation = volleySocketEncapsulation;
        this.mMethod = method;
	}

    public void setRequestStatusListener(AbstractVolleyController.IVolleyRequestStatusListener listener) {
        mRequestStatusListener = listener;
    }

	/**
	 * The one-argument onResponse runs for default-id requests and the two-argument form runs
	 * otherwise (see VolleyRequest.deliverResponse); both lead into processSuccessResponse.
	 */
	private ResponseListener<JSONObject> mVolleySuccessListener = new ResponseListener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			// -1 equals VolleyRequest.DEFAULT_ID, so listeners see the default id for requests
			// posted without one.
			processSuccessResponse(response, -1);
		}

        @Override
        public void onResponse(JSONObject response, int requestId) {
            processSuccessResponse(response, requestId);
        }
	};

	/**
	 * Errors are routed the same way: the plain form arrives through Volley's own deliverError for
	 * default-id requests, and the id form arrives for the rest.
	 */
	private ResponseErrorListener mVolleyErrorListener = new ResponseErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			processErrorResponse(volleyError, -1);
		}

        @Override
        public void onErrorResponse(VolleyError volleyError, int requestId) {
            processErrorResponse(volleyError, requestId);
        }
    };

	/**
	 * Adds an id-carrying callback to Volley's listener types so that one listener instance can
	 * serve both delivery paths.
	 */
	public interface ResponseErrorListener extends Response.ErrorListener {
        void onErrorResponse(VolleyError error, int requestId);
    }

    public interface ResponseListener<T> extends Response.Listener<T> {
        void onResponse(T response, int requestId);
	}


	/**
	 * The listener is reached only when one is set and stop() has not been called, but requestEnd
	 * and the queue shutdown run in every case, even after an exception.
	 */
	private void processSuccessResponse(JSONObject response, int requestId) {
		try {
			if (mVolleyEncapsulationListener != null && isStop == false) {
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}

                // With requestCount at 0, a true result resends once under this.requestId; a
                // second true result goes to the else branch because requestCount is then 1.
                if (processExitCode(response) && requestCount < 1) {
                    postVolleyParam(this.requestId);
                    requestCount++;
                    System.out.println("#processExitCode and try again...");
                } else {
                    // Reset so that the next request may again resend once.
                    requestCount = 0;
                    if (mVolleyEncapsulationListener != null && !isStop) {
                        mVolleyEncapsulationListener.onVolleyResponseSuccess(response, requestId);
                    }

                }

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        if (mRequestStatusListener != null) {
            mRequestStatusListener.requestEnd();
        }

		// Each post creates its own queue, and stopping it after the reply ends that queue's
		// dispatcher threads.
		if (mVolleyRequestQueue != null) {
			mVolleyRequestQueue.stop();
		}
	}

    /**
     * Decides whether a response calls for the single resend above; as written it returns false
     * for every response.
     */
    private boolean processExitCode(JSONObject obj) {
        return false;
    }

	/**
	 * The dialog is dismissed first. The message is the raw response body when the server
	 * answered; otherwise it stays empty and a NetWorkErrorDialog is shown, for example after a
	 * timeout.
	 */
	private void processErrorResponse(VolleyError volleyError, int requestId) {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		try {
			String errorMessage = "";
			if (volleyError != null) {
				NetworkResponse networkResponse = volleyError.networkResponse;
				if (networkResponse != null) {
					// The body is decoded with the platform default charset, not the one named in
					// the response headers.
					errorMessage = new String(networkResponse.data);
					// getUrl relies on postVolleyParam having set mVolleyJsonObjectRequest, which
					// holds whenever this request delivers an error.
					Log.e(TAG, mVolleyJsonObjectRequest.getUrl() + "错误信息：" + errorMessage);
				} else {

					if (mContext != null && mContext instanceof Activity) {

					}
					Log.e(TAG, mVolleyJsonObjectRequest.getUrl() + "错误的信息   = " + volleyError.toString());

					NetWorkErrorDialog dialog = new NetWorkErrorDialog(mContext);
					dialog.showError();

				}
			}
			try {
				if (mVolleyEncapsulationListener != null && isStop == false) {
					// Every error, with or without a body, is reported as SERVER_ERROR, and
					// errorMessage is empty when no response arrived.
					mVolleyEncapsulationListener.onVolleyResponseError(VolleyErrorType.SERVER_ERROR, errorMessage, requestId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mRequestStatusListener != null) {
            mRequestStatusListener.requestEnd();
        }

		if (mVolleyRequestQueue != null) {
			mVolleyRequestQueue.stop();
		}
	}

	/**
	 * After this runs, a reply still in flight skips the listener but still calls requestEnd and
	 * stops the queue. A later postVolleyParam clears isStop, but the listener must be set again.
	 */
	public void stop() {
		try {
			this.isStop = true;
			this.mVolleyEncapsulationListener = null;
			if (mVolleyRequestQueue != null) {
				mVolleyRequestQueue.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setIVolleyEncapsulationListener(IVolleyEncapsulationListener volleyEncapsulationListener) {
		this.mVolleyEncapsulationListener = volleyEncapsulationListener;
	}

    public IVolleyEncapsulationListener getIVolleyEncapsulationListener() {
        return mVolleyEncapsulationListener;
    }


	/**
	 * Each call builds a new request and a new RequestQueue from VolleySocketEncapsulation's
	 * current URL and parameters, so changes made there between calls are picked up.
	 */
	public void postVolleyParam(int requestId) {
		isStop = false;
        this.requestId = requestId;

		mVolleyJsonObjectRequest = new VolleyJsonObjectRequest(mContext, mVolleySocketEncapsulation.getVolleyUrl(),
				mVolleySuccessListener, mVolleyErrorListener, mVolleySocketEncapsulation.getDataHashMap(), mMethod);
        // Set after construction, because VolleyRequest routes delivery by comparing this field
        // with DEFAULT_ID.
        mVolleyJsonObjectRequest.requestId = requestId;

		// Volley.newRequestQueue starts the queue, so the request is sent as soon as it is added.
		mVolleyRequestQueue = Volley.newRequestQueue(mContext);
		mVolleyRequestQueue.add(mVolleyJsonObjectRequest);

		Log.e("LoadDebug", "loading = " + mVolleySocketEncapsulation.isSupportShowLoadingDlg());

		System.out.println("#url:"+mVolleySocketEncapsulation.getVolleyUrl());

		// The dialog is shown after queuing, and a reply reaching processSuccessResponse or
		// processErrorResponse dismisses it.
		if (mVolleySocketEncapsulation.isSupportShowLoadingDlg()) {
			mLoadingDialog = new LoadingDialog(mContext);
			mLoadingDialog.show();
		}
	}

	/**
	 * Posts with DEFAULT_ID, so the listener receives -1 as the request id.
	 */
	public void postVolleyParam() {
		postVolleyParam(VolleyRequest.DEFAULT_ID);
	}

	public RequestQueue getRequestQueue() {
		return mVolleyRequestQueue;
	}

    /**
     * 开启会话
     */
    public void openSession(final Context context) {
        // Only a result code of "0" leads to the resend; any other code ends here without
        // notifying the listener.
        OpenSessionController openSessionController=new OpenSessionController(context, new AbstractVolleyController.IVolleyControllListener<RegisterEntity>() {
            @Override
            public void notifyVolleyResponse(RegisterEntity result) {
                if("0".equals(result.getResult().getCode())) {
                    try {
                        // Profile fields are overwritten only when a userId is already stored. Any
                        // exception, such as one from a null nested object, is swallowed so that
                        // the resend below still runs.
                        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", context))) {
                            SharePreferenceUtil.saveString("userId", result.getData().getUserInfo().getUserId() + "", context);
                            if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                                SharePreferenceUtil.saveString("username", result.getData().getUserInfo().getMobile()+"", context);
                            } else {
                                SharePreferenceUtil.saveString("username", result.getData().getUserInfo().getUsername() + "", context);
                            }
                            // The nickname falls back from nickname to mobile to name; for
                            // example, an empty nickname with a mobile set stores the mobile.
                            if (!TextUtils.isEmpty(result.getData().getUserInfo().getNickname())) {
                                SharePreferenceUtil.saveString("nickname", result.getData().getUserInfo().getNickname() + "", context);
                            } else if (!TextUtils.isEmpty(result.getData().getUserInfo().getMobile())) {
                                SharePreferenceUtil.saveString("nickname", result.getData().getUserInfo().getMobile()+"", context);
                            } else {
                                SharePreferenceUtil.saveString("nickname", result.getData().getUserInfo().getName()+"", context);
                            }

                            // The stored name is the mobile when username is empty, and otherwise
                            // the name field.
                            if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                                SharePreferenceUtil.saveString("name", result.getData().getUserInfo().getMobile()+ "", context);
                            } else {
                                SharePreferenceUtil.saveString("name", result.getData().getUserInfo().getName()+"", context);
                            }

                            // Concatenating with "" turns a null field into the text "null" in
                            // storage.
                            SharePreferenceUtil.saveString("gender", result.getData().getUserInfo().getGender() + "", context);
                            SharePreferenceUtil.saveString("mobile", result.getData().getUserInfo().getMobile() + "", context);
                            SharePreferenceUtil.saveString("email", result.getData().getUserInfo().getEmail() + "", context);
                            SharePreferenceUtil.saveString("avatar", result.getData().getUserInfo().getAvatar() + "", context);
                            SharePreferenceUtil.saveString("profile", result.getData().getUserInfo().getProfile() + "", context);
                            SharePreferenceUtil.saveString("wechat", result.getData().getUserInfo().getBindStatus().getWechat() + "", context);
                            SharePreferenceUtil.saveString("weibo", result.getData().getUserInfo().getBindStatus().getWeibo() + "", context);
                            SharePreferenceUtil.saveString("qq", result.getData().getUserInfo().getBindStatus().getQq() + "", context);

                        }
                    } catch (Exception e) {

                    }
                    // Resends the last request under its stored id now that the session is open.
                    postVolleyParam(requestId);
                }
            }
        });
        openSessionController.requestServer();
    }

}
