/*
 * Static helpers used across screens: phone number checks and masking, password-visibility
 * toggling, dialog window styling, soft keyboard detection and hiding, pixel conversions,
 * default-text fallback, and routing a redirect URL to the matching news, picture or video detail
 * screen. The methods work on the objects passed in and keep no state, apart from getContext,
 * which returns the application held by xUtils.
 */
package com.symevex.yzcj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;
import com.symevex.yzcj.ui.news.NewsDetailActivity;
import com.symevex.yzcj.ui.news.PictureNewsDetailActivity;

import java.util.regex.Pattern;

import org.xutils.x;

/**
 * 常用的系统工具
 */
public class SysUtils {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more; e.g. 13812345678
     * matches, 12812345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 应用的 Context（xUtils 初始化时保存的 Application）
     */
    public static Context getContext() {
        return x.app();
    }

    /**
     * 设备标示：IMEI，取不到时用 MAC 去掉冒号后 md5 的前 15 位（同 Global.getDeviceTag）
     */
    public static String getDeviceTag(Context context) {
        return Global.getDeviceTag(context);
    }

    public static boolean isPhoneNum(String phone) {
        // Null returns false instead of throwing.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 密码框有内容时才显示“眼睛”
     */
    public static void processEditTextWithEye(EditText editText, ImageView imgEye) {
        // Meant to be called whenever the text changes, so the eye follows the content.
        imgEye.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 点“眼睛”切换明文/密文，明文时眼睛为选中状态；光标留在末尾
     */
    public static void processEysClick(EditText editText, ImageView imgEye) {
        // Password mode is detected from the current transformation;
        // HideReturnsTransformationMethod shows the text in the clear.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgEye.setSelected(true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgEye.setSelected(false);
        }
        editText.setSelection(editText.getText().length());
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载框：屏幕中间，透明背景，点外面不关闭
     */
    public static void setDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 加载更多的加载框：屏幕底部，透明背景，不变暗
     */
    public static void setDialogBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // Clearing FLAG_DIM_BEHIND keeps the content behind at full brightness while more items
        // load.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 软键盘是否弹出：可见区域不到窗口的 2/3 时算弹出
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Multiplying before dividing keeps integer precision; e.g. a 1920 px window gives a 1280
        // px threshold, so a visible bottom of 1100 counts as the keyboard showing.
        return rect.bottom < decorView.getHeight() * 2 / 3;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard closes whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies a window token; it need not be the focused field.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest; e.g. 1.5 dp at density 3 gives 4.5 + 0.5
        // = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getSpToPx(Context context, float sp) {
        // scaledDensity also includes the user's font scale, so sizes follow the system text
        // setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 手机号中间四位显示为 *，如 138****5678
     */
    public static String getHiddenPhone(String phone) {
        // Null, or any length other than 11, is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first three and the last four characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 为空（包括保存时拼出的 "null"）时显示默认文字
     */
    public static String formatDefaultVaue(String value, String defaultValue) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? defaultValue : value;
    }

    public static boolean hasSdcard() {
        // True only when external storage is mounted with read and write access.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 按 redirectUrl 打开新闻或视频正文。只看查询参数，例如
     * http://service.example/news/detail?categoryId=1&newsId=1001（图集再加 &contentType=2）
     * http://service.example/video/detail?categoryId=11&videoId=2001
     * 有 videoId 打开视频；有 newsId 打开新闻，contentType 为 2 时打开图集。没有 id 时不做什么。
     */
    public static void gotoNewsOrVideoDetail(String redirectUrl, Context context) {
        // Only query parameters are read; scheme, host and path play no part.
        Uri uri = Uri.parse(redirectUrl);
        String categoryId = uri.getQueryParameter("categoryId");
        Intent intent;
        // videoId is checked first, so a URL carrying both ids opens the video screen.
        if (!TextUtils.isEmpty(uri.getQueryParameter("videoId"))) {
            intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("videoId", uri.getQueryParameter("videoId"));
        } else if (!TextUtils.isEmpty(uri.getQueryParameter("newsId"))) {
            intent = new Intent(context, "2".equals(uri.getQueryParameter("contentType"))
                    ? PictureNewsDetailActivity.class : NewsDetailActivity.class);
            intent.putExtra("newsId", uri.getQueryParameter("newsId"));
        } else {
            return;
        }
        // categoryId is passed along even when it is absent, in which case the extra is null.
        intent.putExtra("categoryId", categoryId);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
