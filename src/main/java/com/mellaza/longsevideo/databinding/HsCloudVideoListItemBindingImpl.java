/*
 * Resolves the list item's views by index and turns the playing flag and the video info into view
 * state each time executeBindings runs. Each setter stores its value, ORs in a dirty bit under the
 * object lock and requests a rebind. invalidateAll sets 0x4, which matches both the 0x5 and 0x6
 * masks, so every view is refreshed. executeBindings copies and clears the flags under the lock,
 * works out icon visibilities from substring checks on the tag string, and writes only to the
 * groups whose bits were set.
 */
package com.mellaza.longsevideo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mellaza.longsevideo.BR;
import com.mellaza.longsevideo.R;
import com.mellaza.longsevideo.adapter.HsCloudVideoAdapterKt;
import com.hs.smart.interfaces.ICloudVideo;

public class HsCloudVideoListItemBindingImpl extends HsCloudVideoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 9 and 10; the views with
        // expressions are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carEventIv, 9);
        sViewsWithIds.put(R.id.packageEventIv, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public HsCloudVideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 10 hold the eleven views, with slot 0 as the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HsCloudVideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate the views, so they hold no binding markers once bound.
        this.birdEventIv.setTag(null);
        this.falldownEventIv.setTag(null);
        this.ivVideo.setTag(null);
        this.llEvent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.persionEventIv.setTag(null);
        this.petEventIv.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvTotalTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so all views are filled before the item is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR; dropping pending bits does no harm because 0x4
                // alone refreshes every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than playing and videoInfo; a value of the wrong type fails
        // the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.playing == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (BR.videoInfo == variableId) {
            setVideoInfo((com.hs.smart.interfaces.ICloudVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 limits the next bind to the background, unless other bits are also pending.
     */
    public void setPlaying(@Nullable Boolean Playing) {
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playing);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the texts, the snapshot and the event icons, but not the background.
     */
    public void setVideoInfo(@Nullable com.hs.smart.interfaces.ICloudVideo VideoInfo) {
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean playing = mPlaying;
        ICloudVideo videoInfo = mVideoInfo;
        String videoInfoTags = null;
        String videoInfoTotalTimeForFiles = null;
        String videoInfoBeginTimeMinuteAndSeconds = null;
        String videoInfoSnapshotUrl = null;
        Drawable playingBackground = null;
        boolean videoInfoTagsContains11501 = false;
        boolean videoInfoTagsContains11500 = false;
        boolean videoInfoTagsNull = false;
        boolean videoInfoTagsNeg1 = false;
        int persionEventVisibility = 0;
        int birdEventVisibility = 0;
        int falldownEventVisibility = 0;
        int petEventVisibility = 0;
        int llEventVisibility = 0;

        // 0x5 matches a playing change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null playing value unboxes to false, so the background is cleared.
                boolean safeUnboxPlaying = ViewDataBinding.safeUnbox(playing);
                if((dirtyFlags & 0x5L) != 0) {
                    if(safeUnboxPlaying) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // the playing item gets the selection background
                playingBackground = safeUnboxPlaying ? AppCompatResources.getDrawable(ivVideo.getContext(), R.drawable.bg_select_video_list) : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With null videoInfo, all four strings stay null: the texts are cleared, tags
                // count as null and the event row becomes INVISIBLE.
                if (videoInfo != null) {
                    videoInfoTags = videoInfo.getTags();
                    videoInfoTotalTimeForFiles = videoInfo.getTotalTimeForFiles();
                    videoInfoBeginTimeMinuteAndSeconds = videoInfo.getBeginTimeMinuteAndSeconds();
                    videoInfoSnapshotUrl = videoInfo.getSnapshotUrl();
                }
                // These are substring checks, so any tag string containing the character 3 shows
                // the person icon; for example "11015,bird" shows the falldown and bird icons and
                // hides the person icon.
                boolean videoInfoTagsContains3 = (videoInfoTags != null) && (videoInfoTags.contains("3"));
                boolean videoInfoTagsContainsBird = (videoInfoTags != null) && (videoInfoTags.contains("bird"));
                videoInfoTagsContains11501 = (videoInfoTags != null) && (videoInfoTags.contains("11501"));
                boolean videoInfoTagsContains11015 = (videoInfoTags != null) && (videoInfoTags.contains("11015"));
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoInfoTagsContains3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoInfoTagsContainsBird) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoInfoTagsContains11501) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoInfoTagsContains11015) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Bit 0x8000 records non-null tags, which gates the "-1" check below.
                videoInfoTagsNull = (videoInfoTags == null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoInfoTagsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                persionEventVisibility = videoInfoTagsContains3 ? View.VISIBLE : View.GONE;
                birdEventVisibility = videoInfoTagsContainsBird ? View.VISIBLE : View.GONE;
                falldownEventVisibility = videoInfoTagsContains11015 ? View.VISIBLE : View.GONE;
        }

        // only looked at when the tags do not contain "11501"
        if ((dirtyFlags & 0x8L) != 0 && videoInfoTags != null) {
                videoInfoTagsContains11500 = videoInfoTags.contains("11500");
        }
        // only looked at when the tags are not null
        videoInfoTagsNeg1 = (dirtyFlags & 0x8000L) != 0 && "-1".equals(videoInfoTags);

        if ((dirtyFlags & 0x6L) != 0) {
            boolean showPetEvent = videoInfoTagsContains11501 || videoInfoTagsContains11500;
            boolean hideEvents = videoInfoTagsNull || videoInfoTagsNeg1;
            if((dirtyFlags & 0x6L) != 0) {
                if(showPetEvent) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hideEvents) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            petEventVisibility = showPetEvent ? View.VISIBLE : View.GONE;
            // INVISIBLE keeps the row's space in the layout, so items without tags keep the same
            // height.
            llEventVisibility = hideEvents ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.birdEventIv.setVisibility(birdEventVisibility);
            this.falldownEventIv.setVisibility(falldownEventVisibility);
            // The snapshot URL may be null here, and it is passed to the adapter unchanged.
            HsCloudVideoAdapterKt.videoImageUri(this.ivVideo, videoInfoSnapshotUrl);
            this.llEvent.setVisibility(llEventVisibility);
            this.persionEventIv.setVisibility(persionEventVisibility);
            this.petEventIv.setVisibility(petEventVisibility);
            TextViewBindingAdapter.setText(this.tvStartTime, videoInfoBeginTimeMinuteAndSeconds);
            TextViewBindingAdapter.setText(this.tvTotalTime, videoInfoTotalTimeForFiles);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null drawable removes the selection background from an item that stops playing.
            ViewBindingAdapter.setBackground(this.ivVideo, playingBackground);
        }
    }
    // 0x1L: playing, 0x2L: videoInfo, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
