/*
 * Shows a centered dialog asking the user to confirm logging out, reusing the login-error layout
 * with its texts replaced. The constructor calls init(), which inflates the view, sets the prompt
 * and the cancel label, attaches the click handlers and sizes the window. Both buttons dismiss the
 * dialog first and then call the registered IOnLogoutDlgListener, if one is set. The listener can
 * be set after construction, because the handlers read the field only when clicked.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symevex.yzcj.R;

public class ConfirmLogoutDlg extends Dialog {
    private Context context;
    private TextView tvConfirm;
    /**
     * Bound to the tv_cancel view and relabeled as the cancel button in init().
     */
    private TextView tvForgetPass;
    private TextView tvContent;

    private IOnLogoutDlgListener listener;

    public void setLogoutDlgListener(IOnLogoutDlgListener listener) {
        this.listener = listener;
    }

    public IOnLogoutDlgListener getLogoutListener() {
        return listener;
    }

    public ConfirmLogoutDlg(Context context) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        init();
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_login_error, null);
        setContentView(photoView);

        tvConfirm = ButterKnife.findById(photoView, R.id.tv_confirm);
        tvForgetPass = ButterKnife.findById(photoView, R.id.tv_cancel);
        tvContent = ButterKnife.findById(photoView, R.id.tv_error_tip);

        tvContent.setText("确定退出登录吗？");
        tvForgetPass.setText("取消");

        initListener();

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The width comes from a dimension resource, so it scales with the resource set the device
        // picks, and the height is left to the layout.
        p.width = context.getResources().getDimensionPixelSize(R.dimen.x660);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);
    }

    public void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so a listener that opens another
                // screen does not leave this one showing.
                ConfirmLogoutDlg.this.dismiss();
                if(listener != null){
                    listener.confirmLogout();
                }
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmLogoutDlg.this.dismiss();
                if(listener != null){
                    listener.cancelLogout();
                }
            }
        });
    }

    /**
     * Callbacks for the two buttons; exactly one is called per click, after the dialog has been
     * dismissed.
     */
    public interface IOnLogoutDlgListener{
        void confirmLogout();
        void cancelLogout();
    }
}
