/*
 * Fetches images on three daemon threads into a disk cache and delivers them on the main thread,
 * either to an ImageView or to a CacheCallback. A view shows only the image for its latest bind.
 */
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils3's ImageManager: only the members this app calls.
 * An image (http/https address or local file path) is fetched on a background thread into a
 * file under the app's cache dir (xutils_img), which later calls reuse; results reach the
 * main thread.
 */
public final class ImageManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-image");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** 每个 ImageView 最后一次 bind 的地址, 列表复用时旧图不会盖掉新图 */
    private final Map<ImageView, String> bound = new WeakHashMap<ImageView, String>();

    public void bind(final ImageView view, final String url, final ImageOptions options) {
        synchronized (bound) {
            bound.put(view, url);
        }
        if (options.loadingDrawableId != 0) {
            setPlaceholder(view, options.loadingDrawableId, options);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Decodes the whole file at full size on every bind, whereas xUtils3 also
                    // keeps decoded images in a memory cache and scales them to the view.
                    bitmap = BitmapFactory.decodeFile(cache(url, false).getAbsolutePath());
                } catch (Exception e) {
                    Log.w("xutils", "image " + url, e);
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (bound) {
                            if (!TextUtils.equals(url, bound.get(view))) {
                                return;
                            }
                        }
                        if (result != null) {
                            if (options.imageScaleType != null) {
                                view.setScaleType(options.imageScaleType);
                            }
                            if (options.circular) {
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), result);
                                drawable.setCircular(true);
                                view.setImageDrawable(drawable);
                            } else {
                                view.setImageDrawable(new BitmapDrawable(view.getResources(), result));
                            }
                        } else if (options.failureDrawableId != 0) {
                            setPlaceholder(view, options.failureDrawableId, options);
                        }
                    }
                });
            }
        });
    }

    /**
     * 取图片文件: 有缓存先交 onCache, 它返回 true 则用缓存, 否则重新下载; 地址为空或下载失败时 onError。
     */
    public void loadFile(final String url, ImageOptions options, final Callback.CacheCallback<File> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    finish(callback, null, new IllegalArgumentException("empty url"));
                    return;
                }
                File cached = cacheFile(url);
                if (cached.exists() && callback.onCache(cached)) {
                    finish(callback, cached, null);
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = null;
                        Throwable error = null;
                        try {
                            file = cache(url, true);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File result = file;
                        final Throwable ex = error;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish(callback, result, ex);
                            }
                        });
                    }
                });
            }
        });
    }

    private static void finish(Callback.CacheCallback<File> callback, File file, Throwable error) {
        if (error != null) {
            callback.onError(error, false);
        } else {
            try {
                callback.onSuccess(file);
            } catch (Throwable e) {
                callback.onError(e, true);
            }
        }
        callback.onFinished();
    }

    private static void setPlaceholder(ImageView view, int resId, ImageOptions options) {
        if (options.placeholderScaleType != null) {
            view.setScaleType(options.placeholderScaleType);
        }
        view.setImageResource(resId);
    }

    private static File cacheFile(String url) {
        return new File(new File(x.app().getCacheDir(), "xutils_img"), Integer.toHexString(url.hashCode()));
    }

    /** 下载到缓存文件 (先写临时文件, 完整后改名); refresh 为 false 时已有缓存就直接用 */
    private static File cache(String url, boolean refresh) throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("empty url");
        }
        File file = cacheFile(url);
        if (file.exists() && !refresh) {
            return file;
        }
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp" + Thread.currentThread().getId());
        InputStream in;
        HttpURLConnection conn = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new HttpException(code, "HTTP " + code + ": " + url);
            }
            in = conn.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
        return file;
    }
}
