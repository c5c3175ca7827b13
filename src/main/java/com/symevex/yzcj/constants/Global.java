/*
 * Keeps the server address and the endpoint URLs, plus a few helpers that call some of those
 * endpoints through xUtils RequestParams and the shared Network instance. Each helper sets the
 * same three headers: a device tag, device type 6 and a fixed version string. It then adds query
 * parameters or a JSON body and passes the request with a callback to Network. getDeviceTag makes
 * the tag from the telephony device id, falling back to the Wi-Fi MAC address or the Android ID,
 * and md5 turns a fallback id into hex. The Volley controllers take their endpoint URLs from these
 * constants.
 */
package com.symevex.yzcj.constants;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.http.BaseActivityUtils;
import com.symevex.webstock.http.Network;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.entity.LiveResult;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.hu.entity.NewsSeartchResult;
import com.symevex.yzcj.hu.entity.YZCJBaseProgressCallbackImpl;
import com.symevex.yzcj.interf.IOnCallBack;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.xutils.http.RequestParams;

/**
 * All members are static, so the class needs no instance.
 */
public class Global {

    public static final String IMG_DIR = "caijing";

    // API Host
    public static final String BASE_URL = "https://api.service.example/";

    /**
     * Every other URL is BASE_URL plus a path, so changing BASE_URL moves them all. The trailing
     * slash on BASE_URL is why the paths start without one.
     */
    public static final String APP_ATART = BASE_URL + "common/startpage";

    // open-session
    public static final String API_OPEN_SESSION = BASE_URL + "common/open-session";
    // bootstrap
    public static final String API_BOOTSTRAP = BASE_URL + "common/bootstrap";
    // check-version
    public static final String API_CHECK_VERSION = BASE_URL + "common/check-version";
    // add-device-info
    public static final String API_ADD_DEVICE_INFO = BASE_URL + "common/add-device-info";
    // get-image-code
    public static final String API_IMAGE_CODE = BASE_URL + "common/get-image-code";
    // check-image-code
    public static final String API_CHECK_IMAGE_CODE = BASE_URL + "common/check-image-code";
    // send-sms_code
    public static final String API_SEND_SMS_CODE = BASE_URL + "common/send-sms-code";
    // get-flash-screen-image-list
    public static final String API_FLASH_SCREEN_IMG_LIST = BASE_URL + "common/get-flash-screen-image-list";

    // check-smsCode
    public static final String API_CHECK_SMS_CODE = BASE_URL + "auth/forget-password/check-sms-code";
    // check-smsCode
    public static final String API_VALIDE_FORGET_PASS_CODE_PASS = BASE_URL + "auth/forget-password/check-sms-code";
    // check-smsCode
    public static final String API_REGISTER = BASE_URL + "auth/register/check-sms-code";
    // reset-password
    public static final String API_RESET_PASSWORD = BASE_URL + "auth/forget-password/reset-password";
    // login
    public static final String API_LOGIN = BASE_URL + "auth/login/default";
    // login-wechat
    public static final String API_LOGIN_WECHAT = BASE_URL + "auth/login/wechat";
    // logout
    public static final String API_LOGOUT = BASE_URL + "auth/logout";
    // register-run
    public static final String API_REGISTER_RUN = BASE_URL + "auth/register/run";
    // update-nickname
    public static final String API_USER_UPDATE_NICKNAME = BASE_URL + "user/info/update-nickname";
    // update-profile
    public static final String API_USER_UPDATE_PROFILE = BASE_URL + "user/info/update-profile";
    // update-password
    public static final String API_USER_UPDATE_PASSWORD = BASE_URL + "user/info/update-password";
    // update-avatar
    public static final String API_USER_UPDATE_AVATAR = BASE_URL + "user/info/update-avatar";
    // get-info
    public static final String API_USER_INFO = BASE_URL + "user/info/get-info";
    // bind-wechat
    public static final String API_USER_BIND_WECHAT = BASE_URL + "user/bind/bind-wechat";
    // unbind
    public static final String API_UNBIND_STATUS = BASE_URL + "user/bind/unbind";
    // bind-phone
    public static final String API_USER_BIND_PHONE = BASE_URL + "user/bind/bind-phone";
    // check-password
    public static final String API_CHECK_BIND_PASSWORD = BASE_URL + "user/info/check-password";
    // get-list
    public static final String API_GET_COLLECTION_LIST = BASE_URL + "user/favorite/get-list";
    // cancel-collect
    public static final String API_CANCEL_NEWS_COLLECTION = BASE_URL + "user/favorite/delete";
    //collected
    public static final String API_CHECK_NEWS_COLLECTED = BASE_URL + "user/favorite/check";
    //collect
    public static final String API_COLLECT_NEWS = BASE_URL + "user/favorite/add";
    //重大新闻
    public static final String API_GET_BREAKINGLIST = BASE_URL + "news/get-breaking-news-list";


    /*******************************新闻*************************************/
    // get-category
    public static final String API_GET_NEWS_CATEGORY_LIST = BASE_URL + "news/channel/get-list";
    // news-list
    public static final String API_GET_NEWS_LIST = BASE_URL + "news/get-list";
    // news-comment-get-list
    public static final String API_GET_NEWS_COMMENT_LIST = BASE_URL + "news/comment/get-list";
    // news-search-list
    public static final String API_GET_SEARCH_NEWS_LIST = BASE_URL + "news/search/get-list";
    // news-detail
    public static final String API_GET_NEWS_DETAIL = BASE_URL + "news/get-content";
    // news-comment
    public static final String API_COMMENT_NEWS = BASE_URL + "news/comment/post";
    // get-list
    public static final String API_GET_MESSAGE_LIST = BASE_URL + "user/message/get-list";
    // get-status
    public static final String API_CHECK_MESSAGE_STATUS = BASE_URL + "user/message/check-new-message-status";
    // set-status
    public static final String API_SET_MESSAGE_STATUS = BASE_URL + "user/message/set-read-status";


    /********************************** 视频 **************************/
    // get-category
    public static final String API_GET_VIDEO_CATEGORY_LIST = BASE_URL + "video/channel/get-list";
    // get-video-list
    public static final String API_GET_VIDEO_LIST = BASE_URL + "video/get-list";
    // comment-get-list
    public static final String API_GET_VIDEO_COMMENT_LIST = BASE_URL + "video/comment/get-list";
    // get-detail
    public static final String API_GET_VIDEO_DETAIL = BASE_URL + "video/get-content";
    // post
    public static final String API_COMMENT_VIDEO = BASE_URL + "video/comment/post";
    // like-comment
    public static final String API_LIKE_VIDEO_COMMENT = BASE_URL + "video/comment/like";
    // 直播视频列表
    public static final String API_LIVE_VIDEO_LIST = BASE_URL + "video/get-live";
    //直播详情
    public static final String API_LIVE_VIDEO_COMMENT = BASE_URL + "video/get-live-content";

    /**********************************关注***********************************/
    //股票添加
    public static final String API_STOCK_ADD = BASE_URL + "user/stock/add";
    //股票移除
    public static final String API_STOCK_REMOVE = BASE_URL + "user/stock/remove";

    //关注
    public static final String API_STOCK_LIST = BASE_URL + "user/stock/list";

    /**
     * 关注列表
     */
    public static void getStockList(LibraryBaseProgressCallbackImpl<StockOptionResult> progressLister, Context context, int page, int pageSize) {
        // A query-string request: page and pageSize are ints turned into text by appending an
        // empty string, so page 2 with pageSize 20 sends page=2 and pageSize=20.
        RequestParams params = new RequestParams(API_STOCK_LIST);
        // This header block is repeated word for word in each helper; changing the version string
        // or device type means editing every copy.
        params.addHeader("YunZhang-DeviceId", getDeviceTag(context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version","V2.11.21.2");;
        params.addQueryStringParameter("page",page + "");
        params.addQueryStringParameter("pageSize",pageSize + "");
        Network.getInstance().performSynchronousHttp(progressLister, params);
    }

    /**
     * 登录
     */
    public static void getUserLogin(LibraryBaseProgressCallbackImpl<RegisterEntity> progressLister, Context context, JSONObject param) {
        // Unlike getStockList, this sends a body: param's fastjson text is set as JSON content and
        // posted through performHttpSynchronousPost.
        RequestParams params = new RequestParams(API_LOGIN);
        params.addHeader("YunZhang-DeviceId", getDeviceTag(context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version","V2.11.21.2");
        // Allows 5000 ms to connect. getAddStock uses the same limit, while getRemoveStock and the
        // query helpers set none and keep the library default.
        params.setConnectTimeout(5000);
        // With JSON content on, the body text is sent as JSON rather than as form fields. param
        // must not be null, since toString is called on it.
        params.setAsJsonContent(true);
        params.setBodyContent(param.toString());
        Network.getInstance().performHttpSynchronousPost(progressLister, params);
    }

    /**
     * 添加股票
     */
    public static void getAddStock(LibraryBaseProgressCallbackImpl<StockOptionResult> progressLister, Context context, JSONObject param) {
        // Same shape as getUserLogin, posting param as JSON to the stock-add endpoint with a 5000
        // ms connect timeout.
        RequestParams params = new RequestParams(API_STOCK_ADD);
        params.addHeader("YunZhang-DeviceId", getDeviceTag(context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version","V2.11.21.2");
        params.setConnectTimeout(5000);
        params.setAsJsonContent(true);
        params.setBodyContent(param.toString());
        Network.getInstance().performHttpSynchronousPost(progressLister, params);
    }

    /**
     * 删除股票
     */
    public static void getRemoveStock(LibraryBaseProgressCallbackImpl<StockOptionResult> progressLister, Context context, JSONObject param) {
        // Posts param as JSON to the stock-remove endpoint; it matches getAddStock except that no
        // connect timeout is set.
        RequestParams params = new RequestParams(API_STOCK_REMOVE);
        params.addHeader("YunZhang-DeviceId", getDeviceTag(context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version","V2.11.21.2");
        params.setAsJsonContent(true);
        params.setBodyContent(param.toString());
        Network.getInstance().performHttpSynchronousPost(progressLister, params);
    }

    /**
     * 获取直播列表
     */
    public static void getLiveList(final IOnCallBack<LiveResult> call, Context context) {
        // Requests the live-content endpoint. The result is logged and handed to call; an error
        // hands it null.
        RequestParams params = new RequestParams(API_LIVE_VIDEO_COMMENT);
        // Only headers are set; no query parameters or body go with this request.
        params.addHeader("YunZhang-DeviceId",getDeviceTag(context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version", "V2.11.21.2");
        // The anonymous callback adapts Network's callback style to IOnCallBack. call is final so
        // the inner class can capture it, and this, the callback object itself, is passed along as
        // the second argument.
        Network.getInstance().performSynchronousHttp(new YZCJBaseProgressCallbackImpl<LiveResult>() {
            @Override
            public void onSuccess(LiveResult result) {
                Log.i("cc","直播列表：" + result);
                call.callBack(result, this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base class handles the error first, then call is notified with null, so any
                // IOnCallBack passed here must accept a null result.
                super.onError(ex, isOnCallback);
                call.callBack(null, this);


            }
        }, params);
    }

    /**
     * 获新闻搜索列表
     */
    public static void httpNewsSertchList(YZCJBaseProgressCallbackImpl<NewsSeartchResult> progressListener, String key, String page, String size){
        RequestParams params = new RequestParams(API_GET_SEARCH_NEWS_LIST);
        // There is no Context parameter: the tag is built from BaseActivityUtils.context, which
        // must already hold a Context when this runs, or getDeviceTag fails on it.
        params.addHeader("YunZhang-DeviceId", Global.getDeviceTag(BaseActivityUtils.context));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version","V2.11.21.2");;
        params.addQueryStringParameter("keyword",key);
        params.addQueryStringParameter("page", page);
        // The key is pagesize in lower case, unlike pageSize in getStockList; page and size are
        // strings and are sent unchanged.
        params.addQueryStringParameter("pagesize", size);
        Network.getInstance().performSynchronousHttp(progressListener,params);
    }

    /**
     * 获取IMEI码
     */
    public static String getDeviceTag(Context context) {
        // Starts empty, so if getIMIE throws, the empty value sends control into the fallback
        // below.
        String device = "";
        try {
            device = getIMIE(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An id from the telephony path is returned raw; only fallback ids are hashed. A device id
        // of "0" counts as none.
        if (TextUtils.isEmpty(device) || "0".equals(device)) {
            // 获取WifiManager
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // 获取WifiInfo
            WifiInfo info = wifi.getConnectionInfo();
            // 获取MAC地址
            device = info.getMacAddress();
            // No MAC, or the placeholder MAC that current platforms report for every device, falls
            // back to the Android ID when there is one.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if ((TextUtils.isEmpty(device) || "02:00:00:00:00:00".equals(device)) && !TextUtils.isEmpty(androidId)) {
                device = androidId;
            }
            // The id loses its colons and its MD5 hex is cut to the first 15 characters, the
            // length of an IMEI; for example, "02:00:00:00:00:01" is hashed as "020000000001". If
            // no id was found, replace throws, the catch absorbs it, and null is returned.
            try {
                device = device.replace(":", "");
                device = md5(device).substring(0, 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns the raw device id, a 15-character hex string, or null. Because MD5 is
        // deterministic, the same source id yields the same tag on every call.
        return device;
    }

    /**
     * md5加密
     */
    public static String md5(String string) {
        // Hashes the UTF-8 bytes of string with MD5, whose 16-byte digest gives 32 lowercase hex
        // characters, enough for the 15 that getDeviceTag keeps. A null string throws a
        // NullPointerException.
        byte[] hash;
        try {
            // Java platforms are required to provide both MD5 and UTF-8, so these checked
            // exceptions are rethrown unchecked instead of being declared.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF treats the byte as 0 to 255, so -1 gives ff rather than ffffffff.
            // toHexString drops leading zeros, so a byte such as 0x0a would become a single a
            // without the padding 0 added here.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 获取IMIE
     */
    public static String getIMIE(Context context) {
        // Exceptions from here, such as a missing phone-state permission, reach the caller;
        // getDeviceTag catches them and falls back, and a null id also leads to the fallback
        // there.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

}
