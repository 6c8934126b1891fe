/*
 * Builds a LayerDrawable for one record-plan time bar: a base-colored rectangle under one colored
 * rectangle per time segment. Each segment is inset so it covers only its own span. The five type
 * constants index the colors array, and the third value of each segment picks its color and, when
 * a height is given, its vertical quarter.
 */
package com.xc.sv360.devicesetting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.hs.smart.util.ScreenUtil;
import com.xc.sv360.devicesetting.R;

public class RecordPlanTimeUtils {

    public static final int BASE_TYPE = 0;
    public static final int TIME_TYPE = 1;
    public static final int MOVE_TYPE = 2;
    public static final int OUT_TYPE = 3;
    public static final int SMART_TYPE = 4;

    /**
     * Indexed by the *_TYPE constants, so their order must match.
     */
    private static final int[] colors = {
            R.color.record_plan_time_1,
            R.color.record_plan_time_2,
            R.color.record_plan_time_3,
            R.color.record_plan_time_4,
            R.color.record_plan_time_5,
    };

    /**
     * Each data row is {start, end, type}. Layer 0 is the base and segment k is layer k+1, so
     * later segments draw over earlier ones.
     */
    public static Drawable createTimeColorDrawable(Context context, int base_start, int[][] data, float density_width) {
        int maxLayer = 1 + data.length;
        Drawable[] layers = new Drawable[maxLayer]; // 创建LayerDrawable的参数

        int layerIndex = 0;
        //创建底色
        GradientDrawable baseDrawable = new GradientDrawable();
        baseDrawable.setShape(GradientDrawable.RECTANGLE);
        baseDrawable.setColor(context.getResources().getColor(colors[BASE_TYPE]));
        layers[layerIndex] = baseDrawable;

        for (int[] row : data) {
            layerIndex++;
            int color_type = row[2];
            GradientDrawable stateDrawable = new GradientDrawable();
            stateDrawable.setShape(GradientDrawable.RECTANGLE);

            stateDrawable.setColor(context.getResources().getColor(colors[color_type]));
            layers[layerIndex] = stateDrawable;
        }

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int layer = 1;
        for (int[] row : data) {
            int start = row[0];
            int end = row[1];
            // With a density_width of 0, every segment is full height. Horizontally, the left
            // inset is start and the right inset is the gap between base_start and end; e.g.
            // base_start 1000, start 200 and end 400 give insets 200 and 600.
            if (density_width == 0) {
                layerDrawable.setLayerInset(layer, start, 0, Math.abs(base_start - end), 0);
            } else {
                // The converted height is split into quarters q. A top inset of (type-1)q plus a
                // bottom inset of (4-type)q leaves a band one quarter high in quarter type-1. E.g.
                // if the conversion gives 120, q is 30, and type 2 gets top 30 and bottom 60.
                int startHeight = (row[2] - 1) * (Math.floorDiv(ScreenUtil.convertDp2Px(context, density_width), 4));
                int endHeight = (3 - row[2] + 1) * (Math.floorDiv(ScreenUtil.convertDp2Px(context, density_width), 4));
                layerDrawable.setLayerInset(layer, start, startHeight, Math.abs(base_start - end), endHeight);
            }
            layer++;
        }
        return layerDrawable;
    }
}
