/*
 * Shows a centered notice after a failed login, with one button to close it and one to open
 * password recovery. init() inflates the shared layout, looks up the two buttons, wires them and
 * sets the window width from a dimension resource. Both buttons dismiss the dialog; the second
 * then starts ForgetPassActivity.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.usercenter.login.ForgetPassActivity;

public class LoginErrorTipDlg extends Dialog {
    private Context context;
    private TextView tvConfirm;
    /**
     * Bound to tv_cancel, which here leads to password recovery rather than cancelling.
     */
    private TextView tvForgetPass;

    public LoginErrorTipDlg(Context context) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        init();
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_login_error, null);
        setContentView(photoView);

        tvConfirm = ButterKnife.findById(photoView, R.id.tv_confirm);
        tvForgetPass = ButterKnife.findById(photoView, R.id.tv_cancel);

        initListener();

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = context.getResources().getDimensionPixelSize(R.dimen.x660);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);
    }

    public void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginErrorTipDlg.this.dismiss();
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginErrorTipDlg.this.dismiss();
                // The intent is built with the dialog's own context but started through the
                // context passed to the constructor.
                Intent gotoForgetPassIntent = new Intent(LoginErrorTipDlg.this.getContext(), ForgetPassActivity.class);
                context.startActivity(gotoForgetPassIntent);
            }
        });
    }
}
