/*
 * Binds order records to rows that show device type, pay date, order content and price with a
 * currency symbol. The isCloud flag, fixed at construction, picks which pair of fields forms the
 * content text. changeData swaps in a new list and context and redraws every row.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.utils.CurrencyUtilKt;
import com.hs.smart.bean.response.OrderListBean;
import com.xc.lvision.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {
    private List<OrderListBean> mOrders;
    private Context mContext;
    /**
     * Rebuilt on each getStringToDate call rather than reused.
     */
    private SimpleDateFormat sdf;
    private boolean isCloud;

    public OrderListAdapter(List<OrderListBean> mOrders, Context mContext, boolean isCloud){
        this.mOrders = mOrders;
        this.mContext = mContext;
        this.isCloud = isCloud;
    }


    /**
     * Takes the list by reference and rebinds all rows.
     */
    public void changeData(List<OrderListBean> mOrders, Context mContext){
        this.mOrders = mOrders;
        this.mContext = mContext;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_order, parent,false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderListBean order = mOrders.get(position);

        holder.deviceType.setText(order.getDeviceType());

        // Pay time is multiplied by 1000 before formatting, so it is treated as seconds; a pay
        // time of 0 becomes the string "0" and is shown as "0" rather than as a date.
        holder.payTime.setText(mContext.getResources().getString(com.hs.http.R.string.order_time) + ":"  + getStringToDate(String.valueOf(Long.valueOf(order.getPayTime()) * 1000)));
        String content;
        // Cloud orders join pay content and pay type; other orders join service cycle and lift
        // cycle.
        if(isCloud) {
            content = order.getPayContent() + " " +order.getPayType();
        }else{
            content = order.getServiceCycle() +" "+order.getLiftCycle();
        }
        holder.payContent.setText(mContext.getResources().getString(com.hs.http.R.string.order_content) + ":" +content);
        int currentcy;
        // If reading the currency throws, 1 is used instead, which getMoneySymbol treats as USD.
        try{
            currentcy = order.getCurrency();
        }catch (Exception e){
            currentcy = 1;
        }
        holder.payPrice.setText(getMoneySymbol(currentcy) + order.getPayPrice());
    }

    /**
     * Code 2 selects CNY and every other value selects USD; the symbol itself comes from
     * CurrencyUtilKt for that code.
     */
    private String getMoneySymbol(int currency){
        String type;
        if(currency == 2){
            type = "CNY";
        }else{
            type = "USD";
        }
        return CurrencyUtilKt.getCurrentLangEvnCurrencySymbol(type);
    }
    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    /**
     * 将毫秒数转换成yyyy-MM-dd格式
     * @param timestamp
     * @return
     */
    public String getStringToDate(String timestamp) {
        // An input of exactly "0" is returned as is; any other value must parse as a long, and the
        // date is formatted in the default time zone.
        if("0".equals(timestamp)){
            return "0";
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long when = Long.valueOf(timestamp);
        Date date = new Date(when);
        return sdf.format(date);
    }

    class OrderHolder extends RecyclerView.ViewHolder{

        private TextView deviceType;
        private TextView payTime;
        private TextView payContent;
        private TextView payPrice;
        public OrderHolder(@NonNull View itemView) {
            super (itemView);

            deviceType = itemView.findViewById(R.id.order_device_type);
            payTime = itemView.findViewById(R.id.order_pay_time);
            payContent = itemView.findViewById(R.id.order_pay_content);
            payPrice = itemView.findViewById(R.id.order_price);
        }
    }
}
