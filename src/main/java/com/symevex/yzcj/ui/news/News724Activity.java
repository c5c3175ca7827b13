/*
 * Shows a breaking-news list with pull-to-refresh, endless scrolling and an optional banner
 * header. getBreakingList is the single entry point for loading. It builds a controller and sends
 * either a first-page request or a request continuing after the last loaded item. The callback
 * then updates the visibility of the empty view, the list items, the adapter and the banner. The
 * fields page and isLoading are shared by the refresh, scroll and retry paths to decide between
 * replacing the list and appending to it, and to block overlapping scroll loads. Banner images
 * come from the application's bootstrap data, matched on the category id from the intent.
 */
package com.symevex.yzcj.ui.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class News724Activity extends BaseActivity{

    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    private LoadingDialog loadingDialog;
    private BootStrapResponse bootStrapResponse;
    /**
     * Holds every loaded page in order. It is cleared only when a page-1 response arrives, so
     * refreshing replaces the list and later pages append to it.
     */
    private ArrayList<BreakingNewsCategoryItem> breakingNewsItems = new ArrayList<>();
    /**
     * Images for the banner of this category. The list is cleared and refilled on each successful
     * response.
     */
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();
    private BreakingNewsStockListAdapter breakingListAdapter = null;
    /**
     * This instance is replaced in onCreate, and the replacement is the one the RecyclerView uses.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;

    private AutoScrollViewPager sliderViewPager = null;
    private LinearLayout sliderIndicator = null;
    private SliderBannerAdapter sliderBannerAdapter = null;
    private GetBreakingNewsController getBreakingNewsController = null;
    private String categoryId = "";
    /**
     * 1 means a first load or a refresh. Any larger value only signals "continue after the last
     * item", since the cursor itself comes from that item.
     */
    private int page = 1;
    /**
     * Set true only by the scroll trigger and reset at the start of every callback, so at most one
     * scroll load is pending at a time.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_724);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);
        // This category id selects which banner image set from the bootstrap data is shown.
        categoryId = getIntent().getStringExtra("category");
        loadingDialog = new LoadingDialog(this);
        // The first-load spinner is dismissed by the response callback.
        loadingDialog.show();
        getBreakingList();
    }

    /**
     * Needs breakingListAdapter to exist already, because the banner pager and its indicator are
     * looked up inside the adapter's header view.
     */
    public void getSliderItemList(){
        sliderViewPager = (AutoScrollViewPager) breakingListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner) ;
        sliderIndicator = (LinearLayout) breakingListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
        sliderBannerAdapter = new SliderBannerAdapter(sliderCategoryItems);
        setupBannerIndicator();
    }

    /**
     * 设置广告栏指示器
     * */
    public void setupBannerIndicator() {
        if(sliderCategoryItems != null){
            // Old dots are removed first, so a repeated response does not add a second set.
            sliderIndicator.removeAllViews();
            int bannerSize = sliderCategoryItems.size();
            int margin = getResources().getDimensionPixelSize(R.dimen.x5);
            for(int i=0; i<bannerSize; i++){
                ImageView imageView = new ImageView(this);
                imageView.setPadding(margin, 0, margin, 0);
                sliderIndicator.addView(imageView);
                // One dot per image, with only the first filled to match the pager's starting
                // page.
                imageView.setImageResource(i == 0 ? R.drawable.ic_indicator_real : R.drawable.ic_indicator_blank);
            }
            sliderViewPager.setAdapter(sliderBannerAdapter);
            sliderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int pos) {
                    // Every dot is cleared before one is filled, so exactly one dot stays lit.
                    int childCount = sliderIndicator.getChildCount();
                    for (int i = 0; i <childCount; i++){
                        ImageView imageView = (ImageView) sliderIndicator.getChildAt(i);
                        imageView.setImageResource(R.drawable.ic_indicator_blank);
                    }
                    // The modulo wraps the page position onto the dot count. For example, position
                    // 4 with 3 dots lights dot 1.
                    ImageView imageView = (ImageView) sliderIndicator.getChildAt(pos % childCount);
                    imageView.setImageResource(R.drawable.ic_indicator_real);
                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });
            sliderViewPager.startAutoScroll();
        }
    }

    /**
     * Each call builds a new controller and registers the refresh and scroll listeners again,
     * which replaces the earlier ones.
     */
    public void getBreakingList(){
        getBreakingNewsController = new GetBreakingNewsController(this, new AbstractVolleyController.IVolleyControllListener<BreakingNewsResponse>() {
            @Override
            public void notifyVolleyResponse(BreakingNewsResponse response) {
                // Resetting the flag before the null check means a failed scroll load can be
                // triggered again by the next scroll.
                isLoading = false;
                if (loadingDialog != null) loadingDialog.dismiss();
                // A null response shows the retry view in place of the list.
                if (response == null){
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }else{
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Stops the pull-to-refresh spinner on both failure and success.
                swipeRefreshLayout.setRefreshing(false);
                if (response == null){
                    return;
                }
                // The banner data comes from application-wide bootstrap data, not from this
                // response.
                bootStrapResponse = WebStockApplication.bootStrapResponse;
                List<SliderCategoryItem> newsCategoryItemList = bootStrapResponse.news;

                if (page == 1){
                    breakingNewsItems.clear();
                }

                sliderCategoryItems.clear();
                // Only the first category whose id matches is used. If none match, the banner list
                // stays empty.
                for (SliderCategoryItem item : newsCategoryItemList){
                    if (item.categoryId.equals(categoryId)){
                        sliderCategoryItems.addAll(item.imageList);
                        break;
                    }
                }
                Log.v("News724Activity","7 * 24小时的广告 = " + new Gson().toJson(sliderCategoryItems));
                breakingNewsItems.addAll(response.breakingNewsCategoryItems);

                // This overrides the visibility set above, so a successful but empty result still
                // shows the retry view.
                if (breakingNewsItems.size() == 0){
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                movieRecyclerView.setLayoutManager(layoutManager);
                // The adapter is created once, on the first successful response. Its header flag
                // is fixed from the banner count at that moment, and later responses only notify
                // it of data changes.
                if (movieRecyclerView.getAdapter() != null) {
                    breakingListAdapter.notifyDataSetChanged();
                } else {
                    breakingListAdapter = new BreakingNewsStockListAdapter(News724Activity.this, breakingNewsItems, sliderCategoryItems.size() == 0 ? false : true);
                    movieRecyclerView.setAdapter(breakingListAdapter);
                }

                if(sliderCategoryItems.size()>0){
                    for (SliderCategoryImgItem categoryImgItem : sliderCategoryItems){
                        // Every banner image is tagged with list type "1" before the banner
                        // adapter is built.
                        categoryImgItem.listType = "1";
                    }
                    getSliderItemList();
                }

            }
        });

        // Page 1 sends an empty cursor with mode "1". Later pages send the timestamp and newsId of
        // the last loaded item with mode "2", so the list must be non-empty by then.
        if (page == 1){
            getBreakingNewsController.requestServer("", "","1");
        }else{
            getBreakingNewsController.requestServer(breakingNewsItems.get(breakingNewsItems.size()-1).timestamp,breakingNewsItems.get(breakingNewsItems.size()-1).newsId,"2");
        }

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and that response clears the old
                // items.
                page = 1;
                getBreakingList();
            }
        });

        // 滚动监听
        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Triggers when the last visible item is within four of the end while scrolling
                // down. For example, with 20 items, a last visible position of 16 meets 16 >= 16.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    // Scroll events keep arriving while a request is pending, so this check stops
                    // duplicate page requests.
                    if (isLoading == false){
                        loadingDialog = new LoadingDialog(News724Activity.this);
                        // A separate spinner placed at the bottom of the screen is used for
                        // paging. It replaces the reference the callback dismisses.
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        isLoading = true;
                        page = page + 1;
                        getBreakingList();
                    }

                }
            }
        });
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view){
        page = 1;
        getBreakingList();
    }

    @OnClick(R.id.icon_back)
    public void onClick(View view){
        finish();
    }
}
