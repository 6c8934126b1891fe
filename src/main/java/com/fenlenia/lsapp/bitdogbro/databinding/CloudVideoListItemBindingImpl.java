/*
 * Fills the abstract view fields for cloud_video_list_item by walking the inflated tree once and
 * handing the found views to the superclass constructor. mapBindings uses sViewsWithIds to place
 * each view that has an id at a fixed index of a 14-slot array, with index 0 holding the root
 * LinearLayout; the private constructor then casts those slots into the superclass's parameter
 * order. The layout has no variables or observed fields, so rebinding only cycles mDirtyFlags:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero, all under the lock on this.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class CloudVideoListItemBindingImpl extends CloudVideoListItemBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Index 0 is reserved for the root, so the ids are numbered 1 to 13; mapBindings uses
            // these numbers as array positions, so changing one here also means changing the
            // matching cast in the private constructor.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.selectTag, 1);
            sViewsWithIds.put(R.id.fileImg, 2);
            sViewsWithIds.put(R.id.totalTime, 3);
            sViewsWithIds.put(R.id.eventIv, 4);
            sViewsWithIds.put(R.id.eventLayout, 5);
            sViewsWithIds.put(R.id.moveEventIv, 6);
            sViewsWithIds.put(R.id.persionEventIv, 7);
            sViewsWithIds.put(R.id.carEventIv, 8);
            sViewsWithIds.put(R.id.petEventIv, 9);
            sViewsWithIds.put(R.id.falldownEventIv, 10);
            sViewsWithIds.put(R.id.packageEventIv, 11);
            sViewsWithIds.put(R.id.birdEventIv, 12);
            sViewsWithIds.put(R.id.list_item_video_start_tv, 13);
        }
        // views
        @NonNull
        private final android.widget.LinearLayout mboundView0;

        public CloudVideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 14 is the array size: the root at index 0 plus the 13 ids mapped above.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        }
        private CloudVideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slots are taken in the superclass's parameter order, not id order; for example,
            // birdEventIv is mapped to 12, so bindings[12] is passed first. The 0 means no fields
            // are observed, which matches onFieldChange returning false.
            super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
            // Clears the root's tag, then setRootTag records this binding on the root view.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Marks the bindings dirty and, through requestRebind, schedules the first binding
            // pass.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // One bit is enough because the layout has no variables whose changes would
                    // need separate flags.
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // There is nothing to write to the views, so a binding pass only marks the state
                // clean.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
