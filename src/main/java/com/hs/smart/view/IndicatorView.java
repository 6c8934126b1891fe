package com.hs.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Draws a row of dots where the dot at selectedPosition is drawn as a wider rounded bar. Radius
 * and spacing are derived from the measured height.
 */
public class IndicatorView extends View {

    private int dotCount = 3; // Default number of dots
    private int selectedPosition = 0; // Position of the selected dot
    private int selectedColor = Color.BLUE; // Default color for the selected dot
    private int unselectedColor = Color.LTGRAY; // Default color for unselected dots
    private float dotRadius = 10f; // Default radius of the dots
    private float dotSpacing = 10f; // Default spacing between dots
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float selectedWidthMultiplier = 2.5f; // Multiplier for selected dot width

    public IndicatorView(Context context) {
        super(context);
        init(null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes missing from XML keep the field defaults, and the TypedArray is recycled
            // once read. selectedPosition from XML is not range-checked.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            dotCount = array.getInt(R.styleable.IndicatorView_dotCount, dotCount);
            selectedPosition = array.getInt(R.styleable.IndicatorView_selectedPosition, selectedPosition);
            selectedColor = array.getColor(R.styleable.IndicatorView_selectedColor, selectedColor);
            unselectedColor = array.getColor(R.styleable.IndicatorView_unselectedColor, unselectedColor);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass overwrites dotRadius and dotSpacing from the height, so values from
        // setDotRadius and setDotSpacing last only until the next layout. With height 20 and 3
        // dots: radius 10, spacing 20, width 2*10*2 + 2*20 + 2.5*20 = 130 before resolveSize.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Dot radius and spacing follow the available height
        this.dotRadius = height / 2f;
        this.dotSpacing = height;

        // Calculate width based on the number of dots and their spacing
        int width = (int) (dotRadius * 2 * (dotCount - 1) + (dotCount - 1) * dotSpacing + selectedWidthMultiplier * dotSpacing);

        // Ensure the view's dimensions are set appropriately
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = 0; // Starting x position
        float cy = getHeight() / 2f; // Centered vertically

        // Draw each dot using RoundRect for the selected dot
        for (int i = 0; i < dotCount; i++) {
            // At most one dot matches. If selectedPosition is outside 0..dotCount-1, every dot is
            // drawn as a circle.
            if (i == selectedPosition) {
                // Draw the selected dot as a rounded rectangle
                paint.setColor(selectedColor);
                // The bar is the dot diameter times the multiplier, so radius 10 gives 50. A
                // corner radius equal to dotRadius makes both ends fully round.
                float rectWidth = dotRadius * 2 * selectedWidthMultiplier;
                RectF rect = new RectF(cx, cy - dotRadius, cx + rectWidth, cy + dotRadius);
                canvas.drawRoundRect(rect, dotRadius, dotRadius, paint);

                // cx moves by the width actually drawn, so dots after the bar shift right by its
                // extra length.
                cx += rectWidth + dotSpacing;
            } else {
                // Draw unselected dots as circles
                float centerX = cx + dotRadius;
                paint.setColor(unselectedColor);
                canvas.drawCircle(centerX, cy, dotRadius, paint);

                cx += dotRadius * 2 + dotSpacing;
            }
        }
    }

    // Method to update the selected dot position dynamically
    public void setSelectedPosition(int position) {
        // Out-of-range or unchanged positions are ignored and cause no redraw.
        if (position >= 0 && position < dotCount && position != selectedPosition) {
            selectedPosition = position;
            invalidate(); // Redraw the view
        }
    }

    // Method to update the number of dots dynamically
    public void setDotCount(int dotCount) {
        // Non-positive counts are ignored. Layout is requested because the measured width depends
        // on dotCount. selectedPosition is not adjusted, so shrinking below it leaves no dot
        // highlighted.
        if (dotCount > 0 && dotCount != this.dotCount) {
            this.dotCount = dotCount;
            requestLayout(); // Recalculate the layout based on new dot count
            invalidate(); // Redraw the view
        }
    }

    // Method to change the selected color
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate(); // Redraw the view
    }

    // Method to change the unselected color
    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        invalidate(); // Redraw the view
    }

    // Method to change the dot radius dynamically
    public void setDotRadius(float radius) {
        this.dotRadius = radius;
        requestLayout(); // Recalculate the layout to adjust for new radius
        invalidate(); // Redraw the view
    }

    // Method to change the dot spacing dynamically
    public void setDotSpacing(float spacing) {
        this.dotSpacing = spacing;
        requestLayout(); // Recalculate the layout to adjust for new spacing
        invalidate(); // Redraw the view
    }

    private float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density;
    }

}
