package com.hs.smart.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a panel (the calendar of the playback pages) in from the bottom and out again. The
 * container is the full-screen frame around the panel: it is shown before the panel slides in and
 * hidden once the panel has slid out.
 */
public class AnimationTools {

    private static AnimationTools mInstance;

    public static AnimationTools with() {
        if (mInstance == null) {
            mInstance = new AnimationTools();
        }
        return mInstance;
    }

    /**
     * 从当前位置移动到控件底部以下并隐藏
     */
    public void moveToViewBottom(final View view, final View container, long duration) {
        if (container.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 从控件底部移动到控件所在位置并显示
     */
    public void bottomMoveToViewLocation(View view, View container, long duration) {
        container.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
