/*
 * Shows seven weekday cells, Monday first, each as wide as an equal share of totalWidth. Tapping a
 * cell toggles it in selectPos and restyles it immediately, without a rebind. setWeekDays loads a
 * weekday bit mask (bit 0 Sunday, as in TimeScheduleAdapter) by turning each set bit into its
 * display position through the weekDay table. getSelectPos hands out the live selection list.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xc.sv360.devicesetting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期时间适配器
 */
public class TimeWeeksAdapter extends RecyclerView.Adapter<TimeWeeksAdapter.MyViewHolder> {

    public Context ctx;
    /**
     * Holds the seven day labels in display order, Monday to Sunday.
     */
    public String[] hours;
    /**
     * Maps mask bit to display position: bit 0 (Sunday) goes to 6, bit 1 (Monday) to 0, and bit 6
     * (Saturday) to 5.
     */
    public int[] weekDay;
    public int totalWidth = 0;
    /**
     * Selected display positions are stored as decimal strings such as "0" for Monday, and every
     * lookup compares strings.
     */
    private List<String> selectPos = new ArrayList<>();

    public TimeWeeksAdapter(int width, Context context) {
        this.ctx = context;
        hours = new String[]{ctx.getString(R.string.hs_common_monday), ctx.getString(R.string.hs_common_tuesday),
                ctx.getString(R.string.hs_common_wednesday), ctx.getString(R.string.hs_common_thursday),
                ctx.getString(R.string.hs_common_friday),ctx.getString(R.string.hs_common_saturday),
                ctx.getString(R.string.hs_common_sunday)};
        this.totalWidth = width;
        weekDay= new int[]{6,0,1,2,3,4,5};
    }

    public void setRecyclerWidth(int width){
        this.totalWidth = width;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_weeks_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Integer division drops the remainder: a width of 700 gives cells 100 wide, while 705
        // also gives 100. A width of 0 gives zero-width cells until setRecyclerWidth is called.
        int width = totalWidth / hours.length;
        holder.itemLin.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.timesTV.setText(hours[position]);
        if(selectPos.contains("" + position)){
            holder.timesTV.setBackgroundResource(R.drawable.btn_bg_rect_round_blue_12dp);
            holder.timesTV.setTextColor(ctx.getResources().getColor(R.color.white));
        }else{
            holder.timesTV.setBackgroundResource(R.drawable.bg_white_radius_12);
            holder.timesTV.setTextColor(ctx.getResources().getColor(R.color.hs_common_text_hint));
        }
        holder.countsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectPos.contains("" + position)){
                    // Passing a String selects List.remove(Object), so this removes the entry by
                    // value rather than by index.
                    selectPos.remove("" + position);
                    holder.timesTV.setBackgroundResource(R.drawable.bg_white_radius_12);
                    holder.timesTV.setTextColor(ctx.getResources().getColor(R.color.hs_common_text_hint));
                }else{
                    selectPos.add("" + position);
                    holder.timesTV.setBackgroundResource(R.drawable.btn_bg_rect_round_blue_12dp);
                    holder.timesTV.setTextColor(ctx.getResources().getColor(R.color.white));
                }
            }
        });
    }


    /**
     * Adds to the current selection and does not clear earlier entries. Example: binary 3 (bits 0
     * and 1) adds "6" and "0", selecting Sunday and Monday.
     */
    public void setWeekDays(int binary){
        for(int i = 0;i < 7;i++){
            if(TimeScheduleAdapter.printBinary(binary, i)){
                selectPos.add("" + weekDay[i]);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, holding display positions as strings in
     * the order they were selected.
     */
    public List<String> getSelectPos(){
        return selectPos;
    }

    @Override
    public int getItemCount() {
        // Always 7, the number of day labels.
        return hours.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView timesTV;
        public LinearLayout itemLin;
        public RelativeLayout countsRl;

        public MyViewHolder(View view) {
            super(view);
            countsRl = view.findViewById(R.id.countsRl);
            timesTV = view.findViewById(R.id.houresTV);
            itemLin = view.findViewById(R.id.itemLin);
        }
    }

}
