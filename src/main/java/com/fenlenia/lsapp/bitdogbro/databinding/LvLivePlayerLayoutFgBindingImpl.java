/*
 * Concrete binding for lv_live_player_layout_fg that only locates views and holds no data. A
 * static table maps each view id to a slot, mapBindings fills a 39-slot array from the root, and
 * the constructor casts each slot into the matching superclass field. The dirty-flag machinery is
 * kept but has one bit and no work: executeBindings just clears it. Because of that, all view
 * state in this layout is set by callers through the fields, not by rebinds.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class LvLivePlayerLayoutFgBindingImpl extends LvLivePlayerLayoutFgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings builds, 1 through 38, with slot 0 for
     * the root. The constructor reads these same slots, so an id entry and its cast must change
     * together. Example: R.id.player goes to slot 2, which is cast to the video view for the
     * player field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_panel_rl, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.llSnapshotTips, 3);
        sViewsWithIds.put(R.id.ivSnapshot, 4);
        sViewsWithIds.put(R.id.tvSnapshotTips, 5);
        sViewsWithIds.put(R.id.tvViewSnapshot, 6);
        sViewsWithIds.put(R.id.ivCloseSnapshotTips, 7);
        sViewsWithIds.put(R.id.record_rl, 8);
        sViewsWithIds.put(R.id.capture_btn, 9);
        sViewsWithIds.put(R.id.record_btn, 10);
        sViewsWithIds.put(R.id.voice_setting, 11);
        sViewsWithIds.put(R.id.streamselect, 12);
        sViewsWithIds.put(R.id.exo_zoom_tbtn, 13);
        sViewsWithIds.put(R.id.preViewRel, 14);
        sViewsWithIds.put(R.id.containerMyService, 15);
        sViewsWithIds.put(R.id.ivCloudService, 16);
        sViewsWithIds.put(R.id.tvCloudService, 17);
        sViewsWithIds.put(R.id.tvCloudServiceDes, 18);
        sViewsWithIds.put(R.id.functionPannel, 19);
        sViewsWithIds.put(R.id.deviceOptRecyclerView, 20);
        sViewsWithIds.put(R.id.indicator, 21);
        sViewsWithIds.put(R.id.tabMediaType, 22);
        sViewsWithIds.put(R.id.messageCard, 23);
        sViewsWithIds.put(R.id.tvPreview, 24);
        sViewsWithIds.put(R.id.ivMessage, 25);
        sViewsWithIds.put(R.id.space, 26);
        sViewsWithIds.put(R.id.playbackCard, 27);
        sViewsWithIds.put(R.id.tvPlayback, 28);
        sViewsWithIds.put(R.id.ivPlayback, 29);
        sViewsWithIds.put(R.id.interComPanel, 30);
        sViewsWithIds.put(R.id.btnCloseIntercomPanel, 31);
        sViewsWithIds.put(R.id.intercomAnimView, 32);
        sViewsWithIds.put(R.id.intercomStartStatusView, 33);
        sViewsWithIds.put(R.id.talkImg, 34);
        sViewsWithIds.put(R.id.portTimeMin, 35);
        sViewsWithIds.put(R.id.ptzPanel, 36);
        sViewsWithIds.put(R.id.btnClosePtzPanel, 37);
        sViewsWithIds.put(R.id.ptzView, 38);
    }
    /**
     * Root ConstraintLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LvLivePlayerLayoutFgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots means the root plus the 38 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private LvLivePlayerLayoutFgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (com.hs.smart.view.IndicatorView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.hs.smart.view.IntercomAnimView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.mellaza.longsevideo.player.HsMultipleVideoView) bindings[2]
            , (android.widget.Chronometer) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.hs.smart.view.PtzCtrlView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.legacy.widget.Space) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here. The other views are found by id through
        // sViewsWithIds, not by tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup on the same view returns it.
        setRootTag(root);
        // Sets the single dirty bit, so a rebind is scheduled even though it writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one bit, this just makes hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // This binding has no variable fields, so nothing is stored; the method reports true for
        // every id passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass: there are no bound values to write, so views keep
        // whatever callers last set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
