/*
 * Shows one editable polygon whose vertices are stored as fractions of the view's width and height
 * and scaled to pixels whenever they are drawn or hit-tested. onDraw paints into one offscreen
 * layer: a background, an optional grid, the polygon (filled, or punched out of the background
 * when the area is a hole) and a round dot at each vertex. In edit mode, onTouchEvent lets a
 * finger move one vertex or drag the whole polygon. A vertex move is rejected if it would make an
 * edge cross another edge, and a drag is limited so the polygon stays inside the view. Touch
 * hit-testing reuses the path built by the last draw, so a frame must have been drawn before
 * editing works.
 */
package com.hs.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomerAreaView extends View {

    /**
     * Vertex of an area; the view reads x and y as fractions of its width and height, e.g. x = 0.5
     * on a 400 px wide view is drawn at 200 px.
     */
    public static class AreaPoint {
        public float x;
        public float y;

        public AreaPoint() {
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public AreaPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "AreaPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }


    /**
     * Describes one area: its vertices, colors, name, identifier and whether it is drawn as a
     * hole. The view keeps the instance passed to setAreaBean and edits its AreaPoint objects in
     * place, so the caller sees every edit through the same objects.
     */
    public static class AreaBean {
        // 用于设置矩形的唯一ID，业务使用ID修改指定的区域
        public static final int AREA_ID_DEFAULT = -1000;
        //　矩形名称，显示给用户识别
        private String areaName = "";
        // 矩形描边颜色
        private int areaBorderColor = Color.parseColor("#F60000");
        //　矩形填充颜色
        private int areaFillColor = Color.parseColor("#33000000");
        //　矩形数组，一个区域由多个点组成
        private AreaPoint[] areaPoints;
        // 矩形ID
        private int areaId = AREA_ID_DEFAULT;
        // 是否挖去区域的
        private boolean isNullArea = false;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public AreaPoint[] getAreaPoints() {
            return areaPoints;
        }

        /**
         * Values between 0 and 1 land inside the view; the array is kept as given and its points
         * are later moved by the view's touch handling.
         */
        public void setAreaPoints(AreaPoint[] areaPoints) {
            this.areaPoints = areaPoints;
        }

        public int getAreaBorderColor() {
            return areaBorderColor;
        }

        public void setAreaBorderColor(int areaBorderColor) {
            this.areaBorderColor = areaBorderColor;
        }

        public int getAreaFillColor() {
            return areaFillColor;
        }

        public void setAreaFillColor(int areaFillColor) {
            this.areaFillColor = areaFillColor;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isNullArea() {
            return isNullArea;
        }

        /**
         * When true, drawArea clears the polygon out of the background layer instead of filling
         * it, so the fill color has no visible effect.
         */
        public void setNullArea(boolean nullArea) {
            isNullArea = nullArea;
        }
    }

    /**
     * paint draws vertex dots, linePaint the polygon fill and border, bgColorPaint the background
     * and gridPaint the grid lines.
     */
    private Paint paint, linePaint, bgColorPaint, gridPaint;
    /**
     * Half the side of the square touch target around each vertex, in pixels; half of this value
     * is also the dot stroke width, so dots are 30 px across.
     */
    private float pointRadius = 60;
    private Path path = new Path();
    private float viewWidth;
    private float viewHeight;
    private int gridColor = Color.parseColor("#99FFFFFF");
    private int bgColor = Color.parseColor("#26FFFFFF");
    /**
     * Set by any drag or vertex move and cleared only by setAreaBean, letting callers ask whether
     * the current area was edited.
     */
    private boolean changed = false;
    private AreaBean areaBean;
    // 网格间距
    private final int SPANE = 30;
    private boolean needGridLine = false;
    /**
     * Touch editing is ignored unless this is true; changing it does not redraw because drawing
     * does not depend on it.
     */
    private boolean isEditMode = false;

    public CustomerAreaView(Context context) {
        super(context);
        init();
    }

    public CustomerAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomerAreaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        // A round cap with a 30 px stroke makes canvas.drawPoint render each vertex as a filled
        // circle.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(pointRadius / 2);
        paint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);// 设置画笔的锯齿效果
        linePaint.setStrokeWidth(3);

        bgColorPaint = new Paint();
        bgColorPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        bgColorPaint.setColor(bgColor);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        gridPaint.setColor(gridColor);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgColorPaint.setColor(this.bgColor);
        invalidate();
    }

    /**
     * Only stores the color; drawGridLine copies it into gridPaint on each draw, so invalidate is
     * enough.
     */
    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
        invalidate();
    }

    public void setNeedGridLine(boolean needGridLine) {
        this.needGridLine = needGridLine;
        invalidate();
    }

    /**
     * Replaces the edited area and clears the changed flag, so isChanged reports only edits made
     * after this call.
     */
    public void setAreaBean(AreaBean areaBean) {
        this.areaBean = areaBean;
        changed = false;
        invalidate();
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
    }

    public AreaBean getAreaBean() {
        return areaBean;
    }

    public boolean isChanged() {
        return changed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaBean == null) return;

        // Drawing goes into an offscreen layer bounded by the size cached in onSizeChanged, so a
        // hole area can clear the background and grid without clearing what lies beneath the view.
        int saveLayer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        // Order matters: the background and grid must already be in the layer for the CLEAR fill
        // in drawArea to remove them, and dots come last so they sit on top of the border.
        drawBgColor(canvas);
        drawGridLine(canvas);
        drawArea(canvas, saveLayer);
        drawPoints(canvas);
    }

    private void drawBgColor(Canvas canvas) {
        Rect bgRect = new Rect();
        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = (int) viewWidth;
        bgRect.bottom = (int) viewHeight;
        canvas.drawRect(bgRect, bgColorPaint);
    }

    private void drawGridLine(Canvas canvas) {
        if (needGridLine) {
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(1);
            // Lines start at 0 and step 30 px while i stays below width / 30; e.g. a 100 px wide
            // view gets lines at 0, 30, 60 and 90.
            for (int i = 0; i < (viewWidth / SPANE); i++) {
                canvas.drawLine(i * SPANE, 0, i * SPANE, viewHeight, gridPaint);
            }
            for (int i = 0; i < (viewHeight / SPANE); i++) {
                canvas.drawLine(0, i * SPANE, viewWidth, i * SPANE, gridPaint);
            }
        }
    }

    private void drawPoints(Canvas canvas) {
        if (areaBean == null || areaBean.getAreaPoints() == null) return;
        paint.setColor(areaBean.getAreaBorderColor());
        for (AreaPoint f : areaBean.getAreaPoints()) {
            canvas.drawPoint(f.x * getWidth(), f.y * getHeight(), paint);
        }
    }


    private void drawArea(Canvas canvas, int saveLayer) {
        if (areaBean == null) return;
        AreaPoint[] aps = areaBean.getAreaPoints();
        if (aps == null || aps.length == 0) return;
        // The path is a field because onTouchEvent hit-tests against the shape built here. Moving
        // to the first vertex and then drawing a line to every vertex, the first included, adds a
        // zero-length first segment; close joins the last vertex back to the first.
        path.reset();
        path.moveTo(aps[0].x * getWidth(), aps[0].y * getHeight());
        for (AreaPoint f : aps) {
            path.lineTo(f.x * getWidth(), f.y * getHeight());
        }
        path.close();
        if (areaBean.isNullArea()) {
            linePaint.setColor(areaBean.getAreaFillColor());
            linePaint.setStyle(Paint.Style.FILL);
            // CLEAR erases the layer's pixels under the polygon, making a hole in background and
            // grid; the paint color does not matter in this mode, and the xfermode is removed
            // right after so later strokes draw normally.
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, linePaint);
            linePaint.setXfermode(null);
            // Restoring composites the layer onto the canvas before the border is stroked, so in
            // this case the border is drawn on the view canvas around the hole.
            canvas.restoreToCount(saveLayer);

        } else {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(areaBean.getAreaFillColor());
            canvas.drawPath(path, linePaint);
        }

        // The border is stroked with the 3 px linePaint in both cases, over the fill or around the
        // hole.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(areaBean.getAreaBorderColor());
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the layer, background and grid bounds; vertex math uses getWidth and
        // getHeight directly.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Index of the vertex grabbed on ACTION_DOWN, or -1 when none.
     */
    private int touchedIndex = -1;
    public static final int DEFAULT_MODE = -1;
    public static final int CHANGE_MODE = 1;
    public static final int DRAG_MODE = 2;
    /**
     * Gesture mode chosen on ACTION_DOWN: CHANGE_MODE moves one vertex, DRAG_MODE moves the whole
     * polygon and DEFAULT_MODE moves nothing.
     */
    private int type = DEFAULT_MODE;
    private float lastX;
    private float lastY;
    /**
     * Vertices with the extreme x and y, found on the first drag move; a uniform shift keeps them
     * extreme, so they are reused for the rest of the gesture and reset on the next ACTION_DOWN.
     */
    private AreaPoint minLeftPoint;
    private AreaPoint maxRightPoint;
    private AreaPoint minTopPoint;
    private AreaPoint maxBottomPoint;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no area, editing off or no vertices, touches go to the default View handling.
        if (areaBean == null || !isEditMode || areaBean.getAreaPoints() == null || areaBean.getAreaPoints().length <= 0) {
            return super.onTouchEvent(event);
        }
        AreaPoint[] aps = areaBean.getAreaPoints();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = -1;
                type = DEFAULT_MODE;
                minLeftPoint = null;
                maxRightPoint = null;
                minTopPoint = null;
                maxBottomPoint = null;
                lastX = event.getX();
                lastY = event.getY();
                // Vertices are checked in array order and the first whose square target contains
                // the touch wins, so where targets overlap the lower index is grabbed.
                for (int i = 0; i < aps.length; i++) {
                    AreaPoint f = aps[i];
                    if (checkTouchPointer(f, pointRadius, event.getX(), event.getY())) {
                        touchedIndex = i;
                        type = CHANGE_MODE;
                        return true;
                    }
                }
                // Otherwise the touch is tested against the inside of the last drawn polygon,
                // using a Region of the path clipped to the path's bounds.
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);
                Region region = new Region();
                region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                if (region.contains((int) event.getX(), (int) event.getY())) {
                    type = DRAG_MODE;
                    return true;
                }
                // A touch outside both targets falls through to return false, so the view does not
                // receive the rest of that gesture.
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchedIndex = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves only arrive after ACTION_DOWN returned true, so the flag is set even when
                // the move is then rejected.
                changed = true;
                //点中点位滑动
                if (type == CHANGE_MODE) {
                    AreaPoint f = aps[touchedIndex];
                    float x = event.getX();
                    float y = event.getY();
                    // The finger position is clamped to the view so the stored fractions stay
                    // within 0 to 1.
                    if (event.getX() < 0) {
                        x = 0f;
                    } else if (event.getX() > getWidth()) {
                        x = getWidth();
                    }
                    if (event.getY() < 0) {
                        y = 0f;
                    } else if (event.getY() > getHeight()) {
                        y = getHeight();
                    }
                    // checkIntersection leaves the candidate position applied when it returns
                    // false and restores the old one when it returns true, so a move that would
                    // make the outline cross itself is dropped.
                    if (!checkIntersection(touchedIndex, x, y)) {
                        f.set(x / getWidth(), y / getHeight());
                    }
                } else if (type == DRAG_MODE) {
                    if (minLeftPoint == null) {
                        minLeftPoint = aps[0];
                        maxRightPoint = aps[0];
                        minTopPoint = aps[0];
                        maxBottomPoint = aps[0];
                        for (AreaPoint f : aps) {
                            if (f.x < minLeftPoint.x) {
                                minLeftPoint = f;
                            }
                            if (f.x > maxRightPoint.x) {
                                maxRightPoint = f;
                            }
                            if (f.y < minTopPoint.y) {
                                minTopPoint = f;
                            }
                            if (f.y > maxBottomPoint.y) {
                                maxBottomPoint = f;
                            }
                        }
                    }
                    // Finger movement since the previous event, in pixels.
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    //点中区域滑动
                    if (minLeftPoint.x * getWidth() + dx < 0) {
                        dx = -minLeftPoint.x * getWidth();
                    }
                    if (maxRightPoint.x * getWidth() + dx > getWidth()) {
                        dx = getWidth() - maxRightPoint.x * getWidth();
                    }
                    if (minTopPoint.y * getHeight() + dy < 0) {
                        dy = -minTopPoint.y * getHeight();
                    }
                    if (maxBottomPoint.y * getHeight() + dy > getHeight()) {
                        dy = getHeight() - maxBottomPoint.y * getHeight();
                    }
                    // The trimmed pixel delta is converted back to fractions and added to every
                    // vertex.
                    for (AreaPoint f : aps) {
                        f.x = f.x + dx / getWidth();
                        f.y = f.y + dy / getHeight();
                    }
                    // Updated only after the shift, so each move is measured from the previous
                    // event; the first move is measured from the ACTION_DOWN position.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
        }
        return false;
    }
    //判断线段之间是否相交，p1,和p2线段，p3,p4线段
    /*-----------------------------以下为判断线段是否相交用-------------------------*/

    //线段
    private static class Line {
        /**
         * Edge between two vertices; the checks compare its ends by object identity.
         */
        AreaPoint p1;
        AreaPoint p2;

        public Line(AreaPoint p1, AreaPoint p2) {
            this.p1 = p1;
            this.p2 = p2;
        }
    }

    //索引及其前后连个索引
    private boolean checkIntersection(int index, float x, float y) {
        // Writes the candidate pixel position as fractions into the vertex at index. It then tests
        // the vertex's two edges, previous-to-index and index-to-next with indexes wrapping at
        // both ends, against the polygon's other edges. On any crossing it restores the saved
        // position and returns true; otherwise it keeps the new position and returns false.
        AreaPoint lastPoint = new AreaPoint();
        AreaPoint[] aps = areaBean.getAreaPoints();
        lastPoint.set(aps[index].x, aps[index].y);
        aps[index].x = x / getWidth();
        aps[index].y = y / getHeight();
        int index0 = index - 1 < 0 ? aps.length - 1 : index - 1;
        int index2 = index + 1 >= aps.length ? 0 : index + 1;
        AreaPoint p0 = aps[index0];
        AreaPoint p2 = aps[index2];

        Line line0 = new Line(p0, aps[index]);
        Line line2 = new Line(aps[index], p2);
        for (int i = 0; i < aps.length; i++) {
            int j = i == aps.length - 1 ? 0 : i + 1;
            Line line = new Line(aps[i], aps[j]);
            // Skips edges that share a vertex with line0 by reference: line0 itself, the edge
            // leaving the moved vertex and the edge ending at the previous vertex, since neighbors
            // that touch would always count as crossing.
            if (line.p1 != line0.p1 && line.p1 != line0.p2 && line.p2 != line0.p1) {
                if (intersection(line0.p1.x * getWidth(), line0.p1.y * getHeight(), line0.p2.x * getWidth(), line0.p2.y * getHeight(),
                        line.p1.x * getWidth(), line.p1.y * getHeight(), line.p2.x * getWidth(), line.p2.y * getHeight())) {
                    aps[index].x = lastPoint.x;
                    aps[index].y = lastPoint.y;
                    return true;
                }
            }
        }

        for (int i = 0; i < aps.length; i++) {
            int j = i == aps.length - 1 ? 0 : i + 1;
            Line line = new Line(aps[i], aps[j]);
            // Same exclusion for line2: itself, the edge leaving its end vertex and line0, which
            // ends at its start.
            if (line.p1 != line2.p1 && line.p1 != line2.p2 && line.p2 != line2.p1) {
                // This pass uses the stored fractions unscaled; scaling x and y separately does
                // not change whether two segments cross, so apart from rounding it answers the
                // same question as the pixel pass.
                if (intersection(line2.p1.x, line2.p1.y, line2.p2.x, line2.p2.y,
                        line.p1.x, line.p1.y, line.p2.x, line.p2.y)) {
                    aps[index].x = lastPoint.x;
                    aps[index].y = lastPoint.y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断点是否在指定位置范围
     *
     * @param radius 检查点的精度范围
     * @return true在指定范围内，false不在指定范围内
     */
    public boolean checkTouchPointer(AreaPoint point, float radius, float x, float y) {
        // The hit box is a square of side 2 * radius centered on the vertex in pixels, not a
        // circle; e.g. radius 60 around (200, 200) accepts (255, 255).
        RectF rectF = new RectF();
        rectF.set(point.x * getWidth() - radius, point.y * getHeight() - radius, point.x * getWidth() + radius, point.y * getHeight() + radius);
        return rectF.contains(x, y);
    }

    /* 检查两线段是否相交
     * 第一步骤： 判断两条线段为矩形，即快速排斥实验
     * 第二步骤： 判断两线段是否相交
     */
    public static boolean intersection(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
        // Quick rejection: segments whose bounding boxes do not overlap cannot cross.
        if ((Math.max(ax, bx) >= Math.min(cx, dx) && Math.max(ay, by) >= Math.min(cy, dy) && Math.max(cx, dx) >= Math.min(ax, bx) && Math.max(cy, dy) >= Math.min(ay, by))) {
            // Straddle test: each product of cross products is at most 0 when one segment's ends
            // lie on opposite sides of, or on, the other segment's line, so touching ends and
            // collinear overlaps count as crossing; e.g. (0,0)-(2,2) and (0,2)-(2,0) give -16 for
            // both products and return true.
            if (((ax - cx) * (dy - cy) - (ay - cy) * (dx - cx)) * ((bx - cx) * (dy - cy) - (by - cy) * (dx - cx)) <= 0 &&
                    ((cx - ax) * (by - ay) - (cy - ay) * (bx - ax)) * ((dx - ax) * (by - ay) - (dy - ay) * (bx - ax)) <= 0) {
                return true;
            }
        }
        return false;
    }

}
