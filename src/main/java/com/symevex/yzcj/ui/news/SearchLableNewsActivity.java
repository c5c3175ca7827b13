/*
 * Shows a news list for the label passed in the "lable" intent extra and uses that label both as
 * the header text and as the search key. onCreate sets up a vertical list with dividers and loads
 * data once, and pull-to-refresh loads it again. getData allows only one request at a time through
 * isLoading. On success it converts each NewsSeartchResult entry into a NormalNewsCategoryItem,
 * replaces the shown list while page is 1, and installs a new adapter. Both the success and error
 * paths stop the refresh spinner and clear isLoading.
 */
package com.symevex.yzcj.ui.news;

import android.content.Context;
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
import com.symevex.yzcj.api.bean.db.Search;
import com.symevex.yzcj.api.bean.entity.Category;
import com.symevex.yzcj.api.bean.entity.Editor;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.symevex.yzcj.api.controller.GetNewsSearchListController;
import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.events.SearchHistoryClickEvent;
import com.symevex.yzcj.hu.entity.NewsSeartchResult;
import com.symevex.yzcj.hu.entity.YZCJBaseProgressCallbackImpl;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as an IEventBus, but its SearchHistoryClickEvent handler is empty, so those posts
 * change nothing here.
 */
public class SearchLableNewsActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.pull_refresh_list)
    RecyclerView searchHistoryRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.new_search_key_ts)
    TextView tishi;

    private HorizontalDividerItemDecoration itemDecoration;
    private NormalNewsAdapter searchNewsAdapter = null;
    /**
     * Backing list handed to each new NormalNewsAdapter; it is cleared only when page is 1.
     */
    private List<NormalNewsCategoryItem> searchNewsList = new ArrayList<>();
    private List<Search> tempList = new ArrayList<>();
    private GetNewsSearchListController getNewsSearchListController = null;
    /**
     * Set true when a request starts and false in both callbacks; while it is true, getData only
     * stops the spinner.
     */
    private boolean isLoading = false;
    /**
     * Only ever set to 1 here, so every successful response replaces the list rather than
     * appending to it.
     */
    private int page = 1;

    LinearLayoutManager linearLayoutManager = null;

    /**
     * Tapping the news_labe_black view closes this screen.
     */
    @OnClick(R.id.news_labe_black)
    public void clickLoadAgain(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lable_news);
        ButterKnife.bind(this);

        // The same "lable" extra is sent as the search key in getData.
        tishi.setText(getIntent().getStringExtra("lable"));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider has size 1, and its 15 dp margin is converted to pixels through SysUtils.
        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.color_e7e7e7))
                .margin(SysUtils.getDpToPx(this, 15))
                .build();
        searchHistoryRecyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running request just stops the spinner, since getData would
                // ignore the call anyway.
                if (!isLoading) {
                    page = 1;
                    // Refresh passes a null context, while the first load passes the activity; the
                    // callback receives whichever was given.
                    getData(null);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        getData(this);

    }

    private void getData(final Context context) {
        if (!isLoading) {
            isLoading = true;
            // The request always sends the label with the fixed strings "1" and "10".
            Global.httpNewsSertchList(new YZCJBaseProgressCallbackImpl<NewsSeartchResult>(context) {
                @Override
                public void onSuccess(NewsSeartchResult response) {
                    super.onSuccess(response);
                    NewsListResponse entity = new NewsListResponse();

                    // A null response skips the list update but still reaches the spinner and flag
                    // reset below.
                    if (response != null) {
                        entity.normalNewsCategoryItems = new ArrayList<>();
                        entity.counter = response.getData().getCount();

                        for (int i = 0; i < response.getData().getNewsList().size(); i++) {
                            NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
                            normalNewsCategoryItem.title = response.getData().getNewsList().get(i).getTitle();
                            normalNewsCategoryItem.time = response.getData().getNewsList().get(i).getTime();
                            normalNewsCategoryItem.thumbUrl = response.getData().getNewsList().get(i).getThumbUrl();
                            normalNewsCategoryItem.newsId = response.getData().getNewsList().get(i).getNewsId() + "";
                            // Editor and category stay null on the item when the response entry
                            // has none.
                            if (response.getData().getNewsList().get(i).getEditor() != null) {
                                normalNewsCategoryItem.editor = new Editor();
                                normalNewsCategoryItem.editor.name = response.getData().getNewsList().get(i).getEditor().getName();
                                normalNewsCategoryItem.editor.id = response.getData().getNewsList().get(i).getEditor().getId();
                            }
                            if (response.getData().getNewsList().get(i).getCategory() != null) {
                                normalNewsCategoryItem.category = new Category();
                                normalNewsCategoryItem.category.name = response.getData().getNewsList().get(i).getCategory().getName();
                                normalNewsCategoryItem.category.color = response.getData().getNewsList().get(i).getCategory().getColor();
                                normalNewsCategoryItem.category.id = response.getData().getNewsList().get(i).getCategory().getId() + "";
                            }
                            normalNewsCategoryItem.redirectUrl = response.getData().getNewsList().get(i).getRedirectUrl();
                            entity.normalNewsCategoryItems.add(normalNewsCategoryItem);


                        }

                        if (page == 1) {
                            searchNewsList.clear();
                        }
                        searchNewsList.addAll(entity.normalNewsCategoryItems);
                        // Each success builds a new adapter over the same list and sets it on the
                        // RecyclerView.
                        searchNewsAdapter = new NormalNewsAdapter(SearchLableNewsActivity.this, searchNewsList, false);
                        searchHistoryRecyclerView.setAdapter(searchNewsAdapter);
                        searchNewsAdapter.notifyDataSetChanged();


                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // Must be cleared here, or every later refresh would be ignored.
                    isLoading = false;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    swipeRefreshLayout.setRefreshing(false);
                    // Cleared on error as well, so a failed load does not block the next refresh.
                    isLoading = false;
                }
            }, getIntent().getStringExtra("lable"), "1", "10");
        } else {
            // Reached when a request is already running; only the spinner is reset.
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Empty handler; the subscription has no effect in this activity.
     */
    @Subscribe()
    public void onEvent(SearchHistoryClickEvent event) {
    }

}
