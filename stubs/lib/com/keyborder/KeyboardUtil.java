// Stand-in for the stock-code keyboard library (com.keyborder): only the members this app calls.
// A keyboard built in code in the given RelativeLayout (which wraps it), typing into the EditText.
// isnun is true in digit mode ("ABC" switches to letters, "123" back).
package com.keyborder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class KeyboardUtil {
    private static final String KEY_DELETE = "删除";
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_HIDE = "隐藏";
    private static final String KEY_LETTERS = "ABC";
    private static final String KEY_DIGITS = "123";

    private static final String[][] NUM_KEYS = {
            {"1", "2", "3", KEY_DELETE},
            {"4", "5", "6", KEY_CLEAR},
            {"7", "8", "9", KEY_LETTERS},
            {"0", KEY_HIDE}};
    private static final String[][] LETTER_KEYS = {
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M", KEY_DELETE},
            {KEY_DIGITS, KEY_CLEAR, KEY_HIDE}};

    /** true: 数字键盘（按代码搜索）；false: 字母键盘（按简称搜索） */
    public boolean isnun = true;

    private Activity activity;
    private EditText edit;
    private LinearLayout keyboardView;

    public KeyboardUtil(RelativeLayout layout, Activity activity, EditText edit) {
        this.activity = activity;
        this.edit = edit;
        // 输入只来自本键盘，不弹出系统输入法
        edit.setShowSoftInputOnFocus(false);
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#d2d5db"));
        keyboardView.setVisibility(View.GONE);
        keyboardView.setPadding(dip(3), dip(3), dip(3), dip(3));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(keyboardView, params);
        buildKeys();
    }

    public void showKeyboard() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private void buildKeys() {
        keyboardView.removeAllViews();
        int gap = dip(3);
        for (String[] row : isnun ? NUM_KEYS : LETTER_KEYS) {
            LinearLayout rowView = new LinearLayout(activity);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(activity);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#adb3bc"));
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dip(44), 1);
                params.setMargins(gap, gap, gap, gap);
                rowView.addView(keyView, params);
            }
            keyboardView.addView(rowView);
        }
    }

    private void onKey(String key) {
        Editable text = edit.getText();
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        if (KEY_DELETE.equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (KEY_CLEAR.equals(key)) {
            text.clear();
        } else if (KEY_HIDE.equals(key)) {
            hideKeyboard();
        } else if (KEY_LETTERS.equals(key) || KEY_DIGITS.equals(key)) {
            isnun = KEY_DIGITS.equals(key);
            buildKeys();
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    private int dip(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
