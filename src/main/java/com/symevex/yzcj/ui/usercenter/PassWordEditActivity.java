/*
 * Lets the user change the account password using three inputs: current, new and confirmation. The
 * activity watches all three fields itself, recoloring the submit button when all are filled and
 * updating each field's eye icon through SysUtils. Tapping submit checks the inputs in a fixed
 * order, and only then sends them through UserUpdatePasswordController. A response code of "0"
 * posts ModifyPwdSuccessEvent and closes the screen. Any other code shows the message mapped to it
 * in ErrorCode.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.UserUpdatePasswordController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.ModifyPwdSuccessEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

public class PassWordEditActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_cur_pass)
    EditText editCurPass;
    @BindView(R.id.img_login_pass_eye)
    ImageView imgOldPassEye;
    @BindView(R.id.edit_new_pass)
    EditText editNewPass;
    @BindView(R.id.img_new_pass_eye)
    ImageView imgNewsPassEye;
    @BindView(R.id.edit_confirm_pass)
    EditText editConfirmPass;
    @BindView(R.id.img_confirm_pass_eye)
    ImageView imgConfirmPassEys;
    @BindView(R.id.tv_post_pass)
    TextView tvPostPass;
    /**
     * Replaced with a new controller and listener on every submit that passes the checks.
     */
    private UserUpdatePasswordController userUpdatePasswordController;
    /**
     * Created per valid submit and dismissed in that submit's response listener.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word_edit);
        ButterKnife.bind(this);
        tvTitle.setText("设置密码");
        // The same watcher is registered on all three fields, so onTextChanged rechecks all of
        // them no matter which field changed.
        editCurPass.addTextChangedListener(this);
        editNewPass.addTextChangedListener(this);
        editConfirmPass.addTextChangedListener(this);
        tvPostPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with one toast: empty
                // current, empty new, empty confirmation, mismatch, then length. For example, new
                // "abc" with confirmation "abc" passes the match check but fails the length check
                // at 3 characters.
                if (TextUtils.isEmpty(editCurPass.getText().toString())) {
                    Toast.makeText(PassWordEditActivity.this,"原始密码不能为空",Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(editNewPass.getText().toString())) {
                    Toast.makeText(PassWordEditActivity.this,"新密码不能为空",Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(editConfirmPass.getText().toString())) {
                    Toast.makeText(PassWordEditActivity.this,"确认新密码不能为空",Toast.LENGTH_LONG).show();
                } else if (!editNewPass.getText().toString().equals(editConfirmPass.getText().toString())) {
                        Toast.makeText(PassWordEditActivity.this,"两次输入的新密码要相同",Toast.LENGTH_LONG).show();
                } else {
                    // Only the new password's length is checked, since the confirmation equals it
                    // at this point. Lengths 6 to 18 inclusive pass, so 6 is accepted and 19 is
                    // rejected.
                    int passLengthOne = editNewPass.getText().toString().length();
                    if (passLengthOne < 6 || passLengthOne > 18) {
                        Toast.makeText(PassWordEditActivity.this,"账户密码长度必须为6~18位字符",Toast.LENGTH_LONG).show();
                    } else {
                        // The dialog is created and shown before the request so that the
                        // listener's dismiss has a dialog to close.
                        loadingDialog = new LoadingDialog(PassWordEditActivity.this);
                        loadingDialog.show();
                        userUpdatePasswordController = new UserUpdatePasswordController(PassWordEditActivity.this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                            @Override
                            public void notifyVolleyResponse(BaseEntity baseEntity) {
                                loadingDialog.dismiss();
                                // "0" is the only success code. Putting the literal first means a
                                // null code goes to the error branch instead of throwing.
                                if ("0".equals(baseEntity.getResult().getCode())) {
                                    Toast.makeText(PassWordEditActivity.this,"修改密码成功",Toast.LENGTH_LONG).show();
                                    // The event is posted before finish so registered subscribers
                                    // learn of the change; this screen then closes.
                                    EventBus.getDefault().post(new ModifyPwdSuccessEvent());
                                    finish();
                                } else {
                                    // The toast text is whatever ERROR_CODE_MAP holds for the
                                    // returned code.
                                    Toast.makeText(PassWordEditActivity.this, ErrorCode.ERROR_CODE_MAP.get(baseEntity.getResult().getCode()),Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        // All three values are sent, including the confirmation, which equals the
                        // new password after the checks above.
                        userUpdatePasswordController.requestServer(editCurPass.getText().toString(),editNewPass.getText().toString(),editConfirmPass.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Launches this screen with no extras, since it reads nothing from its intent.
     */
    public static void startPassWordEditActivity(Context context) {
        Intent intent = new Intent(context,PassWordEditActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void clickImgBack(View view) {
        finish();
    }

    /**
     * Each eye handler pairs one field with its own icon, and the three pairs must stay matched
     * the same way as in onTextChanged.
     */
    @OnClick(R.id.img_login_pass_eye)
    public void clickLoginPassEye(View view) {
        SysUtils.processEysClick(editCurPass,imgOldPassEye);
    }

    @OnClick(R.id.img_new_pass_eye)
    public void clickPassNewEye(View view) {
        SysUtils.processEysClick(editNewPass,imgNewsPassEye);
    }

    @OnClick(R.id.img_confirm_pass_eye)
    public void clickPassConfirmEye(View view) {
        SysUtils.processEysClick(editConfirmPass,imgConfirmPassEys);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The button only looks active when all three fields are non-empty. It is never disabled,
        // so a tap with an empty field still reaches the toast checks.
        if (!TextUtils.isEmpty(editCurPass.getText().toString()) && !TextUtils.isEmpty(editNewPass.getText().toString()) && !TextUtils.isEmpty(editConfirmPass.getText().toString())) {
            tvPostPass.setBackgroundResource(R.drawable.back_focus_login);
            tvPostPass.setTextColor(Color.parseColor("#c43646"));
        } else {
            tvPostPass.setBackgroundResource(R.drawable.back_login);
            tvPostPass.setTextColor(Color.parseColor("#cccccc"));
        }
        // All three icons are refreshed on every change in any field, since the shared watcher is
        // not told which field changed.
        SysUtils.processEditTextWithEye(editCurPass,imgOldPassEye);
        SysUtils.processEditTextWithEye(editNewPass,imgNewsPassEye);
        SysUtils.processEditTextWithEye(editConfirmPass,imgConfirmPassEys);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
