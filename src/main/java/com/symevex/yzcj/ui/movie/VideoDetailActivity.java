/*
 * Shows one video's detail record fetched from the server: it plays the video, renders the HTML
 * body in a WebView and fills non-scrolling lists of recommended videos and hot comments. onCreate
 * reads videoId and categoryId from the launching intent, starts the request and registers a
 * receiver for two broadcast actions. The response callback stores the record in result, which the
 * toolbar click handlers check before doing anything. Event bus handlers re-fetch comments after a
 * comment is posted, rescale the WebView text when the font size changes, and save the scroll
 * offset before auto full screen so a back press can restore it.
 */
package com.symevex.yzcj.ui.movie;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.CommentAdapter;
import com.symevex.yzcj.adapter.NormalMovieListAdapter;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.api.bean.entity.VideoDetailEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetVideoDetailController;
import com.symevex.yzcj.dialogs.AdjustScreenDialog;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.ShareDialog;
import com.symevex.yzcj.events.AutoFullScreenEvent;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.events.FontChangeEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.news.CommentListActivity;
import com.symevex.yzcj.ui.news.EditCommentWindow;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.NewsVideoHtmlProcessor;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.VideoPlayer;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoDetailActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.img_tab_back)
    ImageView backImageView;
    @BindView(R.id.img_tab_more)
    ImageView moreImageView;
    @BindView(R.id.img_tab_share)
    ImageView shareImageView;
    @BindView(R.id.webview_news_detail)
    WebView webViewNewsDetail;
    @BindView(R.id.recyclerview_hot_comment)
    RecyclerView hotCommentRecyclerView;
    @BindView(R.id.recyclerview_recommend_news)
    RecyclerView recomNewsRecyclerView;
    @BindView(R.id.custom_videoplayer_standard)
    VideoPlayer jcVideoPlayerStandard;
    @BindView(R.id.lv_operation)
    LinearLayout lvOperation;
    @BindView(R.id.conference_content_layout)
    ScrollView contentView;
    @BindView(R.id.tv_title_recommend_news)
    TextView tvRecommVideo;
    @BindView(R.id.tv_title_hot_comments)
    TextView tvTitleComment;
    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;
    @BindView(R.id.rv_movie_parent)
    RelativeLayout rvMovieParent;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    /**
     * Vertical offset of contentView saved on AutoFullScreenEvent; onBackPressed scrolls back to
     * it after the player handles back. Stays 0 until the first such event.
     */
    private int scrollViewPos;
    /**
     * Both this and mActivity hold this activity, so the anonymous listeners and the comment popup
     * can reach it without qualifying this.
     */
    private Context mContext;
    private Activity mActivity;

    private List<CommentEntity> commentEntityList = new ArrayList<>();
    private List<MovieCategoryItem> recommendNewsList = new ArrayList<MovieCategoryItem>();

    private NormalMovieListAdapter movieListAdapter = null;
    private CommentAdapter commentAdapter = null;
    private HorizontalDividerItemDecoration itemDecoration = null;
    private AdjustScreenDialog adjustScreenDialog = null;
    private GetVideoDetailController getVideoDetailController = null;
    /**
     * Second controller of the same type, used only by getCommentNumber to re-fetch the record for
     * its comment list and count.
     */
    private GetVideoDetailController getCommentController = null;
    private String videoId = "";
    private String categoryId = "";
    /**
     * Null until the first non-null server response; the comment list, more and share handlers do
     * nothing while it is null.
     */
    private VideoDetailEntity result;
    private EditCommentWindow enitWindow;
    /**
     * Starts true. It is set false only when the keyboard closing triggers the dismiss, and onDismiss sets it back.
     */
    private boolean hideSoftKeyBoard = true;
    /**
     * openFlag and closeFlag together detect a keyboard close: openFlag is set when the keyboard
     * is seen showing, closeFlag when it is seen hidden, and both true means it went from shown to
     * hidden.
     */
    private boolean openFlag = false;
    private boolean closeFlag = false;
    private MyBoroadCastReceiver myReceiver;
    private SensorManager sensorManager;
    /**
     * Registered on the accelerometer in onResume and unregistered in both onPause and
     * onBackPressed.
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Last font size chosen, handed to AdjustScreenDialog each time it opens.
     */
    private FontChangeEvent fontChangeEvent;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        videoId = getIntent().getStringExtra("videoId");
        categoryId = getIntent().getStringExtra("categoryId");
        // MIDDLE matches the changeScale(2, 15) call made when the page finishes loading.
        fontChangeEvent = new FontChangeEvent(FontChangeEvent.FontSize.MIDDLE);
        getVideoDetailInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("VideoFinish");
        filter.addAction("refreshVideoData");
        if (myReceiver == null) {
            myReceiver = new MyBoroadCastReceiver();
        }
        // The receiver stays registered until onDestroy, so both broadcasts are handled even while
        // the screen is paused.
        mContext.registerReceiver(myReceiver, filter);
    }


    public void initVideoView() {
        // Any exception from player setup, playback start or thumbnail loading is printed and
        // swallowed, so the rest of the response handling still runs.
        try {
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            // Keeps the display awake while this window is visible during playback.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            jcVideoPlayerStandard.setUp(result.videoUrl
                    , 1, "");
            jcVideoPlayerStandard.startPlayLogic();
            Glide.with(this).load(result.thumbUrl).placeholder(R.drawable.bg_imagesnews).into(jcVideoPlayerStandard.thumbImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initNewsWebViewDetail() {
        // Returning false lets the WebView load a clicked link itself instead of handing it to
        // another app.
        webViewNewsDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    public void setRecomNewsRecyclerView() {
        // recommendNewsList is reused across reloads, so it is emptied before the new items are
        // copied in.
        recommendNewsList.clear();
        recommendNewsList.addAll(result.recommandedVideoList);
        movieListAdapter = new NormalMovieListAdapter(this, recommendNewsList, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Disabling vertical scrolling makes the list lay out at full height inside the outer
        // ScrollView, which does all the scrolling.
        recomNewsRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Divider one pixel high, inset by the x30 dimension on each side.
        itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this).size(1).
                        color(getResources().getColor(R.color.color_e7e7e7)).margin(getResources().getDimensionPixelSize(R.dimen.x30)).build();
        recomNewsRecyclerView.addItemDecoration(itemDecoration);
        recomNewsRecyclerView.setHasFixedSize(true);
        recomNewsRecyclerView.setAdapter(movieListAdapter);
    }

    public void setHotCommentRecyclerView() {
        // The adapter wraps the response's comment list directly rather than a copy held by this
        // activity.
        commentAdapter = new CommentAdapter(this, result.commentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotCommentRecyclerView.setHasFixedSize(true);
        hotCommentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.notifyItemChanged(0);
    }

    /**
     * Called from getCommentNumber; it builds a new adapter over the fresh list instead of
     * updating the old one, with the same non-scrolling layout.
     */
    public void refreshHotCommentRecyclerView(ArrayList<CommentEntity> commentList) {
        commentAdapter = new CommentAdapter(this, commentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotCommentRecyclerView.setHasFixedSize(true);
        hotCommentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.notifyItemChanged(0);
    }

    @OnClick(R.id.rv_finish)
    public void clickTabClick(View view) {
        finish();
    }

    @OnClick(R.id.rv_comment)
    public void clickTabComment(View view) {
        if (result != null) {
            // The detail's id is sent under the categoryId key and commentType is 1 for this
            // screen.
            Intent gotoCommentIntent = new Intent(this, CommentListActivity.class);
            gotoCommentIntent.putExtra("categoryId", result.id);
            gotoCommentIntent.putExtra("videoId", result.videoId);
            gotoCommentIntent.putExtra("commentType", 1);
            startActivity(gotoCommentIntent);
        }
    }

    @OnClick(R.id.rv_more)
    public void clickTabMore(View view) {
        if (result != null) {
            // The dialog gets the operation bar and the WebView, plus the current font choice so
            // it starts from the size already shown.
            adjustScreenDialog = new AdjustScreenDialog(this, lvOperation, true, webViewNewsDetail);
            adjustScreenDialog.setFontChangeEvent(fontChangeEvent);
            adjustScreenDialog.show();
        }
    }

    @OnClick(R.id.rv_share)
    public void clickTabShare(View view) {
        if (result != null) {
            ShareDialog shareDialog = new ShareDialog(this);
            // The title fills both of the first two arguments, followed by the thumbnail and share
            // URLs.
            shareDialog.share(result.title, result.title, result.thumbUrl, result.shareUrl);
        }
    }

    @OnClick(R.id.rv_comment_input)
    public void clickTabCommentInput(View view) {
        // With no stored userId the user is sent to the login screen and no editor opens.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString("userId", this))) {
            Intent gotoLoginIntent = new Intent(this, LoginActivity.class);
            startActivity(gotoLoginIntent);
        } else {
            // The popup is shown at the bottom of the clicked view's parent, raised by the stored
            // InputHeight value; Integer.parseInt throws NumberFormatException if that stored text
            // is not an integer.
            enitWindow = new EditCommentWindow(mActivity, mContext,
                    categoryId, "", videoId, 1, "VideoDetailActivity");
            //设置弹窗的宽度
            enitWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            //设置弹窗的高度
            enitWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //设置弹窗的位置
            enitWindow.showAtLocation(((View) view.getParent()), Gravity.BOTTOM, 0, Integer.parseInt(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("InputHeight", mActivity), "0")));
            enitWindow.setFocusable(true);
            enitWindow.setTouchable(true);
            // INPUT_METHOD_NEEDED lets the popup take the soft keyboard for its input field.
            enitWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            //弹窗隐藏的监听事件
            enitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // When the user dismisses the popup the keyboard is hidden here; when the
                    // layout listener dismissed it because the keyboard had already closed, the
                    // flag is false and this is skipped, then reset to true for the next dismiss.
                    if (hideSoftKeyBoard) {
                        enitWindow.hideSoftInput();
                    }
                    hideSoftKeyBoard = true;
                    // Restores full window opacity and clears the dim flag so the screen is not
                    // left dimmed after the popup closes.
                    WindowManager.LayoutParams lp = mActivity.getWindow()
                            .getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeds accelerometer readings to the player library's auto full screen listener while the
        // screen is in front.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        //监听系统输入框
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Traced: the keyboard opens, so openFlag is true and closeFlag false; the
                // keyboard closes, so closeFlag is true, both are true, openFlag resets and a
                // showing popup is dismissed without a second keyboard hide. Later layouts with
                // the keyboard still closed do nothing, because openFlag stays false until it
                // opens again.
                if (SysUtils.isSoftShowing(mActivity)) {
                    openFlag = true;
                    closeFlag = false;
                } else {
                    closeFlag = true;
                }
                if (openFlag && closeFlag) {
                    openFlag = false;
                    if (enitWindow != null) {
                        if (enitWindow.isShowing()) {
                            hideSoftKeyBoard = false;
                            enitWindow.dismiss();
                        }
                    }
                }
            }
        };
        // A new listener is added on each resume, and onPause removes and nulls it, so at most one
        // is attached.
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onBackPressed() {
        if (enitWindow != null) {
            if (enitWindow.isShowing()) {
                enitWindow.dismiss();
            }
        }
        // The sensor listener is removed even when the activity stays open and is not registered
        // again until the next onResume.
        sensorManager.unregisterListener(sensorEventListener);
        // When the player library handles the back press the activity stays open; the Handler
        // message with zero delay defers scrollTo until after the current message, restoring the
        // position saved before full screen.
        if (JCVideoPlayer.backPress()) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    contentView.scrollTo(0, scrollViewPos);
                }
            }.sendEmptyMessageDelayed(0, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
        if (layoutChangeListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; nulling the field stops a second unregister.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    public void getVideoDetailInfo() {
        // Each call, including retries from the no-results view, shows a new loading dialog that
        // the response callback dismisses.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getVideoDetailController = new GetVideoDetailController(this, new AbstractVolleyController.IVolleyControllListener<VideoDetailEntity>() {
            @Override
            public void notifyVolleyResponse(VideoDetailEntity body) {
                loadingDialog.dismiss();
                if (body == null) {
                    // A null body shows the no-results view, whose click handler clickLoadAgain
                    // repeats this request.
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    rvMovieParent.setVisibility(View.GONE);
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    rvMovieParent.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    NewsVideoHtmlProcessor newsVideoHtmlProcessor = new NewsVideoHtmlProcessor(VideoDetailActivity.this);
                    // result must be set before initVideoView and the two list setups, which all
                    // read it.
                    result = body;
                    initNewsWebViewDetail();
                    initVideoView();
                    // JavaScript is enabled before the HTML is loaded so the later
                    // View.changeScale calls can run on the page.
                    webViewNewsDetail.getSettings().setJavaScriptEnabled(true);
                    webViewNewsDetail.loadDataWithBaseURL(null, newsVideoHtmlProcessor.getProcessedVideoContent(body), "text/html", "utf-8", null);
                    webViewNewsDetail.setVisibility(View.VISIBLE);
                    // This client replaces the one set in initNewsWebViewDetail, and once the page
                    // finishes it applies scale 2, the MIDDLE size.
                    webViewNewsDetail.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            webViewNewsDetail.loadUrl("javascript:View.changeScale(2, 15)");
                            webViewNewsDetail.setVisibility(View.VISIBLE);
                        }
                    });

                    setRecomNewsRecyclerView();
                    setHotCommentRecyclerView();
                    // The recommended section title is hidden when the list is null or empty.
                    if (result.recommandedVideoList == null || result.recommandedVideoList.size() == 0) {
                        tvRecommVideo.setVisibility(View.GONE);
                    } else {
                        tvRecommVideo.setVisibility(View.VISIBLE);
                    }
                    // A count of 0 hides both the comments title and the count; a count of 12
                    // shows both, with the count text "12".
                    if (result.commentNumber == 0) {
                        tvTitleComment.setVisibility(View.GONE);
                        tvCommCount.setVisibility(View.GONE);
                    } else {
                        tvTitleComment.setVisibility(View.VISIBLE);
                        tvCommCount.setVisibility(View.VISIBLE);
                        tvCommCount.setText(result.commentNumber + "");
                    }
                }
            }
        });
        getVideoDetailController.requestServer(videoId, categoryId);
    }

    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        getCommentNumber();
    }

    @Subscribe
    public void onEvent(FontChangeEvent event) {
        // The event is stored so the next AdjustScreenDialog opens with this size; SMALL, MIDDLE,
        // BIG and BIGGER map to scales 1 to 4, always with 15 as the second argument.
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

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        getVideoDetailInfo();
    }

    @Subscribe
    public void onEvent(AutoFullScreenEvent event) {
        // Saves the current scroll offset before the player goes full screen, for onBackPressed to
        // restore.
        scrollViewPos = contentView.getScrollY();
    }

    class MyBoroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The two actions are checked independently: VideoFinish closes this screen and
            // refreshVideoData scrolls the content to its bottom.
            if (intent.getAction().equals("VideoFinish")) {
                finish();
            }
            if (intent.getAction().equals("refreshVideoData")) {
                contentView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    public void getCommentNumber() {
        // Requests the full record again with the same ids but uses only commentList and
        // commentNumber; result is left unchanged, no loading dialog is shown and a null body is
        // ignored.
        getCommentController = new GetVideoDetailController(this, new AbstractVolleyController.IVolleyControllListener<VideoDetailEntity>() {
            @Override
            public void notifyVolleyResponse(VideoDetailEntity body) {
                if (body != null) {
                    refreshHotCommentRecyclerView(body.commentList);
                    if (body.commentNumber == 0) {
                        tvTitleComment.setVisibility(View.GONE);
                        tvCommCount.setVisibility(View.GONE);
                    } else {
                        tvTitleComment.setVisibility(View.VISIBLE);
                        tvCommCount.setVisibility(View.VISIBLE);
                        tvCommCount.setText(body.commentNumber + "");
                    }
                }
            }
        });
        getCommentController.requestServer(videoId, categoryId);
    }
}
