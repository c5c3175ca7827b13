/*
 * Screen that binds or unbinds the user's WeChat account, driven by a "wechat" preference holding
 * "0" for unbound or "1" for bound. Tapping the button reads that value. For "0" it registers a
 * WXEntryActivity login callback, starts WeChat login through WxUtil and sends the returned code
 * to the bind controller. For "1" it calls the unbind controller. After a successful server reply
 * either path flips the preference, redraws the button through initWechatStatus and posts
 * BindWechatStatusEvent; any other stored value makes a tap do nothing.
 */
package com.symevex.yzcj.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.UserBindWechatController;
import com.symevex.yzcj.api.controller.UserUnbindThirdPartController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.BindWechatStatusEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.wxapi.WXEntryActivity;
import com.symevex.yzcj.wxapi.WxUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe(绑定其它平台)
 */

public class BindThirdPartActivity extends BaseActivity {

    @BindView(R.id.tv_bind_wechat)
    TextView tvBindChat;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Kept in fields rather than locals, so the latest controller of each kind stays referenced by
     * the activity after the click handler returns.
     */
    private UserUnbindThirdPartController userUnbindThirdPartController;

    private UserBindWechatController userBindWechatController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_third_part);
        ButterKnife.bind(this);
        tvTitle.setText("绑定其他平台");
        initWechatStatus();
    }

    @OnClick(R.id.tv_bind_wechat)
    public void clickWeachtBind(View view) {
        // The preference is re-read on every tap, so a status saved by another screen is picked up
        // without reopening this one.
        String wechatStatus = SharePreferenceUtil.getString("wechat", BindThirdPartActivity.this);
        if ("0".equals(wechatStatus)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The callback is registered before wxUtil.login() below, because the WeChat result
            // comes back through this static WXEntryActivity callback rather than to this
            // activity.
            WXEntryActivity.setWxLoginCallBack(new WXEntryActivity.WxLoginCallBack() {
                @Override
                public void loginErr(String msg) {
                    // On a login error the dialog closes with no message and the stored status
                    // stays unchanged.
                    loadingDialog.dismiss();
                }

                @Override
                public void loginSuc(String wechatCode) {
                    loadingDialog.dismiss();
                    // Shows the raw WeChat code in a toast before it is sent to the server.
                    Toast.makeText(BindThirdPartActivity.this, "返回code = " + wechatCode, Toast.LENGTH_LONG).show();
                    // This new dialog shadows the outer one, which is already dismissed; only the
                    // bind response closes it.
                    final LoadingDialog loadingDialog = new LoadingDialog(BindThirdPartActivity.this);
                    loadingDialog.show();
                    userBindWechatController = new UserBindWechatController(BindThirdPartActivity.this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                        @Override
                        public void notifyVolleyResponse(BaseEntity result) {
                            loadingDialog.dismiss();
                            if ("0".equals(result.getResult().getCode())) {
                                SharePreferenceUtil.saveString("wechat", "1", BindThirdPartActivity.this);
                                initWechatStatus();
                                EventBus.getDefault().post(new BindWechatStatusEvent());
                            } else {
                                // The failure text is looked up in ErrorCode.ERROR_CODE_MAP by the
                                // server code instead of using the server's own message as the
                                // phone bind does.
                                Toast.makeText(BindThirdPartActivity.this, ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    userBindWechatController.requestServer(wechatCode);
                }
            });
            WxUtil wxUtil = new WxUtil(BindThirdPartActivity.this);
            wxUtil.login();
        } else if ("1".equals(wechatStatus)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            userUnbindThirdPartController = new UserUnbindThirdPartController(BindThirdPartActivity.this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    // The dialog closes before the code check so it goes away on both outcomes; a
                    // failed unbind shows no message and leaves the status as it was.
                    loadingDialog.dismiss();
                    if ("0".equals(result.getResult().getCode())) {
                        SharePreferenceUtil.saveString("wechat", "0", BindThirdPartActivity.this);
                        initWechatStatus();
                        EventBus.getDefault().post(new BindWechatStatusEvent());
                    }
                }
            });
            userUnbindThirdPartController.requestServer("1");
        }
    }

    public void initWechatStatus() {
        String wechatStatus = SharePreferenceUtil.getString("wechat", BindThirdPartActivity.this);
        // Only "0" and "1" restyle the button; for null or any other value it keeps whatever the
        // layout or an earlier call set.
        if ("0".equals(wechatStatus)) {
            tvBindChat.setText("绑定");
            tvBindChat.setTextColor(Color.parseColor("#c43646"));
            tvBindChat.setBackgroundResource(R.drawable.back_focus_login);
        } else if ("1".equals(wechatStatus)) {
            tvBindChat.setText("取消");
            tvBindChat.setTextColor(Color.parseColor("#666666"));
            // A fully transparent background makes the bound state show as plain grey text.
            tvBindChat.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        finish();
    }
}
