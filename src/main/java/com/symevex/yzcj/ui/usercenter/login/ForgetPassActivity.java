/*
 * Password-recovery step that verifies a phone number by SMS code. A TextWatcher on the phone
 * field keeps checkPhoneAvailable in step with SysUtils.isPhoneNum and restyles the get-code
 * button. Tapping that button requests a code; on result code "0" it starts a TimeCount that
 * relabels the button and keeps it unclickable for the countdown. Submitting sends the phone and
 * code through RegisterController, and on "0" the returned ticket is handed to
 * SetForgetPassActivity. The screen closes on back or when a SetForgetPassSuccessEvent reaches it,
 * and onDestroy cancels any running countdown.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.stringUtil.StringPars;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.TicketEntity;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.RegisterController;
import com.symevex.yzcj.api.controller.SendSmsCodeController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.SetForgetPassSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.greenrobot.eventbus.Subscribe;

public class ForgetPassActivity extends BaseActivity implements IEventBus {
    // 倒计时秒数
    public static final int VALID_TIME_MSG_CODE = 60;

    @BindView(R.id.edit_mobile)
    EditText mobileEt;

    @BindView(R.id.tv_get_code)
    TextView getCodeTv;

    @BindView(R.id.edit_mobile_code)
    EditText validateCodeEditText;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.register_submit)
    Button btnRegister;

    private TimeCount timeCount;
    private LoadingDialog loadingDialog;

    /**
     * Written only by the phone field watcher and read only by clickGetCode.
     */
    private boolean checkPhoneAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        tvTitle.setText("找回密码");
        // Registered before the field is prefilled below, so that setText runs this watcher and a
        // valid saved number styles the button at once.
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is re-checked on each change, so deleting one digit of a valid
                // number sets the flag back to false and greys the button.
                if (SysUtils.isPhoneNum(s.toString())) {
                    checkPhoneAvailable = true;
                    getCodeTv.setTextColor(getResources().getColor(R.color.color_c43646));
                    getCodeTv.setBackgroundResource(R.drawable.btn_fram_sel);
                } else {
                    checkPhoneAvailable = false;
                    getCodeTv.setTextColor(getResources().getColor(R.color.color_cccccc));
                    getCodeTv.setBackgroundResource(R.drawable.btn_fram);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 如果是邮箱登录 没必要将邮箱填充到手机号这里
        if (StringPars.isEmail(SharePreferenceUtil.getString("username", this))) {
            mobileEt.setText("");
        } else {
            // Any other stored username is copied in as is, even one that is not a phone number;
            // the watcher then decides whether the get-code button is active.
            mobileEt.setText(SharePreferenceUtil.getString("username", this));
        }

        // Only edits to the code field call checkRegisteData, so the submit button's enabled state
        // is first computed when the code is typed, not when the phone field is prefilled.
        validateCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkRegisteData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // When the flag is false no request is made; only a toast is shown.
        if (checkPhoneAvailable) {
            // A new dialog is created per request, and the callback dismisses whichever dialog
            // loadingDialog holds when it runs.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            SendSmsCodeController codeController = new SendSmsCodeController(this,
                    new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {
                        @Override
                        public void notifyVolleyResponse(BaseResultResponse result) {
                            loadingDialog.dismiss();
                            // "0" is the success code. Any other code is looked up in
                            // ErrorCode.ERROR_CODE_MAP for the message. Because the countdown
                            // starts only on success, a failed send leaves the button clickable.
                            if ("0".equals(result.code)) {
                                Toast.makeText(ForgetPassActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                                ForgetPassActivity.this.startTime();
                            } else {
                                Toast.makeText(ForgetPassActivity.this, ErrorCode.ERROR_CODE_MAP.get(result.code),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            codeController.requestServer(mobileEt.getText().toString(), "2");
        } else {
            SysUtils.showToast(this, "请输入正确的手机号");
        }
    }

    @OnClick(R.id.register_submit)
    void clickRegister() {
        // Input is not re-checked here; checkRegisteData disables btnRegister while either field
        // is empty.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RegisterController registerController = new RegisterController(this,
                new AbstractVolleyController.IVolleyControllListener<TicketEntity>() {
                    @Override
                    public void notifyVolleyResponse(TicketEntity result) {
                        loadingDialog.dismiss();
                        // The dialog is dismissed first in every case, and a null result is
                        // reported as a network error.
                        if (result != null) {
                            try {
                                if ("0".equals(result.code)) {
                                    Intent gotoSetPassIntent = new Intent(ForgetPassActivity.this,
                                            SetForgetPassActivity.class);
                                    // Only the ticket returned by the code check is passed on; the
                                    // phone number is not.
                                    gotoSetPassIntent.putExtra("ticket", result.ticket);
                                    startActivity(gotoSetPassIntent);
                                } else {
                                    Toast.makeText(ForgetPassActivity.this,
                                            ErrorCode.ERROR_CODE_MAP.get(result.code), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(ForgetPassActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // The third argument selects the forget-password SMS-code check endpoint rather than a
        // registration one.
        registerController.requestServer(mobileEt.getText().toString(), validateCodeEditText.getText().toString(),
                "https://api.example/auth/forget-password/check-sms-code");
    }

    /**
     * Enables and highlights the submit button only when both fields hold text. TextUtils.isEmpty
     * does not trim, so a single space counts as input; a filled phone field with an empty code
     * field keeps the button disabled and grey.
     */
    public void checkRegisteData() {
        if (!TextUtils.isEmpty(mobileEt.getText().toString().toString())
                && !TextUtils.isEmpty(validateCodeEditText.getText().toString().toString())) {
            btnRegister.setBackgroundResource(R.drawable.back_focus_login);
            btnRegister.setTextColor(Color.parseColor("#c43646"));
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setBackgroundResource(R.drawable.back_login);
            btnRegister.setTextColor(Color.parseColor("#cccccc"));
            btnRegister.setEnabled(false);
        }
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长, 和计时
            // 的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the plain label and clickability so a new code can be requested.
            getCodeTv.setText("获取验证码");
            getCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is switched off again on every tick, which keeps the button locked for
            // the whole countdown. The label shows whole seconds by integer division: 59400 ms
            // left gives "(59)".
            getCodeTv.setClickable(false);
            getCodeTv.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
        }
    }

    private void startTime() {
        // 60 * 1000 = 60000 ms in total, with one tick every 1000 ms. A new timer is created per
        // call, and this runs only after a successful send.
        timeCount = new TimeCount(VALID_TIME_MSG_CODE * 1000, 1000);
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(SetForgetPassSuccessEvent event) {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void clickImgBack(View view) {
        finish();
    }
}
