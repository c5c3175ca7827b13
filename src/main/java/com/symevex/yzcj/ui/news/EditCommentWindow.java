/*
 * Shows a focusable popup where the user types a comment and sends it for a news item or a video.
 * The send button is enabled only while the text has a non-blank character. A click copies the
 * text into the comment field and calls postCommentContent, which shows a loading dialog and sends
 * the request through PostCommentController. A non-null response closes the popup, posts a
 * CommentSuccessEvent on the default EventBus and sends a refresh broadcast chosen by the page
 * name. The back key inside BackEditText reaches back, which also closes the popup.
 */
package com.symevex.yzcj.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.PostCommentController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.view.BackEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the BackListener of the edit box, so the back key arrives here as a call to
 * back.
 */
public class EditCommentWindow extends PopupWindow implements BackEditText.BackListener{
	private LayoutInflater mInflater;
	private View mView;

	private Context mContext;
	public BackEditText editCommentContent;
	private Button btnComment;
	private String mCategotyId = "";
	private String mNewsId = "";
	private String mVideoId = "";
	private String comment = "";
	/**
	 * Nothing in this class assigns a value here, so each request carries the empty string as its
	 * reply target.
	 */
	private String replyToCommentId = "";
	private PostCommentController postCommentController = null;
	private LoadingDialog loadingDialog;
	private String flag = "";
	private String mPageName = "";
	private InputMethodManager imm;
	private int mCommentType;

	/**
	 * commentType 0 means the comment belongs to newsId; any other value sends it against videoId.
	 * pageName only picks which refresh broadcast follows a success.
	 */
	public EditCommentWindow(Activity activity, Context context, String categotyId, String newsId,String videoId,int commentType,String pageName) {
		super(context);

		mInflater = LayoutInflater.from(context);
		mView = mInflater.inflate(R.layout.window_edit_comment, null);
		mContext = context;
		mActivity = activity;
		mCategotyId = categotyId;
		mNewsId = newsId;
		mVideoId = videoId;
		mPageName = pageName;
		mCommentType = commentType;
		flag = Integer.toString(commentType);
		setContentView(mView);
		setOutsideTouchable(false);
		// The popup must be focusable, or the edit box inside it cannot take keyboard input.
		setFocusable(true);
		// On older Android versions PopupWindow handles the back key and outside touches only when
		// it has a non-null background, so an empty drawable is set.
		setBackgroundDrawable(new BitmapDrawable());

		initView();
		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles the soft keyboard rather than forcing it open, so it flips whatever state
		// the keyboard is in. hideSoftInput only ever hides it.
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private Activity mActivity;

	private void initView(){
		editCommentContent = (BackEditText)mView.findViewById(R.id.edit_comment_window);
		btnComment = (Button)mView.findViewById(R.id.btn_comment_window);
		editCommentContent.setBackListener(this);

		editCommentContent.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Trimming keeps whitespace-only text from enabling the button. For example, "  "
			// trims to length 0, so the button is disabled, while " a " enables it.
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() != 0){
					btnComment.setEnabled(true);
				}else{
					btnComment.setEnabled(false);
				}
			}
		});

		btnComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is stored untrimmed. It is read only at click time, so later edits do
				// not change a request that has already been sent.
				comment = editCommentContent.getText().toString();
				postCommentContent();
			}
		});
	}

	@Override
	public void back(TextView textView) {
		dismiss();
	}

	public void hideSoftInput(){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the edit box's window token, so the keyboard opened for this popup is the one that
		// gets hidden.
		imm.hideSoftInputFromWindow(editCommentContent.getWindowToken(), 0);
	}

	/**
	 * Works from the comment field, not the edit box. A direct call without a prior click posts
	 * whatever text was stored last, or shows the empty-text toast while the field is still "".
	 */
	public void postCommentContent(){
		try{
			if (TextUtils.isEmpty(comment)){
				Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_LONG).show();
			}else{
				// A new loading dialog is created for each post, and the callback below dismisses
				// that same dialog.
				loadingDialog = new LoadingDialog(mContext);
				loadingDialog.show();
				postCommentController = new PostCommentController(mContext, new AbstractVolleyController.IVolleyControllListener<BaseResultResponse>() {
					@Override
					public void notifyVolleyResponse(BaseResultResponse response) {
						// The spinner is closed before the response is checked, so it goes away on
						// both failure and success.
						loadingDialog.dismiss();
						// A failed post keeps the popup open with its text, so it can be sent again.
						if (response == null) {
							Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
							return;
						}
						dismiss();
						// The event is posted for every page name. The broadcasts below go out
						// only for the three page names listed, so any other name gets the event
						// alone.
						EventBus.getDefault().post(new CommentSuccessEvent());
						if ("PictureNewsViewPageFragment".equals(mPageName)){
							Intent intentBroacast = new Intent();
							intentBroacast.setAction("refreshData");
							mContext.sendBroadcast(intentBroacast);
						}else if ("CommentListActivity".equals(mPageName)){
							Intent intentBroacast = new Intent();
							intentBroacast.setAction("refreshCommentList");
							mContext.sendBroadcast(intentBroacast);
						}else if ("VideoDetailActivity".equals(mPageName)){
							Intent intentBroacast = new Intent();
							intentBroacast.setAction("refreshVideoData");
							mContext.sendBroadcast(intentBroacast);
						}
					}
				});
				// Example: commentType 0 sends newsId with type 0, while commentType 2 sends
				// videoId with type 1.
				if (mCommentType == 0){
					postCommentController.requestServer(mCategotyId, mNewsId, comment, replyToCommentId, 0);
				}else{
					postCommentController.requestServer(mCategotyId, mVideoId, comment, replyToCommentId, 1);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
