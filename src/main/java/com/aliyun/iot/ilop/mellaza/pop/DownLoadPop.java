/*
 * Shows a dimmed popup in one of two states. One asks for a permission with a tip and sure/cancel
 * buttons; the other shows download progress on a seek bar under a title. setPermissTextVisible
 * switches between the states and setSeek moves the bar. Cancel dismisses the popup unless the
 * caller replaces its listener.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

public class DownLoadPop extends BaseCustomPopup {


    private TextView sure, cancel,popTitle,permissionTips;
    private LinearLayout content1;
    private SeekBar seekBar;

    private Context context;
    public DownLoadPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.download_pop_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        sure = (TextView) getView(R.id.sure);
        cancel = (TextView) getView(R.id.cancel);
        popTitle = (TextView) getView(R.id.pop_title);
        content1 = (LinearLayout) getView(R.id.content1);
        permissionTips = (TextView) getView(R.id.permiss_tip);
        seekBar = (SeekBar) getView(com.xc.lvision.R.id.seek_bar);
        // Default cancel action. A listener passed to cancelTextOnClickListener replaces it, so
        // that listener must dismiss the popup itself if it should close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public DownLoadPop sureTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            sure.setOnClickListener(l);
        }
        return this;
    }

    public DownLoadPop cancelTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            cancel.setOnClickListener(l);
        }
        return this;
    }

    public DownLoadPop setTitleText(String titleText){
        if(!TextUtils.isEmpty(titleText)){
            popTitle.setText(titleText);
        }
        return this;
    }

    /**
     * Only whether the string is empty matters: any non-empty text hides the content1 block, and
     * empty or null text leaves it as it is.
     */
    public DownLoadPop setContentText(String content){
        if(!TextUtils.isEmpty(content)){
            content1.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * true shows the permission tip and the row holding sure (its parent view) and hides the title
     * and seek bar; false does the reverse.
     */
    public DownLoadPop setPermissTextVisible(boolean show){
        popTitle.setVisibility(show?View.GONE : View.VISIBLE);
        permissionTips.setVisibility(show?View.VISIBLE:View.GONE);
        seekBar.setVisibility(show?View.GONE:View.VISIBLE);
        View sureCancelLin = (View) sure.getParent();
        sureCancelLin.setVisibility(show?View.VISIBLE:View.GONE);
        return this;
    }

    public DownLoadPop setSeek(int seek){
        seekBar.setProgress(seek);
        return this;
    }
}
