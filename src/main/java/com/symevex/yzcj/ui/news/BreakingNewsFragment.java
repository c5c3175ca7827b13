/*
 * Shows a paged list of breaking-news items for one category, with an optional auto-scrolling
 * banner in the list header. onCreateView reads the category and starts the first request.
 * getBreakingList sends either a first-page or a continuation request, and its callback merges the
 * reply into breakingNewsItems, picks this category's banner images from the application's
 * bootstrap data, and builds or refreshes the adapter. Pull-to-refresh and the empty view reset
 * page to 1, scrolling near the end increments it, and page and isLoading are shared with the
 * callback to gate and drop loads. Banner setup runs only after the adapter exists, because it
 * looks up views inside the adapter's header.
 */
package com.symevex.yzcj.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.BreakingNewsStockListAdapter;
import com.symevex.yzcj.adapter.SliderBannerAdapter;
import com.symevex.yzcj.api.bean.entity.BreakingNewsCategoryItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryItem;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.bean.response.BreakingNewsResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetBreakingNewsController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsFragment extends BaseFragment {

    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    /**
     * Reassigned to a bottom-styled dialog on each load-more, so the callback dismisses whichever
     * dialog is current.
     */
    private LoadingDialog loadingDialog;
    /*列表数据*/
    private ArrayList<BreakingNewsCategoryItem> breakingNewsItems = new ArrayList<>();
    /*轮播图数据*/
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();

    /*文章列表适配器*/
    private BreakingNewsStockListAdapter breakingListAdapter = null;
    /*布局管理器*/
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    /*轮播图*/
    private AutoScrollViewPager sliderViewPager = null;
    /*轮播图指示器*/
    private LinearLayout sliderIndicator = null;
    private SliderBannerAdapter sliderBannerAdapter = null;
    /*网络请求控制相关*/
    private GetBreakingNewsController getBreakingNewsController = null;

    private BootStrapResponse bootStrapResponse;
    /*频道ID*/
    private String categoryId = "";
    /**
     * Page 1 sends a first-page request and clears the list on reply; higher values send
     * continuation requests anchored on the last loaded item.
     */
    private int page = 1;
    /**
     * Set when a refresh or load-more starts and cleared in the callback; while true, scrolling
     * does not start another load.
     */
    private boolean isLoading = false;
    /**
     * Last non-null reply; once it is set, a later null reply leaves the loaded list on screen.
     */
    private BreakingNewsResponse mResult = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_breaking_news, null);
        ButterKnife.bind(this, view);
        // Replaces the instance built at field initialisation; the scroll listener and the
        // callback both use this one.
        layoutManager = new LinearLayoutManager(getContext());
        // The arguments must carry "category"; if the key is missing, categoryId becomes null, no
        // bootstrap category's equals matches it, and no banner is shown.
        categoryId = getArguments().getString("category");
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        // The first call sends a page-1 request and also installs the refresh and scroll
        // listeners.
        getBreakingList();
        return view;
    }

    /*获取轮播图列表*/
    public void getSliderItemList() {

        // Needs breakingListAdapter to be non-null with a header view, so it is called only from
        // the callback after the adapter is set.
        sliderViewPager = (AutoScrollViewPager) breakingListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
        sliderIndicator = (LinearLayout) breakingListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
        // The banner adapter gets the same list object, so the callback's later clear and addAll
        // change what it shows.
        sliderBannerAdapter = new SliderBannerAdapter(sliderCategoryItems);
        setupBannerIndicator();
    }

    public void setupBannerIndicator() {
        if (sliderCategoryItems != null) {
            // Clearing first keeps repeated setups, one per reply that has banners, from stacking
            // extra dots.
            sliderIndicator.removeAllViews();

            int bannerSize = sliderCategoryItems.size();
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < bannerSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(margin, 0, margin, 0);
                sliderIndicator.addView(imageView);
                // The first dot starts filled to match the pager's initial page 0.
                final int drawableId = (i == 0) ? R.drawable.ic_indicator_real : R.drawable.ic_indicator_blank;
                imageView.setImageResource(drawableId);
            }

            sliderViewPager.setAdapter(sliderBannerAdapter);
            sliderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int childCount = sliderIndicator.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ImageView image = (ImageView) sliderIndicator.getChildAt(i);
                        final int drawableId = R.drawable.ic_indicator_blank;
                        image.setImageResource(drawableId);
                    }
                    // Maps the pager position to a dot by modulo; for example, with 5 dots,
                    // position 7 fills dot 2.
                    ImageView image = (ImageView) sliderIndicator.getChildAt((position % childCount));
                    final int drawableId = R.drawable.ic_indicator_real;
                    image.setImageResource(drawableId);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Auto-scroll is started again on every setup, that is, on each reply that carries
            // banners.
            sliderViewPager.startAutoScroll();
        }
    }

    /**
     * 要闻焦点
     **/
    public void getBreakingList() {
        // Captured so the callback can tell whether page changed meanwhile; for example, a
        // load-more sent at page 3 followed by a refresh to page 1 gives 3 != 1, so that reply is
        // dropped.
        final int requestPage = page;
        getBreakingNewsController = new GetBreakingNewsController(getContext(), new AbstractVolleyController.IVolleyControllListener<BreakingNewsResponse>() {
            @Override
            public void notifyVolleyResponse(BreakingNewsResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // Cleared before the null checks, so a failed load does not block later scroll
                // loads.
                isLoading = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null result keeps the loaded list as it is instead of showing the empty view;
                // the next load-more continues from its last item.
                if (result == null && mResult != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // With no earlier data, a null reply shows the empty view, and tapping it calls
                // clickLoadAgain.
                if(result == null){
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }else {
                    mResult = result;
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setRefreshing(false);
                if (result == null) {
                    return;
                }
                // The static bootstrap response and its news list must be non-null here, or the
                // loop below throws a NullPointerException.
                bootStrapResponse = WebStockApplication.bootStrapResponse;
                List<SliderCategoryItem> newsCategoryItemList = bootStrapResponse.news;
                // A page-1 reply replaces the list, while later pages append to it below.
                if (page == 1) {
                    breakingNewsItems.clear();
                }
                /* 7 * 24小时广告 */
                sliderCategoryItems.clear();
                for (SliderCategoryItem item : newsCategoryItemList) {
                    if (item.categoryId.equals(categoryId)) {
                        sliderCategoryItems.addAll(item.imageList);
                        break;
                    }
                }
                Log.v("BreakingNewsFragment", "7 * 24小时的广告 = " + new Gson().toJson(sliderCategoryItems));
                breakingNewsItems.addAll(result.breakingNewsCategoryItems);
                if (breakingNewsItems.size() == 0) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                movieRecyclerView.setLayoutManager(layoutManager);

                // The adapter is created once, so its header flag (whether banners exist) is fixed
                // by the first non-null reply, and later replies only notify.
                if (movieRecyclerView.getAdapter() != null) {
                    breakingListAdapter.notifyDataSetChanged();
                } else {
                    breakingListAdapter = new BreakingNewsStockListAdapter(getContext(), breakingNewsItems, sliderCategoryItems.size() != 0);
                    movieRecyclerView.setAdapter(breakingListAdapter);
                }
                if (sliderCategoryItems.size() > 0) {
                    for (SliderCategoryImgItem item : sliderCategoryItems) {
                        item.listType = "1";
                    }
                    // Runs after the adapter branch above, because getSliderItemList reads views
                    // from the adapter's header.
                    getSliderItemList();
                }
            }
        });

        // Page 1 sends empty anchors with type "1"; later pages send the last item's timestamp and
        // newsId with type "2" as a cursor, so they need at least one loaded item, because
        // get(size - 1) throws on an empty list.
        if (page == 1) {
            getBreakingNewsController.requestServer("", "", "1");
        }else {
            getBreakingNewsController.requestServer(breakingNewsItems.get(breakingNewsItems.size() - 1).timestamp, breakingNewsItems.get(breakingNewsItems.size() - 1).newsId, "2");
        }


        /*下拉刷新*/
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to the first page, and isLoading blocks scroll-triggered loads
                // until the reply arrives.
                page = 1;
                isLoading = true;
                getBreakingList();
            }
        });

        /*加载更多*/
        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Triggers when the last visible position is within 4 of the end while scrolling
                // down; for example, with 20 items, position 16 or more with dy > 0 starts a load.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem >= layoutManager.getItemCount() - 4 && dy > 0 && !isLoading) {
                    //加载更多功能的代码
                    loadingDialog = new LoadingDialog(getContext());
                    SysUtils.setDialogBottom(loadingDialog);
                    loadingDialog.show();
                    isLoading = true;
                    // Incremented before the call, so the request takes the continuation branch
                    // and the callback's requestPage matches the current page.
                    page++;
                    getBreakingList();
                }
            }
        });
    }

    /*重新加载*/
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Retries from the first page without setting isLoading, so a scroll can still start a
        // load while this one is pending.
        page = 1;
        getBreakingList();
    }
}
