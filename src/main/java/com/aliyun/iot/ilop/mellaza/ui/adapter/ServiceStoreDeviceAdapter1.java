/*
 * Feeds an expandable list in which each group is a LongSeDevice and its children come from that
 * device's getDeviceList. The adapter works in one of two modes. In cloud mode a row shows the
 * cloud icon and a status label chosen from getCloudStorageStatus: 1 is service opened, 0 is not
 * opened (free trial offer), and any other value is expired. In 4G mode a row shows only the 4G
 * icon. NVR groups reuse the cloud icon as an expand or collapse arrow. changeDatas swaps the
 * contents and the mode together and then redraws, and addData appends a group only if no existing
 * group reports isSameDevice.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.page.widget.verificationCode.DensityUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GlideUtil;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceStoreDeviceAdapter1 extends BaseExpandableListAdapter {
    /**
     * With any other mode value both mode blocks in the view methods are skipped, so icon and
     * status visibility stay as the recycled view last had them.
     */
    public static final int CLOUD_SERVICE_LIST          = 0;
    public static final int FOURG_SERVICE_LIST          = 1;

    private Context         mContext;
    private List<LongSeDevice> mDatas = new ArrayList<>();
    private int mode = CLOUD_SERVICE_LIST;
    private int iconPaddingTop = 0;

    public ServiceStoreDeviceAdapter1(Context context, List<LongSeDevice> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        // 8dp is converted to pixels once, using the density of the context given here.
        this.iconPaddingTop = DensityUtils.dp2px(context, 8.0F);
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must return a non-null device list; an empty list gives the group zero
        // children and nothing to expand.
        return mDatas.get(groupPosition).getDeviceList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getDeviceList().get(childPosition);
    }

    /**
     * Group ids are group positions and child ids are child positions within their group, so
     * children of different groups share the same ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The layout is inflated only when no recycled view is given. The looked-up views are cached
     * in a ViewHolder stored as the view's tag, and later calls read them back from that tag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        LogUtils.d("加载数据 getGroupView=>"+groupPosition);
        final LongSeDevice longSeDevice = mDatas.get(groupPosition);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_device_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.deviceIv = convertView.findViewById(R.id.device_iv);
            viewHolder.deviceNameTx = convertView.findViewById(R.id.device_name_tx);
            viewHolder.deviceStatusTx = convertView.findViewById(R.id.device_status_tx);
            viewHolder.ivCloud = convertView.findViewById(R.id.iv_cloud);
            viewHolder.iv4G = convertView.findViewById(R.id.iv_4g);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.deviceIv.setPadding(0,0,0,0);

        // With a null image URL the ImageView is not touched at all, so it keeps whatever image
        // the recycled view last showed.
        if (longSeDevice.getDeviceImageUrl() != null){
            // IPCs under an NVR fall back to the IPC default icon, while other devices fall back
            // to a white background.
            if (longSeDevice.isNvrIPC()) {
                GlideUtil.loadImage(
                        mContext, longSeDevice.getDeviceImageUrl(),
                        R.drawable.ic_ipc_default, R.drawable.ic_ipc_default, DiskCacheStrategy.ALL, false, viewHolder.deviceIv);
            }else{
                LogUtils.d("loadImage","imageUrl =>"+longSeDevice.getDeviceImageUrl());
                GlideUtil.loadImage(
                        mContext, longSeDevice.getDeviceImageUrl(),
                        com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, DiskCacheStrategy.ALL, false, viewHolder.deviceIv);
            }
        }

        // This block runs before the NVR block below, which can hide the status text afterwards
        // for NVR groups.
        if(mode == CLOUD_SERVICE_LIST){
            viewHolder.iv4G.setVisibility(View.GONE);
            viewHolder.ivCloud.setVisibility(View.VISIBLE);

            viewHolder.deviceStatusTx.setVisibility(View.VISIBLE);
            // Opened service gets the muted color_8e8e93 text; not opened and expired both use the
            // app main color and differ only in the string.
            if(longSeDevice.getCloudStorageStatus() == 1)//已经开通服务
            {
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(com.hs.main.R.color.color_8e8e93));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.serveice_open);
            }else if(longSeDevice.getCloudStorageStatus() == 0){//没有开通服务
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(R.color.app_main_color));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.a4x_ai_cloud_free_experence);
            }else{
                //已过期
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(R.color.app_main_color));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.share_status_expired);
            }

        }else if(mode == FOURG_SERVICE_LIST){
            viewHolder.iv4G.setVisibility(View.VISIBLE);
            viewHolder.ivCloud.setVisibility(View.GONE);
            viewHolder.deviceStatusTx.setVisibility(View.GONE);
        }

        viewHolder.deviceNameTx.setText(longSeDevice.getName());

        // For NVRs, ivCloud's background becomes an arrow that follows the expanded flag isExpanded. The
        // status text is hidden in every mode, so this has to run after the mode block. Other
        // devices get the settlement background.
        if (mDatas.get(groupPosition).isNvr()){
            if (isExpanded) {
                viewHolder.ivCloud.setBackgroundResource(com.hs.main.R.mipmap.down_to);
            } else {
                viewHolder.ivCloud.setBackgroundResource(com.hs.main.R.mipmap.ic_setting_right_arrow);
            }
            viewHolder.deviceStatusTx.setVisibility(View.GONE);
        }else {
            viewHolder.ivCloud.setBackgroundResource(com.hs.main.R.drawable.settlement);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // Children use a separate layout, service_nvr_item_layout, but the same ViewHolder and the
        // same five view ids as the groups.
        final LongSeDevice longSeDevice = mDatas.get(groupPosition).getDeviceList().get(childPosition);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_nvr_item_layout,viewGroup,false);
            viewHolder = new ViewHolder();
            viewHolder.deviceIv = convertView.findViewById(R.id.device_iv);
            viewHolder.deviceNameTx = convertView.findViewById(R.id.device_name_tx);
            viewHolder.deviceStatusTx = convertView.findViewById(R.id.device_status_tx);
            viewHolder.ivCloud = convertView.findViewById(R.id.iv_cloud);
            viewHolder.iv4G = convertView.findViewById(R.id.iv_4g);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Forced visible on every bind so a recycled child row always shows its image view.
        viewHolder.deviceIv.setVisibility(View.VISIBLE);

        // Only NVR IPC children load an image, taken from getPictur_info().getSmall_icon(). Other
        // children leave the ImageView untouched.
        if (longSeDevice.isNvrIPC()){
            GlideUtil.loadImage(
                    mContext, longSeDevice.getPictur_info().getSmall_icon(),
                    com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, DiskCacheStrategy.ALL, false, viewHolder.deviceIv);
        }


        viewHolder.deviceNameTx.setText(longSeDevice.getDeviceNickName());

        if(mode == CLOUD_SERVICE_LIST){
            viewHolder.iv4G.setVisibility(View.GONE);
            viewHolder.ivCloud.setVisibility(View.VISIBLE);

            viewHolder.deviceStatusTx.setVisibility(View.VISIBLE);
            // In child rows each of the three status branches also sets the same tag background,
            // so only the text and its color differ between statuses.
            if(longSeDevice.getCloudStorageStatus() == 1)//已经开通服务
            {
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(com.hs.main.R.color.color_516696));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.serveice_open);
                viewHolder.deviceStatusTx.setBackgroundResource(com.hs.main.R.drawable.cloud_not_open_bg_tag);
            }else if(longSeDevice.getCloudStorageStatus() == 0){//没有开通服务
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(com.hs.main.R.color.gray_999));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.a4x_ai_cloud_free_experence);
                viewHolder.deviceStatusTx.setBackgroundResource(com.hs.main.R.drawable.cloud_not_open_bg_tag);
            }else{
                //已过期
                viewHolder.deviceStatusTx.setTextColor(HSApplication.getInstance().getApplicationContext().getResources().getColor(R.color.app_main_color));
                viewHolder.deviceStatusTx.setText(com.hs.http.R.string.share_status_expired);
                viewHolder.deviceStatusTx.setBackgroundResource(com.hs.main.R.drawable.cloud_not_open_bg_tag);
            }

        }else if(mode == FOURG_SERVICE_LIST){
            viewHolder.iv4G.setVisibility(View.VISIBLE);
            viewHolder.ivCloud.setVisibility(View.GONE);
            viewHolder.deviceStatusTx.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * One holder type serves both group and child rows. Its fields are filled from views found by
     * the same five ids in both layouts.
     */
    private static  class ViewHolder{
        private ImageView deviceIv;
        private TextView  deviceNameTx;
        private TextView  deviceStatusTx;
        private ImageView ivCloud;
        private ImageView iv4G;
        private boolean   isDown=false;
    }

    /**
     * The new items are copied into the existing mDatas. That is the list object given to the
     * constructor, so the constructor caller's list is cleared and refilled too. The mode is set
     * before notifyDataSetChanged so the redraw already uses it.
     */
    public void changeDatas(int mode,List<LongSeDevice> datas){
        // Guards against a null list given to the constructor. Without it, clear() and add() would
        // throw.
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        // If datas is the same list as mDatas, it is kept as is and only the mode and redraw
        // apply. A null datas throws at addAll.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        this.mode = mode;
        LogUtils.d("加载数据 getGroupView=> notifyDataSetChanged start");
        notifyDataSetChanged();
        LogUtils.d("加载数据 getGroupView=> notifyDataSetChanged end");

    }

    /**
     * Appends the device as a new group and redraws only when hasData finds no matching group, so
     * adding a duplicate does nothing.
     */
    public void addData(LongSeDevice longSeDevice){
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        if(!hasData(longSeDevice))
        {
            mDatas.add(longSeDevice);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that stops at the first group for which isSameDevice returns true. Any exception
     * during the scan, such as a null element in mDatas, is printed and treated as not found, so
     * addData then adds the device.
     */
    private boolean hasData(LongSeDevice longSeDevice){
        try {
            for(int i = 0;i < mDatas.size();i++) {
                LongSeDevice device = mDatas.get(i);
                if(device.isSameDevice(longSeDevice)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
