/*
 * Hosts seven market pages in a ScrollViewPager and keeps them in step with a radio group of
 * market types: selecting a page checks its button, and checking a button moves the pager. Pages 0
 * to 4 are StockHQHQFragment and pages 5 and 6 are StockHQHQNoGridFragment, all served by
 * MyFragMentAdapter from the child fragment manager. A refresh request is passed on to whichever
 * page is current.
 */
package com.symevex.yzcj.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.symevex.base.LibraryBaseFragment;
import com.symevex.base.LibraryLazyFragment;
import com.symevex.view.ScrollViewPager;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.MyFragMentAdapter;
import com.symevex.yzcj.interf.IFragmentGetData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class StockHqFragment extends LibraryBaseFragment implements IFragmentGetData, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    View mMainView;
    public MyFragMentAdapter<LibraryLazyFragment> hqAdapter;
    /**
     * Static, and replaced each time a view is created here, so it refers to the group of the
     * latest instance.
     */
    public static RadioGroup stockGroup;
    ScrollViewPager viewPager;

    public List<LibraryLazyFragment> hqFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.stock_main_hq, null);
        x.view().inject(this, mMainView);
        stockGroup = (RadioGroup) mMainView.findViewById(R.id.hq_group_type);
        stockGroup.setOnCheckedChangeListener(this);

        viewPager = (ScrollViewPager) mMainView.findViewById(R.id.stock_hq_viewpage);
        viewPager.setOnPageChangeListener(this);

        // The order of this list defines page positions, and onPageSelected and onCheckedChanged
        // both map buttons to these indices, so all three must change together.
        hqFragments.add(new StockHQHQFragment());
        hqFragments.add(new StockHQHQFragment());
        hqFragments.add(new StockHQHQFragment());
        hqFragments.add(new StockHQHQFragment());
        hqFragments.add(new StockHQHQFragment());

        hqFragments.add(new StockHQHQNoGridFragment());
        hqFragments.add(new StockHQHQNoGridFragment());

        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        hqAdapter = new MyFragMentAdapter<>(getChildFragmentManager(), hqFragments);
        viewPager.setAdapter(hqAdapter);
        return mMainView;
    }

    @Override
    public void onRefresh() {
        // Every page must implement IFragmentGetData, or this cast throws ClassCastException.
        if (viewPager != null) {
            ((IFragmentGetData) hqFragments.get(viewPager.getCurrentItem())).onRefresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 checks the group's first child by index, while the other positions look their
        // buttons up by id.
        if (position == 0) {
            ((RadioButton) stockGroup.getChildAt(0)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shangz)).setChecked(true);
        } else if (position == 2) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shenz)).setChecked(true);
        } else if (position == 3) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_zx)).setChecked(true);
        } else if (position == 4) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_cy)).setChecked(true);
        } else if (position == 5) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shangz_zs)).setChecked(true);
        } else if (position == 6) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shenz_zs)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The comparison reads the group's current checked id rather than the checkedId argument.
        // A checked id outside these seven leaves the pager where it is.
        if (stockGroup.getCheckedRadioButtonId() == R.id.hq_hs) {
            viewPager.setCurrentItem(0);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shangz) {
            viewPager.setCurrentItem(1);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shenz) {
            viewPager.setCurrentItem(2);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_zx) {
            viewPager.setCurrentItem(3);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_cy) {
            viewPager.setCurrentItem(4);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shangz_zs) {
            viewPager.setCurrentItem(5);
        } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shenz_zs) {
            viewPager.setCurrentItem(6);
        }
    }
}
