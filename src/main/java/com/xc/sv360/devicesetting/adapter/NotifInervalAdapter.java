/*
 * Shows a list of strings with a check box per row, working in one of two modes chosen by type. In
 * INTERVAL_TIMES mode each item is a number of minutes: the row whose text equals currentValue is
 * checked, and a click reports that parsed number. In SOUNDS_SYSTEM mode currentValue is a row
 * position, the row is checked only while needShowSelect is true, and a click reports the
 * position. setSelectPos and updateSelect change this shared state and rebind every row.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xc.sv360.devicesetting.R;

import java.util.Arrays;
import java.util.List;

/**
 * 铃声选择 和 通知 间隔
 */
public class NotifInervalAdapter extends RecyclerView.Adapter<NotifInervalAdapter.MyViewHolder> {


    public static final int SOUNDS_CUSTOM = 1;//自定义
    public static final int SOUNDS_SYSTEM = 0;//系统

    public static final int INTERVAL_TIMES = 2;//通知

    private Context mContext;
    private List<String> items;

    //当前选择值
    private int currentValue;
    /**
     * Chooses the bind and click behaviour. Only INTERVAL_TIMES and SOUNDS_SYSTEM set the row text
     * and check state in onBindViewHolder.
     */
    private int type;
    private SelectAction selectAction;
    /**
     * Affects only sound mode. It starts false, and the first constructor leaves it that way.
     */
    private boolean needShowSelect = false;

    public NotifInervalAdapter(int type,List<String> datas, int currentValue,Context context,SelectAction selectAction) {
        items = datas;
        this.currentValue = currentValue;
        this.mContext = context;
        this.selectAction = selectAction;
        this.type = type;
    }

    public NotifInervalAdapter(String[] ls, int currentValue,int type,boolean needShowSelect,SelectAction selectAction){
        // Arrays.asList wraps the array in a fixed-size list, and the adapter only reads items
        // through it.
        items = Arrays.asList(ls);
        this.currentValue = currentValue;
        this.type = type;
        this.selectAction = selectAction;
        this.needShowSelect = needShowSelect;
    }

    /**
     * The argument is stored as currentValue. In interval mode it is matched against the item
     * text, and in sound mode it is used as a row index.
     */
    public void setSelectPos(int curPos){
        currentValue=curPos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notif_interval_adapter, parent, false);
        return new MyViewHolder(view);
    }

    public void updateSelect(boolean needShow){
        this.needShowSelect = needShow;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //通知间隔
        if(type == INTERVAL_TIMES){
            holder.intervalTV.setText(items.get(position) + mContext.getString(R.string.hs_setting_minute));
            // Example: items ["1","5","10"] with currentValue 5 checks row 1. With currentValue 7
            // nothing matches, getCurrentPos falls back to 0, and row 0 is checked.
            if(getCurrentPos("" + currentValue) == position){
                holder.intervalCB.setChecked(true);
            }else{
                holder.intervalCB.setChecked(false);
            }
            //铃声
        }else if(type == SOUNDS_SYSTEM){
            holder.intervalTV.setText(items.get(position));
            if(currentValue == position && needShowSelect){
                holder.intervalCB.setChecked(true);
            }else{
                holder.intervalCB.setChecked(false);
            }
        }
        holder.itemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == INTERVAL_TIMES){
                    // Integer.parseInt throws NumberFormatException if an interval item is not a
                    // plain integer. The position used here is the one captured at bind time, and
                    // it is refreshed whenever notifyDataSetChanged rebinds the row.
                    selectAction.selectItem(Integer.parseInt(items.get(position)));
                }else{
                    selectAction.selectItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //当前选择值所在的position
    private int getCurrentPos(String proLevel) {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            String level = items.get(i);
            if (level.equals(proLevel)) {
                return i;
            }
        }
        return position;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox intervalCB;
        public TextView intervalTV;
        public LinearLayout itemLin;

        public MyViewHolder(View view) {
            super(view);
            intervalCB = view.findViewById(R.id.intervalCB);
            intervalTV = view.findViewById(R.id.intervalTV);
            itemLin = view.findViewById(R.id.itemLin);
        }
    }

    /**
     * Receives either a minute value (interval mode) or a row position (other modes).
     */
    public interface  SelectAction {
        public void selectItem(int position);
    }
}
