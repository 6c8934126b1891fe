/*
 * Fills the share-message detail views from one HsDeviceShareMessage. setMessage, reached directly
 * or through setVariable with the message id, stores the message, sets dirty bit 0 and requests a
 * rebind. The constructor's invalidateAll sets bit 1, so the first pass runs even with no message.
 * executeBindings clears the flags under the lock, reads icon, type, channel name, share time and
 * permissions when a message is set, and passes them to the adapters. The message is not observed,
 * so changes inside it appear only after setMessage is called again.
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
 * All texts come from message through the share binding adapters of HsMainBindAdapter.
 */
public class FragmentHsDeviceShareMessageDetailBindingImpl extends FragmentHsDeviceShareMessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 6 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // btnDelete is the only view mapped by id, in slot 7 after the six tagged views, hence the
        // array of 8.
        sViewsWithIds.put(R.id.btnDelete, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsDeviceShareMessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHsDeviceShareMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the message is held as a plain value and gets no change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate the six bound views now that they are held in fields.
        this.ivIcon.setTag(null);
        this.tvType.setTag(null);
        this.tvDetail.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvTime.setTag(null);
        this.tvPermission.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone passes the 0x3L test in executeBindings, so every view is bound once
            // before any message is set.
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
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.hs.smart.bean.response.HsDeviceShareMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.hs.smart.bean.response.HsDeviceShareMessage message) {
        // The message is only stored, not registered, so onFieldChange never hears of changes to
        // its properties.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.response.HsDeviceShareMessage message = mMessage;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            // These nulls stand for every property when message is null and flow into the adapters
            // unchanged.
            java.lang.String messageIcon = null;
            java.lang.Integer messageType = null;
            java.lang.String messageChannelName = null;
            java.lang.String messageShareTime = null;
            java.util.List<java.lang.String> messagePermission = null;
            if (message != null) {
                messageIcon = message.getIcon();
                messageType = message.getType();
                messageChannelName = message.getChannel_name();
                messageShareTime = message.getShare_time();
                messagePermission = message.getPermission();
            }
            com.hs.main.adapter.HsMainBindAdapterKt.deviceIcon(this.ivIcon, messageIcon);
            // androidx.databinding.ViewDataBinding.safeUnbox(message.type)
            com.hs.main.adapter.HsMainBindAdapterKt.messageType(this.tvType, androidx.databinding.ViewDataBinding.safeUnbox(messageType));
            // messageDetail takes the whole message and is skipped when it is null, so tvDetail
            // then keeps its earlier text.
            if (message != null) {
                com.hs.main.adapter.HsMainBindAdapterKt.messageDetail(this.tvDetail, message);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, messageChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, messageShareTime);
            // The permission list may be null, from the message itself or because no message is
            // set; the adapter receives it unchanged.
            com.hs.main.adapter.HsMainBindAdapterKt.convertSharePermission(this.tvPermission, messagePermission);
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
