/*
 * Shows a paged, pull-to-refresh list of collection messages and marks those the user scrolled
 * past as read on leaving. getCommentList requests the current page through
 * GetMessageListController and reinstalls the listeners. Its callback replaces or extends
 * newsCategoryItems and calls setNewsItemList. The scroll listener also records the furthest
 * visible position in maxLastPos. processMessageRead later sends the ids from index 0 through that
 * position, joined by "|", to SetMessageStatusController, then posts SetMessageReadEvent once that
 * request answers.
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
import com.symevex.yzcj.adapter.CollectionMessageAdapter;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.CollectionMessageEntity;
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

public class CollectionMessageActivity extends BaseActivity {

    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    private ArrayList<CollectionMessageEntity> newsCategoryItems = new ArrayList<>();
    private CollectionMessageAdapter movieListAdapter = null;
    private int page = 1;
    private int pageSize = 10;

    private LinearLayoutManager layoutManager = null;
    private HorizontalDividerItemDecoration itemDecoration;
    private GetMessageListController getMessageListController = null;
    private boolean isLoading = false;
    private LoadingDialog loadingDialog;
    /**
     * Highest adapter position seen on screen; -1 means none is recorded yet. It is reset together
     * with the list on every first-page response.
     */
    private int maxLastPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_message);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getCommentList();
    }

    /**
     * The first call creates the adapter, layout manager and divider together. Later calls only
     * notify the adapter about the changed list.
     */
    public void setNewsItemList() {
        if (movieListAdapter == null) {
            movieListAdapter = new CollectionMessageAdapter(this, newsCategoryItems, false);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            movieRecyclerView.setLayoutManager(layoutManager);
            itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .size(1)
                    .color(getResources().getColor(R.color.color_e7e7e7))
                    .margin(getResources().getDimensionPixelSize(R.dimen.x30))
                    .build();
            movieRecyclerView.addItemDecoration(itemDecoration);
            movieRecyclerView.setAdapter(movieListAdapter);
            // This seeds maxLastPos with whatever is laid out at this point, before any scrolling.
            maxLastPos = layoutManager.findLastVisibleItemPosition();
        } else {
            movieListAdapter.notifyDataSetChanged();
        }
    }

    public void getCommentList() {
        // Captured so a load-more reply that arrives after a refresh has reset page is dropped by
        // the check below.
        final int requestPage = page;

        getMessageListController = new GetMessageListController(this, new AbstractVolleyController.IVolleyControllListener<MessageListResponse>() {
            @Override
            public void notifyVolleyResponse(MessageListResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                isLoading = false;
                // loadingDialog is first set in onCreate, before any request is sent.
                loadingDialog.dismiss();
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("点击屏幕， 重新加载");
                    // The refresh spinner is stopped on failure too, since this branch returns
                    // before the shared call below.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setRefreshing(false);
                if (page == 1) {
                    newsCategoryItems.clear();
                    // Read tracking restarts with the fresh list, so positions from the old list
                    // are not reused.
                    maxLastPos = -1;
                }
                newsCategoryItems.addAll(result.collectionMessageEntityArrayList);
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
        // Sends page, page size and a fixed third argument of 2 to the message-list controller.
        getMessageListController.requestServer(page, pageSize, 2);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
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
                // Keeps the maximum position reached, so scrolling back up does not shrink the
                // range marked as read.
                if (lastVisibleItem > maxLastPos) {
                    maxLastPos = lastVisibleItem;
                }

                //判断是否滑动到了倒数几个item，并且是向上滑
                if ((lastVisibleItem >= (totalItemCount - 4)) &&
                        dy > 0 && !isLoading) {
                    isLoading = true;
                    //此处调用数据加载的方法
                    loadingDialog = new LoadingDialog(CollectionMessageActivity.this);
                    SysUtils.setDialogBottom(loadingDialog);
                    loadingDialog.show();
                    page++;
                    getCommentList();
                }
            }
        });

    }


    /**
     * The parent handling runs first and then the read-marking request is sent. That request uses
     * the application context, which outlives this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        processMessageRead();
    }

    //将已浏览到的消息（直到 maxLastPos）标记为已读
    public void processMessageRead() {


        // With no messages loaded, no status request is sent.
        if (newsCategoryItems.size() > 0) {
            SetMessageStatusController setMessageStatusController = new SetMessageStatusController(getApplicationContext(), new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                @Override
                public void notifyVolleyResponse(BaseEntity result) {
                    // The event is posted on any response, including a null one.
                    EventBus.getDefault().post(new SetMessageReadEvent());
                }
            });

            String messageIdContent = "";
            // A value of 0 or less counts as the whole list. For example, with 12 items and
            // maxLastPos -1, it becomes 11 and all 12 ids are sent.
            if (maxLastPos <= 0) {
                maxLastPos = newsCategoryItems.size() - 1;
            }

            // When maxLastPos lies within the list, ids 0..maxLastPos are joined. For example,
            // maxLastPos 2 gives "id0|id1|id2". Otherwise an empty string is sent.
            if (newsCategoryItems.size() > 0 && maxLastPos <= newsCategoryItems.size() - 1) {
                messageIdContent += newsCategoryItems.get(0).messageId;
                for (int i = 1; i <= maxLastPos; i++) {
                    messageIdContent = messageIdContent + "|" + newsCategoryItems.get(i).messageId;
                }
            }
            setMessageStatusController.requestServer(messageIdContent);
        }
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Restarts from page 1 after the error view is tapped.
        page = 1;
        getCommentList();
    }

    @OnClick(R.id.img_back)
    public void clickImgBack(View view) {
        // The read request is sent before finish, so leaving through the back image also reports
        // the messages seen.
        processMessageRead();
        finish();
    }

}
