/*
 * Search screen that first lists up to six stored search terms, newest first, and raises the
 * keyboard. A non-empty IME search, a tap on the no-result view, or a SearchHistoryClickEvent
 * switches listType to 1, creates the result list once, and calls getNewsList; only the IME path
 * saves the term to the search DAO. getNewsList asks GetNewsSearchListController for 10 items of
 * the current page. Its callback fills searchNewsList, clearing it on page 1, and toggles the
 * history, result and no-result views. Pull-to-refresh resets to page 1 and scrolling past the
 * last item fetches the next page, while isLoading and the captured requestPage keep responses
 * from overlapping.
 */
package com.symevex.yzcj.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.NewsHistorySearchAdapter;
import com.symevex.yzcj.adapter.NormalNewsAdapter;
import com.symevex.yzcj.api.bean.db.DataBaseHelper;
import com.symevex.yzcj.api.bean.db.Search;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetNewsSearchListController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.SearchHistoryClickEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻检索页面
 */

public class SearchNewsActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.tv_news_search)
    EditText editSearch;

    /**
     * Container shown whenever there is history or there are results; hidden in favour of
     * viewNoResult otherwise.
     */
    @BindView(R.id.view_search_history)
    View viewSearchResult;
    @BindView(R.id.pull_refresh_list_history)
    RecyclerView historyRecyclerView;

    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.view_search_no_results)
    View viewNoResult;


    /**
     * Despite its name, this list shows news results, and its scroll listener drives paging.
     */
    @BindView(R.id.pull_refresh_list)
    RecyclerView searchHistoryRecyclerView;
    @BindView(R.id.tv_history)
    TextView tvHistoryTitle;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Hidden when a search is submitted and when results arrive; nothing in this class shows it
     * again.
     */
    @BindView(R.id.new_sertch_ls)
    View sc;

    private NewsHistorySearchAdapter newsHistorySearchAdapter;
    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * At most six entries, newest first, filled in place so the history adapter keeps the same
     * list object.
     */
    private List<Search> searchHistoryList = new ArrayList<>();

    private NormalNewsAdapter searchNewsAdapter = null;
    private List<NormalNewsCategoryItem> searchNewsList = new ArrayList<>();
    /**
     * Replaced by the DAO's returned list on each history query.
     */
    private List<Search> tempList = new ArrayList<>();
    private GetNewsSearchListController getNewsSearchListController = null;
    /**
     * Set true by refresh and load-more, and false when a response is accepted; while true, the
     * scroll listener requests nothing.
     */
    private boolean isLoading = false;
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private LoadingDialog loadingDialog = null;

    //标识 标签类型 - ( 启动时默认为0 -  搜索历史    , 输入搜索时标签变为1 - 搜索结果  )
    private int listType = 0;


    /**
     * Acts only in result mode; in history mode a tap on the no-result view does nothing.
     */
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        //页面加载失败时
        if (listType == 1) {
            page = 1;
            if (searchNewsAdapter == null) {
                initSearchData();
            }
            getNewsList(editSearch.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_news);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(SearchNewsActivity.this);
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        // Focus and the keyboard are requested 100 ms later through a post on the decor view, and
        // only if the input service is available.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editSearch.requestFocus();
                    imm.showSoftInput(editSearch, 0);
                }
            }
        }, 100);
        // This field manager goes to the result list and is read by the scroll listener; initData
        // builds its own for the history list.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // History is queried before initData wraps searchHistoryList in its adapter.
        initSearchHistoryList();
        initData();
        registerSearchListener();
    }

    public void initData() {
        // Results stay hidden until the first search.
        swipeRefreshLayout.setVisibility(View.GONE);
        newsHistorySearchAdapter = new NewsHistorySearchAdapter(this, searchHistoryList, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.color_e7e7e7))
                .margin(SysUtils.getDpToPx(this, 15))
                .build();
        historyRecyclerView.addItemDecoration(itemDecoration);
        historyRecyclerView.setAdapter(newsHistorySearchAdapter);
    }

    /**
     * Callers invoke it only while searchNewsAdapter is null, so the divider and adapter are added
     * once.
     */
    public void initSearchData() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        historyRecyclerView.setVisibility(View.GONE);

        searchNewsAdapter = new NormalNewsAdapter(SearchNewsActivity.this, searchNewsList, false);
        // Shares the field manager so findLastVisibleItemPosition reflects this list.
        searchHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.color_e7e7e7))
                .margin(SysUtils.getDpToPx(this, 15))
                .build();
        searchHistoryRecyclerView.addItemDecoration(itemDecoration);
        searchHistoryRecyclerView.setAdapter(searchNewsAdapter);
    }

    /**
     * Deletes every stored search row, then queries again so the panel shows what
     * remains.
     */
    @OnClick(R.id.tv_clear_history)
    public void clickClearHistory(View view) {
        clearSearchHistory();
        initSearchHistoryList();
    }

    /**
     * 取消搜索点击事件
     */
    @OnClick(R.id.tv_cancel_search)
    public void clickCancelSearch(View view) {
        SysUtils.hideSoftInput(SearchNewsActivity.this);
        finish();
    }

    /**
     * 初始化搜索历史记录
     */
    public void initSearchHistoryList() {
        try {
            // Any exception from the database is caught below and only logged.
            DataBaseHelper helper = DataBaseHelper.getHelper(this);
            tempList.clear();
            tempList = helper.getSearchDao().queryForAll();
            Log.v("SearchLog", "查询数据  = " + new Gson().toJson(tempList));
            Collections.reverse(tempList); //逆序排列读取的数据
            // Example: eight rows a..h reversed give h..a, and the first six, h through c, are
            // kept.
            if (tempList.size() > 6) {
                searchHistoryList.clear();
                searchHistoryList.addAll(tempList.subList(0, 6));
            } else {
                searchHistoryList.clear();
                searchHistoryList.addAll(tempList);
            }

            // An empty history shows the no-result panel with the "no records" message.
            if (searchHistoryList == null || searchHistoryList.size() == 0) {
                viewNoResult.setVisibility(View.VISIBLE);
                viewSearchResult.setVisibility(View.GONE);
                tvNoResult.setText("无搜索记录");
            } else {
                viewNoResult.setVisibility(View.GONE);
                viewSearchResult.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.v("SearchLog", "当前抛出异常 = " + e.getLocalizedMessage());
        }
    }


    /**
     * 新增搜索历史
     */
    public void insertSearchHistory(String value) {
        // Every submit creates a new row, so repeating a term stores it again and can list it
        // twice.
        Search search = new Search(value);
        try {
            DataBaseHelper helper = DataBaseHelper.getHelper(this);
            // Failures are swallowed, so the term is simply not stored.
            helper.getSearchDao().create(search);
        } catch (Exception e) {

        }
    }

    /**
     * 清空搜索历史
     */
    public void clearSearchHistory() {
        try {
            DataBaseHelper helper = DataBaseHelper.getHelper(this);
            // A delete builder with no where clause removes every row in the table.
            helper.getSearchDao().deleteBuilder().delete();
        } catch (Exception e) {

        }
    }

    /**
     * 注册搜索、刷新与滚动监听
     */
    public void registerSearchListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    sc.setVisibility(View.GONE);

                    // Blank or whitespace-only input is ignored, but the untrimmed text is what
                    // gets stored and sent.
                    if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        listType = 1;
                        page = 1;
                        if (searchNewsAdapter == null) {
                            initSearchData();
                        }
                        insertSearchHistory(editSearch.getText().toString());
                        // The dialog is dismissed in getNewsList's callback once a response is
                        // accepted.
                        loadingDialog.show();
                        getNewsList(editSearch.getText().toString());
                    }
                }
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In history mode a pull requests nothing, and the refresh layout is hidden there
                // anyway.
                if (listType != 0) {
                    page = 1;
                    // Marks a load in progress so scrolling cannot trigger a next-page request
                    // during the refresh.
                    isLoading = true;
                    getNewsList(editSearch.getText().toString());
                }
            }
        });
        searchHistoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listType != 0) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//当前RecyclerView显示出来的最后一个的item的position
                    int totalItemCount = linearLayoutManager.getItemCount();//当前RecyclerView的所有子项个数

                    Log.v("SearchLog", "lastVisibleItem = " + lastVisibleItem + " totalItemCount = " + totalItemCount);
                    // Example: with 10 items loaded and item 9 the last visible, 9 >= 9 and a
                    // downward scroll (dy > 0) moves page from 1 to 2.
                    if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {

                        if (!isLoading) {
                            isLoading = true;
                            page++;
                            getNewsList(editSearch.getText().toString());

                        }
                    }
                }
            }
        });

    }

    public void getNewsList(String key) {
        // Captures the page at request time so the callback can compare it with the current page.
        final int requestPage = page;
        viewSearchResult.setVisibility(View.VISIBLE);
        getNewsSearchListController = new GetNewsSearchListController(this, new AbstractVolleyController.IVolleyControllListener<NewsListResponse>() {
            @Override
            public void notifyVolleyResponse(NewsListResponse entity) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // Cleared only after the stale check, so a dropped response leaves the newer
                // request marked as loading.
                isLoading = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                historyRecyclerView.setVisibility(View.GONE);
                // A null entity is shown as a failure with a tap-to-reload message that
                // clickLoadAgain handles.
                if (entity == null) {
                    viewNoResult.setVisibility(View.VISIBLE);
                    viewSearchResult.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("点击屏幕， 重新加载");
                } else {
                    viewSearchResult.setVisibility(View.VISIBLE);
                    viewNoResult.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                    swipeRefreshLayout.setRefreshing(false);
                    // Checks the current page; a page-1 response replaces the list, while later
                    // pages append.
                    if (page == 1) {
                        searchNewsList.clear();
                    }

                    searchNewsList.addAll(entity.normalNewsCategoryItems);
                    // Empty only when page 1 returned nothing; an empty later page leaves the
                    // earlier items visible.
                    if (searchNewsList.size() == 0) {
                        viewSearchResult.setVisibility(View.GONE);
                        viewNoResult.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvNoResult.setText("暂无搜索结果");
                    } else {
                        viewSearchResult.setVisibility(View.VISIBLE);
                        viewNoResult.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        sc.setVisibility(View.GONE);

                    }
                    // The header now shows the server's total count instead of the history title.
                    tvHistoryTitle.setText("共找到" + entity.counter + "篇文章");
                    if (searchNewsAdapter != null) {
                        searchNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Sends the key, an empty second argument, the current page and 10 items per page.
        getNewsSearchListController.requestServer(key, "", page, 10);
    }

    /**
     * Searches for the tapped history term without saving it again or showing the loading dialog.
     */
    @Subscribe()
    public void onEvent(SearchHistoryClickEvent event) {
        listType = 1;
        page = 1;
        if (searchNewsAdapter == null) {
            initSearchData();
        }
        // Puts the tapped term in the box so refresh and load-more reuse it.
        editSearch.setText(event.clickKeyWord);
        getNewsList(editSearch.getText().toString());
    }


}
