/*
 * RecyclerView adapter that lists cloud recordings, each with a thumbnail, start time, length and
 * icons for detected event types, and highlights one selected row. currentSelect is the only
 * selection state: clicks, setSelection, setCurrentPosition and getNextPlayPosition change it, and
 * getPlayingVideo reads the video at that index. setContext must be called before views are
 * created, because inflation and image loading use that context. Clicks and long clicks go to the
 * listener, and a click moves the selection only when a listener is set.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hs.smart.enums.ELongSeAlarmType;
import com.hs.smart.interfaces.ICloudVideo;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GlideUtil;
import com.xc.lvision.R;

import java.util.List;

public class CloudVideoListAdapter extends RecyclerView.Adapter<CloudVideoListAdapter.ViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    private List<ICloudVideo> videoList;
    private Context context;
    private OnHistoryRecordItemClickedListener onHistoryRecordItemClickedListener;
    /**
     * Index into videoList of the highlighted row. It is not checked against the list size, so
     * callers must keep it in range for getPlayingVideo to work.
     */
    private int currentSelect = 0;
    private String[] mTypeString;
    private int radius;
    private boolean isA4xData;

    /**
     * Does the same as setSelection. A full rebind is used so the old highlight is cleared along
     * with the new one being drawn.
     */
    public void setCurrentPosition(int current) {
        this.currentSelect = current;
        notifyDataSetChanged();
    }


    public CloudVideoListAdapter(List<ICloudVideo> videoList, boolean isA4xData) {
        this.videoList = videoList;
        this.radius = 8;
        this.isA4xData = isA4xData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the context from setContext, which must already have been called.
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_video_list_item, viewGroup, false);
        CloudVideoListAdapter.ViewHolder holder = new CloudVideoListAdapter.ViewHolder(view, viewType);
        // The holder is stored as the view's tag so refreshItemView can get it back from a child
        // view.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ICloudVideo iCloudVideo = videoList.get(position);
        viewHolder.startTime.setText(iCloudVideo.getBeginTimeMinuteAndSeconds());

        viewHolder.totalTime.setText(iCloudVideo.getTotalTimeForFiles());
        // Visibility is set in both branches because recycled views keep their old state.
        if (currentSelect == position) {
            viewHolder.slectTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.slectTag.setVisibility(View.GONE);
        }
        // The placeholder and error images are the same drawable. Thumbnails are not cached on
        // disk.
        GlideUtil.loadRoundImage(context, videoList.get(position).getSnapshotUrl(), R.drawable.no_device_bg
                , R.drawable.no_device_bg, DiskCacheStrategy.NONE, true, viewHolder.fileImg, 4);
        //设置事件
        setEventView(viewHolder,iCloudVideo);
        viewHolder.itemView.setOnClickListener((v) -> {
            if (onHistoryRecordItemClickedListener != null) {
                onHistoryRecordItemClickedListener.onItemClick(iCloudVideo);
                // Reads the adapter position at click time rather than the bound position, which
                // may have shifted since binding. A full rebind then moves the highlight.
                currentSelect = viewHolder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        viewHolder.itemView.setOnLongClickListener((v) -> {
            if (onHistoryRecordItemClickedListener != null) {
                onHistoryRecordItemClickedListener.onItemLongClick(iCloudVideo);
            }
            // Consumes the long click even when no listener is set.
            return true;
        });
    }

    /**
     * Every icon is hidden first because views are recycled. alarmType is matched as text
     * containing each type's code, so several icons can show at once. Any matched type other than
     * MOVE hides the move icon, so it only shows when none of the others match. For example, a
     * value holding both the MOVE and HUMAN codes shows only the person icon. The bird icon always
     * stays hidden here, and getAlarmType must not return null.
     */
    private void setEventView(ViewHolder viewHolder, ICloudVideo iCloudVideo) {
        String alarmType = iCloudVideo.getAlarmType();
        // The event row stays visible even when no icon matches.
        viewHolder.eventLayout.setVisibility(View.VISIBLE);
        viewHolder.moveEventIv.setVisibility(View.GONE);
        viewHolder.carEventIv.setVisibility(View.GONE);
        viewHolder.persionEventIv.setVisibility(View.GONE);
        viewHolder.petEventIv.setVisibility(View.GONE);
        viewHolder.packageEventIv.setVisibility(View.GONE);
        viewHolder.falldownEventIv.setVisibility(View.GONE);
        viewHolder.birdEventIv.setVisibility(View.GONE);
        if (alarmType.contains(ELongSeAlarmType.MOVE.type+"")){
            viewHolder.moveEventIv.setVisibility(View.VISIBLE);
        }
        if (alarmType.contains(ELongSeAlarmType.HUMAN.type+"")){
            viewHolder.persionEventIv.setVisibility(View.VISIBLE);
            viewHolder.moveEventIv.setVisibility(View.GONE);
        }
        if (alarmType.contains(ELongSeAlarmType.PET.type+"")){
            viewHolder.petEventIv.setVisibility(View.VISIBLE);
            viewHolder.moveEventIv.setVisibility(View.GONE);
        }
        if (alarmType.contains(ELongSeAlarmType.FALL_DOWN.type+"")){
            viewHolder.falldownEventIv.setVisibility(View.VISIBLE);
            viewHolder.moveEventIv.setVisibility(View.GONE);
        }
        if (alarmType.contains(ELongSeAlarmType.CAR.type+"")){
            viewHolder.carEventIv.setVisibility(View.VISIBLE);
            viewHolder.moveEventIv.setVisibility(View.GONE);
        }
        if (alarmType.contains(ELongSeAlarmType.PACKAGE.type+"")){
            viewHolder.packageEventIv.setVisibility(View.VISIBLE);
            viewHolder.moveEventIv.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View slectTag;
        ImageView fileImg;
        TextView startTime, totalTime;
        ImageView moveEventIv;
        ImageView persionEventIv;
        ImageView carEventIv;
        ImageView petEventIv;
        ImageView falldownEventIv;
        ImageView packageEventIv;
        ImageView birdEventIv;
        LinearLayout eventLayout;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            slectTag = itemView.findViewById(R.id.selectTag);
            fileImg = itemView.findViewById(R.id.fileImg);
            startTime = itemView.findViewById(R.id.list_item_video_start_tv);
            totalTime = itemView.findViewById(R.id.totalTime);
            moveEventIv = itemView.findViewById(R.id.moveEventIv);
            persionEventIv = itemView.findViewById(R.id.persionEventIv);
            carEventIv = itemView.findViewById(R.id.carEventIv);
            petEventIv = itemView.findViewById(R.id.petEventIv);
            falldownEventIv = itemView.findViewById(R.id.falldownEventIv);
            packageEventIv = itemView.findViewById(R.id.packageEventIv);
            eventLayout = itemView.findViewById(R.id.eventLayout);
            birdEventIv =  itemView.findViewById(R.id.birdEventIv);
        }
    }


    /**
     * 所有条目都使用同一种类型
     *
     * @param position
     * @return
     */

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, so all holders come from one layout.
        int itemType = TYPE_NORMAL;
        return itemType;
    }

    public static final int TYPE_NORMAL = 2;

    /**
     * getChildAt indexes the attached child views, not adapter positions, so position here means
     * an index among the rows currently laid out. This only toggles the highlight view and leaves
     * currentSelect unchanged, and when no child exists at that index it only logs.
     */
    public void refreshItemView(RecyclerView recyclerView, int position, boolean showOrgone) {
        View view = recyclerView.getChildAt(position);
        if (null != view) {
            if (showOrgone) {
                LogUtils.d( "show position is " + position);
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                viewHolder.slectTag.setVisibility(View.VISIBLE);
            } else {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                viewHolder.slectTag.setVisibility(View.GONE);
                LogUtils.d( "gone position is " + position);
            }
        } else {
            LogUtils.d( "view is null position is " + position);
        }
    }

    public boolean checkView(RecyclerView recyclerView, int position) {
        // Uses the same child-view index as refreshItemView, not an adapter position.
        View view = recyclerView.getChildAt(position);
        return view != null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (videoList == null) {
            return 0;
        } else {
            return videoList.size();
        }
    }


    /**
     * currentSelect is not reset, so it can point past the end of a shorter new list.
     */
    public void setVideoList(List<ICloudVideo> data) {
        this.videoList = data;
        notifyDataSetChanged();
    }

    public List<ICloudVideo> getVideoList() {
        return this.videoList;
    }

    public interface OnHistoryRecordItemClickedListener {
        void onItemClick(ICloudVideo uri);

        void onItemLongClick(ICloudVideo uri);

        void scrollBottom();
    }

    public void setVideoChangeListener(OnHistoryRecordItemClickedListener onHistoryRecordItemClickedListener) {
        this.onHistoryRecordItemClickedListener = onHistoryRecordItemClickedListener;
    }

    public void setContext(Context context) {
        this.context = context;
        mTypeString = context.getResources().getStringArray(com.hs.http.R.array.StorageRecordType);
    }

    public int getCurrentPosition() {
        return currentSelect;
    }

    /**
     * Moves to the next row and returns it, but at the last row it returns 0 without changing
     * currentSelect. For example, with 5 items and current 2 it returns 3 and stores 3; with
     * current 4 the next index is 5, which is not below 5, so it returns 0 and currentSelect stays
     * 4. It never triggers a rebind.
     */
    public int getNextPlayPosition() {
        int next = currentSelect + 1;
        if (next >= getItemCount()) {
            return 0;
        } else {
            currentSelect = next;
            return next;
        }
    }

    /**
     * Throws when the list is null or currentSelect is out of range.
     */
    public ICloudVideo getPlayingVideo() {
        return videoList.get(currentSelect);
    }

    public void setSelection(int current) {
        this.currentSelect = current;
        notifyDataSetChanged();
    }


}
