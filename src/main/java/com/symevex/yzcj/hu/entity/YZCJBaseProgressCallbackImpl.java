/*
 * Shows a loading dialog around a network request. The Context constructor posts dialog creation
 * to a handler. onStarted shows the dialog if it exists and is hidden. onSuccess, onError and
 * stopSlert cancel the dialog and drop the reference, so after any of them this instance shows
 * nothing more. The no-argument constructor never creates a dialog and keeps only the base
 * callback behavior.
 */
package com.symevex.yzcj.hu.entity;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.utils.SysUtils;

import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

/**
 * 网络请求统一回调方法
 */
public class YZCJBaseProgressCallbackImpl<T> extends LibraryBaseProgressCallbackImpl<T> implements RequestInterceptListener {

    /**
     * 创建弹出框
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Bound to the constructing thread's looper. Creation is posted, so an onStarted that runs
     * before the posted task finds a null dialog and shows nothing.
     */
    Handler mHandler = new Handler();
    public TextView tishi;
    public Context content;

    public YZCJBaseProgressCallbackImpl() {
    }

    public YZCJBaseProgressCallbackImpl(Context content) {
        if (content != null) {
            this.content = content;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(YZCJBaseProgressCallbackImpl.this.content);
                        SysUtils.setDialogStyle(loadingDialog);
                    }
                }
            });
        }
    }


    @Override
    public void onStarted() {
        super.onStarted();
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(T resul) {
        super.onSuccess(resul);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Lets callers close the dialog outside the success and error callbacks, using the same
     * cancel-then-null steps.
     */
    public void stopSlert() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    @Override
    public void beforeRequest(UriRequest request) throws Throwable {

    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {

    }
}
