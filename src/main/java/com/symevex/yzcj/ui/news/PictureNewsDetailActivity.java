/*
 * Shows one picture news item as a full-screen gallery that can be swiped. onCreate reads newsId
 * and categoryId from the launching Intent and calls getPictureDetailInfo. The server response
 * copies the image list into pictureDetailEntity, then rebuilds the pager, the captions and the
 * comment badge. The pager adapter and onPageSelected both read that shared list, so it must be
 * filled before pages appear. Taps on the bottom bar close the screen, open the comment popup (or
 * the login screen when no userId is stored), open the comment list, the screen-adjust dialog or
 * sharing. The last three do nothing until newsDetailEntity has arrived, and a CommentSuccessEvent
 * reloads everything.
 */
package com.symevex.yzcj.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NewsDetailEntity;
import com.symevex.yzcj.api.bean.entity.PictureDetailEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetNewsDetailController;
import com.symevex.yzcj.dialogs.AdjustScreenDialog;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.dialogs.ShareDialog;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.PictureViewPager;

import org.greenrobot.eventbus.Subscribe;

public class PictureNewsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, IEventBus {
    @BindView(R.id.rv_finish)
    RelativeLayout rvFinish;
    @BindView(R.id.re_comment_tv)
    TextView reCommentView;
    @BindView(R.id.img_tab_comment)
    ImageView commentImageView;
    @BindView(R.id.img_tab_share)
    ImageView shareImageView;
    @BindView(R.id.img_tab_more)
    ImageView moreImageView;
    @BindView(R.id.lv_operation)
    LinearLayout lvOperation;
    @BindView(R.id.viewpager_pic)
    PictureViewPager viewPagerPic;
    @BindView(R.id.tv_picture_title)
    TextView tvPicTitle;
    @BindView(R.id.tv_cur_pic)
    TextView tvCurPic;
    @BindView(R.id.tv_total_pic)
    TextView tvTotalPic;
    @BindView(R.id.tv_pic_content)
    TextView tvPicContent;
    @BindView(R.id.tv_comm_count)
    TextView tvCommentCount;
    private Context mContext;
    private Activity mActivity;
    private AdjustScreenDialog adjustScreenDialog = null;
    /**
     * Created once and never replaced, so the adapter keeps reading the same list; each load
     * clears and refills it.
     */
    private PictureDetailEntity pictureDetailEntity = new PictureDetailEntity();
    private GetNewsDetailController getNewsDetailController = null;
    private String newsId = "";
    private String categoryId = "";
    /**
     * Stays null until the first response, and the click handlers use it as the "loaded" check.
     */
    private NewsDetailEntity newsDetailEntity;
    /**
     * Holds the comment popup most recently opened; each tap on the input bar replaces it, and the
     * layout listener dismisses it.
     */
    EditCommentWindow enitWindow = null;
    /**
     * Is false only between the layout listener dismissing the popup and onDismiss running, and
     * tells onDismiss not to call hideSoftInput again.
     */
    private boolean hideSoftKeyBoard = true;
    private LoadingDialog loadingDialog;
    /**
     * Kept so onResume can remove the previous listener before adding a new one.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults
        // before both values reach requestServer.
        newsId = getIntent().getStringExtra("newsId");
        categoryId = getIntent().getStringExtra("categoryId");
        initSystemBlackBar(this);
        // The load starts at once; the loading dialog stays up until the response callback
        // dismisses it.
        getPictureDetailInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this removal each resume would stack one more listener on the decor view.
        if (layoutChangeListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The popup is closed when the visible frame reaches to within 250 px of the
                // layout bottom, i.e. the keyboard is gone. For example, bottom 1920 and
                // rect.bottom 1900 gives 20, which closes it; rect.bottom 1100 gives 820 and is
                // ignored. Layout passes with a zero bottom are skipped.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 250) {
                    if(enitWindow!=null&&enitWindow.isShowing()){
                        // Set before dismiss so the onDismiss handler skips hiding a keyboard that
                        // is already closed.
                        hideSoftKeyBoard = false;
                        enitWindow.dismiss();
                    }
                }
            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Runs after every response, so each load installs a fresh adapter over the refilled list.
     */
    public void initPicViewPager() {
        viewPagerPic.setOnPageChangeListener(this);
        viewPagerPic.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pictureDetailEntity.pictureInfoEntities.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Every page gets a new fragment built from the entity at that position.
                PictureDetailFragment curFramgnet = PictureDetailFragment.newInstance(
                        pictureDetailEntity.pictureInfoEntities.get(position));
                return curFramgnet;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager discard and recreate all pages whenever the data
                // changes, rather than keeping stale fragments.
                return POSITION_NONE;
            }

        });
        // With an empty list the counter and text labels keep whatever they showed before.
        if(pictureDetailEntity.pictureInfoEntities.size()>0) {
            tvCurPic.setText("1");
            tvTotalPic.setText(""+pictureDetailEntity.pictureInfoEntities.size());
            tvPicContent.setText(pictureDetailEntity.pictureInfoEntities.get(0).summary);
            tvPicTitle.setText(pictureDetailEntity.pictureInfoEntities.get(0).title);
            // Lets a long summary scroll inside its own TextView.
            tvPicContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0 but the counter shows 1-based numbers, so position 2 displays "3".
        tvCurPic.setText(""+(position+1));
        tvTotalPic.setText(""+pictureDetailEntity.pictureInfoEntities.size());
        tvPicContent.setText(pictureDetailEntity.pictureInfoEntities.get(position).summary);
        tvPicTitle.setText(pictureDetailEntity.pictureInfoEntities.get(position).title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.rv_finish)
    public void clickTabClick(View view) {
        finish();
    }

    @OnClick(R.id.rv_comment_input)
    public void clickTabCommentInput(View view) {
        // With a missing or empty stored userId the login screen opens and no popup is created.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString("userId", this))) {
            Intent gotoLoginIntent = new Intent(this, LoginActivity.class);
            startActivity(gotoLoginIntent);
        } else {
            enitWindow = new EditCommentWindow(mActivity, mContext,
                    categoryId, newsId, "", 0, "PictureNewsDetailActivity");
            enitWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            enitWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The y offset is measured up from the bottom of the parent: the stored "InputHeight",
            // 0 while none has been measured.
            enitWindow.showAtLocation((View) view.getParent(),
                    Gravity.BOTTOM, 0, Integer.parseInt(SysUtils.formatDefaultVaue(SharePreferenceUtil.getString("InputHeight", mActivity), "0")));
            enitWindow.setFocusable(true);
            enitWindow.setTouchable(true);
            enitWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            enitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Reset to true after each dismiss so the next dismiss hides the keyboard
                    // again.
                    if (hideSoftKeyBoard) {
                        enitWindow.hideSoftInput();
                    }
                    hideSoftKeyBoard = true;
                    //popupWindow消失屏幕变亮
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    // The alpha change on lp only takes effect once setAttributes applies it back
                    // to the window.
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);

                }
            });
        }
    }

    @OnClick(R.id.rv_comment)
    public void clickTabComment(View view) {
        // Taps before the first response has arrived are ignored.
        if(newsDetailEntity!=null) {
            Intent gotoCommentIntent = new Intent(this, CommentListActivity.class);
            gotoCommentIntent.putExtra("categoryId", categoryId);
            gotoCommentIntent.putExtra("newsId", newsId);
            gotoCommentIntent.putExtra("commentType", 0);
            startActivity(gotoCommentIntent);
        }
    }

    @OnClick(R.id.rv_more)
    public void clickTabMore(View view) {
        if(newsDetailEntity!=null) {
            adjustScreenDialog = new AdjustScreenDialog(this, lvOperation, false, null);
            adjustScreenDialog.show();
        }
    }

    @OnClick(R.id.img_tab_share)
    public void clickTabShare(View view) {
        if (newsDetailEntity != null) {
            if (newsDetailEntity != null) {
                // Sharing uses the first picture's title, summary and image together with the
                // detail's shareUrl, and does nothing when there are no pictures.
                if (pictureDetailEntity.pictureInfoEntities != null && pictureDetailEntity.pictureInfoEntities.size() > 0) {
                    String title = pictureDetailEntity.pictureInfoEntities.get(0).title;
                    String content = pictureDetailEntity.pictureInfoEntities.get(0).summary;
                    String imgUrl = pictureDetailEntity.pictureInfoEntities.get(0).imageUrl;
                    String linkUrl = newsDetailEntity.shareUrl;
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.share(title, content, imgUrl, linkUrl);
                }
            }
        }
    }

    /**
     * Each call creates a new loading dialog and controller; only the success callback dismisses
     * the dialog.
     */
    public void getPictureDetailInfo() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getNewsDetailController = new GetNewsDetailController(this, new AbstractVolleyController.IVolleyControllListener<NewsDetailEntity>() {
            @Override
            public void notifyVolleyResponse(NewsDetailEntity result) {
                //隐藏加载进度条
                loadingDialog.dismiss();
                newsDetailEntity=result;
                // Clearing and refilling keeps the list instance the adapter reads, instead of
                // swapping in result.imageList itself.
                pictureDetailEntity.pictureInfoEntities.clear();
                pictureDetailEntity.pictureInfoEntities.addAll(result.imageList);
                initPicViewPager();
                // A count of zero hides the badge instead of showing "0".
                if (result.commentNumber == 0) {
                    tvCommentCount.setVisibility(View.GONE);
                } else {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText("" + result.commentNumber);
                }
            }
        });
        getNewsDetailController.requestServer(newsId, categoryId);
    }

    /**
     * Refetches the whole detail after a comment is posted, so the badge shows the new count.
     */
    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        getPictureDetailInfo();
    }

}
