/*
 * Lists an NVR's channel cameras with one checkbox each and tracks which channel numbers are
 * selected. The constructor pre-selects every channel. Binding checks each box from the set and
 * updates the set when the box is toggled. The activity reads the same set through
 * getSelectedIotIdList when sharing.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.LongSeDevice;
import com.xc.lvision.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelSelectionAdapter extends RecyclerView.Adapter<ChannelSelectionAdapter.MyViewHolder> {

    private LongSeDevice deviceBean;

    /**
     * Keyed by channel number, not by row, so cameras with the same channel number share one
     * entry, and toggling one of them changes both.
     */
    private Set<Integer> selectedIotIdList = new HashSet<>();

    /**
     * Returns the live set, not a copy, so later toggles show up in it.
     */
    public Set<Integer> getSelectedIotIdList() {
        return selectedIotIdList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView cameraName;
        //是否选中
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            cameraName = itemView.findViewById(R.id.device_name_tv);
            checkBox = itemView.findViewById(com.hs.http.R.id.checkbox);
        }

    }

    public ChannelSelectionAdapter(Context context, LongSeDevice deviceBean) {
        this.deviceBean = deviceBean;
        List<LongSeDevice> deviceList = deviceBean.getDeviceList();
        // For example, channels 1, 2 and 3 give {1, 2, 3}, so every box starts checked.
        for (LongSeDevice device : deviceList) {
            int channelNo = device.getChannelNo();
            selectedIotIdList.add(channelNo);
        }
    }

    @NonNull
    @Override
    public ChannelSelectionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_selection, parent, false);
        MyViewHolder vh = new MyViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelSelectionAdapter.MyViewHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        LongSeDevice longSeDevice = deviceBean.getDeviceList().get(adapterPosition);
        holder.cameraName.setText(deviceBean.getDeviceList().get(position).getDeviceNickName());

        // Detaches the recycled holder's old listener first, so the setChecked below cannot fire
        // it and change the selection for another row.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedIotIdList.contains(longSeDevice.getChannelNo()));
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (holder.checkBox.isChecked()) {
                selectedIotIdList.add(longSeDevice.getChannelNo());
            } else {
                // Unchecking a channel number that is not in the set leaves the set unchanged.
                selectedIotIdList.remove(longSeDevice.getChannelNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the parent device's list, the same list the constructor
        // pre-selected from.
        return deviceBean.getDeviceList().size();
    }

}
