/*
 * Screen that checks the user's current password before the phone number is changed. The activity
 * is its own TextWatcher: each edit enables and restyles the next button when the field is
 * non-empty and updates the show-password eye through SysUtils. Tapping next sends the password to
 * CheckPassWordController; on success the returned setPasswordTicket is passed as the
 * "bindPhoneTicket" extra to BindPhoneActivity. This screen stays open underneath, and its onEvent
 * subscriber finishes it on EditUserInfoEvent, which BindPhoneActivity posts after a successful
 * bind.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseTicketEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.CheckPassWordController;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 校验密码
 */
public class CheckPassWordActivity extends BaseActivity implements TextWatcher, IEventBus {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.login_password)
    ClearEditText editPass;
    @BindView(R.id.img_login_pass_eye)
    ImageView imgPassEye;
    @BindView(R.id.tv_next)
    TextView btRegister;

    private CheckPassWordController checkPassWordController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_check);
        ButterKnife.bind(this);
        tvTitle.setText("校验密码");
        editPass.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_next)
    public void validatePassWord(View view) {
        // A new controller is built for every tap; onTextChanged disables the button whenever the
        // field is empty.
        checkPassWordController = new CheckPassWordController(this, new AbstractVolleyController.IVolleyControllListener<BaseTicketEntity>() {
            @Override
            public void notifyVolleyResponse(BaseTicketEntity result) {
                // A null result is treated as a network failure and shows a generic toast.
                if (result != null) {
                    if ("0".equals(result.getResult().getCode())) {
                        Intent gotoBindIntent = new Intent(CheckPassWordActivity.this, BindPhoneActivity.class);
                        Log.v("sample_user", "解析的ticket received");
                        // The ticket travels under the same key BindPhoneActivity reads in
                        // onCreate; this screen is not finished here, so it remains behind the
                        // bind screen.
                        gotoBindIntent.putExtra("bindPhoneTicket", result.getData().getSetPasswordTicket());
                        startActivity(gotoBindIntent);
                    } else {
                        Toast.makeText(CheckPassWordActivity.this, result.getResult().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(CheckPassWordActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The password is sent exactly as typed, without trimming.
        checkPassWordController.requestServer("1", editPass.getText().toString());
    }

    @OnClick(R.id.img_login_pass_eye)
    public void clickPassEye(View view) {
        SysUtils.processEysClick(editPass, imgPassEye);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; for this watcher both hold the same text.
        if (!TextUtils.isEmpty(editPass.getText().toString())) {
            btRegister.setBackgroundResource(R.drawable.back_focus_login);
            btRegister.setTextColor(Color.parseColor("#c43646"));
            btRegister.setEnabled(true);
        } else {
            btRegister.setBackgroundResource(R.drawable.back_login);
            btRegister.setTextColor(Color.parseColor("#cccccc"));
            btRegister.setEnabled(false);
        }
        // The eye icon's state is refreshed on every edit, whether the field became empty or not.
        SysUtils.processEditTextWithEye(editPass, imgPassEye);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.iv_back)
    public void clickImageBack(View view) {
        finish();
    }

    @Subscribe
    public void onEvent(EditUserInfoEvent editUserInfoEvent) {
        finish();
    }
}
