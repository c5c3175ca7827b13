/*
 * Shows one video category as a vertical list with an optional slider banner in the list header,
 * and loads further pages as the user scrolls. onCreateView reads the category id and starts the
 * first request. The getMovieList callback merges each page into movieCategoryItems, takes this
 * category's slider images from the app-wide bootstrap data, and builds or refreshes the list
 * adapter. When images exist, getSliderItemList finds the banner views in the adapter header and
 * setupBannerIndicator wires them. The page and isLoading fields are shared by the refresh, scroll
 * and retry paths.
 */
package com.symevex.yzcj.ui.movie;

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
import com.symevex.yzcj.adapter.MovieListAdapter;
import com.symevex.yzcj.adapter.MovieLiveListAdapter;
import com.symevex.yzcj.adapter.NormalMovieListAdapter;
import com.symevex.yzcj.adapter.SliderBannerAdapter;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.api.bean.entity.SliderCategoryItem;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.bean.response.MovieCategoryResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetVideoListController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;
import com.symevex.yzcj.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MovieCategoryFragment extends BaseFragment {

    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;

    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    private HorizontalDividerItemDecoration itemDecoration = null;

    private LinearLayoutManager linearLayoutManager = null;

    private GetVideoListController getVideoListController = null;

    private LoadingDialog loadingDialog = null;

    private TextView sliderTitleTextView = null;

    /**
     * Holds the items of every page loaded so far. It is cleared only when a page-1 response
     * arrives, so refresh and retry replace it while later pages append to it.
     */
    private ArrayList<MovieCategoryItem> movieCategoryItems = new ArrayList<>();

    /**
     * Refilled from the bootstrap data on each response. It stays empty when no bootstrap entry
     * matches categoryId.
     */
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();

    private MovieListAdapter movieListAdapter = null;
    private MovieLiveListAdapter movieLiveListAdapter = null;
    private NormalMovieListAdapter normalMovieListAdapter = null;

    private AutoScrollViewPager sliderViewPager = null;

    private LinearLayout sliderIndicator = null;

    private SliderBannerAdapter sliderBannerAdapter = null;

    /**
     * Replaced in onCreateView by the "category" argument. It picks the adapter type in
     * getMovieList and is also sent to the server.
     */
    private String categoryId = "0";

    /**
     * The 1-based page to request. Scroll-triggered loads raise it, and refresh and retry reset it
     * to 1.
     */
    private int page = 1;

    private int pageSize = 10;

    private BootStrapResponse bootStrapResponse;

    /**
     * Lets only one load-more run at a time. It is set before a request and cleared when a
     * response is processed.
     */
    private boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_category, null);
        ButterKnife.bind(this, view);
        categoryId = getArguments().getString("category");
        // Created once and reused by every response, so the scroll listener queries the same
        // manager the list lays out with.
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        // The first load uses a dialog styled by setDialogStyle, while load-more requests use
        // setDialogBottom.
        loadingDialog.show();
        getMovieList();
        return view;
    }

    /**
     * Needs sliderIndicator, sliderViewPager and sliderTitleTextView to have been found first by
     * getSliderItemList. It adds one dot per image, marks the first dot active and starts
     * auto-scrolling.
     */
    public void setupBannerIndicator() {
        if (sliderCategoryItems != null) {
            // Cleared first so that a repeat call after another response does not append a second
            // row of dots.
            sliderIndicator.removeAllViews();
            int bannerSize = sliderCategoryItems.size();
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < bannerSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(margin, 0, margin, 0);
                sliderIndicator.addView(imageView);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.ic_indicator_real);
                } else {
                    imageView.setImageResource(R.drawable.ic_indicator_blank);
                }
            }
            sliderViewPager.setAdapter(sliderBannerAdapter);
            sliderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions can run past the image count, so the dot and the title both
                    // use the position modulo the count. With 3 images, position 7 lights dot 7 %
                    // 3 = 1, the second one.
                    int childCount = sliderIndicator.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ((ImageView) sliderIndicator.getChildAt(i)).setImageResource(R.drawable.ic_indicator_blank);
                    }
                    ((ImageView) sliderIndicator.getChildAt(position % childCount)).setImageResource(R.drawable.ic_indicator_real);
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

    public void getMovieList() {
        // Captured so the callback knows which page it answers. For example, a page-3 request
        // still in flight when a refresh sets page to 1 sees 3 > 1 and 3 != 1 and returns early.
        // Responses for page 1 are always handled.
        final int requestPage = page;
        getVideoListController = new GetVideoListController(getContext(), new AbstractVolleyController.IVolleyControllListener<MovieCategoryResponse>() {
            @Override
            public void notifyVolleyResponse(MovieCategoryResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                isLoading = false;

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null result means the request failed. The no-results view replaces the list,
                // and once the spinner stops the callback returns with the old data untouched.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                swipeRefreshLayout.setRefreshing(false);

                if (result == null) {
                    return;
                }

                // Slider data comes from the bootstrap response held by the application, not from
                // this result. Only the first entry whose categoryId matches is used.
                bootStrapResponse = WebStockApplication.bootStrapResponse;
                List<SliderCategoryItem> newsCategoryItemList;
                newsCategoryItemList = bootStrapResponse.video;

                sliderCategoryItems.clear();
                for (SliderCategoryItem item : newsCategoryItemList) {
                    if (item.categoryId.equals(categoryId)) {
                        sliderCategoryItems.addAll(item.imageList);
                        break;
                    }
                }

                // Page 1 here means a first load, a refresh or a retry, so earlier pages are
                // dropped before the new items are added.
                if (page == 1) {
                    movieCategoryItems.clear();
                }

                movieCategoryItems.addAll(result.videoList);
                // Checked after merging, so an empty load-more page keeps the list visible as long
                // as earlier pages exist.
                if (movieCategoryItems.size() == 0) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    Log.v("example_user", "重新加载可见");
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    Log.v("example_user", "重新加载不可见");
                }

                if ("0".equals(categoryId)) {
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    movieRecyclerView.setLayoutManager(linearLayoutManager);
                    itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                            .size(1).color(getResources().getColor(R.color.color_e7e7e7)).build();
                    // The divider is added only when none is present, so repeated responses do not
                    // stack dividers.
                    if (movieRecyclerView.getItemDecorationCount() == 0) movieRecyclerView.addItemDecoration(itemDecoration);
                    // The adapter is built once, with a flag saying whether slider images existed
                    // at that moment. Later responses change movieCategoryItems in place and only
                    // notify the adapter.
                    if (movieRecyclerView.getAdapter() != null) {
                        movieListAdapter.notifyDataSetChanged();
                    } else {
                        movieListAdapter = new MovieListAdapter(getContext(),
                                movieCategoryItems, sliderCategoryItems.size() != 0);
                        movieRecyclerView.setAdapter(movieListAdapter);
                    }
                } else if ("1059".equals(categoryId)) {
                } else {
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    movieRecyclerView.setLayoutManager(linearLayoutManager);
                    itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                            .size(1).color(getResources().getColor(R.color.color_e7e7e7)).build();
                    if (movieRecyclerView.getItemDecorationCount() == 0) movieRecyclerView.addItemDecoration(itemDecoration);
                    if (movieRecyclerView.getAdapter() != null) {
                        normalMovieListAdapter.notifyDataSetChanged();
                    } else {
                        normalMovieListAdapter = new NormalMovieListAdapter(getContext(),
                                movieCategoryItems, sliderCategoryItems.size() != 0);
                        movieRecyclerView.setAdapter(normalMovieListAdapter);
                    }
                }

                // Banner wiring runs only when images exist, because setupBannerIndicator takes
                // the dot position modulo the image count.
                if (sliderCategoryItems.size() > 0) {
                    getSliderItemList();
                }
            }
        });
        // The id is parsed as a float and sent as an integer string, so "12.0" becomes "12". The
        // raw id is passed again as the last argument. A non-numeric id makes Float.valueOf throw
        // NumberFormatException.
        getVideoListController.requestServer("" + Float.valueOf(categoryId).intValue() , page + "",pageSize + "",categoryId);
        // Both listeners are set again on every call, and each call replaces the previous
        // listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page and marks a load as running, so scrolling
                // cannot start a load-more meanwhile.
                page = 1;
                isLoading = true;
                getMovieList();
            }
        });
        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Fires while scrolling down once the last visible row is within four of the end.
                // With 20 items, it fires when row 16 becomes visible.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        isLoading = true;
                        loadingDialog = new LoadingDialog(getContext());
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        page++;
                        getMovieList();
                    }
                }
            }
        });
    }

    /**
     * Looks up the banner pager, dot row and caption inside the header of whichever list adapter
     * exists. If both adapters exist, the NormalMovieListAdapter header wins because its lookup
     * runs second. A new SliderBannerAdapter is then built over the current images.
     */
    public void getSliderItemList() {
        if (movieListAdapter != null) {
            sliderViewPager = (AutoScrollViewPager) movieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) movieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) movieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.tv_page_title);
        }
        if (normalMovieListAdapter != null) {
            sliderViewPager = (AutoScrollViewPager) normalMovieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) normalMovieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) normalMovieListAdapter.getHeaderViewPager()
                    .findViewById(R.id.tv_page_title);
        }
        sliderBannerAdapter = new SliderBannerAdapter(sliderCategoryItems);
        setupBannerIndicator();
    }

    /**
     * Bound to the no-results view. It restarts from page 1 without showing the loading dialog.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        page = 1;
        getMovieList();
    }
}
