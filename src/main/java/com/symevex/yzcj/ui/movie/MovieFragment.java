/*
 * Fetches the video category list and turns it into a tabbed pager, one child fragment per
 * category, with a MagicIndicator tab strip bound to the pager. The getMovieCategoryList callback
 * copies the categories into tabNameArray and calls setupMovieFragment. That method builds the
 * fragments and then calls initMagicIndicator, whose title views read tabNameArray. A failed
 * request shows a no-results view, and clicking it sends the request again.
 */
package com.symevex.yzcj.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.api.bean.response.NewsCategoryItemResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetVideoCategoryListController;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.ui.news.SearchNewsActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MovieFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager_movie)
    ViewPager viewPagerMovie;

    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    /**
     * Filled in the same order as response.categoryList. It is null until the first successful
     * response.
     */
    private ArrayList<CategoryItem> tabNameArray = null;

    private GetVideoCategoryListController getNewsCategoryListController = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, null);
        ButterKnife.bind(this, view);
        getMovieCategoryList();
        return view;
    }

    @OnClick(R.id.tv_news_search)
    public void onClickSearchHistory(View view) {
        Intent gotoSearchIntent = new Intent(getContext(), SearchNewsActivity.class);
        startActivity(gotoSearchIntent);
    }

    /**
     * Needs tabNameArray to have been built from this same response, because the loop is bounded
     * by tabNameArray but reads response.categoryList at the same index.
     */
    public void setupMovieFragment(NewsCategoryItemResponse response) {
        BaseFragment fragment = null;
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < tabNameArray.size(); i++) {
            CategoryItem categoryItem = response.categoryList.get(i);
            // Category "1059" gets MovieLiveFragment and every other id gets
            // MovieCategoryFragment. Each one reads its id from the "category" argument.
            if (response.categoryList.get(i).getCategoryId().equals("1059")) {
                fragment = new MovieLiveFragment();
            } else {
                fragment = new MovieCategoryFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putString("category", categoryItem.getCategoryId());
            fragment.setArguments(bundle);
            // Titles come from tabNameArray, so a name padded in the response callback is shown
            // padded.
            adapter.addFragment(fragment, tabNameArray.get(i).getCategoryName());
        }
        // Keeps up to three pages on each side of the current one alive, so switching to a nearby
        // tab does not recreate it and rerun its first load.
        viewPagerMovie.setOffscreenPageLimit(3);
        viewPagerMovie.setAdapter(adapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while no categories have arrived, so the strip can exist before any
                // data does.
                return tabNameArray == null ? 0 : tabNameArray.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabNameArray.get(index).getCategoryName());
                simplePagerTitleView.setSingleLine(true);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_737373));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_c43646));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Tapping a title moves the pager to that tab. ViewPagerHelper.bind below moves
                // the indicator when the pager is swiped.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPagerMovie.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.color_c43646));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPagerMovie);
    }

    public void getMovieCategoryList() {
        getNewsCategoryListController = new GetVideoCategoryListController(getContext(), new AbstractVolleyController.IVolleyControllListener<NewsCategoryItemResponse>() {
            @Override
            public void notifyVolleyResponse(NewsCategoryItemResponse result) {
                // On failure, any tabs already built are left as they are.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    return;
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                }

               tabNameArray = new ArrayList<>();
                for (int i = 0; i < result.categoryList.size(); i++) {
                   tabNameArray.add(result.categoryList.get(i));
                   // A category with exactly this name gets a space added on each side. The change
                   // is made on the same CategoryItem object that response.categoryList holds.
                   if ("首页".equals(tabNameArray.get(i).getCategoryName())) {
                       tabNameArray.get(i).setCategoryName(" 首页 ");
                   }
                }
                setupMovieFragment(result);
            }
        });
        getNewsCategoryListController.requestServer();
    }

    /**
     * Retries the category request. A successful retry builds a new pager adapter and navigator,
     * replacing the previous ones.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view){
        getMovieCategoryList();
    }
}
