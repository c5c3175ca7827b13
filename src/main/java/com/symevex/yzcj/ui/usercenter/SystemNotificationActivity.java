/*
 * Shows the server's system notifications as a paged list and, when the screen is left, reports
 * which of them were seen. getCommentList requests the current page and installs the refresh and
 * scroll listeners again. Its callback clears or appends to newsCategoryItems, switches between
 * the list and the no-results view, then calls setNewsItemList. page, isLoading and maxLastPos are
 * shared by these paths: a refresh sets page to 1, scrolling near the end increments it, and the
 * farthest position seen decides how many ids processMessageRead sends.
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
import com.symevex.yzcj.adapter.SystemNotificationAdapter;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.SystemNotificationEntity;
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

public class SystemNotificationActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    /**
     * The adapter gets this same list, so the in-place clear and addAll in the callback appear
     * after notifyDataSetChanged.
     */
    private ArrayList<SystemNotificationEntity> newsCategoryItems = new ArrayList<>();
    private SystemNotificationAdapter movieListAdapter = null;
    private int page = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager = null;
    private GetMessageListController getMessageListController = null;
    /**
     * Set when a refresh or load-more starts and cleared by the next kept response; while true,
     * scrolling starts no new load.
     */
    private boolean isLoading = false;
    /**
     * Highest item position seen on screen; -1 until the first scroll and again after each
     * first-page response.
     */
    private int maxLastPos = -1;
    private LoadingDialog loadingDialog;
    private HorizontalDividerItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getCommentList();

    }


    public void setNewsItemList() {
        // The first kept response builds the layout manager, divider and adapter, and later ones
        // only redraw the shared list.
        if (movieListAdapter != null) {
            movieListAdapter.notifyDataSetChanged();
        } else {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            movieListAdapter = new SystemNotificationAdapter(this, newsCategoryItems, false);
            movieRecyclerView.setLayoutManager(layoutManager);
            itemDecoration= new HorizontalDividerItemDecoration.Builder(this).size(1).color(getResources().getColor(R.color.color_e7e7e7)).margin(getResources().getDimensionPixelSize(R.dimen.x30)).build();
            movieRecyclerView.addItemDecoration(itemDecoration);
            movieRecyclerView.setAdapter(movieListAdapter);
        }

    }


    public void getCommentList() {
        // Captured per request. If page 2 is in flight when a pull-to-refresh sets page back to 1,
        // the page 2 reply has requestPage 2 against page 1 and is ignored.
        final int requestPage = page;
        getMessageListController = new GetMessageListController(this, new AbstractVolleyController.IVolleyControllListener<MessageListResponse>() {
            @Override
            public void notifyVolleyResponse(MessageListResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // Cleared on every kept response, including a null one, so the next scroll near the
                // end can request again.
                isLoading = false;
                loadingDialog.dismiss();
                    // A null result shows the no-results view with retry text, and tapping that
                    // view calls clickLoadAgain.
                    if (result == null) {
                        viewSearchNoResults.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvNoResult.setText("点击屏幕， 重新加载");
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    } else {
                        viewSearchNoResults.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    swipeRefreshLayout.setRefreshing(false);
                    // A first-page reply replaces the list and restarts read tracking.
                    if (page == 1) {
                        newsCategoryItems.clear();
                        maxLastPos = -1;
                    }
                    newsCategoryItems.addAll(result.systemNotificationEntityArrayList);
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

        getMessageListController.requestServer(page, pageSize,3);

        // Set again on every request, but each setter keeps a single listener, so earlier ones are
        // replaced rather than added.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Marked as loading so a scroll during the refresh cannot also start a load-more.
                isLoading = true;
                getCommentList();
            }
        });
        movieRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();      //获取最后一个可见view的位置
                int totalItemCount = layoutManager.getItemCount();    //获取总行数
                if (lastVisibleItem > maxLastPos) {
                    maxLastPos = lastVisibleItem;
                }
                // With 10 items (positions 0 to 9), a load starts once position 6 or later is
                // visible; dy > 0 keeps upward scrolls from triggering it.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (isLoading) {
                        //already loading the next page
                    } else {
                        isLoading = true;
                        // The field now points to this bottom-placed dialog, so the callback
                        // dismisses this one.
                        loadingDialog = new LoadingDialog(SystemNotificationActivity.this);
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        // Incremented before the call so the request and its captured requestPage
                        // use the next page.
                        page++;
                        getCommentList();
                    }
                }
            }
        });
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        page = 1;
        getCommentList();
    }


    @OnClick(R.id.img_back)
    public void clickBackImg(View view) {
        processMessageRead();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        processMessageRead();
    }

    /**
     * Sends the loaded ids from position 0 through maxLastPos, joined with "|"; with maxLastPos 2
     * this gives id0|id1|id2. A maxLastPos of 0 or -1 is widened to the last loaded index, so
     * every loaded item is sent. An empty list sends nothing.
     */
    public void processMessageRead() {
        if (newsCategoryItems.size() > 0) {
            // The application context is used because the request may outlive the finishing
            // activity; any reply, even null, posts SetMessageReadEvent.
            SetMessageStatusController setMessageStatusController = new SetMessageStatusController(getApplicationContext(), new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    EventBus.getDefault().post(new SetMessageReadEvent());
                }
            });
            String messageIdContent = "";
            if (maxLastPos <= 0) {
                maxLastPos = newsCategoryItems.size() - 1;
            }
            // When maxLastPos exceeds the list, no ids are added.
            if (newsCategoryItems.size() > 0 && maxLastPos <= newsCategoryItems.size() - 1) {
                messageIdContent = messageIdContent + newsCategoryItems.get(0).messageId;
                for (int i = 1; i <= maxLastPos; i++) {
                    messageIdContent = messageIdContent + "|" + newsCategoryItems.get(i).messageId;
                }
            }
            setMessageStatusController.requestServer(messageIdContent);
        }
    }
}
