/*
 * Downloads the file named by the start intent into external storage under
 * updateApkFile/<Save_name>/<last URL segment>, then hands it to the package installer.
 * onStartCommand copies the extras into fields and starts the request. The callback deletes other
 * files in that folder when the download starts, shows and updates an ongoing notification while
 * loading, removes it and installs on success, rewrites its text on error, and deletes the folder
 * if cancelled. The map keeps the live Notification per id so later calls edit the same
 * RemoteViews.
 */
package com.symevex.yzcj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.base.LibraryBaseService;
import com.symevex.yzcj.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoadService extends LibraryBaseService {
    private NotificationManager manager;
    String loadUrl = "";
    String Save_name = "";
    /**
     * One fixed id for every download this service starts, so a second start replaces the same
     * notification and map entry.
     */
    int notificationId = 100;
    private Map<Integer, Notification> map = null;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        map = new HashMap<Integer, Notification>();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start overwrites these shared fields, and the callbacks read them when they run, so
        // paths are built from the latest start's values.
        loadUrl = intent.getStringExtra("loadURl");
        Save_name = intent.getStringExtra("Save_name");
        lownApp();
        return super.onStartCommand(intent, flags, startId);
    }


    private void lownApp() {
        RequestParams params = new RequestParams(loadUrl);
        params.setAutoResume(true);
        // The file name is the text after the last slash, e.g. a URL ending in /files/app.apk
        // gives lastIndexOf pointing at that slash, +1 skips it, and the file saves as
        // updateApkFile/<Save_name>/app.apk.
        params.setSaveFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateApkFile/" + Save_name + "/" + loadUrl.substring(loadUrl.lastIndexOf("/") + 1, loadUrl.length()));

        x.http().get(params, new LibraryBaseProgressCallbackImpl<File>() {
            @Override
            public void onStarted() {
                try {
                    File[] olds = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateApkFile/" + Save_name + "/").listFiles();
                    if (olds != null) {
                        for (File old : olds) {
                            // Uses a prefix test, so with target app.apk both app.apk and
                            // app.apk.part survive while old.apk is deleted.
                            if (!old.getName().startsWith(loadUrl.substring(loadUrl.lastIndexOf("/") + 1, loadUrl.length()))) {
                                deleteFile(old);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Created after the cleanup; onLoading and onError only act once this notification
                // is in the map.
                setMsgNotification(notificationId);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                try {
                    // Removes the whole Save_name folder, including any partly written file.
                    deleteFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateApkFile/" + Save_name + "/"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                updateProgress(notificationId, (float) total,
                        (float) current);
            }

            @Override
            public void onSuccess(File resul) {
                // Clears the progress notification and its map entry before starting the install.
                LoadService.this.cancel(notificationId);
                try {
                    installApk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The notification stays up with its title replaced by the error text; nothing
                // here removes it.
                Notification notify = map.get(notificationId);
                if (notify != null) {
                    notify.contentView.setTextViewText(R.id.app_update_no_title,
                            "网络异常，检查重试！");
                    manager.notify(notificationId, notify);
                }
            }
        });
    }

    private void setMsgNotification(int notificationId) {
        Notification notification = new Notification();
        notification.tickerText = "正在下载";
        notification.when = System.currentTimeMillis();
        notification.icon = R.mipmap.ic_launcher;
        // Ongoing and no-clear, so the user cannot swipe it away; only cancel removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        RemoteViews remoteViews = new RemoteViews(getApplicationContext()
                .getPackageName(), R.layout.notification_contentview);
        notification.contentView = remoteViews;
        manager.notify(notificationId, notification);
        // Stored so updateProgress and onError can change this notification's views and repost it
        // under the same id.
        map.put(notificationId, notification);
    }

    public void cancel(int notificationId) {
        manager.cancel(notificationId);
        map.remove(notificationId);
    }

    public void updateProgress(int notificationId, float max, float progress) {
        Notification notify = map.get(notificationId);
        if (notify != null) {
            // Example: max 10485760 and progress 5242880 give 50.00% and 5.00M/10.00M, since bytes
            // are divided by 1024 twice for megabytes.
            notify.contentView.setTextViewText(R.id.app_update_no_title,
                    "正在下载  " + String.format("%.2f", progress / max * 100) + "%"
                            + "  (" + String.format("%.2f", progress / 1024 / 1024)
                            + "M/" + String.format("%.2f", max / 1024 / 1024)
                            + "M)");
            // Float sizes are cast to int for the progress bar; false keeps it determinate.
            notify.contentView.setProgressBar(R.id.pBar, (int) max,
                    (int) progress, false);
            manager.notify(notificationId, notify);
        }
    }

    private void installApk() {
        File apkfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateApkFile/" + Save_name + "/" + loadUrl.substring(loadUrl.lastIndexOf("/") + 1, loadUrl.length()));
        // Returns without any notice if the saved file is absent.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from a Service context, not from an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file Uri with the package-archive MIME type asks the system to open the APK for
        // install.
        i.setDataAndType(Uri.fromFile(new File(apkfile.getAbsolutePath())),
                "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * Deletes recursively. Children are deleted first because File.delete does not remove a
     * non-empty directory. Failures are printed, not thrown.
     */
    public void deleteFile(File oldPath) {
        try {
            if (oldPath.isDirectory()) {
                File[] files = oldPath.listFiles();
                for (File file : files) {
                    deleteFile(file);
                }
            } else {
                oldPath.delete();
            }

            // Removes the now-empty directory; for a plain file this second call just returns
            // false.
            oldPath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
