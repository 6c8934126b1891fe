/*
 * Draws a round joystick with four arrow triangles and a movable knob, and turns touches into
 * direction callbacks. onMeasure derives all geometry from the width: the centre, the knob radius,
 * the ring radius the knob snaps to, and the arrow paths. Every touch goes through
 * InnerCircleTouchListener to gestures. gestures moves the knob, picks a quadrant from the touch
 * angle and stores it in currentRocker. onDraw highlights that quadrant, and gestureAction
 * forwards the event to the ActionCallback. A main-looper Handler clears isShortTime 500 ms after
 * a press, which limits clicks to quick taps. The light and dark mode methods swap paint colours
 * and repaint.
 */
package com.hs.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.util.SizeUtils;

/**
 * 摇杆
 * <p>
 * 框架布局，上下左右四个三角箭头
 */

public class RockerView extends FrameLayout {

    private static final String TAG = "RockerView";

    /**
     * Internal event kinds that gestures hands to gestureAction; only OUTSIDE_MOVE is sent with a
     * real angle, the others pass 0.
     */
    enum MyAction {
        OUTSIDE_MOVE,       //外环内移动
        INNER_MOVE,         //内环移动
        ACTION_CLICK,       //摇杆点击
        ACTION_UP           //事件分发指针抬起
    }

    /**
     * Reused bounds for the highlight wedge; onDraw resets it to the full view rectangle on each
     * frame rather than allocating a new one.
     */
    private final RectF rectF = new RectF();

    
    // 背景颜色
    private int bgColor = Color.parseColor("#F4F5F8");
    // 背景选中颜色
    private int bgCircleSelectColor = Color.parseColor("#F4F5F8");
    // 背景圆环颜色
    private int bgRingColor = Color.parseColor("#F4F5F8");
    /**
     * Read through the application singleton when the view is constructed, so
     * BaseApplication.getInstance() must already return an instance at that point.
     */
    private int bgRingSelectColor = BaseApplication.getInstance().getResources().getColor(R.color.app_main_color);
    // 小圆点颜色
    private int pointColor = Color.WHITE;
    // 小圆点阴影颜色
    private int pointCircleShawColor = Color.GRAY;
    // 三角颜色
    private int triangleColor = Color.parseColor("#8D93AB");
    // 高亮颜色
    private int hightLightColor = Color.parseColor("#CCFF6000");
    // 中间颜色
    private int midColor = Color.parseColor("#F2F4F5");
    // 小圆点阴影宽度
    private int pointCircleShawWidth = 5;
    // 画笔
    private Paint bgPaint;
    // 画笔
    private Paint innerPaint;
    // 画笔
    private Paint midPaint;
    // 画笔
    private Paint bgRingPaint;
    // 三角画笔
    private Paint trianglePaint;
    // 高亮画笔
    private Paint hightLightPaint;


    // 内圆半径
    private int mInnerCircleRadius;
    // 中间圆半径
    private int mMidInnerCircleRadius;
    
    // 摇杆中心x
    private float RockerCircleX;
    
    // 摇杆中心y
    private float RockerCircleY;

    // 小圆位置x
    private float SmallRockerCircleX;
    
    // 小圆位置y
    private float SmallRockerCircleY;

    // 大圆与小圆圈之差的半径
    private float RockerCircleR;
    
    // 中心点
    private int center;


    int lineWidth = 10;

    int lineX = 10;

    /**
     * 定时器
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 500 ms after each ACTION_DOWN; clearing the flag here is what makes a release
            // after that delay no longer count as a click.
            isShortTime = false;
        }
    };

    /**
     * 时间控制
     */
    private boolean isShortTime;

    /**
     * 触摸监听
     */
    private View.OnTouchListener mBackgroundListener = new InnerCircleTouchListener();

    /**
     * 回调
     */
    private ActionCallback callback;

    /**
     * 四个方向的三角箭头
     */
    private Path upTriAnglePath = new Path();
    private Path downTriAnglePath = new Path();
    private Path leftTriAnglePath = new Path();
    private Path rightTriAnglePath = new Path();
    /**
     * Quadrant to highlight: 0 none, 1 up, 2 down, 3 left, 4 right. judgeDirection sets 1 to 4,
     * and every other gestureAction case resets it to 0.
     */
    private int currentRocker = 0;

    private Context mContext;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Starts at 2 and is replaced by the constructor with 2 dp in pixels. onMeasure adds it to the
     * knob radius to size the inner zone, and onDraw shrinks the base circle by half of it.
     */
    private int px2 = 2;

    private boolean isDarkMode = false;

    //亮色模式
    public void setLightMode() {
        // Uses the paints built by initiation, which calls this method as its last step;
        // postInvalidate schedules a redraw so the new colours appear.
        isDarkMode = false;
        triangleColor = Color.parseColor("#C2C4C9");
        midColor = Color.parseColor("#F2F4F5");
        midPaint.setColor(midColor);
        innerPaint.setColor(midColor);

        bgRingColor = Color.parseColor("#FFFFFF");
        bgRingPaint.setColor(bgRingColor);
        postInvalidate();

    }

    //暗黑模式
    public void setDarkMode() {
        // Same paints as setLightMode with darker values; isDarkMode also makes onDraw recolour
        // bgPaint and innerPaint and draw the mRing outline.
        isDarkMode = true;
        triangleColor = Color.parseColor("#727272");

        midColor = Color.parseColor("#727272");
        midPaint.setColor(midColor);
        innerPaint.setColor(midColor);

        bgRingColor = Color.parseColor("#BF000000");
        bgRingPaint.setColor(bgRingColor);

        postInvalidate();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 控件宽度
        int size = View.MeasureSpec.getSize(widthMeasureSpec);

        // Only the width spec is read, so the control is laid out as a square of side size.
        // Example: size 300 gives center 150, knob radius 50 and ring radius 100.
        center = size / 2;

        mInnerCircleRadius = center / 3;


        // The knob radius plus px2 is the inner zone. Touches closer to the centre than this drag
        // the knob freely; touches at or beyond it snap the knob to the ring.
        mMidInnerCircleRadius = px2 + mInnerCircleRadius;


        RockerCircleX = center;
        RockerCircleY = center;

        SmallRockerCircleX = center;
        SmallRockerCircleY = center;

        // Distance from the centre to the knob's centre when snapped, so the knob's edge just
        // reaches the control's edge: 100 + 50 = 150 in the size-300 example.
        RockerCircleR = center - mInnerCircleRadius;

        // For size 300, triangleHeight is 30 and triangleWidth 15, so the up arrow's tip sits at
        // (150, 30) and its base runs from (135, 45) to (165, 45).
        int triangleHeight = size / 10;
        int triangleWidth = triangleHeight / 2;

        upTriAnglePath.reset();
        upTriAnglePath.moveTo(center + triangleWidth, triangleWidth + triangleHeight);
        upTriAnglePath.lineTo(center, triangleHeight);
        upTriAnglePath.lineTo(center - triangleWidth, triangleWidth + triangleHeight);
        upTriAnglePath.close();

        downTriAnglePath.reset();
        // The down, left and right arrows mirror the up arrow: each tip lies triangleHeight in
        // from its edge, and the base lies triangleWidth further inward.
        downTriAnglePath.moveTo(center + triangleWidth, size - triangleWidth - triangleHeight);
        downTriAnglePath.lineTo(center, size - triangleHeight);
        downTriAnglePath.lineTo(center - triangleWidth, size - triangleWidth - triangleHeight);
        downTriAnglePath.close();

        leftTriAnglePath.reset();
        leftTriAnglePath.moveTo(triangleWidth + triangleHeight, center - triangleWidth);
        leftTriAnglePath.lineTo(triangleHeight, center);
        leftTriAnglePath.lineTo(triangleWidth + triangleHeight, center + triangleWidth);
        leftTriAnglePath.close();

        rightTriAnglePath.reset();
        rightTriAnglePath.moveTo(size - triangleWidth - triangleHeight, center - triangleWidth);
        rightTriAnglePath.lineTo(size - triangleHeight, center);
        rightTriAnglePath.lineTo(size - triangleWidth - triangleHeight, center + triangleWidth);
        rightTriAnglePath.close();

        lineWidth = (int) Math.sqrt(Math.pow(RockerCircleR, 2) + Math.pow(RockerCircleR, 2));

        lineX = (int) ((RockerCircleR * 2 - lineWidth) / 2);

    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Attributes are read before initiation so that the paints pick up the styled colours; px2
        // is converted only after the paints exist.
        initAttrs(context, attrs);

        initiation();

        px2 = SizeUtils.dip2px(2);

        // 使Ondraw()方法有效
        setWillNotDraw(false);

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without XML attributes, the field initialisers stay in effect.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RockerView);
        bgColor = typedArray.getColor(R.styleable.RockerView_bgCircleColor, Color.parseColor("#33CECECE"));
        // These colours are fixed here no matter what the XML says; only bgCircleColor,
        // triAngleColor and hightLightColor come from the styleable.
        bgCircleSelectColor = Color.parseColor("#33CECECE");
        bgRingColor = Color.parseColor("#33CECECE");
        bgRingSelectColor = BaseApplication.getInstance().getResources().getColor(R.color.app_main_color);

        midColor = Color.parseColor("#F2F4F5");
        pointColor = Color.WHITE;
        pointCircleShawColor = Color.GRAY;

        triangleColor = typedArray.getColor(R.styleable.RockerView_triAngleColor, Color.parseColor("#8D93AB"));

        hightLightColor = typedArray.getColor(R.styleable.RockerView_hightLightColor, context.getColor(R.color.app_main_color));
        pointCircleShawWidth = 5;
        // The TypedArray is recycled only after the last getColor call, since it cannot be read
        // once recycled.
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */

    private void initiation() {

        //background
        setOnTouchListener(mBackgroundListener);

        // inner_upCircle_paint
        innerPaint = new Paint();
        innerPaint.setColor(pointColor);
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);


        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);


        bgRingPaint = new Paint();
        bgRingPaint.setColor(bgRingColor);
        bgRingPaint.setStrokeWidth(px2);
        bgRingPaint.setAntiAlias(true);
        bgRingPaint.setStyle(Paint.Style.STROKE);


        midPaint = new Paint();
        midPaint.setColor(midColor);
        midPaint.setAntiAlias(true);
        midPaint.setStyle(Paint.Style.FILL);

        trianglePaint = new Paint();
        trianglePaint.setColor(triangleColor);
        trianglePaint.setStrokeWidth(SizeUtils.dip2px(1));
        trianglePaint.setAntiAlias(true);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(8);
        trianglePaint.setPathEffect(cornerPathEffect);

        hightLightPaint = new Paint();
        hightLightPaint.setAntiAlias(true);
        hightLightPaint.setStyle(Paint.Style.FILL);
        // With null positions, the four colours are spaced evenly across the radius. The wedge
        // therefore stays transparent out to two thirds of the radius and then fades into the tint
        // at the rim.
        gradientColor = new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.parseColor("#BBFF6000")};


        // Outline ring that onDraw draws only in dark mode.
        mRing = new Paint();
        mRing.setColor(Color.parseColor("#727272"));
        mRing.setStrokeWidth(3);
        mRing.setStyle(Paint.Style.STROKE);

        // Applies the light palette to the paints just built, so the view starts in light mode
        // even if the XML supplied other ring or inner colours.
        setLightMode();

    }

    /**
     * 重绘
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These two paints are recoloured from isDarkMode on every frame, so colours set on them
        // elsewhere do not survive a redraw.
        bgPaint.setColor(Color.parseColor(isDarkMode ? "#BF000000" : "#FFFFFF"));
        innerPaint.setColor(Color.parseColor(isDarkMode ? "#727272" : "#F2F4F5"));

        // 底盘画占据整个控件
        canvas.drawCircle(center, center, (getMeasuredHeight() / 2f) - px2 / 2f, bgPaint);

        // While at rest, the knob is drawn at the centre with no wedge; SmallRockerCircleX/Y are
        // ignored until the next move clears the flag.
        if (isMoveToCenter) {
            canvas.drawCircle(center, center, mInnerCircleRadius, innerPaint);
        } else {

            rectF.left = 0;
            rectF.right = getWidth();
            rectF.top = 0;
            rectF.bottom = getHeight();

            // The gradient is built once, from the width at the first non-resting draw, and reused
            // after that.
            if (null == gradient) {
                gradient = new RadialGradient(getWidth() / 2f, getWidth() / 2f, getWidth() / 2f, gradientColor, null, Shader.TileMode.CLAMP); //辐射渐变
            }
            hightLightPaint.setShader(gradient);

            // Arc angles run clockwise from 3 o'clock on a canvas whose y axis points down, so 225
            // to 315 is the top quadrant, 45 to 135 the bottom, 135 to 225 the left and 315 to 45
            // the right.
            if (currentRocker == 1) {
                canvas.drawArc(rectF, 225, 90, true, hightLightPaint);
            } else if (currentRocker == 2) {
                canvas.drawArc(rectF, 45, 90, true, hightLightPaint);
            } else if (currentRocker == 3) {
                canvas.drawArc(rectF, 135, 90, true, hightLightPaint);
            } else if (currentRocker == 4) {
                canvas.drawArc(rectF, 315, 90, true, hightLightPaint);
            }

            canvas.drawCircle(SmallRockerCircleX, SmallRockerCircleY, mInnerCircleRadius, innerPaint);

        }

        // The arrows are drawn after the knob, so they stay visible on top of it.
        if (isDarkMode)
            canvas.drawCircle(center, center, center - 3f, mRing);

        canvas.drawPath(upTriAnglePath, trianglePaint);
        canvas.drawPath(downTriAnglePath, trianglePaint);
        canvas.drawPath(rightTriAnglePath, trianglePaint);
        canvas.drawPath(leftTriAnglePath, trianglePaint);
    }

    private float firstX;
    private float firstY;

    private RadialGradient gradient;
    private int[] gradientColor;

    /**
     * Starts true so the first frame shows the knob at rest in the centre.
     */
    private boolean isMoveToCenter = true;

    private void circleMoveToCenter(boolean isMoveToCenter) {
        this.isMoveToCenter = isMoveToCenter;
        // invalidate must run on the UI thread; this method is called only from touch handling.
        invalidate();
    }

    private Paint mRing;

    private class InnerCircleTouchListener implements OnTouchListener {

        /**
         * 触摸监听 返回true 这拦截事件，不继续分发
         *
         * @param view
         * @param event
         * @return
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();

            float x = event.getX();
            float y = event.getY();
            try {
                gestures(action, x, y);
            } catch (Exception e) {
                // Any exception thrown while handling the gesture, including one from a callback,
                // is rethrown as a NullPointerException with this message.
                throw new NullPointerException(
                        "must implement : " + ActionCallback.class.getSimpleName()
                );
            }

            // Returning true consumes every event, which keeps MOVE and UP events coming to this
            // view after DOWN.
            return true;
        }
    }

    /**
     * 具体手势操作
     *
     * @param action action
     * @param x      x
     * @param y      y
     */
    private void gestures(int action, float x, float y) {
        switch (action) {
            /**
             * 手指放开屏幕
             */
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture recentres the knob and reports actionUp, but never a click.
                circleMoveToCenter(true);
                gestureAction(MyAction.ACTION_UP, 0);
                break;

            case MotionEvent.ACTION_UP:
                circleMoveToCenter(true);
                // actionUp is reported first, so a click delivers actionUp followed by
                // centerClick.
                gestureAction(MyAction.ACTION_UP, 0);
                // 按下点与抬起点都在内圆内，且按下时间短，视为点击
                if (isInnerClick(firstX, firstY, x, y) && isShortTime) {
                    Log.e("tag", "gestures:  click ");
                    gestureAction(MyAction.ACTION_CLICK, 0);
                }
                break;


            /**
             * 刚开始触摸屏幕
             */
            case MotionEvent.ACTION_DOWN:
                // There is no break here: the press point falls through to the ACTION_MOVE
                // handling, so the knob jumps to the finger right away.
                firstX = x;
                firstY = y;
                isShortTime = true;
                // 定时器 判断用户触摸是否有效
                handler.sendEmptyMessageDelayed(0, 500);
                // 继续执行移动处理

            /**
             * 手指在屏幕滑动
             */
            case MotionEvent.ACTION_MOVE:
                // Example with size 300: a touch at (150, 50) is 100 from the centre, which is
                // beyond the inner zone. getRad returns about -1.571, getXY places the knob at
                // (150, 50) on the ring, and judgeDirection reports forward.
                double distance = Math.sqrt(
                        Math.pow(RockerCircleX - (int) x, 2)
                                + Math.pow(RockerCircleY - (int) y, 2));
                // 触摸位置在内圆之外
                if (distance >= mMidInnerCircleRadius) {
                    // 计算弧度
                    double rad = getRad(RockerCircleX, RockerCircleY, x, y);

                    // 获取圆周运动的 X Y运动的坐标
                    getXY(RockerCircleX, RockerCircleY, RockerCircleR, rad);

                    //  回调
                    gestureAction(MyAction.OUTSIDE_MOVE, rad);
                } else {
                    // 同步摇杆的坐标
                    SmallRockerCircleX = (int) x;
                    SmallRockerCircleY = (int) y;
                    gestureAction(MyAction.INNER_MOVE, 0);
                }
                // Any DOWN or MOVE switches drawing from the rest state to the tracked knob and
                // its wedge.
                circleMoveToCenter(false);
                break;
        }
    }

    /**
     * Each value is tested on its own against the open range (center - radius, center + radius),
     * so the press and release points must both fall inside a square around the centre, not the
     * circle. With size 300, every value must lie strictly between 100 and 200.
     */
    private boolean isInnerClick(float... args) {
        if (args == null) {
            return false;
        }

        for (float arg : args) {
            // 所有坐标都需在内圆范围内
            if (arg <= center - mInnerCircleRadius
                    || arg >= center + mInnerCircleRadius) {
                return false;
            }
        }
        return true;
    }

    public void getXY(float centerX, float centerY, float R, double rad) {
        // 获取圆周运动的 X Y运动的坐标
        this.SmallRockerCircleX = (float) (Math.cos(rad) * R) + centerX;
        this.SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
    }

    /**
     * Returns the angle in the range -π to π. acos yields 0 to π from the horizontal offset, and
     * the sign comes from whether the touch is above the centre. Example: centre (150,150) and
     * touch (50,150) give cos -1, so the result is π.
     */
    public double getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py1 - py2;
        //算出斜边长
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到cos
        float cosAngle = x / xie;
        //通过Math.acos获取弧度值
        float rad = (float) Math.acos(cosAngle);
        //触屏点在圆心上方时取负弧度
        if (py2 < py1) {
            // acos cannot tell above from below, so points above the centre, where the y offset is
            // positive, get a negative angle to match the downward screen axis used by getXY.
            rad = -rad;
        }
        return rad;
    }

    /**
     * 摇杆动作
     *
     * @param action action
     * @param rad    角度
     */
    private void gestureAction(MyAction action, double rad) {
        // The callback is optional; when none is set, each case still updates currentRocker for
        // drawing.
        switch (action) {
            case OUTSIDE_MOVE:    //外环移动
                // 判断方向
                judgeDirection(rad);
                break;
            case INNER_MOVE:  //内部移动
                currentRocker = 0;
                if (callback != null) {
                    callback.centerMove();
                }
                break;
            case ACTION_CLICK:          // 点击
                currentRocker = 0;
                if (callback != null) {
                    callback.centerClick();
                }
                break;
            case ACTION_UP: // 事件分发指针抬起
                currentRocker = 0;
                if (callback != null) {
                    callback.actionUp();
                }
                break;
        }
    }


    /**
     * 判定方向
     *
     * @param rad 弧度
     */
    private void judgeDirection(double rad) {
        // 0.75 and 2.35 are close to π/4 and 3π/4, which splits the circle into four 90° sectors.
        // Angles at least 2.35 in size are left, angles from -2.35 to -0.75 are up, angles within
        // 0.75 of zero are right, and the rest, between 0.75 and 2.35, are down.
        if (rad >= 2.35 || rad <= -2.35) {                 // 左边
            Log.e("tag", "judgeDirection: 这是左边");
            currentRocker = 3;
            if (callback != null) {
                callback.leftMove();
            }
        } else if (rad > -2.35 && rad < -0.75) {                // 上边
            Log.e("tag", "judgeDirection: 这是上");
            currentRocker = 1;
            if (callback != null) {
                callback.forwardMove();
            }
        } else if (rad >= -0.75 && rad <= 0.75) {               // 右边
            Log.e("tag", "judgeDirection: 这是右");
            currentRocker = 4;
            if (callback != null) {
                callback.rightMove();
            }
        } else {                                                            // 下边
            Log.e("tag", "judgeDirection: 这是下");
            currentRocker = 2;
            if (callback != null) {
                callback.backMove();
            }
        }
    }

    /**
     * 设置摇杆回调
     *
     * @param callback callback
     */
    public void setCallback(ActionCallback callback) {
        // May be null. Callbacks run on the thread that delivers touch events, and an exception
        // thrown by one is rethrown by onTouch.
        this.callback = callback;
    }


    /**
     * 摇杆 回调接口
     * actionUp();
     * centerMove();
     * forwardMove();
     * backMove();
     * leftMove();
     * rightMove();
     * centerClick();
     */
    public interface ActionCallback {
        /**
         * Called on ACTION_UP and ACTION_CANCEL. The four direction methods fire on every move in
         * the outer zone, not only when the direction changes, and centerMove fires on every move
         * inside the inner zone.
         */
        void actionUp();

        void centerMove();

        void forwardMove();

        void backMove();

        void leftMove();

        void rightMove();

        void centerClick();
    }
}
