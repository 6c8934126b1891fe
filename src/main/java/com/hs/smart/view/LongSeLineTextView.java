/*
 * Draws the text normally, then underlines the part of it that follows the location_failed string.
 * It lays out that string alone, and joined with location_failed_again, at the canvas width, and
 * uses where the first one ends to place lines under the rest.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenlenia.lsapp.bitdogbro.common.R;

// 在"定位失败"文字之后的内容下方绘制下划线
public class LongSeLineTextView extends AppCompatTextView {

    private TextPaint textPaint = new TextPaint();
    private Paint linePaint = new Paint();

    public LongSeLineTextView(Context context) {
        super(context);
    }

    public LongSeLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongSeLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int sp2px(Context context, float sp) {
        final float scaledDensity = getScaledDensity(context);
        final float result = sp * scaledDensity;
        return (int) (result + 0.5f);
    }

    private static float getScaledDensity(Context context) {
        return roundDensity(context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(getTextColors().getDefaultColor());
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(sp2px(getContext(), 16));
        String firstRow_text = getResources().getString(R.string.location_failed);
        String secondRow_text = getResources().getString(R.string.location_failed) + getResources().getString(R.string.location_failed_again);

        // Both layouts use the same paint and width so their line breaks agree; they are built
        // from the string resources, not from getText(), so the lines only match when the view
        // shows that same text at this size.
        StaticLayout firstRow = new StaticLayout(firstRow_text, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        StaticLayout secondRow = new StaticLayout(secondRow_text, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // 获取第一段文本的行数
        int firstRow_count = firstRow.getLineCount();
        // 获取整个文本的行数
        int secondRow_count = Math.min(getLineCount(), secondRow.getLineCount());

        linePaint.setColor(getTextColors().getDefaultColor());
        linePaint.setStrokeWidth(3f);
        for (int lineIndex = firstRow_count - 1; lineIndex < secondRow_count; lineIndex++) {
            // 计算起始点
            float x1 = lineIndex == firstRow_count - 1 ? firstRow.getLineWidth(firstRow_count - 1) : 0;
            float x2 = secondRow.getLineWidth(lineIndex);
            // Each stroke sits at the bottom of its line, measured with the view's own line
            // height.
            float y = (lineIndex + 1) * getLineHeight();
            canvas.drawLine(x1, y, x2, y, linePaint);
        }
    }

    /**
     * Snaps the scaled density up to the next of 1, 1.5, 2 or 3 and passes larger values through,
     * so at 2.625 the 16sp text in onDraw becomes 16 * 3 = 48px.
     */
    private static float roundDensity(float density) {
        if (density <= 1f) return 1f;
        if (density <= 1.5) return 1.5f;
        if (density <= 2) return 2f;
        if (density <= 3) return 3f;
        return density;
    }
}
