/*
 * Full-screen editor that posts a new comment or a reply to a news item or video. onCreate reads
 * the ids, reply target and comment type from the Intent and, for a reply, shows "@name" as the
 * input hint. Tapping publish copies the text into comment and calls postCommentContent, which
 * sends it through PostCommentController to the news or video variant chosen by commentType. A
 * non-null reply broadcasts "refreshData", posts a CommentSuccessEvent, returns result 1001 and
 * closes the screen.
 */
package com.symevex.yzcj.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.PostCommentController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

public class EditCommentActivity extends BaseActivity {
    private String categotyId = "";
    private String newsId = "";
    private String videoId = "";
    private String comment = "";
    private String replyToCommentId = "";
    private int commentType;
    private PostCommentController postCommentController = null;
    private LoadingDialog loadingDialog;
    @BindView(R.id.edit_comment)
    EditText editCommentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);
        ButterKnife.bind(this);
        categotyId = getIntent().getStringExtra("categoryId");
        newsId = getIntent().getStringExtra("newsId");
        videoId = getIntent().getStringExtra("videoId");
        // replyToCommentId and commentName are set only for a reply; getStringExtra leaves them
        // null when absent.
        replyToCommentId = getIntent().getStringExtra("replyToCommentId");
        // A missing commentType defaults to 0, the news branch.
        commentType = getIntent().getIntExtra("commentType", 0);
        String commentName = getIntent().getStringExtra("commentName");
        Log.i("cc","categotyId:"+categotyId+" newsId:"+newsId+" videoId:"+videoId+" replyToCommentId:"+replyToCommentId+" commentType:"+commentType+" commentName:"+commentName);
        // Only the hint changes here; the reply target itself travels as replyToCommentId.
        if (!TextUtils.isEmpty(commentName)) {//回复评论
            editCommentContent.setHint("@" + commentName);
        }
    }

    //发布评论
    @OnClick(R.id.tv_comment_pub)
    public void clickPublishComment(View view) {
        // The text is read at tap time, so each tap sends whatever is in the box at that moment.
        comment = editCommentContent.getText().toString();
        postCommentContent();
    }

    //返回上一级界面
    @OnClick(R.id.img_back)
    public void clickBackView(View view) {
        // The keyboard is hidden before finishing; no result is set on this path.
        SysUtils.hideSoftInput(this);
        this.finish();
    }

    //发表评论
    public void postCommentContent() {
        try {
            // Empty text shows a toast and sends nothing, leaving the editor open.
            if (TextUtils.isEmpty(comment)) {
                Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
            } else {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                postCommentController = new PostCommentController(this, new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {

                    @Override
                    public void notifyVolleyResponse(BaseResultResponse result) {
                        // The dialog closes on every reply, before the null check.
                        loadingDialog.dismiss();
                        // A failed post keeps the editor open with its text.
                        if (result == null) {
                            Toast.makeText(EditCommentActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Success is announced three ways: the "refreshData" broadcast, the
                        // CommentSuccessEvent, and result 1001, which
                        // CommentListActivity.onActivityResult handles for request code 1000.
                        Intent intentBroacast = new Intent();
                        intentBroacast.setAction("refreshData");
                        sendBroadcast(intentBroacast);
                        EventBus.getDefault().post(new CommentSuccessEvent());
                        setResult(1001, new Intent());
                        EditCommentActivity.this.finish();
                    }
                });
                // 0 posts against newsId; any other value posts against videoId.
                if (commentType == 0) {
                    postCommentController.requestServer(categotyId, newsId, comment, replyToCommentId, 0);
                } else {
                    postCommentController.requestServer(categotyId, videoId, comment, replyToCommentId, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
