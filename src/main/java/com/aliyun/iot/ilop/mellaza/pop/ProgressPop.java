/*
 * Centred, dimmed popup that holds a progress bar and a title. Callers update both through chained
 * setters once initViews has found the views.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

public class ProgressPop extends BaseCustomPopup {


    private ProgressBar progressBar;
    private TextView   popTitle;
    private Context    context;

    public ProgressPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.pop_progresspop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        progressBar = getView(com.xc.lvision.R.id.upgradeProgress);
        popTitle = getView(com.hs.main.R.id.pop_title);
    }

    /**
     * Passes the value straight to the ProgressBar, which clamps it to the bar's range; returns
     * this for chaining.
     */
    public ProgressPop setProgress(int progress){
        progressBar.setProgress(progress);
        return this;
    }

    /**
     * Replaces the title text and returns this, so calls can be chained with setProgress.
     */
    public ProgressPop setTitle(String title){
        popTitle.setText(title);
        return this;
    }
}
