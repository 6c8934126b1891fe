/*
 * Adapts RecyclerView's PagerSnapHelper so a list pages item by item when mSpanSize is 1; for
 * other values, items align to a quarter of the container and positions divisible by 4 are treated
 * as group starts. findSnapView chooses the child to settle on through findCenterView,
 * findTargetSnapPosition chooses where a fling lands, and calculateDistanceToFinalSnap turns the
 * chosen child into a scroll offset. The last two share distanceToCenter as the alignment rule.
 * mSpanSize can be changed at runtime and is read on every call, and snapping is suppressed while
 * the FakeDrag reports fake dragging.
 */
package com.hs.smart.view.viewpager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerSnapHelperImpl extends PagerSnapHelper {

    FakeDrag mFakeDragger;

    /**
     * Column count; 1 selects single-item paging, and any other value selects the grouped rules
     * used below.
     */
    int mSpanSize;

    PagerSnapHelperImpl(FakeDrag fakeDrag, int items) {
        mFakeDragger = fakeDrag;
        mSpanSize = items;
    }

    public int getSpanCount() {
        return mSpanSize;
    }

    public void setSpanCount(int items) {
        mSpanSize = items;
    }

    /**
     * Reports a reversed layout when the scroll vector toward the last item is negative on either
     * axis; a layout with no vector provider, or a null vector, counts as not reversed.
     */
    private boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        int itemCount = layoutManager.getItemCount();
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return false;
        }
        return vectorForEnd.x < 0 || vectorForEnd.y < 0;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        OrientationHelper orientationHelper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        if (orientationHelper == null) {
            return RecyclerView.NO_POSITION;
        }
        View closestPreviousChild = null;
        View closestNextChild = null;
        int nextDistance = Integer.MAX_VALUE;
        // Children before the line have distances of 0 or less, so the search keeps the largest;
        // starting at MIN_VALUE lets the first such child win.
        int previousDistance = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                int distanceToCenter = distanceToCenter(layoutManager, child, orientationHelper);
                if (distanceToCenter <= 0 && distanceToCenter > previousDistance) {
                    closestPreviousChild = child;
                    previousDistance = distanceToCenter;
                }
                if (distanceToCenter >= 0 && distanceToCenter < nextDistance) {
                    closestNextChild = child;
                    nextDistance = distanceToCenter;
                }
            }
        }

        View referenceChild;

        boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
        if (forwardDirection && closestNextChild != null) {
            int position = layoutManager.getPosition(closestNextChild);
            if (mSpanSize == 1 || position % 4 == 0) {
                return position;
            }
            if (forwardDirection) {
                return position + 2;
            }
            return position - 2;

        }
        if (!forwardDirection && closestPreviousChild != null) {
            int position = layoutManager.getPosition(closestPreviousChild);
            if (mSpanSize == 1 || position % 4 == 0) {
                return position;
            }
            int movementPerCard = mSpanSize;
            if (forwardDirection) {
                return position + movementPerCard;
            }
            return position - movementPerCard;
        }
        if (forwardDirection) {
            referenceChild = closestPreviousChild;
        } else {
            referenceChild = closestNextChild;
        }
        if (referenceChild == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(referenceChild);
        int direction = isReverseLayout(layoutManager) ? -1 : 1;
        position += forwardDirection ? direction : -direction;
        if (position < 0 || position >= itemCount) {
            return RecyclerView.NO_POSITION;
        }
        return position;
    }

    /**
     * Positive velocity on the scrolling axis counts as forward; zero counts as backward.
     */
    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    /**
     * Measures each child's center against the container midpoint, not the quarter line used by
     * distanceToCenter. closestChildAfterCenter holds the nearest child so far and
     * closestChildBeforeCenter the previous nearest, while closestChild ends as the last child in
     * layout order. With mSpanSize 1, or a group-start position, the nearest child is returned.
     * For remainder 1 it returns the last child when there was no earlier nearest child, and
     * otherwise that earlier child. For remainder 2 or 3 it returns the last child.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChildAfterCenter = null;
        View closestChildBeforeCenter = null;
        View closestChild = null;
        int minDistance = Integer.MAX_VALUE;
        int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;

        for (int i = 0; i < childCount; i++) {
            closestChild = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(closestChild) + (helper.getDecoratedMeasurement(closestChild) / 2);
            int distance = Math.abs(childCenter - center);

            if (distance < minDistance) {
                minDistance = distance;
                closestChildBeforeCenter = closestChildAfterCenter;
                closestChildAfterCenter = closestChild;
            }
        }
        if (closestChildAfterCenter != null) {
            int position = layoutManager.getPosition(closestChildAfterCenter);
            if (mSpanSize != 1 && (mSpanSize == 1 || position % 4 != 0)) {
                // 多列时，位置不在每组起点上则改用相邻的子View
                int remainder = position % 4;
                if (remainder < 2 ? closestChildBeforeCenter == null : closestChild != null) {
                    return closestChild;
                } else {
                    return closestChildBeforeCenter;
                }
            } else {
                return closestChildAfterCenter;
            }
        } else {
            return null;
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Returning null while fake dragging keeps the helper from snapping during a programmatic
        // drag.
        if (mFakeDragger.isFakeDragging()) {
            return null;
        }
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // An axis the layout cannot scroll gets 0, so only the scrolling axis moves.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, OrientationHelper.createVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Signed offset of the child's center from the alignment line; a negative value means the
     * child lies before it. Example: padding 0 and total space 1000 put the line at 500 for span 1
     * and at 250 otherwise, so a 400px child starting at 0 has its center at 200 and returns -300
     * or -50.
     */
    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int childSize = helper.getDecoratedMeasurement(targetView);
        // 单列时对齐容器中心，多列时对齐容器的四分之一处
        int containerCenter;
        if (mSpanSize == 1) {
            containerCenter = (helper.getStartAfterPadding() + helper.getTotalSpace()) / 2;
        } else {
            containerCenter = (helper.getStartAfterPadding() + helper.getTotalSpace()) / 4;
        }

        return childStart + childSize / 2 - containerCenter;
    }
}
