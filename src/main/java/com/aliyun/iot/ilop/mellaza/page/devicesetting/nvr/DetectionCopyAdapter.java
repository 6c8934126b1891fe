/*
 * Shows weekday labels with checkboxes, keeping the source day checked and locked. It collects the
 * other checked positions in selectedPosList, which DetectionCopyActivity reads when saving.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class DetectionCopyAdapter extends RecyclerView.Adapter<DetectionCopyAdapter.ViewHolder> {
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Package-private so DetectionCopyActivity can read it; it holds row positions and never the
     * source row.
     */
    List<Integer> selectedPosList = new ArrayList<>();
    private int currentWeekDay;

    public DetectionCopyAdapter(Context context, List<String> mList, int currentWeekDay) {
        mContext = context;
        this.mList = mList;
        this.currentWeekDay = currentWeekDay;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_detection_copy_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.dateTv.setText(mList.get(position));
        // The source row is checked but never added to selectedPosList, so a day is never copied
        // onto itself.
        if (position == currentWeekDay) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPosList.add(position);
                    } else {
                        // Integer.valueOf makes this remove by value. remove(int) would remove by
                        // index instead, so position 3 would drop the fourth entry.
                        selectedPosList.remove(Integer.valueOf(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTv;
        private CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            dateTv = itemView.findViewById(com.hs.main.R.id.date_text);
            checkBox = itemView.findViewById(com.hs.http.R.id.checkbox);
        }
    }
}
