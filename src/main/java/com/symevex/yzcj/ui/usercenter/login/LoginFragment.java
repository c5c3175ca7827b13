/*
 * Drives the sign-in screen, by user name and password or by a WeChat authorization code. On
 * success it copies the returned profile into shared preferences, posts a LoginSuccessEvent and
 * finishes the host activity. Text watchers keep the submit button enabled only while both fields
 * hold text, and a tap on the user name field starts recording the tallest keyboard height seen. A
 * reply code of 1104 from either sign-in path sets isNeedValidatePicCode, so the next submit
 * fetches a picture code instead of signing in; the PicCodeValidateSuccessEvent handler clears the
 * flag and retries. After a successful password login the server's stock option list is merged
 * into the local OptionalEntity table.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.ImageCodeEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.ImageCodeController;
import com.symevex.yzcj.api.controller.LoginController;
import com.symevex.yzcj.api.controller.StockOptionController;
import com.symevex.yzcj.api.controller.WechatLoginController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.LoginErrorTipDlg;
import com.symevex.yzcj.dialogs.LoginPicCodeDlg;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.events.LoginSuccessEvent;
import com.symevex.yzcj.events.PicCodeValidateSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.ClearEditText;
import com.symevex.yzcj.wxapi.WXEntryActivity;
import com.symevex.yzcj.wxapi.WxUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.ex.DbException;

/**
 * 登录页面
 */
public class LoginFragment extends BaseFragment implements IEventBus {
    /**
     * The four view fields are assigned by LoginFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and its unbind sets them back to null.
     */
    @BindView(R.id.login_username)
    ClearEditText loginEditText;
    @BindView(R.id.login_password)
    ClearEditText passwordEditText;
    @BindView(R.id.login_submit)
    Button btnLogin;
    @BindView(R.id.img_login_pass_eye)
    ImageView imgLoginPassEye;

    /**
     * Cached in onCreateView so the layout listener can reach the window without calling
     * getActivity on every layout pass.
     */
    private Activity mActivity;
    /**
     * Each controller field is replaced by a new instance on every request rather than reused.
     */
    private LoginController loginController = null;
    private ImageCodeController getImageCodeController = null;
    private WechatLoginController wechatLoginController = null;

    /**
     * Holds the dialog of the password login so its response callback can dismiss it; the WeChat
     * path uses local dialogs instead.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by a 1104 reply from either login path and cleared only in onEvent; while true,
     * clickLogin asks for a picture code and sends no credentials.
     */
    private boolean isNeedValidatePicCode = false;
    /**
     * Null until the first tap on the user name field.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        // Binding must come before the watchers and setText below, because they read the bound
        // fields.
        ButterKnife.bind(this, view);
        db = DaoImpl.getDaoImpl(getActivity());
        mActivity = getActivity();
        // Every edit of the user name re-evaluates whether the submit button may be enabled.
        loginEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Added after the watcher on purpose: restoring the saved name fires checkLoginData, so
        // the button state matches the restored text at once. After a WeChat login this key holds
        // an empty string, so the field starts empty.
        loginEditText.setText(SharePreferenceUtil.getString("username", getActivity()));
        loginEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap of the username field replaces the previous listener. The one listener
                // then runs on every layout pass.
                if (keyboardLayoutListener != null) {
                    loginEditText.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
                }
                keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Measure the soft keyboard height and store the largest value seen
                        Rect r = new Rect();
                        // Fills r with the part of the window left visible, which shrinks when the
                        // soft keyboard is open.
                        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
                        // Root height minus the bottom of the visible frame. For example, 1920 -
                        // 1080 gives 840 saved. A value measured with the keyboard closed is
                        // replaced once a larger difference is measured.
                        int heightDifference = screenHeight - (r.bottom);
                        // A null or empty stored value both count as unset. Only a larger
                        // difference overwrites a stored value.
                        String savedHeight = SharePreferenceUtil.getString("InputHeight", getActivity());
                        if (TextUtils.isEmpty(savedHeight) || Integer.parseInt(savedHeight) < heightDifference) {
                            SharePreferenceUtil.saveString("InputHeight", Integer.toString(heightDifference), mActivity);
                        }
                        Log.d("testuser", "Size: " + heightDifference);
                    }
                };
                loginEditText.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            }
        });
        // The password watcher first updates the eye icon through SysUtils, then re-checks the
        // button state.
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SysUtils.processEditTextWithEye(passwordEditText, imgLoginPassEye);
                checkLoginData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @OnClick(R.id.img_login_pass_eye)
    public void clickPassEye(View view) {
        SysUtils.processEysClick(passwordEditText, imgLoginPassEye);
    }

    @OnClick(R.id.tv_forget_pass)
    public void clickForgetPass(View view) {
        Intent gotoForgetPassIntent = new Intent(getContext(), ForgetPassActivity.class);
        startActivity(gotoForgetPassIntent);
    }

    /**
     * Accepts passwords of 6 to 18 characters inclusive: 5 or 19 characters show the toast and
     * send nothing, while 6 or 18 go through. The user name length is not checked here. onEvent
     * also calls this method with a null view.
     */
    @OnClick(R.id.login_submit)
    public void clickLogin(View view) {
        if (passwordEditText.getText().toString().length() >= 6 && passwordEditText.getText().toString().length() <= 18) {
            // No credentials are sent in this branch; the dialog is built from the image string in
            // the reply, and the login is retried later through onEvent.
            if (isNeedValidatePicCode) {
                getImageCodeController = new ImageCodeController(getContext(), new AbstractVolleyController.IVolleyControllListener<ImageCodeEntity>() {
                    @Override
                    public void notifyVolleyResponse(ImageCodeEntity result) {
                        LoginPicCodeDlg loginPicCodeDlg = new LoginPicCodeDlg(getContext(),
                                result.getData().getCodeImageString());
                        loginPicCodeDlg.show();
                    }
                });
                getImageCodeController.requestServer();

            } else {
                // Shown before the request and dismissed first in the callback, so it covers the
                // whole network round trip.
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                loginController = new LoginController(getContext(), new AbstractVolleyController.IVolleyControllListener<RegisterEntity>() {
                    @Override
                    public void notifyVolleyResponse(RegisterEntity result) {
                        loadingDialog.dismiss();
                        // The login type "0" is saved for every reply, before the result code is
                        // checked.
                        SharePreferenceUtil.saveString("logintype", "0", getContext());
                        processRegistEntity(result);
                        // The stock-option sync is requested only after a successful login (code 0).
                        StockOptionController stockOptionController = new StockOptionController(getActivity(), new AbstractVolleyController.IVolleyControllListener<StockOptionResult>() {
                            @Override
                            public void notifyVolleyResponse(StockOptionResult result) {
                                // Declared outside the loop and overwritten by each lookup.
                                OptionalEntity optionalEntity = null;
                                try {
                                    // The local OptionalEntity table is dropped so the server list
                                    // replaces it, only when the list came back with code "0". A
                                    // failed drop is logged and the sync carries on.
                                    if (result != null && "0".equals(result.getResult().getCode())) db.dropTable(OptionalEntity.class);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                if (result.getResult().getCode().equals("0")) {
                                    if (result.getData() != null) {
                                        // Adds each returned stock code not yet in OptionalEntity,
                                        // copied from the matching StockEntity row. For example,
                                        // with a list A, B, A where both codes exist in
                                        // StockEntity, A and B are saved and the second A finds
                                        // its row and is skipped. A code with no StockEntity row
                                        // adds nothing.
                                        for (int i = 0; i < result.getData().getStockList().size(); i++) {
                                            // The try sits inside the loop, so a database error on
                                            // one code is logged and the remaining codes are still
                                            // processed.
                                            try {
                                                optionalEntity = db.selector(OptionalEntity.class).where("code", "=", result.getData().getStockList().get(i).getStockCode()).findFirst();
                                                if (optionalEntity == null) {
                                                    StockEntity allen = db.selector(StockEntity.class).where("code", "=", result.getData().getStockList().get(i).getStockCode()).findFirst();
                                                    if (allen != null) {
                                                        // The new row takes type, code, name and jc from the
                                                        // StockEntity row.
                                                        db.save(new OptionalEntity(allen.getType(), allen.getCode(), allen.getName(), allen.getJc()));
                                                    }
                                                }
                                            } catch (DbException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                            }
                        });
                        // Failed logins never send this request, so they leave the local
                        // OptionalEntity table untouched.
                        if ("0".equals(result.getResult().getCode())) stockOptionController.requestServer("1", "100", 3);
                    }
                });
                // The request sends the raw field text, while processRegistEntity stores the
                // trimmed user name.
                loginController.requestServer(loginEditText.getText().toString(), passwordEditText.getText().toString());
            }
        } else {
            Toast.makeText(getContext(), "账户密码长度必须为6~18位字符", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both fields must be non-empty for the button to be enabled; whitespace-only text counts as
     * non-empty. It switches the background, text colour and enabled state together.
     */
    public void checkLoginData() {
        if (!TextUtils.isEmpty(loginEditText.getText().toString()) &&
                !TextUtils.isEmpty(passwordEditText.getText().toString())) {
            btnLogin.setBackgroundResource(R.drawable.back_focus_login);
            btnLogin.setTextColor(Color.parseColor("#c43646"));
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.back_login);
            btnLogin.setTextColor(Color.parseColor("#cccccc"));
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Two loading dialogs are used: one while the WeChat client authorizes, and one while the
     * server exchanges the returned code.
     */
    @OnClick(R.id.img_wechat)
    public void clickWechat(View view) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // The callback is registered before WxUtil starts the login, so it is already in place
        // when WXEntryActivity reports the result.
        WXEntryActivity.setWxLoginCallBack(new WXEntryActivity.WxLoginCallBack() {
            @Override
            public void loginSuc(final String loginCode) {
                loadingDialog.dismiss();
                final LoadingDialog loadingDialog1 = new LoadingDialog(getContext());
                loadingDialog1.show();
                wechatLoginController = new WechatLoginController(getContext(), new AbstractVolleyController.IVolleyControllListener<RegisterEntity>() {
                    @Override
                    public void notifyVolleyResponse(RegisterEntity result) {
                        loadingDialog1.dismiss();
                        // The login type "1" is saved for every reply, before the result code is
                        // checked.
                        SharePreferenceUtil.saveString("logintype", "1", getContext());
                        // The reply is handled the same way as in processRegistEntity, except that
                        // the user name is saved as an empty string.
                        if (!"0".equals(result.getResult().getCode())) {
                            Toast.makeText(getContext(), ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()), Toast.LENGTH_LONG).show();
                        }
                        if ("1101".equals(result.getResult().getCode())) {
                            LoginErrorTipDlg loginErrorTipDlg = new LoginErrorTipDlg(getContext());
                            loginErrorTipDlg.show();
                        } else if ("1104".equals(result.getResult().getCode())) {
                            // The flag set here makes the next password submit go through the
                            // picture-code dialog.
                            isNeedValidatePicCode = true;
                        } else if ("0".equals(result.getResult().getCode())) {
                            SharePreferenceUtil.saveString("userId", "" + result.getData().getUserInfo().getUserId(), getContext());
                            // Clearing the stored user name leaves the user name field empty the
                            // next time this fragment is created.
                            SharePreferenceUtil.saveString("username", "", getContext());
                            if (!TextUtils.isEmpty(result.getData().getUserInfo().getNickname())) {
                                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getNickname(), getContext());
                            } else if (!TextUtils.isEmpty(result.getData().getUserInfo().getMobile())) {
                                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getMobile(), getContext());
                            } else {
                                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getName(), getContext());
                            }
                            if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                                SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getMobile(), getContext());

                            } else {
                                SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getName(), getContext());

                            }
                            SharePreferenceUtil.saveString("gender", "" + result.getData().getUserInfo().getGender(), getContext());
                            SharePreferenceUtil.saveString("mobile", "" + result.getData().getUserInfo().getMobile(), getContext());
                            SharePreferenceUtil.saveString("email", "" + result.getData().getUserInfo().getEmail(), getContext());
                            SharePreferenceUtil.saveString("avatar", "" + result.getData().getUserInfo().getAvatar(), getContext());
                            SharePreferenceUtil.saveString("profile", "" + result.getData().getUserInfo().getProfile(), getContext());
                            SharePreferenceUtil.saveString("wechat", "" + result.getData().getUserInfo().getBindStatus().getWechat(), getContext());
                            SharePreferenceUtil.saveString("weibo", "" + result.getData().getUserInfo().getBindStatus().getWeibo(), getContext());
                            SharePreferenceUtil.saveString("qq", "" + result.getData().getUserInfo().getBindStatus().getQq(), getContext());
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            getActivity().finish();
                        }
                    }
                });
                wechatLoginController.requestServer(loginCode);
            }

            // A failed WeChat authorization only closes the dialog; no message is shown.
            @Override
            public void loginErr(String msg) {
                loadingDialog.dismiss();
            }
        });
        new WxUtil(getContext()).login();
    }

    /**
     * Any non-zero code shows the message mapped in ErrorCode. Code 1101 also opens
     * LoginErrorTipDlg, and 1104 arms the picture-code step. Only code 0 stores the profile,
     * announces the login and closes the screen.
     */
    private void processRegistEntity(RegisterEntity result) {
        if (!"0".equals(result.getResult().getCode())) {
            Toast.makeText(getContext(), ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()), Toast.LENGTH_LONG).show();
        }
        if ("1101".equals(result.getResult().getCode())) {
            LoginErrorTipDlg loginErrorTipDlg = new LoginErrorTipDlg(getContext());
            loginErrorTipDlg.show();
        } else if ("1104".equals(result.getResult().getCode())) {
            isNeedValidatePicCode = true;
        } else if ("0".equals(result.getResult().getCode())) {
            SharePreferenceUtil.saveString("userId", "" + result.getData().getUserInfo().getUserId(), getContext());
            SharePreferenceUtil.saveString("username", loginEditText.getText().toString().trim(), getContext());
            // The nickname falls back from nickname to mobile to name. For example, an empty
            // nickname with a set mobile stores the mobile number.
            if (!TextUtils.isEmpty(result.getData().getUserInfo().getNickname())) {
                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getNickname(), getContext());
            } else if (!TextUtils.isEmpty(result.getData().getUserInfo().getMobile())) {
                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getMobile(), getContext());
            } else {
                SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getName(), getContext());
            }
            // When username is empty the mobile number is stored under "name"; otherwise the value
            // of getName is stored.
            if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getMobile(), getContext());

            } else {
                SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getName(), getContext());

            }
            // String concatenation turns a null field into the text "null" before it is stored.
            SharePreferenceUtil.saveString("gender", "" + result.getData().getUserInfo().getGender(), getContext());
            SharePreferenceUtil.saveString("mobile", "" + result.getData().getUserInfo().getMobile(), getContext());
            SharePreferenceUtil.saveString("email", "" + result.getData().getUserInfo().getEmail(), getContext());
            SharePreferenceUtil.saveString("avatar", "" + result.getData().getUserInfo().getAvatar(), getContext());
            SharePreferenceUtil.saveString("profile", "" + result.getData().getUserInfo().getProfile(), getContext());
            SharePreferenceUtil.saveString("wechat", "" + result.getData().getUserInfo().getBindStatus().getWechat(), getContext());
            SharePreferenceUtil.saveString("weibo", "" + result.getData().getUserInfo().getBindStatus().getWeibo(), getContext());
            SharePreferenceUtil.saveString("qq", "" + result.getData().getUserInfo().getBindStatus().getQq(), getContext());
            // The event is posted before the activity finishes, so subscribers learn of the login
            // while this screen is still open.
            EventBus.getDefault().post(new LoginSuccessEvent());
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fired after the picture-code dialog validates: the flag is cleared first so the repeated
     * clickLogin sends the credentials instead of asking for another picture code.
     */
    @Subscribe
    public void onEvent(PicCodeValidateSuccessEvent event) {
        isNeedValidatePicCode = false;
        clickLogin(null);
    }

}
