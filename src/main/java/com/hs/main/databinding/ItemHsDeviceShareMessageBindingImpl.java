/*
 * Binds one device-share message to a swipeable list row. The inflated views are mapped into fixed
 * slots, the message is held in mMessage, and pending work is kept as bits in mDirtyFlags.
 * setMessage or invalidateAll sets a bit and requests a rebind. executeBindings later takes and
 * clears the bits under the lock, then pushes the message's read state, date, detail and type into
 * the views. Bit 0x1 means the message changed and 0x2 means everything must be redrawn, and
 * either one triggers the same full update.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsDeviceShareMessageBindingImpl extends ItemHsDeviceShareMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 5 to 8. The five bound views
        // take slots 0 to 4, with the root swipe layout in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvContent, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.tvDetail, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }

    public ItemHsDeviceShareMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, one slot for each view
        // this binding references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHsDeviceShareMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, so each slot index
        // here has to match the layout's numbering; a mismatch throws ClassCastException or wires
        // the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that layout processing used to locate the bound views are cleared now that the
        // views have been found.
        this.ivMessage.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvMessageDate.setTag(null);
        this.tvMessageDetail.setTag(null);
        this.tvMessageType.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is filled even before setMessage is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 on its own already passes the 0x3 mask in
                // executeBindings and forces every binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setMessage(@Nullable com.hs.smart.bean.response.HsDeviceShareMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is kept for the next pass.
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
        // Copies and zeroes the flags in one locked step; the rest of the method works on the
        // local copy, so new changes land in mDirtyFlags for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageShareTime = null;
        boolean messageIsRead = false;
        com.hs.smart.bean.response.HsDeviceShareMessage message = mMessage;
        android.graphics.drawable.Drawable messageIsReadIvMessageAndroidDrawableIcMessageDetailMessageIvMessageAndroidDrawableIcMessageDetailIncome = null;
        java.lang.Integer messageType = null;
        int messageTypeUnboxed = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message the defaults stay: isRead is false, which selects
                // ic_message_detail_income, the type unboxes to 0, and the date text is null.
                if (message != null) {
                    // read message.isRead
                    messageIsRead = message.isRead();
                    // read message.type
                    messageType = message.getType();
                    // read message.share_time
                    messageShareTime = message.getShare_time();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(messageIsRead) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read message.isRead ? @drawable/ic_message_detail : @drawable/ic_message_detail_income
                    messageIsReadIvMessageAndroidDrawableIcMessageDetailMessageIvMessageAndroidDrawableIcMessageDetailIncome = ((messageIsRead) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMessage.getContext(), R.drawable.ic_message_detail)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMessage.getContext(), R.drawable.ic_message_detail_income)));
                    // read message.type, null becomes 0
                    messageTypeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(messageType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // tvMessageDetail gets the whole message and tvMessageType only the unboxed type, so a
            // null message reaches messageDetail as null and messageType as 0.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMessage, messageIsReadIvMessageAndroidDrawableIcMessageDetailMessageIvMessageAndroidDrawableIcMessageDetailIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageDate, messageShareTime);
            com.hs.main.adapter.HsMainBindAdapterKt.messageDetail(this.tvMessageDetail, message);
            com.hs.main.adapter.HsMainBindAdapterKt.messageType(this.tvMessageType, messageTypeUnboxed);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
        flag 2 (0x4L): message.isRead ? @drawable/ic_message_detail : @drawable/ic_message_detail_income == false
        flag 3 (0x8L): message.isRead ? @drawable/ic_message_detail : @drawable/ic_message_detail_income == true
    flag mapping end*/
}
