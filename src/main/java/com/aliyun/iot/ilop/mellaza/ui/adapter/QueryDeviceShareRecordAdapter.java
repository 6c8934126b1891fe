/*
 * Binds a list of share messages to rows that show the device name and a status label, mapping
 * each integer status code to a string resource and a style. The list is held by reference and
 * swapped by changeData, which triggers a full redraw. Clicking a status label reads the row
 * position from the label's tag and passes that entry to the listener registered through
 * setOnItemClick.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.response.ShareMessageBean;
import com.xc.lvision.R;

import java.util.List;

/**
 * Lists device share records with a status label. Only status -1 leaves the label enabled,
 * focusable and red.
 */
public class QueryDeviceShareRecordAdapter  extends RecyclerView.Adapter<QueryDeviceShareRecordAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied. Changes the caller makes to it appear
     * only after a notify call.
     */
    private  List<ShareMessageBean>  mShareMessageBeans;
    private Context mContext;

    /**
     * Keeps the caller's list reference and redraws everything. Null is accepted and shows an
     * empty list.
     */
    public  void changeData(List<ShareMessageBean> share){
        this.mShareMessageBeans=share;
        notifyDataSetChanged();
    }

    /**
     * Receives the bean behind the status label that was clicked.
     */
    public  interface ItemOnClickListener{
        void  onClickItem(ShareMessageBean shareMessageBean);
    }

    private  ItemOnClickListener  mItemOnClickListener;

    /**
     * The list is not checked here. A null list is allowed because getItemCount reports zero for
     * it.
     */
    public QueryDeviceShareRecordAdapter(Context context, List<ShareMessageBean>  shareMessageBeans) {
        this.mContext=context;
        this.mShareMessageBeans=shareMessageBeans;
    }

    /**
     * Replaces any earlier listener. The click handler reads this field when the click happens, so
     * rows bound before this call still reach the new listener.
     */
    public  void  setOnItemClick(ItemOnClickListener itemOnClickListener){
        this.mItemOnClickListener=itemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_query_device_share_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // RecyclerView only binds positions below getItemCount, so the list is non-null and the
        // index is in range here.
        ShareMessageBean bean=mShareMessageBeans.get(position);

        holder.mDeviceShareNameTx.setText(bean.deviceName);
        // Every branch of the switch, including default, assigns this, so the empty string is
        // never shown.
        String status = "";

        // Codes -1 through 6 each pick a label. Codes 0 to 6 disable the label and grey it out.
        switch (bean.status){
            // This branch must re-enable the label and make it focusable again, because a recycled
            // holder may have been disabled by an earlier bind with a code from 0 to 6.
            case  -1 :{
                holder.mDeviceShareStateTx.setEnabled(true);
                holder.mDeviceShareStateTx.setFocusable(true);
                status = mContext.getString(com.hs.http.R.string.share_status_initialization);
                holder.mDeviceShareStateTx.setTextColor(mContext.getResources().getColor(com.hs.main.R.color.color_red));
                break;
            }
            case  0 :{
                status = mContext.getString(com.hs.http.R.string.share_status_agree);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                // The grey is given as #AARRGGBB, which parseColor accepts, so the leading ff
                // means fully opaque.
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 1 : {
                status = mContext.getString(com.hs.http.R.string.share_status_refuse);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 2 : {
                status = mContext.getString(com.hs.http.R.string.order_cancelled);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 3: {
                status = mContext.getString(com.hs.http.R.string.share_status_expired);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 4 : {
                status = mContext.getString(com.hs.http.R.string.share_status_occupied);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 5 : {
                status = mContext.getString(com.hs.http.R.string.share_status_delete);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            case 6 : {
                status = mContext.getString(com.hs.http.R.string.share_status_unbound);
                holder.mDeviceShareStateTx.setEnabled(false);
                holder.mDeviceShareStateTx.setFocusable(false);
                holder.mDeviceShareStateTx.setTextColor(Color.parseColor("#ff838b99"));
                break;
            }
            // Unknown codes reuse the unbound label. Enabled state, focus and colour are left as
            // the holder's previous bind set them.
            default:{
                status = mContext.getString(com.hs.http.R.string.share_status_unbound);
            }
        }

        holder.mDeviceShareStateTx.setText(status);
        // The position is stored in the tag so the click handler can look up the entry. It is the
        // position at bind time.
        holder.mDeviceShareStateTx.setTag(position);
        // A new listener is attached on each bind, which replaces the one a recycled view held.
        holder.mDeviceShareStateTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a boxed Integer, so the cast unboxes it. For example, a row bound
                // at position 3 stores 3, and the click fetches index 3 of the current list.
                int itemPostion=(int)v.getTag();
                // mItemOnClickListener is called without a null check, so setOnItemClick must be
                // called before any label can be clicked.
                mItemOnClickListener.onClickItem(mShareMessageBeans.get(itemPostion));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mShareMessageBeans == null) return 0;
        else return mShareMessageBeans.size();
    }

    /**
     * Looks up the name and status views once per inflated row, so binds don't repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDeviceShareNameTx;
        TextView mDeviceShareStateTx;
        public ViewHolder(View itemView) {
            super(itemView);
            mDeviceShareNameTx = itemView.findViewById(R.id.device_share_name_tx);
            mDeviceShareStateTx = itemView.findViewById(R.id.device_share_state_tx);
        }
    }
}
