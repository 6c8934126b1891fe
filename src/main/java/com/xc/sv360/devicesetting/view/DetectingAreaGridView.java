/*
 * Shows a touch-editable grid of cells, 9 rows by 16 columns unless setRowsCols changes it, over a
 * transparent background, and keeps the selection two ways: a boolean matrix and one int per
 * column whose bits are the rows, with the first row as the highest bit. setDefaultArea unpacks
 * the ints into the matrix. Taps and drags edit the matrix, but the int array is rebuilt only by
 * clearAll, selectAll or the end of a touch gesture, so getSelectArea does not change during a
 * drag. While a finger is down, the optional CustomNestedScrollView is told to stop scrolling, so
 * drags paint cells instead of scrolling the page.
 */
package com.xc.sv360.devicesetting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DetectingAreaGridView extends View {

    private int mRows = 9;
    private int mCols = 16;
    private float cellWidth;
    private float cellHeight;
    private Paint gridPaint;
    private Paint selectedPaint;
    /**
     * Selection indexed [row][col]; every access goes through setValueSafely or getValueSafely,
     * which ignore indices outside the matrix.
     */
    private boolean[][] mSelectedCells;
    /**
     * One int per column, with bit (mRows-1-row) set when that row is selected; after
     * setDefaultArea it is the same array the caller passed in.
     */
    private int[] mNewArea;

    private CustomNestedScrollView scrollView;

    private int lastRow = -1; // 上次触摸的行
    private int lastCol = -1; // 上次触摸的列
    /**
     * State that ACTION_MOVE writes into each cell it enters; ACTION_DOWN sets it to the state the
     * tapped cell was toggled to, so one drag either selects or clears.
     */
    private boolean enable = false;

    public DetectingAreaGridView(@NonNull Context context) {
        this(context, null);
    }

    public DetectingAreaGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectingAreaGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mSelectedCells = new boolean[mRows][mCols];
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#99FFFFFF"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(3f);
        selectedPaint = new Paint();
        selectedPaint.setColor(Color.parseColor("#4DA10000"));
        selectedPaint.setStyle(Paint.Style.FILL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the matrix and drops any selection; cell sizes are recomputed only in
     * onSizeChanged, so call this before layout and before setDefaultArea.
     */
    public void setRowsCols(int rows, int cols) {
        mRows = rows;
        mCols = cols;
        mSelectedCells = new boolean[mRows][mCols];
    }

    public void setCustomNestedScrollView(CustomNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public int[] getSelectArea() {
        return mNewArea;
    }

    /**
     * A null area counts as empty. Any positive entry returns false at once; otherwise the values
     * are summed, so only an all-zero array gives true and a negative entry gives false.
     */
    public boolean isEmptySelection(){
        if (mNewArea != null){
            int sum = 0;
            for (int value: mNewArea) {
                if (value > 0){
                    return false;
                }
                sum += value;
            }
            return sum == 0;
        }
        return true;
    }

    /**
     * Column i takes area[i] padded to mRows binary digits, and digit k from the left sets row k;
     * e.g. with 9 rows, 257 becomes 100000001, selecting rows 0 and 8. Extra digits or columns
     * beyond the grid are rejected by setValueSafely.
     */
    public void setDefaultArea(int[] area) {
        mNewArea = area;
        for (int i = 0; i < area.length; i++) {
            String binary = getBinary(area[i], mRows);
            // Splits into single characters; the filter drops an empty leading piece if split
            // yields one.
            String[] split = binary.split("");
            List<String> values = new ArrayList<>();
            for (String s : split) {
                if (!s.isEmpty() && !s.equals(" ")) {
                    values.add(s);
                }
            }
            for (int row = 0; row < values.size(); row++) {
                setValueSafely(row, i, values.get(row).equals("1"));
            }
        }
        invalidate();
    }

    public void clearAll() {
        for (int row = 0; row < mRows; row++) {
            for (int col = 0; col < mCols; col++) {
                setValueSafely(row, col, false);
            }
        }
        refreshAreaData();
        invalidate();
    }

    public void selectAll() {
        for (int row = 0; row < mRows; row++) {
            for (int col = 0; col < mCols; col++) {
                setValueSafely(row, col, true);
            }
        }
        refreshAreaData();
        invalidate();
    }

    /**
     * Inverse of setDefaultArea: each column becomes a string of row digits, top row first, then
     * an int. E.g. rows 0 and 8 of 9 give 100000001, which is 257.
     */
    private void refreshAreaData() {
        List<Integer> data = new ArrayList<>();
        //按列重新计算选中区域数据
        for (int col = 0; col < mCols; col++) {
            StringBuilder builder = new StringBuilder();
            for (int row = 0; row < mRows; row++) {
                if (getValueSafely(row, col)) {
                    builder.append("1");
                } else {
                    builder.append("0");
                }
            }
            data.add(binaryToDecimal(builder.toString()));
        }
        mNewArea = convertUsingStream(data);
    }

    /**
     * Unboxes the list into an int array; any exception yields an empty array instead.
     */
    private int[] convertUsingStream(List<Integer> list) {
        try {
            // 使用Java 8 Stream API
            return list.stream().mapToInt(Integer::intValue).toArray();
        } catch (Exception e) {
            return new int[0];
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell size follows the current view size, so the grid always fills the view.
        cellWidth = (float) w / mCols;
        cellHeight = (float) h / mRows;
    }

    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 绘制选中的单元格
        for (int row = 0; row < mRows; row++) {
            for (int col = 0; col < mCols; col++) {
                if (getValueSafely(row, col)) {
                    canvas.drawRect(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight, selectedPaint);
                }
            }
        }
        // 绘制网格线
        for (int i = 0; i <= mRows; i++) {
            // Fills are drawn first so these lines stay visible on top; both loops run up to and
            // including mRows and mCols so the outer border is closed.
            canvas.drawLine(0, i * cellHeight, getWidth(), i * cellHeight, gridPaint);
        }
        for (int i = 0; i <= mCols; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, getHeight(), gridPaint);
        }
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        // Dividing the touch point by the cell size gives the cell; points outside the view fail
        // the bounds check below and change nothing.
        int row = (int) (touchY / cellHeight);
        int col = (int) (touchX / cellWidth);
        if (row >= 0 && row < mRows && col >= 0 && col < mCols) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 当前触摸点的单元格
                if (row != lastRow || col != lastCol) {
                    // Only the first event in a newly entered cell changes it, so moving within
                    // one cell does not redo the write or the redraw.
                    setValueSafely(row, col, enable);
                    //更新上次触摸的行列
                    lastRow = row;
                    lastCol = col;
                    invalidate(); // 刷新视图
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (scrollView != null) {
                    scrollView.setScrollable(false);
                }
                // 根据触摸位置更新选择的单元格
                setValueSafely(row, col, !getValueSafely(row, col));
                // Remembered so the moves that follow set cells to this same state.
                this.enable = getValueSafely(row, col);
                //更新上次触摸的行列
                lastRow = row;
                lastCol = col;
                invalidate(); // 刷新视图
            }
        }
        // Runs whether or not the point is inside the grid, so scrolling is re-enabled and
        // mNewArea rebuilt whenever a gesture ends.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (scrollView != null) {
                scrollView.setScrollable(true);
            }
            refreshAreaData();
        }

        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    /**
     * Writes only in-range cells; other indices are reported on standard output and skipped.
     */
    private void setValueSafely(int row, int col, boolean value) {
        if (mSelectedCells == null) return;

        // 检查下标是否越界
        if (row >= 0 && row < mSelectedCells.length &&
                col >= 0 && col < mSelectedCells[row].length) {
            mSelectedCells[row][col] = value;
        } else {
            // 可选的错误处理/日志输出
            System.out.println("下标越界: (" + row + ", " + col + ")");
        }
    }

    private boolean getValueSafely(int row, int col) {
        if (mSelectedCells == null) return false;

        // 检查下标是否越界
        if (row >= 0 && row < mSelectedCells.length &&
                col >= 0 && col < mSelectedCells[row].length) {
            return mSelectedCells[row][col];
        } else {
            // 可选的错误处理/日志输出
            System.out.println("下标越界: (" + row + ", " + col + ")");
            return false;
        }
    }

    // 获取 x 的二进制表示，不足 rows 位添加 0
    private static String getBinary(int x, int rows) {
        // 将 x 转换为二进制字符串
        StringBuilder binary = new StringBuilder(Integer.toBinaryString(x));

        // 补充 0 直到长度为 rows
        while (binary.length() < rows) {
            binary.insert(0, "0");
        }

        return binary.toString();
    }

    // 将二进制字符串转为十进制数
    public static int binaryToDecimal(String binaryNumber) {
        int decimal = 0;  // 保存十进制结果
        int len = binaryNumber.length();  // 获取二进制字符串的长度

        for (int i = 0; i < len; i++) {
            // 检查当前位是否为 '1'
            char bit = binaryNumber.charAt(len - 1 - i);
            if (bit == '1') {
                // The rightmost character is bit 0; e.g. "101" gives 4 + 1 = 5. The long shift is
                // narrowed back into the int sum by +=.
                decimal += (1L << i);
            }
        }

        return decimal;
    }

}
