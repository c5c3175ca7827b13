/*
 * Shows one news item inside a fragment. On creation it reads the category and news ids from the
 * arguments, fetches the detail from the server and renders its HTML in a WebView. Once the page
 * finishes loading, it fills the recommended-news and hot-comment lists, checks whether the user
 * has collected the item and shows the comment count. The fetched newsDetailEntity is shared state
 * that the toolbar click handlers read, and they do nothing until it is set. The comment count is
 * refreshed by re-fetching the whole detail, triggered by a "refreshData" broadcast, by results
 * from the comment list, or by a CommentSuccessEvent. A popup takes new comments, and a layout
 * listener added in onResume closes it when the keyboard goes down.
 */
package com.symevex.yzcj.ui.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.CommentAdapter;
import com.symevex.yzcj.adapter.NormalNewsDetailAdapter;
import com.symevex.yzcj.adapter.NormalNewsMJBKAdapter;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.CheckCollectedEntity;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.entity.NewsDetailEntity;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.CancelCollectionController;
import com.symevex.yzcj.api.controller.CheckIsCollectedController;
import com.symevex.yzcj.api.controller.CollectNewsController;
import com.symevex.yzcj.api.controller.GetNewsDetailController;
import com.symevex.yzcj.api.controller.PostCommentController;
import com.symevex.yzcj.dialogs.AdjustScreenDialog;
import com.symevex.yzcj.dialogs.CollectionSuccessDialog;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.ShareDialog;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.events.FontChangeEvent;
import com.symevex.yzcj.events.LoginSuccessEvent;
import com.symevex.yzcj.events.RegisterSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.NewsVideoHtmlProcessor;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.ObservableScrollView;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PictureNewsViewPageFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.tv_title_recommend_news)
    TextView tvRecommNews;
    @BindView(R.id.tv_title_hot_comments)
    TextView tvHotComments;
    @BindView(R.id.btn_comment_news_fragment)
    Button btnComment;
    @BindView(R.id.edit_comment_news_fragment)
    TextView etComments;        // 发表评论编辑区

    @BindView(R.id.lv_operation)
    LinearLayout lvOperation;       // 底部操作区域,评论、收藏、分享、调整屏幕区域的layout
    @BindView(R.id.img_tab_comment)
    ImageView commentImageView;     // 评论图标
    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;           // 新闻评论数显示
    @BindView(R.id.img_tab_collection)
    ImageView collectionImageView;      // 收藏图标
    @BindView(R.id.img_tab_share)
    ImageView shareImageView;       // 分享图标
    @BindView(R.id.img_tab_more)
    ImageView moreImageView;        // 更多菜单图标
    @BindView(R.id.img_tab_back)
    ImageView backImageView;
    @BindView(R.id.webview_news_detail)
    WebView webViewNewsDetail;

    //主要内容，评论，相关新闻列表包括webview
    @BindView(R.id.conference_content_layout)
    ObservableScrollView contentView;
    @BindView(R.id.lv_comment)
    LinearLayout lvComment;

    @BindView(R.id.recyclerview_hot_comment)
    RecyclerView hotCommentRecyclerView;  // 热门评论RecyclerView

    @BindView(R.id.recyclerview_recommend_news)
    RecyclerView recomNewsRecyclerView;
    @BindView(R.id.lv_comment_height)
    View viewLvCommentHeight;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    private PostCommentController postCommentController = null;     // 发送评论
    /**
     * Owned by this fragment and handed to each new CommentAdapter; setHotCommentRecyclerView
     * clears and refills it in place.
     */
    private ArrayList<CommentEntity> commentEntityList = new ArrayList<CommentEntity>();
    /**
     * Backing list for whichever recommended-news adapter is active; refilled from
     * newsDetailEntity by setRecomNewsRecyclerView.
     */
    private ArrayList<NormalNewsCategoryItem> recommendNewsList = new ArrayList<NormalNewsCategoryItem>();

    /**
     * Only one of these two adapters is created per list build, chosen by categoryId.
     */
    private NormalNewsDetailAdapter movieListAdapter = null;    // 列表控件 Adapter
    private NormalNewsMJBKAdapter mjbkmovieListAdapter = null;

    private CommentAdapter commentAdapter = null;

    private Context mContext;
    /**
     * Kept so the previous divider can be removed before a new one is added; otherwise every
     * rebuild would stack another divider.
     */
    private HorizontalDividerItemDecoration itemDecoration = null;  // RecyclerView 分割线
    private LoadingDialog loadingDialog;    // 加载Loading框
    private GetNewsDetailController getNewsDetailController = null;
    private AdjustScreenDialog adjustScreenDialog = null;
    /**
     * Null until the first successful detail fetch; getCommentNumber later replaces it with a
     * fresh copy, including a fresh favorited value.
     */
    private NewsDetailEntity newsDetailEntity;
    /**
     * Both ids are overwritten from the fragment arguments in onCreateView, so callers must supply
     * "categoryId" and "newsId"; categoryId is later used with equals.
     */
    private String categoryId = "";
    private String newId = "";
    private int PageCur = 0;
    private String comment = "";        // 评论内容
    private String replyToCommentId = "";
    private CollectionSuccessDialog collectionSuccessDialog;
    /**
     * Starts at MIDDLE, which matches the scale level 2 applied when the page loads. It is
     * replaced by each FontChangeEvent and handed to AdjustScreenDialog.
     */
    private FontChangeEvent fontChangeEvent;
    /**
     * Cleared by the layout listener just before it dismisses the comment popup, so onDismiss
     * skips hiding a keyboard that is already gone; onDismiss sets it back to true.
     */
    private boolean hideSoftKeyBoard=true;
    private Activity mActivity;
    private MyBoroadCastReceiver myReceiver;
    /**
     * Stored so onPause removes the same instance that onResume added.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes are not applied.
        mmainView = inflater.inflate(R.layout.picturenews_viewpage_fragment,null);
        ButterKnife.bind(this, mmainView);
        mContext = getActivity();
        mActivity=getActivity();
        // The receiver is reused if one exists and is unregistered in onDestroyView, which keeps
        // registration paired with view creation.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshData");
        if(myReceiver == null){
            myReceiver = new MyBoroadCastReceiver();
        }
        mContext.registerReceiver(myReceiver, filter);
        fontChangeEvent = new FontChangeEvent(FontChangeEvent.FontSize.MIDDLE);
        categoryId=getArguments().getString("categoryId");
        newId=getArguments().getString("newsId");
        WebSettings settings = webViewNewsDetail.getSettings();
        // JavaScript must be on for both the "myObject" bridge and the View.changeScale calls made
        // later.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewNewsDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        webViewNewsDetail.getSettings().setJavaScriptEnabled(true);
        Handler webhandler = new Handler();
        // Page script reaches MyObject under the name "myObject".
        webViewNewsDetail.addJavascriptInterface(new MyObject(getActivity(), webhandler), "myObject");
        // Started last, after ButterKnife has bound the views that the callback touches.
        getGetNewsDetailInfo();
        return mmainView;
    }
    /**
     * Root view, also used to find rv_news_detail as the anchor for the collection dialogs.
     */
    View mmainView=null;

    /**
     * The most recent comment popup; null until clickEditComment first runs, which is why the
     * layout listener checks it.
     */
    EditCommentWindow enitWindow = null;
    @Override
    public void onResume() {
        super.onResume();
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                //判断窗口可见区域大小
                Rect r = new Rect();
                // r receives the part of the window not covered by the keyboard or system bars.
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //可见区域底部与布局底部相差不超过250像素时视为软键盘已收起，关闭评论窗口
                if(bottom != 0 && oldBottom != 0 && (bottom - r.bottom <= 250)) {
                    if(null != enitWindow && enitWindow.isShowing()) {
                        hideSoftKeyBoard=false;
                        enitWindow.dismiss();
                    }
                }
            }
        };
        mActivity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this removal, each onResume would add another listener to the activity's decor
        // view.
        mActivity.getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the receiver registered in onCreateView is released with the view.
        mContext.unregisterReceiver(myReceiver);
        super.onDestroyView();
    }


    /**
     * On "refreshData", re-fetches the comment count and scrolls to the hot-comment header.
     */
    class MyBoroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshData")) {
                getCommentNumber();
                // Uses the header's Y offset within its parent as the scroll position. The scroll
                // happens at once, using the current layout rather than the refreshed one.
                float y = tvHotComments.getY();
                int scrollY=(int)y;
                contentView.scrollTo(0,scrollY);
            }
        }
    }
    /**
     * Returning false makes the WebView load links itself instead of handing them to another app.
     */
    public void initNewsWebViewDetail() {
        webViewNewsDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
    /**
     * Needs newsDetailEntity to be set; it is called from onPageFinished after a successful fetch.
     */
    public void setRecomNewsRecyclerView() {
        recommendNewsList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recomNewsRecyclerView.setLayoutManager(layoutManager);
        // A retry through clickLoadAgain reaches here again, so the old divider is removed first.
        if (itemDecoration != null) {
            recomNewsRecyclerView.removeItemDecoration(itemDecoration);
        }

        try {
            // If building the divider throws, the catch leaves itemDecoration at its previous
            // value, and that value is what gets added below.
            if (getResources() == null) {
                itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).build();
            } else {
                itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                        .size(1).color(getResources().getColor(R.color.color_e7e7e7))
                        .margin(getResources().getDimensionPixelSize(R.dimen.x30))
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // addAll requires recommandedNewsList to be non-null.
        recommendNewsList.addAll(newsDetailEntity.recommandedNewsList);
        recomNewsRecyclerView.addItemDecoration(itemDecoration);
        // Categories "-3" and "-4" get the MJBK adapter, matching the BKMJ HTML processing chosen
        // in getGetNewsDetailInfo. equalsIgnoreCase acts like equals for these digit strings.
        if (categoryId.equalsIgnoreCase("-3") ||
                categoryId.equalsIgnoreCase("-4")) {
            mjbkmovieListAdapter = new NormalNewsMJBKAdapter(getActivity(), recommendNewsList, false);
            recomNewsRecyclerView.setAdapter(mjbkmovieListAdapter);
        } else {
            movieListAdapter = new NormalNewsDetailAdapter(getActivity(), recommendNewsList, false);
            recomNewsRecyclerView.setAdapter(movieListAdapter);
        }
    }

    /**
     * Copies the comments into the owned list and builds a new adapter on every call, so a refresh
     * replaces the adapter rather than notifying the old one. A null commentList makes addAll
     * throw.
     */
    public void setHotCommentRecyclerView(ArrayList<CommentEntity> commentList) {
        commentEntityList.clear();
        commentEntityList.addAll(commentList);
        commentAdapter = new CommentAdapter(getActivity(), commentEntityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotCommentRecyclerView.setLayoutManager(layoutManager);
        hotCommentRecyclerView.setAdapter(commentAdapter);
    }

    @OnClick(R.id.rv_finish)
    public void clickTabClick(View view) {
        // Hides the keyboard before finishing the host activity.
        SysUtils.hideSoftInputFromWindow(mContext, view);
        getActivity().finish();
    }

    // 发表新评论返回之后，马上更新评论数显示
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1129 comes from the toolbar comment button and 1130 from opening the list
        // after posting. Both refresh the count only when the result code is 1004.
        if (requestCode == 1129 && resultCode == 1004) {
            getCommentNumber();
        }

        if (requestCode == 1130 && resultCode == 1004) {
            getCommentNumber();
        }
    }

    /**
     * Opens the comment list only after the detail has loaded. The "" + prefix turns the ids into
     * strings, and a null id would become "null".
     */
    @OnClick(R.id.rv_comment)
    public void clickTabComment(View view) {
        try {
            if (newsDetailEntity != null) {
                Intent gotoCommentIntent = new Intent(getActivity(), CommentListActivity.class);
                gotoCommentIntent.putExtra("categoryId", "" + categoryId);
                gotoCommentIntent.putExtra("newsId", "" + newsDetailEntity.newsId);
                gotoCommentIntent.putExtra("commentType", 0);
                startActivityForResult(gotoCommentIntent, 1129);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not logged in (no stored userId) sends the user to login. A favorited value of 0 means
     * collect; any other value is sent to the cancel request as-is, so it must hold what the
     * collect or check response stored.
     */
    @OnClick(R.id.rv_collection)
    public void clickTabCollection(View view) {
        if (newsDetailEntity != null) {
            if (TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getActivity()))) {
                Intent gotoLoginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(gotoLoginIntent);
            } else {
                if (newsDetailEntity.favorited == 0L) {
                    CollectNewsController collectNewsController = new CollectNewsController(getActivity(), new AbstractVolleyController.IVolleyControllListener<CheckCollectedEntity>() {
                        @Override
                        public void notifyVolleyResponse(CheckCollectedEntity result) {
                            // Only code "0" counts as success. Any other code leaves the icon and
                            // favorited unchanged.
                            if ("0".equals(result.getResult().getCode())) {
                                collectionSuccessDialog = new CollectionSuccessDialog(getActivity(), mmainView.findViewById(R.id.rv_news_detail), 0);
                                collectionSuccessDialog.showCollection();
                                // The value is kept from the response because a later cancel sends
                                // it back to the server.
                                newsDetailEntity.favorited = result.getData().getCheckIsFavorited();
                                collectionImageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_collection_focus_white));
                            }
                        }
                    });
                    collectNewsController.requestServer(newId, categoryId);
                } else {
                    CancelCollectionController cancelCollectionController = new CancelCollectionController(getActivity(), new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {

                        @Override
                        public void notifyVolleyResponse(BaseEntity result) {
                            // The cancel callback resets the state and icon without inspecting the
                            // result.
                            newsDetailEntity.favorited = 0L;
                            collectionImageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_collection_white));
                            collectionSuccessDialog = new CollectionSuccessDialog(getActivity(), mmainView.findViewById(R.id.rv_news_detail), 1);
                            collectionSuccessDialog.showCollection();
                        }
                    });
                    cancelCollectionController.requestServer("" + newsDetailEntity.favorited);
                }
            }
        }
    }

    @OnClick(R.id.rv_more)
    public void clickTabMore(View view) {
        try {
            if (newsDetailEntity != null) {
                // Passes the current fontChangeEvent so the dialog opens with the size last
                // chosen.
                adjustScreenDialog = new AdjustScreenDialog(getActivity(), lvOperation, true, webViewNewsDetail);
                adjustScreenDialog.setFontChangeEvent(fontChangeEvent);
                adjustScreenDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rv_share)
    public void clickTabShare(View view) {
        if (newsDetailEntity != null) {
            // title is passed twice to share, followed by the thumbnail and share URLs.
            Log.v("NewsDev", "分享的内容 = " + newsDetailEntity.title + " ; " + newsDetailEntity.thumbUrl + " ; " + newsDetailEntity.shareUrl);
            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.share(newsDetailEntity.title, newsDetailEntity.title, newsDetailEntity.thumbUrl, newsDetailEntity.shareUrl);
        }
    }

    /**
     * Called on creation and again from the no-results view. A new loading dialog is shown for
     * each call.
     */
    public void getGetNewsDetailInfo() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        getNewsDetailController = new GetNewsDetailController(getActivity(), new AbstractVolleyController.IVolleyControllListener<NewsDetailEntity>() {
            @Override
            public void notifyVolleyResponse(final NewsDetailEntity result) {
                try {
                    NewsVideoHtmlProcessor newsVideoHtmlProcessor = new NewsVideoHtmlProcessor(getActivity());
                    // Dismissed before the branch, so both outcomes close it.
                    loadingDialog.dismiss();
                    // A null result shows the tappable no-results view, which retries, and hides
                    // content, toolbar and comment bar.
                    if (result == null) {
                        viewSearchNoResults.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                        lvOperation.setVisibility(View.GONE);
                        lvComment.setVisibility(View.GONE);
                    } else {
                        viewSearchNoResults.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        lvOperation.setVisibility(View.VISIBLE);
                        lvComment.setVisibility(View.VISIBLE);
                        newsDetailEntity = result;
                        initNewsWebViewDetail();
                        webViewNewsDetail.getSettings().setJavaScriptEnabled(true);
                        // Categories "-3" and "-4" are written back onto the entity and go through
                        // the BKMJ processor; every other category uses the plain processor.
                        if (categoryId.equals("-3")) {
                            result.setCategoryId(-3);
                            webViewNewsDetail.loadDataWithBaseURL(null, newsVideoHtmlProcessor.getProcessedNewsContentBKMJ(result), "text/html", "utf-8", null);
                        } else if (categoryId.equals("-4")) {
                            result.setCategoryId(-4);
                            webViewNewsDetail.loadDataWithBaseURL(null, newsVideoHtmlProcessor.getProcessedNewsContentBKMJ(result), "text/html", "utf-8", null);
                        } else {
                            webViewNewsDetail.loadDataWithBaseURL(null, newsVideoHtmlProcessor.getProcessedNewsContent(result), "text/html", "utf-8", null);
                        }
                        webViewNewsDetail.setVisibility(View.VISIBLE);
                        // This client replaces the one set by initNewsWebViewDetail. List building
                        // waits for onPageFinished, which WebView may call more than once; each
                        // call rebuilds the lists and rechecks collection.
                        webViewNewsDetail.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // Always applies scale level 2, the MIDDLE value, whatever
                                // fontChangeEvent holds at that time.
                                webViewNewsDetail.loadUrl("javascript:View.changeScale(2, 15)");
                                webViewNewsDetail.setVisibility(View.VISIBLE);

                                if (result.commentList != null && result.commentList.size() > 0) {
                                    tvHotComments.setVisibility(View.VISIBLE);
                                } else {
                                    tvHotComments.setVisibility(View.GONE);
                                }
                                if (result.recommandedNewsList != null && result.recommandedNewsList.size() > 0) {
                                    tvRecommNews.setVisibility(View.VISIBLE);
                                } else {
                                    tvRecommNews.setVisibility(View.GONE);
                                }

                                setRecomNewsRecyclerView();
                                setHotCommentRecyclerView(newsDetailEntity.commentList);
                                isNewsDetailCollected();

                                // The comment count overrides the header visibility set above. For
                                // example, two entries in commentList with a commentNumber of 0
                                // still hide the header.
                                if (newsDetailEntity.commentNumber == 0) {
                                    tvCommCount.setVisibility(View.GONE);
                                    tvHotComments.setVisibility(View.GONE);
                                } else {
                                    tvCommCount.setVisibility(View.VISIBLE);
                                    tvCommCount.setText("" + newsDetailEntity.commentNumber);
                                    tvHotComments.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        getNewsDetailController.requestServer(newId, categoryId);
    }

    public class MyObject {
        Context context;
        private Handler handler = null;

        public MyObject(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        @JavascriptInterface
        public void init(String data) {

        }

        @JavascriptInterface
        public void getJsonStr(String jsonStr, String jsonId) {
            Intent intent = new Intent(getActivity(), SearchLableNewsActivity.class);
            intent.putExtra("lable", jsonStr);
            intent.putExtra("id", jsonId);
            startActivity(intent);
        }
    }

    /**
     * Re-fetches the full detail but only updates comments and the count, without a loading
     * dialog. A null result is ignored.
     */
    public void getCommentNumber() {

        getNewsDetailController = new GetNewsDetailController(getActivity(), new AbstractVolleyController.IVolleyControllListener<NewsDetailEntity>() {

            @Override
            public void notifyVolleyResponse(NewsDetailEntity result) {
                if (result != null) {
                    try {
                        // Runs before the entity is replaced, so if commentList is null the
                        // exception is caught and the old newsDetailEntity is kept.
                        setHotCommentRecyclerView(result.commentList);
                        newsDetailEntity = result;
                        if (newsDetailEntity.commentNumber == 0) {
                            tvCommCount.setVisibility(View.GONE);
                            tvHotComments.setVisibility(View.GONE);
                        } else {
                            tvCommCount.setVisibility(View.VISIBLE);
                            tvCommCount.setText("" + newsDetailEntity.commentNumber);
                            tvHotComments.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        getNewsDetailController.requestServer(newId, categoryId);
    }

    public void isNewsDetailCollected() {
        // Skipped when no userId is stored, leaving the icon as it is.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", getActivity()))) {
            CheckIsCollectedController checkIsCollectedController = new CheckIsCollectedController(getActivity(), new AbstractVolleyController.IVolleyControllListener<CheckCollectedEntity>() {

                @Override
                public void notifyVolleyResponse(CheckCollectedEntity result) {

                    // Example: 0 shows the plain icon and stores 0, while 12 shows the focused
                    // icon and stores 12. Negative values match neither branch and change nothing.
                    if (result.getData().getCheckIsFavorited() == 0L) {
                        collectionImageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_collection_white));
                        newsDetailEntity.favorited = result.getData().getCheckIsFavorited();
                    } else if (result.getData().getCheckIsFavorited() > 0L) {
                        collectionImageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_collection_focus_white));
                        newsDetailEntity.favorited = result.getData().getCheckIsFavorited();
                    }
                }
            });
            checkIsCollectedController.requestServer(newId, categoryId);
        }
    }

    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        // Also reached through postCommentContent, which posts this event after a comment is sent.
        getCommentNumber();
    }

    @Subscribe
    public void onEvent(FontChangeEvent event) {
        // Stored so AdjustScreenDialog reopens on this size. SMALL to BIGGER map to scale levels 1
        // to 4, with the second argument fixed at 15.
        fontChangeEvent = event;
        switch (event.fontSize) {
            case SMALL:
                webViewNewsDetail.loadUrl("javascript:View.changeScale(1, 15)");
                break;
            case MIDDLE:
                webViewNewsDetail.loadUrl("javascript:View.changeScale(2, 15)");
                break;
            case BIG:
                webViewNewsDetail.loadUrl("javascript:View.changeScale(3, 15)");
                break;
            case BIGGER:
                webViewNewsDetail.loadUrl("javascript:View.changeScale(4, 15)");
                break;
        }
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        // After registering or logging in, the collection state is rechecked for the new user.
        isNewsDetailCollected();
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        isNewsDetailCollected();
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Retries the whole detail fetch from the no-results view.
        getGetNewsDetailInfo();
    }

    @OnClick(R.id.layut_comment_news_fragment)
    public void clickEditComment(View view) {
        // Commenting needs a stored userId; without one it opens login instead.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString("userId", mContext))) {
            Intent gotoLoginIntent = new Intent(mContext, LoginActivity.class);
            startActivity(gotoLoginIntent);
        } else {
            // A new popup is built on every tap, replacing the reference the layout listener
            // checks.
            enitWindow = new EditCommentWindow(mActivity, mContext, categoryId, newId, "", 0,"PictureNewsViewPageFragment");
            //设置弹出窗体的宽
            enitWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Anchored to the bottom of the clicked view's parent and shown immediately.
            enitWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The stored "InputHeight", 0 while none has been measured.
            enitWindow.showAtLocation((View) view.getParent(), Gravity.BOTTOM, 0,
                    Integer.parseInt(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("InputHeight", mActivity), "0")));
            //设置弹出窗体可点击
            enitWindow.setFocusable(true);
            enitWindow.setTouchable(true);
            enitWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            enitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // 在dismiss中恢复透明度
                public void onDismiss() {
                    // Hides the keyboard only when the user closed the popup, not when the layout
                    // listener did.
                    if(hideSoftKeyBoard) {
                        enitWindow.hideSoftInput();
                    }
                    hideSoftKeyBoard=true;
                    Log.i("UiDev", "enitWindow onDismiss");
                    // Resets alpha to 1 and clears FLAG_DIM_BEHIND, undoing any dimming of the
                    // activity window while the popup was open.
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * An empty comment only shows a toast and sends nothing. On a response, a CommentSuccessEvent
     * is posted, which this fragment also handles by refreshing the count, and the comment list is
     * opened under request code 1130.
     */
    public void postCommentContent() {

        try {

            if (TextUtils.isEmpty(comment)) {
                Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_LONG).show();
            } else {
                loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();
                postCommentController = new PostCommentController(mContext, new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {
                    @Override
                    public void notifyVolleyResponse(BaseResultResponse result) {
                        // The response body is not inspected; any response is treated as success.
                        loadingDialog.dismiss();
                        EventBus.getDefault().post(new CommentSuccessEvent());

                        Intent gotoCommentIntent = new Intent(mContext, CommentListActivity.class);
                        gotoCommentIntent.putExtra("categoryId", categoryId);
                        gotoCommentIntent.putExtra("newsId", newId);
                        gotoCommentIntent.putExtra("commentType", 0);
                        startActivityForResult(gotoCommentIntent, 1130);

                    }
                });
                // This controller takes the category id before the news id, the reverse of the
                // detail and collection controllers.
                postCommentController.requestServer(categoryId, newId, comment, replyToCommentId, 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
