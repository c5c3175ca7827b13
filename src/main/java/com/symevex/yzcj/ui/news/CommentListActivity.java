/*
 * Shows the paged comment list for one news item or video and lets a logged-in user open a popup
 * editor to write a comment. onCreate reads the ids and comment type from the Intent, registers a
 * broadcast receiver and loads page 1. getCommentList sends the request to the news or video
 * endpoint chosen by commentType, and its callback merges the reply into commentEntityList and
 * binds it to the RecyclerView. Pull-to-refresh, the empty-view tap, the CommentSuccessEvent
 * handler, the receiver and a 1001 activity result all reload through that same method, while
 * scrolling near the end increments page to append the next page. The page and isLoading fields
 * are shared by all these paths, and a window layout listener closes the popup editor when the
 * keyboard goes away.
 */
package com.symevex.yzcj.ui.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.CommentAdapter;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.bean.response.CommentResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetCommentListController;
import com.symevex.yzcj.api.controller.PostCommentController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
评论列表页
 */
public class CommentListActivity extends BaseActivity implements IEventBus{
    /**
     * Title filled from R.string.title_comment_list with the comment count: "0" until the first
     * reply, then the server's totalCount.
     */
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    //热门评论列表
    @BindView(R.id.recyclerview_hot_comment)
    RecyclerView rcHotCommentView;
    private CommentAdapter commentAdapter = null;
    /**
     * Holds every loaded page in order; the list callback clears it only when page is 1 and
     * otherwise appends to it, and it is the list handed to the adapter.
     */
    private List<CommentEntity> commentEntityList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private HorizontalDividerItemDecoration itemDecoration;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private String categoryId = "";//内容分类Id
    private String videoId = "";//视频Id
    private String newsId = "";//内容Id
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * Page index of the latest request, starting at 1; every refresh path resets it to 1 and only
     * the scroll listener increments it. page and pageSize are sent as strings with each list
     * request.
     */
    private int page = 1;
    private int pageSize = 10;
    @BindView(R.id.root_layout)
    LinearLayout activityRootView;//总布局
    @BindView(R.id.edit_comment_list)
    TextView etComments;
    private String comment = "";
    @BindView(R.id.btn_comment_list)
    Button btnComment;
    private String replyToCommentId = "";
    private int commentType;//评论类型，新闻为0，视频为1
    private Context mContext;
    private Activity mActivity;
    private PostCommentController postCommentController = null;
    //正在加载状态
    private boolean isLoading = false;
    /**
     * Replaced by a new dialog before each load-more, post or broadcast reload; the list callback
     * dismisses whichever instance is current when the reply arrives.
     */
    private LoadingDialog loadingDialog;
    private View.OnLayoutChangeListener layoutChangeListener;
    private GetCommentListController getCommentListController;
    /**
     * Popup editor built by clickEditComment; null until the first tap, then the latest instance,
     * which the layout listener and the back key check before dismissing.
     */
    EditCommentWindow enitWindow = null;

    private int screenHeight = 0;//屏幕高度
    private boolean isShow=false;//是否显示键盘
    private MyBoroadCastReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        mContext = this;
        mActivity=this;
        linearLayoutManager  = new LinearLayoutManager(this);
        // The receiver listens only for the "refreshCommentList" action and is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshCommentList");//设置刷新数据广播
        if (myReceiver == null) {
            myReceiver = new MyBoroadCastReceiver();
        }
        mContext.registerReceiver(myReceiver, filter);


        // Arguments must be read before the first request, because getCommentList sends
        // categoryId, newsId or videoId and branches on commentType.
        initArguments();
        // The first load shows a loading dialog that the list callback dismisses.
        loadingDialog = new LoadingDialog(this);
        SysUtils.setDialogStyle(loadingDialog);
        loadingDialog.show();
        getCommentList();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times; removing the previous listener first keeps at most one
        // registered on the decor view.
        if (layoutChangeListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Compares the decor view's bottom with the bottom of the visible frame: a gap of at most
        // 250 px means no keyboard covers the window, so an open editor is dismissed. For example,
        // bottom 1920 with visible bottom 1800 gives 120 and dismisses, while visible bottom 1100
        // gives 820 and keeps it. Layouts where the old or new bottom is 0 are skipped.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                Rect rect = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //键盘收起时关闭评论框
                if (bottom != 0 && oldBottom != 0&&bottom - rect.bottom <= 250&&enitWindow!=null&&enitWindow.isShowing()) {
                   enitWindow.dismiss();
                }

            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    private void initArguments() {
        try {
            // getStringExtra returns null for a missing extra, replacing the empty defaults; a
            // missing commentType falls back to 0, the news branch.
            categoryId = getIntent().getStringExtra("categoryId");
            videoId = getIntent().getStringExtra("videoId");
            newsId = getIntent().getStringExtra("newsId");
            commentType = getIntent().getIntExtra("commentType",0);
            tvCommentTitle.setText(String.format(getString(R.string.title_comment_list),"0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call, creates the adapter and a vertical layout manager and attaches them;
     * later calls only notify the existing adapter, because the callback has already changed
     * commentEntityList in place before calling this.
     */
    public void setHotCommentRecyclerView() {
        if (rcHotCommentView.getAdapter() != null) {
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter = new CommentAdapter(this, commentEntityList);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcHotCommentView.setLayoutManager(linearLayoutManager);
            rcHotCommentView.setAdapter(commentAdapter);

        }
        //分割线只添加一次
        if (itemDecoration == null) {
            itemDecoration = new HorizontalDividerItemDecoration.Builder(this).size(1).color(getResources().getColor(R.color.color_e7e7e7)).margin(SysUtils.getDpToPx(this, 15f)).build();
            rcHotCommentView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论成功后刷新页面
        if(requestCode==1000&&resultCode==1001){
            getCommentList();
        }
    }
    //获取评论列表
    public void getCommentList() {
        // Captures the page this request is for, so the callback can tell a stale load-more reply
        // from the current one. Each call also reinstalls the refresh and scroll listeners below,
        // replacing the earlier ones.
        final int requestPage = page;
        getCommentListController = new GetCommentListController(this, new AbstractVolleyController.IVolleyControllListener<CommentResponse>() {
            @Override
            public void notifyVolleyResponse(CommentResponse result) {
                // A load-more response that arrives after a refresh reset the page is dropped.
                if (requestPage > 1 && requestPage != page) {
                    // Example: page 3 is loading when a pull-to-refresh sets page to 1; the late
                    // page-3 reply has requestPage 3, and since 3 > 1 and 3 != 1 it is ignored.
                    // Page-1 replies always pass.
                    return;
                }
                // Every accepted reply, null or not, clears isLoading so the scroll listener may
                // fetch again.
                isLoading = false;
                if (loadingDialog != null) loadingDialog.dismiss();
                // A null result hides the list and shows the empty view with a retry prompt;
                // tapping it runs clickLoadAgain from page 1.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvNoResult.setText("点击屏幕， 重新加载");
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    tvCommentTitle.setText(String.format(getString(R.string.title_comment_list),(result.totalCount+"")));
                    //初始化时或者刷新时
                    if (page == 1) commentEntityList.clear();
                    // The clear above checks the current page, not requestPage; for page 2 and
                    // later the items are appended, e.g. 10 shown plus 10 fetched gives 20.
                    commentEntityList.addAll(result.commentList);
                    // An empty list after merging means there are no comments at all, shown with a
                    // different message from the null-result case.
                    if (commentEntityList.size() == 0) {
                        viewSearchNoResults.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvNoResult.setText("暂无评论");
                    } else {
                        viewSearchNoResults.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    for(int i=0;i<commentEntityList.size();i++){//设置评论属性参数
                        CommentEntity commentEntity=commentEntityList.get(i);
                        // Every entity, including those from earlier pages, gets this screen's ids
                        // and commentType.
                        commentEntity.categoryId=categoryId;
                        commentEntity.newsId=newsId;
                        commentEntity.videoId=videoId;
                        commentEntity.commentType=commentType;
                    }
                    setHotCommentRecyclerView();
                }
            }
        });
        //根据commentType不同，新闻为0，视频为1获取新闻的评论列表或者视频的评论列表
        if(commentType==0) {
            // Both branches pass page and pageSize as strings; the last argument repeats
            // commentType.
            getCommentListController.requestServer(categoryId, newsId, page + "", pageSize + "", "http://app.api.example/news/comment/get-list",0);
        }else{
            getCommentListController.requestServer(categoryId, videoId, page + "", pageSize + "", "http://app.api.example/video/comment/get-list",1);
        }
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and sets isLoading, so the scroll listener
                // starts no load-more until the reply arrives.
                page = 1;
                isLoading = true;
                getCommentList();
            }
        });
        //上拉加载
        rcHotCommentView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见item的下标
                int lastVisiblePositon = linearLayoutManager.findLastVisibleItemPosition();
                //获取总item的个数
                int totalItemCount = linearLayoutManager.getItemCount();
                // Loads more once the last visible row is within four of the end while scrolling
                // down: with 20 rows, reaching position 16 triggers it, and dy > 0 keeps upward
                // scrolls from firing.
                if (lastVisiblePositon >= totalItemCount - 4&&dy>0) {
                    //防止多次调用
                    if (isLoading == false) {
                        // A fresh dialog is shown for this page; isLoading is set before the
                        // request so later scroll events skip this block.
                        loadingDialog = new LoadingDialog(CommentListActivity.this);
                        SysUtils.setDialogBottom(loadingDialog);
                        loadingDialog.show();
                        isLoading = true;
                        page++;
                        getCommentList();
                    }
                }
            }
        });
    }

    //刷新评论列表
    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        // Resets to page 1 so the callback clears the list before refilling it.
        page=1;
        getCommentList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Back returns result 1004, the same code as clickBackView, and an open editor popup
            // is dismissed before the activity finishes.
            setResult(1004,null);
            if(enitWindow!=null&&enitWindow.isShowing()){
                enitWindow.dismiss();
            }
            this.finish();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    //重新加载评论列表
    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Retry from the empty view restarts at page 1, so the list is rebuilt rather than
        // appended to.
        page = 1;
        getCommentList();
    }
    //返回上一界面
    @OnClick(R.id.img_back)
    public void clickBackView(View view) {
        // Same result code as the back key; the soft keyboard is hidden before finishing.
        setResult(1004,null);
        SysUtils.hideSoftInputFromWindow(mContext,view);
        this.finish();
    }

    //弹出评论框
    @OnClick(R.id.edit_comment_list)
    public void clickEditComment(View view) {
        //判断是否登录，如果未登录跳转登录页面，否则弹出评论框
        if(TextUtils.isEmpty(SharePreferenceUtil.getString("userId",mContext))){
            // A missing or empty stored userId counts as logged out, so the editor only opens when
            // a userId is stored.
            Intent gotoLoginIntent=new Intent(mContext,LoginActivity.class);
            startActivity(gotoLoginIntent);
            return;
        }
        //键盘弹出效果的评论框
        enitWindow=new EditCommentWindow(mActivity,mContext,categoryId,newsId,videoId,commentType,"CommentListActivity");
        enitWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        enitWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup sits above the bottom by the stored "InputHeight" (0 while none is measured).
        enitWindow.showAtLocation((View)view.getParent(),Gravity.BOTTOM,0,Integer.parseInt(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("InputHeight", mActivity), "0")));
        // Focusable together with INPUT_METHOD_NEEDED lets the popup's input take focus and raise
        // the soft keyboard.
        enitWindow.setFocusable(true);
        enitWindow.setTouchable(true);
        enitWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        enitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever closes the popup, including the keyboard listener and the back key,
                // this hides the keyboard and resets the window to full alpha with no dim.
                enitWindow.hideSoftInput();
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }
    //发表评论
    public void postCommentContent() {
        // Sends the text held in the comment field; an empty comment only shows a toast and makes
        // no request.
        try {
            if (TextUtils.isEmpty(comment)) {
                Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
            } else {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                postCommentController = new PostCommentController(this, new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {

                    @Override
                    public void notifyVolleyResponse(BaseResultResponse result) {
                        // On reply the dialog closes, a CommentSuccessEvent is posted, the input
                        // text is cleared and the list reloads with the current page.
                        loadingDialog.dismiss();
                        EventBus.getDefault().post(new CommentSuccessEvent());
                        etComments.setText("");
                        getCommentList();
                    }
                });
                //根据commentType不同，新闻为0，视频为1发表新闻或者视频的评论
                if(commentType==0) {
                    // News posts against newsId and video against videoId; replyToCommentId is
                    // never assigned in this class, so it stays empty.
                    postCommentController.requestServer(categoryId,newsId,comment,replyToCommentId,0);
                }else{
                    postCommentController.requestServer(categoryId,videoId,comment,replyToCommentId,1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注销刷新数据广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            // Unregisters the receiver registered in onCreate, so the registration does not
            // outlive the activity.
            mContext.unregisterReceiver(myReceiver);
        }
    }

    /**
     * Reloads the list when a "refreshCommentList" broadcast arrives, showing its own loading
     * dialog; page is left unchanged, so the current page is requested again.
     */
    class MyBoroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshCommentList")) {//有新评论刷新评论列表数据
                loadingDialog = new LoadingDialog(mActivity);
                SysUtils.setDialogStyle(loadingDialog);
                loadingDialog.show();
                getCommentList();
            }
        }
    }
}
