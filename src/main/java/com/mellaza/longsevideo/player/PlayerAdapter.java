/*
 * Fills a RecyclerView grid with one video window per LongSeDevice in a caller-supplied list.
 * onCreateViewHolder inflates each cell, and a full bind sizes the window for the grid layout. The
 * bind then either shows a status (no device, offline) or hands the window to a player from
 * HsPlayerManager, and wires tap callbacks. A bind with a payload only refreshes the selection
 * highlight, leaving the player untouched. The adapter keeps the caller's list by reference, so
 * getDataList returns the same list that every bind and tap reads.
 */
package com.mellaza.longsevideo.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellaza.longsevideo.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ScreenUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read by getItemCount, every bind and every tap callback; getItemCount calls size() on it
     * directly, so it must be non-null before the RecyclerView asks for a count.
     */
    private List<LongSeDevice> mDataList = null;
    private final int currentPage;
    /**
     * Number of windows on screen; the code handles 1, 4, 8, 9 and 16, and it drives cell height,
     * big/small window mode, status text size and whether selection is shown.
     */
    private final int displaySize;

    public List<LongSeDevice> getDataList() {
        return mDataList;
    }

    /**
     * Passed unchanged to HsPlayerManager.getPlayer when an online device is bound.
     */
    private final int mPlayType;
    private final float screenAspectRatio;
    /**
     * The tap lambdas invoke these without a null check, so they must be set before the user can
     * tap a window.
     */
    private Function1<LongSeDevice, Unit> mDoubleTapListener = null;
    private Function1<LongSeDevice, Unit> mSingleTapListener = null;
    private Function1<LongSeDevice, Unit> mOnPlayBtnClickListener = null;

    public PlayerAdapter(Context context, List<LongSeDevice> dataList, int currentPage, int displaySize, float screenAspectRatio, int videoType) {
        this.mPlayType = videoType;
        this.mDataList = dataList;
        this.context = context;
        this.currentPage = currentPage;
        this.displaySize = displaySize;
        this.screenAspectRatio = screenAspectRatio;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.media_window_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; a non-empty one only updates selection, so
        // the running player is not reattached.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.bindPayloads(payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The holder's current adapter position is used instead of the position argument, and
            // any exception while binding is caught and printed.
            holder.bind(holder.getBindingAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnPlayBtnClickListener(Function1<LongSeDevice, Unit> listener) {
        this.mOnPlayBtnClickListener = listener;
    }

    public void setDoubleTapListener(Function1<LongSeDevice, Unit> listener) {
        this.mDoubleTapListener = listener;
    }

    public void setSingleTapListener(Function1<LongSeDevice, Unit> listener) {
        this.mSingleTapListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private BaseLongSePlayerView videoViewContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            videoViewContainer = itemView.findViewById(R.id.video_layout);
        }

        public void bindPayloads(List<Object> payloads) {
            // Only the first payload is examined, and only if it is a List whose first element is
            // a LongSeDevice.
            Object payload = payloads.get(0);
            if (payload instanceof List) {
                Object payloadItem = ((List) payload).get(0);
                if (payloadItem instanceof LongSeDevice) {
                    LongSeDevice device = (LongSeDevice) payloadItem;
                    LongSeDevice longSeDevice = mDataList.get(getBindingAdapterPosition());
                    // Matching on uniqueId ignores a payload meant for a different device that now
                    // sits at this position.
                    if (longSeDevice.getUniqueId().equals(device.getUniqueId())) {
                        // Single-window mode never shows the selection state.
                        if (displaySize == 1) {
                            videoViewContainer.setSelect(false);
                        } else {
                            videoViewContainer.setSelect(device.getSelected());
                        }
                    }
                }
            }
        }

        public void bind(int position) {
            android.view.ViewGroup.LayoutParams layoutParams = videoViewContainer.getLayoutParams();
            // The 8-window layout fills its parent both ways; every other count gets a computed
            // height.
            if (displaySize == 8) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                int screenWidth = ScreenUtil.getScreenWidth(videoViewContainer.getContext());
                int selectedSize = 1;
                // selectedSize is the column count: 4 gives 2, 9 gives 3, 16 gives 4, anything
                // else gives 1.
                if (displaySize == 4) {
                    selectedSize = 2;
                } else if (displaySize == 9) {
                    selectedSize = 3;
                } else if (displaySize == 16) {
                    selectedSize = 4;
                }
                int screenHeight = ScreenUtil.getScreenHeight(videoViewContainer.getContext());
                // Clamps the screen to a 16:9 area. For 2400x1080, 9*2400=21600 exceeds
                // 16*1080=17280, so width becomes 16*1080/9=1920.
                if (9 * screenWidth > 16 * screenHeight) {//screen height too narrow
                    screenWidth = 16 * screenHeight / 9;
                } else {
                    screenHeight = 9 * screenWidth / 16;
                }
                // Cell height is one column's width at 16:9. Continuing the example with
                // displaySize 4: 1920/2=960, then 960*9/16=540.
                layoutParams.height = (screenWidth / selectedSize * 9 / 16);
                LogUtils.d("screenWidth:" + screenWidth + " itemHeight:" + layoutParams.height);
            }
            if (displaySize == 1) {
                videoViewContainer.setBigWindow();
            } else {
                videoViewContainer.setSmallWindow();
            }
            videoViewContainer.setLayoutParams(layoutParams);

            LongSeDevice device = mDataList.get(getBindingAdapterPosition());

            // An empty device id marks an empty slot: no render view and an UN_CONNECT status.
            if (TextUtils.isEmpty(device.getDeviceId())) {
                videoViewContainer.setRealRenderView(null);
                videoViewContainer.setStatus(LongSePlayState.UN_CONNECT);
                // Layouts with fewer than 8 windows use text size 12; denser ones use 8.
                if (displaySize < 8) {
                    videoViewContainer.setTextSize(12);
                } else {
                    videoViewContainer.setTextSize(8);
                }
            } else {
                // A device with an id that is offline gets the OFFLINE status and no render view.
                if (!device.isOnLine()) {
                    videoViewContainer.setRealRenderView(null);
                    videoViewContainer.setStatus(LongSePlayState.OFFLINE);
                    if (displaySize < 8) {
                        videoViewContainer.setTextSize(12);
                    } else {
                        videoViewContainer.setTextSize(8);
                    }
                } else {
                    // An online device gets a player from HsPlayerManager, which is then pointed
                    // at this window; if null is returned, no view is attached.
                    BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, true);
                    if (player != null) {
                        player.setPlayViewContainer(videoViewContainer);
                    }
                }
            }

            // Each callback re-reads the adapter position at tap time, so it reports the device
            // now at this slot. The lambdas return null to satisfy the Kotlin Unit-returning
            // function type.
            videoViewContainer.setSingleTap(() -> {
                LongSeDevice longSeDevice = mDataList.get(getBindingAdapterPosition());
                LogUtils.d("SingleTap : " + longSeDevice.getDeviceNickName());
                mSingleTapListener.invoke(longSeDevice);
                return null;
            });

            videoViewContainer.setDoubleTap(() -> {
                LongSeDevice longSeDevice = mDataList.get(getBindingAdapterPosition());
                LogUtils.d("DoubleTap : " + longSeDevice.getDeviceNickName());
                mDoubleTapListener.invoke(longSeDevice);
                return null;
            });
            // Forwards the play button press with the device currently at this position.
            videoViewContainer.setOnPlayBtnClickListener(() -> {
                mOnPlayBtnClickListener.invoke(mDataList.get(getBindingAdapterPosition()));
                return null;
            });
        }
    }
}
