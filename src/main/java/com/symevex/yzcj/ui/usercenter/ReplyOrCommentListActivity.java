/*
 * Shows a paged list of reply and comment messages with pull-to-refresh and load-more on scroll,
 * and on leaving asks the server to mark the viewed messages as read. getCommentList sends a
 * request for the current page and installs the refresh and scroll listeners; its callback updates
 * the shared newsCategoryItems list, switches between the list and the empty or error view, and
 * then calls setNewsItemList to build or refresh the adapter. The listeners and the callback share
 * three fields: page chooses what to fetch, isLoading keeps the scroll listener from starting
 * overlapping load-more requests, and maxLastPos records the farthest item position seen.
 * processMessageRead turns that position into a list of message ids to mark as read.
 */
package com.symevex.yzcj.ui.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.ReplyOrCommentAdapter;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.ReplyMessageEntity;
import com.symevex.yzcj.api.bean.response.MessageListResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetMessageListController;
import com.symevex.yzcj.api.controller.SetMessageStatusController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.SetMessageReadEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReplyOrCommentListActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;

    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    private LoadingDialog loadingDialog;
    /**
     * Backing list shared with the adapter; a page-1 response replaces its contents and later
     * pages are appended.
     */
    private ArrayList<ReplyMessageEntity> newsCategoryItems = new ArrayList<ReplyMessageEntity>();
    private ReplyOrCommentAdapter movieListAdapter = null;
    private GetMessageListController getMessageListController = null;
    /**
     * One-based page number; refresh and retry reset it to 1, and load-more increments it before
     * requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager = null;
    /**
     * Set by refresh and load-more and cleared by the response callback; only the scroll listener
     * reads it.
     */
    private boolean isLoading = false;
    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * -1 means no position recorded; processMessageRead treats any value up to 0 as "mark every
     * loaded item".
     */
    private int maxLastPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment_list);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The first page is requested at once, with the dialog visible until the callback
        // dismisses it.
        getCommentList();
    }

    /**
     * The first call builds the layout manager, adapter and divider; each later call only notifies
     * the existing adapter, which already holds the shared list.
     */
    public void setNewsItemList() {
        if (movieListAdapter != null) {
            movieListAdapter.notifyDataSetChanged();
        } else {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            movieListAdapter = new ReplyOrCommentAdapter(this, newsCategoryItems, false);
            movieRecyclerView.setLayoutManager(layoutManager);
            // Draws a divider one pixel high with side margins taken from dimension resources.
            itemDecoration = new HorizontalDividerItemDecoration.Builder(this).size(1).color(getResources().getColor(R.color.color_e7e7e7)).margin(getResources().getDimensionPixelSize(R.dimen.x30)).build();

            movieRecyclerView.addItemDecoration(itemDecoration);

            movieRecyclerView.setAdapter(movieListAdapter);
            //滚动的最大值设置为当前页面的最小值
            maxLastPos = layoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * 获取消息列表
     */
    public void getCommentList() {
        // Captured at send time. Example: the page-3 load-more is still pending when a refresh
        // sets page to 1; the late page-3 response sees 3 != 1 and is ignored.
        final int requestPage = page;

        getMessageListController = new GetMessageListController(this, new AbstractVolleyController.IVolleyControllListener<MessageListResponse>() {
            @Override
            public void notifyVolleyResponse(MessageListResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                isLoading = false;
                loadingDialog.dismiss();
                // A null result is treated as a failed request and shows the tap-to-reload view
                // instead of the list.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("点击屏幕， 重新加载");
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setRefreshing(false);
                if (result == null) {
                    return;
                }
                // A page-1 response replaces the list and forgets the old scroll maximum, so
                // read-marking starts over from the new data.
                if (page == 1) {
                    newsCategoryItems.clear();
                    maxLastPos = -1;
                }
                newsCategoryItems.addAll(result.replyMessageEntityArrayList);
                // Checked after merging, so the "no messages" view appears only when the whole
                // list is empty, not when one later page is empty.
                if (newsCategoryItems.size() == 0) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("暂无消息");
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                setNewsItemList();
            }
        });
        getMessageListController.requestServer(page, pageSize, 1);

        // Both listeners are set again on every call; each setter replaces the previous listener
        // rather than adding another.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // Marking loading here keeps scroll-triggered load-more from starting while the
                // refresh is pending.
                isLoading = true;
                getCommentList();
            }
        });
        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Keeps the highest last-visible position reached, so scrolling back up never
                // lowers it.
                if (lastVisibleItem > maxLastPos) {
                    maxLastPos = lastVisibleItem;
                }
                Log.v("msglist", "当前最大滚动数值 = " + maxLastPos);
                // Fires while scrolling down within four items of the end: with 20 items, a last
                // visible position of 16 triggers (16 >= 16) but 15 does not.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        isLoading = true;
                        // A new bottom-placed dialog replaces the field, so the response callback
                        // dismisses this one.
                        loadingDialog = new LoadingDialog(ReplyOrCommentListActivity.this);
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        page++;
                        getCommentList();
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing; the request uses the application context.
        processMessageRead();
    }

    @OnClick(R.id.img_back)
    public void clickBackImg(View view) {
        processMessageRead();
        finish();
    }

    /**
     * 设置消息已读
     */
    public void processMessageRead() {
        // With no loaded items nothing is sent and no event is posted.
        if (newsCategoryItems.size() > 0) {
            SetMessageStatusController setMessageStatusController = new SetMessageStatusController(getApplicationContext(), new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    // The event is posted for any response, including a null one.
                    EventBus.getDefault().post(new SetMessageReadEvent());
                }
            });

            String messageIdContent = "";

            // Example: 10 loaded items with maxLastPos at -1 or 0 make it 9, so all ten ids are
            // sent.
            if (maxLastPos <= 0) {
                maxLastPos = newsCategoryItems.size() - 1;
            }
            // The position must lie within the list; for example, with 10 items and maxLastPos at
            // 12 the id string stays empty when it is sent.
            if (newsCategoryItems.size() > 0 && maxLastPos <= newsCategoryItems.size() - 1) {
                messageIdContent = messageIdContent + newsCategoryItems.get(0).messageId;

                // Ids from position 0 through maxLastPos are joined with "|": ids a, b, c with
                // maxLastPos 2 give "a|b|c".
                for (int i = 1; i <= maxLastPos; i++) {
                    messageIdContent = messageIdContent + "|" + newsCategoryItems.get(i).messageId;
                }
            }

            setMessageStatusController.requestServer(messageIdContent);
        }
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Retries from the first page; isLoading is left as it is.
        page = 1;
        getCommentList();
    }
}
