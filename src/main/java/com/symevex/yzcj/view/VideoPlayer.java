/*
 * Extends the JCVideoPlayerStandard player with app behaviour. Entering fullscreen also posts an
 * AutoFullScreenEvent on the default EventBus, and setUp rewires the back button and adjusts the
 * controls for each screen mode. The context passed to either constructor is kept in mContext for
 * the back button's broadcast.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.symevex.yzcj.R;
import com.symevex.yzcj.events.AutoFullScreenEvent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayer extends JCVideoPlayerStandard {
	public Context mContext;

	/**
	 * super runs first, so the window is already fullscreen when subscribers receive the event.
	 */
	@Override
	public void startWindowFullscreen() {
		super.startWindowFullscreen();
		EventBus.getDefault().post(new AutoFullScreenEvent());
	}

	/**
	 * Requires at least one extra object, whose toString becomes the title. With none, it returns
	 * false without calling super, so nothing is set up.
	 */
	@Override
	public boolean setUp(String url, int screen, Object... objects) {
		boolean isSuccess = false;
		if(objects.length != 0) {
			isSuccess = super.setUp(url, screen, objects);
			if (isSuccess) {

				// Replaces the back button's listener, so pressing it only sends a VideoFinish
				// broadcast through the constructor's context.
				backButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intentBroacast = new Intent();
						intentBroacast.setAction("VideoFinish");
						mContext.sendBroadcast(intentBroacast);
					}
				});
				titleTextView.setText(objects[0].toString());
				// screen modes: 2 fullscreen, 0 normal, 1 list, 3 tiny window
				if (currentScreen == 2) {
					//TODO 底部那个退出全屏的按钮和顶部的返回按钮，这里可以用来改变图标
					fullscreenButton.setImageResource(R.drawable.jc_shrink);
					backButton.setVisibility(View.VISIBLE);
					tinyBackImageView.setVisibility(View.INVISIBLE);
				} else if (currentScreen == 0 || currentScreen == 1) {
					fullscreenButton.setImageResource(R.drawable.jc_enlarge);
					backButton.setVisibility(View.VISIBLE);
					backButton.setImageResource(R.drawable.icon_back);
					tinyBackImageView.setVisibility(View.INVISIBLE);
				} else if (currentScreen == 3) {
					tinyBackImageView.setVisibility(View.VISIBLE);
					// Tiny-window mode hides every standard control and leaves only the tiny back
					// image visible.
					setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
				}
			}
		}
		return isSuccess;
	}

	public VideoPlayer(Context context) {
		super(context);
		mContext = context;
	}

	public VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
}
