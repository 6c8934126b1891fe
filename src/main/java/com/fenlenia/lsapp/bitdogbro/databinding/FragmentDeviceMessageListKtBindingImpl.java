/*
 * Concrete binding for the device message list: it locates every view once, watches the list view
 * model, and turns three kinds of change into view updates. Changes arrive through setViewModel,
 * or through onFieldChange from the registered observable. Each one sets a bit in mDirtyFlags: 0x1
 * for a new or wholly changed model, 0x2 for editMode, 0x4 for selectedMessageSize and 0x8 from
 * invalidateAll. A rebind request later runs executeBindings, which takes and clears those bits
 * and updates only the views tied to them. After construction, every read or write of the flag
 * field sits inside synchronized(this).
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentDeviceMessageListKtBindingImpl extends FragmentDeviceMessageListKtBinding {

    /**
     * This layout has no included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 23 of the bindings array. Slots 0 to 9 belong to the views
        // this layout marks for binding, which mapBindings finds by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_edit_message, 10);
        sViewsWithIds.put(R.id.calendar_layout, 11);
        sViewsWithIds.put(R.id.calendarView, 12);
        sViewsWithIds.put(R.id.content_container, 13);
        sViewsWithIds.put(R.id.btn_back_to_today_container, 14);
        sViewsWithIds.put(R.id.btn_back_to_today, 15);
        sViewsWithIds.put(R.id.tv_current_select_type, 16);
        sViewsWithIds.put(R.id.iv_clear_select_type, 17);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.tv_empty, 20);
        sViewsWithIds.put(R.id.tv_select, 21);
        sViewsWithIds.put(R.id.btn_read_message, 22);
        sViewsWithIds.put(R.id.btn_delete_message, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Allocates 24 slots, indexes 0 to 23, which must cover the highest slot used in
     * sViewsWithIds.
     */
    public FragmentDeviceMessageListKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type of the matching superclass parameter. The order must follow the
     * superclass constructor exactly, because swapping two entries of the same type would bind the
     * wrong view without any error.
     */
    private FragmentDeviceMessageListKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.haibin.calendarview.CalendarLayout) bindings[11]
            , (com.haibin.calendarview.CalendarView) bindings[12]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.view.View) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // The views at slots 0 to 9 are the ones executeBindings updates. Their layout tags served
        // only to locate them and are cleared here.
        this.backBtn.setTag(null);
        this.cbSelectAll.setTag(null);
        this.ivCancel.setTag(null);
        this.ivEdit.setTag(null);
        this.ivFilter.setTag(null);
        // The root container has no public field, so it is kept privately just to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageOptLayout.setTag(null);
        this.swipeRefreshBottomView.setTag(null);
        this.tvMonth.setTag(null);
        this.tvSelectNum.setTag(null);
        // Records this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x8 falls inside both the 0xb
                // and 0xd masks and so triggers every update in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones from their initializer, so pending work is reported from
            // the moment the object exists.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, which lets a caller tell that the
        // variable is not part of this layout.
        boolean variableSet = true;
        // viewModel
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel ViewModel) {
        // Moves observable slot 0 to the new model and drops the listener on the old one, so
        // onFieldChange hears only from the current model. Passing null clears the slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes both the visibility group and the counter text on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the properties this layout reads, so changes to other properties do
     * not schedule a rebind.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // editMode
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // selectedMessageSize
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives during the pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aliyun.iot.ilop.mellaza.page.message.DeviceMessageListViewModel viewModel = mViewModel;
        java.lang.String viewModelGetSelectedMessageSizeJavaLangString = null;
        com.hs.smart.bean.LongSeDevice viewModelDeviceBean = null;
        boolean viewModelEditMode = false;
        int viewModelEditModeViewGONEViewVISIBLE = 0;
        int viewModelEditModeViewVISIBLEViewGONE = 0;
        int viewModelDeviceBeanNullViewModelEditModeViewGONEViewVISIBLE = 0;

        // 0xf covers all four bits. Inside it, 0xd (0x1, 0x4 and 0x8) selects the counter text and
        // 0xb (0x1, 0x2 and 0x8) selects the visibility group. For example, flags of 0x4 update
        // only tvSelectNum, while 0x2 updates only visibility.
        if ((dirtyFlags & 0xfL) != 0) {
                // With no view model the count reads as 0 and becomes the text "0"; a size of 3
                // gives "3".
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.selectedMessageSize
                    viewModelGetSelectedMessageSizeJavaLangString = "" + (viewModel != null ? viewModel.getSelectedMessageSize() : 0);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // A null model leaves deviceBean null and editMode false, so the edit controls
                    // hide, the browse controls show and the back button hides.
                    if (viewModel != null) {
                        // read viewModel.deviceBean
                        viewModelDeviceBean = viewModel.getDeviceBean();
                        // read viewModel.editMode
                        viewModelEditMode = viewModel.getEditMode();
                    }
                    // read viewModel.editMode ? View.GONE : View.VISIBLE
                    viewModelEditModeViewGONEViewVISIBLE = viewModelEditMode ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read viewModel.editMode ? View.VISIBLE : View.GONE
                    viewModelEditModeViewVISIBLEViewGONE = viewModelEditMode ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // The back button hides when either the bean is null or edit mode is on. A present bean
        // with editMode false is the only case that shows it.
        if ((dirtyFlags & 0xbL) != 0) {

                    // read (viewModel.deviceBean == null || viewModel.editMode) ? View.GONE : View.VISIBLE
                    viewModelDeviceBeanNullViewModelEditModeViewGONEViewVISIBLE = (viewModelDeviceBean == null || viewModelEditMode) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.backBtn.setVisibility(viewModelDeviceBeanNullViewModelEditModeViewGONEViewVISIBLE);
            this.cbSelectAll.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.ivCancel.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.ivEdit.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
            this.ivFilter.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
            this.messageOptLayout.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.swipeRefreshBottomView.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.tvMonth.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Goes through TextViewBindingAdapter.setText, which leaves the view alone when the
            // new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectNum, viewModelGetSelectedMessageSizeJavaLangString);
        }
    }
}
