package com.hs.smart.view.viewpager;

/**
 * Marks a scroll of the pager that code drives rather than a finger (a smooth move to a page), so
 * the snap helper leaves it alone until it ends.
 */
final class FakeDrag {

    private boolean mFakeDragging;

    void beginFakeDrag() {
        mFakeDragging = true;
    }

    void endFakeDrag() {
        mFakeDragging = false;
    }

    boolean isFakeDragging() {
        return mFakeDragging;
    }
}
