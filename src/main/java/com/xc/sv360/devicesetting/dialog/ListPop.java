/*
 * Shows a dimmed popup built at runtime from a list of labels. initAttributes sets the layout and
 * dimming, then initViews adds one centered TextView per label to listPopContainer and wires the
 * cancel view to dismiss. The label whose position equals selectIndex gets the app's main color,
 * and the rest get the common text color. A tap passes the label's position to
 * TraitCall.onChanged.
 */
package com.xc.sv360.devicesetting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.sv360.devicesetting.R;

import java.util.List;

/**
 * Bottom popup that lists a few choices with the current one highlighted. Tapping a choice hands
 * its index to the callback; the caller dismisses the popup.
 */
public class ListPop extends BaseCustomPopup {
    private final List<String> data;
    /**
     * Position in data to highlight; a value outside 0 to data.size() - 1 highlights nothing.
     */
    private final int selectIndex;
    /**
     * May be null, in which case taps on items do nothing.
     */
    private final TraitCall traitCall;

    public ListPop(Context context, List<String> data, int selectIndex, TraitCall traitCall) {
        super(context);
        this.data = data;
        this.selectIndex = selectIndex;
        this.traitCall = traitCall;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.list_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        LinearLayout container = getView(R.id.listPopContainer);
        // 14 dp converted to pixels for the display, for example 42 px at a density of 3, and used
        // on all four sides of each item.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        // An empty list adds no items, leaving only the cancel view.
        for (int i = 0; i < data.size(); i++) {
            // Copied into a final local because the click lambda cannot capture the changing loop
            // variable i.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(data.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(ContextCompat.getColor(getContext(),
                    i == selectIndex ? R.color.app_main_color : R.color.hs_common_content_text));
            item.setOnClickListener(v -> {
                if (traitCall != null) {
                    traitCall.onChanged(index);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        getView(R.id.listPopCancel).setOnClickListener(v -> dismiss());
    }

    public interface TraitCall {
        void onChanged(int index);
    }
}
