/*
 * Lists service packages built from OrderListBean records. packageListType, fixed at construction,
 * picks the styling: type 1 shows a red square and a button reading using or in-the-line depending
 * on getIsUsing, and any other type greys out the whole row with a used button. Each row also
 * shows the service and lift cycles joined by a slash, and a purchase date derived from addTime.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.response.OrderListBean;
import com.xc.lvision.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter <PackageListAdapter.OrderHolder>{
    private List<OrderListBean> mOrders;
    private Context mContext;
    /**
     * Rebuilt on each getStringToDate call.
     */
    private SimpleDateFormat sdf;
    private int packageListType;

    public PackageListAdapter(List<OrderListBean> mOrders, Context mContext, int packageListType){
        this.mOrders = mOrders;
        this.mContext = mContext;
        this.packageListType = packageListType;
    }


    /**
     * Replaces the list reference and context, then rebinds every row.
     */
    public void changeData(List<OrderListBean> mOrders, Context mContext) {
        this.mOrders = mOrders;
        this.mContext = mContext;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_package, parent,false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, final int position) {
        // Stores the bound position on the row view as its tag.
        holder.itemView.setTag(position);
        // Joins the two cycle values with a slash; for example, values A and B show as A/B.
        holder.packageName.setText(mOrders.get(position).getServiceCycle() +"/"+ mOrders.get(position).getLiftCycle());

        if(packageListType == 1) {
            holder.squareBg.setImageResource(com.hs.main.R.drawable.square_red);
            // An isUsing value of 1 gets grey text on a grey background; any other value gets red
            // text on a red background.
            if(mOrders.get(position).getIsUsing()==1){
                holder.packageButton.setText(com.hs.http.R.string.using);
                holder.packageButton.setTextColor(Color.parseColor("#ADADAD"));
                holder.packageButton.setBackgroundResource(com.hs.main.R.drawable.gray_white_corners_bg);
            }else {
                holder.packageButton.setText(com.hs.http.R.string.in_the_line);
                holder.packageButton.setTextColor(Color.parseColor("#FF2900"));
                holder.packageButton.setBackgroundResource(com.hs.main.R.drawable.red_white_corners_bg);
            }
            // Text colors are set in both branches so a recycled row does not keep colors from the
            // other style.
            holder.packageName.setTextColor(Color.parseColor("#4A4A4A"));
            holder.packageTime.setTextColor(Color.parseColor("#4A4A4A"));

            // addTime is multiplied by 1000, so it is treated as seconds; an addTime of 0 shows
            // "0" after a full-width colon.
            holder.packageTime.setText(mContext.getResources().getString(com.hs.http.R.string.package_purchase_time) + "："+getStringToDate(String.valueOf(Long.valueOf(mOrders.get(position).getAddTime()) * 1000)));

        }else{
            holder.packageButton.setText(com.hs.http.R.string.used);
            holder.squareBg.setImageResource(com.hs.main.R.drawable.squire_grey);
            holder.packageButton.setTextColor(Color.parseColor("#ADADAD"));
            holder.packageName.setTextColor(Color.parseColor("#ADADAD"));
            holder.packageTime.setTextColor(Color.parseColor("#ADADAD"));
            holder.packageTime.setText(mContext.getResources().getString(com.hs.http.R.string.package_purchase_time) + "："+getStringToDate(String.valueOf(Long.valueOf(mOrders.get(position).getAddTime()) * 1000)));
        }
        // Applied after setBackgroundResource, which can replace the view's padding with the
        // background drawable's own; the values are in pixels.
        holder.packageButton.setPadding(40,4,40,4);

    }

    /**
     * Callback that receives the order for a clicked row.
     */
    public interface OnItemClickListener{
        void itemClick(OrderListBean order);
    }
    private OnItemClickListener listener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }



    /**
     * 将毫秒数转换成yyyy-MM-dd格式
     * @param timestamp
     * @return
     */
    public String getStringToDate(String timestamp) {
        // An input of exactly "0" is returned unchanged; any other value must parse as a long of
        // milliseconds, and the date is formatted in the default time zone.
        if("0".equals(timestamp)){
            return "0";
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long when = Long.valueOf(timestamp);
        Date date = new Date(when);
        return sdf.format(date);
    }



    class OrderHolder extends RecyclerView.ViewHolder{

        private ImageView squareBg;
        private TextView packageName;
        private TextView packageTime;
        private TextView packageButton;
        public OrderHolder(@NonNull View itemView) {
            super (itemView);

            squareBg = itemView.findViewById(R.id.square_bg);
            packageName = itemView.findViewById(R.id.package_name);
            packageTime = itemView.findViewById(R.id.package_time);
            packageButton = itemView.findViewById(R.id.package_button);
        }
    }
}
