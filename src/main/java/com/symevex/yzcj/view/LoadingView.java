/*
 * Image view that runs a frame animation whenever it is visible and attached to a window. After
 * inflation it takes the AnimationDrawable from the background, or failing that from the image
 * source. Visibility changes and window attach and detach then start or stop it, and every such
 * call is skipped while no animation was found.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    private AnimationDrawable mAnimationDrawable;

    public LoadingView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * The background wins when both are animations. This runs only after XML inflation, so a
     * drawable set later in code is not picked up.
     */
    protected void onFinishInflate() {

        Drawable bg = getBackground();
        Drawable src = getDrawable();
        if (bg != null && bg instanceof AnimationDrawable)
            mAnimationDrawable = (AnimationDrawable) bg;
        else if (src != null && src instanceof AnimationDrawable)
            mAnimationDrawable = (AnimationDrawable) src;
    }

    @Override
    public void setVisibility(int visibility) {

        // remember the previous state, super changes it
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        if (visibility != oldVisibility) {
            if (visibility == VISIBLE) {

                if (mAnimationDrawable != null)
                    mAnimationDrawable.start();
            } else {
                if (mAnimationDrawable != null)
                    mAnimationDrawable.stop();
            }
        }
    }

    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (mAnimationDrawable != null)
            mAnimationDrawable.start();
    }

    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        if (mAnimationDrawable != null)
            mAnimationDrawable.stop();
    }
}
