/*
 * Binds a fragment layout whose root is a ScrollView to seventeen typed view references and
 * declares no data variables. The static table gives each view id a slot in the array that
 * mapBindings fills from the view tree, and the private constructor passes those slots to the
 * parent constructor in its own parameter order. The dirty flags only record that a refresh was
 * requested, and executeBindings just clears them, so a rebind never changes any view.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentUiTestBindingImpl extends FragmentUiTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 17 because slot 0 is kept for the root ScrollView, which the
        // constructor reads back from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.testBtn, 1);
        sViewsWithIds.put(R.id.showDialog1, 2);
        sViewsWithIds.put(R.id.showDialog2, 3);
        sViewsWithIds.put(R.id.showDialog3, 4);
        sViewsWithIds.put(R.id.showDialog4, 5);
        sViewsWithIds.put(R.id.showDialog5, 6);
        sViewsWithIds.put(R.id.testFreeDialog, 7);
        sViewsWithIds.put(R.id.protocolContainer, 8);
        sViewsWithIds.put(R.id.testLinkTextEN, 9);
        sViewsWithIds.put(R.id.testLinkTextCN, 10);
        sViewsWithIds.put(R.id.testLinkTextFR, 11);
        sViewsWithIds.put(R.id.testLinkTextIT, 12);
        sViewsWithIds.put(R.id.testLinkTextJA, 13);
        sViewsWithIds.put(R.id.testLinkTextDE, 14);
        sViewsWithIds.put(R.id.testLinkTextPL, 15);
        sViewsWithIds.put(R.id.testLinkTextRU, 16);
        sViewsWithIds.put(R.id.testLinkTextES, 17);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentUiTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at index 0 plus the seventeen ids registered above, so a
        // new id needs both a table entry and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUiTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in table order; for example the
        // protocol container in slot 8 goes first and the test button in slot 1 goes sixth, so a
        // mismatch would cast or assign the wrong view. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full refresh, since the layout has no
                // variables.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and stores nothing, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set so the binding counts as pending before invalidateAll narrows the value
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
