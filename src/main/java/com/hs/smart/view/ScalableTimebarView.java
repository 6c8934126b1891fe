/*
 * Draws a horizontally scrollable, zoomable time bar: a view wider than the screen whose timeline
 * maps mostLeftTimeInMillisecond to mostRightTimeInMillisecond onto pixels. The timeline is the
 * view width minus one screen width of padding, half on each side, and the current time is kept
 * under a cursor at the screen centre. The width is the zoom. The scale paths pick one of four
 * tick criteria and set the layout width; onMeasure adds the padding and derives pixelsPerSecond;
 * onDraw paints ticks, labels, recorded-clip bars and the cursor, then repositions the view
 * through layout. Dragging shifts the view's left edge and converts that edge back into a time,
 * and listeners hear about scaling from the measure pass and about movement from touch handling.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.entity.RecordDataExistTimeSegment;
import com.hs.smart.util.SizeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves by laying itself out with a negative left edge, so what is visible is a screen-wide window
 * onto a much wider view. Every scale path writes getLayoutParams().width, which is null until the
 * view has been given layout parameters by a parent.
 */
public class ScalableTimebarView extends View {

    /**
     * onBarScaled is sent from measureWidth on each EXACTLY or AT_MOST measure pass, so it can
     * fire repeatedly and for layouts not caused by a zoom. onBarScaleFinish is sent once from
     * onMeasure after a button, progress-bar or byButton scale. All arguments are milliseconds,
     * with the screen edges derived from the current time and pixelsPerSecond.
     */
    public interface OnBarScaledListener {

        void onBarScaled(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                         long currentTimeInMillisecond);

        void onBarScaleFinish(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                              long currentTimeInMillisecond);

    }

    /**
     * Drag callbacks from onTouchEvent: onBarMove after each move that shifts the view by at least
     * one whole pixel, OnBarMoveFinish on ACTION_UP when the gesture was a drag; a cancelled
     * gesture sends no finish callback.
     */
    public interface OnBarMoveListener {

        void onBarMove(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                       long currentTimeInMillisecond);

        void OnBarMoveFinish(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                             long currentTimeInMillisecond);

    }

    /**
     * Used by init to build the default 24-hour range.
     */
    public static final int SECONDS_PER_DAY = 24 * 3600;

    /**
     * Raw screen coordinates of the last applied pointer position; raw values are needed because
     * view-relative coordinates would shift as the view itself moves.
     */
    float lastX, lastY;
    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM once a second finger lands, which
     * stops move events from dragging, and NONE after up or cancel.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private ScaleGestureDetector scaleGestureDetector;
    private int mode = NONE;

    /**
     * Time under the centre cursor, set by callers, by dragging and by
     * initTimebarLengthAndPosition; every pixel position is derived from it together with
     * pixelsPerSecond.
     */
    private long currentTimeInMillisecond;
    /**
     * Caches of the last values returned by the screen-edge getters; they are recomputed on each
     * getter call rather than kept current.
     */
    private long screenLeftTimeInMillisecond;
    private long screenRightTimeInMillisecond;
    /**
     * Bounds of the whole timeline; mostLeft is drawn at x = screenWidth / 2 inside the view and
     * mostRight at the timeline length plus that half-screen.
     */
    private long mostLeftTimeInMillisecond;
    private long mostRightTimeInMillisecond;

    /**
     * Timeline pixels per second, (view width - screenWidth) / WHOLE_TIMEBAR_TOTAL_SECONDS;
     * written by init, measureWidth and onDraw, and read by every time-to-pixel conversion.
     */
    private float pixelsPerSecond = 0;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set,
     * initTimebarLengthAndPosition ignores its calls so a running drag is not overwritten.
     */
    private boolean touchTimebarview = false;
    private OnBarMoveListener mOnBarMoveListener;

    /**
     * Shared paint whose colour and style are set again before each shape in onDraw.
     */
    Paint timebarPaint = new Paint();
    TextPaint keyTickTextPaint = new TextPaint();

    private final int TICK_TEXT_TO_TICK_MARGIN_IN_DP = 2;
    private final int VIEW_HEIGHT_IN_DP = 80;
    private final int COLORED_RECORDBAR_HEIGHT_IN_DP = 50;
    private final int KEY_TICK_TEXT_SIZE_IN_SP = 12;
    private final int BIG_TICK_HEIGHT_IN_DP = 30;
    private final int SMALL_TICK_HEIGHT_IN_DP = 16;
    private final int BIG_TICK_HALF_WIDTH_IN_DP = 2;
    private final int SMALL_TICK_HALF_WIDTH_IN_DP = 1;
    private final int COLORED_RECORDBAR_TO_TICK_TEXT_MARGIN_IN_DP = 5;
    private final int MIDDLE_CURSOR_BITMAP_SCALED_WIDTH_IN_DP = 13;
    /**
     * Pixel sizes converted once, at construction, from the dp constants above.
     */
    private final int BIG_TICK_HALF_WIDTH = SizeUtils.dip2px(BIG_TICK_HALF_WIDTH_IN_DP);
    private final int BIG_TICK_HEIGHT = SizeUtils.dip2px(BIG_TICK_HEIGHT_IN_DP);
    private final int SMALL_TICK_HALF_WIDTH = SizeUtils.dip2px(SMALL_TICK_HALF_WIDTH_IN_DP);
    private final int SMALL_TICK_HEIGHT = SizeUtils.dip2px(SMALL_TICK_HEIGHT_IN_DP);
    private final int KEY_TICK_TEXT_SIZE = SizeUtils.dip2px(KEY_TICK_TEXT_SIZE_IN_SP);
    private final int TICK_TEXT_TO_TICK_MARGIN = SizeUtils.dip2px(TICK_TEXT_TO_TICK_MARGIN_IN_DP);
    private final int VIEW_HEIGHT = SizeUtils.dip2px(VIEW_HEIGHT_IN_DP);
    private final int COLORED_RECORDBAR_TO_TICK_TEXT_MARGIN = SizeUtils
            .dip2px(COLORED_RECORDBAR_TO_TICK_TEXT_MARGIN_IN_DP);// top
    // margin
    private final int COLORED_RECORDBAR_HEIGHT = SizeUtils.dip2px(COLORED_RECORDBAR_HEIGHT_IN_DP);// height
    /**
     * Receives the clamped timeline width chosen by scaleTimebarByFactor; the other scale paths do
     * not call it.
     */
    private ScalChangeListener scalChangeListener;
    /**
     * moveWidth is the timeline length in pixels, without the screen-wide padding the measure pass
     * adds.
     */
    public interface ScalChangeListener {
        void moveWidthChange(int moveWidth);

    }


    public void setScalChangeListener(ScalChangeListener scalChangeListener) {
        this.scalChangeListener = scalChangeListener;
    }
    /*
     * ------------------------ bitmap -----------------------
     */
    private Bitmap middle_cursor_bitmap_original_size = BitmapFactory.decodeResource(
            getResources(), R.drawable.ic_video_middle);

    /**
     * Cursor bitmap stretched to 13 dp wide and the full view height without filtering; onDraw
     * centres it on the current time.
     */
    private Bitmap middle_cursor_bitmap = Bitmap.createScaledBitmap(
            middle_cursor_bitmap_original_size,
            SizeUtils.dip2px(MIDDLE_CURSOR_BITMAP_SCALED_WIDTH_IN_DP), VIEW_HEIGHT, false);

    /*
     * ------------------------ bitmap -----------------------
     */
    private boolean middleCursorVisible = true;

    /**
     * Zoom levels keyed 0 to 3, from finest (10 minutes per screen) to coarsest (36 hours per
     * screen); each entry's view length is the timeline width at which one screen shows the
     * level's span.
     */
    private Map<Integer, TimebarTickCriterion> timebarTickCriterionMap = new HashMap<>();

    private int mCriteriaIndex = 2;

    /**
     * Key into timebarTickCriterionMap selecting tick spacing and label pattern; it must stay
     * within 0 to timebarTickCriterionCount - 1 or the map lookups return null.
     */
    private int currentTimebarTickCriterionIndex;

    /**
     * Replaced by the map size, 4, whenever initTimebarTickCriterionMap runs, which init already
     * does at construction.
     */
    private int timebarTickCriterionCount = 5;

    /**
     * The clips onDraw paints, walked in list order starting from the first clip of the visible
     * day.
     */
    private List<RecordDataExistTimeSegment> recordDataExistTimeClipsList = new ArrayList<>();
    /**
     * Index from a day's zero-o'clock timestamp to the clips covering that day; a clip spanning
     * several days appears under each of its keys. It is rebuilt only by
     * setRecordDataExistTimeClipsList, so edits made through the list returned by the getter are
     * not indexed.
     */
    private Map<Long, List<RecordDataExistTimeSegment>> recordDataExistTimeClipsListMap = new HashMap<>();

    /**
     * Range length in whole seconds; the divisor of pixelsPerSecond and a factor in every
     * criterion's view length.
     */
    private long WHOLE_TIMEBAR_TOTAL_SECONDS;
    /**
     * While true, the layout override passes the bounds it is given straight to the superclass.
     */
    private boolean notInited = true;

    /**
     * Set by the button, progress-bar and byButton scale paths; onMeasure clears it and sends
     * onBarScaleFinish, but only when a scale listener is registered, otherwise it stays set.
     */
    private boolean justScaledByPressingButton = false;

    /**
     * Marks a layout pass caused by a new layout width so layout keeps the bounds it is given;
     * layout clears it after every pass.
     */
    private boolean setLayoutParamUpdate = false;



    /**
     * Returns the live list held by the view, not a copy.
     */
    public List<RecordDataExistTimeSegment> getRecordDataExistTimeClipsList() {
        return recordDataExistTimeClipsList;
    }

    /**
     * Stores the list and rebuilds the per-day index, which also invalidates the view; a null list
     * gives an empty index and onDraw then skips clip drawing.
     */
    public void setRecordDataExistTimeClipsList(
            List<RecordDataExistTimeSegment> recordDataExistTimeClipsList) {
        this.recordDataExistTimeClipsList = recordDataExistTimeClipsList;
        arrangeRecordDataExistTimeClipsIntoMap(recordDataExistTimeClipsList);
    }

    public long getMostLeftTimeInMillisecond() {
        return mostLeftTimeInMillisecond;
    }

    public long getMostRightTimeInMillisecond() {
        return mostRightTimeInMillisecond;
    }

    /**
     * Converts half the screen width from pixels to milliseconds and subtracts it from the centre
     * time. Example: screenWidth 1080 and 0.05 px/s give 540000 / 0.05 = 10,800,000 ms, so the
     * left edge is 3 hours before the current time. The result is also cached in the field.
     */
    public long getScreenLeftTimeInMillisecond() {
        screenLeftTimeInMillisecond = getCurrentTimeInMillisecond()
                - (long) (screenWidth * 1000 / 2 / pixelsPerSecond);
        return screenLeftTimeInMillisecond;
    }

    /**
     * Mirror of the left-edge getter, adding the same half-screen duration to the centre time.
     */
    public long getScreenRightTimeInMillisecond() {
        screenRightTimeInMillisecond = getCurrentTimeInMillisecond()
                + (long) (screenWidth * 1000 / 2 / pixelsPerSecond);
        return screenRightTimeInMillisecond;
    }

    private boolean mAiColor = false;
    /**
     * Buckets each clip under every day key that getCoverDateZeroOClockList reports, creating a
     * day's list on first use, so onDraw finds a day's clips with one lookup. The map is replaced
     * rather than cleared, so the previous index is dropped whole.
     */
    private void arrangeRecordDataExistTimeClipsIntoMap(
            List<RecordDataExistTimeSegment> recordDataExistTimeClipsList) {
        recordDataExistTimeClipsListMap = new HashMap<>();
        if (recordDataExistTimeClipsList != null) {
            for (RecordDataExistTimeSegment clip : recordDataExistTimeClipsList) {
                for (Long coverDate : clip.getCoverDateZeroOClockList()) {
                    List<RecordDataExistTimeSegment> clipsInThisCoverDate = recordDataExistTimeClipsListMap
                            .get(coverDate);
                    if (clipsInThisCoverDate == null) {
                        clipsInThisCoverDate = new ArrayList<RecordDataExistTimeSegment>();
                        recordDataExistTimeClipsListMap.put(coverDate, clipsInThisCoverDate);
                    }
                    clipsInThisCoverDate.add(clip);
                }
            }
        }
        invalidate();
    }

    /**
     * @param mostLeftTimeInMillisecond
     * @param mostRightTimeInMillisecond
     * @param currentTimeInMillisecond
     */
    public void initTimebarLengthAndPosition(long mostLeftTimeInMillisecond,
                                             long mostRightTimeInMillisecond, long currentTimeInMillisecond) {
        // Ignored while a finger is on the bar; the new range and position are then dropped, not
        // queued.
        if (touchTimebarview) {
            return;
        }
        this.mostLeftTimeInMillisecond = mostLeftTimeInMillisecond;
        this.mostRightTimeInMillisecond = mostRightTimeInMillisecond;
        this.currentTimeInMillisecond = currentTimeInMillisecond;
        // Truncated to whole seconds.
        this.WHOLE_TIMEBAR_TOTAL_SECONDS = (mostRightTimeInMillisecond - mostLeftTimeInMillisecond)
                / 1000;

        // Criterion view lengths depend on the range length, so they are rebuilt before the width
        // is reset.
        initTimebarTickCriterionMap();

        // Snaps the width to the standard length of the level already selected.
        resetToStandardWidth();
    }

    public int getCurrentTimebarTickCriterionIndex() {
        return currentTimebarTickCriterionIndex;
    }

    /**
     * No bounds check; the index is used directly as a map key.
     */
    public void setCurrentTimebarTickCriterionIndex(int currentTimebarTickCriterionIndex) {
        this.currentTimebarTickCriterionIndex = currentTimebarTickCriterionIndex;
    }

    /**
     * Every constructor shares init; init does not read attrs.
     */
    public ScalableTimebarView(Context context) {
        super(context);
        init(null);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private int screenWidth;
    private int screenHeight;

    private void init(AttributeSet attrs) {
        // Screen size from SizeUtils rather than the view size; screenWidth is both the padding
        // added to the timeline and the width of the visible window.
        screenWidth = SizeUtils.getScreenResolution(getContext())[0];
        screenHeight = SizeUtils.getScreenResolution(getContext())[1];
        // Default range is the 24 hours ending now, with the cursor 3 hours before now.
        mostRightTimeInMillisecond = System.currentTimeMillis();
        this.currentTimeInMillisecond = mostRightTimeInMillisecond - 3 * 3600 * 1000;
        mostLeftTimeInMillisecond = mostRightTimeInMillisecond - SECONDS_PER_DAY * 1000;
        WHOLE_TIMEBAR_TOTAL_SECONDS = (mostRightTimeInMillisecond - mostLeftTimeInMillisecond)
                / 1000;
        // getWidth() is 0 before the first layout, so this value is provisional; measureWidth and
        // onDraw recompute it from the real width.
        pixelsPerSecond = (float) (getWidth() - screenWidth) / (float) WHOLE_TIMEBAR_TOTAL_SECONDS;
        initTimebarTickCriterionMap();

        // Starts at the coarsest level, 36 hours per screen.
        setCurrentTimebarTickCriterionIndex(3);

        keyTickTextPaint.setTextSize(KEY_TICK_TEXT_SIZE);
        keyTickTextPaint.setColor(getContext().getResources().getColor(R.color.timebar_text_bg));


        // Pinch zoom: each onScale applies the detector's incremental factor to the current
        // timeline width, and onScaleBegin returns true so the detector keeps reporting.
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleTimebarByFactor(detector.getScaleFactor(), false);
                return true;

            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });
    }

    /**
     * Multiplies the current timeline length by scaleFactor, clamps it between the level-3 and
     * level-0 lengths, and picks the level whose band contains it, with band edges at midpoints
     * between neighbouring lengths. Example with screenWidth 1080 and a 24-hour range: lengths
     * 155520, 25920, 4320 and 720, midpoints 90720, 15120 and 2520; factor 1.2 on 4320 gives 5184,
     * which lies in [2520, 15120), selects level 2 and needs no clamping.
     */
    public void scaleTimebarByFactor(float scaleFactor, boolean byButton) {
        int newWidth = (int) (scaleFactor * (getWidth() - screenWidth));
        Log.d("OnScaleGesture", "getWidth is " + getWidth() + " screenWidth is " + screenWidth + " scaleFactor is " + scaleFactor);

        if (newWidth > timebarTickCriterionMap.get(0).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(0);
            newWidth = timebarTickCriterionMap.get(0).getViewLength();
        } else if (newWidth < timebarTickCriterionMap.get(0).getViewLength() && newWidth >= getAverageWidthForTwoCriterion(0, 1)) {
            setCurrentTimebarTickCriterionIndex(0);
        } else if (newWidth < getAverageWidthForTwoCriterion(0, 1) && newWidth >= getAverageWidthForTwoCriterion(1, 2)) {
            setCurrentTimebarTickCriterionIndex(1);
        } else if (newWidth < getAverageWidthForTwoCriterion(1, 2) && newWidth >= getAverageWidthForTwoCriterion(2, 3)) {
            setCurrentTimebarTickCriterionIndex(2);
        } else if (newWidth < getAverageWidthForTwoCriterion(2, 3) && newWidth >= getAverageWidthForTwoCriterion(2,
                3)) {
            setCurrentTimebarTickCriterionIndex(3);
        } else if (newWidth < getAverageWidthForTwoCriterion(2, 3) && newWidth >= timebarTickCriterionMap.get(3).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(3);
        } else if (newWidth < timebarTickCriterionMap.get(3).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(3);
            newWidth = timebarTickCriterionMap.get(3).getViewLength();
        }

        // Reports the clamped timeline width, before the screen padding is added.
        if (scalChangeListener != null) {
            scalChangeListener.moveWidthChange(newWidth);
        }
        // Pinch calls pass false, so only explicit calls make the next measure send
        // onBarScaleFinish.
        if (byButton) {
            justScaledByPressingButton = true;
        }
        // Setting the params requests a new layout; the measure pass then adds screenWidth to this
        // width and recomputes pixelsPerSecond.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width =  newWidth;
        // Lets the layout override accept the new bounds for this one pass.
        setLayoutParamUpdate = true;
        setLayoutParams(params);
    }

    /**
     * Bounds for width-driven zoom: the coarsest level's length is the smallest allowed timeline
     * width and the finest level's length the largest.
     */
    public int getMinWidth() {
        return timebarTickCriterionMap.get(3).getViewLength();
    }

    public int getMaxWidth() {
        return timebarTickCriterionMap.get(0).getViewLength();
    }

    /**
     * Same level selection and clamping as scaleTimebarByFactor, but for an absolute timeline
     * width such as a progress-bar value between getMinWidth and getMaxWidth. It always arms the
     * finish callback and does not notify scalChangeListener.
     */
    public void scaleTimebarByProgressBar(int width) {
        int newWidth = width;

        Log.d("OnScaleGesture", "getWidth is " + width);

        // index 越大 压缩越小，精度越小
        if (width > timebarTickCriterionMap.get(0).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(0);
            newWidth = timebarTickCriterionMap.get(0).getViewLength();
        } else if (width < timebarTickCriterionMap.get(0).getViewLength() && width >= getAverageWidthForTwoCriterion(0, 1)) {
            setCurrentTimebarTickCriterionIndex(0);
        } else if (width < getAverageWidthForTwoCriterion(0, 1) && width >= getAverageWidthForTwoCriterion(1, 2)) {
            setCurrentTimebarTickCriterionIndex(1);
        } else if (width < getAverageWidthForTwoCriterion(1, 2) && width >= getAverageWidthForTwoCriterion(2, 3)) {
            setCurrentTimebarTickCriterionIndex(2);
        } else if (width < getAverageWidthForTwoCriterion(2, 3) && width >= getAverageWidthForTwoCriterion(2,
                3)) {
            setCurrentTimebarTickCriterionIndex(3);
        } else if (width < getAverageWidthForTwoCriterion(2, 3) && width >= timebarTickCriterionMap.get(3).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(3);
        } else if (width < timebarTickCriterionMap.get(3).getViewLength()) {
            setCurrentTimebarTickCriterionIndex(3);
            newWidth = timebarTickCriterionMap.get(3).getViewLength();
        }

        justScaledByPressingButton = true;
        Log.d("OnScaleGesture", "newWidth 2 is " + newWidth);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = newWidth;
        setLayoutParamUpdate = true;
        setLayoutParams(params);


    }

    /**
     * Midpoint of two levels' lengths; the sum is halved in int arithmetic before widening to
     * float, so an odd sum loses its half pixel.
     */
    private float getAverageWidthForTwoCriterion(int firstCriterionIndex,
                                                 int secondCriterionIndex) {
        return (timebarTickCriterionMap.get(firstCriterionIndex).getViewLength() + timebarTickCriterionMap
                .get(secondCriterionIndex).getViewLength()) / 2;
    }

    /**
     * Builds the four zoom levels. Each view length is screenWidth * totalSeconds /
     * secondsPerScreen, so at that width one screen shows exactly the level's span; key ticks get
     * labels and min ticks set the spacing of all drawn ticks. The lengths depend on screenWidth
     * and the range, so this runs again whenever the range changes.
     */
    private void initTimebarTickCriterionMap() {

        TimebarTickCriterion firstCriterion = new TimebarTickCriterion();
        firstCriterion.setTotalSecondsInOneScreen(600); // 10 min
        firstCriterion.setKeyTickInSecond(60); // 1 min
        firstCriterion.setMinTickInSecond(6);// 6 second
        firstCriterion.setDataPattern("HH:mm");
        firstCriterion.setViewLength((int) ((float) screenWidth * WHOLE_TIMEBAR_TOTAL_SECONDS / firstCriterion.getTotalSecondsInOneScreen()));
        timebarTickCriterionMap.put(0, firstCriterion);

        TimebarTickCriterion secondCriterion = new TimebarTickCriterion();
        secondCriterion.setTotalSecondsInOneScreen(3600); // 1 hour
        secondCriterion.setKeyTickInSecond(600); // 10 min
        secondCriterion.setMinTickInSecond(60);// 1 min
        secondCriterion.setDataPattern("HH:mm");
        secondCriterion.setViewLength((int) ((float) screenWidth * WHOLE_TIMEBAR_TOTAL_SECONDS / secondCriterion.getTotalSecondsInOneScreen()));
        timebarTickCriterionMap.put(1, secondCriterion);

        TimebarTickCriterion thirdCriterion = new TimebarTickCriterion();
        thirdCriterion.setTotalSecondsInOneScreen(21600); // 6 hours
        thirdCriterion.setKeyTickInSecond(3600); // 1 hour
        thirdCriterion.setMinTickInSecond(300);// five min
        thirdCriterion.setDataPattern("HH:mm");
        thirdCriterion.setViewLength((int) ((float) screenWidth * WHOLE_TIMEBAR_TOTAL_SECONDS / thirdCriterion.getTotalSecondsInOneScreen()));
        timebarTickCriterionMap.put(2, thirdCriterion);

        TimebarTickCriterion forthCriterion = new TimebarTickCriterion();
        forthCriterion.setTotalSecondsInOneScreen(129600); // 36 hours
        forthCriterion.setKeyTickInSecond(21600); // 6 hours
        forthCriterion.setMinTickInSecond(1800); // half hour
        forthCriterion.setDataPattern("HH:mm");
        forthCriterion.setViewLength((int) ((float) screenWidth * WHOLE_TIMEBAR_TOTAL_SECONDS / forthCriterion.getTotalSecondsInOneScreen()));
        timebarTickCriterionMap.put(3, forthCriterion);
        // Gives scaleByPressingButton the last valid index.
        timebarTickCriterionCount = timebarTickCriterionMap.size();

    }

    /**
     * Applies the current level's standard length as the layout width; getLayoutParams() is null
     * until a parent has supplied layout parameters, so this needs the view already added to a
     * layout.
     */
    private void resetToStandardWidth() {
        setCurrentTimebarTickCriterionIndex(getCurrentTimebarTickCriterionIndex());
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = timebarTickCriterionMap.get(currentTimebarTickCriterionIndex).getViewLength();
        // Cleared rather than set, so the layout override does not treat this pass as a width
        // update.
        setLayoutParamUpdate = false;
        setLayoutParams(params);
    }

    /**
     * Chooses the bounds of each layout pass. While notInited or a width update is pending the
     * requested bounds are used; otherwise the bounds are computed so the current time lands at
     * screen x = screenWidth / 2 with the width unchanged. The flag is cleared after every pass,
     * so a width update affects one layout only.
     */
    @Override
    public void layout(int l, int t, int r, int b) {

        if (notInited || setLayoutParamUpdate) {
            super.layout(l, t, r, b);
        } else {
            // The seconds are truncated by long division before the float multiply. Example with
            // screenWidth 1080: 43200 s after mostLeft at 0.05 px/s gives l = -2160, and the
            // current time, drawn at 2160 + 540 inside the view, appears at screen x 540.
            l = (int) (0 - (currentTimeInMillisecond - mostLeftTimeInMillisecond)
                    / 1000 * pixelsPerSecond);// 没拖动之前是0
            t = getTop();
            r = getWidth()
                    - (int) ((currentTimeInMillisecond - mostLeftTimeInMillisecond) / 1000
                            * pixelsPerSecond);
            b = getTop() + getHeight();
            super.layout(l, t, r, b);
        }
        setLayoutParamUpdate = false;

    }

    public long getCurrentTimeInMillisecond() {
        return currentTimeInMillisecond;
    }

    /**
     * Moves the cursor time and redraws; the layout call at the end of onDraw then shifts the view
     * so the new time is centred.
     */
    public void setCurrentTimeInMillisecond(long currentTimeInMillisecond) {
        this.currentTimeInMillisecond = currentTimeInMillisecond;
        invalidate();
    }

    /**
     * Height is fixed at VIEW_HEIGHT whatever the spec. The width step recomputes pixelsPerSecond
     * and fires onBarScaled first, so the finish callback below reports screen edges for the new
     * scale.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), VIEW_HEIGHT);
        if (justScaledByPressingButton) {
            if (mOnBarScaledListener != null){
                justScaledByPressingButton = false;
                mOnBarScaledListener.onBarScaleFinish(getScreenLeftTimeInMillisecond(),
                        getScreenRightTimeInMillisecond(), currentTimeInMillisecond);
            }
        }

    }

    /**
     * Reads the spec size as the timeline length and adds one screen width as padding, half before
     * mostLeft and half after mostRight. Example: a layout width of 4320 with screenWidth 1080
     * measures 5400 and gives 4320 / 86400 = 0.05 px/s. UNSPECIFIED returns the suggested minimum
     * width and leaves pixelsPerSecond unchanged.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        result = getSuggestedMinimumWidth();
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = screenWidth + specSize;
                pixelsPerSecond = (float) specSize / (float) WHOLE_TIMEBAR_TOTAL_SECONDS;
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaled(getScreenLeftTimeInMillisecond(),
                            getScreenRightTimeInMillisecond(), currentTimeInMillisecond);
                }
                break;
            case MeasureSpec.EXACTLY:

                result = screenWidth + specSize;
                pixelsPerSecond = (float) specSize / (float) WHOLE_TIMEBAR_TOTAL_SECONDS;//pixelsPerSecond 每秒的像素
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaled(getScreenLeftTimeInMillisecond(),
                            getScreenRightTimeInMillisecond(), currentTimeInMillisecond);
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    /**
     * Formats with the current level's pattern through a new formatter on each call, in the
     * default time zone; all four levels use HH:mm.
     */
    private String getTimeStringFromLong(long timeInMillisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                timebarTickCriterionMap.get(currentTimebarTickCriterionIndex).getDataPattern());
        Date date = new Date(timeInMillisecond);
        String parsed = sdf.format(date);

        return parsed;
    }

    /**
     * Shows or hides only the centre cursor bitmap; ticks and clip bars are unaffected.
     */
    public void setMiddleCursorVisible(boolean middleCursorVisible) {
        this.middleCursorVisible = middleCursorVisible;
        invalidate();
    }

    /**
     * Paints in layers: ticks and labels, a one-pixel top line, clip bars, then the cursor, all in
     * view coordinates where x = pixelsPerSecond * seconds since mostLeft + screenWidth / 2. It
     * finishes by calling layout so the view shifts to centre the current time, which means a
     * redraw after a time change also repositions the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed from the laid-out width so drawing matches the width actually in effect.
        pixelsPerSecond = (float) (getWidth() - screenWidth)
                / (float) WHOLE_TIMEBAR_TOTAL_SECONDS;

        /*
         * /**************************************************************************************
         * draw small ticks
         */

        int ourTimeZoneOffsetInSecond = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000;
        // The local zone offset (ZONE_OFFSET, which excludes daylight saving) is added so the
        // modulo test aligns ticks with local clock times rather than UTC. Example at UTC+8: the
        // offset is 28800 s, and a tick at local 09:00 has a local second count divisible by 3600.
        // The window spans the screen plus one min tick on each side, longer than one min tick.
        long shouldStartSecond = (long) (currentTimeInMillisecond / 1000
                - (float) screenWidth / pixelsPerSecond / 2.0f
                - timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                .getMinTickInSecond());
        long shouldEndSecond = (long) (currentTimeInMillisecond / 1000
                + (float) screenWidth / pixelsPerSecond / 2.0f
                + (float) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                .getMinTickInSecond());

        shouldStartSecond += ourTimeZoneOffsetInSecond;
        shouldEndSecond += ourTimeZoneOffsetInSecond;

        // Stays -1 only if no multiple is found; otherwise it holds the first tick at or after one
        // min tick left of the screen's left edge, converted back to UTC seconds.
        long firstTickSecond = -1;
        for (long i = shouldStartSecond; i <= shouldEndSecond; i++) {
            if (i
                    % (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                    .getMinTickInSecond() == 0) {
                // found the tick
                firstTickSecond = i - ourTimeZoneOffsetInSecond;
                break;

            }
        }
        // Ticks per screen width. Example at level 2 with 0.05 px/s and screenWidth 1080: one
        // screen shows 21600 s, which is 72 ticks of 300 s.
        int numberOfSmallTicksInOneScreen = (int) ((float) screenWidth / pixelsPerSecond / (float) timebarTickCriterionMap
                .get(currentTimebarTickCriterionIndex).getMinTickInSecond());
        // Label baseline sits just above the big ticks.
        float textDrawYCoordinate = getHeight() - BIG_TICK_HEIGHT - TICK_TEXT_TO_TICK_MARGIN;
        // Runs from 20 ticks before the first tick to 12 beyond the per-screen count, covering
        // more than the visible window.
        for (int i = -20; i <= numberOfSmallTicksInOneScreen + 12; i++) {
            long thisSmallTick = (long) i
                    * (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                    .getMinTickInSecond() + firstTickSecond;

            thisSmallTick += ourTimeZoneOffsetInSecond;
            // In local seconds, a multiple of the key interval gets a tall tick and a label, and
            // any other tick a short one. Example at level 3 (1800 s ticks, 21600 s key ticks):
            // labels fall on local 00:00, 06:00, 12:00 and 18:00.
            if (thisSmallTick
                    % (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                    .getKeyTickInSecond() == 0) {
                timebarPaint.setColor(getContext().getResources()
                        .getColor(R.color.timebar_text_bg));
                timebarPaint.setStyle(Paint.Style.FILL);
                // Converted back to UTC before positioning and formatting, since the formatter
                // applies the default zone itself.
                thisSmallTick -= ourTimeZoneOffsetInSecond;
                float thisSmallTickXCoordinate = pixelsPerSecond
                        * (thisSmallTick - mostLeftTimeInMillisecond / 1000)
                        + (float) screenWidth / 2.0f;
                // Halving the half-width on both sides makes the rectangle about
                // BIG_TICK_HALF_WIDTH wide in total, after int division.
                canvas.drawRect(new RectF(thisSmallTickXCoordinate - BIG_TICK_HALF_WIDTH / 2,
                        getHeight() - BIG_TICK_HEIGHT, thisSmallTickXCoordinate + BIG_TICK_HALF_WIDTH
                        / 2, getHeight()), timebarPaint);
                String string = getTimeStringFromLong(thisSmallTick * 1000);
                // Centres the label on the tick by subtracting half its measured width.
                canvas.drawText(string, thisSmallTickXCoordinate
                        - keyTickTextPaint.measureText(string) / 2.0f, textDrawYCoordinate,
                        keyTickTextPaint);
            } else if (thisSmallTick
                    % (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                    .getMinTickInSecond() == 0) {
                timebarPaint.setColor(getContext().getResources()
                        .getColor(R.color.timebar_text_bg));
                timebarPaint.setStyle(Paint.Style.FILL);
                thisSmallTick -= ourTimeZoneOffsetInSecond;
                float thisSmallTickXCoordinate = pixelsPerSecond
                        * (thisSmallTick - mostLeftTimeInMillisecond / 1000)
                        + (float) screenWidth / 2.0f;
                canvas.drawRect(new RectF(thisSmallTickXCoordinate - SMALL_TICK_HALF_WIDTH / 2,
                        getHeight() - SMALL_TICK_HEIGHT, thisSmallTickXCoordinate
                        + SMALL_TICK_HALF_WIDTH / 2, getHeight()), timebarPaint);

            }
        }

        /**************************************************************************************
         * draw a long thin line across the top of the bar
         */
        long firstTickSecondOnscreen = firstTickSecond
                + (-20)
                * (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                .getMinTickInSecond();
        float firstTickSecondOnscreenXCoordinate = pixelsPerSecond
                * (firstTickSecondOnscreen - mostLeftTimeInMillisecond / 1000)
                + screenWidth / 2.0f;
        // A one-pixel line along the top, starting 20 ticks left of the first tick and running one
        // screen width plus 40 ticks of pixels, past both ends of the ticks' span.
        RectF lineRectF = new RectF(
                firstTickSecondOnscreenXCoordinate,
                0,
                firstTickSecondOnscreenXCoordinate
                        + screenWidth
                        + (float) (40 * (long) timebarTickCriterionMap
                        .get(currentTimebarTickCriterionIndex).getMinTickInSecond())
                        * pixelsPerSecond, 1);
        timebarPaint.setColor(getContext().getResources().getColor(R.color.timebar_line_bg));
        timebarPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(lineRectF, timebarPaint);

        /*
         * ************************************************************************************
         */

        /**
         * draw recorded video
         */

        if (recordDataExistTimeClipsList != null && recordDataExistTimeClipsList.size() > 0) {
            // Both formatters use the default time zone, so the day key computed here matches the
            // index only if getCoverDateZeroOClockList values are local midnights in that same
            // zone.
            SimpleDateFormat spf_date = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Local midnight of the day holding the leftmost drawn tick, as a string the next
            // formatter parses back to milliseconds.
            String todayZeroOClockString = spf_date.format(new Date(firstTickSecondOnscreen * 1000))
                    + " 00:00:00";
            // Right limit for the day search: the leftmost tick plus one screen of seconds plus 30
            // ticks.
            float rightTickSecondOnscreen = firstTickSecondOnscreen
                    + screenWidth
                    / pixelsPerSecond
                    + (float) 30
                    * (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                    .getMinTickInSecond();

            try {
                List<RecordDataExistTimeSegment> clipsInThisDay = null;
                Date date = spf.parse(todayZeroOClockString);
                clipsInThisDay = recordDataExistTimeClipsListMap.get(date.getTime());
                // no clips on the first visible day: look at the following days up to the right edge
                if (clipsInThisDay == null) {
                    int day = 1;
                    long todayTimeInMillisecond = date.getTime();
                    long dayTimeInMillisecond = todayTimeInMillisecond;
                    // Steps one day, 86,400,000 ms, at a time until a day with clips is found or
                    // the probe passes the right limit; if none is found clipsInThisDay stays null
                    // and no bars are drawn.
                    while (clipsInThisDay == null
                            && dayTimeInMillisecond < (long) rightTickSecondOnscreen * 1000) {
                        dayTimeInMillisecond = todayTimeInMillisecond + (long) day * 86400 * 1000;
                        clipsInThisDay = recordDataExistTimeClipsListMap.get(dayTimeInMillisecond);
                        day++;
                    }
                }
                if (clipsInThisDay != null && clipsInThisDay.size() > 0) {

                    // indexOf matches by equals against the full list, which holds the same
                    // objects as the day list. Drawing continues from that position to the end of
                    // the list, regardless of the right edge, and starting there skips only
                    // earlier clips when the list is ordered by time.
                    int indexToStart = 0;

                    // start drawing from the first clip of the visible day
                    indexToStart = recordDataExistTimeClipsList.indexOf(clipsInThisDay.get(0));

                    long firstSmallTick = firstTickSecondOnscreen;
                    firstSmallTick = firstSmallTick
                            % (long) timebarTickCriterionMap.get(currentTimebarTickCriterionIndex)
                            .getMinTickInSecond();

                    timebarPaint.setStyle(Paint.Style.FILL);

                    for (int i = indexToStart; i < recordDataExistTimeClipsList.size(); i++) {
                        // Clip edges divide milliseconds by 1000.0f, so unlike the ticks they keep
                        // sub-second precision.
                        float startXCoordinate = pixelsPerSecond
                                * (recordDataExistTimeClipsList.get(i).getStartTimeInMillisecond() - mostLeftTimeInMillisecond) / 1000.0f + (float) screenWidth
                                / 2.0f;
                        float endXCoordinate = pixelsPerSecond
                                * (recordDataExistTimeClipsList.get(i).getEndTimeInMillisecond() - mostLeftTimeInMillisecond) / 1000.0f + (float) screenWidth
                                / 2.0f;

                        // File type 1, 4 or 8 uses the record colour, 16 the yellow colour, and
                        // any other value the ordinary colour.
                        if ((recordDataExistTimeClipsList.get(i).getFileType() == 1)
                                || (recordDataExistTimeClipsList.get(i).getFileType() == 4)
                                || (recordDataExistTimeClipsList.get(i).getFileType() == 8)) {
                            timebarPaint.setColor(getContext().getResources().getColor(
                                    R.color.timebar_record_bg));
                        } else if (recordDataExistTimeClipsList.get(i).getFileType() == 16) {
                            timebarPaint.setColor(getContext().getResources().getColor(
                                    R.color.timebar_yellow_bg));
                        } else {
                            timebarPaint.setColor(getContext().getResources().getColor(
                                    R.color.timebar_record_ordinary_bg));
                        }
                        // The bar runs from the bottom up through the tick and label rows to a top
                        // that leaves COLORED_RECORDBAR_HEIGHT above the label margin; being drawn
                        // after the ticks, it paints over them within its x-span.
                        canvas.drawRect(
                                new RectF(startXCoordinate, getHeight() - BIG_TICK_HEIGHT
                                        - TICK_TEXT_TO_TICK_MARGIN - KEY_TICK_TEXT_SIZE
                                        - COLORED_RECORDBAR_TO_TICK_TEXT_MARGIN
                                        - COLORED_RECORDBAR_HEIGHT, endXCoordinate, getHeight()),
                                timebarPaint);

                    }
                }
            } catch (ParseException e) {
                // A parse failure only logs; the ticks are already drawn and the cursor still
                // draws.
                e.printStackTrace();
            }
        }
        /*
         * /
         * ************************************************************************************
         * * draw middle cursor.
         */
        if (middleCursorVisible) {
            // The bitmap is placed at the current time's x minus half its width, at the top of the
            // view.
            timebarPaint.setColor(getContext().getResources().getColor(R.color.white));
            timebarPaint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(middle_cursor_bitmap,
                    pixelsPerSecond * (currentTimeInMillisecond / 1000
                            - mostLeftTimeInMillisecond / 1000)
                            + (float) screenWidth / 2.0f - middle_cursor_bitmap.getWidth() / 2,
                    0, timebarPaint);
        }

        /*
         * ************************************************************************************
         */

        layout((int) (0 - (currentTimeInMillisecond - mostLeftTimeInMillisecond)
                        / 1000 * pixelsPerSecond),// 没拖动之前是0
                getTop(),
                getWidth()
                        - (int) ((currentTimeInMillisecond - mostLeftTimeInMillisecond) / 1000
                        * pixelsPerSecond),
                getTop() + getHeight());

    }

    /**
     * Steps the zoom one level while treating a width left between levels by a pinch as partway.
     * minViewLength is the current timeline length and maxViewLength the current level's standard
     * length. When they match, the index moves one step, down to zoom in and up to zoom out, and
     * the call returns at either end. When the bar is longer, zoom in moves one finer and zoom out
     * snaps back; when shorter, zoom in snaps back and zoom out moves one coarser.
     */
    public void scaleByPressingButton(boolean scaleIn) {

        int maxViewLength = timebarTickCriterionMap.get(getCurrentTimebarTickCriterionIndex())
                .getViewLength();
        int minViewLength = getWidth() - screenWidth;

        if (minViewLength == maxViewLength) {
            if (scaleIn) {
                if (getCurrentTimebarTickCriterionIndex() > 0) {
                    setCurrentTimebarTickCriterionIndex(getCurrentTimebarTickCriterionIndex() - 1);
                } else {
                    return;
                }
            } else {
                if (getCurrentTimebarTickCriterionIndex() < (timebarTickCriterionCount - 1)) {
                    setCurrentTimebarTickCriterionIndex(getCurrentTimebarTickCriterionIndex() + 1);
                } else {
                    return;
                }
            }
            int newViewLength = timebarTickCriterionMap.get(getCurrentTimebarTickCriterionIndex())
                    .getViewLength();
            // Arms onBarScaleFinish for the measure pass this layout change triggers.
            justScaledByPressingButton = true;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = newViewLength;
            setLayoutParamUpdate = true;
            setLayoutParams(params);
        } else if (minViewLength > maxViewLength) {
            if (scaleIn) {
                if (getCurrentTimebarTickCriterionIndex() > 0) {// 向上（放大） 例如：4级 要回到3级
                    setCurrentTimebarTickCriterionIndex(getCurrentTimebarTickCriterionIndex() - 1);
                    int newViewLength = timebarTickCriterionMap.get(
                            getCurrentTimebarTickCriterionIndex()).getViewLength();
                    justScaledByPressingButton = true;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = newViewLength;
                    setLayoutParamUpdate = true;
                    setLayoutParams(params);
                }
            } else {// 向下（缩小） 例如：3级 要回到3级
                int newViewLength = timebarTickCriterionMap.get(getCurrentTimebarTickCriterionIndex())
                        .getViewLength();
                justScaledByPressingButton = true;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = newViewLength;
                setLayoutParamUpdate = true;
                setLayoutParams(params);
            }
        } else {
            if (scaleIn) {// 向上（放大） 例如：3级 要到3级
                int newViewLength = timebarTickCriterionMap.get(getCurrentTimebarTickCriterionIndex())
                        .getViewLength();
                justScaledByPressingButton = true;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = newViewLength;
                setLayoutParamUpdate = true;
                setLayoutParams(params);
            } else {// 向下（缩小）
                // At the coarsest level the call does nothing.
                if (getCurrentTimebarTickCriterionIndex() < (timebarTickCriterionCount - 1)) {
                    setCurrentTimebarTickCriterionIndex(getCurrentTimebarTickCriterionIndex() + 1);
                } else {
                    return;
                }

                int newViewLength = timebarTickCriterionMap.get(getCurrentTimebarTickCriterionIndex())
                        .getViewLength();
                justScaledByPressingButton = true;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = newViewLength;
                setLayoutParamUpdate = true;
                setLayoutParams(params);

            }
        }
    }

    public void setOnBarMoveListener(OnBarMoveListener mOnBarMoveListener) {
        this.mOnBarMoveListener = mOnBarMoveListener;
    }

    public void setAiColor(boolean mAiColor) {
        this.mAiColor = mAiColor;
    }

    private OnBarScaledListener mOnBarScaledListener;

    public void setOnBarScaledListener(OnBarScaledListener mOnBarScaledListener) {
        this.mOnBarScaledListener = mOnBarScaledListener;
    }

    /**
     * Feeds every event to the pinch detector first and consumes it while a pinch runs, so
     * dragging only sees events outside a pinch. Always returns true so the view keeps receiving
     * the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (scaleGestureDetector.isInProgress()){
            return true;
        }
        // Masking drops the pointer index, so ACTION_POINTER_DOWN matches whichever finger lands
        // second.
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        // 主点按下
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Blocks initTimebarLengthAndPosition until the finger lifts.
                touchTimebarview = true;
                mode = DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            // 副点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger disables dragging for the rest of the gesture; mode goes back to
                // NONE only on up or cancel.
                mode = ZOOM;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // dx is truncated to whole pixels.
                    int dx = (int) (event.getRawX() - lastX);
                    // 增量y
                    int dy = (int) (event.getRawY() - lastY);
                    // Returning before lastX is updated lets sub-pixel movements build up until
                    // they reach a whole pixel.
                    if (dx == 0) {
                        return true;
                    }
                    int t = getTop();
                    int b = getTop() + getHeight();
                    // The new bounds keep the width and shift by dx, then are clamped so the left
                    // edge never passes the screen's left edge and the right edge never passes its
                    // right edge. Example: width 5400 with screenWidth 1080 lets l range from
                    // -4320 to 0.
                    int l = dx + getLeft();
                    int r = getWidth() + l;
                    if (l >= 0) {
                        l = 0;
                        r = getWidth();
                    }
                    if (r < screenWidth) {
                        r = screenWidth;
                        l = screenWidth - getWidth();
                    }

                    layout(l, t, r, b);// 这一步是关键，根据手指在view的偏移量，offset到对应的位置，实现拖动
                    // layout是view在布局时的方法 传递各边的偏移量
                    invalidate();
                    // Reference point moves only after a move has been applied.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    // This inverts the layout offset back into a time, scaling -l against the
                    // timeline length (the width minus the screen-wide padding). Example: timeline
                    // 4320 px over 86400 s with l = -2160 gives 43,200,000 ms, 12 h after
                    // mostLeft. WHOLE_TIMEBAR_TOTAL_SECONDS is a long, so the product of pixels and
                    // 86,400,000 does not overflow int.
                    currentTimeInMillisecond = ((0 - l) * WHOLE_TIMEBAR_TOTAL_SECONDS * 1000 / (getWidth() - screenWidth))
                            + mostLeftTimeInMillisecond;

                    // Screen edges are recomputed from the new centre time.
                    if (mOnBarMoveListener != null) {
                        mOnBarMoveListener.onBarMove(getScreenLeftTimeInMillisecond(),
                                getScreenRightTimeInMillisecond(), currentTimeInMillisecond);
                    }
                }
                break;
            // Cancel clears the state without recomputing the time and without a finish callback.
            case MotionEvent.ACTION_CANCEL:
                touchTimebarview = false;
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchTimebarview = false;
                if (mode == DRAG) {
                    // Recomputes the time from the final laid-out left edge, with the same formula
                    // used during the move.
                    int dx1 = 0 - getLeft();
                    currentTimeInMillisecond = (dx1 * WHOLE_TIMEBAR_TOTAL_SECONDS * 1000 / (getWidth() - screenWidth))
                            + mostLeftTimeInMillisecond;

                    if (mOnBarMoveListener != null) {
                        mOnBarMoveListener.OnBarMoveFinish(getScreenLeftTimeInMillisecond(),
                                getScreenRightTimeInMillisecond(), currentTimeInMillisecond);
                    }
                }
                mode = NONE;

                break;

        }
        return true;
    }

}
