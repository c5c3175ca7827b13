/*
 * Starts the app, writes a 3 KB file into the cache directory, then reaches the settings screen
 * from the user tab's gear and checks the cache label, the clean button and the about page. Each
 * screen is obtained through AppTest.follow on the screen before it, so the clicks must stay in
 * this order.
 */
package com.symevex.yzcj.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.TabMainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings from the user centre's gear: the cache size and its cleaning, and the about page bootstrap
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void cacheSizeCleanAndAbout() throws Exception {
        TabMainActivity main = AppTest.start();
        // Creating a 3 * 1024 = 3072-byte file makes the cache non-empty, so the label has to show
        // a measured size rather than the empty value.
        File junk = new File(main.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024]);
        }
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.img_setting));
        SettingActivity settings = AppTest.follow(main);
        TextView cache = settings.findViewById(R.id.tv_cache);
        // The pattern wants digits and dots followed by KB or MB: a label such as 3.0KB passes,
        // while 0K or a bare number fails.
        assertTrue(cache.getText().toString(), cache.getText().toString().matches("[0-9.]+(KB|MB)"));

        AppTest.click(settings.findViewById(R.id.lv_clean_counter));
        // After cleaning, the label reads 0K, a different form from the KB/MB sizes, and the junk
        // file must also be gone from disk.
        assertEquals("0K", cache.getText().toString());
        assertFalse(junk.exists());

        AppTest.click(settings.findViewById(R.id.lv_about));
        AboutUsActivity about = AppTest.follow(settings);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the last address the WebView was asked to load, which must be the
        // about-us page.
        assertEquals("http://service.example/page/aboutUs", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
