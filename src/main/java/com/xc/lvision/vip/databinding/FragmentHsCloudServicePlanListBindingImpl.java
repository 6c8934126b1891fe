/*
 * Binds the views of the cloud service plan list layout to typed fields without evaluating any
 * binding expressions. A static table maps each view id to a slot in an object array. The public
 * constructor has mapBindings fill that array from the view tree, and the private constructor
 * casts each slot and hands it to the superclass. Construction then sets the dirty flags and
 * requests a rebind, and executeBindings later only clears them. The flags are the only mutable
 * state, and every read and write of them happens under the binding's own lock.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.R;

public class FragmentHsCloudServicePlanListBindingImpl extends FragmentHsCloudServicePlanListBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout that needs its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, and ids not listed here are not captured.
     * It is filled once in the static block and only read afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 54 with no gaps or repeats, and no entry uses slot 0, which the
        // constructor reads separately. Adding a view needs a new id here with the next free slot,
        // an array size one larger in the public constructor, and a matching cast in the private
        // one.
        sViewsWithIds.put(R.id.cloudMineServiceTitle, 1);
        sViewsWithIds.put(R.id.cloudServiceTitleBar, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.cloudServiceBase, 4);
        sViewsWithIds.put(R.id.cloudServiceBaseTv, 5);
        sViewsWithIds.put(R.id.cloudServiceBaseLine, 6);
        sViewsWithIds.put(R.id.cloudServiceHelpView, 7);
        sViewsWithIds.put(R.id.cloudServiceSenior, 8);
        sViewsWithIds.put(R.id.cloudServiceSeniorTv, 9);
        sViewsWithIds.put(R.id.cloudServiceSeniorLine, 10);
        sViewsWithIds.put(R.id.cloudServiceBack, 11);
        sViewsWithIds.put(R.id.cloudServiceMenu, 12);
        sViewsWithIds.put(R.id.cloudDeviceInfoLayout, 13);
        sViewsWithIds.put(R.id.cloudDeviceIconBg, 14);
        sViewsWithIds.put(R.id.cloudDeviceIcon, 15);
        sViewsWithIds.put(R.id.cloudDeviceName, 16);
        sViewsWithIds.put(R.id.cloudDeviceId, 17);
        sViewsWithIds.put(R.id.cloudDeviceChangeBg, 18);
        sViewsWithIds.put(R.id.cloudDeviceChangeIv, 19);
        sViewsWithIds.put(R.id.constraintLayout4, 20);
        sViewsWithIds.put(R.id.appBarLayout, 21);
        // For example, the view with id banner lands in slot 22, which the constructor casts to
        // RecyclerView. If that view had another type, the cast would throw ClassCastException
        // when the binding is built.
        sViewsWithIds.put(R.id.banner, 22);
        sViewsWithIds.put(R.id.indicator, 23);
        sViewsWithIds.put(R.id.cloudServiceDesc, 24);
        sViewsWithIds.put(R.id.packageTag, 25);
        sViewsWithIds.put(R.id.recyclerViewPackage, 26);
        sViewsWithIds.put(R.id.textView7, 27);
        sViewsWithIds.put(R.id.cloudServiceMoreTv, 28);
        sViewsWithIds.put(R.id.imageView2, 29);
        sViewsWithIds.put(R.id.quan_yi_layout, 30);
        sViewsWithIds.put(R.id.quanyi_line1, 31);
        sViewsWithIds.put(R.id.quanyi_line2, 32);
        sViewsWithIds.put(R.id.yun_bg, 33);
        sViewsWithIds.put(R.id.quanyi_line3, 34);
        sViewsWithIds.put(R.id.text_a1, 35);
        sViewsWithIds.put(R.id.text_a2, 36);
        sViewsWithIds.put(R.id.text_a3, 37);
        sViewsWithIds.put(R.id.text_b1, 38);
        sViewsWithIds.put(R.id.text_c1, 39);
        sViewsWithIds.put(R.id.text_d1, 40);
        sViewsWithIds.put(R.id.text_b2, 41);
        sViewsWithIds.put(R.id.text_c2, 42);
        sViewsWithIds.put(R.id.text_d2, 43);
        sViewsWithIds.put(R.id.text_b3, 44);
        sViewsWithIds.put(R.id.text_c3, 45);
        sViewsWithIds.put(R.id.text_d3, 46);
        sViewsWithIds.put(R.id.cloud_pay_notice, 47);
        sViewsWithIds.put(R.id.constraintLayout, 48);
        sViewsWithIds.put(R.id.mineServiceExpand, 49);
        sViewsWithIds.put(R.id.payDiscountPrice, 50);
        sViewsWithIds.put(R.id.payOriginalPrice, 51);
        sViewsWithIds.put(R.id.payBuyNow, 52);
        sViewsWithIds.put(R.id.cloudPackageNull, 53);
        sViewsWithIds.put(R.id.imageView10, 54);
    }

    /**
     * Collects the views into an array of 55 slots, one per table entry plus slot 0. The size must
     * stay one above the highest slot number.
     */
    public FragmentHsCloudServicePlanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the count of observed local fields, so onFieldChange never has anything to
     * handle. Each argument is one slot cast to its view type, in the superclass constructor's
     * parameter order. Swapping two slots of the same type would still compile but would wire the
     * wrong views.
     */
    private FragmentHsCloudServicePlanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[29]
            , (com.hs.smart.view.IndicatorView) bindings[23]
            , (android.widget.TextView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[33]
            );
        // Clears the tag on cloudServiceBg once the views have been collected.
        this.cloudServiceBg.setTag(null);
        // Stores this binding on the root view, so later lookups from that view find this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flags under the same lock that hasPendingBindings and executeBindings use, so
        // calls from different threads see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll, until executeBindings resets the
     * flags. For example, right after invalidateAll it sees 0x1 and returns true.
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
     * No variable fields exist, so nothing is stored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false because no observable fields are registered, so no field change
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates no expressions and only resets the flags to 0, so hasPendingBindings reports false
     * until the next invalidateAll.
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
