/*
 * Shows one news category as a paged vertical list with an optional auto-scrolling image banner
 * header. onCreateView reads the category argument and requests page 1. The callback in
 * getPictureNewsList copies the category's banner images from the application-wide bootstrap
 * response, then replaces or appends list items. It builds the list adapter once, chosen by the
 * response's listType, and then wires the banner through getSliderItemList and
 * setupBannerIndicator. The page counter, the isLoading flag and both item lists are shared by the
 * callback, the pull-to-refresh listener, the scroll listener and the retry click.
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
import com.symevex.yzcj.adapter.NormalNewsAdapter;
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

/**
 * @class PictureNewsFragment
 * 图片新闻、普通新闻
 */

public class PictureNewsFragment extends BaseFragment {
    /**
     * The same list instance is handed to whichever list adapter is built, so clearing or
     * appending here and then calling notifyDataSetChanged is how new pages reach the screen.
     */
    private ArrayList<NormalNewsCategoryItem> movieCategoryItems = new ArrayList<>();
    /**
     * Banner images for this category, refilled on every response and shared with the
     * SliderBannerAdapter and the indicator dots.
     */
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();

    /**
     * Only one of the two adapters is created, depending on the listType of the response that
     * first builds an adapter; the other stays null.
     */
    private PictureNewsAdapter movieListAdapter = null;
    private NormalNewsAdapter newsListAdapter = null;

    private AutoScrollViewPager sliderViewPager = null;
    private LinearLayout sliderIndicator = null;
    private TextView sliderTitleTextView = null;
    private SliderBannerAdapter sliderBannerAdapter = null;

    private GetNewsListController getNewsListController = null;


    /**
     * Read from the "category" argument; it is sent to the server after parsing as a float and
     * truncating, so "12.0" goes out as "12".
     */
    private String categoryId = "";
    private int pageSize = 10;
    /**
     * Page to request next: it starts at 1, goes up on load-more, returns to 1 on refresh or
     * retry, and goes down again when a load-more gets a null response.
     */
    private int page = 1;

    private BootStrapResponse bootStrapResponse;
    /**
     * Last non-null response. While it is null, a null response shows the empty view; afterwards a
     * null response leaves the list untouched.
     */
    private NewsListResponse mResult;

    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    private LinearLayoutManager linearLayoutManager;
    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * Set when a load-more starts and cleared by every callback path except the stale-page drop,
     * so the scroll listener sends at most one extra page at a time.
     */
    private boolean isLoading = false;
    /**
     * Replaced by a new dialog for each load-more, so the callback dismisses whichever dialog is
     * stored here when it runs.
     */
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; binding right after sets the BindView fields before the
        // request below touches them.
        View view = inflater.inflate(R.layout.fragment_news_category, null);
        ButterKnife.bind(this, view);
        categoryId = getArguments().getString("category");
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        // This full-screen dialog stays up until the first response callback dismisses it.
        loadingDialog.show();

        // page is still 1 here, so this first response also clears the item list before filling
        // it.
        getPictureNewsList();
        return view;
    }

    /**
     * 获取Slider数据
     */
    public void getSliderItemList() {
        // The header is taken from the picture adapter when it exists and banner images are
        // present, otherwise from the normal news adapter; both headers must contain views with
        // these three ids.
        if (movieListAdapter != null && sliderCategoryItems.size() > 0) {
            sliderViewPager = (AutoScrollViewPager) movieListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) movieListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) movieListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        }else {

            sliderViewPager = (AutoScrollViewPager) newsListAdapter.getHeaderViewPager().findViewById(R.id.movie_banner);
            sliderIndicator = (LinearLayout) newsListAdapter.getHeaderViewPager().findViewById(R.id.banner_indicator);
            sliderTitleTextView = (TextView) newsListAdapter.getHeaderViewPager().findViewById(R.id.tv_page_title);
        }
        // A new banner adapter is built on each response, so the pager always shows the current
        // sliderCategoryItems.
        sliderBannerAdapter = new SliderBannerAdapter(sliderCategoryItems);
        setupBannerIndicator();
    }

    /**
     * 设置Slider Indicatoer
     */
    public void setupBannerIndicator() {
        if (sliderCategoryItems != null) {
            // Old dots are removed first because this runs again after every response; without it
            // each refresh would add another row of dots.
            sliderIndicator.removeAllViews();

            int bannerSize = sliderCategoryItems.size();

            // The x5 dimension becomes the left and right padding of every dot.
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.x5);
            for (int i = 0; i < bannerSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(margin, 0, margin, 0);
                sliderIndicator.addView(imageView);
                // The first dot starts filled to match page 0, which the pager shows right after
                // setAdapter.
                imageView.setImageResource(i == 0 ? R.drawable.ic_indicator_real : R.drawable.ic_indicator_blank);

            }
            sliderViewPager.setAdapter(sliderBannerAdapter);
            sliderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // All dots are blanked and then the selected one is filled. position is taken
                    // modulo the dot count, so with 3 dots a pager position of 7 fills dot 1.
                    int childCount = sliderIndicator.getChildCount();
                    for (int j = 0; j < childCount; ++j) {
                        ((ImageView) sliderIndicator.getChildAt(j)).setImageResource(R.drawable.ic_indicator_blank);

                    }
                    //当getChildCount()为0时，这里会因为除0抛异常
                    ((ImageView) sliderIndicator.getChildAt(position % childCount)).setImageResource(R.drawable.ic_indicator_real);
                    if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                        // The title uses the same wrap-around: position 7 with 3 images shows the
                        // alt text of image 1.
                        sliderTitleTextView.setText(sliderCategoryItems.get(position % sliderCategoryItems.size()).alt);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (sliderCategoryItems != null && sliderCategoryItems.size() > 0) {
                // Shows the first image's alt text so the title matches the filled first dot
                // before any page change.
                sliderTitleTextView.setText(sliderCategoryItems.get(0).alt);
            }
            // Auto scroll starts only after the adapter and listener are in place, so every page
            // change updates the dots and the title.
            sliderViewPager.startAutoScroll();
        }
    }

    /**
     * 获取图片新闻列表
     */
    public void getPictureNewsList() {
        // The page is captured when the request is sent so the callback knows which page it
        // answers, even if page has changed meanwhile.
        final int requestPage = page;
        getNewsListController = new GetNewsListController(getContext(), new AbstractVolleyController.IVolleyControllListener<NewsListResponse>() {
            @Override
            public void notifyVolleyResponse(NewsListResponse result) {

                // Dismissed on every response, including dropped and null ones.
                loadingDialog.dismiss();
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // A null response keeps the list as it is, and a failed load-more asks for the same
                // page next time. The empty view appears only when no response has ever arrived.
                if (result == null && mResult != null) {
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if (page > 1) page--;
                    return;
                }
                if (null == result) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    // nothing to show yet, stop here instead of reading the missing response
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    mResult = result;
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Banner data comes from the application-wide bootstrap response, not this list
                // response. The first entry whose categoryId equals this fragment's category
                // supplies all images, and later matches are ignored.
                bootStrapResponse = WebStockApplication.bootStrapResponse;
                List<SliderCategoryItem> sliderCategoryItems = bootStrapResponse.news;
                // The local list above shadows the field, which is why the field is reached
                // through PictureNewsFragment.this.
                PictureNewsFragment.this.sliderCategoryItems.clear();
                for (SliderCategoryItem item : sliderCategoryItems) {
                    if (item.categoryId.equals(PictureNewsFragment.this.categoryId)) {
                        PictureNewsFragment.this.sliderCategoryItems.addAll(item.imageList);
                        break;
                    }
                }

                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                // Only a page-1 response replaces the list; later pages are appended. For example,
                // page 1 with 10 items and then page 2 with 10 items leaves 20.
                if (requestPage == 1) {
                    movieCategoryItems.clear();
                }

                movieCategoryItems.addAll(result.normalNewsCategoryItems);
                // The empty view is shown only when there are neither list items nor banner
                // images; a banner alone keeps the list visible.
                if (movieCategoryItems.size() == 0 && PictureNewsFragment.this.sliderCategoryItems.size() == 0) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // listType "1" gives a text list with dividers and "2" a picture list; any other
                // value leaves the adapter as it is. An adapter is built only when the
                // RecyclerView has none, so later responses just refresh it.
                if ("1".equals(result.listType)) {
                    if (movieRecyclerView.getAdapter() != null) {
                        newsListAdapter.notifyDataSetChanged();
                    } else {
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        movieRecyclerView.setLayoutManager(linearLayoutManager);
                        // The divider is 1 pixel of color_e7e7e7, with a 15 dp margin converted to
                        // pixels.
                        itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                                .size(1)
                                .color(getResources().getColor(R.color.color_e7e7e7))
                                .margin(SysUtils.getDpToPx(getContext(), 15.0f))
                                .build();
                        movieRecyclerView.addItemDecoration(itemDecoration);
                        // The last argument tells the adapter whether banner images were found in
                        // the response that builds it.
                        newsListAdapter = new NormalNewsAdapter(getContext(), movieCategoryItems,PictureNewsFragment.this.sliderCategoryItems.size()!=0);
                        movieRecyclerView.setAdapter(newsListAdapter);
                    }
                } else if ("2".equals(result.listType)) {
                    Log.v("type", "图片新闻返回数据");
                    if (movieRecyclerView.getAdapter() != null) {
                        movieListAdapter.notifyDataSetChanged();
                    } else {
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        movieRecyclerView.setLayoutManager(linearLayoutManager);
                        movieListAdapter = new PictureNewsAdapter(getContext(), movieCategoryItems,PictureNewsFragment.this.sliderCategoryItems.size()==0?false:true);
                        movieRecyclerView.setAdapter(movieListAdapter);
                    }
                }
                // The banner is wired only after an adapter exists, because getSliderItemList
                // reads the header view from it. Each image is first tagged with the response's
                // listType.
                if (PictureNewsFragment.this.sliderCategoryItems.size() > 0 && movieRecyclerView.getAdapter() != null) {
                    for (SliderCategoryImgItem sliderCategoryImgItem : PictureNewsFragment.this.sliderCategoryItems) {
                        sliderCategoryImgItem.listType = result.listType;
                    }
                    getSliderItemList();
                }

            }
        });
        // Sends category, page and page size as strings; Float.valueOf throws
        // NumberFormatException if the category is not numeric.
        getNewsListController.requestServer(Float.valueOf(categoryId).intValue() + "", page + "", pageSize + "");

        // Both listeners are set again on every call, replacing the previous ones; a refresh
        // restarts at page 1.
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
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Load-more fires while scrolling down once the last visible position is within
                // four of the item count; with 11 items that means position 7 or later.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        isLoading = true;

                        // Load-more uses the bottom dialog style instead of the full-screen style
                        // used on first load.
                        loadingDialog = new LoadingDialog(getContext());
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();

                        // page is raised before the request so the callback captures the new
                        // value; a null reply lowers it again.
                        ++page;
                        getPictureNewsList();
                    }
                }
            }
        });
    }




    /**
     * Bound to the empty view, so tapping it retries from page 1.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        page = 1;
        getPictureNewsList();
    }
}
