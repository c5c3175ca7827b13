/*
 * Runs the registration screen, where the user enters a mobile number and an SMS code. Two text
 * watchers sit on the mobile field. One enables the register button once both fields hold text,
 * and the one added in initview marks the number valid and restyles the get-code view. Tapping
 * get-code with a valid number requests an SMS, and a success starts a 60-second countdown that
 * relabels the view and blocks clicks. Registering posts the number and code, and a success opens
 * SetPassWordActivity with the returned ticket. Tapping the mobile field also records the largest
 * soft-keyboard height seen into shared preferences.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.TicketEntity;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.RegisterController;
import com.symevex.yzcj.api.controller.SendSmsCodeController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.ui.WebViewActivity;
import com.symevex.yzcj.ui.usercenter.SetPassWordActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

public class RegisterFragment extends BaseFragment {


    @BindView(R.id.edit_mobile)
    EditText mobileEt;
    @BindView(R.id.edit_mobile_code)
    EditText validateCodeEditText;
    @BindView(R.id.register_submit)
    Button btnRegister;

    @BindView(R.id.tv_get_code)
    TextView getCodeTv;

    /**
     * Holds the running countdown so onDestroy can cancel it; each successful SMS request replaces
     * it with a new one.
     */
    private TimeCount timeCount;

    /**
     * Captured in onCreateView; the layout listener uses it to read the window's visible frame and
     * root height.
     */
    private Activity mActivity;
    /**
     * Reassigned on every request, so each network callback dismisses whichever dialog was stored
     * last.
     */
    private LoadingDialog loadingDialog;

    /**
     * Written only by the watcher added in initview and read by clickGetCode to decide whether an
     * SMS request may be sent.
     */
    private boolean checkPhoneAvailable = false;
    /**
     * Kept in a field so a later tap on the mobile field can unregister the old listener before
     * adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        // Binding must come before the listener setup below, because the annotated view fields
        // stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        // Re-evaluates the register button on every edit of the mobile field; the code field gets
        // the same watcher further down.
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegisteData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mobileEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measures the soft keyboard height on layout passes after the mobile field is
                // tapped. Each tap replaces the previous listener.
                if (keyboardLayoutListener != null) {
                    mobileEt.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
                }
                keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();

                        // Fills r with the part of the window not covered by system windows, so
                        // r.bottom moves up when the keyboard covers the screen.
                        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();

                        //r.bottom is the position above soft keypad or device button.

                        //if keypad is shown, the r.bottom is smaller than that before.

                        int keypadHeight = screenHeight - r.bottom;
                        // The height is the root height minus the visible bottom. For example,
                        // 1920 - 1200 gives 720. It is saved when no value is stored yet or when it
                        // exceeds the stored value, so a reading taken while the keyboard is still
                        // hidden is replaced once the keyboard shows.
                        String storedHeight = SharePreferenceUtil.getString("InputHeight", getActivity());
                        if (storedHeight == null || storedHeight.equals("")
                                || keypadHeight > Integer.parseInt(storedHeight)) {
                            SharePreferenceUtil.saveString("InputHeight", Integer.toString(keypadHeight), mActivity);

                        }

                        Log.d("RegisterFragment", "Size: " + keypadHeight);
                    }

                };
                mobileEt.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

            }
        });
        validateCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegisteData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Adds a second watcher to the mobile field, so each edit runs both the register-button
        // check and the phone-format check.
        initview();
        return view;
    }

    private BootStrapResponse bootStrapResponse;

    private void initview() {
        // Caches the application-wide bootstrap response; the agreement and privacy clicks read
        // their page content from it.
        bootStrapResponse = WebStockApplication.bootStrapResponse;
        mobileEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A number that passes SysUtils.isPhoneNum turns the get-code view red
                // (color_c43646) with the selected frame; any other text turns it grey and clears
                // the flag.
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
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // With an invalid number no request is made and only a prompt toast is shown.
        if (checkPhoneAvailable) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
            SendSmsCodeController codeController = new SendSmsCodeController(getContext(), new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {

                @Override
                public void notifyVolleyResponse(BaseResultResponse result) {
                    // The dialog is dismissed before the result code is inspected, so it closes on
                    // success and on failure alike.
                    loadingDialog.dismiss();
                    if ("0".equals(result.code)) {
                        Toast.makeText(getContext(), "验证码获取成功", Toast.LENGTH_LONG).show();
                        // The countdown starts only after a "0" result, so a failed request leaves
                        // the get-code view clickable at once.
                        startTime();
                    } else {
                        // Any code other than "0" is turned into message text by looking it up in
                        // ErrorCode.ERROR_CODE_MAP.
                        Toast.makeText(getContext(), ErrorCode.ERROR_CODE_MAP.get(result.code), Toast.LENGTH_LONG).show();
                    }

                }
            });
            // The number is sent exactly as typed, without trimming, together with the fixed "1"
            // argument.
            codeController.requestServer(mobileEt.getText().toString(), "1");
        }else {
            SysUtils.showToast(getContext(), "请输入正确的手机号");
        }

    }

    @OnClick(R.id.register_submit)
    void clickRegister() {
        // No field checks happen here; the only gate is the button's enabled state, which
        // checkRegisteData sets from whether both fields are non-empty.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        RegisterController registerController = new RegisterController(getContext(), new AbstractVolleyController.IVolleyControllListener<TicketEntity>() {

            @Override
            public void notifyVolleyResponse(TicketEntity result) {
                loadingDialog.dismiss();
                // A null result is reported as a network error. A non-null result with a code
                // other than "0" shows the mapped error message.
                if (result != null) {
                    if ("0".equals(result.code)) {
                        Intent gotoSetPassIntent = new Intent(getActivity(), SetPassWordActivity.class);
                        // The ticket from the response is forwarded under the "ticket" key, the
                        // same key SetForgetPassActivity reads.
                        gotoSetPassIntent.putExtra("ticket",result.ticket);
                        startActivity(gotoSetPassIntent);
                    } else {
                        Toast.makeText(getContext(), ErrorCode.ERROR_CODE_MAP.get(result.code), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sends the mobile number and the SMS code as typed to a fixed endpoint.
        registerController.requestServer(mobileEt.getText().toString(), validateCodeEditText.getText().toString(),"https://api.example/auth/register/check-sms-code");
    }

    @OnClick(R.id.tv_agreement)
    void clickAgreements() {
        Intent gotoAgreementIntent = new Intent(getContext(), WebViewActivity.class);
        gotoAgreementIntent.putExtra("title", "示例应用使用协议");
        // The title is fixed, and the page body comes from the cached bootstrap response.
        gotoAgreementIntent.putExtra("content",bootStrapResponse.agreement);
        startActivity(gotoAgreementIntent);
    }

    @OnClick(R.id.tv_private_privacy)
    void clickPrivatePrivacy() {
        Intent gotoAgreementIntent = new Intent(getContext(), WebViewActivity.class);
        gotoAgreementIntent.putExtra("title", "隐私条款");
        gotoAgreementIntent.putExtra("content",bootStrapResponse.privacyPolicy);

        startActivity(gotoAgreementIntent);
    }

    /**
     * Checks only that both fields are non-empty, not their format. For example, mobile "1" with
     * code "a" already enables the button and gives it the red #c43646 text.
     */
    public void checkRegisteData() {

        if (TextUtils.isEmpty(mobileEt.getText().toString()) || TextUtils.isEmpty(validateCodeEditText.getText().toString())) {
            btnRegister.setBackgroundResource(R.drawable.back_login);
            btnRegister.setTextColor(Color.parseColor("#cccccc"));
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setBackgroundResource(R.drawable.back_focus_login);
            btnRegister.setTextColor(Color.parseColor("#c43646"));
            btnRegister.setEnabled(true);
        }
    }

    private void startTime() {
        // 60 × 1000 gives a total of 60000 ms, counted down in steps of 1000 ms.
        timeCount = new TimeCount(VALID_TIME_MSG_CODE * 1000, 1000);
        timeCount.start();
    }

    /**
     * Countdown length in seconds; startTime multiplies it by 1000 to get milliseconds.
     */
    public static final int VALID_TIME_MSG_CODE = 60;

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds and are passed straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the plain label and makes the view clickable again once the full time has
            // passed.
            getCodeTv.setText("获取验证码");
            getCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is switched off on every tick, and the first tick comes right after
            // start, so clicks are blocked at once.
            getCodeTv.setClickable(false);
            // Integer division floors the seconds. For example, 59999 ms left gives 59, so the
            // label shows "(59)".
            getCodeTv.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views after the fragment is destroyed;
        // the check covers the case where no countdown was ever started.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }


}
