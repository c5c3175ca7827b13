/*
 * Shows a video with its HTML article, recommended videos and hot comments, and handles the bottom
 * bar's comment, input, settings and share buttons. onCreate reads videoId and categoryId from the
 * intent and calls getVideoDetailInfo, which shows a loading dialog and asks
 * GetVideoDetailController for a VideoDetailEntity. The callback stores that entity in result and
 * builds the player, web view and both lists from it, or shows the retry view when it is null. The
 * comment, settings and share handlers do nothing until result is set. Event handlers reload the
 * page after a comment, apply a font scale to the page through JavaScript, and save the scroll
 * offset on full screen so onBackPressed can restore it.
 */
package com.symevex.yzcj.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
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
import com.symevex.yzcj.adapter.NormalMovieLiveListAdapter;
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
import com.symevex.yzcj.utils.NewsVideoLiveHtmlProcessor;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.VideoPlayer;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoLiveDetailActivity extends BaseActivity implements IEventBus{

    @BindView(R.id.webview_news_detail)
    WebView webViewNewsDetail;

    @BindView(R.id.recyclerview_recommend_news)
    RecyclerView recomNewsRecyclerView;
    @BindView(R.id.recyclerview_hot_comment)
    RecyclerView hotCommentRecyclerView;
    @BindView(R.id.custom_videoplayer_standard)
    VideoPlayer jcVideoPlayerStandard;
    @BindView(R.id.conference_content_layout)
    ScrollView contentView;
    @BindView(R.id.img_tab_comment)
    ImageView commentImageView;
    @BindView(R.id.img_tab_share)
    ImageView shareImageView;
    @BindView(R.id.img_tab_more)
    ImageView moreImageView;
    @BindView(R.id.lv_operation)
    LinearLayout lvOperation;
    @BindView(R.id.rv_movie_parent)
    RelativeLayout rvMovieParent;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;

    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;
    @BindView(R.id.tv_title_hot_comments)
    TextView tvTitleComment;
    @BindView(R.id.tv_title_recommend_news)
    TextView tvRecommVideo;

    private List<CommentEntity> commentEntityList = new ArrayList<>();
    /**
     * Backing list for the recommended adapter; it is cleared and refilled from result on every
     * load.
     */
    private List<MovieCategoryItem> recommendNewsList = new ArrayList<MovieCategoryItem>();
    private NormalMovieLiveListAdapter movieListAdapter = null;  //推荐新闻适配器
    private CommentAdapter commentAdapter = null;
    private HorizontalDividerItemDecoration itemDecoration = null;

    private Context mContext;

    private Activity mActivity;

    private LoadingDialog loadingDialog;
    /**
     * The comment input popup; a new one is made on each tap, and the layout listener reads this
     * field to dismiss it when the keyboard closes.
     */
    private EditCommentWindow enitWindow;

    /**
     * Last font size chosen; it is re-applied after every page load and handed to the settings
     * dialog.
     */
    private FontChangeEvent fontChangeEvent;
    private AdjustScreenDialog adjustScreenDialog=null;
    /**
     * Written by the AutoFullScreenEvent handler and read back in onBackPressed.
     */
    private int scrollViewPos;  //进入全屏时的位置
    private GetVideoDetailController getVideoDetailController=null;


    private String videoId = "";
    private String categoryId = "";
    /**
     * Null until the first non-null response; the bottom-bar handlers test it before acting.
     */
    private  VideoDetailEntity result;


    /**
     * 软键盘弹出/收起状态记录
     */
    private boolean openFlag=false;
    /**
     * Works with openFlag: openFlag is set when the layout listener sees the keyboard open,
     * closeFlag when it sees it closed, and both true together means an open was followed by a
     * close.
     */
    private boolean closeFlag=false;
    /**
     * The layout listener sets this to false just before it dismisses the window, so onDismiss
     * skips hiding a keyboard that is already gone; onDismiss then sets it back to true.
     */
    private boolean hideSoftKeyBoard=true;  //是否需要隐藏软键盘. 如果从输入框跳转过来  就需要隐藏 ,否则不需要

    /**
     * 重力感应变量
     */
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * Kept so onResume can remove the previous listener before adding a new one; otherwise every
     * resume would stack one more listener on the decor view.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_movie_detail);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Created here but registered with the accelerometer in onResume and unregistered in
        // onPause and onBackPressed.
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        try {
            videoId=getIntent().getStringExtra("videoId");
            categoryId=getIntent().getStringExtra("categoryId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(categoryId.equalsIgnoreCase("1059")){  //直播时隐藏转发
            findViewById(R.id.rv_share).setVisibility(View.GONE);
        }else{
            findViewById(R.id.rv_share).setVisibility(View.VISIBLE);
        }

        // The starting size is MIDDLE, which is applied after every page load until another size is chosen.
        fontChangeEvent = new FontChangeEvent(FontChangeEvent.FontSize.MIDDLE);
        // The request starts at once, and the views stay as the layout defines them until its
        // callback runs.
        getVideoDetailInfo();
    }

    /**
     * Called from the response callback after result is set. The thumbnail always loads; with no
     * videoUrl the player is hidden, otherwise the screen is kept on and playback starts. Any
     * exception is printed and the remaining steps are skipped.
     */
    public void initVideoView(){
        try {
            if(categoryId.equalsIgnoreCase("1059")){  //直播时隐藏转发
                findViewById(R.id.rv_share).setVisibility(View.GONE);
            }else{
                findViewById(R.id.rv_share).setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(result.thumbUrl).placeholder(R.mipmap.ico_no_live).into(jcVideoPlayerStandard.thumbImageView);
            if(result.videoUrl==null){
                jcVideoPlayerStandard.setVisibility(View.GONE);
            }else{
                jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                jcVideoPlayerStandard.setUp(result.videoUrl, 1, "");
                jcVideoPlayerStandard.startPlayLogic();
                // Calling onResume directly replaces the layout listener, because onResume removes
                // the old one first, and registers the accelerometer listener again.
                onResume();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void initNewsWebViewDetail() {
        webViewNewsDetail.setWebViewClient(new WebViewClient() {  //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked URL itself.
                return false;
            }
        });
    }

    public void setRecomNewsRecyclerView() {
        recommendNewsList.clear();
        // Copying into the field's list means the adapter holds recommendNewsList, not the
        // entity's own list.
        recommendNewsList.addAll(result.recommandedVideoList);
        movieListAdapter = new NormalMovieLiveListAdapter(this, recommendNewsList,false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Vertical scrolling is disabled in the list so that the enclosing ScrollView handles it.
        recomNewsRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.color_e7e7e7))
                .margin(getResources().getDimensionPixelSize(R.dimen.x30))
                .build();
        // Adding the divider only when none exists stops repeated loads from stacking dividers; on
        // a second load the count is 1, so the newly built decoration is not added.
        if (recomNewsRecyclerView.getItemDecorationCount() == 0) recomNewsRecyclerView.addItemDecoration(itemDecoration);

        recomNewsRecyclerView.setHasFixedSize(true);
        recomNewsRecyclerView.setAdapter(movieListAdapter);

    }

    public void setHotCommentRecyclerView() {
        // The entity's comment list goes to the adapter directly; a new adapter replaces the old
        // one on each load.
        commentAdapter = new CommentAdapter(this, result.commentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotCommentRecyclerView.setHasFixedSize(true);
        hotCommentRecyclerView.setAdapter(commentAdapter);

    }
    /*底部栏-评论*/
    @OnClick(R.id.rv_comment)
    public void clickTabComment(View view) {
        try {
            if (result!=null) {
                // Request code 1003 is matched in onActivityResult, which restarts playback when
                // this activity returns result code 1004.
                Intent gotoCommentIntent = new Intent(this, CommentListActivity.class);
                gotoCommentIntent.putExtra("categoryId","1059");
                gotoCommentIntent.putExtra("videoId","1059");
                gotoCommentIntent.putExtra("commentType",1);
                startActivityForResult(gotoCommentIntent,1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*文字评论*/
    @OnClick(R.id.rv_comment_input)
    public void clickTabCommentInput(View view) {
        // A missing or empty stored userId sends the user to login instead of opening the comment
        // window.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString("userId", this))) {
            Intent gotoLoginIntent = new Intent(this, LoginActivity.class);
            startActivity(gotoLoginIntent);
        } else {
            // A new window is made on every tap, and the field keeps only the latest one for the
            // layout listener and onDismiss.
            enitWindow = new EditCommentWindow(mActivity, mContext,categoryId,"", "1059", 1,"VideoLiveDetailActivity");
            enitWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            enitWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The vertical offset is parsed from the stored "InputHeight" string, with "0" passed
            // to SysUtils.formatDefaultVaue as the default.
            enitWindow.showAtLocation(
                    (View) view.getParent(), Gravity.BOTTOM, 0,
                    Integer.parseInt(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("InputHeight", mActivity), "0")));// 位置

            enitWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            enitWindow.setTouchable(true); // 设置PopupWindow可触摸
            enitWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//解决输入法遮盖输入框问题
            enitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal: it hides the keyboard unless the layout listener
                    // has already seen it close, then restores full window alpha and clears the
                    // dim flag.
                    if (hideSoftKeyBoard) {
                        enitWindow.hideSoftInput();
                    }
                    hideSoftKeyBoard = true;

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                switch (resultCode) {
                    case 1004:
                        // Playback has to be started again because onPause released all videos
                        // when the comment list opened.
                        jcVideoPlayerStandard.startPlayLogic();
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /*设置*/
    @OnClick(R.id.rv_more)
    public void clickTabMore(View view) {
        if (result!=null) {
            // The dialog gets lvOperation, the web view and the last font event.
            adjustScreenDialog = new AdjustScreenDialog(this, lvOperation, true, webViewNewsDetail);
            adjustScreenDialog.setFontChangeEvent(fontChangeEvent);
            adjustScreenDialog.show();
        }
    }
    /*底部栏-转发*/
    @OnClick(R.id.rv_share)
    public void clickTabShare(View view) {
        if (result!=null) {
            // Only offered after a load, since the title, thumbnail and share URL all come from
            // result.
            new ShareDialog(this).share(result.title, result.title, result.thumbUrl, result.shareUrl);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (layoutChangeListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout of the decor view. Trace: keyboard shown sets openFlag true
                // and closeFlag false; keyboard hidden then sets closeFlag, and with both true the
                // flags reset and an open comment window is dismissed. A hide with no open before
                // it only sets closeFlag, so nothing is dismissed.
                if (SysUtils.isSoftShowing(mActivity)) {
                    openFlag=true;
                    closeFlag=false;
                }else{
                    closeFlag=true;
                }
                if(openFlag&&closeFlag){
                    openFlag=false;
                    if(enitWindow!=null&&enitWindow.isShowing()){
                        hideSoftKeyBoard=false;
                        enitWindow.dismiss();
                    }
                }
            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registration here is paired with unregistering in onPause and onBackPressed.
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onBackPressed() {
        // The listener is unregistered even when the back press stays in this activity; it is
        // registered again only on the next onResume.
        sensorManager.unregisterListener(sensorEventListener);
        // When the player consumes the back press, the activity stays open and the scroll offset
        // saved on entering full screen is restored.
        if (JCVideoPlayer.backPress()) {
            Handler hand = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    contentView.scrollTo(0, scrollViewPos);
                }
            };
            // A zero delay still defers the scroll until the current message has finished, after
            // the player's own back handling.
            hand.sendEmptyMessageDelayed(0, 0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all videos whenever the activity leaves the foreground, which is why returning
        // from the comment list restarts playback.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
    }


    /**
     * Called from onCreate, the retry view and CommentSuccessEvent; each call makes a new
     * LoadingDialog and controller and asks for videoId in categoryId.
     */
    public void getVideoDetailInfo(){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getVideoDetailController=new GetVideoDetailController(this, new AbstractVolleyController.IVolleyControllListener<VideoDetailEntity>() {
            @Override
            public void notifyVolleyResponse(VideoDetailEntity result) {
                loadingDialog.dismiss();
                // A null response shows the retry view, whose click reloads, and hides the
                // content.
                if (result==null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    rvMovieParent.setVisibility(View.GONE);

                }
                else {
                    viewSearchNoResults.setVisibility(View.GONE);
                    rvMovieParent.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    NewsVideoLiveHtmlProcessor newsVideoHtmlProcessor=new NewsVideoLiveHtmlProcessor(VideoLiveDetailActivity.this);
                    // Must be set before the init and list methods below, since they read this
                    // field and not the callback's parameter.
                    VideoLiveDetailActivity.this.result=result;
                    initNewsWebViewDetail();
                    initVideoView();
                    // JavaScript is enabled before loading, so the View.changeScale calls made by
                    // the font handler can run in the page.
                    webViewNewsDetail.getSettings().setJavaScriptEnabled(true);
                    webViewNewsDetail.loadDataWithBaseURL(null, newsVideoHtmlProcessor.getProcessedVideoContent(result), "text/html", "utf-8", null);
                    webViewNewsDetail.setVisibility(View.VISIBLE);
                    // Replaces the client set by initNewsWebViewDetail, so this one is active for
                    // the page load.
                    webViewNewsDetail.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Applies the scale of the font size currently selected.
                            onEvent(fontChangeEvent);
                            webViewNewsDetail.setVisibility(View.VISIBLE);
                        }
                    });

                    setRecomNewsRecyclerView();
                    setHotCommentRecyclerView();
                    // The recommended title hides when the list is null or empty; an empty list
                    // still gets an adapter above.
                    if (result.recommandedVideoList==null||result.recommandedVideoList.size()==0) {
                        tvRecommVideo.setVisibility(View.GONE);
                    }
                    else {
                        tvRecommVideo.setVisibility(View.VISIBLE);
                    }
                    // A count of 0 hides both the comments title and the count; otherwise the
                    // count is shown as text, e.g. 12 becomes "12".
                    if (result.commentNumber==0) {
                        tvTitleComment.setVisibility(View.GONE);
                        tvCommCount.setVisibility(View.GONE);
                    }
                    else {
                        tvTitleComment.setVisibility(View.VISIBLE);
                        tvCommCount.setVisibility(View.VISIBLE);
                        tvCommCount.setText(""+result.commentNumber);
                    }
                }
            }
        });
        getVideoDetailController.requestServer(videoId,categoryId);
    }

    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        // A full reload, so the new comment shows in the hot list and the count.
        getVideoDetailInfo();
    }

    @Subscribe
    public void onEvent(FontChangeEvent event) {
        // Stored before applying, so the next onPageFinished re-applies this size. SMALL through
        // BIGGER pass 1 to 4 as the first argument, always with 15 as the second; any other value
        // stores the event but runs no script.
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

            default:
                break;
        }
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {  //重新加载
        getVideoDetailInfo();
    }

    @Subscribe
    public void onEvent(AutoFullScreenEvent event) {
        // Saves the scroll offset at the moment the player goes full screen, so onBackPressed can
        // scroll back there.
        scrollViewPos = contentView.getScrollY();
    }

}
