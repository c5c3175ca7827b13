/*
 * Shows the user's collected news items in a paged list with pull-to-refresh and load-more on
 * scroll. getCollectionList requests the current page through GetCollectionListController and
 * reinstalls the refresh and scroll listeners. Its callback replaces or extends newsCategoryItems,
 * switches between the list and the no-results view, and calls setNewsItemList to attach or
 * refresh the adapter. The callback, both listeners and the event and click handlers all share
 * page and isLoading, so each handler sets or advances page before calling getCollectionList.
 */
package com.symevex.yzcj.ui.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.NormalNewsAdapter;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetCollectionListController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.CancelCollectionEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CollectionActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * The list is changed in place, cleared and appended, never reassigned, and the adapter is
     * built over this same instance.
     */
    private ArrayList<NormalNewsCategoryItem> newsCategoryItems = new ArrayList<>();
    private NormalNewsAdapter movieListAdapter = null;
    /**
     * Page numbering is 1-based. A response while page is 1 replaces the list; a response for any
     * higher page is appended.
     */
    private int page = 1;
    private int pageSize = 10;
    private HorizontalDividerItemDecoration itemDecoration;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Keeps the scroll listener from starting another load-more while one is pending. Scroll and
     * refresh set it, and the response callback clears it.
     */
    private boolean isLoading = false;
    private GetCollectionListController getCollectionListController;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);

        linearLayoutManager = new LinearLayoutManager(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The refresh and scroll listeners are installed inside getCollectionList, so they exist
        // only from this first call on.
        getCollectionList();
    }

    /**
     * Runs after each non-null response. The divider is added only once, guarded by
     * itemDecoration, because adding it again would stack dividers. The adapter is created on the
     * first call, and later calls only notify it.
     */
    public void setNewsItemList() {

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        movieRecyclerView.setLayoutManager(linearLayoutManager);
        if (itemDecoration == null) {
            itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .size(1)
                    .color(getResources().getColor(R.color.color_e7e7e7))
                    .margin(getResources().getDimensionPixelSize(R.dimen.x30))
                    .build();
            movieRecyclerView.addItemDecoration(itemDecoration);
        }
        // No adapter is attached before the first successful response, so that call takes the
        // creation branch.
        if (movieRecyclerView.getAdapter() != null) {
            movieListAdapter.notifyDataSetChanged();
        } else {
            movieListAdapter = new NormalNewsAdapter(this, newsCategoryItems, false);
            movieRecyclerView.setAdapter(movieListAdapter);
        }

    }

    public void getCollectionList() {
        // The page is captured when the request is sent. For example, a scroll sends page 2, then
        // a refresh sets page to 1 before that reply arrives. Because 2 != 1, the late page-2
        // items are not appended after the refreshed first page.
        final int requestPage = page;
        getCollectionListController = new GetCollectionListController(this, new AbstractVolleyController.IVolleyControllListener<NewsListResponse>() {
            @Override
            public void notifyVolleyResponse(NewsListResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // Cleared before the result is checked, so a failed request does not block later
                // load-more attempts.
                isLoading = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null result shows the retry text in the no-results view. Tapping that view
                // runs clickLoadAgain.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("点击屏幕， 重新加载");
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a first-page response discards the old items; later pages add to them.
                    if (page == 1) {
                        newsCategoryItems.clear();
                    }
                    newsCategoryItems.addAll(result.normalNewsCategoryItems);
                    // The size is checked after the merge, so an empty first page shows the "no
                    // collections" text instead of an empty list.
                    if (newsCategoryItems.size() == 0) {
                        viewSearchNoResults.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvNoResult.setText("暂无收藏");
                    } else {
                        viewSearchNoResults.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    setNewsItemList();
                }
            }
        });
        // The controller takes page and size as strings.
        getCollectionListController.requestServer(page + "", pageSize + "");

        // Each call replaces the previous listener, so only one refresh handler is active.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isLoading = true;
                getCollectionList();
            }
        });

        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more fires when the last visible position is within 4 of the end during a
                // downward scroll (dy > 0). For example, with 10 items and last visible position
                // 6, 6 >= 6 triggers it.
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                //判断是否滑动到了倒数几个item，并且是向上滑
                if ((lastVisibleItem >= (totalItemCount - 4)) &&
                        dy > 0 && !isLoading) {
                    isLoading = true;
                    //此处调用数据加载的方法
                    loadingDialog = new LoadingDialog(CollectionActivity.this);
                    SysUtils.setDialogBottom(loadingDialog);
                    loadingDialog.show();
                    // Incremented before the call so that requestPage captures the new page
                    // number.
                    page++;
                    getCollectionList();
                }
            }
        });


    }


    /**
     * A cancelled collection reloads from page 1, so the list is rebuilt without the removed item.
     */
    @Subscribe
    public void onEvent(CancelCollectionEvent event) {
        page = 1;
        getCollectionList();
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Restarts from page 1 after the error view is tapped.
        page = 1;
        getCollectionList();
    }

    @OnClick(R.id.img_back)
    public void clickBackImg(View view) {
        finish();
    }
}
