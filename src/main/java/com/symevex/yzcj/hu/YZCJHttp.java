/*
 * Sends requests to one backend through the xUtils HTTP library, with every endpoint URL built
 * from a single base address. Each request method creates RequestParams for its endpoint and
 * attaches the same three headers: device id, device type and interface version. It then passes
 * the request to xUtils' asynchronous get or to the Network singleton, together with the caller's
 * callback. The device id comes from getDeviceTag, which prefers the telephony device id and
 * otherwise uses a 15-character prefix of the MD5 hex of the Wi-Fi MAC address.
 */
package com.symevex.yzcj.hu;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.http.Network;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.entity.LiveResult;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.hu.entity.YZCJBaseProgressCallbackImpl;
import com.symevex.yzcj.interf.IOnCallBack;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求接口
 */

public class YZCJHttp {
    /**
     * API
     **/
    public static Callback.Cancelable globalCall = null;
    /**
     * All endpoint constants below are this base plus a relative path, so changing it moves every
     * request here except getLiveList, which uses its own absolute URL.
     */
    public static final String BASE_URL = "https://203.0.113.10:12506/";
    public static final String API_ADD_DEVICE_INFO = BASE_URL + "common/add-device-info";//增加设备信息
    public static final String API_OPEN_SESSION = BASE_URL + "common/open-session";//打开会话
    public static final String API_CHECK_VERSION = BASE_URL + "common/check-version";//检查版本
    public static final String API_BOOTSTRAP = BASE_URL + "common/bootstrap";//获取实时行情App启动服务
    public static final String API_CHECK_BIND_PASSWORD = BASE_URL + "user/info/check-password";//验证云掌登录密码。
    public static final String API_LOGOUT = BASE_URL + "auth/logout";//登出

    public static final String API_LOGIN = BASE_URL + "auth/login/default";//用户登录
    public static final String API_LOGIN_WECHAT = BASE_URL + "auth/login/wechat";//微信登录

    public static final String API_GET_NEWS_CATEGORY_LIST = BASE_URL + "news/channel/get-list";//获取新闻频道列表
    public static final String API_GET_VIDEO_CATEGORY_LIST = BASE_URL + "video/channel/get-list";//获取视频频道列表

    public static final String API_GET_BREAKINGLIST = BASE_URL + "news/get-breaking-news-list";//获取快讯列表
    public static final String API_GET_NEWS_LIST = BASE_URL + "news/get-list";//获取新闻列表
    public static final String API_GET_SEARCH_NEWS_LIST = BASE_URL + "news/search/get-list";//搜索新闻资讯列表
    public static final String API_GET_NEWS_DETAIL = BASE_URL + "news/get-content";//获取新闻正文
    public static final String API_GET_NEWS_COMMENT_LIST = BASE_URL + "news/comment/get-list";//获取新闻评论列表
    public static final String API_COMMENT_NEWS = BASE_URL + "news/comment/post";//评论新闻
    public static final String API_GET_VIDEO_LIST = BASE_URL + "video/get-list";//获取视频列表
    public static final String API_GET_VIDEO_DETAIL = BASE_URL + "video/get-content";//获取视频正文
    public static final String API_GET_VIDEO_COMMENT_LIST = BASE_URL + "video/comment/get-list";//获取视频评论列表
    public static final String API_COMMENT_VIDEO = BASE_URL + "video/comment/post";//评论视频
    public static final String API_LIVE_VIDEO_LIST = BASE_URL + "video/get-live";//获取直播列表
    public static final String API_LIVE_VIDEO_COMMENT = BASE_URL + "video/get-live-content";//获取直播内容和评论列表

    public static final String API_LIKE_VIDEO_COMMENT = BASE_URL + "video/comment/like";//点赞视频评论
    public static final String API_FLASH_SCREEN_IMG_LIST = BASE_URL + "common/get-flash-screen-image-list";//获取启动图片列表

    public static final String API_COLLECT_NEWS = BASE_URL + "user/favorite/add";//添加收藏
    public static final String API_CHECK_NEWS_COLLECTED = BASE_URL + "user/favorite/check";//校验是否已收藏
    public static final String API_CANCEL_NEWS_COLLECTION = BASE_URL + "user/favorite/delete";//取消收藏
    public static final String API_USER_INFO = BASE_URL + "user/info/get-info";//获取用户信息

    public static final String API_GET_COLLECTION_LIST = BASE_URL + "user/favorite/get-list";//获取收藏列表
    public static final String API_UNBIND_STATUS = BASE_URL + "user/bind/unbind";//解除绑定手机第3方
    public static final String API_USER_BIND_PHONE = BASE_URL + "user/bind/bind-phone";//绑定手机号码
    public static final String API_USER_BIND_WECHAT = BASE_URL + "user/bind/bind-wechat";//绑定微信
    public static final String API_GET_MESSAGE_LIST = BASE_URL + "user/message/get-list";//获取消息列表
    public static final String API_CHECK_MESSAGE_STATUS = BASE_URL + "user/message/check-new-message-status";//检测新消息
    public static final String API_SET_MESSAGE_STATUS = BASE_URL + "user/message/set-read-status";//设置消息已读


    public static final String API_REGISTER = BASE_URL + "auth/register/check-sms-code";//注册 第一步，校验验证码
    public static final String API_REGISTER_RUN = BASE_URL + "auth/register/run";//注册 第二步，注册
    public static final String API_SEND_SMS_CODE = BASE_URL + "common/send-sms-code";//发送短信验证码
    public static final String API_USER_UPDATE_PROFILE = BASE_URL + "user/info/update-profile";//更新用户信息
    public static final String API_USER_UPDATE_NICKNAME = BASE_URL + "user/info/update-nickname";//更新昵称
    public static final String API_USER_UPDATE_AVATAR = BASE_URL + "user/info/update-avatar";//更新头像
    public static final String API_USER_UPDATE_PASSWORD = BASE_URL + "user/info/update-password";//修改密码
    public static final String API_CHECK_SMS_CODE = BASE_URL + "auth/forget-password/check-sms-code";//忘记密码-检验短信验证码
    public static final String API_RESET_PASSWORD = BASE_URL + "auth/forget-password/reset-password";//忘记密码-中修改密码
    public static final String API_IMAGE_CODE = BASE_URL + "common/get-image-code";//获取图形验证码
    public static final String API_CHECK_IMAGE_CODE = BASE_URL + "common/check-image-code";//校验图形验证码
    /**
     * This resolves to the same URL as API_CHECK_SMS_CODE, so both names refer to one endpoint.
     */
    public final static String API_VALIDE_FORGET_PASS_CODE_PASS = BASE_URL + "auth/forget-password/check-sms-code";//校验忘记密码验证码

    /**
     * 自选股接口
     */
    public static final String API_STOCK_LIST = BASE_URL + "user/stock/list";//获取我的自选列表

    public static final String API_STOCK_ADD = BASE_URL + "user/stock/add";//增加我的自选

    public static final String API_STOCK_REMOVE = BASE_URL + "user/stock/remove";//删除我的自选

    /**
     * 用户密码登录
     */
    public static void getUserLogin(LibraryBaseProgressCallbackImpl<RegisterEntity> back, JSONObject params) {
        // Login request: shared headers, a JSON body and a 5-second connect timeout, sent through
        // xUtils directly rather than through Network.
        RequestParams requestParams = new RequestParams(API_LOGIN);
        // initRequestParams changes and returns the same object, so the reassignment only keeps
        // the reference.
        requestParams = initRequestParams(requestParams);
        requestParams.setConnectTimeout(5000);
        // A null params object sends no body content at all, rather than the text "null".
        requestParams.setBodyContent(params != null ? params.toString() : null);
        // The returned Cancelable overwrites globalCall, so only the most recent login request is
        // held there.
        globalCall = x.http().get(requestParams, back);
    }


    /**
     * 取股票列表
     */
    public static void getStockList(LibraryBaseProgressCallbackImpl<StockOptionResult> back, Context context, int page, int pageSize) {
        // Watch-list fetch; page and pageSize travel as query-string parameters rather than a
        // body.
        RequestParams requestParams = new RequestParams(API_STOCK_LIST);
        // The headers are added by hand rather than through initRequestParams, so this request is
        // not marked as JSON content.
        requestParams.addHeader("YunZhang-DeviceId", getDeviceTag(context));//设备id
        requestParams.addHeader("YunZhang-DeviceType", "6");//设备类型
        requestParams.addHeader("YunZhang-Version", "V2.11.21.2");//接口版本
        // The ints become strings by concatenation, so page 2 with pageSize 20 produces
        // page=2&pageSize=20.
        requestParams.addQueryStringParameter("page", page + "");//页数
        requestParams.addQueryStringParameter("pageSize", pageSize + "");//返回条数
        Network network = Network.getInstance();
        // The caller's callback goes straight to Network, which reports the outcome; nothing is
        // stored in globalCall, so this call cannot be cancelled through it.
        network.performSynchronousHttp(back, requestParams);//同步请求
    }

    /**
     * 增加自选
     */
    public static void getAddStock(LibraryBaseProgressCallbackImpl<StockOptionResult> back, Context context, JSONObject params) {
        // params must not be null, because its toString is called below without a check.
        RequestParams requestParams = new RequestParams(API_STOCK_ADD);
        requestParams.addHeader("YunZhang-DeviceId", getDeviceTag(context));//设备id
        requestParams.addHeader("YunZhang-DeviceType", "6");//设备类型
        requestParams.addHeader("YunZhang-Version", "V2.11.21.2");//接口版本
        // Only this method and getUserLogin set a 5-second connect timeout; the list, remove and
        // live calls use the library default.
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(params.toString());
        Network network = Network.getInstance();
        network.performHttpSynchronousPost(back, requestParams);//同步请求

    }

    /**
     * Same steps as getAddStock but against the remove endpoint and without a connect timeout;
     * params must also be non-null here.
     */
    public static void getRemoveStock(LibraryBaseProgressCallbackImpl<StockOptionResult> back, Context context, JSONObject params) {
        RequestParams requestParams = new RequestParams(API_STOCK_REMOVE);
        requestParams.addHeader("YunZhang-DeviceId", getDeviceTag(context));//设备id
        requestParams.addHeader("YunZhang-DeviceType", "6");//设备类型
        requestParams.addHeader("YunZhang-Version", "V2.11.21.2");//接口版本
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(params.toString());
        Network network = Network.getInstance();
        network.performHttpSynchronousPost(back, requestParams);//同步请求
    }

    /**
     * 直播
     */
    public static void getLiveList(final IOnCallBack<LiveResult> call, Context context) {
        // The URL is absolute and does not depend on BASE_URL, so changing the base address leaves
        // this request untouched.
        RequestParams requestParams = new RequestParams("http://live.example/video/get-live-content");
        requestParams.addHeader("YunZhang-DeviceId", getDeviceTag(context));//设备id
        requestParams.addHeader("YunZhang-DeviceType", "6");//设备类型
        requestParams.addHeader("YunZhang-Version", "V2.11.21.2");//接口版本
        // The caller's IOnCallBack is wrapped in an anonymous callback, so the caller gets a
        // single callBack method for both success and failure.
        Network.getInstance().performSynchronousHttp(new YZCJBaseProgressCallbackImpl<LiveResult>() {

            @Override
            public void onSuccess(LiveResult resul) {
                Log.i("cc", "直播列表：" + resul);
                // The wrapping callback itself is passed as the second argument, together with the
                // parsed result.
                call.callBack(resul, this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base class handles the error first; the caller then receives a null result,
                // so callers must treat null as failure.
                super.onError(ex, isOnCallback);
                call.callBack(null, this);
            }
        }, requestParams);//同步请求

    }

    /**
     * Adds the three shared headers and the JSON content flag to the given instance and returns
     * that same instance. The device id is read through xUtils' application context, so x.Ext.init
     * must already have run.
     */
    public static RequestParams initRequestParams(RequestParams requestParams) {
        requestParams.addHeader("YunZhang-DeviceId", getDeviceTag(x.app().getApplicationContext()));//设备id
        requestParams.addHeader("YunZhang-DeviceType", "6");//设备类型
        requestParams.addHeader("YunZhang-Version", "V2.11.21.2");//接口版本
        requestParams.setAsJsonContent(true);
        return requestParams;
    }

    /**
     * 获取设备标示
     */
    public static String getDeviceTag(Context pContext) {
        // Starts empty so that an exception from getIMIE leaves it empty and sends control to the
        // MAC fallback.
        String mImei = "";
        // 首先获取IMIE
        try {
            // Any exception from the telephony lookup is caught and printed, not thrown to the
            // caller.
            mImei = getIMIE(pContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 是否获取到IMIE
        if (TextUtils.isEmpty(mImei) || "0".equals(mImei)) {
            // 获取MAC地址
            WifiManager wm = (WifiManager) pContext.getSystemService(Context.WIFI_SERVICE);
            // Fallback used when the telephony id is null, empty or "0": the MAC address of the
            // current Wi-Fi connection.
            mImei = wm.getConnectionInfo().getMacAddress();
            try {
                // Colons are removed and the 32-digit MD5 hex is cut to its first 15 characters,
                // for example "aabbccddeeff" is hashed and 15 of the 32 digits are kept. If either
                // step throws, the exception is printed and the value reached so far is returned.
                mImei = mImei.replace(":", "");
                mImei = md5(mImei).substring(0, 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the telephony id unchanged when it is usable, otherwise the value derived from
        // the MAC address.
        return mImei;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of string: 16 digest bytes give 32
     * characters.
     */
    public static String md5(final String string) {
        byte[] hash;

        try {
            // The two checked exceptions are rethrown as unchecked RuntimeExceptions, so callers
            // need no throws clause.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // The capacity is two characters per digest byte.
        final StringBuilder hex = new StringBuilder(hash.length * 2);

        for (final byte b : hash) {
            // Integer.toHexString drops leading zeros, so a byte below 0x10 gets a "0" in front;
            // 0x0A becomes "0a" rather than "a", which keeps each byte at two digits.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            // Masking with 0xFF turns the signed byte into 0–255, so -1 becomes "ff" rather than
            // "ffffffff".
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }


    /**
     * Returns TelephonyManager.getDeviceId() as is; getDeviceTag treats a null or empty result, or
     * "0", as absent.
     */
    public static String getIMIE(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager.getDeviceId();
        return imei;
    }

}
