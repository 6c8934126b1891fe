/*
 * Keeps the Wi-Fi name and password EditTexts and a HsDevicePairingViewModel in step in both
 * directions. setViewModel registers the model as observed field 0, so its property changes arrive
 * through onFieldChange in onChangeViewModel, which sets one bit of mDirtyFlags per property.
 * executeBindings reads and clears those bits and copies only the affected values into the fields.
 * Going the other way, text watchers installed on the first pass call the two
 * InverseBindingListeners, which write typed text through the model's setters. The other four
 * views are only looked up by id.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binds the Wi-Fi name and password fields to the view model in both directions.
 */
public class FragmentHsDevicePairConfigureWifiBindingImpl extends FragmentHsDevicePairConfigureWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only. Slot 0 is the root; the views tagged binding_N take the slots
        // below the first one listed here.
        sViewsWithIds = new SparseIntArray();
        // ivReset at 3 is cast as an ImageView in the private constructor, so slot numbers and
        // casts must change together.
        sViewsWithIds.put(R.id.ivReset, 3);
        sViewsWithIds.put(R.id.ivSwitchWifi, 4);
        sViewsWithIds.put(R.id.btnPasswordShow, 5);
        sViewsWithIds.put(R.id.btnStartPairing, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Runs from the watcher after each edit and reads mViewModel at that moment, so text typed
     * while no model is set is stored nowhere.
     */
    private InverseBindingListener etWifiNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiSSID: the text typed into etWifiName goes back into the
            // view model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etWifiName);
            HsDevicePairingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setWifiSSID(callbackArg_0);
            }
        }
    };
    /**
     * Works like the name listener but writes wifiPassWord; if that setter reports
     * BR.wifiPassWord, bit 0x4 rebinds only the password field.
     */
    private InverseBindingListener etWifiPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiPassWord: the text typed into etWifiPassword goes back into the
            // view model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etWifiPassword);
            HsDevicePairingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setWifiPassWord(callbackArg_0);
            }
        }
    };

    public FragmentHsDevicePairConfigureWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHsDevicePairConfigureWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which setViewModel uses for the model; etWifiName and
        // etWifiPassword come from slots 1 and 2.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (Button) bindings[6]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two fields carried binding_N tags for mapBindings, and clearing them frees the tags.
        this.etWifiName.setTag(null);
        this.etWifiPassword.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which makes the first pass read both values and install both
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HsDevicePairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HsDevicePairingViewModel ViewModel) {
        // Registering as field 0 routes the property changes to onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        // Bit 0x1 is in both the 0xb and 0xd masks, so a new model refreshes both fields.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HsDevicePairingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HsDevicePairingViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.wifiSSID) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.wifiPassWord) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties this layout does not use return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelWifiSSID = null;
        String viewModelWifiPassWord = null;
        HsDevicePairingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is bits 0x8, 0x2 and 0x1. For example, a password-only change gives flags 0x4:
            // 0x4 & 0xb is 0, so the name is neither read nor written, while 0x4 & 0xd is 4, so
            // the password is.
            if ((dirtyFlags & 0xbL) != 0) {
                    // With no model, both strings stay null and are passed to setText as null.
                    if (viewModel != null) {
                        // read viewModel.wifiSSID
                        viewModelWifiSSID = viewModel.getWifiSSID();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wifiPassWord
                        viewModelWifiPassWord = viewModel.getWifiPassWord();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // If setWifiSSID reports BR.wifiSSID, bit 0x2 brings the typed text back here, and
            // setText skips text the field already shows.
            TextViewBindingAdapter.setText(this.etWifiName, viewModelWifiSSID);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Both watchers are installed once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.etWifiName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etWifiNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etWifiPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etWifiPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // On the first pass this runs after both watchers are installed, and setText skips
            // text the field already shows, so the listener's own write does not reset the cursor.
            TextViewBindingAdapter.setText(this.etWifiPassword, viewModelWifiPassWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.wifiSSID
        flag 2 (0x4L): viewModel.wifiPassWord
        flag 3 (0x8L): null
    flag mapping end*/
}
