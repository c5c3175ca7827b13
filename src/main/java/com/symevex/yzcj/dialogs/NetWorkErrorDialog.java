/*
 * Shows a network-error banner across the full width at the top of the screen, without dimming
 * what is behind it, and closes it on its own. showError() shows the dialog and posts an empty
 * message that the handler receives 1.5 seconds later and uses to dismiss it. A plain show() does
 * not schedule this dismissal.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.symevex.yzcj.R;

public class NetWorkErrorDialog extends Dialog {
    private Context context;

    public NetWorkErrorDialog(Context context) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        init();
    }

    public void showError() {
        show();
        // The 1500 ms delay sets how long the banner stays on screen.
        handler.sendMessageDelayed(Message.obtain(), 1500);
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_network_error, null);
        setContentView(photoView);

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Takes the full display width in pixels, so the banner spans the whole screen.
        p.width = d.getWidth();
        window.setAttributes(p);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // A dim amount of zero keeps the content behind the banner fully visible.
        getWindow().setDimAmount(0f);
    }


    // 延时关闭提示
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Any exception from dismiss() when the delayed message arrives is caught and
                // ignored.
                dismiss();
            } catch (Exception e) {
            }
        }
    };
}
