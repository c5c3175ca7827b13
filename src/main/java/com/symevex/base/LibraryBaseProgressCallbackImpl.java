/*
 * Gives an empty body to every method of the xUtils progress callback. Network's wrappers override
 * only onSuccess, so for them an error, a cancellation or progress reaches no one unless a
 * subclass adds its own override.
 */
package com.symevex.base;

import org.xutils.common.Callback;

/**
 * Every callback does nothing, so subclasses override only what they need.
 */
public class LibraryBaseProgressCallbackImpl<T> implements Callback.ProgressCallback<T> {

	@Override
	public void onWaiting() {
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
	}

	@Override
	public void onSuccess(T result) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

	@Override
	public void onCancelled(CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}
}
