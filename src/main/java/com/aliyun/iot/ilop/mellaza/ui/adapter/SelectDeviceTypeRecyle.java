/*
 * Lists device types in a RecyclerView, each row with an image, the model name and an optional
 * description block. A tap passes that row's DeviceTypesBean to the listener set through
 * setOnItemClickListener. The listener field is read only when the click happens, so it can be set
 * before or after rows are bound, and with none set taps do nothing.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.response.DeviceTypesBean;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GlideUtil;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceTypeRecyle extends RecyclerView.Adapter<SelectDeviceTypeRecyle.ViewHolder> {

    private Context mContext;
    /**
     * The empty starting list is always replaced by the constructor argument. The constructor
     * calls size() on that argument to log it, so a null list throws there.
     */
    private List<DeviceTypesBean> deviceTypes = new ArrayList<>();
    private OnItemClickListener mListener;

    public  interface  OnItemClickListener{
        void  itemListener( DeviceTypesBean deviceTypesBean);
    }


    public SelectDeviceTypeRecyle(Context context, List<DeviceTypesBean> deviceTypesBeanList) {
        this.mContext = context;
        this.deviceTypes = deviceTypesBeanList;
        LogUtils.d("deviceTypes size is " + deviceTypesBeanList.size());
    }

    /**
     * Can be called at any time; rows that are already bound pick up the new listener on their
     * next tap because they read the field rather than a copy.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_device_type_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured as final so the click handler below hands out this row's bean, not
        // one looked up again by position.
        final DeviceTypesBean deviceTypesBean = deviceTypes.get(position);

        // The same no_picture drawable is passed for both fallback arguments, and the image comes
        // from the bean's public small field.
        GlideUtil.loadImage(mContext,deviceTypesBean.small,com.hs.main.R.drawable.no_picture,com.hs.main.R.drawable.no_picture,holder.deviceIcon);
        holder.typeName.setText(deviceTypesBean.getDevice_model());

        // Both branches set visibility explicitly because holders are recycled. A row with a
        // description shown after one without must undo the GONE left on contentLl.
        if (TextUtils.isEmpty(deviceTypesBean.getModel_description())){
            holder.contentLl.setVisibility(View.GONE);
        }else {
            holder.contentLl.setVisibility(View.VISIBLE);
        }

        // The description text is set even when its block is hidden, so a recycled holder never
        // keeps an earlier row's text.
        holder.typeString.setText(deviceTypesBean.getModel_description());
        holder.itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.itemListener(deviceTypesBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return deviceTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView deviceIcon;
        private TextView typeName;
        private TextView typeString;
        private LinearLayout itemParent;
        private LinearLayout contentLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.deviceIcon);
            typeName = itemView.findViewById(R.id.typeName);
            typeString = itemView.findViewById(R.id.typeString);
            itemParent = itemView.findViewById(R.id.itemParent);
            contentLl = itemView.findViewById(R.id.contentLl);
        }


    }
}
