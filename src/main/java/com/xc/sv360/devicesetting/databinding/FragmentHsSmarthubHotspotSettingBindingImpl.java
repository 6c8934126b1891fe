/*
 * Keeps the hotspot settings views in step with an HsSmartHubWifiSettingViewModel. setViewModel
 * and onFieldChange set bits in mDirtyFlags and ask for a rebind. Later, executeBindings takes and
 * clears those bits. If any are set, it rewrites the SSID, password, switch and channel views for
 * both the 2G and 5G sets from the model's two network objects. Flag 0x1 marks a model change and
 * 0x2 a full refresh from invalidateAll, and both lead to the same update.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_smarthub_hotspot_setting: views are found by id or by their binding_N tag, and executeBindings
 * writes the variable into the views whenever it changes.
 */
public class FragmentHsSmarthubHotspotSettingBindingImpl extends FragmentHsSmarthubHotspotSettingBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id view to its slot in the array built by mapBindings. Slots 0 to 4 hold the
        // root and four tagged text views, so these start at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch2GWifi, 5);
        sViewsWithIds.put(R.id.edit2GPassword, 6);
        sViewsWithIds.put(R.id.ivShow2GPassword, 7);
        sViewsWithIds.put(R.id.ivEdit2GWifi, 8);
        sViewsWithIds.put(R.id.container2GWifiChannel, 9);
        sViewsWithIds.put(R.id.switch5GWifi, 10);
        sViewsWithIds.put(R.id.edit5GPassword, 11);
        sViewsWithIds.put(R.id.ivShow5GPassword, 12);
        sViewsWithIds.put(R.id.ivEdit5GWifi, 13);
        sViewsWithIds.put(R.id.container5GWifiChannel, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Tagged views without ids: slots 1 and 2 get the 2G SSID and channel text, and slots 3 and 4
     * get the 5G ones.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentHsSmarthubHotspotSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: five tagged views plus the ten id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHsSmarthubHotspotSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the model in slot 0. Each index must match sViewsWithIds; for
        // example, bindings[9] is container2GWifiChannel because its id was put at 9.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding_N tag now that mapBindings has placed this view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the root returns this
        // instance.
        setRootTag(root);
        // Queues a first pass with flag 0x2, so the views are filled even with no model: the texts
        // are null, the switches are off and the channel texts show the auto string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since a full refresh covers whatever bits were
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the starting all-ones value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and change nothing. A value of the
        // wrong type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel ViewModel) {
        // Moves the property listener in slot 0 from the old model to the new one, so its changes
        // reach onFieldChange. Passing null only drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that viewModel changed, then schedules executeBindings instead of
        // running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only whole-object changes and the two wifi info properties mark the views dirty.
                // Any other property returns false and causes no rebind.
                if (fieldId == BR._all || fieldId == BR.m2GWifiInfo || fieldId == BR.m5GWifiInfo) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change arriving while the views are being
            // written sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            com.hs.smart.bean.device.HsSmartHubNetwork wifi2G = viewModel != null ? viewModel.getM2GWifiInfo() : null;
            com.hs.smart.bean.device.HsSmartHubNetwork wifi5G = viewModel != null ? viewModel.getM5GWifiInfo() : null;
            // Fetched once per pass and shown for either set when it has no channel.
            String autoText = getRoot().getContext().getString(R.string.hs_common_auto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, wifi2G != null ? wifi2G.getSsid() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit2GPassword, wifi2G != null ? wifi2G.getPassword() : null);
            // Checked only when the enable value equals 1. For example, 1 gives on, while 0, 2 or
            // null give off.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch2GWifi, wifi2G != null && Integer.valueOf(1).equals((Integer) wifi2G.getEnable()));
            Integer channel2G = wifi2G != null ? (Integer) wifi2G.getChannel() : null;
            // Null or 0 shows the auto string; otherwise the number is shown as text, so channel
            // 36 shows "36". The null test comes first, so the unboxing for == 0 never meets null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, channel2G == null || channel2G == 0 ? autoText : String.valueOf(channel2G));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, wifi5G != null ? wifi5G.getSsid() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit5GPassword, wifi5G != null ? wifi5G.getPassword() : null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch5GWifi, wifi5G != null && Integer.valueOf(1).equals((Integer) wifi5G.getEnable()));
            Integer channel5G = wifi5G != null ? (Integer) wifi5G.getChannel() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, channel5G == null || channel5G == 0 ? autoText : String.valueOf(channel5G));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
