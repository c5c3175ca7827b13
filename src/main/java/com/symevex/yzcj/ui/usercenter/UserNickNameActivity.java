/*
 * Lets the user change the nickname. startNickNameActivity opens this screen with the current
 * nickname in the Intent extra "nickname", onCreate puts that text in the editor and shows the
 * right-hand action, and tapping it sends the edited text through UserUpdateNicknameController.
 * When the controller calls back, the screen posts EditUserInfoEvent so the profile screen
 * reloads, then closes.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.UserUpdateNicknameController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 昵称界面
 */

public class UserNickNameActivity extends BaseActivity {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTtitle;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nick_name);
        ButterKnife.bind(this);
        tvTtitle.setText("昵称");
        String nickname = getIntent().getStringExtra("nickname");
        etNickname.setText(nickname);
        tvRight.setVisibility(View.VISIBLE);
    }


    /**
     * 完成
     */
    @OnClick(R.id.tv_right)
    void save() {
        String nickName = etNickname.getText().toString();
        // Only the trimmed text is tested, but the untrimmed text is sent: "  " is rejected with a
        // prompt, while " Ann " is sent with its spaces.
        if (TextUtils.isEmpty(nickName.trim())) {
            SysUtils.showToast(this, "请填写昵称");
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            UserUpdateNicknameController controller = new UserUpdateNicknameController(this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    // Whatever result holds, this callback dismisses the dialog, reports success,
                    // posts the reload event and closes the screen.
                    loadingDialog.dismiss();
                    SysUtils.showToast(UserNickNameActivity.this, "设置成功");
                    EventBus.getDefault().post(new EditUserInfoEvent());
                    finish();
                }
            });
            controller.requestServer(nickName);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }


    /**
     * A null nickname adds a null extra, and setText(null) leaves the editor empty.
     */
    public static void startNickNameActivity(Context context, String nickname) {
        Intent intent = new Intent(context, UserNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }
}
