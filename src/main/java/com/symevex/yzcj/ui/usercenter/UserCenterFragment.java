/*
 * Shows the user center: the hotline number, the login state with avatar, nickname and profile
 * text, and an unread-message marker. A non-empty stored "userId" in SharePreferenceUtil means
 * logged in. refreshUserCenterUi reads it when the view is created and on each login, logout,
 * register or profile-edit event. The collection, message and profile entries open their screen
 * only when it is set, and otherwise open LoginActivity. onResume asks the server for message
 * status when logged in and shows the marker if any entry has isNew equal to 1.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MessageStatusEntity;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.bean.response.MessageStatusReponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetMessageStatusController;
import com.symevex.yzcj.events.EditUserInfoSuccessEvent;
import com.symevex.yzcj.events.LoginSuccessEvent;
import com.symevex.yzcj.events.LogoutEvent;
import com.symevex.yzcj.events.RegisterSuccessEvent;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.ui.setting.SettingActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.utils.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.Subscribe;

public class UserCenterFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.img_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;
    @BindView(R.id.tv_fill_info)
    TextView tvClickFillInfo;
    @BindView(R.id.img_msg_notification)
    ImageView imgMsgNotification;
    @BindView(R.id.img_setting)
    ImageView imgSetting;

    /**
     * Rebuilt on each getMessageStatus call, so the field keeps only the latest one.
     */
    private GetMessageStatusController getMessageStatusController;
    /**
     * Taken from WebStockApplication in onCreateView and used by both the hotline text and
     * clickPhone, so a later change there is not seen until the view is created again.
     */
    private BootStrapResponse bootStrapResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout parameters of the root in the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_usercenter, null);
        ButterKnife.bind(this, view);
        bootStrapResponse = WebStockApplication.bootStrapResponse;

        // Without bootstrap data or a hotline, tvMobile keeps its layout text.
        if (bootStrapResponse != null && bootStrapResponse.customerHotline != null) {
            tvMobile.setText(bootStrapResponse.customerHotline);
        }
        refreshUserCenterUi();
        return view;
    }


    @OnClick(R.id.rv_phone)
    public void clickPhone(View view) {
        // Uses the same null checks as onCreateView, so the tap does nothing without a hotline.
        if (bootStrapResponse == null || bootStrapResponse.customerHotline == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bootStrapResponse.customerHotline));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick(R.id.rv_collection)
    public void clickCollection(View view) {
        //查看我的收藏， 应该先进行判断是否登陆
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getContext()))) {
            Intent gotoCollectionIntent = new Intent(getContext(), CollectionActivity.class);
            startActivity(gotoCollectionIntent);
        } else {
            Intent gotoLoginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(gotoLoginIntent);
        }
    }

    @OnClick(R.id.rv_message)
    public void clickMessage(View view) {
        //查看我的消息， 应该先进行判断是否登陆
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getContext()))) {
            Intent gotoMessageIntent = new Intent(getContext(), MessageActivity.class);
            startActivity(gotoMessageIntent);
        } else {
            Intent gotoLoginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(gotoLoginIntent);
        }
    }


    @OnClick(R.id.rv_fill_userinfo)
    public void clickUserInfo(View view) {
        //完善用户信息，应该先进行判断是否登陆
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getContext()))) {
            Intent gotoUserFillInfoIntent = new Intent(getContext(), UserInfoEditActivity.class);
            startActivity(gotoUserFillInfoIntent);
        } else {
            Intent gotoLoginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(gotoLoginIntent);
        }

    }

    @OnClick(R.id.img_setting)
    public void clickStting(View view) {
        //跳转到设置界面
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * Re-reads the stored userId, avatar, nickname and profile on every call, so it shows whatever
     * the last login, logout or edit saved.
     */
    public void refreshUserCenterUi() {
        //先判断用户是否登陆
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getContext()))) {
            tvUnLogin.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
            tvClickFillInfo.setVisibility(View.VISIBLE);

            // Loads the stored avatar into a circular crop and shows the not-logged-in picture
            // until it arrives.
            Glide.with(getContext()).load(SharePreferenceUtil.getString("avatar", getContext()))
                    .placeholder(R.drawable.pho_nologin)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(imgUserAvatar);
            tvUserName.setText(SharePreferenceUtil.getString("nickname", getContext()));
            // A stored profile that is the literal text "null" is treated like an empty one and
            // shows the fill-in prompt.
            if (!TextUtils.isEmpty(SharePreferenceUtil.getString("profile", getContext())) && !"null".equals(SharePreferenceUtil.getString("profile", getContext()))) {
                tvClickFillInfo.setText(SharePreferenceUtil.getString("profile", getContext()));
                Log.v("sample_user", "当前的简介 = " + SharePreferenceUtil.getString("profile", getContext()));
            } else {
                tvClickFillInfo.setText("点击完善资料");
            }

        } else {
            // When logged out, the avatar is reset to the default picture and only the
            // not-logged-in text is visible.
            Glide.with(getContext()).load(R.drawable.pho_nologin).into(imgUserAvatar);
            tvUnLogin.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            tvClickFillInfo.setVisibility(View.GONE);
        }
    }

    /**
     * All four event handlers just redraw from stored values, so the order in which the events
     * arrive does not change the result.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        refreshUserCenterUi();
    }

    @Subscribe
    public void onEvent(EditUserInfoSuccessEvent editUserInfoEvent) {
        refreshUserCenterUi();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        refreshUserCenterUi();
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        refreshUserCenterUi();
    }


    public void getMessageStatus() {

        getMessageStatusController = new GetMessageStatusController(getContext(), new AbstractVolleyController.IVolleyControllListener<MessageStatusReponse>() {
            @Override
            public void notifyVolleyResponse(MessageStatusReponse result) {
                // A null reply leaves the marker as it was.
                if (result != null) {
                    boolean isNewNotificationComing = false;
                    // Stops at the first entry whose isNew is 1. Any such entry shows the marker,
                    // and none, including an empty list, hides it.
                    for (MessageStatusEntity statusEntity : result.messageStatusEntities) {
                        //判断通知是否有未读消息
                        if (statusEntity.isNew == 1) {
                            isNewNotificationComing = true;
                            break;
                        }
                    }
                    if (isNewNotificationComing) {
                        imgMsgNotification.setVisibility(View.VISIBLE);
                    } else {
                        imgMsgNotification.setVisibility(View.GONE);
                    }
                }
            }
        });
        getMessageStatusController.requestServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the message screen or from login refreshes the
        // marker; a logged-out user never triggers the request.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getContext()))) {
            getMessageStatus();
        } else {
            imgMsgNotification.setVisibility(View.GONE);
        }
    }
}
