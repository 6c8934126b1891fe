/*
 * Shows DeviceLanguageBean entries in a RecyclerView, one row per bean with its name and a checked
 * or unchecked box taken from the bean's isSelect flag. The adapter never changes selection
 * itself. A row tap hands the tapped bean to the registered OnItemClickListener. For the box to
 * change, something outside this adapter must update isSelect and have the rows rebound.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.response.DeviceLanguageBean;
import com.xc.lvision.R;

import java.util.List;

public class DeviceLanguageAdapter extends RecyclerView.Adapter<DeviceLanguageAdapter.DeviceLanguageHolder> {
    /**
     * Only the reference to the caller's list is kept, so later changes to that list show up when
     * the rows rebind. getItemCount treats null as an empty list.
     */
    private List<DeviceLanguageBean> datas;
    private Context mContext;

    /**
     * Optional. While it is unset, row taps do nothing.
     */
    private DeviceLanguageAdapter.OnItemClickListener listener;

    public DeviceLanguageAdapter(List<DeviceLanguageBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }


    public interface OnItemClickListener {
        void itemSelect(DeviceLanguageBean bean);
    }

    public void setListener(DeviceLanguageAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceLanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the row root's XML layout_* attributes are not applied, and
        // RecyclerView gives the view its own default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_language_select_item, null);
        return new DeviceLanguageHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull DeviceLanguageHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the text, image and click
        // listener from its previous bind.
        DeviceLanguageBean deviceLanguageBean = datas.get(position);
        if (deviceLanguageBean == null) {
            return;
        }
        // Both tags hold the bound position, but nothing in this adapter reads them back.
        holder.languageRel.setTag(position);
        holder.chooseImg.setTag(position);
        holder.name.setText(deviceLanguageBean.name);
        if(deviceLanguageBean.isSelect){
            holder.chooseImg.setImageResource(R.drawable.ic_checkbox_checked);
        }else{
            holder.chooseImg.setImageResource(R.drawable.ic_hs_common_checkbox_uncheck);
        }
        // The listener receives the bean captured at bind time rather than an index, so it always
        // gets the object that was drawn in this row.
        holder.languageRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.itemSelect(deviceLanguageBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    /**
     * Caches the row's three views once, so binding does not repeat the findViewById lookups.
     */
    public class DeviceLanguageHolder extends RecyclerView.ViewHolder {
        RelativeLayout languageRel;
        ImageView chooseImg;
        TextView name;



        public DeviceLanguageHolder(@NonNull View view) {
            super(view);
            languageRel = view.findViewById(R.id.language_layout);
            chooseImg = view.findViewById(R.id.language_choose);
            name = view.findViewById(R.id.language_name);
        }
    }
}
