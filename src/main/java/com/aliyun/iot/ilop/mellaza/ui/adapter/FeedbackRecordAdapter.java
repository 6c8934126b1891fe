/*
 * Shows a list of Media records mixing date header rows and feedback record rows. A media type of
 * -1 marks a header: getItemViewType maps it to TITLE_TYPE, onCreateViewHolder inflates the title
 * layout for it, and binding fills in a day label. Every other row is cast to
 * DeviceMediaDBTable.DeviceMedia and shows its file name and a category label derived from its
 * type. The -1 test in getItemViewType and in onBindViewHolder must stay in step, because the
 * casts during binding depend on the holder class chosen at creation.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.xc.lvision.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FeedbackRecordAdapter extends RecyclerView.Adapter {

    /**
     * These view type ids are only compared with each other, so all that matters is that they
     * differ.
     */
    private static final int TITLE_TYPE = 0x1c7;
    private static final int IMG_TYPE = 0x13e;

    private List<Media> mMedias;
    private Context mContext;

    public FeedbackRecordAdapter(List<Media> medias, Context context) {
        this.mMedias = medias;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TITLE_TYPE gets the record layout.
        RecyclerView.ViewHolder holder;
        if (viewType == TITLE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_title,parent,false);
            holder = new AlbumTitleViewHolder(view);
        }
        else  {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_layout, parent, false);
            holder = new AlbumItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same -1 test as in getItemViewType decides which cast below applies to this holder.
        Media data = mMedias.get(position);
        int type = data.getMediaType();

        if (type == -1) {
            ((AlbumTitleViewHolder) holder).titleTextView.setText(getDateStr(data.timeForSort()));
        } else {
            AlbumItemViewHolder viewHolder = (AlbumItemViewHolder) holder;
            // Every non-header row is assumed to be DeviceMedia, so any other Media subtype here
            // throws ClassCastException.
            DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) data;
            viewHolder.recordContent.setText(deviceMedia.getFileName());
            viewHolder.recordType.setText(getRecordType(deviceMedia.getType()));


        }

    }

    /**
     * Maps record type codes 1, 2 and 3 to three feedback category strings. Any other code gives
     * an empty string, which leaves the type view blank.
     */
    private String getRecordType(int type){
        String recordStr = "";
        switch (type){
            case 1:
                recordStr = mContext.getResources().getString(com.hs.http.R.string.feedback_exception_1);
                break;
            case 2:
                recordStr = mContext.getResources().getString(com.hs.http.R.string.feedback_suggest_1);
                break;
            case 3:
                recordStr = mContext.getResources().getString(com.hs.http.R.string.feedback_other_1);
                break;
            default:
                break;
        }
        return recordStr;
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    class AlbumTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;

        AlbumTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(com.hs.http.R.id.title);
        }
    }


    class AlbumItemViewHolder extends RecyclerView.ViewHolder {
        private TextView recordType;
        private TextView recordContent;

        AlbumItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recordType = itemView.findViewById(R.id.record_type);
            recordContent = itemView.findViewById(R.id.record_content);

        }
    }

    /**
     * Null lists, null items, and any exception from the lookup, such as an index out of range,
     * are swallowed and fall back to IMG_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (mMedias != null) {
                Media item = mMedias.get(position);
                if (item != null && item.getMediaType() == -1)
                    return TITLE_TYPE;
            }
        } catch (Exception e) {
        }
        return IMG_TYPE;
    }

    /**
     * Checks today first, then yesterday. The start of today minus one hour lands at 23:00 on the
     * previous day, so any time on that calendar day matches the second string. For example, at
     * 10:00 on the 5th, a record from 08:00 on the 4th matches yesterday, while one from the 3rd
     * falls through to DateFormat's default-locale date.
     */
    private String getDateStr(long time) {
        if (isSameDayTime(time, System.currentTimeMillis())) {
            return mContext.getResources().getString(com.hs.http.R.string.gallery_texte);
        } else if (isSameDayTime(time, getDayTimeForEarly(System.currentTimeMillis()) - (60 * 60 * 1000))) {
            return mContext.getResources().getString(com.hs.http.R.string.gallery_textf);
        } else {
            return DateFormat.getDateInstance().format(new Date(time));
        }
    }

    /**
     * Compares year and day-of-year in the default time zone, so two instants match whenever they
     * fall on the same local calendar date, whatever their hour.
     */
    private boolean isSameDayTime(long d1, long d2) {
        Calendar time1 = Calendar.getInstance();
        Calendar time2 = Calendar.getInstance();
        time1.setTimeInMillis(d1);
        time2.setTimeInMillis(d2);
        return time1.get(Calendar.DAY_OF_YEAR) == time2.get(Calendar.DAY_OF_YEAR) && time1.get(Calendar.YEAR) == time2.get(Calendar.YEAR);
    }

    /**
     * 获取这一天的凌晨时间点
     */
    private long getDayTimeForEarly(long time) {
        // MILLISECOND is not cleared, so the result can be up to 999 ms past midnight. getDateStr
        // subtracts a full hour from it, so that slack never changes which day the result falls
        // on.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }


}
