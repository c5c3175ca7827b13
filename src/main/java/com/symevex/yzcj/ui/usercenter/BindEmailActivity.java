/*
 * Shows the email-binding screen by inflating its layout when created; it adds no input handling
 * or requests.
 */
package com.symevex.yzcj.ui.usercenter;

import android.os.Bundle;

import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.BaseActivity;

public class BindEmailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
    }
}
