/*
 * Application subclass that installs multidex, initializes xUtils and two fixed thread pools,
 * imports a local database when the stored version is behind, then reads a DEBUG metadata flag.
 * Its static helpers keep strings, ints, booleans and a token in SharedPreferences through xUtils'
 * application context. They therefore work only after onCreate has called x.Ext.init.
 */
package com.symevex.yzcj.hu.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import com.symevex.app.StockApp;
import com.symevex.dao.DaoImpl;
import com.symevex.interf.IDaoInit;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.utils.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.x;

public class WebStockApplication extends MultiDexApplication implements IDaoInit {

    public static Context context;
    public static ExecutorService poolstock = null;
    public static ExecutorService poolhttp = null;

    public static int DaoVersion = 5;
    public static String value724 = "";

    public static BootStrapResponse bootStrapResponse = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install belongs in attachBaseContext so that classes from secondary dex files
        // can load before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any x.app() call, which the static helpers below and
        // YZCJHttp.initRequestParams rely on.
        x.Ext.init(this);
        x.Ext.setDebug(false);
        // Each pool has three worker threads; both are static and are recreated on every onCreate.
        poolstock = Executors.newFixedThreadPool(3);
        poolhttp = Executors.newFixedThreadPool(3);
        // The database check runs synchronously during startup, before the metadata flag is read.
        WebStockApplication.this.DaoInit();
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails or there is no meta-data, L.mAddLog keeps its existing
        // value.
        if (appInfo != null && appInfo.metaData != null) {
            // getBoolean returns false when the DEBUG key is absent.
            L.mAddLog = (appInfo.metaData.getBoolean("DEBUG"));//读取DEBUG元数据
        }
    }

    @Override
    public void DaoInit() {
        // Imports only when the stored version is below DaoVersion (5): a stored 4 triggers an
        // import, while 5 or more skips it. Raising DaoVersion makes installs with a lower stored
        // value import again.
        if (StockApp.getStockTB(getApplicationContext()) < DaoVersion) {//数据库版本号
            Log.w("cc", "导入本地数据库");
            DaoImpl dao = new DaoImpl();
            dao.imporDatabase(WebStockApplication.this.getApplicationContext());
        } else {
            Log.w("cc", "本地数据库已导入");
        }

    }

    /**
     * 保存获取的字符串key
     */
    public static void saveKeyString(String key, String value) {
        // The key is used both as the preferences file name and as the entry name, so each key
        // lives in its own file; commit writes synchronously.
        SharedPreferences.Editor editor = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getKeyString(String key) {
        SharedPreferences preferences = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE);
        // Returns "" when the key has never been saved.
        String value = preferences.getString(key, "");
        return value;
    }

    /**
     * 保存整数值
     */
    public static void saveKeyint(String key, int value) {
        SharedPreferences.Editor editor = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getKeyint(String key) {
        SharedPreferences preferences = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE);
        // Returns 0 when the key has never been saved.
        int value = preferences.getInt(key, 0);
        return value;
    }

    /**
     * 保存布尔值
     */
    public static void saveKeyBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getKeyBoolean(String key) {
        SharedPreferences preferences = x.app().getApplicationContext().getSharedPreferences(key, MODE_PRIVATE);
        // Returns false when the key has never been saved.
        boolean value = preferences.getBoolean(key, false);
        return value;
    }

    public static void tShow(String title) {
        Toast.makeText(x.app().getApplicationContext(), title, Toast.LENGTH_LONG).show();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 保存token
     */
    public static void saveToken(String token) {
        // The token uses the fixed name "YunZhang-Token" for both its file and its entry.
        SharedPreferences.Editor editor = x.app().getApplicationContext().getSharedPreferences("YunZhang-Token", MODE_PRIVATE).edit();
        editor.putString("YunZhang-Token", token);
        editor.commit();
    }

    public static String getToken(String token) {
        SharedPreferences preferences = x.app().getApplicationContext().getSharedPreferences("YunZhang-Token", MODE_PRIVATE);
        // Returns the stored token, or "" when none has been saved.
        String value = preferences.getString("YunZhang-Token", "");
        return value;
    }
}
