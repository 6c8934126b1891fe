/*
 * Shows collected album media as thumbnails with the save date and time, and on tap either opens a
 * detail screen or toggles multi-selection. Select mode and the chosen set live in the AlbumUtil
 * singleton; binding reads them and the click handler changes them. After a toggle the handler
 * calls setSelected(true) but does not notify this adapter itself. Items of media type 409 are
 * local device files loaded from disk, with video length read through MediaPlayer; every other
 * type is cast to PicInfo and loaded from its thumbnail URL.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.my.album.AlbumDetailActivity;
import com.aliyun.iot.ilop.mellaza.ui.view.RoundImageView;
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil;
import com.aliyun.iot.ilop.mellaza.utils.MediaUtil;
import com.bumptech.glide.Glide;
import com.hs.smart.bean.response.PicInfo;
import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.xc.lvision.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlbumCollectAdapter extends RecyclerView.Adapter<AlbumCollectAdapter.AlbumItemViewHolder> {
    private List<Media> mMedias;
    private Context mContext;
    /**
     * Replaced with a new yyyy-MM-dd formatter on every getStringToDate call.
     */
    private SimpleDateFormat sdf;

    public AlbumCollectAdapter(List<Media> medias, Context context) {
        mMedias = medias;
        mContext = context;
    }

    @Override
    public AlbumItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_item_layout, parent, false);
        return new AlbumItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumItemViewHolder holder, int position) {
        Media media = mMedias.get(position);
        // Check marks appear only in select mode; a filled or empty mark shows whether AlbumUtil
        // holds this item.
        if (AlbumUtil.getInstance().mIsSelect) {
            holder.chooseImageView.setVisibility(View.VISIBLE);
            if (AlbumUtil.getInstance().isChoose(media)) {
                holder.chooseImageView.setImageResource(com.hs.main.R.drawable.choose_normal5);
            } else {
                holder.chooseImageView.setImageResource(com.hs.main.R.drawable.choose_normal);
            }
        } else {
            holder.chooseImageView.setVisibility(View.GONE);
        }
        // 409: 本地保存的设备媒体
        if (media.getMediaType() == 409) {
            // Type 409 items are assumed to be DeviceMedia; the cast throws for anything else.
            DeviceMediaDBTable.DeviceMedia tpMedia = (DeviceMediaDBTable.DeviceMedia) media;
            Glide.with(mContext).load(MediaUtil.getImgUri(mContext, new File(tpMedia.getAbsPath()))).into(holder.bgImageView);
            if (tpMedia.isVideo()) {
                holder.videoView.setVisibility(View.VISIBLE);
                // Reads the duration synchronously during binding, by preparing a MediaPlayer on
                // the file.
                holder.setVideoLength(tpMedia.getAbsPath());
            } else {
                holder.videoView.setVisibility(View.GONE);
            }
        } else {
            holder.videoView.setVisibility(View.GONE);
            // Any type other than 409 must be a PicInfo, or this cast throws ClassCastException.
            PicInfo tpMedia = (PicInfo) media;
            Glide.with(mContext).load(tpMedia.getThumbUrl()).into(holder.bgImageView);
        }

        // timeForSort() is taken as epoch milliseconds. It goes through a string and is parsed
        // back, then formatted as yyyy-MM-dd in the default zone.
        String year = getStringToDate(String.valueOf(media.timeForSort()));
        holder.yearTime.setText(year);
        String hour = getDateToString(media.timeForSort(), "HH:mm:ss");
        holder.hourTime.setText(hour);

        // The media is stored as a tag so the click listener acts on the item bound to this view
        // at click time.
        holder.itemView.setTag(media);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Media) {
                    Media media = (Media) v.getTag();
                    //多选条件
                    if (AlbumUtil.getInstance().mIsSelect) {
                        if (AlbumUtil.getInstance().isChoose(media)) {
                            AlbumUtil.getInstance().removeChoose(media);
                        } else {
                            AlbumUtil.getInstance().addChoose(media);
                        }
                        // Called after every toggle, including when the last chosen item is
                        // removed.
                        AlbumUtil.getInstance().setSelected(true);
                    } else {
                        AlbumDetailActivity.start(mContext, media);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mMedias must be non-null; unlike the other adapters, there is no null guard.
        return mMedias.size();
    }

    class AlbumItemViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView bgImageView;
        private View videoView;
        private TextView videoLength;
        private TextView alarmType;
        private TextView deviceName;
        private TextView yearTime;
        private TextView hourTime;
        private ImageView chooseImageView;


        public AlbumItemViewHolder(View itemView) {
            super(itemView);
            bgImageView = itemView.findViewById(R.id.img_source);
            videoView = itemView.findViewById(R.id.video_tag);
            videoLength = itemView.findViewById(R.id.video_length);
            alarmType = itemView.findViewById(R.id.alarm_type);
            deviceName = itemView.findViewById(R.id.device_name);
            yearTime = itemView.findViewById(R.id.save_year_time);
            hourTime = itemView.findViewById(R.id.save_hour_time);
            chooseImageView = itemView.findViewById(R.id.gallery_choose);
        }

        /**
         * Leaves the label unchanged for an empty or null path, or when setDataSource or prepare
         * throws. The finally block releases the player in every case.
         */
        public void setVideoLength(String path)
        {
            if(!TextUtils.isEmpty(path))
            {
                MediaPlayer player = new MediaPlayer();
                try
                {
                    player.setDataSource(path);
                    player.prepare();
                    int duration = player.getDuration();
                    videoLength.setText(getTimeText(duration));
                } catch (Exception ignore) {
                } finally {
                    player.release();
                }
            }
        }

        /**
         * Adds the duration to today's local midnight and formats the result as HH:mm:ss. For
         * example, 83000 ms gives "00:01:23"; durations of 24 h or more wrap past midnight.
         */
        private String getTimeText(int duration){
            try {
                Date date = new Date(getDayTimeForEarly(System.currentTimeMillis())+ duration);
                SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
                return sdf.format(date);
            }catch (Exception e){
            }
            return "";
        }

        /**
         * Clears hour, minute and second of the given time in the default zone; the millisecond
         * field is left as it was.
         */
        private long getDayTimeForEarly(long time){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            return calendar.getTimeInMillis();
        }
    }




    /**
     * The string must be a decimal long; anything else throws NumberFormatException from
     * Long.valueOf.
     */
    public  String getStringToDate(String time) {

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long to =  Long.valueOf(time);
        Date date = new Date(to);
        return sdf.format(date);
    }

    public String getDateToString(long dateStr, String format) {
        Date d = new Date(dateStr);
        return simpleDateFormat(format, d);
    }

    /**
     * An empty or null pattern falls back to "yyyy-MM-dd HH:mm:ss"; each call builds a new
     * formatter.
     */
    public String simpleDateFormat(String format, Date d) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(d);
    }

}
