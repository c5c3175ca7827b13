/*
 * Shows a bind-phone tip screen with a fixed title. When preferences hold a non-empty mobile
 * value, it shows that number masked by SysUtils.getHiddenPhone. Tapping next opens
 * CheckPassWordActivity. The screen closes on back or when an EditUserInfoEvent is posted.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.greenrobot.eventbus.Subscribe;

public class ModifyBindPhoneTipActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_tip);
        ButterKnife.bind(this);
        tvTitle.setText("绑定手机号");
        // The stored value is read twice, once for the check and once for display; when it is
        // empty the bind-phone text keeps its layout default.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("mobile", this))) {
            tvBindPhone.setText("已绑定手机号: " + SysUtils.getHiddenPhone(SharePreferenceUtil.getString("mobile", this)));
        }
    }

    @OnClick(R.id.tv_bind_phone_next)
    public void clickBindPhoneNext(View view) {
        Intent gotoBindPhoneIntent = new Intent(ModifyBindPhoneTipActivity.this, CheckPassWordActivity.class);
        startActivity(gotoBindPhoneIntent);
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        finish();
    }

    /**
     * Any posted EditUserInfoEvent closes this screen, whatever the event carries.
     */
    @Subscribe
    public void onEvent(EditUserInfoEvent editUserInfoEvent) {
        finish();
    }
}
