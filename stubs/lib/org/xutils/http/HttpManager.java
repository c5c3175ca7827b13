/*
 * Runs each get or post on a daemon background thread through HttpURLConnection and reports the
 * outcome through the callback on the main thread. The returned Cancelable has no cancel method,
 * unlike xUtils3's, so a request cannot be stopped once sent.
 */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils3's HttpManager: only the members this app calls.
 * Each request runs on a background thread through HttpURLConnection (so the JVM's proxy
 * settings apply); callbacks run on the main thread: onWaiting, onStarted, onLoading (ProgressCallback),
 * then onSuccess or onError, and last onFinished.
 * The result type is the callback's type argument: String (the reply text), File (a download to
 * setSaveFilePath) or a class annotated with @HttpResponse (its parser reads the reply text).
 */
public final class HttpManager {

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("POST", params, callback);
    }

    private <T> Callback.Cancelable request(String method, RequestParams params, Callback.CommonCallback<T> callback) {
        final HttpTask<T> task = new HttpTask<T>(method, params, callback);
        if (callback instanceof Callback.ProgressCallback) {
            task.handler.post(new Runnable() {
                @Override
                public void run() {
                    ((Callback.ProgressCallback<?>) task.callback).onWaiting();
                }
            });
        }
        executor.execute(task);
        return task;
    }

    private static final class HttpTask<T> implements Callback.Cancelable, Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final String method;
        final RequestParams params;
        final Callback.CommonCallback<T> callback;
        private HttpURLConnection connection;
        private long lastLoading;

        HttpTask(String method, RequestParams params, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            Object result = null;
            Throwable error = null;
            try {
                if (callback instanceof Callback.ProgressCallback) {
                    onStartedAndWait();
                }
                result = execute();
            } catch (Throwable e) {
                error = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            deliver(result, error);
        }

        /** onStarted 在主线程运行完才开始请求 (LoadService 在其中删除旧文件) */
        private void onStartedAndWait() throws InterruptedException {
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((Callback.ProgressCallback<?>) callback).onStarted();
                    } catch (Throwable e) {
                        Log.e("xutils", "onStarted", e);
                    } finally {
                        latch.countDown();
                    }
                }
            });
            latch.await();
        }

        private Object execute() throws Throwable {
            Class<?> resultType = resultType(callback.getClass());
            String url = buildUrl();
            if (x.Ext.isDebug()) {
                Log.d("xutils", method + " " + url);
            }
            // The listener receives an empty UriRequest in this stub, whereas xUtils3 passes the
            // live request, which carries its address and response.
            UriRequest request = new UriRequest();
            RequestInterceptListener listener = callback instanceof RequestInterceptListener
                    ? (RequestInterceptListener) callback : null;
            if (listener != null) {
                listener.beforeRequest(request);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setRequestMethod(method);
            conn.setConnectTimeout(params.getConnectTimeout());
            // The read timeout reuses connectTimeout here, whereas xUtils3 sets it from a separate
            // read-timeout parameter.
            conn.setReadTimeout(params.getConnectTimeout());
            for (KeyValue header : params.getHeaders()) {
                conn.setRequestProperty(header.key, header.getValueStr());
            }
            File file = null;
            long start = 0;
            if (resultType == File.class) {
                if (params.getSaveFilePath() == null) {
                    throw new IllegalArgumentException("setSaveFilePath is required for a File result");
                }
                file = new File(params.getSaveFilePath());
                if (params.isAutoResume() && file.exists() && file.length() > 0) {
                    start = file.length();
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
            }
            if ("POST".equals(method) && params.getBodyContent() != null) {
                byte[] body = params.getBodyContent().getBytes("UTF-8");
                conn.setRequestProperty("Content-Type", params.isAsJsonContent()
                        ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (listener != null) {
                listener.afterRequest(request);
            }
            if (code == 416 && start > 0) {
                return file; // 断点续传: 文件已下载完
            }
            if (code < 200 || code >= 300) {
                throw new HttpException(code, "HTTP " + code + " " + conn.getResponseMessage() + ": " + url);
            }
            if (file != null) {
                return download(conn, file, code == 206 ? start : 0);
            }
            String text = readText(conn);
            if (resultType == String.class) {
                return text;
            }
            HttpResponse annotation = resultType.getAnnotation(HttpResponse.class);
            if (annotation == null) {
                throw new IllegalArgumentException(resultType.getName() + " has no @HttpResponse parser");
            }
            return annotation.parser().getDeclaredConstructor().newInstance().parse(resultType, text);
        }

        private String buildUrl() throws Exception {
            StringBuilder url = new StringBuilder(params.getUri());
            char sep = params.getUri().indexOf('?') >= 0 ? '&' : '?';
            for (KeyValue kv : params.getQueryStringParams()) {
                String value = kv.getValueStr();
                url.append(sep).append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                        .append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
                sep = '&';
            }
            return url.toString();
        }

        private File download(HttpURLConnection conn, File file, long start) throws Exception {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : start + length;
            long current = start;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    loading(total, current, false);
                }
                loading(total, current, true);
            } finally {
                out.close();
                in.close();
            }
            return file;
        }

        /** 下载进度, 最多每 200ms 一次 */
        private void loading(final long total, final long current, boolean last) {
            long now = System.currentTimeMillis();
            if (!(callback instanceof Callback.ProgressCallback) || (!last && now - lastLoading < 200)) {
                return;
            }
            lastLoading = now;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((Callback.ProgressCallback<?>) callback).onLoading(total, current, true);
                }
            });
        }

        private static String readText(HttpURLConnection conn) throws Exception {
            String charset = "UTF-8";
            String contentType = conn.getContentType();
            if (contentType != null) {
                for (String part : contentType.split(";")) {
                    part = part.trim();
                    if (part.toLowerCase().startsWith("charset=")) {
                        charset = part.substring(8).replace("\"", "");
                    }
                }
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString(charset);
            } finally {
                in.close();
            }
        }

        /** 出错或成功, 然后 onFinished */
        private void deliver(final Object result, final Throwable error) {
            handler.post(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    try {
                        if (error != null) {
                            callback.onError(error, false);
                        } else {
                            try {
                                callback.onSuccess((T) result);
                            } catch (Throwable e) {
                                callback.onError(e, true);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e("xutils", "callback failed", e);
                    }
                    try {
                        callback.onFinished();
                    } catch (Throwable e) {
                        Log.e("xutils", "onFinished failed", e);
                    }
                }
            });
        }
    }

    /** 回调类的 CommonCallback 类型参数; 取不到时按 String */
    static Class<?> resultType(Class<?> callbackClass) {
        Type type = typeArgument(callbackClass, new HashMap<TypeVariable<?>, Type>());
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return String.class;
    }

    private static Type typeArgument(Class<?> c, Map<TypeVariable<?>, Type> env) {
        Type superclass = c.getGenericSuperclass();
        Type[] interfaces = c.getGenericInterfaces();
        Type[] supers = new Type[interfaces.length + 1];
        System.arraycopy(interfaces, 0, supers, 0, interfaces.length);
        supers[interfaces.length] = superclass;
        for (Type s : supers) {
            if (s instanceof ParameterizedType) {
                Class<?> raw = (Class<?>) ((ParameterizedType) s).getRawType();
                Type[] args = ((ParameterizedType) s).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Map<TypeVariable<?>, Type> rawEnv = new HashMap<TypeVariable<?>, Type>();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    rawEnv.put(vars[i], env.containsKey(arg) ? env.get(arg) : arg);
                }
                if (raw == Callback.CommonCallback.class) {
                    return rawEnv.get(vars[0]);
                }
                Type found = typeArgument(raw, rawEnv);
                if (found != null) {
                    return found;
                }
            } else if (s instanceof Class) {
                Type found = typeArgument((Class<?>) s, new HashMap<TypeVariable<?>, Type>());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
