/*
 * Edit text that reports the back key to a listener before the input method handles it.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框：软键盘打开时按返回键，先通知 BackListener（如关闭评论弹窗）。
 */
public class BackEditText extends AppCompatEditText {

    public interface BackListener {
        void back(TextView textView);
    }

    private BackListener listener;

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the keyboard consumes it to close itself; checking
        // ACTION_UP fires the listener once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.back(this);
        }
        // The result of super is returned, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
