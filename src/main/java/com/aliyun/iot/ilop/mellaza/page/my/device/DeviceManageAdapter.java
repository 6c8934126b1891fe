/*
 * Backs a two-level expandable list of devices. Each top-level entry is a device from the supplied
 * list, and its children are the entries of that device's getDeviceList(). Group and child rows
 * are inflated once and then reused through a holder kept in the view tag, and each use fills in
 * the device name and an image loaded with GlideUtil. Only NVR groups have their expand/collapse
 * arrow set, and it is chosen from isExpanded.
 */
package com.aliyun.iot.ilop.mellaza.page.my.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.util.GlideUtil;
import com.xc.lvision.R;

import java.util.List;

public class DeviceManageAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so every count and lookup below reads it
     * as it is at that moment.
     */
    private List<LongSeDevice> mDeviceBeans;

    public DeviceManageAdapter(List<LongSeDevice> mDeviceBeans, Context mContext) {
        this.mDeviceBeans = mDeviceBeans;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return mDeviceBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The device list of every group must be non-null because its size is read directly. An
        // empty list gives a group with no child rows.
        return mDeviceBeans.get(groupPosition).getDeviceList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDeviceBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDeviceBeans.get(groupPosition).getDeviceList().get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LongSeDevice longSeDevice = mDeviceBeans.get(groupPosition);
        // convertView is null only when the row is first created. On reuse, the holder stored in
        // its tag saves the findViewById lookups.
        ViewHolderGroup viewHolderGroup = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_manager_group, parent, false);
            viewHolderGroup = new ViewHolderGroup();
            viewHolderGroup.groupIv = convertView.findViewById(R.id.device_iv);
            viewHolderGroup.groupNameTv = convertView.findViewById(R.id.device_name_tx);
            viewHolderGroup.sortIv = convertView.findViewById(R.id.sort_iv);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        // white_bg is passed as both the placeholder and the error image, so a missing or failed
        // URL leaves a white tile.
        GlideUtil.loadImage(mContext, longSeDevice.getDeviceImageUrl(), com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, DiskCacheStrategy.ALL, false, viewHolderGroup.groupIv);
        viewHolderGroup.groupNameTv.setText(longSeDevice.getDeviceNickName());
        // Only NVR devices set the arrow: down_to while expanded, and the right arrow while
        // collapsed.
        if (mDeviceBeans.get(groupPosition).isNvr()) {
            if (isExpanded) {
                viewHolderGroup.sortIv.setBackgroundResource(com.hs.main.R.mipmap.down_to);
            } else {
                viewHolderGroup.sortIv.setBackgroundResource(com.hs.main.R.mipmap.ic_setting_right_arrow);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LongSeDevice deviceBean = mDeviceBeans.get(groupPosition).getDeviceList().get(childPosition);
        ViewHolderItem viewHolderItem = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_manage_item, parent, false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.itemNameTv = convertView.findViewById(R.id.device_name_tx);
            viewHolderItem.channelImg = convertView.findViewById(R.id.device_iv);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        viewHolderItem.itemNameTv.setText(deviceBean.getDeviceNickName());
        // Child rows take their image from the small icon in getPictur_info(), where the group row
        // uses getDeviceImageUrl(). getPictur_info() must be non-null here.
        GlideUtil.loadImage(mContext, deviceBean.getPictur_info().getSmall_icon(), com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, DiskCacheStrategy.ALL, false, viewHolderItem.channelImg);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views in its tag so that reused rows skip the view lookups.
     */
    private static class ViewHolderGroup {
        private TextView groupNameTv;
        private ImageView groupIv;
        private ImageView sortIv;
        private boolean isDown = false;
    }

    /**
     * The holder for child rows, reused in the same way as the group holder.
     */
    private static class ViewHolderItem {
        private AppCompatImageView channelImg;
        private TextView itemNameTv;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
}
