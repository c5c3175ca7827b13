/*
 * Shows a short, non-focusable tip centered in the anchor's window, with an icon and text chosen
 * by type, then closes it after a delay. Each showCollection call inflates a fresh layout and
 * PopupWindow. Repeated calls therefore stack separate tips, and each closes on its own timer.
 */
package com.symevex.yzcj.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symevex.yzcj.R;

/**
 * 收藏提示：type 0 收藏成功，1 取消收藏。显示在 anchor 中央，1.5 秒后自动关闭。
 */
public class CollectionSuccessDialog {
    private Context context;
    private View anchorView;
    private int type;

    public CollectionSuccessDialog(Context context, View anchorView, int type) {
        this.context = context;
        this.anchorView = anchorView;
        this.type = type;
    }

    public void showCollection() {
        View tipView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_success, null);
        ImageView imgCollection = (ImageView) tipView.findViewById(R.id.img_collection);
        TextView tvCollection = (TextView) tipView.findViewById(R.id.tv_collection);
        // Only 0 means collected; any other value, not just 1, shows the cancelled icon and text.
        if (type == 0) {
            imgCollection.setImageResource(R.drawable.tab_collection_focus_white);
            tvCollection.setText("收藏成功");
        } else {
            imgCollection.setImageResource(R.drawable.tab_collection_white);
            tvCollection.setText("已取消收藏");
        }
        // With focusable set to false, key input such as back keeps going to the activity under
        // the tip.
        final PopupWindow popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // The tip may outlive its window (the screen closed meanwhile), so a failed dismiss is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs 1500 ms after showing, on the thread whose looper the Handler was
                    // created with.
                    popupWindow.dismiss();
                } catch (Exception e) {
                }
            }
        }, 1500);
    }
}
