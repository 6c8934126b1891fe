/*
 * Renders a mixed list of media where entries of media type -1 become date header rows and all
 * others become square-ish thumbnail tiles. getItemViewType maps -1 to TITLE_TYPE,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder by the same
 * rule, so the three must stay in agreement. Tiles of media type 409 load a local file and, for
 * videos, read the clip length with MediaPlayer. Other tiles load a thumbnail URL from a PicInfo.
 * Selection state is shared through the AlbumUtil singleton: its mIsSelect flag decides whether a
 * tap toggles a choice or opens AlbumDetailActivity, and a long press adds a choice.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.my.album.AlbumDetailActivity;
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hs.smart.bean.response.PicInfo;
import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.util.GlideUtil;
import com.xc.lvision.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LocalAlbumAdapter extends RecyclerView.Adapter {
    /**
     * Arbitrary view-type keys returned by getItemViewType and compared in onCreateViewHolder;
     * only the fact that they differ matters.
     */
    private static final int IMG_TYPE = 0x13E;
    private static final int TITLE_TYPE = 0x1C7;

    /**
     * Held by reference, so changes the caller makes to this list show up after a notify call;
     * header entries are part of it and count toward getItemCount.
     */
    private List<Media> mMedias;
    private Context mContext;

    private int mDisplayWidth;

    public LocalAlbumAdapter(List<Media> medias, Context context) {
        mMedias = medias;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width minus 4 pixels, used to size tiles; for example, a 1080-pixel screen gives
        // 1076.
        mDisplayWidth = wm.getDefaultDisplay().getWidth() - 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_TYPE) {
            // Headers are inflated without a parent, so the header layout's own root layout params
            // are not used here.
            View view = View.inflate(parent.getContext(), R.layout.gallery_item_title, null);
            return new AlbumTitleViewHolder(view);
        } else {

            // Tiles are inflated against the parent with attachToRoot false, so getLayoutParams
            // below returns real params that can be resized.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_img_layout, parent, false);
            RecyclerView.ViewHolder holder = new AlbumItemViewHolder(view);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Integer math gives a 3:2 tile; with mDisplayWidth 1076 the height is 2152 / 9 = 239
            // and the width is 1076 / 3 = 358.
            params.height = mDisplayWidth * 2 / 9;
            params.width = mDisplayWidth / 3;
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Media media = mMedias.get(position);
        // The cast below is valid only because getItemViewType returned TITLE_TYPE for this same
        // position.
        if (media.getMediaType() == -1) {
            AlbumTitleViewHolder viewHolder = (AlbumTitleViewHolder) holder;
            // getDateStr yields one string resource for today, another for the previous calendar
            // day, or else a default-locale date.
            viewHolder.titleTextView.setText(getDateStr(media.timeForSort()));

        } else {
            AlbumItemViewHolder viewHolder = (AlbumItemViewHolder) holder;
            // Both branches set visibility because holders are recycled, and a tile must not keep
            // the choose icon from an earlier bind.
            if (AlbumUtil.getInstance().mIsSelect) {
                viewHolder.chooseImageView.setVisibility(View.VISIBLE);
                if (AlbumUtil.getInstance().isChoose(media)) {
                    viewHolder.chooseImageView.setImageResource(com.hs.main.R.drawable.choose_normal5);
                } else {
                    viewHolder.chooseImageView.setImageResource(com.hs.main.R.drawable.choose_normal);
                }
            } else {
                viewHolder.chooseImageView.setVisibility(View.GONE);
            }
            // 409 marks media stored locally from a device
            if (media.getMediaType() == 409) {
                // Assumes every media item of type 409 is a DeviceMediaDBTable.DeviceMedia; any
                // other class throws ClassCastException here.
                DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
                File file = new File(deviceMedia.getAbsPath());
                // DiskCacheStrategy.NONE keeps Glide from writing this file's image to its disk
                // cache.
                GlideUtil.loadImage(mContext, file, R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE, true, viewHolder.bgImageView);
                if (deviceMedia.isVideo()) {
                    viewHolder.videoView.setVisibility(View.VISIBLE);
                    // Prepares the file synchronously during binding so its duration can be shown
                    // on the tile.
                    viewHolder.setVideoLength(deviceMedia.getAbsPath());
                } else {
                    viewHolder.videoView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.videoView.setVisibility(View.GONE);
                // Any tile that is neither a header nor type 409 is assumed to be a PicInfo.
                PicInfo picInfo = (PicInfo) media;
                Glide.with(mContext)
                        .load(picInfo.getThumbUrl())
                        .into(viewHolder.bgImageView);
            }

            // The tag carries the bound media, so the listeners read whatever item this recycled
            // view currently shows.
            viewHolder.itemView.setTag(media);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Media) {
                        Media clickedMedia = (Media) v.getTag();
                        if (AlbumUtil.getInstance().mIsSelect) {
                            if (AlbumUtil.getInstance().isChoose(clickedMedia)) {
                                AlbumUtil.getInstance().removeChoose(clickedMedia);
                            } else {
                                AlbumUtil.getInstance().addChoose(clickedMedia);
                            }
                            // Rebinds this tile so its choose icon reflects the toggle just made.
                            notifyItemChanged(position);
                            AlbumUtil.getInstance().setSelected(true);
                        } else {
                            AlbumDetailActivity.start(mContext, clickedMedia);
                        }
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Acts only outside selection mode; inside it, returning false leaves the
                    // press to the normal click handling.
                    if (v.getTag() != null && v.getTag() instanceof Media && !AlbumUtil.getInstance().mIsSelect) {
                        Media clickedMedia = (Media) v.getTag();
                        AlbumUtil.getInstance().addChoose(clickedMedia);
                        // Rebinds every tile, so each one picks up the selection state AlbumUtil
                        // now reports.
                        LocalAlbumAdapter.this.notifyDataSetChanged();
                        AlbumUtil.getInstance().setSelected(true);
                        return true;
                    }
                    return false;// return false if you have not consumed the event and it should continue propagating
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a null entry, or any exception from get (such as an index out of range)
        // falls back to IMG_TYPE.
        if (mMedias != null) {
            try {
                Media note = mMedias.get(position);
                if (note != null && note.getMediaType() == -1) {
                    return TITLE_TYPE;
                }
            } catch (Exception e) {
            }
        }
        return IMG_TYPE;
    }

    class AlbumTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView;

        public AlbumTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(com.hs.http.R.id.title);
        }
    }

    class AlbumItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView bgImageView;
        private View videoView;//显示播放图标
        private ImageView chooseImageView;
        private TextView videoLength;

        public AlbumItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImageView = itemView.findViewById(R.id.img_source);
            videoView = itemView.findViewById(R.id.video_tag);
            videoLength = itemView.findViewById(R.id.video_length);
            chooseImageView = itemView.findViewById(R.id.gallery_choose);
        }

        /**
         * An empty path, or a failure while preparing, leaves videoLength unchanged, so a recycled
         * tile can keep earlier text; the player is released in every case.
         */
        public void setVideoLength(String path) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource("" + path);
                mediaPlayer.prepare();
                int duration = mediaPlayer.getDuration();
                videoLength.setText(getTimeText(duration));
            } catch (Exception e) {
            } finally {
                mediaPlayer.release();
            }


        }

        /**
         * Shows a duration as a clock time by adding it to today's local midnight and formatting
         * HH:mm:ss; for example, 75000 ms gives 00:01:15. Durations of 24 hours or more wrap
         * around, and any exception yields an empty string.
         */
        private String getTimeText(int mis) {
            String retStr = "";
            try {
                Date d = new Date(getDayTimeForEarly(System.currentTimeMillis()) + mis);
                retStr = new SimpleDateFormat("HH:mm:ss").format(d);
            } catch (Exception ignore) {
            }
            return retStr;
        }

        /**
         * Zeroes the hour, minute and second in the default time zone but keeps the input's
         * milliseconds.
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

    /**
     * One hour before today's midnight always falls on the previous calendar day. For example, if
     * it is 10:00 now, the second check compares against 23:00 of the day before, so any time on
     * that day matches.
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
     * Two timestamps count as the same day when both their day-of-year and year match in the
     * default time zone.
     */
    private boolean isSameDayTime(long timeStamp1, long timeStamp2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeStamp1);
        calendar2.setTimeInMillis(timeStamp2);
        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);

    }

    /**
     * Same as the holder's helper: hour, minute and second are cleared, and milliseconds are kept
     * from the input.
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
