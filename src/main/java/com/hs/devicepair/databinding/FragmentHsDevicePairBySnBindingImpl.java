package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds the serial number field to viewModel.mBoundDeviceDeviceId in both directions.
 */
public class FragmentHsDevicePairBySnBindingImpl extends FragmentHsDevicePairBySnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only. Slot 0 is the root; the views tagged binding_N take the slots
        // below the first one listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mBoundDeviceDeviceId: the text typed into mboundView1 goes back into the
            // view model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            HsDevicePairingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setMBoundDeviceDeviceId(callbackArg_0);
            }
        }
    };

    public FragmentHsDevicePairBySnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHsDevicePairBySnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mBoundDeviceDeviceId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMBoundDeviceDeviceId = null;
        HsDevicePairingViewModel viewModel = mViewModel;

        // Viewmodel replaced, the serial number changed, or full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mBoundDeviceDeviceId
                    viewModelMBoundDeviceDeviceId = viewModel.getMBoundDeviceDeviceId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // setText leaves the field alone when it already shows the same text, so typing does
            // not move the cursor.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMBoundDeviceDeviceId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is installed once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.mBoundDeviceDeviceId
        flag 2 (0x4L): null
    flag mapping end*/
}
