package com.symevex.yzcj.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.UpgradeDialog;
import com.symevex.yzcj.service.LoadService;
import com.symevex.yzcj.ui.setting.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * A newer release on the upgrade servlet brings UpgradeDialog (at start and from Settings); confirming
 * downloads the apk with its notification and starts the installer; the same version gives the toast.
 * Both checks go over https, so they still come through with plain HTTP cut off.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * ShadowDialog keeps dismissed dialogs in its list too, hence the isShowing check. Returns
     * null when no UpgradeDialog is showing.
     */
    static Dialog upgradeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpgradeDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newerReleaseAtStartIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTest.start();
        // The check runs asynchronously, so the test waits for the dialog to appear.
        AppTest.idleUntil(() -> upgradeDialog() != null);
        Dialog dialog = upgradeDialog();
        // The release notes from the server fill update_title.
        assertEquals("1. 行情页面优化\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Pops started-service intents until the LoadService one, skipping services started
        // earlier at app start.
        Intent load;
        do {
            load = shadowOf(app).getNextStartedService();
        } while (!LoadService.class.getName().equals(load.getComponent().getClassName()));

        // Robolectric does not run started services itself. The service is built with the captured
        // intent and given startCommand with flags 0 and start id 1.
        Robolectric.buildService(LoadService.class, load).create().startCommand(0, 1);
        AppTest.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(Environment.getExternalStorageDirectory(), "updateApkFile/yzcj/app-51.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(StandInServer.class.getResourceAsStream("/standin/files/app-51.apk").readAllBytes(), Files.readAllBytes(apk.toPath()));
        // Notification id 100 is expected to be gone once the download has finished and the
        // installer has started.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100));
    }

    @Test
    public void settingsOffersANewerReleaseOnly() throws Exception {
        AppTest.server();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rv_upgrade).performClick();
        AppTest.idleUntil(() -> upgradeDialog() != null);
        upgradeDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel dismisses the dialog, so no UpgradeDialog is showing any more.
        assertNull(upgradeDialog());
        // Lets the work posted by the cancel finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array lets the lambda store the current code so it can be restored in
        // finally.
        int[] release = new int[1];
        StandInServer.seed(d -> release[0] = d.getAsJsonObject("upgrade").get("code").getAsInt());
        // With the release code lowered to 50, the check finds no newer version and shows the
        // up-to-date toast instead of the dialog.
        StandInServer.seed(d -> d.getAsJsonObject("upgrade").addProperty("code", 50));
        try {
            settings.findViewById(R.id.rv_upgrade).performClick();
            AppTest.idleUntil(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(upgradeDialog());
        } finally {
            // Restores the original code so later tests still see a newer release.
            StandInServer.seed(d -> d.getAsJsonObject("upgrade").addProperty("code", release[0]));
        }
    }

    @Test
    public void theChecksGoOverTls() throws Exception {
        AppTest.server();
        AppTest.network(false);
        System.setProperty("https.proxyPort", System.getProperty("standin.port", "18765"));
        try {
            Robolectric.buildActivity(TabMainActivity.class).setup();
            AppTest.idleUntil(() -> upgradeDialog() != null);
            // Dismissing the start dialog means the wait below can only pass on the dialog opened
            // from Settings.
            upgradeDialog().dismiss();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.rv_upgrade).performClick();
            AppTest.idleUntil(() -> upgradeDialog() != null);
        } finally {
            // Restored even when a wait fails, so other tests keep network access.
            AppTest.network(true);
        }
    }

    @Test
    public void unreachableServerEndsTheCheckWithAToast() throws Exception {
        AppTest.server();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppTest.network(false);
        try {
            AppTest.click(settings.findViewById(R.id.rv_upgrade));
            // The check first shows a LoadingDialog. The test waits for it, then for it to close
            // when the request fails.
            AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            Dialog loading = ShadowDialog.getLatestDialog();
            AppTest.idleUntil(() -> !loading.isShowing());
        } finally {
            AppTest.network(true);
        }
        // Both asserts run after the network is restored. The failure toast must be the latest
        // one, and no upgrade dialog is offered.
        assertEquals("检查更新失败！", ShadowToast.getTextOfLatestToast());
        assertNull(upgradeDialog());
    }
}
