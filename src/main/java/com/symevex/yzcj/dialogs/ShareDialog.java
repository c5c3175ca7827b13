/*
 * Builds a plain-text ACTION_SEND intent and always wraps it in the system chooser.
 */
package com.symevex.yzcj.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：打开系统的分享选择框（ACTION_SEND），分享标题、文字与链接。
 */
public class ShareDialog {
    private Context context;

    public ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * A text share carries no picture, so imageUrl (the thumbnail's address) is not attached.
     */
    public void share(String title, String text, String imageUrl, String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link goes on its own line after the text. For example, text "Hi" and url "u" give
        // "Hi\nu", while an empty or null url leaves just "Hi".
        sendIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? text : text + "\n" + url);
        Intent chooser = Intent.createChooser(sendIntent, "分享到");
        // Starting an activity from a non-activity context needs a new task, so the flag is added
        // only in that case.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
