/*
 * Binds the views of the display layout for the Data Binding library. The static table gives each
 * view id a slot in the array that mapBindings fills from the inflated root, and the constructor
 * hands those slots to the base class as typed views. The layout declares no variables and no
 * observed fields. As a result, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty flag under the object's lock.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityDisplayBindingImpl extends ActivityDisplayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root
        // ConstraintLayout, so these indices run from 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.dp_cv1, 2);
        sViewsWithIds.put(R.id.display_clt1, 3);
        sViewsWithIds.put(R.id.clt_camera_name, 4);
        sViewsWithIds.put(R.id.camera_name, 5);
        sViewsWithIds.put(R.id.camera_position, 6);
        sViewsWithIds.put(R.id.display_img1, 7);
        sViewsWithIds.put(R.id.clt_date_time, 8);
        sViewsWithIds.put(R.id.date_time, 9);
        sViewsWithIds.put(R.id.date_position, 10);
        sViewsWithIds.put(R.id.display_img2, 11);
        sViewsWithIds.put(R.id.clt_img_rotation, 12);
        sViewsWithIds.put(R.id.image_rotation, 13);
        sViewsWithIds.put(R.id.rotation_tv, 14);
        sViewsWithIds.put(R.id.display_img3, 15);
        sViewsWithIds.put(R.id.clt_img_mirror, 16);
        sViewsWithIds.put(R.id.image_mirroring, 17);
        sViewsWithIds.put(R.id.mirroring_tv, 18);
        sViewsWithIds.put(R.id.display_img4, 19);
        sViewsWithIds.put(R.id.dp_cv2, 20);
        sViewsWithIds.put(R.id.matemark_tv, 21);
        sViewsWithIds.put(R.id.matemark_switch, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id is in
        // sViewsWithIds at that index. The count 23 is one above the highest index, 22, so every
        // index fits in the array; a new view needs both a new index and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the base constructor's
        // parameter order, not slot order: slot 5 (camera_name) is passed first and slot 1
        // (title_view) last. A view added to the table must therefore be placed at its matching
        // parameter.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14] 
            , (com.hs.smart.view.TitleView) bindings[1]
            );
        // Slot 0 holds the root ConstraintLayout, which is kept in its own field rather than
        // passed to the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, even though that pass has nothing to
        // apply beyond clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags is made under this object's lock, so a pass that clears the
        // flags cannot interleave with a write.
        synchronized(this) {
                // 0x1 is the only flag this binding defines. Plain assignment replaces the
                // all-ones starting value, so hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout. Neither argument is read, and true is
        // returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observed fields, so nothing can match here and no change
        // requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: these views are only held by the binding, never
            // updated from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
