/*
 * Concrete binding for fragment_cloud_order. A static table maps each child view id to a slot
 * number, and ViewDataBinding.mapBindings walks the inflated tree once to fill an array with those
 * slots. The private constructor then passes the slots to the parent's fields in the parent's
 * parameter order. The layout has no variables or expressions, so the rebind cycle only tracks a
 * dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

public class FragmentCloudOrderBindingImpl extends FragmentCloudOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts to map.
        sIncludes = null;
        // The ids fill slots 1 to 11 in layout order. Slot 0 is kept for the root view, which has
        // no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloudOrderTitle, 1);
        sViewsWithIds.put(R.id.myOrderAll, 2);
        sViewsWithIds.put(R.id.myOrderAllTag, 3);
        sViewsWithIds.put(R.id.myOrderPayment, 4);
        sViewsWithIds.put(R.id.myOrderPaymentTag, 5);
        sViewsWithIds.put(R.id.myOrderUsing, 6);
        sViewsWithIds.put(R.id.myOrderUsingTag, 7);
        sViewsWithIds.put(R.id.myOrderFinish, 8);
        sViewsWithIds.put(R.id.myOrderFinishTag, 9);
        sViewsWithIds.put(R.id.myOrderRv, 10);
        sViewsWithIds.put(R.id.orderNoContent, 11);
    }

    public FragmentCloudOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven id slots from the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCloudOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes myOrderRefresh. Slot numbers follow layout order while the
        // parameters follow the parent's order: myOrderFinish, for example, is the fourth view
        // parameter but comes from slot 8. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.hs.smart.view.TitleView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so a later bind on the same view can find it.
        this.myOrderRefresh.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets a single dirty bit under the same lock that hasPendingBindings and executeBindings use,
     * then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Within this class the flag is cleared only in executeBindings. It therefore reads true from
     * construction until the first binding pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing with variableId or variable and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so returning false never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a binding pass only resets the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
