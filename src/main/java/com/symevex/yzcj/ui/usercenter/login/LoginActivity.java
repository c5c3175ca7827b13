/*
 * Hosts the login and registration forms as swipeable pages under a tab strip. onCreate loads the
 * tab names from R.array.login_title, and setupLoginFragment builds one fragment per name into the
 * pager. initMagicIndicator then builds the tab titles and underline and binds them to the pager,
 * so tab taps and swipes stay in sync. The screen closes from the close icon or when a
 * RegisterSuccessEvent is delivered.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.events.RegisterSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.utils.SysUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.viewpager_login)
    ViewPager viewPagerLogin;

    /**
     * Read by the page loop and by the navigator adapter, so it must be loaded before
     * setupLoginFragment runs.
     */
    private String[] tabNameArray = null;

    @BindView(R.id.img_close)
    ImageView imgClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tabNameArray = getResources().getStringArray(R.array.login_title);
        setupLoginFragment();
    }

    public void setupLoginFragment() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        BaseFragment f = null;
        Bundle b = null;
        // Index 0 becomes a LoginFragment and every later index a RegisterFragment. With two names
        // the pages are login then register; a third name would add a second RegisterFragment.
        for (int i = 0; i < tabNameArray.length; i++) {
            // Each fragment gets its own empty Bundle as arguments.
            b = new Bundle();
            if (i == 0) {
                f = new LoginFragment();
            } else {
                f = new RegisterFragment();
            }
            f.setArguments(b);
            adapter.addFragment(f, tabNameArray[i]);
        }
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with up
        // to four tabs no page is destroyed while swiping.
        viewPagerLogin.setOffscreenPageLimit(3);
        viewPagerLogin.setAdapter(adapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        // Fully transparent ARGB, so whatever lies behind the strip shows through.
        magicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the names are not loaded, giving an empty strip instead of a
                // NullPointerException.
                return tabNameArray == null ? 0 : tabNameArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabNameArray[index]);
                // Each title takes half the window width, so two tabs fill the strip exactly; with
                // more tabs the titles together exceed the window width.
                simplePagerTitleView.setWidth(SysUtils.getWindowWidth(LoginActivity.this) / 2);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(LoginActivity.this.getResources().getColor(R.color.color_d78686));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // index is final, so each listener captures its own tab position and jumps the
                // pager there.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPagerLogin.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Offsets the line by 3 dp, converted to pixels for the screen's density.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and page-change callbacks to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPagerLogin);
    }

    @OnClick(R.id.img_close)
    public void clickClose(View view) {
        // Hides the soft keyboard before finishing.
        SysUtils.hideSoftInput(this);
        finish();
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        finish();
    }
}
