/*
 * A horizontal banner carousel built from two RecyclerViews: an image list that snaps one page at
 * a time and, in full mode, a row of pointer dots. The mode comes from a styled attribute. Items
 * come from an ICBanner.DataSource. When repeatNAN is set and there are at least two items, the
 * image adapter reports Integer.MAX_VALUE positions, and getSurePosition folds each raw position
 * back to a real index modulo the size. A self-reposting autoRefresh runnable turns the page every
 * PAGE_TIME_INTERVAL ms unless a scroll is in progress; it stops on detach and restarts on
 * reattach. The scroll listener keeps currentPosition, and in big-card mode bigPosition and
 * scrollScale, up to date, and the adapter uses them to resize cards.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.cloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.util.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner view.
 *
 * mode 0. whole frame(full), with pointers
 *      1. big card pagination
 */
public class CloudBannerView extends LinearLayout {
    private ICBanner.ClickListener clickListener;
    private ICBanner.DataSource dataSource;
    private ICBanner.BannerSwitchListener bannerSwitchListener;
    private final static String TAG = CloudBannerView.class.getSimpleName();
    private Context ctx;
    private RecyclerView bannerImageRecyclerView;
    private RecyclerView bannerPointerRecyclerView;
    /**
     * When true and the source has at least two items, the list is endless and positions are raw
     * adapter positions that must be folded with getSurePosition.
     */
    private boolean repeatNAN = true;
    /**
     * Raw adapter position of the current page; in endless mode this can be far larger than the
     * data size.
     */
    private int currentPosition = 0;
    /**
     * Set by onScrolled on any horizontal movement and cleared when the list goes idle; page-turn
     * methods do nothing while it is set, so turns never overlap.
     */
    private boolean mScrolled = false;

    /**
     * Zero means the timer has not run yet; it is also refreshed on every idle after a scroll, so
     * a swipe delays the next automatic turn.
     */
    private long lastTurnPageTime = 0;
    private static final long PAGE_TIME_INTERVAL = 1500;
    /**
     * In dp; big-mode cards vary in height between this value minus 20 and this value.
     */
    private static final int BANNER_IMAGE_HEIGHT = 180;
    private static final int PAGE_FULL = 0;
    private static final int PAGE_BIG = 1;
    /**
     * View type used in full mode; big mode uses the adapter position itself as the view type.
     */
    private static final int NORMAL = -1;
    private static final int POINTER_RADIUS_X2 = 7;
    private static final int POINTER_INTERVAL = 5;
    //大卡片
    private static final float BIG_MODE_HMARGIN = 22f;
    private boolean isDetached = false;
    private int mode = PAGE_FULL;

    /**
     * Height change in px derived from the latest dx, applied by setBigStatus.
     */
    private float scrollScale = 0f;
    /**
     * Adapter position of the card drawn enlarged in big mode.
     */
    private int bigPosition = 0;
    /**
     * Set when setDataSource jumps to a new start; onScrolled skips position tracking until the
     * first idle after a scroll clears it.
     */
    private boolean bigInitData = false;
    /**
     * Folded index mapped to the last card height in px, used to size newly created big-mode
     * holders.
     */
    private Map<Integer, Integer> heightRecord = new HashMap<>();
    public CloudBannerView(Context context){
        this(context, null);
    }

    public CloudBannerView(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray attributes = ctx.obtainStyledAttributes(
                attrs, R.styleable.banner_view, 0, 0);
        // Attribute index 0 of banner_view selects the mode; an absent attribute gives full mode.
        mode = attributes.getInt(0, PAGE_FULL);
        this.ctx = ctx;
        bannerImageRecyclerView = new RecyclerView(this.ctx);
        bannerPointerRecyclerView = new RecyclerView(this.ctx);

        initImageRecyclerView();
        addView(bannerImageRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Pointer dots exist only in full mode; in big mode bannerPointerRecyclerView has no
        // adapter, so the null checks elsewhere skip it.
        if(mode == PAGE_FULL) {
            // show pager
            initPointerRecyclerView();
            addView(bannerPointerRecyclerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LayoutParams layoutParams = (LayoutParams)bannerPointerRecyclerView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            bannerPointerRecyclerView.setLayoutParams(layoutParams);
        }
        // Starts the timer loop; its first run only records the start time.
        post(autoRefresh);
    }

    /**
     * Null is ignored, so an existing source stays in place. Setting a source resets the position
     * and notifies the adapters and the switch listener.
     */
    public void setDataSource(ICBanner.DataSource dataSource) {
        if(dataSource == null) {
            return;
        }
        this.dataSource = dataSource;
        if(bannerImageRecyclerView.getAdapter() != null) {
            if(repeatNAN) {
                // Starting at size*5000 leaves room to scroll back and folds to index 0; for
                // example, size 4 gives 20000, and 20000 % 4 = 0.
                bigPosition = currentPosition = dataSource.size()*5000;
                bigInitData = true;
                bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
                // Posted runnables run in order: the first jumps to one page before the start, and
                // the second smooth-scrolls forward one page, so the first card animates into its
                // enlarged state.
                if(mode == PAGE_BIG) {

                    post(new Runnable() {
                        @Override
                        public void run() {
                            currentPosition = currentPosition - 1;
                            bannerImageRecyclerView.scrollToPosition(currentPosition);
                        }
                    });

                    post(new Runnable() {
                        @Override
                        public void run() {
                            nextPage();
                        }
                    });
                }else{
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bannerImageRecyclerView.scrollToPosition(currentPosition);
                        }
                    });
                }
            }else {
                bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        if(bannerPointerRecyclerView.getAdapter() != null) {
            bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // Reports the folded index, which is 0 after an endless reset.
        if(bannerSwitchListener != null) {
            bannerSwitchListener.nowBanner(
                    getSurePosition(currentPosition)
            );
        }
    }

    public void setClickListener(ICBanner.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBannerSwitchListener(ICBanner.BannerSwitchListener bannerSwitchListener) {
        this.bannerSwitchListener = bannerSwitchListener;
    }

    public void setRepeatNAN(boolean repeat) {
        this.repeatNAN = repeat;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a real detach, because the constructor already posted the loop; this
        // prevents two loops from running at once.
        if(isDetached) {
            isDetached = false;
            post(autoRefresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The next autoRefresh run sees this flag and stops reposting itself.
        isDetached = true;
        super.onDetachedFromWindow();
    }

    private void initImageRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx){
            private static final float MILLISECONDS_PER_INCH = 100f;
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                if(mode == PAGE_FULL) {
                    return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }else{
                    // Big-mode item width is the screen width minus three margins; for example,
                    // 1080 px at density 3 gives 1080 - 3*66 = 882 px. A result below 50 falls
                    // back to MATCH_PARENT.
                    int wid = ctx.getResources().getDisplayMetrics().widthPixels - (dpToPx(BIG_MODE_HMARGIN)*3);
                    if(wid < 50) {
                        wid = LayoutParams.MATCH_PARENT;
                    }
                    return new RecyclerView.LayoutParams(wid, LayoutParams.WRAP_CONTENT);
                }
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel; at 480 dpi this is 100/480, about 0.21
                                // ms per pixel, which sets how fast page turns animate.
                                return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerImageRecyclerView.setLayoutManager(linearLayoutManager);
        // Makes the list settle on a single item after a drag or fling.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bannerImageRecyclerView);
        int py = dpToPx(9f);
        int px = dpToPx(10f);
        bannerImageRecyclerView.setPadding(px,py,px,py);
        CloudBannerImageAdapter cloudBannerImageAdapter = new CloudBannerImageAdapter();
        bannerImageRecyclerView.setAdapter(cloudBannerImageAdapter);
        // Tracks the swipe distance and the visible items to work out which page is current.
        bannerImageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastState;
            private int sumX = 0;
            private boolean isAutoScroll = true;
            private int imageRecyclerViewWidth = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A finger drag marks the scroll as manual, so in full mode onScrolled updates the
                // dots and the listener during the drag.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isAutoScroll = false;
                }
                // Runs only on an idle that follows real movement: it ends the post-reset phase,
                // clears the shared scroll flag and restarts the auto-turn interval.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    if(bigInitData) {
                        bigInitData = false;
                    }
                    isAutoScroll = true;
                    mScrolled = false;
                    sumX = 0;
                    lastTurnPageTime = System.currentTimeMillis();
                }
                lastState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dx != 0) {
                    mScrolled = true;
                }
                sumX+=dx;
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if(layoutManager == null) {
                    return;
                }
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();

                if(mode == PAGE_FULL) {
                    imageRecyclerViewWidth = recyclerView.getMeasuredWidth();
                }else{
                    // Big mode measures against the screen width minus two margins rather than the
                    // RecyclerView's own width.
                    int wid = ctx.getResources().getDisplayMetrics().widthPixels - dpToPx(BIG_MODE_HMARGIN) * 2;
                    if(wid < 50) {
                        wid = LayoutParams.MATCH_PARENT;
                    }
                    imageRecyclerViewWidth = wid;
                }
                if(!bigInitData) {
                    // The division is on ints, so the result is below 0.5 only when |sumX| is less
                    // than one width; for example, a width of 1000 with sumX 600 gives 0, so
                    // needMid is true. A width of 0 forces false and avoids dividing by zero.
                    boolean needMid = imageRecyclerViewWidth != 0 && (Math.abs(sumX)/imageRecyclerViewWidth) < 0.5;
                    // Moving forward a full width or more selects the last visible item; otherwise
                    // the first one.
                    currentPosition = (dx >= 0 && !needMid) ? last : first;
                    if(mode == PAGE_BIG) {
                        // With three or more items visible, the middle one (first + 1) is the
                        // enlarged card.
                        if((last - first) <= 1) {
                            bigPosition = (dx >= 0 || !needMid) ? last : first;
                        }else{
                            bigPosition = first + 1;
                        }
                        // Maps horizontal movement to card height; for example, at density 3 the
                        // ratio is 480/954, so dx 10 gives about 5 px.
                        scrollScale = dx * (dpToPx(BANNER_IMAGE_HEIGHT - 20)/(float)imageRecyclerViewWidth);
                        if(bannerImageRecyclerView.getAdapter() != null) {
                            // Refresh is posted so the adapter is not notified from inside the
                            // scroll callback.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            });
                        }
                    }else{
                        // Automatic turns already update dots and the listener in nextPage or
                        // upPage, so this path covers manual drags only.
                        if(!isAutoScroll) {
                            if(bannerPointerRecyclerView.getAdapter() != null) {
                                bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            if(bannerSwitchListener != null) {
                                bannerSwitchListener.nowBanner(
                                        getSurePosition(currentPosition)
                                );
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Dot row: its layout manager refuses scrolling on both axes, so every dot stays in place and
     * only image levels change.
     */
    private void initPointerRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerPointerRecyclerView.setLayoutManager(linearLayoutManager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(bannerPointerRecyclerView);
        int py = dpToPx(9f);
        bannerPointerRecyclerView.setPadding(0, py, 0, py);
        CloudBannerPointerAdapter cloudBannerPointerAdapter = new CloudBannerPointerAdapter();
        bannerPointerRecyclerView.setAdapter(cloudBannerPointerAdapter);
    }

    /**
     * public method
     */
    public void nextPage() {
        // Needs at least two items and no scroll in progress.
        if (dataSource == null || dataSource.size() <= 1) return;
        if(mScrolled) {
            return;
        }
        if(bannerImageRecyclerView != null) {
            currentPosition = currentPosition + 1;
            if(!repeatNAN) {
                // Without repeat, the last index is a hard stop.
                if(dataSource != null && currentPosition >= dataSource.size()) {
                    currentPosition  = dataSource.size() - 1;
                }
            }
            // This smooth scroll itself sets mScrolled through onScrolled, which blocks further
            // turns until it settles.
            bannerImageRecyclerView.smoothScrollToPosition(
                    currentPosition
            );
            if(bannerPointerRecyclerView.getAdapter() != null) {
                bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
            }
            if(bannerSwitchListener != null) {
                bannerSwitchListener.nowBanner(
                        getSurePosition(currentPosition)
                );
            }
        }
    }

    public void upPage() {
        if (dataSource == null || dataSource.size() <= 1) return;
        if(mScrolled) {
            return;
        }
        if(bannerImageRecyclerView != null) {
            currentPosition = currentPosition - 1;
            // Clamped at the first raw position; in endless mode this is reached only far from the
            // start.
            if(currentPosition < 0) {
                currentPosition = 0;
            }
            bannerImageRecyclerView.smoothScrollToPosition(
                    currentPosition
            );
            if(bannerPointerRecyclerView.getAdapter() != null) {
                bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
            }
            if(bannerSwitchListener != null) {
                bannerSwitchListener.nowBanner(
                        getSurePosition(currentPosition)
                );
            }
        }
    }
    /**
     * Target is a real index, clamped to 0..size-1, and is turned into an offset from the current
     * folded index.
     */
    public void scrollToPage(int position) {
        if (dataSource == null) return;
        if(mScrolled) {
            return;
        }
        if(bannerImageRecyclerView != null) {
            if(position < 0) {
                position = 0;
            }
            if(position >= dataSource.size()) {
                position = dataSource.size() - 1;
            }
            int targetNow = position - getSurePosition(currentPosition);
            // In endless mode the offset is the shortest of three ways round; for example, size 5,
            // current 4 and target 0 give -4, -9 or +1, so +1 is chosen.
            if(repeatNAN) {
                // take the shortest way around the endless list
                int pre = targetNow - dataSource.size(),
                        now = targetNow + dataSource.size();
                if(Math.abs(targetNow) > Math.abs(pre)) {
                    targetNow = pre;
                }else{
                    if(Math.abs(targetNow) > Math.abs(now)) {
                        targetNow = now;
                    }
                }
                currentPosition = currentPosition + targetNow;
            }else{
                currentPosition = currentPosition + targetNow;
            }
            if(!repeatNAN) {
                if(dataSource != null && currentPosition >= dataSource.size()) {
                    currentPosition  = dataSource.size() - 1;
                }
            }
            bannerImageRecyclerView.smoothScrollToPosition(
                    currentPosition
            );
            if(bannerPointerRecyclerView.getAdapter() != null) {
                bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
            }
            if(bannerSwitchListener != null) {
                bannerSwitchListener.nowBanner(
                        getSurePosition(currentPosition)
                );
            }
        }
    }

    /**
     * Same preconditions as nextPage; without repeat, it steps back at the end.
     */
    private void autoTurnPage() {
        if(dataSource == null) {
            return;
        }
        if(dataSource.size() <= 1) {
            return;
        }
        if(mScrolled) {
            return;
        }
        if(repeatNAN) {
            nextPage();
        }else{
            // At the last index this steps back one page, so with size 3 the sequence is
            // 0,1,2,1,2,1 and so on.
            if (currentPosition >= dataSource.size() - 1) {
                upPage();
            }else{
                nextPage();
            }
        }
    }

    /**
     * Runs every PAGE_TIME_INTERVAL ms while attached. Because a swipe resets lastTurnPageTime,
     * the next turn after a swipe can come up to about two intervals later.
     */
    private Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            if(isDetached) {
                return;
            }
            long current = System.currentTimeMillis();
            // First run only seeds the clock, so no page turns on the first tick.
            if(lastTurnPageTime == 0) {
                lastTurnPageTime = current;
                postDelayed(autoRefresh, PAGE_TIME_INTERVAL);
                return;
            }
            // Turns only when a full interval has passed since the last turn or the last scroll
            // settled.
            if((current - lastTurnPageTime) >= PAGE_TIME_INTERVAL) {
                autoTurnPage();
                lastTurnPageTime = current;
            }
            postDelayed(autoRefresh, PAGE_TIME_INTERVAL);
        }
    };

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 22 dp at density 2.75 is 60.5, which becomes
        // 61.
        final float scale = getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Maps a raw adapter position to a data index; for example, 20003 with size 4 gives 3.
     */
    private int getSurePosition(int position) {
        if(repeatNAN) {
            // Only the endless list with at least one item folds positions. Otherwise the
            // position already is the real index.
            if(dataSource != null && dataSource.size() > 0) {
                position = position % dataSource.size();
            }
        }
        return position;
    }


    class CloudBannerPointerAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(ctx);
            // Each dot is at least 7 dp high and 17 dp wide, with 5 dp padding on each side.
            imageView.setMinimumHeight(dpToPx(POINTER_RADIUS_X2));
            imageView.setMinimumWidth(dpToPx(POINTER_RADIUS_X2 + 10));
            int pointerPx = dpToPx(POINTER_INTERVAL);
            imageView.setPadding(pointerPx,0, pointerPx, 0);
            imageView.setImageResource(com.hs.main.R.drawable.pointer_banner);
            return new ImageViewHolder(imageView, 0);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Image level 1 marks the dot for the current folded index, and level 0 the rest.
            if(getSurePosition(currentPosition) == position) {
                ((ImageView)holder.itemView).setImageLevel(1);
            }else{
                ((ImageView)holder.itemView).setImageLevel(0);
            }
        }

        @Override
        public int getItemCount() {
            return dataSource == null ? 0 : dataSource.size();
        }
    }

    class CloudBannerImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Full mode creates a bare center-cropped image; big mode inflates a card layout for
            // each view type.
            if(viewType == NORMAL) {
                ImageView imageView = new ImageView(ctx);
                imageView.setMinimumHeight(dpToPx(BANNER_IMAGE_HEIGHT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ImageViewHolder(imageView, viewType);
            }else{
                View imageLayoutView = View.inflate(ctx, com.xc.lvision.R.layout.store_banner_item_layout, null);
                ImageViewHolder imageViewHolder = new ImageViewHolder(imageLayoutView, viewType);
                int sureHeight = 0;
                // A missing key makes the unboxing of null throw, and the catch falls back to the
                // small height of 160 dp in px.
                try{
                    sureHeight = heightRecord.get(getSurePosition(viewType));
                }catch (Exception e) {
                    sureHeight = dpToPx(BANNER_IMAGE_HEIGHT - 20);
                }
                // A stored 0 also falls back to the small height.
                if(sureHeight == 0) {
                    sureHeight = dpToPx(BANNER_IMAGE_HEIGHT - 20);
                }
                imageViewHolder.getImageView().setMinimumHeight(sureHeight);
                return imageViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            if(mode == PAGE_BIG) {
                // Enlarges the card at bigPosition and shrinks the others by the current scroll
                // step.
                holder.setBigStatus(bigPosition == position, scrollScale, position);
            }
            // The raw position is stored as a tag and read back on click, then folded before
            // clickListener gets it.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        if(v.getTag() != null &&
                                v.getTag() instanceof Integer) {
                            int position = (Integer) v.getTag();
                            clickListener.onClick(
                                    getSurePosition(position)
                            );
                        }
                    }
                }
            });
            if(dataSource != null) {
                // Both lookups use the folded index; a non-empty URL is loaded with Glide, using
                // the resource id as placeholder and error image.
                int resId = dataSource.getDataSourceRet(getSurePosition(position));
                String url = dataSource.getDataSourceUri(getSurePosition(position));
                if(!TextUtils.isEmpty(url)) {
                    GlideUtil.loadImage(ctx, url, resId, resId, holder.getImageView());
                }else{
                    // Without a URL, a non-positive id leaves the previous image in place.
                    if(resId > 0) {
                        holder.getImageView().setImageResource(resId);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            int initSize = dataSource == null ? 0 : dataSource.size();
            // A single item is never repeated; for example, size 1 reports 1 and size 3 reports
            // Integer.MAX_VALUE.
            return (repeatNAN && initSize > 1) ? Integer.MAX_VALUE : initSize;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position in big mode gives each position its own view type, so holders
            // are created per position and can be sized from heightRecord.
            return mode == PAGE_FULL ? NORMAL : position;
        }

    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView cardView;
        public ImageViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // In full mode the item view is the ImageView itself and cardView stays null; other
            // types look both views up in the card layout.
            if(viewType == NORMAL) {
                imageView = (ImageView) itemView;
            }else{
                imageView = itemView.findViewById(com.xc.lvision.R.id.banner_card_img);
                cardView = itemView.findViewById(com.xc.lvision.R.id.banner_card);
            }
        }

        public ImageView getImageView() {
            return imageView;
        }

        /**
         * Called only in big mode, where cardView is set. The height moves by |scrollScale| and is
         * clamped between 160 and 180 dp in px.
         */
        public void setBigStatus(boolean isBig, float scrollScale, int position) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) cardView.getLayoutParams();
            if(marginLayoutParams == null) {
                return;
            }

            int targetHeight = dpToPx(BANNER_IMAGE_HEIGHT);
            int smallHeight = dpToPx(BANNER_IMAGE_HEIGHT - 20);
            float scrollDistance = Math.abs(scrollScale);
            if(isBig) {
                // For example, at density 3 a height of 500 with a scale of 30 becomes 530;
                // shrinking from 500 would give 470, which clamps up to 480.
                marginLayoutParams.height = (int) (marginLayoutParams.height + scrollDistance);
            }else{
                marginLayoutParams.height = (int) (marginLayoutParams.height - scrollDistance);
            }
            if(marginLayoutParams.height > targetHeight) {
                marginLayoutParams.height = targetHeight;
            }
            if(marginLayoutParams.height < smallHeight) {
                marginLayoutParams.height = smallHeight;
            }
            // Recorded under the folded index so that holders created later for the same item
            // start at this height.
            heightRecord.put(getSurePosition(position), marginLayoutParams.height);
            cardView.setLayoutParams(marginLayoutParams);
        }
    }
}
