/*
 * Shows and edits the signed-in user's profile. onCreate binds views, picks whether the mobile row
 * is visible from the stored login type, then calls getUserInfo, which fetches the profile, copies
 * each value into SharePreferenceUtil and fills the views from those stored strings in
 * setViewData. Clicks open the editor screens for nickname, summary, password, phone and
 * third-party binding, and the avatar row opens selectPhotoDialog, whose results come back through
 * onActivityResult. EventBus events from other screens trigger a reload or, after a password
 * change, a logout that clears the stored profile and opens the login screen.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.LogoutController;
import com.symevex.yzcj.api.controller.UserInfoController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.SelectPhotoDialog;
import com.symevex.yzcj.events.BindWechatStatusEvent;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.events.EditUserInfoSuccessEvent;
import com.symevex.yzcj.events.LogoutEvent;
import com.symevex.yzcj.events.ModifyPwdSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.utils.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类作用描述	 个人资料修改
 */
public class UserInfoEditActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.img_useravatar)
    ImageView avatarImg;

    @BindView(R.id.rv_user_avatar)
    RelativeLayout rvUserAvatar;

    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;

    @BindView(R.id.tv_name_content)
    TextView tvNameContent;

    @BindView(R.id.tv_summary_content)
    TextView tvSummaryontent;

    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;

    @BindView(R.id.tv_thirdpart_content)
    TextView tvThirdPartyContent;

    /**
     * Row for the mobile number; onCreate shows or hides it from the stored logintype.
     */
    @BindView(R.id.lv_mobile)
    View lvPhoneOperation;

    private RegisterEntity.DataEntity.UserInfoEntity userInfo;
    /**
     * Created once in onCreate and reused for every avatar change; onActivityResult relies on it
     * being set.
     */
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * Holds the most recent loading dialog; each getUserInfo call replaces it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit);
        ButterKnife.bind(this);

        selectPhotoDialog = new SelectPhotoDialog(this);

        // 按登录类型显示或隐藏手机号一栏
        if ("0".equals(SharePreferenceUtil.getString("logintype", this))){
            lvPhoneOperation.setVisibility(View.VISIBLE);
        }else if ("1".equals(SharePreferenceUtil.getString("logintype", this))){
            lvPhoneOperation.setVisibility(View.GONE);
        }
        // Runs last because setViewData, reached from its callback, writes into the views bound
        // above.
        getUserInfo();
    }


    private void getUserInfo() {
        // The callback dismisses this final local copy, so if a later call replaces loadingDialog
        // before this response arrives, this call still closes the dialog it opened.
        final LoadingDialog dialog = loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        UserInfoController userInfoController = new UserInfoController(this, new AbstractVolleyController.IVolleyControllListener<RegisterEntity>() {
            @Override
            public void notifyVolleyResponse(RegisterEntity result) {
                dialog.dismiss();
                // A response without data shows its message and leaves stored values and views as
                // they were. Otherwise each value is prefixed with "" to make a string, so a null
                // getter result is stored as the text "null"; mobile alone is null-checked and
                // trimmed, so it is stored as "" or the trimmed number.
                if (result.getData() != null) {
                    //            用户id
                    SharePreferenceUtil.saveString("userId", "" + result.getData().getUserInfo().getUserId(), getApplicationContext());
                    //            用户名
                    SharePreferenceUtil.saveString("username", "" + result.getData().getUserInfo().getUsername(), getApplicationContext());
                    //            昵称
                    SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getNickname(), getApplicationContext());
                    //            姓名
                    SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getName(), getApplicationContext());
                    //            性别
                    SharePreferenceUtil.saveString("gender", "" + result.getData().getUserInfo().getGender(), getApplicationContext());
                    //            手机号
                    SharePreferenceUtil.saveString("mobile", "" + (result.getData().getUserInfo().getMobile() == null ? "" : result.getData().getUserInfo().getMobile().trim()), getApplicationContext());
                    //            邮箱
                    SharePreferenceUtil.saveString("email", "" + result.getData().getUserInfo().getEmail(), getApplicationContext());
                    //            头像
                    SharePreferenceUtil.saveString("avatar", "" + result.getData().getUserInfo().getAvatar(), getApplicationContext());
                    //            简介
                    SharePreferenceUtil.saveString("profile", "" + result.getData().getUserInfo().getProfile(), getApplicationContext());
                    //            微信
                    SharePreferenceUtil.saveString("wechat", "" + result.getData().getUserInfo().getBindStatus().getWechat(), getApplicationContext());
                    //           微博
                    SharePreferenceUtil.saveString("weibo", "" + result.getData().getUserInfo().getBindStatus().getWeibo(), getApplicationContext());
                    //           qq
                    SharePreferenceUtil.saveString("qq", "" + result.getData().getUserInfo().getBindStatus().getQq(), getApplicationContext());

                    // Views are filled only after every key is saved, because setViewData reads
                    // back from SharePreferenceUtil rather than from result.
                    setViewData();
                    // Tells other subscribers that the stored profile has just been refreshed.
                    EventBus.getDefault().post(new EditUserInfoSuccessEvent());
                } else {
                    SysUtils.showToast(UserInfoEditActivity.this,result.getResult().getMsg());
                }
            }
        });
        userInfoController.requestServer();
    }


    /**
     * Reads only stored strings, so it shows whatever the last successful getUserInfo saved.
     */
    private void setViewData() {

        // Loads the stored avatar, shows pho_nologin until it is ready, and crops it to a circle.
        Glide.with(this)
                .load(SharePreferenceUtil.getString("avatar", getApplicationContext()))
                .placeholder(R.drawable.pho_nologin)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(avatarImg);
        tvNameContent.setText(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("nickname", getApplicationContext()), "请设置昵称"));
        tvSummaryontent.setText(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("profile", getApplicationContext()), "请设置简介"));
        // With no stored mobile the unbound placeholder text is shown; otherwise the number goes
        // through SysUtils.getHiddenPhone before display.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString("mobile", getApplicationContext()))) {
            tvPhoneContent.setText(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("mobile", getApplicationContext()), "未绑定"));
        } else {
            tvPhoneContent.setText(SysUtils.getHiddenPhone(SharePreferenceUtil.getString("mobile", getApplicationContext())));
        }
        // Only the exact string "1" for wechat counts as bound; "0", "null" or "" all show the
        // unbound text.
        if (SharePreferenceUtil.getString("wechat", getApplicationContext()).equals("1")) {
            tvThirdPartyContent.setText(SysUtils.formatDefaultVaue("", "已绑定"));
        } else {
            tvThirdPartyContent.setText(SysUtils.formatDefaultVaue("", "未绑定"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 绑定手机号
     */
    @OnClick(R.id.bindphoneLayout)
    void bindPhone() {
        // A stored number opens the tip screen for changing it; an empty one opens the screen for
        // binding a new number.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("mobile", this))) {
            startActivity(new Intent(this, ModifyBindPhoneTipActivity.class));
        } else {
            startActivity(new Intent(this, BindPhoneActivity.class));
        }
    }

    /**
     * 头像修改
     */
    @OnClick(R.id.rv_user_avatar)
    public void selectPhoto(View v) {
        selectPhotoDialog.show();
    }


    /**
     * 昵称
     */
    @OnClick(R.id.tv_name_content)
    void clickNickName() {
        // The current nickname is passed along so the editor opens with it filled in.
        String nickname = SharePreferenceUtil.getString("nickname", this);
        UserNickNameActivity.startNickNameActivity(this, nickname);
    }

    /**
     * 个人简介
     */
    @OnClick(R.id.tv_summary_content)
    void clickSummary() {
        String profile = SharePreferenceUtil.getString("profile", this);
        UserProfileActivity.startProfileActivity(this, profile);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.tv_password_content)
    void clickPassword() {
        PassWordEditActivity.startPassWordEditActivity(this);
    }

    /**
     * 结果返回
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; for any other result the request code picks the step, and
        // super is called in every case.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Codes 0 and 3 take the image Uri from data and hand it to startPhotoZoom.
                case 0:
                    selectPhotoDialog.startPhotoZoom(data.getData());
                    break;
                case 1:
                    // 判断存储卡是否可以用，可用进行存储
                    if (SysUtils.hasSdcard()) {
                        // Code 1 reads the image from selectPhotoDialog.getAvatarFile rather than
                        // from data.
                        selectPhotoDialog.startPhotoZoom(Uri.fromFile(selectPhotoDialog.getAvatarFile()));
                    } else {
                        SysUtils.showToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 2:
                    // Code 2 passes the returned Intent and avatarImg to setImageToView, skipping
                    // the call when no Intent came back.
                    if (data != null) {
                        selectPhotoDialog.setImageToView(data, avatarImg);
                    }
                    break;
                case 3:
                    selectPhotoDialog.startPhotoZoom(data.getData());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_thirdpart_content)
    public void clickBind(View view) {

        // After binding, a BindWechatStatusEvent reloads the profile so the wechat status text is
        // updated.
        Intent gotoBindIntent = new Intent(this, BindThirdPartActivity.class);
        startActivity(gotoBindIntent);
    }

    @Subscribe
    public void onEvent(EditUserInfoEvent editUserInfoEvent){
        getUserInfo();
    }

    @Subscribe
    public void onEvent(BindWechatStatusEvent event){
        getUserInfo();
    }

    @Subscribe
    public void onEvent(ModifyPwdSuccessEvent event){
        // Ends the server session after a password change; only result code "0" clears local
        // state, and any other code leaves the user on this screen.
        LogoutController logoutController = new LogoutController(this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
            @Override
            public void notifyVolleyResponse(BaseEntity result) {
                if ("0".equals(result.getResult().getCode())) {
                    // Every key written by getUserInfo, plus YunZhang-Token, is reset to "" so
                    // later reads see a signed-out user.
                    SharePreferenceUtil.saveString("userId", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("username", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("nickname", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("name", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("gender", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("mobile", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("email", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("avatar", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("profile", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("wechat", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("weibo", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("qq", "", UserInfoEditActivity.this);
                    SharePreferenceUtil.saveString("YunZhang-Token", "", UserInfoEditActivity.this);
                    // LogoutEvent is posted before the login screen opens and this screen
                    // finishes, so other subscribers can react to the sign-out.
                    EventBus.getDefault().post(new LogoutEvent());
                    Intent gotoLoginIntent = new Intent(UserInfoEditActivity.this, LoginActivity.class);
                    startActivity(gotoLoginIntent);
                    finish();
                }
            }
        });
        logoutController.requestServer();
    }
}
