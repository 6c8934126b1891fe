/*
 * Fills a channel list item from a LongSeDevice. setLongSeDevice, which setVariable also reaches,
 * stores the device, raises dirty flag 0x1 and asks for a rebind. executeBindings then copies and
 * clears the flags under the lock, reads the name, the unique id and a one-based channel label,
 * and writes them to the preview image and the two text views. Both flag bits pass the same mask,
 * so a device change and invalidateAll lead to the same full update.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.LongSeDevice;

public class ItemChannelSelectBindingImpl extends ItemChannelSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card container and the checkbox have ids here; slots 1 to 3 (preview image,
        // channel text and name text) are found by their view tags, which the constructor clears
        // afterwards.
        sViewsWithIds.put(R.id.devicePreviewContainer, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
    }

    public ItemChannelSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the three tagged views at 1 to 3, and the two ids at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChannelSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llContent takes slot 0, so the root ConstraintLayout doubles as a public field.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags that mapBindings used to find these views.
        this.ivDevicePreview.setTag(null);
        this.llContent.setTag(null);
        this.tvChannel.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit; it still passes the 0x3 mask in executeBindings, so all
                // three views are written.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the BR id of longSeDevice
        if (32 == variableId) {
            // The cast throws ClassCastException for any other type; null passes, and the next
            // pass then shows empty texts and the label CH1.
            setLongSeDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else {
            // Returning false tells the caller that this id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setLongSeDevice(@Nullable LongSeDevice LongSeDevice) {
        this.mLongSeDevice = LongSeDevice;
        synchronized(this) {
            // OR keeps a refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 32 are notified before the rebind is requested.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh flag and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses the same device.
        com.hs.smart.bean.LongSeDevice longSeDevice = mLongSeDevice;
        java.lang.String longSeDeviceDeviceNickName = null;
        int longSeDeviceChannelNo = 0;
        java.lang.String longSeDeviceUniqueId = null;
        java.lang.String longSeDeviceChannelNoInt = null;

        // 0x3 covers the device bit and the refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null device the defaults stay: null texts, a null id, and channel 0,
                // which still becomes CH1.
                if (longSeDevice != null) {
                    // read longSeDevice.deviceNickName
                    longSeDeviceDeviceNickName = longSeDevice.getDeviceNickName();
                    // read longSeDevice.uniqueId
                    longSeDeviceUniqueId = longSeDevice.getUniqueId();
                    // read longSeDevice.channelNo
                    longSeDeviceChannelNo = longSeDevice.getChannelNo();
                }

                // read (longSeDevice.channelNo) + (1)
                longSeDeviceChannelNo = (longSeDeviceChannelNo) + (1);
                // read (longSeDevice.channelNo) + (1)
                longSeDeviceChannelNoInt = java.lang.String.valueOf(longSeDeviceChannelNo);
                // read ("CH") + ((longSeDevice.channelNo) + (1))
                longSeDeviceChannelNoInt = "CH" + longSeDeviceChannelNoInt;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter receives the unique id, or null when no device is set; the two text
            // views follow, for example channel 0 shows CH1 and channel 3 shows CH4.
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.ivDevicePreview, longSeDeviceUniqueId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannel, longSeDeviceChannelNoInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, longSeDeviceDeviceNickName);
        }
    }
    /**
     * All bits start set so the binding counts as pending before invalidateAll narrows the value
     * to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): longSeDevice
        flag 1 (0x2L): null
    flag mapping end*/
}
