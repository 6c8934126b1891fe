/*
 * Binds one LongSeDevice to a device-detail layout. The icon goes through setDeviceIcon, and the
 * nick name and device id go into two text views; channelRecyclerView is only looked up and is
 * left to the caller. The constructor maps the views, clears their binding tags and calls
 * invalidateAll, which leaves bit 0x2 in mDirtyFlags, while setLongSeDevice sets bit 0x1. Both
 * paths call requestRebind, and executeBindings later takes and clears the flags under the lock
 * and redraws all three views from whatever device is stored at that moment.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

/**
 * Binds the device icon, name and id.
 */
public class FragmentHsFriendShareDeviceDetailBindingImpl extends FragmentHsFriendShareDeviceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 3 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // The recycler view carries no binding expression, so mapBindings finds it by this id and
        // puts it in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.channelRecyclerView, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsFriendShareDeviceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentHsFriendShareDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views; the root gets its own tag
        // from setRootTag just below.
        this.ivDeviceIcon.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already makes executeBindings redraw
            // every view, so a pending device bit adds nothing.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.longSeDevice is accepted; any other id returns false, so the caller can tell
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.longSeDevice == variableId) {
            setLongSeDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLongSeDevice(@Nullable com.hs.smart.bean.LongSeDevice longSeDevice) {
        // The device is stored before the dirty bit is raised, so the pass scheduled below reads
        // the new value; null is allowed.
        this.mLongSeDevice = longSeDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.longSeDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The device is kept as a plain field and is never registered as an observable, so changes
        // inside it reach the views only through setLongSeDevice or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means that a setter running during this pass
            // raises a fresh bit and schedules another pass, instead of having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.LongSeDevice longSeDevice = mLongSeDevice;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String longSeDeviceDeviceNickName = null;
            java.lang.String longSeDeviceDeviceId = null;
            // With a null device both strings stay null and are passed to setText as null, while
            // setDeviceIcon still receives the null device itself.
            if (longSeDevice != null) {
                longSeDeviceDeviceNickName = longSeDevice.getDeviceNickName();
                longSeDeviceDeviceId = longSeDevice.getDeviceId();
            }
            com.hs.main.adapter.HsMainBindAdapterKt.setDeviceIcon(this.ivDeviceIcon, (com.hs.smart.bean.LongSeDevice) longSeDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, longSeDeviceDeviceNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceId, longSeDeviceDeviceId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): longSeDevice
        flag 1 (0x2L): null
    flag mapping end*/
}
