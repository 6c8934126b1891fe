/*
 * Runs a horizontal image carousel inside a RelativeLayout. A RecyclerView holds the images, and a
 * second one shows a row of dots, but only in full-page mode. Items come from an
 * ICBanner.DataSource. When looping, the image adapter reports Integer.MAX_VALUE items, and
 * getSurePosition folds each virtual position back to a data index. A Runnable that re-posts
 * itself turns the page about every 1500 ms. Page turns are skipped while mScrolled is set. The
 * scroll listener keeps currentPosition in step with swipes, and in big mode it also updates
 * bigPosition and scrollScale, which resize the cards. setDataSource must be called before
 * anything shows, because both adapters count zero items until a source is set.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.cloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class MyCloudBannerView extends RelativeLayout {
    private static final String TAG = "MyCloudBannerView";

    /**
     * Serves two roles: it is how often autoRefresh runs, and it is the minimum gap since the last
     * page turn or swipe before the next automatic turn.
     */
    private static final long PAGE_TIME_INTERVAL = 1500;
    /**
     * The pointer sizes below are dp values that dpToPx converts.
     */
    private static final int POINTER_RADIUS_X2 = 7;
    private static final int POINTER_INTERVAL = 5;
    private static final int BANNER_IMAGE_HEIGHT = 180;

    /**
     * Mode values read from the first attribute of the banner_view styleable, with full mode as
     * the default.
     */
    private static final int PAGE_BIG = 1;
    private static final int PAGE_FULL = 0;

    /**
     * View type given to every image item in full mode. In big mode the view type is the adapter
     * position itself instead.
     */
    private static final int NORMAL = -1;

    /**
     * Item width subtracts three times this margin from the screen width, while the scroll
     * listener subtracts only twice.
     */
    private static final float BIG_MODE_HMARGIN = 22;

    private RecyclerView bannerPointerRecyclerView;
    private RecyclerView bannerImageRecyclerView;

    private ICBanner.ClickListener clickListener;
    private ICBanner.DataSource dataSource;
    private ICBanner.BannerSwitchListener bannerSwitchListener;


    /**
     * Looping switch. It changes the adapter count, the meaning of currentPosition and the folding
     * in getSurePosition.
     */
    private boolean repeatNAN = true;
    /**
     * Holds a virtual adapter position when looping, such as 20003, and a plain data index
     * otherwise.
     */
    private int currentPosition = 0;

    private Context ctx;
    /**
     * Set by any horizontal movement and cleared once scrolling goes idle. While it is true,
     * nextPage, upPage, scrollToPage and autoTurnPage do nothing.
     */
    private boolean mScrolled = false;
    /**
     * Zero means the timer loop has not started yet. The idle handler also stamps this field, so a
     * manual swipe delays the next automatic turn.
     */
    private long lastTurnPageTime = 0;
    /**
     * A pending autoRefresh sees this flag and stops re-posting itself, which ends the timer loop.
     */
    private boolean isDetached = false;

    private int mode = PAGE_FULL;
    /**
     * Height change in pixels that setBigStatus applies on each bind, derived from the latest dx.
     */
    private float scrollScale = 0;
    /**
     * Adapter position of the card that grows in big mode. The other cards shrink.
     */
    private int bigPosition = 0;
    /**
     * Set by setDataSource when looping. It makes onScrolled skip position tracking until the next
     * scroll settles.
     */
    private boolean bigInitData = false;

    public MyCloudBannerView(Context context) {
        this(context, null);
    }

    /**
     * Reads the mode from attribute index 0. In big mode the pointer RecyclerView is created but
     * gets no adapter, so every later pointer refresh is skipped by its null-adapter check.
     */
    public MyCloudBannerView(final Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray styledAttributes = ctx.obtainStyledAttributes(attrs, R.styleable.banner_view, 0, 0);
        mode = styledAttributes.getInt(0, PAGE_FULL);
        this.ctx = ctx;
        bannerImageRecyclerView = new RecyclerView(this.ctx);
        bannerPointerRecyclerView = new RecyclerView(this.ctx);
        initImageRecyclerView();
        addView(bannerImageRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (mode == PAGE_FULL) {
            initPointerRecyclerView();
            addView(bannerPointerRecyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams pointPa = (LayoutParams)bannerPointerRecyclerView.getLayoutParams();
            pointPa.addRule(ALIGN_PARENT_BOTTOM);
            pointPa.addRule(CENTER_HORIZONTAL);
            bannerPointerRecyclerView.setLayoutParams(pointPa);
        }
        // Starts the timer loop. The first run only records the current time.
        post(autoRefresh);
    }

    /**
     * A null source is ignored and the old one is kept.
     */
    public void setDataSource(ICBanner.DataSource dataSource) {
        if (dataSource == null)
            return;
        this.dataSource = dataSource;


        if (bannerImageRecyclerView.getAdapter() != null) {
            //判断是否重复寻址不做动画，不重复形式做动画
            if (repeatNAN) {
                // Starts in the middle of the huge virtual range so the user can scroll both ways.
                // With 4 items this gives 20000, which getSurePosition maps to index 0.
                bigPosition = currentPosition = dataSource.size() * 5000;
                bigInitData = true;
                bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
                if (mode == PAGE_BIG) {
                    // The two posts run in order. They jump one item back without animation, then
                    // nextPage smooth-scrolls forward to the starting position. bigPosition
                    // already points there, so that card grows.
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
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bannerImageRecyclerView.scrollToPosition(currentPosition);
                        }
                    });
                }
            } else {
                // Without looping, currentPosition is kept as it is, even if the new source is
                // shorter.
                bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        if (bannerPointerRecyclerView.getAdapter() != null) {
            bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (bannerSwitchListener != null) {
            // Reports the current data index so the listener matches the refreshed dots.
            bannerSwitchListener.nowBanner(getSurePosition(currentPosition));
        }
    }


    public void setClickListener(ICBanner.ClickListener clickListener) {
        /*can null set null*/
        this.clickListener = clickListener;
    }

    public void setBannerSwitchListener(ICBanner.BannerSwitchListener bannerSwitchListener) {
        this.bannerSwitchListener = bannerSwitchListener;
    }

    /**
     * setDataSource resets the start position only if looping is on when it is called.
     */
    public void setRepeatNAN(boolean repeatNAN) {
        this.repeatNAN = repeatNAN;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach skips this because the constructor already posted the loop. A restart
        // happens only after a detach.
        if (isDetached) {
            isDetached = false;
            post(autoRefresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isDetached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Sets up the image strip: a horizontal layout manager that sizes items by mode, a slower
     * smooth scroller, page snapping, the adapter, and a scroll listener that tracks the current
     * page.
     */
    private void initImageRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Items inflated without a parent get these params. Full mode fills the width, and
                // big mode uses the screen width minus three margins. For example, 1080 px at
                // density 3 gives 1080 - 3 × 66 = 882 px. Widths under 50 px fall back to
                // MATCH_PARENT.
                if (mode == PAGE_FULL) {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    int width = MyCloudBannerView.this.ctx.getResources().getDisplayMetrics().widthPixels - dpToPx(BIG_MODE_HMARGIN) * 3;
                    int lp = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (width >= 50) lp = width;
                    return new RecyclerView.LayoutParams(
                            lp,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }

            // Gives 100 ms per inch, so at 480 dpi the scroll speed is about 0.21 ms per pixel.
            private static final float MILLISECONDS_PER_INCH = 100F;

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerImageRecyclerView.setLayoutManager(linearLayoutManager);

        // Makes a drag or fling settle on exactly one item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bannerImageRecyclerView);

        int viewMarginLeftRight = dpToPx(9);
        int paddingPx = dpToPx(10);

        CloudBannerImageAdapter cloudBannerImageAdapter = new CloudBannerImageAdapter();
        bannerImageRecyclerView.setAdapter(cloudBannerImageAdapter);

        bannerImageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // isAutoScroll becomes false when the user drags and true again when the movement
            // settles, so only drags refresh the dots from onScrolled. sumX adds up dx over one
            // movement.
            private boolean isAutoScroll = true;
            private int lastState;
            private int sumX = 0;
            private int imageRecyclerViewWidth = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isAutoScroll = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //改变状态
                    if (mScrolled) {
                        if (bigInitData) {
                            bigInitData = false;
                        }
                        isAutoScroll = true;
                        mScrolled = false;
                        sumX = 0;
                        lastTurnPageTime = System.currentTimeMillis();
                    }
                }
                lastState = newState;
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) mScrolled = true;
                sumX += dx;


                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                // Picks the width used to judge how far the strip has moved. In big mode this is
                // the screen width minus two margins, with MATCH_PARENT (-1) below 50 px.
                if (mode == PAGE_FULL) {
                    imageRecyclerViewWidth = recyclerView.getMeasuredWidth();
                } else {
                    int width = ctx.getResources().getDisplayMetrics().widthPixels - dpToPx(BIG_MODE_HMARGIN) * 2;
                    imageRecyclerViewWidth = width < 50 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                }

                if (!bigInitData) {
                    // A zero width makes block false, which also avoids dividing by zero. Moving
                    // forward without block picks the last visible item, and otherwise the first
                    // visible item is picked.
                    boolean block = imageRecyclerViewWidth == 0 ? false : Math.abs(sumX) / imageRecyclerViewWidth < 0.5;
                    currentPosition = (dx >= 0 && !block) ? lastItemPosition : firstItemPosition;
                } else {
                    return;
                }

                // With at most two items visible, the card to grow is chosen from direction and
                // distance. With three or more visible, the middle one (first + 1) is chosen.
                if (mode == PAGE_BIG) {
                    if ((lastItemPosition - firstItemPosition) <= 1) {
                        boolean block = imageRecyclerViewWidth == 0 ? false : Math.abs(sumX) / imageRecyclerViewWidth < 0.5;
                        bigPosition = (dx >= 0 || !block) ? lastItemPosition : firstItemPosition;
                    } else {
                        bigPosition = firstItemPosition + 1;
                    }
                    // Converts scroll distance into height change. At density 3 with a 954 px
                    // width and dx 30, this gives 30 × 480 / 954 ≈ 15.1 px.
                    scrollScale = dx * ((float)dpToPx(160) / imageRecyclerViewWidth);
                    if (bannerImageRecyclerView.getAdapter() != null) {
                        // The refresh is posted rather than run directly, because RecyclerView
                        // rejects adapter changes made inside a scroll callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                bannerImageRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                    return;
                }

                // Scrolls started by nextPage, upPage or scrollToPage already refreshed the dots
                // and the listener, so only user drags continue past here.
                if (isAutoScroll) {
                    return;
                }

                //点击、滑动置底部小圆点切换
                if (bannerPointerRecyclerView.getAdapter() != null) {
                    bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
                }
                if (bannerSwitchListener != null) {
                    bannerSwitchListener.nowBanner(getSurePosition(currentPosition));
                }
            }
        });
    }

    /**
     * Sets up the dot row as a fixed horizontal strip. Scrolling is disabled in both directions,
     * so touches never move it.
     */
    private void initPointerRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }


            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        bannerPointerRecyclerView.setLayoutManager(linearLayoutManager);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(bannerPointerRecyclerView);

        // Integer division makes this 7 + 5 / 2 = 9 dp, used as both top and bottom padding.
        int optTBPaddingPx = dpToPx(POINTER_RADIUS_X2 + POINTER_INTERVAL / 2);

        bannerPointerRecyclerView.setPadding(0, optTBPaddingPx, 0, optTBPaddingPx);

        CloudBannerPointerAdapter cloudBannerPointerAdapter = new CloudBannerPointerAdapter();
        bannerPointerRecyclerView.setAdapter(cloudBannerPointerAdapter);

    }

    /**
     * Does nothing with no data, a single item, or a scroll in progress. Without looping it clamps
     * at the last index. For example, with 3 items at index 2 it stays at 2 and scrolls to the
     * same place.
     */
    public void nextPage() {
        if (dataSource == null ||
                dataSource.size() <= 1 ||
                mScrolled ||
                bannerImageRecyclerView == null) {

            return;
        }
        currentPosition++;
        if (!repeatNAN) {
            if (dataSource != null) {
                currentPosition = currentPosition >= dataSource.size() ? dataSource.size() - 1 : currentPosition;
            }
        }

        bannerImageRecyclerView.smoothScrollToPosition(currentPosition);

        if (bannerPointerRecyclerView.getAdapter() != null) {
            bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
        }


        if (bannerSwitchListener != null) {
            bannerSwitchListener.nowBanner(getSurePosition(currentPosition));
        }
    }

    /**
     * Moves one item back, clamped at 0, with the same guards as nextPage. autoTurnPage uses it at
     * the end of a non-looping list.
     */
    public void upPage() {
        if (dataSource == null || dataSource.size() <= 1 || mScrolled || bannerImageRecyclerView == null) {
            return;
        }

        currentPosition--;
        currentPosition = currentPosition < 0 ? 0 : currentPosition;
        bannerImageRecyclerView.smoothScrollToPosition(currentPosition);

        if (bannerPointerRecyclerView.getAdapter() != null) {
            bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (bannerSwitchListener != null) {
            bannerSwitchListener.nowBanner(getSurePosition(currentPosition));
        }
    }

    /**
     * Clamps the requested index to the data range, then moves by the offset from the current data
     * index. When looping, it takes the shortest way round. For example, with 5 items at 20003
     * (index 3), a click on 0 gives options -3, -8 and 2, so it picks 2 and lands on 20005, which
     * maps to 0.
     */
    public void scrollToPage(int clickPosition) {
        if (dataSource == null || mScrolled || bannerImageRecyclerView == null) {
            return;
        }
        clickPosition = clickPosition < 0 ? 0 : clickPosition;
        clickPosition = clickPosition >= dataSource.size() ? dataSource.size() - 1 : clickPosition;

        int toPosition = clickPosition - getSurePosition(currentPosition);
        if (repeatNAN) {
            int toPre = toPosition - dataSource.size();
            int toNext = toPosition + dataSource.size();

            // pick the shortest of the three ways round the loop
            toPosition = Math.abs(toPosition) <= Math.abs(toPre)
                    ? (Math.abs(toPosition) <= Math.abs(toNext) ? toPosition : toNext)
                    : (Math.abs(toPre) <= Math.abs(toNext) ? toPre : toNext);
        }

        currentPosition = currentPosition + toPosition;

        // Without looping, currentPosition is already a data index, so only the upper bound needs
        // clamping.
        if (!repeatNAN) {
            if (dataSource != null) {
                currentPosition = currentPosition >= dataSource.size() ? dataSource.size() - 1 : currentPosition;
            }
        }
        bannerImageRecyclerView.smoothScrollToPosition(currentPosition);


        if (bannerPointerRecyclerView.getAdapter() != null) {
            bannerPointerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (bannerSwitchListener != null) {
            bannerSwitchListener.nowBanner(getSurePosition(currentPosition));
        }
    }


    /**
     * Re-posts itself every interval while attached. A page turns only when a full interval has
     * passed since the last turn or settled swipe.
     */
    private Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            if (isDetached) {
                return;
            }
            long now = System.currentTimeMillis();
            if (lastTurnPageTime == 0) {
                lastTurnPageTime = now;
                postDelayed(autoRefresh, MyCloudBannerView.PAGE_TIME_INTERVAL);
                return;
            }
            if (now - lastTurnPageTime >= MyCloudBannerView.PAGE_TIME_INTERVAL) {
                autoTurnPage();
                lastTurnPageTime = now;
            }
            postDelayed(autoRefresh, MyCloudBannerView.PAGE_TIME_INTERVAL);
        }
    };


    /**
     * Looping always moves forward. Without looping, reaching the last index steps back one, and
     * the next tick moves forward again. With 3 items this gives 0, 1, 2, 1, 2, 1 and so on.
     */
    private void autoTurnPage() {
        if (dataSource == null || dataSource.size() <= 1 || mScrolled) {
            return;
        }
        if (repeatNAN) {//重复寻址
            nextPage();
        } else {
            if (currentPosition >= dataSource.size() - 1) {
                upPage();
            } else {
                nextPage();
            }
        }
    }


    /**
     * Rounds to the nearest pixel. For example, 22 dp at density 2.75 is 60.5, which gives 61.
     */
    private int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows one dot per data item. The dot for the current data index uses image level 1, and
     * every other dot uses level 0.
     */
    class CloudBannerPointerAdapter extends RecyclerView.Adapter<ImageViewHolder> {


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(ctx);

            imageView.setMinimumHeight(dpToPx(POINTER_RADIUS_X2));
            imageView.setMinimumWidth(dpToPx(10 + 7f));
            int pointerIntervalPx = dpToPx(POINTER_INTERVAL);
            imageView.setPadding(pointerIntervalPx, 0, pointerIntervalPx, 0);

            imageView.setImageResource(com.hs.main.R.drawable.pointer_banner);
            // The holder's view lookups find nothing inside a bare ImageView, so binding casts
            // itemView directly.
            return new ImageViewHolder(imageView, PAGE_FULL);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            //刷新底部小圆点状态，选中状态level == 1，若切换图片样式，修改level即可
            if (getSurePosition(currentPosition) == position) {
                ((ImageView) holder.itemView).setImageLevel(1);
            } else {
                ((ImageView) holder.itemView).setImageLevel(0);
            }
        }

        @Override
        public int getItemCount() {
            return dataSource == null ? 0 : dataSource.size();
        }
    }

    /**
     * Maps a data index to the last card height set by setBigStatus. New holders use it as their
     * minimum height.
     */
    private Map<Integer, Integer> heightRecord = new HashMap<>();


    class CloudBannerImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View root;
            ImageViewHolder out = null;
            if (viewType == NORMAL) {
                root = View.inflate(ctx, com.xc.lvision.R.layout.store_banner_item_full_layout, null);
                out = new ImageViewHolder(root, viewType);
                int minHeight = 0;
                try {
                    minHeight = heightRecord.get(getSurePosition(viewType)) == null ? dpToPx(160) : heightRecord.get(getSurePosition(viewType));
                } catch (Exception e) {
                    minHeight = dpToPx(160);
                }
                // Falls back to 160 dp when no height is recorded or the recorded height is 0.
                minHeight = minHeight == 0 ? dpToPx(160) : minHeight;
                ImageView imgView = out.getImageView();
                imgView.setMinimumHeight(minHeight);
            } else {
                root = View.inflate(ctx, com.xc.lvision.R.layout.store_banner_item_layout, null);
                out = new ImageViewHolder(root, viewType);
                int minHeight = 0;
                try {
                    minHeight = heightRecord.get(getSurePosition(viewType)) == null ? dpToPx(160) : heightRecord.get(getSurePosition(viewType));
                } catch (Exception e) {
                    minHeight = dpToPx(160);
                }
                minHeight = minHeight == 0 ? dpToPx(160) : minHeight;
                ImageView imgView = out.getImageView();
                imgView.setMinimumHeight(minHeight);
            }
            return out;
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
            // In big mode the card is resized first. Each bind during a scroll adds or subtracts
            // scrollScale again.
            if (mode == PAGE_BIG) {
                holder.setBigStatus(bigPosition == position, scrollScale, position);
            }

            // The tag keeps the adapter position so the click handler can fold it to a data index.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && v.getTag() != null && (v.getTag() instanceof Integer)) {
                        int position = (int)v.getTag();
                        clickListener.onClick(getSurePosition(position));
                    }
                }
            });

            if (dataSource != null) {
                int dataSourceRet = dataSource.getDataSourceRet(getSurePosition(position));
                String dataSourceUri = dataSource.getDataSourceUri(getSurePosition(position));

                AdvBean advDatas = dataSource.getAdvDatas(getSurePosition(position));

                // A non-empty URI takes priority and is loaded with the resource id passed along.
                // With no URI, a positive resource id is shown directly.
                if (!TextUtils.isEmpty(dataSourceUri)) {
                    GlideUtil.loadImage(ctx, dataSourceUri, dataSourceRet, dataSourceRet, holder.getImageView());
                } else if (dataSourceRet > 0) {
                    holder.getImageView().setImageResource(dataSourceRet);
                }
                // Only full-mode layouts find a button, so ad text is applied there only. A value
                // of -1 leaves the layout's own value. The ad image is always set.
                if (advDatas != null && holder.btnClick != null) {
                    if (advDatas.getTitleRes() != -1) {
                        holder.tvTitle.setText(advDatas.getTitleRes());
                    }
                    if (advDatas.getTitleColorRes() != -1) {
                        holder.tvTitle.setTextColor(ctx.getResources().getColor(advDatas.getTitleColorRes()));
                    }
                    if (advDatas.getContentRes() != -1) {
                        holder.tvContent.setText(advDatas.getContentRes());
                    }

                    if (advDatas.getContentColorRes() != -1) {
                        holder.tvContent.setTextColor(ctx.getResources().getColor(advDatas.getContentColorRes()));
                    }

                    if (advDatas.getBtnTxtRes() != -1) {
                        holder.btnClick.setText(advDatas.getBtnTxtRes());
                    }
                    if (advDatas.getBtnRes() != -1) {
                        holder.btnClick.setBackgroundResource(advDatas.getBtnRes());
                    }
                    holder.advsImgIv.setImageResource(advDatas.getAdvsImg());
                    holder.btnClick.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            int out = dataSource == null ? 0 : dataSource.size();
            // A single item never loops, so its count stays 1. More than one item gives a
            // practically endless list.
            out = repeatNAN && out > 1 ? Integer.MAX_VALUE : out;
            return out;
        }

        @Override
        public int getItemViewType(int position) {
            return mode == PAGE_FULL ? NORMAL : position;
        }
    }

    /**
     * Maps a virtual adapter position to a real data index, only while looping with at least one
     * item. With 5 items, 20007 maps to 2. In any other case the position is returned as is, so a
     * negative input stays negative.
     */
    private int getSurePosition(int position) {
        if (repeatNAN && dataSource != null && dataSource.size() > 0) {
            position = position % dataSource.size();
        }
        return position;

    }

    /**
     * Looks up different child views by view type. NORMAL holders get the title, content, button
     * and ad image, while other holders get the card. Any view not found stays null.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView cardView;

        public ImageViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == NORMAL) {
                imageView = itemView.findViewById(com.xc.lvision.R.id.banner_card_img);
                tvTitle = itemView.findViewById(com.xc.lvision.R.id.tv_title);
                tvContent = itemView.findViewById(com.xc.lvision.R.id.tv_content);
                btnClick = itemView.findViewById(com.xc.lvision.R.id.btn_click);
                advsImgIv = itemView.findViewById(com.xc.lvision.R.id.advs_img_iv);
            } else {
                imageView = itemView.findViewById(com.xc.lvision.R.id.banner_card_img);
                cardView = itemView.findViewById(com.xc.lvision.R.id.banner_card);
            }

        }

        public ImageView getImageView() {
            return imageView;
        }

        private TextView tvTitle, tvContent, btnClick;
        private ImageView advsImgIv;


        /**
         * Adds the absolute scale to the card height, or subtracts it, then truncates and clamps
         * to 160–180 dp. At density 3 that range is 480–540 px, so 480 + 15.1 gives 495. The
         * cardView lookup assumes the big-mode layout. The result is stored under the data index
         * so newly created holders start at that height.
         */
        public void setBigStatus(boolean big, float scale, int position) {
            MarginLayoutParams layoutParams = (MarginLayoutParams)cardView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            int max = dpToPx(BANNER_IMAGE_HEIGHT);
            int min = dpToPx(160);
            scale = Math.abs(scale);
            if (big) {
                layoutParams.height = (int)(layoutParams.height + scale);
            } else {
                layoutParams.height = (int)(layoutParams.height - scale);
            }
            if (layoutParams.height > max) {
                layoutParams.height = max;
            }
            if (layoutParams.height < min) {
                layoutParams.height = min;
            }
            heightRecord.put(getSurePosition(position), layoutParams.height);
            cardView.setLayoutParams(layoutParams);
        }
    }


}
