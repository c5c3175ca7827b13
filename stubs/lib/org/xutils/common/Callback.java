package org.xutils.common;

/**
 * Stand-in for xUtils3's Callback: only the members this app calls.
 * Callbacks run on the main thread.
 */
public interface Callback {

    /** 发出的请求（应用只保存它，不取消） */
    interface Cancelable {
    }

    /** onCancelled 的参数（应用不取消请求，不会出现） */
    class CancelledException extends RuntimeException {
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
