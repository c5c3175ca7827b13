/*
 * Lets the user set a new password after the identity check, using a ticket passed in the starting
 * intent. The activity itself is the text watcher for both password fields, so every edit restyles
 * the submit button and refreshes the eye icons. Submitting checks, in order, that neither field
 * is empty, that the two match, and that the length is 6 to 18. Only then does it send the ticket
 * and both passwords through ResetPasswordController. On a "0" result it posts
 * SetForgetPassSuccessEvent on the default EventBus and finishes, and the eye icons toggle
 * password visibility through SysUtils.
 */
package com.symevex.yzcj.ui.usercenter.login;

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
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.ResetPasswordController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.SetForgetPassSuccessEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class SetForgetPassActivity extends BaseActivity implements TextWatcher{
    @BindView(R.id.edit_pass)
    ClearEditText editPass;
    @BindView(R.id.edit_confirm_pass)
    ClearEditText editConfirmPass;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.img_login_pass_eye)
    ImageView imgPassEye;
    @BindView(R.id.img_pass_confirm_eye)
    ImageView imgPassConfirmEye;

    private LoadingDialog loadingDialog;

    /**
     * Starts as "" but is overwritten in onCreate by getStringExtra, which yields null when the
     * intent has no "ticket" extra.
     */
    private String ticket = "";

    /**
     * Kept as a field so the controller stays referenced while its request is in flight.
     */
    private ResetPasswordController setPassWordController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        ticket = getIntent().getStringExtra("ticket");
        // The same watcher serves both fields; onTextChanged re-reads both, so it does not matter
        // which field fired.
        editPass.addTextChangedListener(this);
        editConfirmPass.addTextChangedListener(this);

    }



    @OnClick(R.id.bt_register)
    public void clickRegister(View view) {
        // The checks stop at the first failure, show its toast and send no request.
        if (TextUtils.isEmpty(editPass.getText().toString())) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(editConfirmPass.getText().toString())) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
        }  else if (!editPass.getText().toString().equals(editConfirmPass.getText().toString())) {
            Toast.makeText(this, "两次输入的密码要相同", Toast.LENGTH_LONG).show();
        }else {
            // Only the first field's length is measured, because by this point both fields are
            // known to be equal. For example, "abc12" (5 characters) is rejected, while anything
            // from 6 to 18 characters inclusive is accepted.
            int passLengthOne = editPass.getText().toString().length();
            if (passLengthOne < 6 || passLengthOne > 18) {
                Toast.makeText(this, "账户密码长度必须为6~18位字符", Toast.LENGTH_LONG).show();
            } else {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();

                setPassWordController = new ResetPasswordController(this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                    @Override
                    public void notifyVolleyResponse(BaseEntity result) {
                        // The dialog closes on every callback. A null result shows no message and
                        // keeps the screen open.
                        loadingDialog.dismiss();
                        if (result != null) {
                            if ("0".equals(result.getResult().getCode())) {
                                Toast.makeText(SetForgetPassActivity.this, "设置密码成功", Toast.LENGTH_LONG).show();
                                // The event is posted before finish, so subscribers hear of the
                                // new password as this screen closes.
                                EventBus.getDefault().post(new SetForgetPassSuccessEvent());
                                finish();
                            } else {
                                Toast.makeText(SetForgetPassActivity.this, ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                // The ticket from the intent goes with both password strings, which match at this
                // point.
                setPassWordController.requestServer(ticket, editPass.getText().toString(), editConfirmPass.getText().toString());
            }
        }
    }

    @OnClick(R.id.img_back)
    public void clickImgBack(View view) {
        finish();
    }


    @OnClick(R.id.img_login_pass_eye)
    public void clickLoginPassEye(View view) {

        SysUtils.processEysClick(editPass,imgPassEye);
    }


    @OnClick(R.id.img_pass_confirm_eye)
    public void clickPassConfirmEye(View view) {

        SysUtils.processEysClick(editConfirmPass,imgPassConfirmEye);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is only restyled, never disabled, so clickRegister must repeat the emptiness
        // checks.
        if (TextUtils.isEmpty(editPass.getText().toString()) || TextUtils.isEmpty(editConfirmPass.getText().toString())
         ) {
            btRegister.setBackgroundResource(R.drawable.back_login);
            btRegister.setTextColor(Color.parseColor("#cccccc"));
        } else {
            btRegister.setBackgroundResource(R.drawable.back_focus_login);
            btRegister.setTextColor(Color.parseColor("#c43646"));
        }
        // Both eye icons are refreshed on every change, whichever field was edited.
        SysUtils.processEditTextWithEye(editPass,imgPassEye);
        SysUtils.processEditTextWithEye(editConfirmPass,imgPassConfirmEye);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
