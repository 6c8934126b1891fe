/*
 * Renders operation-log entries in which items with operate type -1 are date headers and all
 * others are detail rows. getItemViewType maps -1 to TITLE_TYPE, onCreateViewHolder inflates the
 * header or item layout to match, and onBindViewHolder casts the holder by the same rule. Header
 * text comes from getDateStr. Detail rows are cast to OperateLogBean and show content, a label
 * from getOperateType, and a time formatted by TimeUtil.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.OperateLogBean;
import com.hs.smart.db.OperateLog;
import com.hs.smart.util.TimeUtil;
import com.xc.lvision.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OperateLogAdapter extends RecyclerView.Adapter {
    /**
     * View-type keys compared only with each other; only the fact that they differ matters.
     */
    private static final int IMG_TYPE = 0x13E;
    private static final int TITLE_TYPE = 0x1C7;

    private List<OperateLog> mOperates;
    private Context mContext;

    public OperateLogAdapter(List<OperateLog> operates, Context context) {
        mOperates = operates;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_TYPE) {
            // Both layouts are inflated against the parent with attachToRoot false, so the
            // parent's layout params are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_title, parent, false);
            return new OperateTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_layout, parent, false);
            return new OperateItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        OperateLog log = mOperates.get(position);
        // The holder cast below relies on getItemViewType having returned TITLE_TYPE for this
        // position.
        if (log.getOperateType() == -1) {
            OperateTitleViewHolder viewHolder = (OperateTitleViewHolder) holder;
            viewHolder.titleTextView.setText(getDateStr(log.operateTime()));

        } else {
            OperateItemViewHolder viewHolder = (OperateItemViewHolder) holder;
            // Every non-header entry is assumed to be an OperateLogBean; any other class throws
            // ClassCastException.
            OperateLogBean logBean = (OperateLogBean) log;
            viewHolder.operateContent.setText(logBean.getContent());
            viewHolder.operateType.setText(getOperateType(logBean.getType()));
            viewHolder.operateTime.setText(TimeUtil.getStringToTime(logBean.getTime()));
            // Empty or null content hides the row's content line. Both branches set visibility,
            // because a recycled holder may still carry the state from its previous bind.
            if(TextUtils.isEmpty(logBean.getContent())) {
                viewHolder.operateContent.setVisibility(View.GONE);
            } else {
                viewHolder.operateContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the codes 0 to 3 to string resources; for example, type 2 gives the operate_unbind
     * string. Any other code returns an empty string, so the label shows blank.
     */
    private String getOperateType(int type) {
        switch (type) {
            case 0:
                return mContext.getResources().getString(com.hs.http.R.string.user_account);
            case 1:
                return mContext.getResources().getString(com.hs.http.R.string.operate_bind);
            case 2:
                return mContext.getResources().getString(com.hs.http.R.string.operate_unbind);
            case 3:
                return mContext.getResources().getString(com.hs.http.R.string.operate_logout);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // The count includes header entries.
        return mOperates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a null entry, or any exception from get falls back to IMG_TYPE.
        if (mOperates != null) {
            try {
                OperateLog note = mOperates.get(position);
                if (note != null && note.getOperateType() == -1) {
                    return TITLE_TYPE;
                }
            } catch (Exception e) {
            }
        }
        return IMG_TYPE;
    }

    class OperateTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView;

        OperateTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(com.hs.http.R.id.title);
        }
    }

    class OperateItemViewHolder extends RecyclerView.ViewHolder {

        private TextView operateType;
        private TextView operateTime;
        private TextView operateContent;

        OperateItemViewHolder(@NonNull View itemView) {
            super(itemView);

            operateType = itemView.findViewById(R.id.operate_type);
            operateTime = itemView.findViewById(R.id.operate_time);
            operateContent = itemView.findViewById(R.id.operate_content);
        }
    }

    /**
     * Returns one resource for today, another for the previous calendar day, and otherwise a
     * default-locale date. One hour before today's midnight always lands on the previous day; at
     * 10:00, for example, the check compares against 23:00 of the day before.
     */
    private String getDateStr(long time) {
        if (isSameDayTime(time, System.currentTimeMillis())) {
            return mContext.getResources().getString(com.hs.http.R.string.gallery_texte);
        } else if (isSameDayTime(time, getDayTimeForEarly(System.currentTimeMillis()) - 3600 * 1000L)) {
            return mContext.getResources().getString(com.hs.http.R.string.gallery_textf);
        }
        return DateFormat.getDateInstance().format(new Date(time));
    }

    /**
     * Same day means equal day-of-year and equal year in the default time zone.
     */
    private boolean isSameDayTime(long timeStamp1, long timeStamp2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeStamp1);
        calendar2.setTimeInMillis(timeStamp2);
        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);

    }

    /**
     * Clears the hour, minute and second of the input but keeps its milliseconds.
     */
    private long getDayTimeForEarly(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
}
