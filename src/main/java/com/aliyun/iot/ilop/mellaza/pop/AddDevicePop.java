/*
 * Shows a centred, dimmed popup with two text entries, one for adding a new device and one for
 * adding a friend's device. It passes those views to the caller, which attaches its own click
 * handling.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

public class AddDevicePop extends BaseCustomPopup {


    private AppCompatTextView addNewDeviceTextView,addFriendDeviceTextView;

    public AddDevicePop(Context context) {
        super(context);

    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.add_device_pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        addNewDeviceTextView =view.findViewById(com.xc.lvision.R.id.add_new_device);
        addFriendDeviceTextView = view.findViewById(com.xc.lvision.R.id.add_friend_device);
    }

    /**
     * Returns null until initViews has found the view, so callers should fetch it, and its sibling
     * below, once the popup's content is built.
     */
    public View getAddNewDeviceView(){
        return addNewDeviceTextView;
    }

    public View getAddFriendDeviceView(){
        return addFriendDeviceTextView;
    }

}
