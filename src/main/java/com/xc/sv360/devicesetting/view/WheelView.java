/*
 * Draws an adapter's items as a vertical strip with the current item centered, and turns vertical
 * drags into changes of currentItem. onTouchEvent adds each move's y delta to scrollingOffset and
 * calls settle. settle converts whole item heights of offset into steps, moves currentItem through
 * setCurrentItem and keeps only the remainder, and onDraw then shifts every row by that remainder.
 * setCurrentItem is the only place the index changes, so the adapter's setPosition and the
 * changing listeners are called only from there. With no adapter, the wheel draws only its
 * foreground and ignores touches.
 */
package com.xc.sv360.devicesetting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xc.sv360.devicesetting.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows a few items of its adapter around the current one, which sits in
 * the middle on top of the foreground drawable. Dragging moves the items; each time an item
 * passes the middle it becomes current and the changing listeners are told. On release the wheel
 * settles on the nearest item. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {
    /**
     * Rows the measured height is sized for; onDraw paints one more on each side so that partly
     * scrolled rows fill the edges.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter viewAdapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private Drawable foreground;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Height of one row, 40 dp in pixels, for example 80 px at a density of 2; all offsets and
     * steps are counted in it.
     */
    private final int itemHeight;
    /**
     * Pixels the rows are shifted from their resting place, positive after a downward drag; settle
     * keeps it below one row height between steps.
     */
    private float scrollingOffset = 0f;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setWheelForeground(int resource) {
        foreground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is dropped on a non-cyclic wheel and wrapped on a cyclic one; for
        // example, with 10 items, -1 becomes ((-1 % 10) + 10) % 10 = 9.
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        // Setting the same index again notifies nobody.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The adapter is updated before any listener runs; listeners then run in the order
            // they were added.
            if (viewAdapter != null) {
                viewAdapter.setPosition(index);
            }
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding, for example 5 * 80 + 0 = 400 px; resolveSize lets an
        // exact or smaller parent limit win.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int width = getWidth();
        // Top of the middle row, where the foreground is drawn and where the current item rests
        // when the offset is 0.
        int centerTop = (getHeight() - itemHeight) / 2;
        if (foreground != null) {
            foreground.setBounds(0, centerTop, width, centerTop + itemHeight);
            foreground.draw(canvas);
        }
        if (count == 0 || width == 0) {
            return;
        }
        // 5 / 2 + 1 = 3, so rows -3 to 3 are drawn, seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            // The returned view is measured and laid out at row size before drawing, because this
            // class does not add it as a child.
            View item = viewAdapter.getItem(index, null);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);
            canvas.save();
            // Row i sits i rows from the middle, shifted by the current drag remainder.
            canvas.translate(0, centerTop + i * itemHeight + scrollingOffset);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Returning false on ACTION_DOWN means no further events of that gesture come here.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the wheel is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event; lastTouchY is reset on every
                // down, but scrollingOffset is not.
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                settle(false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns whole item heights of the drag offset into item changes; on release the rest is
     * rounded to the nearest item.
     */
    private void settle(boolean release) {
        int count = itemsCount();
        // During a drag the cast truncates toward zero: with 80 px rows, an offset of 170 gives 2
        // steps and leaves 10 px.
        int steps = (int) (scrollingOffset / itemHeight);
        if (release) {
            // On release the offset is rounded instead: 50 / 80 rounds to 1 step, 30 / 80 to 0,
            // and -50 / 80 to -1.
            steps = Math.round(scrollingOffset / itemHeight);
        }
        if (steps != 0) {
            // A downward drag (positive steps) brings earlier items to the middle, so the index
            // decreases; 2 steps from item 5 lead to item 3.
            int target = currentItem - steps;
            if (!cyclic) {
                // A non-cyclic wheel is clamped to the first or last item, but the full steps are
                // still taken off the offset below.
                target = Math.max(0, Math.min(count - 1, target));
            }
            setCurrentItem(target);
            scrollingOffset -= steps * itemHeight;
        }
        // The remainder is dropped on release, so the wheel snaps without animation. On a
        // non-cyclic wheel it is also dropped when the first item is pulled down or the last one
        // pulled up, so the ends cannot be dragged past the middle.
        if (release || (!cyclic && (currentItem == 0 && scrollingOffset > 0
                || currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0f;
        }
    }
}
