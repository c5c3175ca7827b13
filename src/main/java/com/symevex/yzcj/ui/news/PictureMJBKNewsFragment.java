/*
 * Shows one news category as a scrolling list whose first screen can carry an auto-scrolling
 * banner built from the app-wide bootstrap data. onCreateView reads the category, shows a loading
 * dialog and calls getPictureNewsList, which sends one page request and sets the pull-to-refresh
 * and scroll listeners again. The response callback refills the banner items, replaces or appends
 * list items, picks an adapter by the response's listType, and then hands the banner to
 * getSliderItemList and setupBannerIndicator. The page number, the isLoading flag and the two item
 * lists are shared between the request code, the listeners and the adapters.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.NormalNewsMJBKAdapter;
import com.symevex.yzcj.adapter.PictureNewsAdapter;
import com.symevex.yzcj.adapter.SliderBannerAdapter;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryItem;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetNewsListController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;
import com.symevex.yzcj.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PictureMJBKNewsFragment extends BaseFragment {
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    /**
     * Last non-null response; it is read only to tell whether anything has ever loaded, so a later
     * null response keeps the current list instead of showing the empty view.
     */
    private NewsListResponse mResult;
    /**
     * The same list instance is given to whichever list adapter is created, so it is changed in
     * place and the adapter is only notified; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<NormalNewsCategoryItem> movieCategoryItems = new ArrayList<NormalNewsCategoryItem>();
    /**
     * Shared in place with the banner adapter and the indicator listener; it is cleared and
     * refilled on every accepted response.
     */
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<SliderCategoryImgItem>();
    private PictureNewsAdapter movieListAdapter = null;
    private NormalNewsMJBKAdapter newsListAdapter = null;
    private AutoScrollViewPager sliderViewPager = null;
    private LinearLayout sliderIndicator = null;
    private TextView sliderTitleTextView = null;
    private SliderBannerAdapter sliderBannerAdapter = null;
    private GetNewsListController getNewsListController = null;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Matched as text against the bootstrap category ids, but sent to the server after parsing as
     * a float and truncating, so "12.0" is sent as "12".
     */
    private String categoryId = "";
    private int pageSize = 10;
    /**
     * One-based page; load-more increments it before requesting, refresh and retry reset it to 1,
     * and a failed load-more decrements it.
     */
    private int page = 1;
    /**
     * Guards only load-more; a refresh or retry does not check or set it.
     */
    private boolean isLoading = false;
    private LoadingDialog loadingDialog;
    private BootStrapResponse bootStrapResponse;
    private HorizontalDividerItemDecoration itemDecoration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_category, null);
        ButterKnife.bind(this, view);

        // Requires arguments holding a "category" string; a missing or non-numeric value makes the
        // Float.valueOf call in getPictureNewsList throw.
        categoryId = getArguments().getString("category");
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        loadingDialog.show();
        getPictureNewsList();


        return view;
    }


    /**
     * The caller invokes this only when banner items exist, so the choice comes down to whether
     * the picture adapter has been created; otherwise the header views come from the normal news
     * adapter.
     */
    public void getSliderItemList() {
        if (movieListAdapter != null && this.sliderCategoryItems.size() > 0) {
            sliderViewPager = (AutoScrollViewPager) movieListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) movieListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) movieListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        } else {
            sliderViewPager = (AutoScrollViewPager) newsListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) newsListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) newsListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        }

        // A new banner adapter over the shared item list is made on each response, and
        // setupBannerIndicator installs it on the pager.
        sliderBannerAdapter = new SliderBannerAdapter(this.sliderCategoryItems);
        setupBannerIndicator();
    }

    /**
     * Builds one indicator dot per banner item with the first one filled, then keeps dot and title
     * in step with the selected page and starts auto-scrolling.
     */
    public void setupBannerIndicator() {
        if (sliderCategoryItems != null) {
            // Clears the dots from an earlier response so repeated loads do not stack extra dots.
            sliderIndicator.removeAllViews();
            int bannerSize = sliderCategoryItems.size();
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < bannerSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(margin, 0, margin, 0);
                sliderIndicator.addView(imageView);
                imageView.setImageResource(i == 0 ? R.drawable.ic_indicator_real : R.drawable.ic_indicator_blank);
            }
            sliderViewPager.setAdapter(sliderBannerAdapter);
            sliderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int count = sliderIndicator.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((ImageView) sliderIndicator.getChildAt(i)).setImageResource(R.drawable.ic_indicator_blank);
                    }
                    ((ImageView) sliderIndicator.getChildAt(position % count)).setImageResource(R.drawable.ic_indicator_real);
                    if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                        sliderTitleTextView.setText(sliderCategoryItems.get(position % sliderCategoryItems.size()).alt);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Sets the title for the first page, since onPageSelected only runs after a page
            // change.
            if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                sliderTitleTextView.setText(sliderCategoryItems.get(0).alt);
            }
            sliderViewPager.startAutoScroll();
        }
    }

    public void getPictureNewsList() {
        // Captures the page this request is for, so the callback can compare it with the page
        // field after other requests have changed it.
        final int requestPage = page;
        getNewsListController = new GetNewsListController(getContext(), new AbstractVolleyController.IVolleyControllListener<NewsListResponse>() {
            @Override
            public void notifyVolleyResponse(NewsListResponse result) {
                // Dismisses whichever dialog the field holds when the response arrives, which
                // after a load-more is the bottom dialog created by the scroll listener.
                loadingDialog.dismiss();
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // A null response keeps the list as it is, and a failed load-more asks for the
                // same page next time. The empty view appears only when nothing has ever loaded.
                if (result == null && mResult != null) {
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if (page > 1) page--;
                    return;
                }
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    mResult = result;
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                //找到bootstrap  的轮播图数据
                bootStrapResponse = WebStockApplication.bootStrapResponse;
                List<SliderCategoryItem> newsCategoryItemList = bootStrapResponse.news;
                sliderCategoryItems.clear();
                // Only the first entry whose category id matches is used; with no match the banner
                // stays empty.
                for (SliderCategoryItem item : newsCategoryItemList) {
                    if (item.categoryId.equals(categoryId)) {
                        sliderCategoryItems.addAll(item.imageList);
                        break;
                    }
                }

                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                // Page 1 replaces the list; every later page is appended to it.
                if (requestPage == 1) {
                    movieCategoryItems.clear();
                }
                movieCategoryItems.addAll(result.normalNewsCategoryItems);

                // The empty view is shown only when there are neither list items nor banner items.
                if (movieCategoryItems.size() == 0 && sliderCategoryItems.size() == 0) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }


                // Type "1" is the normal news layout with a divider and type "2" the picture
                // layout; any other type leaves the list adapter untouched. Once the RecyclerView
                // has an adapter, later responses only notify it, so its header flag stays as it
                // was on the first response.
                if ("1".equals(result.listType)) {
                    if (movieRecyclerView.getAdapter() != null) {
                        newsListAdapter.notifyDataSetChanged();
                    } else {
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        movieRecyclerView.setLayoutManager(linearLayoutManager);
                        itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                                .size(1)
                                .color(getResources().getColor(R.color.color_e7e7e7))
                                .margin(SysUtils.getDpToPx(getContext(), 15))
                                .build();
                        movieRecyclerView.addItemDecoration(itemDecoration);
                        // The third argument tells the adapter whether banner items exist.
                        newsListAdapter = new NormalNewsMJBKAdapter(getContext(), movieCategoryItems,sliderCategoryItems.size()==0?false:true);
                        movieRecyclerView.setAdapter(newsListAdapter);
                    }
                } else if ("2".equals(result.listType)) {
                    Log.v("type","图片新闻返回数据");
                    //加载图片新闻布局
                    if (movieRecyclerView.getAdapter() != null) {
                        movieListAdapter.notifyDataSetChanged();
                    } else {
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        movieRecyclerView.setLayoutManager(linearLayoutManager);
                        movieListAdapter = new PictureNewsAdapter(getContext(), movieCategoryItems,sliderCategoryItems.size()==0?false:true);
                        movieRecyclerView.setAdapter(movieListAdapter);
                    }
                }

                // Each banner item is tagged with the response's listType before the banner is
                // rebuilt.
                if (sliderCategoryItems.size() > 0 && (movieListAdapter != null || newsListAdapter != null)) {
                    for (SliderCategoryImgItem sliderCategoryImgItem : sliderCategoryItems) {
                        sliderCategoryImgItem.listType = result.listType;
                    }
                    getSliderItemList();
                }
            }
        });
        // Sends the current page, for example page "2" with size "10" during a load-more.
        getNewsListController.requestServer("" + Float.valueOf(categoryId).intValue(), "" + page, "" + pageSize);




        // Each call sets this listener again; the setter replaces the earlier one, so only one
        // stays active.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPictureNewsList();
            }
        });


        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalCount = linearLayoutManager.getItemCount();
                // Loads more when the last visible position is within four of the end while
                // scrolling down; with 20 items, position 16 satisfies 16 >= 16.
                if (lastItem >= totalCount - 4 && dy > 0) {
                    if (!isLoading) {
                        isLoading = true;
                        // Replaces the dialog field with a bottom-styled dialog that the response
                        // callback later dismisses.
                        loadingDialog = new LoadingDialog(getContext());
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        page++;
                        getPictureNewsList();
                    }
                }
            }
        });

    }

    /**
     * Tapping the empty view retries from the first page.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        page = 1;
        getPictureNewsList();
    }

}
