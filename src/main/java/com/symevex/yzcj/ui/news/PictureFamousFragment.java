/*
 * Shows a paged news list for one category in a RecyclerView, with an auto-scrolling image banner
 * as the list header when the category has banner images. onCreateView reads the category
 * argument, shows a loading dialog and calls getPictureNewsList. That method sends a request for
 * the current page and attaches the pull-to-refresh and scroll listeners again on each call. The
 * response callback merges items into movieCategoryItems and refills sliderCategoryItems from the
 * application's bootstrap data. It then picks the list or picture adapter from listType and wires
 * the banner through getSliderItemList and setupBannerIndicator. The page, isLoading,
 * loadingDialog and mResult fields are shared by the callback, the refresh listener, the scroll
 * listener and the retry click.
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
import com.symevex.yzcj.adapter.NormalFamousAdapter;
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

public class PictureFamousFragment extends BaseFragment {
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    /**
     * Backing list handed to whichever adapter gets created; a page 1 response replaces its
     * contents and later pages append, so the adapter always sees this same instance.
     */
    private ArrayList<NormalNewsCategoryItem> movieCategoryItems = new ArrayList<>();
    /**
     * Banner images for categoryId, rebuilt on every accepted response; whether it is empty at
     * adapter creation decides if the adapter gets a header.
     */
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();
    /**
     * Only one of these two adapters is created, chosen by the listType of the first accepted
     * response that carries a known type.
     */
    private PictureNewsAdapter movieListAdapter = null;
    private NormalFamousAdapter newsListAdapter = null;
    private AutoScrollViewPager sliderViewPager = null;
    private LinearLayout sliderIndicator = null;
    private TextView sliderTitleTextView = null;
    private SliderBannerAdapter sliderBannerAdapter = null;
    private GetNewsListController getNewsListController = null;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Category id from the fragment arguments; before sending it is parsed as a float and
     * truncated to an int, so "12.0" is sent as "12".
     */
    private String categoryId = "";
    private int pageSize = 10;
    /**
     * 1-based page for the next request: reset to 1 by refresh and retry, raised by the scroll
     * listener, lowered again when a load-more comes back null.
     */
    private int page = 1;
    /**
     * Set when a load-more starts so the scroll listener does not start a second one; the callback
     * clears it once it accepts a response.
     */
    private boolean isLoading = false;
    private LoadingDialog loadingDialog;
    private HorizontalDividerItemDecoration itemDecoration;
    private BootStrapResponse bootStrapResponse;
    /**
     * Last non-null response, used only to tell a failed reload from a failed first load.
     */
    private NewsListResponse mResult = null;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_famous, null);
        ButterKnife.bind(this, view);
        // The arguments must exist and hold a "category" string, because getPictureNewsList parses
        // it as a number.
        categoryId = getArguments().getString("category");
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        // The callback dismisses this dialog when the first response arrives.
        loadingDialog.show();
        getPictureNewsList();
        return view;
    }

    //轮播条目显示
    public void getSliderItemList() {
        // Looks up the banner views inside an adapter's header and hands them to
        // setupBannerIndicator with a new SliderBannerAdapter. The picture adapter is used only
        // when it exists and there are banner items; otherwise newsListAdapter must already exist.
        if (movieListAdapter != null && sliderCategoryItems.size() > 0) {
            sliderViewPager = (AutoScrollViewPager) movieListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) movieListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) movieListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        } else {
            sliderViewPager = (AutoScrollViewPager) newsListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) newsListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) newsListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        }
        // A fresh adapter is built on each call, so the pager is rebound to the current banner
        // list after every accepted response.
        sliderBannerAdapter = new SliderBannerAdapter(sliderCategoryItems);
        setupBannerIndicator();

    }

    /**
     * Builds one indicator dot per banner item, with the first one active, then attaches the
     * adapter, the page listener and the first title, and starts auto-scrolling. sliderIndicator,
     * sliderViewPager and sliderBannerAdapter must already be set by getSliderItemList.
     */
    public void setupBannerIndicator() {
        if (sliderCategoryItems != null) {
            // Old dots are cleared first because this runs again after every accepted response.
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
                    // Resets every dot and then lights one. Positions are reduced modulo the
                    // count, so with 3 dots position 7 lights dot 1 and shows the title of item 1.
                    int childCount = sliderIndicator.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ((ImageView) sliderIndicator.getChildAt(i)).setImageResource(R.drawable.ic_indicator_blank);
                    }
                    ((ImageView) sliderIndicator.getChildAt(position % childCount)).setImageResource(R.drawable.ic_indicator_real);
                    // The size check keeps the modulo below from dividing by zero when the list is
                    // empty.
                    if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                        sliderTitleTextView.setText(sliderCategoryItems.get(position % sliderCategoryItems.size()).alt);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
            if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                sliderTitleTextView.setText(sliderCategoryItems.get(0).alt);
            }
            sliderViewPager.startAutoScroll();
        }
    }

    /**
     * Sends the request for the current page and registers the callback that applies it. It also
     * replaces the refresh and scroll listeners, so it must run only after the views are bound.
     */
    public void getPictureNewsList() {
        // Captures the page this request asked for, because page can change while the request is
        // in flight.
        final int requestPage = page;
        getNewsListController = new GetNewsListController(getContext(), new AbstractVolleyController.IVolleyControllListener<NewsListResponse>() {
            @Override
            public void notifyVolleyResponse(NewsListResponse result) {
                try {
                    // Dismisses whichever dialog the field holds now; before each load-more the
                    // scroll listener swaps in a new bottom-styled dialog.
                    loadingDialog.dismiss();
                    // A load-more response that arrives after a refresh reset the page is dropped.
                    if (requestPage > 1 && requestPage != page) {
                        return;
                    }
                    // A null response keeps the old data, and a failed load-more asks for the same
                    // page next time. With no earlier result, the empty view is shown.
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
                    }else {
                        mResult = result;
                        viewSearchNoResults.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Application bootstrap data must already be loaded. The category is matched
                    // on the unparsed categoryId string, and break keeps only the first matching
                    // entry.
                    bootStrapResponse = WebStockApplication.bootStrapResponse;
                    List<SliderCategoryItem> newsCategoryItemList = bootStrapResponse.news;
                    sliderCategoryItems.clear();
                    for (SliderCategoryItem item : newsCategoryItemList) {
                        if (item.categoryId.equals(categoryId)) {
                            sliderCategoryItems.addAll(item.imageList);
                            break;
                        }
                    }
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // Only page 1 replaces the list. For example, page 1 with 10 items and then
                    // page 2 with 10 items gives 20.
                    if (requestPage == 1) {
                        movieCategoryItems.clear();
                    }
                    movieCategoryItems.addAll(result.normalNewsCategoryItems);
                    // The empty view shows only when there are neither list items nor banner
                    // images.
                    if (movieCategoryItems.size() == 0 && sliderCategoryItems.size() == 0) {
                        viewSearchNoResults.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        viewSearchNoResults.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    //                1、 单图新闻，显示列表页样式
                    //
                    //                2、 图片新闻，显示图片列表页样式
                    if ("1".equals(result.listType)) {
                        // Adapters are created once; later responses only notify, so the header
                        // flag passed at creation stays fixed. A listType other than "1" or "2"
                        // leaves the RecyclerView as it was.
                        if (movieRecyclerView.getAdapter() != null) {
                            newsListAdapter.notifyDataSetChanged();
                        } else {
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            movieRecyclerView.setLayoutManager(linearLayoutManager);
                            // Only the single-image list style gets a 1-pixel divider inset by 15
                            // dp.
                            itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                                    .size(1).color(getResources().getColor(R.color.color_e7e7e7))
                                    .margin(SysUtils.getDpToPx(getContext(), 15)).build();
                            movieRecyclerView.addItemDecoration(itemDecoration);
                            newsListAdapter = new NormalFamousAdapter(getContext(), movieCategoryItems, sliderCategoryItems.size() != 0);
                            movieRecyclerView.setAdapter(newsListAdapter);
                        }
                    } else if ("2".equals(result.listType)) {
                        Log.v("type", "图片新闻返回数据");
                        if (movieRecyclerView.getAdapter() != null) {
                            movieListAdapter.notifyDataSetChanged();
                        } else {
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            movieRecyclerView.setLayoutManager(linearLayoutManager);
                            movieListAdapter = new PictureNewsAdapter(getContext(), movieCategoryItems, sliderCategoryItems.size() != 0);
                            movieRecyclerView.setAdapter(movieListAdapter);
                        }
                    }
                    // The banner is wired after the adapters exist, because getSliderItemList
                    // reads its views from an adapter's header. Each banner item first gets the
                    // response's listType.
                    if (sliderCategoryItems.size() > 0) {
                        for (SliderCategoryImgItem sliderCategoryImgItem : sliderCategoryItems) {
                            sliderCategoryImgItem.listType = result.listType;
                        }
                        getSliderItemList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A categoryId that cannot be parsed as a float throws here, outside the callback's try
        // block.
        getNewsListController.requestServer("" + Float.valueOf(categoryId).intValue(), "" + page, "" + pageSize);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the callback clears the list instead of
                // appending.
                page = 1;
                getPictureNewsList();
            }
        });

        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePostion = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Load-more fires while scrolling down once the last visible position is within
                // four of the end. With 20 items it fires once position 16 is visible.
                if (lastVisiblePostion >= totalItemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        isLoading = true;
                        // The field is replaced so the callback's dismiss closes this bottom
                        // dialog.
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
     * Tapping the empty view retries from page 1 without showing a new loading dialog.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        page = 1;
        getPictureNewsList();
    }
}
