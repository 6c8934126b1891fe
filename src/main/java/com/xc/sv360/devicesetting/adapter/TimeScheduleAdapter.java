/*
 * Lists recording schedules, one row each, showing "start-end" clock times and the weekday names
 * decoded from each schedule's weekday bit mask. Each row has a swipe menu with a delete icon.
 * Deleting removes the entry from the contents list in place, optionally only after
 * CountSelectInter.deleteConfirm answers true, then rebinds and passes the shortened list to
 * afterDeleteTimeSchedule. Tapping a row reports its position through selectItem. printBinary is a
 * static bit test that TimeWeeksAdapter also uses to decode the same masks.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hs.smart.bean.device.config.StorageSettings;
import com.hs.smart.util.TimeUtil;
import com.xc.sv360.devicesetting.R;

import java.util.List;

public class TimeScheduleAdapter extends RecyclerView.Adapter<TimeScheduleAdapter.MyViewHolder> {



    public Context ctx;
    /**
     * This is the list passed to the constructor, not a copy. Deletions therefore change the
     * caller's list, and afterDeleteTimeSchedule receives that same instance.
     */
    public List<StorageSettings.RecordingSchedule> contents;
    /**
     * Labels are indexed so that index i is the day for bit i of a schedule mask: 0 is Sunday and
     * 6 is Saturday.
     */
    public String[] weekDay;
    public CountSelectInter countSelectInter;
    private boolean deleteConfirm = false;

    public TimeScheduleAdapter(List<StorageSettings.RecordingSchedule> schedules, Context context, boolean deleteConfirm,CountSelectInter countSelectInter) {
        contents = schedules;
        this.ctx = context;
        this.deleteConfirm = deleteConfirm;
        this.countSelectInter = countSelectInter;
        weekDay = new String[]{ctx.getString(R.string.hs_sunday), ctx.getString(R.string.hs_monday),
                ctx.getString(R.string.hs_tuesday), ctx.getString(R.string.hs_wednesday),
                ctx.getString(R.string.hs_thursday),ctx.getString(R.string.hs_friday),ctx.getString(R.string.hs_saturday)};
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeschedule_adapter_laout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Start and end are converted with TimeUtil.secondsToHourMin and joined with "-".
        String time = TimeUtil.secondsToHourMin(contents.get(position).getStartTime()) + "-"
                + TimeUtil.secondsToHourMin(contents.get(position).getEndTime());
        holder.timesTV.setText(time);
        holder.timeWeekendTv.setText(weekStr(holder.timesTV.getContext(), contents.get(position).getWeekDays()));

        holder.ivDelete.setOnClickListener(v -> {
            if(deleteConfirm){
                // Removal waits for the listener's answer. On true the row is removed; on false
                // the swipe menu is reset to its closed state.
                countSelectInter.deleteConfirm(confirm -> {
                    if(confirm){
                        // notifyDataSetChanged rebinds every row, so the positions captured by the
                        // remaining rows' listeners are refreshed after the list shifts.
                        contents.remove(position);
                        notifyDataSetChanged();
                        countSelectInter.afterDeleteTimeSchedule(contents);
                    }else{
                        holder.easySwipeMenuLayout.resetStatus();
                    }
                });
            }else{
                contents.remove(position);
                notifyDataSetChanged();
                countSelectInter.afterDeleteTimeSchedule(contents);
            }
        });

        holder.layout.setOnClickListener(v -> countSelectInter.selectItem(position));


    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public EasySwipeMenuLayout easySwipeMenuLayout;
        public TextView timesTV;
        public TextView timeWeekendTv;
        public ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.clContent);
            timeWeekendTv = view.findViewById(R.id.timeWeekendTv);
            timesTV = view.findViewById(R.id.timesTV);
            ivDelete = view.findViewById(R.id.ivDelete);
            easySwipeMenuLayout = view.findViewById(R.id.menuLayout);
        }
    }

    /**
     * 周期时间（周一-周五）
     *
     * @param ctx 上下文
     * @param dex 二进制的周期时长
     * @return String
     */
    private String weekStr(Context ctx, int dex) {
        // 127 is binary 1111111, with bits 0 to 6 all set, so a full week shows the single "every
        // day" string.
        if (dex == 127) return ctx.getString(R.string.hs_common_every_day);
        StringBuilder weekTime = new StringBuilder();
        // Only bits 0 to 6 are read, and higher bits are ignored. Example: dex 5 (bits 0 and 2)
        // gives Sunday、Tuesday, with "、" placed between names but not before the first.
        for (int i = 0; i < 7; i++) {
            if (printBinary(dex, i)) {
                if (!weekTime.toString().isEmpty()) {
                    weekTime.append("、");
                }
                weekTime.append(weekDay[i]);
            }
        }

        return weekTime.toString();
    }

    /**
     * 判断星期几
     *
     * @param dex      当天整个星期
     * @param position 其中一天
     * @return boolean
     */
    public static boolean printBinary(int dex, int position) {
        // Returns whether bit position of dex is set. For example, dex 5 with position 2 gives
        // true. Positions outside 0..20 return false.
        int flag = 1;
        // The loop walks down from bit 20 and stops at position. For positions 0 to 20 the result
        // equals ((dex >> position) & 1) != 0.
        for (int i = 20; i >= 0; i--) {
            boolean isSet = (((flag << i) & dex) != 0);
            if (i == position) return isSet;
        }
        return false;
    }

    /**
     * 点击回调（点击 选择时间段）/ 右边按钮点击是否让删除（点击没删除）
     */
    public interface CountSelectInter {
        /**
         * position is the adapter row index at bind time.
         */
        void selectItem(int position);
        /**
         * The implementer must call listener.onConfirm exactly once to either delete the row or
         * close its swipe menu.
         */
        void deleteConfirm(DeleteConfirmListener listener);
        void afterDeleteTimeSchedule(List<StorageSettings.RecordingSchedule> schedules); //删除录制时间时
    }

    public interface DeleteConfirmListener{
        void onConfirm(boolean isDelete);
    }
}
