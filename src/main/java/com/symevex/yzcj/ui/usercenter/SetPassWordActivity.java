/*
 * Collects a password twice and submits it, together with a ticket taken from the launching
 * intent, to finish registration. The activity watches both fields itself, enabling the submit
 * button only while both are non-empty and updating each field's eye icon on every edit. A tap on
 * submit checks, in order, that both fields are filled, that they match, and that the length is 6
 * to 18 characters before it sends the request. On a success code the returned user profile is
 * written to shared preferences, RegisterSuccessEvent is posted and the screen closes; other codes
 * show a message looked up in the error-code map.
 */
package com.symevex.yzcj.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.SetPassWordController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.RegisterSuccessEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */
public class SetPassWordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.edit_pass)
    ClearEditText editPass;
    @BindView(R.id.img_login_pass_eye)
    ImageView imgPassEye;
    @BindView(R.id.edit_confirm_pass)
    ClearEditText editConfirmPass;
    @BindView(R.id.img_pass_confirm_eye)
    ImageView imgPassConfirmEye;
    @BindView(R.id.bt_register)
    Button btRegister;

    private LoadingDialog loadingDialog;
    private SetPassWordController setPassWordController;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is absent.
     */
    private String ticket = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        ticket=getIntent().getStringExtra("ticket");
        // One watcher serves both fields, so editing either one re-evaluates the button and both
        // eye icons.
        editPass.addTextChangedListener(this);
        editConfirmPass.addTextChangedListener(this);
    }

    @OnClick(R.id.bt_register)
    public void clickRegister(View view) {
        // Example: "abc12" typed in both fields passes the empty and match checks, then fails the
        // length check because 5 < 6.
        if (TextUtils.isEmpty(editPass.getText().toString()) || TextUtils.isEmpty(editConfirmPass.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
        } else if (!(editPass.getText().toString()).equals(editConfirmPass.getText().toString())) {
            Toast.makeText(this, "请输入正确的密码格式", Toast.LENGTH_LONG).show();
        } else {

            // Measured on the first field only, which is enough because the fields were just found
            // to be equal.
            int passLengthOne = editPass.getText().toString().length();

            // Both bounds are inclusive: 6 and 18 characters pass, 5 and 19 are rejected.
            if (passLengthOne < 6 || passLengthOne > 18) {
                Toast.makeText(this, "账户密码长度必须为6~18位字符", Toast.LENGTH_LONG).show();

            } else {


                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                setPassWordController = new SetPassWordController(SetPassWordActivity.this, new AbstractVolleyController.IVolleyControllListener<RegisterEntity>() {
                    @Override
                    public void notifyVolleyResponse(RegisterEntity result) {
                        loadingDialog.dismiss();
                        // A null result only closes the dialog; no message is shown.
                        if (result != null) {
                            // Code "0" is the success case; any other code is looked up in
                            // ErrorCode.ERROR_CODE_MAP for the message to show.
                            if ("0".equals(result.getResult().getCode())) {
                                Toast.makeText(SetPassWordActivity.this, "注册成功", Toast.LENGTH_LONG).show();

                                // Concatenating with "" stores a null profile value as the text
                                // "null".
                                SharePreferenceUtil.saveString("userId", "" + result.getData().getUserInfo().getUserId(), getApplicationContext());
                                SharePreferenceUtil.saveString("username", "" + result.getData().getUserInfo().getUsername(), getApplicationContext());
                                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getNickname(), getApplicationContext());
                                SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getName(), getApplicationContext());
                                SharePreferenceUtil.saveString("gender", "" + result.getData().getUserInfo().getGender(), getApplicationContext());
                                SharePreferenceUtil.saveString("mobile", "" + result.getData().getUserInfo().getMobile(), getApplicationContext());
                                SharePreferenceUtil.saveString("email", "" + result.getData().getUserInfo().getEmail(), getApplicationContext());
                                SharePreferenceUtil.saveString("avatar", "" + result.getData().getUserInfo().getAvatar(), getApplicationContext());
                                SharePreferenceUtil.saveString("profile", "" + result.getData().getUserInfo().getProfile(), getApplicationContext());
                                SharePreferenceUtil.saveString("wechat", "" + result.getData().getUserInfo().getBindStatus().getWechat(), getApplicationContext());
                                SharePreferenceUtil.saveString("weibo", "" + result.getData().getUserInfo().getBindStatus().getWeibo(), getApplicationContext());
                                SharePreferenceUtil.saveString("qq", "" + result.getData().getUserInfo().getBindStatus().getQq(), getApplicationContext());

                                // Posted before finish so that subscribers learn of the
                                // registration while this screen closes.
                                EventBus.getDefault().post(new RegisterSuccessEvent());

                                SetPassWordActivity.this.finish();

                            } else {
                                Toast.makeText(SetPassWordActivity.this, ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });

                // Sends the ticket plus both password strings, which match at this point.
                setPassWordController.requestServer(ticket, editPass.getText().toString(), editConfirmPass.getText().toString());
            }

        }
    }

    @OnClick(R.id.img_back)
    public void clickBackImg(View view) {
        finish();
    }

    /**
     * Required by TextWatcher; unused here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnClick(R.id.img_login_pass_eye)
    public void clickLoginPassEye(View view) {
        SysUtils.processEysClick(editPass, imgPassEye);
    }

    @OnClick(R.id.img_pass_confirm_eye)
    public void clickPassConfirmEye(View view) {
        SysUtils.processEysClick(editConfirmPass, imgPassConfirmEye);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state and styling change together, so a disabled button also looks inactive.
        if (!TextUtils.isEmpty(editPass.getText().toString()) && !TextUtils.isEmpty(editConfirmPass.getText().toString())) {
            btRegister.setBackgroundResource(R.drawable.back_focus_login);
            btRegister.setTextColor(Color.parseColor("#c43646"));
            btRegister.setEnabled(true);
        } else {
            btRegister.setBackgroundResource(R.drawable.back_login);
            btRegister.setTextColor(Color.parseColor("#cccccc"));
            btRegister.setEnabled(false);
        }
        // Both icons are refreshed because the shared watcher cannot tell which field changed.
        SysUtils.processEditTextWithEye(editPass, imgPassEye);
        SysUtils.processEditTextWithEye(editConfirmPass, imgPassConfirmEye);
    }

    /**
     * Required by TextWatcher; unused here.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
