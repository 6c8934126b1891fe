/*
 * Binds one home-screen device card layout to a LongSeDevice, showing or hiding the battery and 4G
 * icons for that device. The constructor maps 26 views, hands them to the base-class fields and
 * calls invalidateAll, so a first rebind is always queued. setDevice, or setVariable with id 16,
 * stores the device and marks it dirty. executeBindings later takes and clears the dirty bits
 * under the object lock, reads the two capability flags and applies the visibilities. mDirtyFlags
 * is the state these methods share, guarded by synchronized(this).
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class ItemHomeDeviceBindingImpl extends ItemHomeDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 have no entry
        // because the root, batteryIcon and ivSignal4G are reached through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceIcon, 3);
        sViewsWithIds.put(R.id.deviceName, 4);
        sViewsWithIds.put(R.id.deviceStatusDot, 5);
        sViewsWithIds.put(R.id.deviceStatus, 6);
        sViewsWithIds.put(R.id.ivCurrentNetworkStatus, 7);
        sViewsWithIds.put(R.id.ivMore, 8);
        sViewsWithIds.put(R.id.previewIvContainer, 9);
        sViewsWithIds.put(R.id.devicePreview, 10);
        sViewsWithIds.put(R.id.fixView, 11);
        sViewsWithIds.put(R.id.sleepImageView, 12);
        sViewsWithIds.put(R.id.centerTv, 13);
        sViewsWithIds.put(R.id.tvHelp, 14);
        sViewsWithIds.put(R.id.wakeupBtn, 15);
        sViewsWithIds.put(R.id.fixView2, 16);
        sViewsWithIds.put(R.id.cameraAmountTv, 17);
        sViewsWithIds.put(R.id.ivDefend, 18);
        sViewsWithIds.put(R.id.optContainer, 19);
        sViewsWithIds.put(R.id.cloudServiceContainer, 20);
        sViewsWithIds.put(R.id.iconCloud, 21);
        sViewsWithIds.put(R.id.tvFree, 22);
        sViewsWithIds.put(R.id.iconMessage, 23);
        sViewsWithIds.put(R.id.iconShare, 24);
        sViewsWithIds.put(R.id.iconSetting, 25);
    }

    public ItemHomeDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, one slot for each index 0 through 25 used below.
        // mapBindings walks the view tree from root and fills the array before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemHomeDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, then hands
        // each mapped view to the base class in its parameter order. Each cast must match the
        // widget type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The three views found by tag have their tags cleared once mapped. setRootTag then
        // attaches this binding to root so it can be looked up from the view.
        this.batteryIcon.setTag(null);
        this.ivSignal4G.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Queues the first bind. Afterwards mDirtyFlags is 0x2, replacing the all-ones initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings still catches, so a
                // full refresh runs even if no device was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, whether it came from invalidateAll or setDevice, until
        // executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id this layout takes. Any other id returns false, so the caller
        // knows the value was not consumed. A value of the wrong type under id 16 fails the cast.
        if (16 == variableId) {
            setDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.hs.smart.bean.LongSeDevice Device) {
        // Only the dirty bit is updated under the lock. notifyPropertyChanged(16) informs property
        // listeners before the rebind is requested.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count is 0),
        // so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step. A setDevice call that arrives
        // during this pass sets a fresh bit, which the next pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.LongSeDevice device = mDevice;
        boolean deviceIs4G = false;
        int deviceBatteryTypeVISIBLEGONE = 0;
        int deviceIs4GVISIBLEGONE = 0;
        boolean deviceIsBatteryDevice = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null device leaves both booleans false, so both icons end up GONE.
                if (device != null) {
                    // read device.support4G()
                    deviceIs4G = device.support4G();
                    // read device.isBatteryDevice()
                    deviceIsBatteryDevice = device.isBatteryDevice();
                }
            // Bits 0x4 to 0x20 record which branch was taken, but only in the local copy. The
            // visibilities below depend on the two booleans alone.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceIs4G) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceIsBatteryDevice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: a battery device without 4G gives batteryIcon VISIBLE and ivSignal4G
                // GONE.
                deviceBatteryTypeVISIBLEGONE = ((deviceIsBatteryDevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                deviceIs4GVISIBLEGONE = ((deviceIs4G) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when bit 0x1 or 0x2 was set. With dirtyFlags 0 the method changes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.batteryIcon.setVisibility(deviceBatteryTypeVISIBLEGONE);
            this.ivSignal4G.setVisibility(deviceIs4GVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
        flag 2 (0x4L): device.isBatteryDevice() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): device.isBatteryDevice() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): device.support4G() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): device.support4G() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
