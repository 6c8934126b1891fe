/*
 * Lists one row of text per entry, each with a checkbox, and records the checked row positions in
 * the public selectedPosList. The row at currentWeekDay has its checkbox disabled and never adds
 * to that list.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

/**  录像计划复制适配器   */
public class RecordPlanCopyAdapter extends RecyclerView.Adapter<RecordPlanCopyAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    /**
     * Holds positions, not labels, in the order they were checked. A position is removed by value
     * when it is unchecked.
     */
    public List<Integer> selectedPosList = new ArrayList<>();
    private int currentWeekDay;

    public RecordPlanCopyAdapter(Context context, List<String> list, int currentDay) {
        mContext = context;
        mList = list;
        currentWeekDay = currentDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_detection_copy_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.dateTv.setText(mList.get(position));

        // Positions are compared with currentDay as passed in, so it must use the same indexing as
        // the list.
        if (position == currentWeekDay) {
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // Each change to checked adds the position again, so the list relies on
                        // check and uncheck taking turns.
                        selectedPosList.add(position);
                    } else {
                        // The cast to Integer selects remove(Object), which drops the value. With
                        // [3, 5], unchecking row 5 removes 5, while remove(int) would look for
                        // index 5 and throw.
                        selectedPosList.remove((Integer) position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the label and checkbox views of one row so binding does not search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView dateTv;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            dateTv = view.findViewById(com.hs.main.R.id.date_text);
            checkBox = view.findViewById(com.hs.http.R.id.checkbox);
        }
    }
}
