/*
 * Lists the users a device is shared with: each row shows the user's alias, the bind time
 * formatted by TimeUtils, and a delete control. changeData swaps in a whole new list and redraws
 * every row. A delete tap reads the row position stored in the view's tag and takes the bean at
 * that index from the current list. It then passes that bean to ItemOnClickListener, which decides
 * what deleting means.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.response.share.ShareDeviceUserBean;
import com.hs.smart.util.TimeUtils;
import com.xc.lvision.R;

import java.util.List;

public class DeviceUserAdapter extends RecyclerView.Adapter<DeviceUserAdapter.ViewHolder> {

    private Context mContext;
    private List<ShareDeviceUserBean> mShareDeviceUserBeans;

    /**
     * Replaces the list reference rather than its contents, then rebinds every row. Passing null
     * shows an empty list, because getItemCount returns 0 for null.
     */
    public void changeData(List<ShareDeviceUserBean> shareDeviceUserBeans){
        this.mShareDeviceUserBeans = shareDeviceUserBeans;
        this.notifyDataSetChanged();
    }

    public DeviceUserAdapter(Context context, List<ShareDeviceUserBean> shareDeviceUserBeans) {
        mContext = context;
        mShareDeviceUserBeans = shareDeviceUserBeans;
    }

    /**
     * Must be set before any delete tap, because the click handler calls it without checking for
     * null.
     */
    private ItemOnClickListener mItemOnClickListener;

    public void setOnItemClick(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row's XML layout
        // params, and lets RecyclerView attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_user_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareDeviceUserBean bean = mShareDeviceUserBeans.get(position);
        holder.mDeviceUserNameTx.setText(bean.identityAlias);
        holder.mDeviceUserBindTimeTx.setText(TimeUtils.getDateToString(bean.bindTime,null));

        // The tag carries the position into the lambda, so the index is read from the tapped view
        // at click time. The bean is then fetched from whichever list is current at that moment.
        holder.mDelUserText.setTag(position);
        holder.mDelUserText.setOnClickListener(v -> {
            int clickedPosition = (int) v.getTag();
            mItemOnClickListener.onDelClickItem(mShareDeviceUserBeans.get(clickedPosition));
        });
    }

    @Override
    public int getItemCount() {
        return mShareDeviceUserBeans == null ? 0 : mShareDeviceUserBeans.size();
    }

    /**
     * Holds the delete, name and bind-time views for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDelUserText;
        TextView mDeviceUserNameTx;
        TextView mDeviceUserBindTimeTx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mDelUserText = itemView.findViewById(R.id.del_user_text);
            mDeviceUserNameTx = itemView.findViewById(R.id.device_user_name_tx);
            mDeviceUserBindTimeTx = itemView.findViewById(R.id.device_user_bind_time_tx);
        }
    }

    public interface ItemOnClickListener {
        void onDelClickItem(ShareDeviceUserBean bean);
    }
}
