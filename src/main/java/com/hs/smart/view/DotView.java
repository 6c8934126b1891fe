/*
 * An Android view that draws an editable polygon and lets the user drag its corner dots with a
 * finger. The view holds one DotViewPointsBean: its dots array stores pixel positions, and its
 * index array gives the order in which dots are joined into the outline and the filled area. Size
 * changes, new data and drags all go through the bean, which resets, rescales or clamps the points
 * before the view invalidates and redraws. Positions persist as a comma-separated "x:y" string of
 * integer ratios out of 10000, so a saved shape fits any view size. The four-dot and eight-dot
 * subclasses supply the default layout, the joining order and the string format.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.base.BaseApplication;

import java.util.Arrays;

public class DotView extends View {
    public static String TAG = "DotView";

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private Paint paint;
    private Paint bgColorPaint;
    /**
     * Copies of getWidth and getHeight, set in onSizeChanged; they stay 0 until the first layout,
     * and changePoints and changePointsByStr test them to decide whether the data can be fitted
     * yet.
     */
    private float viewWidth, viewHeight;
    private float event_x, event_y;
    /**
     * Slot in pointsBean.dots of the dot grabbed on the last ACTION_DOWN, or -1 when that touch
     * missed every dot; lifting the finger does not clear it, only the next down replaces it.
     */
    private int selectIndex = 0; //点选中 下标
    private final int SPANE = 30; //每个格子宽高
    /**
     * isDrawGird gates drawGridLine; isNullArea switches drawArea from tinting the polygon with
     * areaContentColor to erasing it from the offscreen layer. Both start false.
     */
    private boolean isDrawGird = false,isNullArea=false; //是否画网格
    private int bgColor = Color.parseColor("#26FFFFFF"); //背景色
    private int gridColor = Color.parseColor("#99FFFFFF"); //线颜色
    /**
     * Resolved once when the view is built, through the BaseApplication singleton's resources, so
     * that instance must exist before any DotView is constructed; the outline and the dot circles
     * share this color.
     */
    private int areaLineColor = BaseApplication.getInstance().getResources().getColor(R.color.app_main_color); //区域轮廓线
    private int areaContentColor = Color.parseColor("#33FF6000");   //区域填充色

    private void initView() {
        // One Paint is reused for grid, outline, fill and dots, so each draw method sets the
        // color, and the stroke width where it matters, before drawing.
        paint = new Paint();
        paint.setAntiAlias(true);
        bgColorPaint = new Paint();
        bgColorPaint.setAntiAlias(true);

        // Fully transparent, so the rect drawn by drawBgColor leaves the layer unchanged under the
        // default source-over blending.
        int color = Color.parseColor("#00000000");
        bgColor = color;
        bgColorPaint.setColor(color);
    }

    private boolean isMorePoint=false; //是否多点选中

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until changePoints, changePointsByStr or setDefaultPoint supplies data,
        // because every draw helper below dereferences pointsBean.
        if (pointsBean == null)
            return;
        // Drawing goes into an offscreen layer the size of the view so that CLEAR in drawArea
        // erases only what this view drew (grid and outline), not what lies behind the view;
        // drawArea restores to the returned count.
        int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Order matters: grid, outline and background first, then the area fill or erase over
        // them, and the dots last so they sit on top.
        drawGridLine(canvas);
        drawAreaLine(canvas);
        drawBgColor(canvas);
        drawArea(canvas,count);
        drawPoint(canvas);
    }

    /***
     * 画背景网格
     * @param canvas
     */
    private void drawGridLine(Canvas canvas) {
        //GridView数据
        if (isDrawGird) {
            paint.setColor(gridColor);
            paint.setStrokeWidth(1);
            // The bound is a float quotient, so a 100-pixel width runs i up to 3 (100/30 = 3.33)
            // and draws lines at 0, 30, 60 and 90, with none at the far edge.
            for (int i = 0; i < viewWidth / SPANE; i++) {
                canvas.drawLine(i * SPANE, 0, i * SPANE, viewHeight, paint);
            }
            for (int i = 0; i < viewHeight / SPANE; i++) {
                canvas.drawLine(0, i * SPANE, viewWidth, i * SPANE, paint);
            }
        }
    }

    /**
     * 画区域线
     * @param canvas
     */
    private void drawAreaLine(Canvas canvas) {
        // The stroke width of 10 stays on the shared paint afterwards; the circles and path drawn
        // later use the default fill style, so it does not change them.
        paint.setStrokeWidth(10);
        paint.setColor(areaLineColor);
        // drawLines reads four floats per segment; getLinesDatas returns one closed ring in index
        // order.
        canvas.drawLines(pointsBean.getLinesDatas(), paint);
    }

    /**
     * 画节点
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        paint.setColor(areaLineColor);
        for (int i = 0; i < pointsBean.dots.length; i++) {
            // Filled circles of radius 15 in array order; the touch target checked by
            // isRangeOfView is a larger 40-pixel half-width square around the same centre.
            canvas.drawCircle(pointsBean.dots[i].dotX, pointsBean.dots[i].dotY, 15, paint);
        }
    }

    /**
     * 画区域填充色
     * @param canvas
     * @param count
     */
    private void drawArea(Canvas canvas,int count) {
        paint.setColor(areaContentColor);

        if (isNullArea) {
            // CLEAR sets the pixels under the path to transparent, punching the area out of the
            // grid and outline in the layer instead of tinting it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        Path path = new Path();
        // The path starts at dots[0] and then follows index from position 1, which matches the
        // drawing order because both subclasses put 0 first; the last lineTo returns to dots[0] to
        // close the polygon before filling.
        path.moveTo(pointsBean.dots[0].dotX, pointsBean.dots[0].dotY);
        for (int i = 1; i < pointsBean.index.length; i++) {
            path.lineTo(pointsBean.dots[pointsBean.index[i]].dotX, pointsBean.dots[pointsBean.index[i]].dotY);
        }
        path.lineTo(pointsBean.dots[0].dotX, pointsBean.dots[0].dotY);
        canvas.drawPath(path, paint);
        if (isNullArea) {
            // The shared paint's transfer mode is reset, otherwise drawPoint would erase the dots
            // instead of drawing them. Restoring to count then composites the layer onto the
            // view's canvas, so in this branch the dots are drawn after the merge.
            paint.setXfermode(null);
            canvas.restoreToCount(count);
        }
    }

    /**
     * 画背景色
     * @param canvas
     */
    private void drawBgColor(Canvas canvas) {
        Rect right = new Rect();
        right.left = 0;
        right.top = 0;
        right.right = (int) viewWidth;
        right.bottom = (int) viewHeight;
        canvas.drawRect(right, bgColorPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Fits the current shape to the new size. Default data is rebuilt from the new dimensions;
        // other data is scaled by the new size over the size stored in the dots, so a dot at x=200
        // in a 400-wide view moves to 400 when the width becomes 800.
        if (pointsBean == null)
            return;
        pointsBean.resetData(pointsBean.isDefaultData,pointsBean.dots,pointsBean.index,viewHeight,viewWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true, even without data, keeps this view as the receiver of the rest of the
        // gesture.
        event_x = event.getX();
        event_y = event.getY();

        if (pointsBean == null)
            return true;

        // Only down and move are handled; up and cancel leave selectIndex as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the first dot, in array order, whose centre lies within 40 pixels of the
                // touch on both axes, or -1.
                selectIndex = pointsBean.getSelectIndex(event_x, event_y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectIndex != -1) {
                    // Once a dot has been dragged the shape is no longer default data, so later
                    // size changes scale the dragged positions instead of restoring the default
                    // layout.
                    pointsBean.isDefaultData = false;
                    // movePoint clamps to the view rectangle: in a 300-wide view a drag to x = -15
                    // puts the dot at 0, and a drag to 320 puts it at 300.
                    pointsBean.movePoint(event_x, event_y, selectIndex, viewWidth, viewHeight);
                    invalidate();
                }
                break;

        }
        return true;
    }

    private DotViewPointsBean pointsBean;

    public DotViewPointsBean getPointsBean() {
        // Returns the live bean, so a caller can read getSaveString after the user's edits.
        return pointsBean;
    }

    /**
     * 改变数据 刷新
     *
     * @param pointsBean
     */
    public void changePoints(DotViewPointsBean pointsBean) {
        this.pointsBean = pointsBean;
        // Before the first layout the bean is kept as given and onSizeChanged fits it later; after
        // layout it is fitted to the current size at once.
        if (viewWidth > 0 && viewHeight > 0)
            this.pointsBean.resetData(this.pointsBean.isDefaultData, this.pointsBean.dots, this.pointsBean.index, viewHeight, viewWidth);
        invalidate();
    }

    /**
     * 跟根据保存的数据 刷新
     *
     * @param pointsBean
     * @param pointIndexs
     * @param save
     */
    public void changePointsByStr(DotViewPointsBean pointsBean, int[] pointIndexs, String save) {
        this.pointsBean = pointsBean;
        // Before layout the saved ratios become coordinates in a 1-by-1 space, so ratio 2500 gives
        // x = 0.25. When onSizeChanged later runs resetData for an 800-wide view, the scale factor
        // is 800 and x becomes 200. That pass scales rather than resets because resetDataByStr
        // clears isDefaultData.
        if (viewWidth > 0 && viewHeight > 0)
            this.pointsBean.resetDataByStr(save, pointIndexs, viewHeight, viewWidth);
        else
            this.pointsBean.resetDataByStr(save, pointIndexs, 1f, 1f);
        invalidate();
    }

    /**
     * 设置默认点数据
     *
     * @param pointsBean
     */
    public void setDefaultPoint(DotViewPointsBean pointsBean) {
        // Same as changePoints; whether the default layout is used comes from the bean's own
        // isDefaultData flag.
        changePoints(pointsBean);
    }

    /**
     * 数据基类
     */
    public static abstract class DotViewPointsBean {
        /**
         * dots holds every point by array slot, index lists those slots in drawing order around
         * the polygon, and isDefaultData tells resetData whether to rebuild the default layout or
         * scale the existing positions.
         */
        public DotPointBean[] dots;
        public int[] index;
        public boolean isDefaultData;

        /**
         * One point in pixels plus the view size it was measured against. Keeping width and height
         * on each dot lets resetData compute a scale factor, and lets getRatioX and getRatioY
         * express the position as a fraction of the view.
         */
        public static class DotPointBean {
            public float dotX, dotY;
            public float width, height;
            public int index; //序号
            /**
             * A ratio of 2500 therefore means a quarter of the view's width or height.
             */
            public int baseRatio = 10000; //保存的比例 例如保存的/这个数
            public DotPointBean(int index) {
                this.index = index;
            }

            /**
             * 获取X轴 比例
             * @return
             */
            public int getRatioX() {
                try {
                    // The cast truncates: dotX 201.7 in an 800-wide view gives 0.252125 × 10000 =
                    // 2521.25, saved as 2521, so detail finer than 1/10000 of the width is lost.
                    return (int) (1f * (dotX / width) * baseRatio * 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            /**
             * 获取Y轴 比例
             * @return
             */
            public int getRatioY() {
                try {
                    // Same as getRatioX for the vertical axis against height.
                    return (int) (1f * (dotY / height) * baseRatio * 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            /**
             * 根据 x轴比例 和当前view宽度
             * 设置 x轴实际大小
             * @param currentWidth
             * @param ratiox
             */
            public void setDotXByRatio(float currentWidth, int ratiox) {
                // Storing the width too lets a later resetData scale from this size; ratio 7500 in
                // a 600-wide view gives dotX = 7500 × 600 / 10000 = 450.
                width = currentWidth;
                dotX = ratiox * 1f * width / (baseRatio * 1f);
            }

            /**
             * 根据 y轴比例 和当前view高度
             * 设置 y轴实际大小
             * @param currentHeight
             * @param ratioy
             */
            public void setDotYByRatio(float currentHeight, int ratioy) {
                height = currentHeight;
                // Same as setDotXByRatio for the vertical axis.
                dotY = ratioy * 1f * height / (baseRatio * 1f);
            }

            @Override
            public String toString() {
                return "DotPointBean{" +
                        "dotX=" + dotX +
                        ", dotY=" + dotY +
                        ", width=" + width +
                        ", height=" + height +
                        ", index=" + index +
                        ", baseRatio=" + baseRatio +
                        '}';
            }
        }

        /**
         * 初始化默认点数据
         * @param viewHeight
         * @param viewWidth
         */
        public abstract void initDefaultData(float viewHeight, float viewWidth);
        /**
         * 获取默认点的index
         * @return
         */
        public abstract int[] getIndexData();

        /**
         * 根据 库存数据 重置数据
         * @param dots
         * @param viewHeight
         * @param viewWidth
         * @return
         */
        protected abstract DotPointBean[] getBySaveStringImpl(String dots, float viewHeight, float viewWidth);

        /**
         * 根据点数据和点的index 生成保存数据
         * @param dots
         * @param index
         * @return
         */
        protected abstract String getSaveStringImpl(DotPointBean[] dots, int[] index);

        /**
         * Leaves dots and index null; the methods here dereference them without checks, so they
         * must be filled before use.
         */
        public DotViewPointsBean() {
        }

        public DotViewPointsBean(DotPointBean[] dots, int[] index, boolean isDefaultData) {
            // The arrays are stored by reference, so the caller and the bean share the same dot
            // objects.
            this.dots = dots;
            this.index = index;
            this.isDefaultData = isDefaultData;
        }

        /**
         * 重置数据
         * @param isDefaultData
         * @param dots
         * @param index
         * @param viewHeight
         * @param viewWidth
         */
        public abstract void resetData(boolean isDefaultData,DotPointBean[] dots,int[] index,float viewHeight, float viewWidth);

        /**
         * 根据 库存数据 重置
         * @param saveStr
         * @param currindex
         * @param viewHeight
         * @param viewWidth
         */
        public void resetDataByStr(String saveStr,int[] currindex,float viewHeight, float viewWidth){
            // A null currindex falls back to the subclass's default order, which is also the order
            // getSaveString writes dots in.
            if (currindex==null) {
                index = getIndexData();
            }else {
                index =currindex ;
            }
            // Saved data is never treated as default, so resetData below only scales it.
            isDefaultData = false;
            // Dots come back in the order they appear in the string, which is the drawing order
            // they were saved in, so each one is put back at the array position index gives it.
            DotPointBean[] parsed = getBySaveStringImpl(saveStr, viewHeight, viewWidth);
            dots = parsed;
            // Each parsed dot goes to slot index[i], so the string needs as many pairs as index
            // has entries. With the four-dot order {0,1,3,2}, the third saved pair lands in
            // dots[3] and the fourth in dots[2].
            if (parsed != null) {
                dots = new DotPointBean[parsed.length];
                for (int i = 0; i < parsed.length; i++) {
                    dots[index[i]] = parsed[i];
                }
            }
            // The dots were already built at viewHeight × viewWidth, so the scale factor here is 1
            // and this pass only keeps the stored sizes consistent.
            resetData(isDefaultData,dots,currindex,viewHeight,viewWidth);
        }

        /**
         * 获取保存 样式的数据
         *
         * @return x:y,x:y
         */
        public String getSaveString() {
            // Written in index order: the default four-dot shape in an 800 × 600 view saves as
            // "2500:2500,2500:7500,7500:7500,7500:2500".
            return getSaveStringImpl(dots, index);
        }


        /***
         * 获取区域线数据
         * @return
         */
        public float[] getLinesDatas() {
            // Segment i runs from dots[index[i]] to dots[index[i+1]], and the last one wraps to
            // dots[index[0]], giving one segment per dot; with order {0,1,3,2} the segments are
            // 0→1, 1→3, 3→2 and 2→0.
            float[] lines = new float[dots.length * 4];
            for (int i = 0; i < dots.length; i++) {
                lines[i * 4] = dots[index[i]].dotX;
                lines[i * 4 + 1] = dots[index[i]].dotY;
                if (i == dots.length - 1) {
                    lines[i * 4 + 2] = dots[index[0]].dotX;
                    lines[i * 4 + 3] = dots[index[0]].dotY;
                } else {
                    lines[i * 4 + 2] = dots[index[i + 1]].dotX;
                    lines[i * 4 + 3] = dots[index[i + 1]].dotY;
                }
            }
            return lines;
        }

        /**
         * 根据 触摸 坐标获取 触摸到的点index
         *
         * @param x
         * @param y
         * @return
         */
        public int getSelectIndex(float x, float y) {
            try {
                // Scanning in array order means that when dots overlap, the lowest slot wins; a
                // null dot or array ends the scan through the catch with -1.
                for (int i = 0; i < dots.length; i++) {
                    if (isRangeOfView(dots[i].dotX, dots[i].dotY, x, y)) {
                        return i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /***
         * 移动某个点
         *
         * @param x
         * @param y
         * @param currentIndex
         */
        public void movePoint(float x, float y, int currentIndex, float viewWidth, float viewHeight) {
            if (currentIndex != -1) {
                dots[currentIndex].dotX = x;
                dots[currentIndex].dotY = y;
                // The clamp is to the closed range [0, viewWidth] × [0, viewHeight], so a dot can
                // sit exactly on an edge.
                if (dots[currentIndex].dotX < 0)
                    dots[currentIndex].dotX = 0;
                if (dots[currentIndex].dotY < 0)
                    dots[currentIndex].dotY = 0;
                if (dots[currentIndex].dotX > viewWidth)
                    dots[currentIndex].dotX = viewWidth;
                if (dots[currentIndex].dotY > viewHeight)
                    dots[currentIndex].dotY = viewHeight;
            }

        }

        /***
         * 判断某个区域是否包含点
         *
         * @param img_x
         * @param img_y
         * @param event_x
         * @param event_y
         * @return
         */
        private boolean isRangeOfView(float img_x, float img_y, float event_x, float event_y) {
            // The hit box is an 80 × 80 square centred on the dot with strict bounds, so a touch
            // exactly 40 pixels off on either axis misses.
            float p = 40f;
            if (event_x > img_x - p && event_x < img_x + p && event_y > img_y - p && event_y < img_y + p)
                return true;
            else
                return false;
        }

        @Override
        public String toString() {
            return "DotViewPointsBean{" +
                    "dots=" + Arrays.toString(dots) +
                    ", index=" + Arrays.toString(index) +
                    '}';
        }
    }

    /**
     * 数据实现类 四点
     */
    public static class FourDotViewPointsBean extends DotViewPointsBean {
        public FourDotViewPointsBean() {
            // A default shape with no size yet: every dot sits at the origin until onSizeChanged
            // supplies real dimensions.
            this(null, null, true);
        }

        public FourDotViewPointsBean(DotPointBean[] dots, int[] index, boolean isDefaultData) {
            super(dots, index, isDefaultData);
            //未传入点数据时，用默认点 创建数据
            float viewWidth = 0;
            float viewHeight = 0;
            // Either array missing means a fresh default shape: four new dots, each whose index
            // field is the matching entry of the default order, so dots[2].index is 3.
            if (dots == null || index == null) {
                this.dots = new DotPointBean[4];
                this.index = getIndexData();
                for (int i = 0; i < this.dots.length; i++) {
                    this.dots[i] = new DotPointBean(this.index[i]);
                }
            } else {
                try {
                    // For supplied dots the size is read from dots[0], so the resetData below
                    // scales by 1 and only copies that size into the other dots; an empty array is
                    // caught and leaves the size at 0.
                    viewHeight = dots[0].height;
                    viewWidth = dots[0].width;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resetData(isDefaultData,this.dots,this.index,viewHeight,viewWidth);
        }


        @Override
        public void initDefaultData(float viewHeight, float viewWidth) {
            // The default is an axis-aligned rectangle on the quarter lines: in an 800 × 600 view,
            // dot 0 is (200,150), dot 1 (200,450), dot 2 (600,150) and dot 3 (600,450).
            float startX = viewWidth / 4;
            float startY = viewHeight / 4;
            dots[0].dotX = startX;
            dots[0].dotY = startY;
            dots[1].dotX = dots[0].dotX;
            dots[1].dotY = dots[0].dotY * 3;
            dots[2].dotX = dots[0].dotX * 3;
            dots[2].dotY = dots[0].dotY;
            dots[3].dotX = dots[0].dotX * 3;
            dots[3].dotY = dots[0].dotY * 3;
            for (int i = 0; i < dots.length; i++) {
                dots[i].width = viewWidth;
                dots[i].height = viewHeight;
            }
        }

        @Override
        public int[] getIndexData() {
            // Joining in plain array order 0,1,2,3 would cross the shape into a bow-tie, since
            // dots 1 and 2 are diagonal; the order 0,1,3,2 goes round the rectangle.
            return new int[]{0, 1, 3, 2};
        }

        @Override
        protected String getSaveStringImpl(DotPointBean[] dots, int[] index) {
            // The buffer is created before the loop, so a failure part-way returns the pairs
            // appended so far instead of throwing.
            StringBuffer buffer = null;
            try {
                buffer = new StringBuffer();
                for (int i = 0; i < index.length; i++) {
                    buffer.append(dots[index[i]].getRatioX());
                    buffer.append(":");
                    buffer.append(dots[index[i]].getRatioY());
                    if (i != index.length - 1)
                        buffer.append(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buffer.toString();
        }

        @Override
        protected DotPointBean[] getBySaveStringImpl(String dots, float viewHeight, float viewWidth) {
            try {
                // Any part without a colon or with a non-integer number is caught and null is
                // returned, which resetDataByStr stores as dots. Each bean's index field is its
                // position in the string, not its final array slot.
                String[] str = dots.split("\\,");
                DotPointBean[] beans = new DotPointBean[str.length];
                for (int i = 0; i < str.length; i++) {
                    String src = str[i];
                    String[] ratio = src.split("\\:");
                    int ratiox = Integer.parseInt(ratio[0]);
                    int ratioy = Integer.parseInt(ratio[1]);
                    DotPointBean bean = new DotPointBean(i);
                    bean.height = viewHeight;
                    bean.width = viewWidth;
                    bean.setDotXByRatio(viewWidth, ratiox);
                    bean.setDotYByRatio(viewHeight, ratioy);
                    beans[i] = bean;
                }
                return beans;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 默认数据则初始化默认点，否则按当前view宽高缩放点坐标
         */
        @Override
        public void resetData(boolean isDefaultData, DotPointBean[] dots, int[] index, float viewHeight, float viewWidth) {
            // Default data ignores existing positions and rebuilds the layout from the given size.
            if (isDefaultData) {
                initDefaultData(viewHeight, viewWidth);
                return;
            }
            try {
                // The scale factors come from dots[0] alone, which works because every path shown
                // gives all dots the same size; a dot at (200,150) measured at 800 × 600 becomes
                // (100,75) at 400 × 300.
                float w_ratio = viewWidth / dots[0].width;
                float h_ratio = viewHeight / dots[0].height;
                for (int i = 0; i < dots.length; i++) {
                    dots[i].dotX *= w_ratio;
                    dots[i].dotY *= h_ratio;
                    dots[i].width = viewWidth;
                    dots[i].height = viewHeight;
                }
            } catch (Exception e) {
                // A null or empty dots array ends here through the catch and leaves the shape
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据实现类 八点
     */
    public static class EightDotViewPointsBean extends DotViewPointsBean {
        public EightDotViewPointsBean() {
            // As with the four-dot shape, it starts as default data at size 0 until the view is
            // measured.
            this(null, null, true);
        }

        @Override
        public void initDefaultData(float viewHeight, float viewWidth) {
            // The same quarter-line rectangle as the four-dot shape, plus the midpoint of each
            // side. In an 800 × 600 view, dots 4 and 5 are (200,300) and (600,300) on the left and
            // right edges, and dots 6 and 7 are (400,150) and (400,450) on the top and bottom.
            float startX = viewWidth / 4;
            float startY = viewHeight / 4;
            dots[0].dotX = startX;
            dots[0].dotY = startY;

            dots[1].dotX = dots[0].dotX;
            dots[1].dotY = dots[0].dotY * 3;

            dots[2].dotX = dots[0].dotX * 3;
            dots[2].dotY = dots[0].dotY;

            dots[3].dotX = dots[0].dotX * 3;
            dots[3].dotY = dots[0].dotY * 3;

            dots[4].dotX = dots[0].dotX;
            dots[4].dotY = viewHeight/2f;

            dots[5].dotX = dots[0].dotX*3;
            dots[5].dotY = viewHeight/2f;

            dots[6].dotX = viewWidth/2f ;
            dots[6].dotY = dots[0].dotY ;

            dots[7].dotX = viewWidth/2f ;
            dots[7].dotY = dots[0].dotY *3;
            for (int i = 0; i < dots.length; i++) {
                dots[i].width = viewWidth;
                dots[i].height = viewHeight;
            }
        }

        @Override
        public int[] getIndexData() {
            // Walks the perimeter: down the left side 0→4→1, along the bottom 1→7→3, up the right
            // side 3→5→2, and back along the top 2→6→0.
            return new int[]{0, 4,  1,7, 3, 5, 2, 6};
        }

        @Override
        protected String getSaveStringImpl(DotPointBean[] dots, int[] index) {
            // The same "x:y" format and partial-result behaviour as the four-dot version, with
            // eight pairs in drawing order.
            StringBuffer buffer = null;
            try {
                buffer = new StringBuffer();
                for (int i = 0; i < index.length; i++) {
                    buffer.append(dots[index[i]].getRatioX());
                    buffer.append(":");
                    buffer.append(dots[index[i]].getRatioY());
                    if (i != index.length - 1)
                        buffer.append(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buffer.toString();
        }


        public EightDotViewPointsBean(DotPointBean[] dots, int[] index, boolean isDefaultData) {
            super(dots, index, isDefaultData);
            //未传入点数据时，用默认点 创建数据
            float viewWidth = 0;
            float viewHeight = 0;
            if (dots == null || index == null) {
                // Eight new dots, each whose index field is set from the matching entry of the
                // default order.
                this.dots = new DotPointBean[8];
                this.index = getIndexData();
                for (int i = 0; i < this.dots.length; i++) {
                    this.dots[i] = new DotPointBean(this.index[i]);
                }
            } else {
                try {
                    viewHeight = dots[0].height;
                    viewWidth = dots[0].width;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resetData(isDefaultData,this.dots,this.index,viewHeight,viewWidth);
        }

        /**
         * 根据 库存数据 重置数据
         *
         * @param dots       保存格式  1:2,3:4
         * @param viewHeight
         * @param viewWidth
         */
        protected DotPointBean[] getBySaveStringImpl(String dots, float viewHeight, float viewWidth) {
            try {
                // The same parsing as the four-dot version; the number of pairs is not checked
                // here.
                String[] str = dots.split("\\,");
                DotPointBean[] beans = new DotPointBean[str.length];
                for (int i = 0; i < str.length; i++) {
                    String src = str[i];
                    String[] ratio = src.split("\\:");
                    int ratiox = Integer.parseInt(ratio[0]);
                    int ratioy = Integer.parseInt(ratio[1]);
                    DotPointBean bean = new DotPointBean(i);
                    bean.height = viewHeight;
                    bean.width = viewWidth;
                    bean.setDotXByRatio(viewWidth, ratiox);
                    bean.setDotYByRatio(viewHeight, ratioy);
                    beans[i] = bean;
                }
                return beans;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 默认数据则初始化默认点，否则按当前view宽高缩放点坐标
         */
        @Override
        public void resetData(boolean isDefaultData, DotPointBean[] dots, int[] index, float viewHeight, float viewWidth) {
            // Same as the four-dot resetData: rebuild the defaults, or scale every dot by the
            // ratio of the new size to the size stored in dots[0].
            if (isDefaultData) {
                initDefaultData(viewHeight, viewWidth);
                return;
            }
            try {
                float w_ratio = viewWidth / dots[0].width;
                float h_ratio = viewHeight / dots[0].height;
                for (int i = 0; i < dots.length; i++) {
                    dots[i].dotX *= w_ratio;
                    dots[i].dotY *= h_ratio;
                    dots[i].width = viewWidth;
                    dots[i].height = viewHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
