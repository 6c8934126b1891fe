/*
 * Draws a rounded-rectangle bubble with a small downward-pointing triangle centred on its bottom
 * edge, and serves as a view background Drawable. Both shapes are filled with the same shadowed
 * paint, and all sizes scale by screen density from the current bounds on every draw.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hs.smart.log.LogUtils;

public class TextViewBubbleBackground extends Drawable {

    private float density;
    private Paint paint;
    private Path path = new Path();

    public TextViewBubbleBackground(Context context){
        this.density = context.getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#8c000000"));
        // A 4dp blur radius with zero offset spreads the shadow evenly around the bubble; the 6dp
        // inset in draw leaves room for it inside the bounds.
        paint.setShadowLayer(4 * density,0, 0, Color.argb(22, 0, 0, 0));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float left,top,right,bottom;
        // The rectangle is inset 6dp on every side. For example, with density 2 and 200x100 px
        // bounds it spans x 12–188 and y 12–88.
        left = 6 * density;
        top = 6 * density;
        right = getBounds().width() - 6 * density;
        bottom = getBounds().height() - 6 * density;
        LogUtils.d("Left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        RectF f = new RectF(left,top,right,bottom);
        canvas.drawRoundRect(f, 8 * density, 8 * density, paint);
        path.reset();
        // 绘制底部小三角 向下凸起6dp
        float X = getBounds().width() / 2f;
        // The triangle's base sits on the rectangle's bottom edge and its tip touches the bounds'
        // bottom. In the 200x100, density 2 example the base runs from x 86 to 114 at y 88, and
        // the tip is at (100, 100).
        float Y = getBounds().height() - 6 * density;
        path.moveTo(X - 7 * density,Y);
        path.lineTo(X ,getBounds().height());
        path.lineTo(X + 7 * density, Y);
        canvas.drawPath(path,paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
