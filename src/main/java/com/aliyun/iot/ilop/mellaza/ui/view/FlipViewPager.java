package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The album slideshow pager: pages turn over like a leaf (the page rotates about its edge).
 * AlbumMovieActivity drives it with drag gestures of its own while fliping is set; a finger on
 * the pager pauses the slideshow until it is lifted, and is ignored while a flip runs.
 */
public class FlipViewPager extends ViewPager {

    /**
     * Set by the slideshow while it drags a page over.
     */
    public volatile boolean fliping = false;

    private AlbumMovieCallback mAlbumMovieCallback;

    public FlipViewPager(@NonNull Context context) {
        this(context, null);
    }

    public FlipViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new FlipTransformer());
    }

    public void setAlbumMovieCallback(AlbumMovieCallback callback) {
        this.mAlbumMovieCallback = callback;
    }

    /**
     * Width inside the padding.
     */
    public int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Height inside the padding.
     */
    public int getClientHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Only a user's touches come here (the slideshow calls onTouchEvent directly).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAlbumMovieCallback != null) {
                    mAlbumMovieCallback.stopMovie();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mAlbumMovieCallback != null) {
                    mAlbumMovieCallback.startMovie();
                }
                break;
            default:
                break;
        }
        if (fliping) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The page leaving to the left turns about its left edge, the one coming in about its right
     * edge.
     */
    private static class FlipTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            page.setAlpha(1f);
            page.setCameraDistance(page.getWidth() * 20f);
            page.setPivotY(page.getHeight() / 2f);
            page.setPivotX(position < 0 ? 0f : page.getWidth());
            page.setRotationY(-60f * position);
        }
    }

    /**
     * The slideshow the pager pauses and resumes.
     */
    public interface AlbumMovieCallback {
        void stopMovie();

        void startMovie();
    }
}
