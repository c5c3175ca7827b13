/*
 * Screen for binding or changing the user's phone number: the user types a number and an SMS code,
 * then submits both together with a ticket handed over by the launching intent. Two text watchers
 * keep the flags checkPhoneAvailable and checkCodeAvailable current, and changeSubmitStyle
 * recolors the submit button from them. clickGetCode and submit read the same flags before sending
 * their requests. Requesting a code starts a ResendVcodeTimer on the get-code view and shows a
 * loading dialog that the response callback dismisses. A successful bind posts EditUserInfoEvent
 * on the EventBus and closes the screen.
 */
package com.symevex.yzcj.ui.usercenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.SendSmsCodeController;
import com.symevex.yzcj.api.controller.UserBindPhoneController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.ResendVcodeTimer;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号码
 */

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Created anew on each code request and kept only so onDestroy can cancel the latest one.
     */
    private ResendVcodeTimer timer;
    /**
     * True only while the phone field text passes SysUtils.isPhoneNum; it gates both the code
     * request and the submit.
     */
    private boolean checkPhoneAvailable = false;
    /**
     * True whenever the code field holds any non-whitespace text; no length or format is checked.
     */
    private boolean checkCodeAvailable = false;

    //修改手机号码绑定的手机码
    private String bindPhoneTicket = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        // An absent extra yields null, replacing the empty default; the value is forwarded
        // unchanged to the bind request.
        bindPhoneTicket = getIntent().getStringExtra("bindPhoneTicket");
        initView();
    }

    private void initView(){
        // A stored mobile value means a number is already bound, so the title reads as a change
        // instead of a bind; only the title differs, the requests stay the same.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("mobile",BindPhoneActivity.this))){
              tvTitle.setText("修改手机号");
        }else{
            tvTitle.setText("绑定手机号");
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke from the whole text, so the flag and the
                // get-code styling follow deletions as well as additions.
                if (SysUtils.isPhoneNum(s.toString())){
                    checkPhoneAvailable = true;
                    getCodeTv.setTextColor(getResources().getColor(R.color.color_c43646));
                    getCodeTv.setBackgroundResource(R.drawable.btn_fram_sel);
                }else{
                    checkPhoneAvailable = false;
                    getCodeTv.setTextColor(getResources().getColor(R.color.color_cccccc));
                    getCodeTv.setBackgroundResource(R.drawable.btn_fram);
                }

                // Submit styling depends on both flags, so it is refreshed whenever either field
                // changes.
                changeSubmitStyle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a code made only of spaces counts as empty.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    checkCodeAvailable = true;
                }else{
                    checkCodeAvailable = false;
                }
                changeSubmitStyle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * 修改提交按钮色值
     */
    private void changeSubmitStyle(){
        int color;
        int drawable;

        // Styling only; submit re-checks the same flags itself, so tapping a grey button gives a
        // toast instead of a request.
        if (checkPhoneAvailable && checkCodeAvailable){
            color = getResources().getColor(R.color.color_c43646);
            drawable = R.drawable.btn_fram_sel;
        }else{
            color = getResources().getColor(R.color.color_cccccc);
            drawable = R.drawable.btn_fram;
        }

        tvSubmit.setTextColor(color);
        tvSubmit.setBackgroundResource(drawable);


    }

    @OnClick(R.id.getCodeTv)
    void clickGetCode(){
        if (checkPhoneAvailable){
            // The countdown starts before the request is sent, so it runs even when sending fails.
            startTimer();
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            SendSmsCodeController codeController = new SendSmsCodeController(this, new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {
                @Override
                public void notifyVolleyResponse(BaseResultResponse result) {
                    loadingDialog.dismiss();
                    // "0" is the only success code; any other code shows the server's message as
                    // it arrives.
                    if ("0".equals(result.code)){
                        Toast.makeText(BindPhoneActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(BindPhoneActivity.this, result.msg, Toast.LENGTH_LONG).show();
                    }
                }
            });
            // The phone text is read at click time; it matched isPhoneNum when the flag was last
            // set by the watcher.
            codeController.requestServer(etPhone.getText().toString(),"3");
        }else{
            SysUtils.showToast(this,"请输入正确的手机号");
        }
    }

    @OnClick(R.id.tv_submit)
    void submit(){
        if (checkPhoneAvailable && checkCodeAvailable){
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            UserBindPhoneController contoller = new UserBindPhoneController(this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    loadingDialog.dismiss();
                    // On success the event reaches subscribers such as CheckPassWordActivity,
                    // which finishes on it, before this screen closes.
                    if ("0".equals(result.getResult().getCode())){
                        Toast.makeText(BindPhoneActivity.this,"绑定成功",Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new EditUserInfoEvent());
                        finish();
                    }else{
                        Toast.makeText(BindPhoneActivity.this,result.getResult().getMsg(),Toast.LENGTH_LONG).show();
                    }
                }
            });

            // bindPhoneTicket is null when the screen was opened without the extra.
            contoller.requestServer(etPhone.getText().toString(),etCode.getText().toString(), bindPhoneTicket);
        }else{
            SysUtils.showToast(this,"请填写正确的手机号或者验证码");
        }
    }


    private void startTimer() {
        // The timer is tied to the get-code view and to the phone text at the moment of the
        // request before it starts.
        timer = new ResendVcodeTimer(this,false);
        timer.setTv(getCodeTv);
        timer.setPhone(etPhone.getText().toString());
        timer.cancel();
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested; cancelling here keeps it from running
        // past the screen's lifetime.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }
}
