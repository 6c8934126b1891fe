/*
 * Shows devices as swipeable pages: each outer item is one page (a list of devices), and its
 * ViewHolder builds an inner grid RecyclerView driven by a PlayerAdapter, with a layout that
 * depends on the page size. Selection changes travel as a list payload through notifyItemChanged
 * on this adapter; the payload overload of onBindViewHolder then matches them by unique id and
 * forwards one-device payloads to the inner adapter. The page-level playback methods look up each
 * device's BvLivePlayer through HsPlayerManager to start live or recorded playback, resume it, or
 * stop every page but one. Dragging an inner cell swaps devices inside that page's own list.
 */
package com.mellaza.longsevideo.player;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mellaza.longsevideo.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class PlayerPageAdapter extends RecyclerView.Adapter<PlayerPageAdapter.ViewHolder> {

    /**
     * Outer callbacks. The inner PlayerAdapter's handlers read these fields when a tap happens,
     * not at bind time, so setting them after pages are bound still takes effect.
     */
    private Function1<LongSeDevice, Unit> mDoubleTapListener=null;
    private Function1<LongSeDevice, Unit> mOnPlayBtnClickListener=null;
    private Function1<LongSeDevice, Unit> mSingleTapListener=null;
    /**
     * One inner list per page. Each ViewHolder keeps a reference to its page's list, so drag
     * reordering changes these lists in place.
     */
    private List<List<LongSeDevice>> mPageList;

    /**
     * Cells per page. bind maps it to the inner grid: 8 gets the spanned layout, 16, 9, 4 and 1
     * get a plain grid, and any other value gets a 2-column grid.
     */
    private int mPageSize;

    /**
     * Passed to the spanned layout and to every PlayerAdapter when a page is bound, so a change
     * only reaches pages bound afterwards.
     */
    private float screenAspectRatio = 16 / 9f; //(16:9)
    private LongSeDevice mSelectedDevice = null; //当前选中的设备
    /**
     * Player type handed to PlayerAdapter and to every HsPlayerManager.getPlayer lookup in the
     * page playback methods.
     */
    private int mPlayType;

    private int mLastScreenSize;

    /**
     * With stable ids on, RecyclerView uses getItemId to match pages across data changes.
     */
    public PlayerPageAdapter(List<List<LongSeDevice>> pageList,int pageSize,int playType) {
        mPlayType = playType;
        mPageSize = pageSize;
        mPageList = pageList;
        setHasStableIds(true);
    }

    /**
     * A page's id is the sum of its devices' hashCodes, widened to long, so it does not depend on
     * device order. A page whose devices hash to 3 and 5 gets id 8 whether or not a drag swapped
     * them. An empty page gets 0.
     */
    @Override
    public long getItemId(int position) {
        List<LongSeDevice> devices = mPageList.get(position);
        Long sum = 0l;
        for (LongSeDevice longSeDevice : devices) {
            sum+=longSeDevice.hashCode();
        }
        return sum;
    }

    /**
     * Sends no notify; the new ratio reaches a grid only when that page is bound again.
     */
    public void setScreenAspectRatio(float screenAspectRatio) {
        this.screenAspectRatio = screenAspectRatio;
    }

    /**
     * Only updates mPageSize and sends no notify, so pages already bound keep their grid until
     * rebound, for example after resetData.
     */
    public void setScreenSize(int screenSize) {
        mPageSize = screenSize;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.d("PlayerPageAdapter onCreateViewHolder ");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hs_palyer_page_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Full bind. It uses the holder's current binding adapter position rather than the position
     * argument.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogUtils.d("PlayerPageAdapter onBindViewHolder position: " + position);
        int pos = holder.getBindingAdapterPosition();
        holder.bind(pos);
    }

    /**
     * Replaces the whole page list and rebinds every page, so each holder fetches its device list
     * from the new list.
     */
    public void resetData(List<List<LongSeDevice>> pageList) {
        mPageList = pageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPageList.size();
    }


    public void setDoubleTapListener(Function1<LongSeDevice, Unit> doubleTapListener) {
        this.mDoubleTapListener = doubleTapListener;
    }

    public void setSingleTapListener(Function1<LongSeDevice, Unit> singleTapListener) {
        this.mSingleTapListener = singleTapListener;
    }

    public void setOnPlayBtnClickListener(Function1<LongSeDevice, Unit> onPlayBtnClickListener) {
        this.mOnPlayBtnClickListener = onPlayBtnClickListener;
    }

    /**
     * Partial bind for selection changes. With no payload it falls back to super, which runs the
     * full bind. Otherwise only the first payload is read; it is expected to be the list built by
     * setSelected or notifySelectedPlayerChange. Each LongSeDevice in it is matched by unique id
     * against the inner adapter's list, and each match gets notifyItemChanged with a one-element
     * list, so that cell updates without the inner grid being rebuilt.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
       if(payloads.isEmpty()){
           super.onBindViewHolder(holder, position, payloads);
       }else{
           LogUtils.d("外部RecyclerView接收到更新 页码:" + position);
           Object payload = payloads.get(0);
           if (payload instanceof List) {
               List<Object> payloadItems = (List<Object>) payload;
               LogUtils.d(" 更新数量:" + payloadItems.size());
               for (int i = 0; i < payloadItems.size(); i++) {
                   Object payloadItem = payloadItems.get(i);
                   if (payloadItem instanceof LongSeDevice) {
                       LongSeDevice device = (LongSeDevice) payloadItem;
                       List<LongSeDevice> deviceList = holder.playerAdapter.getDataList();
                       for (int j = 0; j < deviceList.size(); j++) {
                           LongSeDevice deviceItem = deviceList.get(j);
                           if (device.getUniqueId().equals(deviceItem.getUniqueId())) {
                               List<LongSeDevice> params = new ArrayList<>();
                               params.add(device);
                               LogUtils.d("内部RecyclerView更新 第:" + j + "位 device:" + deviceItem.getDeviceNickName() + " selected:" + deviceItem.getSelected());
                               holder.playerAdapter.notifyItemChanged(j, params);
                           }
                       }
                   }
               }
           }
       }

    }
    /**
     * Marks device as selected and clears the flag on the previous selection if that is a
     * different object. It then refreshes every page that holds either device.
     */
    public void setSelected(LongSeDevice device){
        device.setSelected(true);
        if(mSelectedDevice!=null&&mSelectedDevice!=device){
            mSelectedDevice.setSelected(false);
        }
        // mSelectedDevice still holds the previous selection during this scan, so that device's
        // page is refreshed too; the field is only overwritten at the end. Example: if A on page 0
        // is selected and B on page 2 is chosen, page 0 and page 2 each get notifyItemChanged with
        // a one-element list.
        for (int i = 0; i < mPageList.size(); i++) {
            List<LongSeDevice> list = mPageList.get(i);
            List<LongSeDevice> needUpdateList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                LongSeDevice longSeDevice = list.get(j);
                if(longSeDevice.theSameDevice(device)||longSeDevice.theSameDevice(mSelectedDevice)){
                    LogUtils.d(longSeDevice.getDeviceNickName()+ "需要更新 selected:"+longSeDevice.getSelected());
                    needUpdateList.add(longSeDevice);
                }
            }
            if(needUpdateList.size()>0){
                LogUtils.d("外部RecyclerView更新 第:"+i+"页 更新数量："+needUpdateList.size());
                // The matching entries go out as the payload, which the payload overload of
                // onBindViewHolder unpacks per device.
                notifyItemChanged(i,needUpdateList);
            }
        }
        mSelectedDevice = device;

    }

    /**
     * Same page scan as setSelected, but no selected flags change. Pages holding deviceA or
     * deviceB get a partial refresh carrying their matching entries.
     */
    public void notifySelectedPlayerChange(LongSeDevice deviceA, LongSeDevice deviceB) {
        for (int i = 0; i < mPageList.size(); i++) {
            List<LongSeDevice> list = mPageList.get(i);
            List<LongSeDevice> needUpdateList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                LongSeDevice longSeDevice = list.get(j);
                if(longSeDevice.theSameDevice(deviceA)||longSeDevice.theSameDevice(deviceB)){
                    LogUtils.d(longSeDevice.getDeviceNickName()+ "需要更新 selected:"+longSeDevice.getSelected());
                    needUpdateList.add(longSeDevice);
                }
            }
            if(needUpdateList.size()>0){
                LogUtils.d("外部RecyclerView更新 第:"+i+"页 更新数量："+needUpdateList.size());
                notifyItemChanged(i,needUpdateList);
            }
        }
    }

    /**
     * Holds one page: an inner RecyclerView whose layout manager and PlayerAdapter are recreated
     * on each bind, plus a drag helper created once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        /**
         * The page's list taken from mPageList itself, so swaps made while dragging reorder the
         * outer data as well.
         */
        List<LongSeDevice> currentPageDataList;
        private PlayerAdapter playerAdapter;
        private ItemTouchHelper itemTouchHelper;
        private MyItemTouchHelperCallback callback;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.player_page_recyclerview);

            callback = new MyItemTouchHelperCallback();
            // Drag is allowed in all four directions; a swipe flag of 0 disables swiping.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;

            // 初始化ItemTouchHelper
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(dragFlags, swipeFlags) {
                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    final int fromPosition = viewHolder.getBindingAdapterPosition();
                    final int toPosition = target.getBindingAdapterPosition();
                    // Swaps the two devices in the page list. A single notifyItemMoved describes
                    // shifting every item in between, not a swap, so the second move below
                    // restores the displaced item when the positions are more than one apart.
                    Collections.swap(currentPageDataList, fromPosition, toPosition);
                    playerAdapter.notifyItemMoved(fromPosition, toPosition);
                    // Example: dragging 1 onto 5 swaps list[1] and list[5]. move(1,5) leaves the
                    // old item 5 at position 4, and displaced = 4, so move(4,1) puts it back at 1,
                    // matching the list. The reverse drag from 5 to 1 uses displaced = 2 and
                    // move(2,5).
                    if (Math.abs(fromPosition - toPosition) > 1) {
                        int displaced = fromPosition < toPosition ? toPosition - 1 : toPosition + 1;
                        playerAdapter.notifyItemMoved(displaced, fromPosition);
                    }
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                }
            });
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        /**
         * Rebuilds the inner grid for page pos with a new layout manager chosen by mPageSize and a
         * new PlayerAdapter over that page's list. A changed page size or aspect ratio therefore
         * shows up only at this point.
         */
        public void bind(int pos) {
            currentPageDataList = mPageList.get(pos);

            if(mPageSize==8){
                // 8-cell page: 4 columns, with the first device covering a 3×3 block and each of
                // the other seven taking one cell.
                SpannedGridLayoutManager gridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            if (position == 0) {
                                // Take up 3 spans (columns)
                                return new SpannedGridLayoutManager.SpanInfo(3, 3);
                            } else {
                                // All other items take up a single space!
                                return SpannedGridLayoutManager.SpanInfo.SINGLE_CELL;
                            }
                        },
                        4, // number of columns
                        screenAspectRatio // aspect ratio
                ){
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new SpannedGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                };
                recyclerView.setLayoutManager(gridLayoutManager);
            }else {
                // Columns for the plain grid: 16 gives 4, 9 gives 3, 4 gives 2 and 1 gives 1; any
                // other size keeps 2.
                int spanCount = 2;
                switch (mPageSize) {
                    case 16:
                        spanCount = 4;
                        break;
                    case 9:
                        spanCount = 3;
                        break;
                    case 4:
                        spanCount = 2;
                        break;
                    case 1:
                        spanCount = 1;
                        break;
                }
                GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), spanCount);
                recyclerView.setLayoutManager(manager);
            }

            playerAdapter = new PlayerAdapter(recyclerView.getContext(), currentPageDataList,pos,mPageSize,screenAspectRatio,mPlayType);
            // Each handler forwards the tapped device to the outer listener field as it stands
            // when the tap occurs.
            playerAdapter.setDoubleTapListener(device -> {
                mDoubleTapListener.invoke(device);
                return null;
            });
            playerAdapter.setSingleTapListener(device -> {
                mSingleTapListener.invoke(device);
                return null;
            });
            playerAdapter.setOnPlayBtnClickListener(device -> {
                mOnPlayBtnClickListener.invoke(device);
                return null;
            });

            recyclerView.setAdapter(playerAdapter);
            // Page index and size are handed to this holder's MyItemTouchHelperCallback on every
            // bind.
            callback.setCurrentPage(pos);
            callback.setScreenSize(mPageSize);
        }
    }

    /**
     * Starts recorded playback for each device on page pos with a non-empty unique id. pos must be
     * a valid page index; a null or empty page list does nothing.
     */
    public void startPlaybackPage(int pos, long startTimeMillis) {
        LogUtils.d("开始播放第 " + pos + " 页");
        if(mPageList!=null&&mPageList.size()>0) {
            List<LongSeDevice> longSeDevices = mPageList.get(pos);
            for (LongSeDevice device : longSeDevices) {
                if(!TextUtils.isEmpty(device.getUniqueId())) {
                    BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, true);
                    if (player != null) {
                        // A start time of 0 means the device's own playback start time is used.
                        // The replacement is kept per device, so each device uses its own value.
                        long deviceStartTime = startTimeMillis;
                        if (0 == startTimeMillis) {
                            deviceStartTime = device.hsPlaybackStartTime();
                        }
                        // A player that is already playing is not restarted. Instead, a pending
                        // stream, if set (-1 means none), is applied through setResolution as its
                        // decimal string. It is then cleared so it is applied only once; the
                        // result callback ignores the outcome.
                        if (!player.isPlaying()) {
                            player.startPlayBack(deviceStartTime);
                        } else {
                            if (device.getPendingStream() != -1) {
                                player.setResolution(device.getDeviceId(), device.getPendingStream() + "", new Function2<Boolean, String, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean aBoolean, String s) {
                                        return null;
                                    }
                                });
                                device.setPendingStream(-1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts live view on page pos only for devices that are online and have a non-empty unique
     * id; offline devices are skipped.
     */
    public void startLivePage(int pos) {
        LogUtils.d("开始播放第 " + pos + " 页");
        if(mPageList!=null&&mPageList.size()>0) {
            List<LongSeDevice> longSeDevices = mPageList.get(pos);

            for (LongSeDevice device : longSeDevices) {
                if(device.isOnLine()&&!TextUtils.isEmpty(device.getUniqueId())) {
                    BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, true);
                    if (player != null) {
                        player.startLive();
                    }
                }
            }
        }
    }

    /**
     * Starts live view with the given stream on page pos. Online state is not checked here, only a
     * non-empty unique id.
     */
    public void startLivePage(int pos, int stream) {
        LogUtils.d("开始播放第 " + pos + " 页");
        if(mPageList!=null&&mPageList.size()>0) {
            List<LongSeDevice> longSeDevices = mPageList.get(pos);
            for (LongSeDevice device : longSeDevices) {
                if(!TextUtils.isEmpty(device.getUniqueId())) {
                    BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, true);
                    if (player != null) {
                        player.startLive(stream);
                    }
                }
            }
        }
    }

    /**
     * Resumes playback on each device of page pos that has a non-empty unique id. The guards match
     * startPlaybackPage, but there is no start time or pending-stream handling.
     */
    public void resumePlaybackPage(int pos) {
        LogUtils.d("开始播放第 " + pos + " 页");
        if(mPageList!=null&&mPageList.size()>0) {
            List<LongSeDevice> longSeDevices = mPageList.get(pos);
            for (LongSeDevice device : longSeDevices) {
                if(!TextUtils.isEmpty(device.getUniqueId())) {
                    BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, true);
                    if (player != null) {
                        player.resumePlayback();
                    }
                }
            }
        }
    }

    /**
     * 除了当前页，停止所有播放
     */
    public void stopPlayExcludePage(int pos) {
        // Players are looked up with false as the last argument, where the start methods pass
        // true, and devices are not filtered by unique id. A null or empty page is skipped, and a
        // pos outside the list stops every page.
        LogUtils.d("stopPlayExcludePage：" + pos);
        if(mPageList!=null&&mPageList.size()>0) {
            for (int i = 0; i < mPageList.size(); i++) {
                if (i != pos) {
                    LogUtils.d("停止播放第 " + i + " 页");
                    List<LongSeDevice> longSeDevices = mPageList.get(i);
                    if (longSeDevices != null && longSeDevices.size() > 0) {
                        for (LongSeDevice device : longSeDevices) {
                            BvLivePlayer player = HsPlayerManager.INSTANCE.getPlayer(device, mPlayType, false);
                            if (player != null) {
                                player.stopLive();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drag callback that limits each cell's drag directions to its grid neighbours and records the
     * last move. It never reorders any data itself.
     */
    class MyItemTouchHelperCallback extends ItemTouchHelper.Callback{


        /**
         * Layout positions from the last onMove; -1 means nothing is recorded.
         */
        private int fromPos = -1;
        private int toPos = -1;

        private int currentPage;
        private int screenSize;

        public MyItemTouchHelperCallback(){
        }

        public void setScreenSize(int screenSize) {
            this.screenSize = screenSize;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * True only when both positions were recorded and the source differs from the target.
         */
        public boolean checkMove(){
            if(fromPos >= 0 && toPos >= 0 && fromPos != toPos) {
                return true;
            }else {
                return false;
            }
        }

        /**
         * Resets the recorded move back to -1.
         */
        public void toMove(){
            fromPos = -1;
            toPos = -1;
        }

        /**
         * Drag directions depend on the cell's layout position in the grid for mPageSize, so cells
         * on an edge cannot be dragged outward. For example, on a 9-cell page position 4 is the
         * centre and gets all four directions, while position 0 gets only DOWN and END. A 1-cell
         * page, unlisted page sizes and unlisted positions get 0 and cannot be dragged. Swiping is
         * always 0.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
            int position = viewHolder.getLayoutPosition();
            LogUtils.d("debug ItemTouchHelper getMovementFlags position = "+position);
            int dragFlag = 0;
            switch (mPageSize){
                case 1:{
                    dragFlag = 0;
                    break;
                }
                case 4:{
                    switch (position){
                        case 0:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 1:{
                            dragFlag =  ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 2:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.END;
                            break;
                        }
                        case 3:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START;
                            break;
                        }
                    }
                    break;
                }
                // 8-cell layout: position 0 is the 3×3 cell and is treated like a top-left corner.
                // Positions 1 to 3 form the right-hand column and 4 to 7 the bottom row.
                case 8:{
                    switch (position){
                        case 0:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 1:{
                            dragFlag =  ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 2:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 3:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 4:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.END;
                            break;
                        }
                        case 5:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 6:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 7:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START;
                            break;
                        }

                    }
                    break;
                }
                case 9:{
                    switch (position){
                        case 0:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 1:{
                            dragFlag =  ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 2:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 3:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 4:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 5:{
                            dragFlag =  ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 6:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.END;
                            break;
                        }
                        case 7:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 8:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START;
                            break;
                        }

                    }

                    break;
                }
                case 16:{
                    switch (position){
                        case 0:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 1:
                        case 2:{
                            dragFlag =  ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 3:{
                            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 4:
                        case 8:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.END;
                            break;
                        }
                        case 5:
                        case 6:
                        case 9:
                        case 10:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 7:
                        case 11:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START;
                            break;
                        }
                        case 12:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.END;
                            break;
                        }
                        case 13:
                        case 14:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END;
                            break;
                        }
                        case 15:{
                            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.START;
                            break;
                        }

                    }
                    break;
                }
            }
            LogUtils.d("debug ItemTouchHelper getMovementFlags dragFlag = "+dragFlag);
            return makeMovementFlags(dragFlag, 0);
        }

        /**
         * Only records the two layout positions for checkMove; returning true accepts the move
         * without touching any list.
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,@NonNull RecyclerView.ViewHolder viewHolder,@NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getLayoutPosition();
            int toPosition = target.getLayoutPosition();
            fromPos = fromPosition;
            toPos = toPosition;

            LogUtils.d("debug ItemTouchHelper onMove position = "+fromPosition+" , targetPosition = "+toPosition);
            return true;
        }


        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder,int direction) {
            int position = viewHolder.getLayoutPosition();
            LogUtils.d("debug ItemTouchHelper onSwiped position = "+position+" , direction = "+direction);
        }

        /**
         * Starts from the default choice and overrides it only on 8-cell pages when the dragged
         * cell is not the large first cell.
         */
        @Override
        public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected,@NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY)
        {
            int position = selected.getLayoutPosition();

            RecyclerView.ViewHolder viewHolder = super.chooseDropTarget(selected, dropTargets, curX, curY);
            LogUtils.d("debug ItemTouchHelper chooseDropTarget selectedPosition = "+position+", viewHolder = "+viewHolder);

            // 特点：当目标容器是第一个时，需要特殊处理
            if(mPageSize == 8&&position>0 ) {
                // Right and bottom edges of the dragged view at its current drag position.
                int right = curX + selected.itemView.getWidth();
                int bottom = curY + selected.itemView.getHeight();

                // Offset of the drag from the view's resting place; a positive dy means it was
                // dragged downward.
                int dx = curX - selected.itemView.getLeft();
                int dy = curY - selected.itemView.getTop();

                int size = dropTargets.size();

                LogUtils.d("debug ItemTouchHelper chooseDropTarget dx = "+dx+" , dy = "+dy);

                // Dragging cell 3 mostly downward, for example with dx 10 and dy 40, picks cell 7
                // when it is among the candidates, even if the default choice differs.
                if(position == 3 ){
                    if(Math.abs(dy)>Math.abs(dx)&&dy>0){
                        for (int i = 0; i < size; i++) {
                            RecyclerView.ViewHolder target = dropTargets.get(i);
                            if (7 == target.getLayoutPosition()) {
                                return target;
                            }
                        }
                    }
                }


                // Cell 0 is chosen only when the dragged view's right and bottom edges both lie
                // inside cell 0's. Example: if cell 0 ends at x = 900, a 300-wide view at curX 500
                // has right = 800 and passes, provided its bottom passes too.
                for (int i = 0; i < size; i++)
                {
                    RecyclerView.ViewHolder target = dropTargets.get(i);

                    if (0 == target.getLayoutPosition())
                    {
                        if (right < target.itemView.getRight() && bottom < target.itemView.getBottom()){
                            LogUtils.d("debug ItemTouchHelper chooseDropTarget pos 0 ");
                            return target;
                        }

                    }

                }
            }

            // No override applied, so the default choice is returned, which may be null.
            return viewHolder;
    }
    }

}
