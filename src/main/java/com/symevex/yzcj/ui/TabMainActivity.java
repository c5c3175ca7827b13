/*
 * Hosts four bottom tabs over one container. Each tab's fragment is added once, tagged with its
 * index, and later switches only hide and show fragments. onCreate binds views with ButterKnife,
 * initialises MobSDK, asks the update server for a newer version, starts TBStockService and opens
 * the first tab through a simulated click. Every onResume refreshes the unread-message badge when
 * a userId is stored. Back must be pressed twice within two seconds to leave, and activity results
 * are passed on to the visible fragment.
 */
package com.symevex.yzcj.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.symevex.base.LibraryBaseFragment;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.service.TBStockService;
import com.symevex.webstock.http.Network;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MessageStatusEntity;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.bean.response.MessageStatusReponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.BootStrapController;
import com.symevex.yzcj.api.controller.GetMessageStatusController;
import com.symevex.yzcj.dialogs.UpgradeDialog;
import com.symevex.yzcj.entity.AppinfoDao;
import com.symevex.yzcj.fragment.StockMainFragment;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.movie.MovieFragment;
import com.symevex.yzcj.ui.news.NewsFragment;
import com.symevex.yzcj.ui.usercenter.UserCenterFragment;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.mob.MobSDK;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

public class TabMainActivity extends BaseActivity {

    /**
     * Tab indices are also positions in tabs and fragment tags ("0" to "3"); the loop in
     * showContent needs them to run consecutively from NEWS to USERCENTER.
     */
    private static final int TAB_WEBSTOCK_NEWS = 0;
    private static final int TAB_WEBSTOCK_MOVIE = 1;
    private static final int TAB_WEBSTOCK_MARKET = 2;
    private static final int TAB_WEBSTOCK_USERCENTER = 3;
    /**
     * The id order must match the index constants, because enableTable selects tabs[i] by those
     * values.
     */
    @BindViews({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    TextView[] tabs;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.img_msg_notification)
    ImageView imgMsgNotification;
    /**
     * Null until the first showContent call; that first call hides any tagged fragments the
     * FragmentManager restored.
     */
    private LibraryBaseFragment currentFragment = null;
    /**
     * Time in milliseconds of the last back press that showed the toast; 0 means none yet.
     */
    private long lastPressedTime;

    public static void open(Context context) {
        context.startActivity(new Intent(context, TabMainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen so the badge tracks the server; with no stored
        // userId, the badge is hidden and no request is sent.
        if(!TextUtils.isEmpty(SharePreferenceUtil.getString("userId",this))) {
            getMessageStatus();
        }else{
            imgMsgNotification.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView so the bound views exist; tabs is used two lines below.
        ButterKnife.bind(this);
        MobSDK.init(this);
        autoQianzhiCheckUpdat();
        startService(new Intent(this, TBStockService.class));
        // Goes through the tab's click listener, the same route as a user tap, instead of calling
        // showContent directly.
        tabs[TAB_WEBSTOCK_NEWS].performClick();
    }


    /**
     * Fetches bootstrap data and stores the response in the static
     * WebStockApplication.bootStrapResponse, where other code can read it.
     */
    public void getCategoryResMgr() {

        BootStrapController.IVolleyControllListener<BootStrapResponse> listener
                = new AbstractVolleyController.IVolleyControllListener<BootStrapResponse>() {
            @Override
            public void notifyVolleyResponse(BootStrapResponse result) {
                Log.i("cc", result.toString());
                WebStockApplication.bootStrapResponse = result;

            }
        };
        BootStrapController controller = new BootStrapController(this, listener);
        controller.requestServer();
    }

    /**
     * Sends the app_save_name meta-data value as wjj, with type "1". UpgradeDialog opens only when
     * the server's code is above the installed versionCode. For example, a server code of 42
     * against versionCode 41 shows the dialog; 41 against 41 does nothing.
     */
    public void autoQianzhiCheckUpdat() {
        try {
            String url = "https://app.update.example:55555/appupdate/servlet/APPPromptUpgradeServlet";
            RequestParams params = new RequestParams(url);
            ApplicationInfo appInfo = x.app().getPackageManager().getApplicationInfo(x.app().getPackageName(), PackageManager.GET_META_DATA);
            String wjj = appInfo.metaData.getString("app_save_name");
            params.addQueryStringParameter("wjj", wjj);
            params.addQueryStringParameter("type", "1");
            new Network().performHttp(new LibraryBaseProgressCallbackImpl<AppinfoDao>() {
                @Override
                public void onSuccess(final AppinfoDao resul) {
                    try {
                        PackageManager pm = x.app().getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(x.app().getPackageName(), 0);
                        if (resul.getCode() > pi.versionCode) {
                            UpgradeDialog upgradeDialog = new UpgradeDialog(TabMainActivity.this, resul);
                            upgradeDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, params);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the clicked view to a tab index, shows that fragment, then highlights the tab; an id
     * outside the four leaves navType at TAB_WEBSTOCK_NEWS.
     */
    public void clickTab(View view) {
        int navType = TAB_WEBSTOCK_NEWS;
        switch (view.getId()) {
            case R.id.tab1:
                navType = TAB_WEBSTOCK_NEWS;
                showContent(TAB_WEBSTOCK_NEWS);
                break;
            case R.id.tab2:
                navType = TAB_WEBSTOCK_MOVIE;
                showContent(TAB_WEBSTOCK_MOVIE);
                break;
            case R.id.tab3:
                navType = TAB_WEBSTOCK_MARKET;
                showContent(TAB_WEBSTOCK_MARKET);
                break;
            case R.id.tab4:
                navType = TAB_WEBSTOCK_USERCENTER;
                showContent(TAB_WEBSTOCK_USERCENTER);
                break;
        }
        enableTable(navType);
    }

    /**
     * Builds a new fragment on every call and returns null for an index outside 0 to 3;
     * showContent calls it only when no fragment with that tag exists yet.
     */
    public LibraryBaseFragment getFragment(int navType) {
        LibraryBaseFragment f = null;
        switch (navType) {
            case TAB_WEBSTOCK_NEWS:
                f = new NewsFragment();
                break;
            case TAB_WEBSTOCK_MOVIE:
                f = new MovieFragment();
                break;
            case TAB_WEBSTOCK_MARKET:
                f = new StockMainFragment();
                break;
            case TAB_WEBSTOCK_USERCENTER:
                f = new UserCenterFragment();
                break;
            default:
                break;
        }
        return f;
    }

    public void showContent(int navType) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag is the index as text, so the market tab looks up "2"; a fragment restored after
        // recreation is reused instead of added a second time.
        LibraryBaseFragment f = (LibraryBaseFragment) fm.findFragmentByTag(navType + "");
        if (f == null) {
            f = getFragment(navType);
        }
        // Nothing happens when the requested tab is already the current one.
        if (currentFragment == null || !currentFragment.equals(f)) {
            // Rebuilds the options menu because the fragment being shown may change its items.
            invalidateOptionsMenu();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            } else {
                // On the first switch there is no currentFragment, but restored tagged fragments
                // may all be visible, so each one except the target is hidden.
                for (int i = TAB_WEBSTOCK_NEWS; i <= TAB_WEBSTOCK_USERCENTER; i++) {
                    Fragment other = fm.findFragmentByTag(i + "");
                    if (other != null && other != f) {
                        ft.hide(other);
                    }
                }
            }
            // A fragment that is already added is only shown, keeping its state; a new one is
            // added to the container under its tag.
            if (f.isAdded()) {
                ft.show(f);
            } else {
                ft.add(R.id.container, f, navType + "");
            }
            // Allows the switch even after onSaveInstanceState, where commit would throw
            // IllegalStateException; the change may then be lost on restore.
            ft.commitAllowingStateLoss();
            currentFragment = f;
        }

    }

    /**
     * Selects only the tab at enableItem and deselects all others.
     */
    private void enableTable(int enableItem) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(enableItem == i);
        }
    }

    @Override
    public void onBackPressed() {
        if (isExit())
            super.onBackPressed();
    }

    /**
     * Example: a first press at 10000 ms stores that time, shows the toast and returns false. A
     * press at 11500 (1500 ms later) returns true and back proceeds. A press at 12500 instead
     * (2500 ms later) restarts the timer and shows the toast again.
     */
    private boolean isExit() {
        boolean rtn = false;
        if (0 != lastPressedTime && (System.currentTimeMillis() - lastPressedTime) <= 2000) {
            rtn = true;
        } else {
            lastPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出云掌财经", Toast.LENGTH_SHORT).show();
        }
        return rtn;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the badge if any returned entry has isNew == 1 and sets it GONE otherwise, whereas
     * onResume uses INVISIBLE for a user who is not logged in.
     */
    public  void getMessageStatus(){
        GetMessageStatusController.IVolleyControllListener<MessageStatusReponse> listener
                = new GetMessageStatusController.IVolleyControllListener<MessageStatusReponse>(){

            @Override
            public void notifyVolleyResponse(MessageStatusReponse result) {
                // A null response leaves the badge as it was.
                if(result == null){
                    return;
                }

                List<MessageStatusEntity> list = result.messageStatusEntities;
                boolean isNewNotificationComing = false;
                // Stops at the first new entry; an empty list leaves the flag false, so the badge
                // is hidden.
                for(MessageStatusEntity messageStatusEntity: list){
                    if(messageStatusEntity.isNew == 1){
                        isNewNotificationComing = true;
                        break;
                    }
                }

                if(isNewNotificationComing){
                    imgMsgNotification.setVisibility(View.VISIBLE);
                }else{
                    imgMsgNotification.setVisibility(View.GONE);
                }
            }
        };
        GetMessageStatusController getMessageStatusController = new GetMessageStatusController(this, listener);
        getMessageStatusController.requestServer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the visible fragment; this depends on currentFragment having been
        // set by showContent.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
