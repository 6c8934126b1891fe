/*
 * Centred, dimmed confirm dialog with content text, a sure button and a cancel button. Cancel
 * dismisses the dialog by default, while sure does nothing until sureTextOnClickListener sets a
 * listener. The chained setters use the views found in initViews.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

public class TipPop extends BaseCustomPopup {


    private TextView sure;
    private TextView cancel;
    private TextView popContent;

    public TipPop(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.tip_pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        sure = getView(R.id.sure);
        cancel = getView(R.id.cancel);
        popContent = getView(R.id.pop_title);

        // This is the default cancel action. cancelTextOnClickListener replaces it rather than
        // adding to it, so a custom listener must call dismiss itself if the dialog should close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text is ignored and the layout's text stays; the sure and cancel text setters
     * behave the same way.
     */
    public TipPop setContentText(String contentText){
        if (!TextUtils.isEmpty(contentText))
            popContent.setText(contentText);
        return this;
    }

    public TipPop setSureText(String sure_text){
        if (!TextUtils.isEmpty(sure_text))
            sure.setText(sure_text);
        return this;
    }

    public TipPop setCancelText(String cancel_text){
        if (!TextUtils.isEmpty(cancel_text))
            cancel.setText(cancel_text);
        return this;
    }

    public void setSureGone(){
        sure.setVisibility(View.GONE);
    }

    public void setCancelGone(){
        cancel.setVisibility(View.GONE);
    }

    /**
     * Passes the flag through to the base popup's focus and outside-touch setting.
     */
    public void outSideEnable(boolean enable){
        setFocusAndOutsideEnable(enable);
    }

    /**
     * A null listener is ignored, keeping whatever listener is already set.
     */
    public TipPop sureTextOnClickListener(View.OnClickListener clickListener){
        if (clickListener != null)
            sure.setOnClickListener(clickListener);
        return this;
    }

    public TipPop cancelTextOnClickListener(View.OnClickListener clickListener){
        if (clickListener != null)
            cancel.setOnClickListener(clickListener);
        return this;
    }
}
