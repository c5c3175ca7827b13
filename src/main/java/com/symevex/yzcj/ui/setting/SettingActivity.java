/*
 * The settings screen shows the cache size, and it shows the logout row only while a user id is
 * stored. It also handles logout, update check, about, cache cleaning and back. Logout asks for
 * confirmation, then sends a server request. On result code "0" it drops the stored OptionalEntity
 * table, blanks the saved profile keys, posts a LogoutEvent and closes the screen. The update
 * check sends the app's manifest meta-data to an update service and compares the returned code
 * with the installed versionCode. The logout and update flows share one loadingDialog field.
 */
package com.symevex.yzcj.ui.setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.dao.DaoImpl;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.LogoutController;
import com.symevex.yzcj.api.controller.VersionController;
import com.symevex.yzcj.dialogs.ConfirmLogoutDlg;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.UpgradeDialog;
import com.symevex.yzcj.entity.AppinfoDao;
import com.symevex.yzcj.events.LogoutEvent;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.DataCleanManager;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingActivity extends BaseActivity {

    /**
     * The views are filled in by SettingActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache)
    TextView tvCacheCounter;
    /**
     * Its visibility is set once in onCreate from whether a user id is stored.
     */
    @BindView(R.id.lv_logout)
    LinearLayout lvLoinout;

    private BootStrapResponse bootStrapResponse;
    private LogoutController logoutController = null;
    private VersionController versionController = null;
    /**
     * Replaced with a new dialog each time a logout or update check starts; whichever flow ran
     * last owns it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Obtained in onCreate and used only by the logout callback to drop the OptionalEntity table.
     */
    DbManager db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        db = DaoImpl.getDaoImpl(SettingActivity.this);
        // Must follow setContentView so that the bound ids exist in the window.
        ButterKnife.bind(this);
        bootStrapResponse = WebStockApplication.bootStrapResponse;

        tvTitle.setText("设置");
        // If the size cannot be computed, the exception is swallowed and the text view keeps its
        // layout value.
        try {
            tvCacheCounter.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {

        }
        // An absent or empty "userId" hides the logout row; logout below writes "" to this key, so
        // a logged-out user gets the hidden row.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", SettingActivity.this))) {
            lvLoinout.setVisibility(View.VISIBLE);
        } else {
            lvLoinout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.rv_logout)
    public void clickLogout(View view) {
        // Nothing happens until the user confirms; cancelLogout is empty, so cancelling just
        // closes the dialog.
        ConfirmLogoutDlg confirmLogoutDlg = new ConfirmLogoutDlg(this);
        confirmLogoutDlg.setLogoutDlgListener(new ConfirmLogoutDlg.IOnLogoutDlgListener() {
            @Override
            public void confirmLogout() {
                loadingDialog = new LoadingDialog(SettingActivity.this);
                loadingDialog.show();
                logoutController = new LogoutController(SettingActivity.this, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                    @Override
                    public void notifyVolleyResponse(BaseEntity result) {
                        loadingDialog.dismiss();
                        // Only result code "0" counts as success; any other code dismisses the
                        // loading dialog and leaves the screen and stored data unchanged.
                        if ("0".equals(result.getResult().getCode())) {
                            try {
                                // A failure here is only printed, and the logout still goes on to
                                // clear preferences and finish.
                                db.dropTable(OptionalEntity.class);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            // Keys are overwritten with "" rather than removed; every emptiness
                            // check on "userId" then treats the user as logged out.
                            SharePreferenceUtil.saveString("userId", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("nickname", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("name", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("gender", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("mobile", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("avatar", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("profile", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("wechat", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("weibo", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("qq", "", SettingActivity.this);
                            SharePreferenceUtil.saveString("YunZhang-Token", "", SettingActivity.this);
                            // The event is posted before finish so other screens can react to the
                            // logout.
                            EventBus.getDefault().post(new LogoutEvent());
                            finish();
                        }
                    }
                });
                // The request is sent only after the controller and its callback exist, so the
                // response always finds loadingDialog set.
                logoutController.requestServer();
            }

            @Override
            public void cancelLogout() {

            }
        });
        confirmLogoutDlg.show();
    }

    @OnClick(R.id.rv_upgrade)
    public void clickUpgrade(View view) {

        try {
            String url = "https://app.example:55555/appupdate/servlet/APPPromptUpgradeServlet";
            RequestParams params = new RequestParams(url);
            // The "app_save_name" value from the manifest meta-data is sent as the "wjj"
            // parameter, with "type" fixed at "1".
            ApplicationInfo appInfo = x.app().getPackageManager().getApplicationInfo(x.app().getPackageName(), PackageManager.GET_META_DATA);
            String wjj = appInfo.metaData.getString("app_save_name");
            params.addQueryStringParameter("wjj", wjj);
            params.addQueryStringParameter("type", "1");
            new Network().performHttp(new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
                @Override
                public void onStarted() {
                    // The loading dialog is created here, when the request starts, not when the
                    // button is tapped.
                    loadingDialog = new LoadingDialog(SettingActivity.this);
                    loadingDialog.show();
                }

                @Override
                public void onSuccess(AppinfoDao result) {
                    try {
                        loadingDialog.dismiss();

                        PackageManager manager = x.app().getPackageManager();
                        PackageInfo info = manager.getPackageInfo(x.app().getPackageName(), 0);
                        int curCode = info.versionCode;
                        // The server's code is compared with the installed versionCode: for
                        // example, 12 against 11 opens the upgrade dialog, while 11 or lower shows
                        // the "already latest" toast.
                        if (result.getCode() > curCode) {
                            UpgradeDialog upgradeDialog = new UpgradeDialog(SettingActivity.this, result);
                            upgradeDialog.show();
                        } else {
                            Toast.makeText(SettingActivity.this, "已是最新版本！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // Guards against the case where no dialog was created, since this field is set
                    // only in onStarted.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(SettingActivity.this, "检查更新失败！", Toast.LENGTH_SHORT).show();
                }
            }, params);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.lv_about)
    public void clickAbout(View view) {
        Intent gotoAboutIntent = new Intent(this, AboutUsActivity.class);
        startActivity(gotoAboutIntent);
    }

    @OnClick(R.id.lv_clean_counter)
    public void clickCleanCache(View view) {
        // The cache is cleared first and then measured again, so the counter shows what is left
        // after clearing.
        DataCleanManager.clearAllCache(this);
        try {
            tvCacheCounter.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.iv_back)
    public void clickBackView(View view) {
        this.finish();
    }


    /**
     * Returns the installed versionName, or "" if the package lookup throws.
     */
    public String getManifestVersion() {
        String versionName = "";
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            return versionName;
        }
        return versionName;
    }


}
