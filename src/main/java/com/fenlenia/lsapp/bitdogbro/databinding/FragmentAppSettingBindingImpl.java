/*
 * Concrete binding for fragment_app_setting that finds its views in one pass over the inflated
 * tree and hands them to the superclass. mapBindings fills an 8-slot array: index 0 is the root
 * LinearLayoutCompat and indexes 1 to 7 come from sViewsWithIds; the private constructor casts
 * those slots into the superclass's parameter order. Since the layout has no variables or observed
 * fields, its only state is mDirtyFlags, guarded by this: invalidateAll sets it to 1 and requests
 * a rebind, executeBindings resets it to 0, and hasPendingBindings tests it.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentAppSettingBindingImpl extends FragmentAppSettingBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // These numbers are the array positions mapBindings fills, starting at 1 because 0
            // holds the root; a change here must match the casts in the private constructor.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.safeRect, 1);
            sViewsWithIds.put(R.id.toolbar, 2);
            sViewsWithIds.put(R.id.tvAppLanguageTitle, 3);
            sViewsWithIds.put(R.id.tvAppLanguage, 4);
            sViewsWithIds.put(R.id.ivLanguageArrow, 5);
            sViewsWithIds.put(R.id.tvAccountSecurity, 6);
            sViewsWithIds.put(R.id.tvMessageAlert, 7);
        }
        // views
        @NonNull
        private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

        public FragmentAppSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 8 slots: the root plus the seven ids mapped above.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        private FragmentAppSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Order follows the superclass parameters; for example, ivLanguageArrow is mapped to
            // 5, so bindings[5] is passed first. The 0 means no observed fields, which matches
            // onFieldChange returning false.
            super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[1]
                , (com.hs.smart.view.HSToolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                );
            this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
            // Clears the root's tag before setRootTag records this binding on the root view.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Marks the bindings dirty and schedules the first binding pass.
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
                // There are no expressions to apply, so a pass only resets the flag.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
