/*
 * Switch that tells its listener only about changes not made through setCheckedStatus.
 * setOnCheckedChangeListener stores the caller's listener and installs an internal filter, and
 * setCheckedStatus raises a flag around setChecked so the filter swallows the resulting callback.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;

public class MySwitchView extends Switch {

    private boolean isCheckByUser = false;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isCheckByUser){
                isCheckByUser = false;
            }else{
                if (listener != null){
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    };

    public void setCheckedStatus(boolean isCheck){
        isCheckByUser = true;
        setChecked(isCheck);
        // setChecked fires no callback when the state is unchanged, so the flag is cleared here as
        // well; otherwise the next user toggle would be swallowed.
        isCheckByUser = false;
    }

    private CompoundButton.OnCheckedChangeListener listener;

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(onCheckedChangeListener);
        this.listener = listener;
    }

    public MySwitchView(Context context) {
        super(context);
    }

    public MySwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
