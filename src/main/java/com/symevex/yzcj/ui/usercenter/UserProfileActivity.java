/*
 * Shows the user's profile text in an editable field, prefilled from the "profile" intent extra,
 * and saves edits to the server. The save handler shows a loading dialog and sends the text
 * through UserUpdateProfileController. When the response arrives it dismisses the dialog, posts an
 * EditUserInfoEvent to the default EventBus and closes the screen.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.UserUpdateProfileController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

public class UserProfileActivity extends BaseActivity {

    @BindView(R.id.et_profile)
    EditText etProfile;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        tvTitle.setText("简介");
        // When the extra is absent this is null, and setText(null) leaves the field empty.
        String profile = getIntent().getStringExtra("profile");
        etProfile.setText(profile);
        // Reveals the right-hand title text, which save() is bound to.
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_right)
    void save() {
        String profile = etProfile.getText().toString();
        // Whitespace-only input is rejected: "   " trims to empty and only shows a toast.
        // Otherwise the untrimmed text is sent as typed.
        if (TextUtils.isEmpty(profile.trim())) {
            SysUtils.showToast(this, "请填写简介");
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The callback never reads result, so every delivery of it is handled as a successful
            // save.
            UserUpdateProfileController controller = new UserUpdateProfileController(this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    loadingDialog.dismiss();
                    SysUtils.showToast(UserProfileActivity.this, "设置成功");
                    EventBus.getDefault().post(new EditUserInfoEvent());
                    UserProfileActivity.this.finish();
                }
            });

            controller.requestServer(profile);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }


    /**
     * The extra key must match the "profile" key read in onCreate.
     */
    public static void startProfileActivity(Context context, String profile) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("profile", profile);
        context.startActivity(intent);
    }

}
