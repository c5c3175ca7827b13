/*
 * Supplies shared behaviour for the app's activities. On creation it tints the status bar,
 * registers with the default EventBus when the subclass implements IEventBus, and configures
 * StatService. onDestroy undoes that registration and unsubscribes every RxJava subscription
 * collected through addSubscription or getCompositeSubscription. Subclasses also get a lazily
 * created, reused ProgressDialog, Up-button handling that finishes the activity, and static
 * status-bar tint helpers. processRegistEntity copies a registration response's user fields into
 * SharePreferenceUtil storage.
 */
package com.symevex.yzcj.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, so a log tag from a TabMainActivity instance reads
     * "TabMainActivity", not "BaseActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Null until the first showProgress call, then reused for every later call; dismissProgress
     * allows for the null case.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on first use by either accessor and stays null if nothing was ever added, which is
     * why onDestroy checks it before unsubscribing.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so every subclass gets the default tint before it sets
        // its own content view.
        initSystemBar(this);

        // Registration is opt-in through the marker interface; EventBus register throws for a
        // class that declares no @Subscribe methods, so only implementing subclasses are
        // registered.
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
        stat();
    }

    /**
     * Turns StatService debug output off and sets its log sending to the APP_START strategy; the
     * numeric and boolean arguments are passed as given.
     */
    private void stat() {
        StatService.setDebugOn(false);
        StatService.setOn(this, 1);
        StatService.setSendLogStrategy(this,
                SendStrategyEnum.APP_START, 1, false);
    }

    @Override
    protected void onDestroy() {
        // Uses the same instanceof test as onCreate, so only instances that were registered get
        // unregistered.
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        // Unsubscribing the composite cancels everything added to it; in RxJava 1, a subscription
        // added to it afterwards is unsubscribed at once.
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home (Up) item finishes this activity instead of navigating to a parent;
        // every other item goes to the superclass.
        boolean rtn = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                rtn = true;
                break;
            default:
                rtn = super.onOptionsItemSelected(item);
                break;
        }
        return rtn;
    }

    /**
     * Both this and addSubscription create the composite when it is missing, so either may be
     * called first and both use the same instance.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    public void addSubscription(Subscription s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    public void showProgress(boolean canceld) {
        showProgress(R.string.loading);
        // Cancelable is set after show; passing false stops a back press from closing the dialog.
        progressDialog.setCancelable(canceld);
    }

    public void showProgress() {
        showProgress(R.string.loading);
    }

    public void showProgress(int resId) {
        showProgress(getString(resId));
    }

    /**
     * One dialog per activity: a call made while it is already showing only replaces the message
     * text.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On API 19 and up, the status bar is made translucent so the tint view added by
     * SystemBarTintManager shows through; below 19 only the tint calls run.
     */
    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.color_c43646);
    }

    /**
     * Same steps as initSystemBar, but uses the color_000000 resource as the tint.
     */
    public static void initSystemBlackBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.color_000000);
    }


    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes. setAttributes is what
     * applies the change to the window. The flag exists only from API 19, so callers check SDK_INT
     * first.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window winds = activity.getWindow();
        WindowManager.LayoutParams winParams = winds.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        winds.setAttributes(winParams);
    }

    /**
     * 保存注册返回的用户信息
     *
     * @param result
     */
    public void processRegistEntity(RegisterEntity result) {


        // Success means a result code of exactly "0"; putting the constant first makes a null code
        // give false.
        boolean res = ("0").equals(result.getResult().getCode());
        try {
            // Writes only when the call succeeded and a userId is already stored; otherwise
            // preferences are left unchanged. An exception from any null nested object is caught
            // below, and keys written before it stay saved.
            if (res && !TextUtils.isEmpty(SharePreferenceUtil.getString("userId", this))) {
                SharePreferenceUtil.saveString("userId", "" + result.getData().getUserInfo().getUserId(), this);
                // The username key falls back to the mobile number when the username is empty.
                if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                    SharePreferenceUtil.saveString("username", "" + result.getData().getUserInfo().getMobile(), this);
                } else {
                    SharePreferenceUtil.saveString("username", "" + result.getData().getUserInfo().getUsername(), this);
                }

                // Nickname priority is nickname, then mobile, then name; for example, with
                // nickname and mobile both empty and name "A", "A" is stored.
                if (!TextUtils.isEmpty(result.getData().getUserInfo().getNickname())) {
                    SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getNickname(), this);
                } else if (!TextUtils.isEmpty(result.getData().getUserInfo().getMobile())) {
                    SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getMobile(), this);
                } else {
                    SharePreferenceUtil.saveString("nickname", "" + result.getData().getUserInfo().getName(), this);
                }

                // This choice tests the username, not the name: an empty username stores the
                // mobile number under "name", otherwise getName is stored.
                if (TextUtils.isEmpty(result.getData().getUserInfo().getUsername())) {
                    SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getMobile(), this);
                } else {
                    SharePreferenceUtil.saveString("name", "" + result.getData().getUserInfo().getName(), this);
                }

                // Each value is concatenated with "", so a null becomes the text "null" and
                // numbers become text; every key therefore holds a string.
                SharePreferenceUtil.saveString("gender", "" + result.getData().getUserInfo().getGender(), this);
                SharePreferenceUtil.saveString("mobile", "" + result.getData().getUserInfo().getMobile(), this);
                SharePreferenceUtil.saveString("email", "" + result.getData().getUserInfo().getEmail(), this);
                SharePreferenceUtil.saveString("avatar", "" + result.getData().getUserInfo().getAvatar(), this);
                SharePreferenceUtil.saveString("profile", "" + result.getData().getUserInfo().getProfile(), this);
                // getBindStatus returning null throws here; the exception is caught, and the keys
                // written above are kept.
                SharePreferenceUtil.saveString("wechat", "" + result.getData().getUserInfo().getBindStatus().getWechat(), this);
                SharePreferenceUtil.saveString("weibo", "" + result.getData().getUserInfo().getBindStatus().getWeibo(), this);
                SharePreferenceUtil.saveString("qq", "" + result.getData().getUserInfo().getBindStatus().getQq(), this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
