/*
 * Binds a channel-settings screen to two inputs, a permission Boolean and a LongSeDevice, and
 * shows or hides cards and sets one text from them. The constructor finds the layout's views and
 * puts them in a 55-slot array, hands the typed views to the superclass in a fixed order, and then
 * marks everything dirty. Each setter stores its value, sets its own dirty bit and asks for a
 * rebind. executeBindings later copies and clears the bits under the lock, then updates only the
 * views that depend on the inputs that changed. The permission controls two cards; the device
 * controls two other cards and the shared-from text.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * The superclass holds the typed view fields and the two variable fields, mHasSettingPermission
 * and mChannelDevice, that this class reads and writes.
 */
public class FragmentNvrChannelSettingHomeBindingImpl extends FragmentNvrChannelSettingHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 6 to 54. Slot 0 is the root
        // and slots 1 to 5 are left out; those are the views the constructor clears tags on,
        // because they take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_home_tv, 6);
        sViewsWithIds.put(R.id.channel_rcv, 7);
        sViewsWithIds.put(R.id.clSharedInfo, 8);
        sViewsWithIds.put(R.id.tvSharedFromTitle, 9);
        sViewsWithIds.put(R.id.camera_name_container, 10);
        sViewsWithIds.put(R.id.camera_name_tl, 11);
        sViewsWithIds.put(R.id.camera_name_tv, 12);
        sViewsWithIds.put(R.id.channel_img1, 13);
        sViewsWithIds.put(R.id.display_container, 14);
        sViewsWithIds.put(R.id.display_tl, 15);
        sViewsWithIds.put(R.id.recording_container, 16);
        sViewsWithIds.put(R.id.recording_tl, 17);
        sViewsWithIds.put(R.id.video_parameters, 18);
        sViewsWithIds.put(R.id.video_parameters_tl, 19);
        sViewsWithIds.put(R.id.audio_container, 20);
        sViewsWithIds.put(R.id.audio_tl, 21);
        sViewsWithIds.put(R.id.audio_state, 22);
        sViewsWithIds.put(R.id.channel_img2, 23);
        sViewsWithIds.put(R.id.light_container, 24);
        sViewsWithIds.put(R.id.light_tl, 25);
        sViewsWithIds.put(R.id.Light_style, 26);
        sViewsWithIds.put(R.id.channel_img3, 27);
        sViewsWithIds.put(R.id.detection_container, 28);
        sViewsWithIds.put(R.id.detction_tl, 29);
        sViewsWithIds.put(R.id.surveillance_container, 30);
        sViewsWithIds.put(R.id.surveillance_tl, 31);
        sViewsWithIds.put(R.id.camera_update_container, 32);
        sViewsWithIds.put(R.id.update_tl, 33);
        sViewsWithIds.put(R.id.new_tips, 34);
        sViewsWithIds.put(R.id.camera_version, 35);
        sViewsWithIds.put(R.id.channel_img4, 36);
        sViewsWithIds.put(R.id.reboot_container, 37);
        sViewsWithIds.put(R.id.reboot_tl, 38);
        sViewsWithIds.put(R.id.cardview3, 39);
        sViewsWithIds.put(R.id.channel_cl10, 40);
        sViewsWithIds.put(R.id.model_tv, 41);
        sViewsWithIds.put(R.id.model_name, 42);
        sViewsWithIds.put(R.id.channel_cl11, 43);
        sViewsWithIds.put(R.id.fir_ver_tl, 44);
        sViewsWithIds.put(R.id.ver_version, 45);
        sViewsWithIds.put(R.id.channel_cl12, 46);
        sViewsWithIds.put(R.id.build_date_tl, 47);
        sViewsWithIds.put(R.id.build_date_tv, 48);
        sViewsWithIds.put(R.id.channel_cl13, 49);
        sViewsWithIds.put(R.id.mac_addr_tl, 50);
        sViewsWithIds.put(R.id.mac_addr_tv, 51);
        sViewsWithIds.put(R.id.channel_cl14, 52);
        sViewsWithIds.put(R.id.wire_mac_add_tl, 53);
        sViewsWithIds.put(R.id.wire_mac_addr_tv, 54);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentNvrChannelSettingHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 55 is the highest slot, 54, plus one. A view added to the table at a
        // higher slot needs this count raised, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private FragmentNvrChannelSettingHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable objects are watched, which is why onFieldChange has nothing to
        // route. Each cast must match the superclass parameter at the same position, because a
        // wrong index either fails with ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            );
        // Resets the tags on the views that take bound values once they are stored in fields.
        this.cardview1.setTag(null);
        this.cardview2.setTag(null);
        this.cvDelete.setTag(null);
        this.cvShareInfo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSharedFrom.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last so the first bind pass finds every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and both masks in executeBindings include it. For
                // example, 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so a full invalidate refreshes
                // both groups of views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is still set, and false once executeBindings has cleared
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends id 26 to the permission setter and id 10 to the device setter. Any other id returns
     * false, which tells the caller this layout has no such variable. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setHasSettingPermission((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setChannelDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSettingPermission(@Nullable java.lang.Boolean HasSettingPermission) {
        // Sets only bit 0x1, so the next pass refreshes just the two permission cards and leaves
        // the device views alone. requestRebind schedules a pass instead of binding at once, so
        // several setter calls made in a row are handled together.
        this.mHasSettingPermission = HasSettingPermission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setChannelDevice(@Nullable com.hs.smart.bean.LongSeDevice ChannelDevice) {
        // Sets only bit 0x2, which limits the next pass to cvDelete, cvShareInfo and tvSharedFrom.
        this.mChannelDevice = ChannelDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. If a setter runs during the pass, its bit
        // lands in the cleared field and is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasSettingPermission = mHasSettingPermission;
        com.hs.smart.bean.LongSeDevice channelDevice = mChannelDevice;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasSettingPermission = false;
        int androidxDatabindingViewDataBindingSafeUnboxHasSettingPermissionViewVISIBLEViewGONE = 0;
        java.lang.String channelDeviceDeviceOwner = null;
        int channelDeviceIsShareViewVISIBLEViewGONE = 0;
        boolean channelDeviceIsShare = false;

        // Mask 0x5 is the permission bit or the catch-all bit. safeUnbox turns a null Boolean into
        // false, so a missing permission hides both cards. Example: setHasSettingPermission(true)
        // gives dirty 0x1; 0x1 & 0x5 is not zero, so the cards become VISIBLE, while 0x1 & 0x6 =
        // 0, so the device views stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasSettingPermission)
                    androidxDatabindingViewDataBindingSafeUnboxHasSettingPermission = androidx.databinding.ViewDataBinding.safeUnbox(hasSettingPermission);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasSettingPermission) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasSettingPermission) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxHasSettingPermissionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasSettingPermission) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 is the device bit or the catch-all bit. For a null device the owner stays null
        // and isShare stays false, so both cards below become GONE and the text is set from null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (channelDevice != null) {
                    // read channelDevice.deviceOwner
                    channelDeviceDeviceOwner = channelDevice.getDeviceOwner();
                    // read channelDevice.isShare
                    channelDeviceIsShare = channelDevice.isShare();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(channelDeviceIsShare) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read channelDevice.isShare ? View.VISIBLE : View.GONE
                channelDeviceIsShareViewVISIBLEViewGONE = ((channelDeviceIsShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Both cards use the same computed visibility, so they are always shown or hidden
            // together.
            this.cardview1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHasSettingPermissionViewVISIBLEViewGONE);
            this.cardview2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHasSettingPermissionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The delete card and the share-info card are VISIBLE only when isShare() is true, and
            // the owner text is set in the same step.
            this.cvDelete.setVisibility(channelDeviceIsShareViewVISIBLEViewGONE);
            this.cvShareInfo.setVisibility(channelDeviceIsShareViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharedFrom, channelDeviceDeviceOwner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasSettingPermission
        flag 1 (0x2L): channelDevice
        flag 2 (0x4L): null
        flag 3 (0x8L): hasSettingPermission ? View.VISIBLE : View.GONE == View.GONE
        flag 4 (0x10L): hasSettingPermission ? View.VISIBLE : View.GONE == View.VISIBLE
        flag 5 (0x20L): channelDevice.isShare ? View.VISIBLE : View.GONE == View.GONE
        flag 6 (0x40L): channelDevice.isShare ? View.VISIBLE : View.GONE == View.VISIBLE
    flag mapping end*/
}
