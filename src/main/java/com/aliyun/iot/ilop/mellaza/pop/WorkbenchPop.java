/*
 * A full-width drop-down popup from the top with four text entries (add device, group management,
 * picture mode, device sort). The caller attaches each entry's click handler through a chained
 * setter that ignores null listeners. The picture-mode flag passed to the constructor picks the
 * label of the picture entry when initViews runs.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

/**
 * 首页-工作台弹窗
 */
public class WorkbenchPop extends BaseCustomPopup {

    private TextView mAddDeviceTv;//新增设备
    private TextView mGroupManageTv;//分组管理
    private TextView mPictureModeTv;//画面保真
    private TextView mDeviceSortTv;//设备排序
    /**
     * True shows the min_picture_mode label, false the picture_mode label.
     */
    private boolean mPicmode;
    private Context mContext;

    public WorkbenchPop(Context context,boolean picmode) {
        super(context);
        this.mContext = context;
        this.mPicmode = picmode;
    }

    @Override
    protected void initAttributes() {
        // Full width with wrap-content height, slides in from the top, turns on focus and outside
        // interaction, and dims the screen behind it black at half strength.
        setContentView(com.xc.lvision.R.layout.workbench_pop_layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_top)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        // These views are looked up in the inflated view; the click setters below need them
        // assigned first.
        mAddDeviceTv = view.findViewById(com.xc.lvision.R.id.add_device_tv);
        mGroupManageTv = view.findViewById(com.xc.lvision.R.id.group_manage_tv);
        mPictureModeTv = view.findViewById(com.xc.lvision.R.id.picture_mode_tv);
        mDeviceSortTv = view.findViewById(com.xc.lvision.R.id.device_sort_tv);
        mPictureModeTv.setText(mContext.getString(mPicmode? com.hs.http.R.string.min_picture_mode : com.hs.http.R.string.picture_mode));
    }


    /**
     * 设置添加设备监听
     */
    public WorkbenchPop addDeviceClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays attached; the other three
        // setters behave the same.
        if (listener != null) {
            mAddDeviceTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 分组管理监听
     */
    public WorkbenchPop groupManageClickListener(View.OnClickListener listener){
        if (listener != null) {
            mGroupManageTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 画面保真模式监听
     */
    public WorkbenchPop pictureClickListener(View.OnClickListener listener){
        if (listener != null) {
            mPictureModeTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置设备排序
     */
    public WorkbenchPop devcieSortClickListener(View.OnClickListener listener){
        if (listener != null) {
            mDeviceSortTv.setOnClickListener(listener);
        }
        return this;
    }
}
