package org.xutils.common;

/**
 * Stand-in for xUtils3's Callback: only the members this app calls.
 * Callbacks run on the main thread.
 */
public interface Callback {

    /** 可取消的请求 */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    /** 请求被取消时交给 onCancelled */
    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback: the error was thrown by onSuccess itself */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {
        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }

    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
        /** 有缓存时调用; 返回 true 则直接用缓存 */
        boolean onCache(ResultType result);
    }
}
