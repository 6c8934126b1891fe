/*
 * Concrete binding for the cloud service layout. A static table gives each view with an id a slot
 * from 2 to 20, and mapBindings walks the root to fill a 21-slot array. It also fills slot 0 with
 * the root ConstraintLayout and slot 1 with a LinearLayoutCompat that has no entry in the table.
 * The constructor casts slots 2 to 20 into the parent's fields and keeps the two containers in
 * private fields. With no variables or observed fields, the dirty flag goes from set at
 * construction to cleared by executeBindings.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityCloudServiceBindingImpl extends ActivityCloudServiceBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are not listed, because those two views are filled without an id entry.
        // For example, R.id.btn_buy maps to 20, and the constructor casts bindings[20] to Button
        // for btnBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addx_bird_buddy_plan, 2);
        sViewsWithIds.put(R.id.safeRect, 3);
        sViewsWithIds.put(R.id.currentBack, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.device_image_iv, 7);
        sViewsWithIds.put(R.id.device_name_tv, 8);
        sViewsWithIds.put(R.id.service_time_tv, 9);
        sViewsWithIds.put(R.id.service_des_tv, 10);
        sViewsWithIds.put(R.id.device_status_tv, 11);
        sViewsWithIds.put(R.id.package_title_container, 12);
        sViewsWithIds.put(R.id.package_title_list_rv, 13);
        sViewsWithIds.put(R.id.package_list_rv, 14);
        sViewsWithIds.put(R.id.btn_exchange, 15);
        sViewsWithIds.put(R.id.record_btn, 16);
        sViewsWithIds.put(R.id.space_bottom, 17);
        sViewsWithIds.put(R.id.bottom_card, 18);
        sViewsWithIds.put(R.id.tips, 19);
        sViewsWithIds.put(R.id.btn_buy, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityCloudServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot, 20, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCloudServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's field order, not slot order: bottomCard comes second from
        // slot 18, and btnBuy third from slot 20. Each cast must match the view type at that slot,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.Button) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.Space) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // No public field exposes this container. It is held only so its tag can be cleared.
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
