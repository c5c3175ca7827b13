/*
 * Builds a popup anchored to the bottom of the screen that lets the user change screen brightness
 * and, when enabled, the text size of a WebView. The constructor only stores its arguments, and
 * show() does all the work: it inflates the layout, opens the popup, routes clicks on the four
 * size labels to onClick, links the seek bar to BrightnessUtil, and highlights the label for any
 * FontChangeEvent set earlier. setFontChangeEvent must be called before show(), because show()
 * reads that event only once. The context is cast to Activity for the brightness calls, so it must
 * be an Activity.
 */
package com.symevex.yzcj.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symevex.yzcj.R;
import com.symevex.yzcj.events.FontChangeEvent;
import com.symevex.yzcj.utils.BrightnessUtil;

import org.greenrobot.eventbus.EventBus;

public class AdjustScreenDialog implements View.OnClickListener {
    private PopupWindow adjustPopupWindow;
    private SeekBar brightnessSeekBar;
    private TextView tvSmallFont;
    private TextView tvMiddleFont;
    private TextView tvBigFont;
    private TextView tvBiggerFont;
    private Context context;
    private View adjustView = null;
    /**
     * View whose window the popup is shown in; its height also gives the popup's vertical offset.
     */
    private View anchorView = null;
    private View viewAdjustFontSize;
    // 是否需要调整字体大小,默认不调整.
    private boolean adjustFontSize = false;

    /**
     * Size currently in effect, used only by show() to pick the highlighted label; when it is null
     * no label is recolored.
     */
    private FontChangeEvent fontChangeEvent;
    /**
     * May be null; onClick then only recolors the labels and posts the event.
     */
    WebView webView;

    public AdjustScreenDialog(Context context, View anchorView, boolean adjustFontSize, WebView webview) {
        this.context = context;
        this.anchorView = anchorView;
        this.adjustFontSize = adjustFontSize;
        this.webView = webview;
    }

    public void setFontChangeEvent(FontChangeEvent fontChangeEvent) {
        this.fontChangeEvent = fontChangeEvent;
    }

    public void show() {
        // Each call inflates a new view and builds a new PopupWindow, so calling show() twice
        // opens a second popup and the fields point to the newest one.
        adjustView = LayoutInflater.from(context).inflate(R.layout.activity_adjust_screen, null);
        viewAdjustFontSize = adjustView.findViewById(R.id.rv_font_size);
        // When the flag is false the font row is GONE, but its labels are still looked up and
        // wired below.
        if (adjustFontSize) {
            viewAdjustFontSize.setVisibility(View.VISIBLE);
        } else {
            viewAdjustFontSize.setVisibility(View.GONE);
        }
        brightnessSeekBar = (SeekBar) adjustView.findViewById(R.id.seekbar_light);
        adjustPopupWindow = new PopupWindow(adjustView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        // With a background drawable, outside touches and the back key can dismiss the popup once
        // outside-touchable and focusable are set.
        adjustPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        adjustPopupWindow.setOutsideTouchable(true);
        adjustPopupWindow.setFocusable(true);
        // With Gravity.BOTTOM the y value is measured up from the bottom edge, so a 120px anchor
        // places the popup's bottom 120px above the bottom of the screen.
        adjustPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, anchorView.getHeight());

        tvSmallFont = (TextView) adjustView.findViewById(R.id.tv_font_small);
        tvMiddleFont = (TextView) adjustView.findViewById(R.id.tv_font_middle);
        tvBigFont = (TextView) adjustView.findViewById(R.id.tv_font_big);
        tvBiggerFont = (TextView) adjustView.findViewById(R.id.tv_font_bigger);

        tvSmallFont.setOnClickListener(this);
        tvMiddleFont.setOnClickListener(this);
        tvBigFont.setOnClickListener(this);
        tvBiggerFont.setOnClickListener(this);

        // The bar is seeded before its listener is attached, so this first setProgress does not
        // write the brightness back.
        brightnessSeekBar.setProgress(BrightnessUtil.getScreenBrightness((Activity) context));
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Brightness is applied on each progress change, so it updates live while the user
                // drags rather than on release.
                BrightnessUtil.setBrightness((Activity) context, progress);
            }
        });

        // Uses the same highlighting as onClick, so the popup opens with the size last passed in
        // already marked; any other value leaves the layout's own colors.
        if (fontChangeEvent != null) {
            switch (fontChangeEvent.fontSize) {
                case SMALL:
                    tvSmallFont.setTextColor(Color.parseColor("#c43646"));
                    tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                    tvBigFont.setTextColor(Color.parseColor("#999999"));
                    tvBiggerFont.setTextColor(Color.parseColor("#999999"));
                    break;
                case MIDDLE:
                    tvSmallFont.setTextColor(Color.parseColor("#999999"));
                    tvMiddleFont.setTextColor(Color.parseColor("#c43636"));
                    tvBigFont.setTextColor(Color.parseColor("#999999"));
                    tvBiggerFont.setTextColor(Color.parseColor("#999999"));
                    break;
                case BIG:
                    tvSmallFont.setTextColor(Color.parseColor("#999999"));
                    tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                    tvBigFont.setTextColor(Color.parseColor("#c43636"));
                    tvBiggerFont.setTextColor(Color.parseColor("#999999"));
                    break;
                case BIGGER:
                    tvSmallFont.setTextColor(Color.parseColor("#999999"));
                    tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                    tvBigFont.setTextColor(Color.parseColor("#999999"));
                    tvBiggerFont.setTextColor(Color.parseColor("#c43636"));
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Stays null when no WebView was given, and each branch checks it before calling
        // setTextSize.
        WebSettings setting = null;
        if (webView != null) {
            setting = webView.getSettings();
        }
        // Each branch highlights one label and greys the other three, then sets the web text size:
        // small to SMALLEST, middle to NORMAL, big to LARGER, bigger to LARGEST; the size then goes
        // out as a FontChangeEvent, which the page keeps and applies to its HTML.
        switch (v.getId()) {
            case R.id.tv_font_small://小字号按钮，设置webView的字号
                tvSmallFont.setTextColor(Color.parseColor("#c43646"));
                tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                tvBigFont.setTextColor(Color.parseColor("#999999"));
                tvBiggerFont.setTextColor(Color.parseColor("#999999"));

                if (setting != null) {
                    setting.setTextSize(WebSettings.TextSize.SMALLEST);
                }
                // A new event is posted on every click, even when that size is already active, and
                // this dialog's own fontChangeEvent field is left unchanged.
                EventBus.getDefault().post(new FontChangeEvent(FontChangeEvent.FontSize.SMALL));

                break;
            case R.id.tv_font_middle://中字号按钮
                tvSmallFont.setTextColor(Color.parseColor("#999999"));
                tvMiddleFont.setTextColor(Color.parseColor("#c43636"));
                tvBigFont.setTextColor(Color.parseColor("#999999"));
                tvBiggerFont.setTextColor(Color.parseColor("#999999"));

                if (setting != null) {
                    setting.setTextSize(WebSettings.TextSize.NORMAL);
                }
                EventBus.getDefault().post(new FontChangeEvent(FontChangeEvent.FontSize.MIDDLE));
                break;
            case R.id.tv_font_big://大字号按钮
                tvSmallFont.setTextColor(Color.parseColor("#999999"));
                tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                tvBigFont.setTextColor(Color.parseColor("#c43636"));
                tvBiggerFont.setTextColor(Color.parseColor("#999999"));

                if (setting != null) {
                    setting.setTextSize(WebSettings.TextSize.LARGER);
                }
                EventBus.getDefault().post(new FontChangeEvent(FontChangeEvent.FontSize.BIG));
                break;
            case R.id.tv_font_bigger://超大字号按钮
                tvSmallFont.setTextColor(Color.parseColor("#999999"));
                tvMiddleFont.setTextColor(Color.parseColor("#999999"));
                tvBigFont.setTextColor(Color.parseColor("#999999"));
                tvBiggerFont.setTextColor(Color.parseColor("#c43636"));
                if (setting != null) {
                    setting.setTextSize(WebSettings.TextSize.LARGEST);
                }
                EventBus.getDefault().post(new FontChangeEvent(FontChangeEvent.FontSize.BIGGER));
                break;
        }
    }


}
