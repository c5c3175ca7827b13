/*
 * Reacts to each received broadcast by comparing the intent's download id with the long read under
 * the key apkId through SharePreferenceUtil. When they match, it asks DownloadManager for the
 * file's URI and starts a view intent with the Android package MIME type, which opens the
 * installer.
 */
package com.symevex.yzcj.events;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

/**
 * 监听系统下载完毕
 */
public class DownloadBroadCastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    long yunzhangDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    long referneceId = SharePreferenceUtil.getLong("apkId", context);
    if (referneceId == yunzhangDownloadId) {
      DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      Intent install = new Intent(Intent.ACTION_VIEW);
      Uri downloadFileUri = dManager.getUriForDownloadedFile(yunzhangDownloadId);
      install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
      // Needed because a receiver's Context is not an Activity.
      install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(install);
    }
  }
}
