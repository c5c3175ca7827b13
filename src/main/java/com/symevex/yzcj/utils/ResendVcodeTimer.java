/*
 * Runs a 60-second resend countdown on an optional TextView, ticking once per second. Each tick
 * disables the view and shows the seconds left. On finish the timer re-enables the view, clears
 * the stored phone number and marks itself finished.
 */
package com.symevex.yzcj.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.symevex.yzcj.R;

/**
 * 验证码重新获取倒计时
 */
public class ResendVcodeTimer extends CountDownTimer{

    private TextView tv;
    private boolean bFinished;
    private String phone;

    public boolean bIsVCode;
    public Context context;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTv(TextView tv){
        this.tv = tv;
    }

    public boolean isbFinished() {
        return bFinished;
    }

    private static final long totalTime = 60000;
    private static final long countdownInterval = 1000;

    public ResendVcodeTimer(Context context, boolean isVCode) {
        super(totalTime, countdownInterval);
        bIsVCode = isVCode;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        bFinished = false;
        if(tv != null){
            tv.setEnabled(false);
            tv.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            tv.setBackgroundResource(R.drawable.btn_fram);
            // Integer division drops the fraction, so 59000 ms shows 59秒 and 58999 ms shows 58秒.
            tv.setText("获取验证码(" + millisUntilFinished / 1000 + "秒)");
        }
    }

    @Override
    public void onFinish() {
        bFinished = true;
        // After the countdown ends, getPhone returns an empty string.
        setPhone("");
        if(tv != null){
            tv.setEnabled(true);
            tv.setTextColor(context.getResources().getColor(R.color.color_c43646));
            tv.setBackgroundResource(R.drawable.btn_fram_sel);
            tv.setText("重新获取验证码");
        }
    }
}
