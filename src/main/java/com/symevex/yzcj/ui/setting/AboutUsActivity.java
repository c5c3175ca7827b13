package com.symevex.yzcj.ui.setting;

import android.os.Bundle;

import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.WebViewActivity;

/**
 * 关于我们：显示启动接口给出的 aboutUs 页面
 */
public class AboutUsActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen goes on only once bootstrap is loaded, so it is set by now.
        getIntent().putExtra("title", "关于我们").putExtra("content", WebStockApplication.bootStrapResponse.aboutUs);
        super.onCreate(savedInstanceState);
    }
}
