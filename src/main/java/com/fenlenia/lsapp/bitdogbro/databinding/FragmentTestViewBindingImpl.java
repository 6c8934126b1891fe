/*
 * Concrete binding for the fragment_test_view layout: it finds fourteen views by id, hands them to
 * the superclass and binds no expressions. It has no variables and no observed fields, so
 * executeBindings only clears the dirty flags. After construction, only invalidateAll sets them
 * again.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentTestViewBindingImpl extends FragmentTestViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.fullscreen, 2);
        sViewsWithIds.put(R.id.start_record, 3);
        sViewsWithIds.put(R.id.stop_record, 4);
        sViewsWithIds.put(R.id.sleep, 5);
        sViewsWithIds.put(R.id.wakeup, 6);
        sViewsWithIds.put(R.id.pausePlay, 7);
        sViewsWithIds.put(R.id.startPlay, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.dismiss_loading, 10);
        sViewsWithIds.put(R.id.positive_time_ruler, 11);
        sViewsWithIds.put(R.id.reverse_time_ruler, 12);
        sViewsWithIds.put(R.id.posTimeRulerHor, 13);
        // The root is slot 0 and the fourteen ids fill slots 1 to 14, hence the 15 slots in
        // mapBindings. Slot numbers follow this list, not the field names.
        sViewsWithIds.put(R.id.revTimeRulerHor, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending; the constructor's invalidateAll leaves only
     * bit 0x1 set.
     */
    private long mDirtyFlags = -1L;

    public FragmentTestViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTestViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot of the matching id in superclass parameter order:
        // dismissLoading is slot 10 from dismiss_loading, posTimeRulerHor is slot 13 and
        // positiveTimeRuler is slot 11. Adding a view needs a new slot above, a larger count in
        // mapBindings and a matching constructor parameter.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (com.hs.smart.iotplayers.view.BaseLongSePlayerView) bindings[1]
            , (com.hs.smart.view.TimeRuler) bindings[13]
            , (com.hs.smart.view.TimeRuler) bindings[11]
            , (com.hs.smart.view.TimeRuler) bindings[14]
            , (com.hs.smart.view.TimeRuler) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the root carried in the layout; setRootTag then stores this binding on the
        // root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id is reported as set and the value is ignored, since this binding stores no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
