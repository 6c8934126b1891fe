/*
 * Concrete binding for the settings home layout: it maps layout ids to slots, fills the parent's
 * view fields and tracks pending work in the bitmask mDirtyFlags. The static block gives each id a
 * slot from 1 to 72. The public constructor has mapBindings walk the view tree into a 73-element
 * array, and the private one casts each slot into the parent constructor and then calls
 * invalidateAll. Bit 0x1 of the mask records a change reported for the view model and bit 0x2
 * records invalidateAll. Every method that touches the mask does so inside synchronized(this), and
 * executeBindings clears it.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * The only variable is viewModel. No view in the layout is written from it, because
 * executeBindings only clears the dirty flags.
 */
public class FragmentDeviceSettingsHomeBindingImpl extends FragmentDeviceSettingsHomeBinding  {

    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings fills. Index 0 is not listed;
     * it holds the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.deviceNameRel maps to 1, so mapBindings stores that view at bindings[1]
        // and the private constructor passes bindings[1] as the deviceNameRel argument. Indexes
        // must stay unique and below 73, or views collide or fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceNameRel, 1);
        sViewsWithIds.put(R.id.deviceImgRv, 2);
        sViewsWithIds.put(R.id.deviceNameTxt, 3);
        sViewsWithIds.put(R.id.deviceSNTxt, 4);
        sViewsWithIds.put(R.id.deviceSettingState, 5);
        sViewsWithIds.put(R.id.ivDeviceStatus, 6);
        sViewsWithIds.put(R.id.tvDeviceStatus, 7);
        sViewsWithIds.put(R.id.topRightIv, 8);
        sViewsWithIds.put(R.id.aovCameraSetting, 9);
        sViewsWithIds.put(R.id.aovWorkModeRel, 10);
        sViewsWithIds.put(R.id.aovWorkModeInfoTv, 11);
        sViewsWithIds.put(R.id.aovWorkModeTv, 12);
        sViewsWithIds.put(R.id.aovWorkModeIv, 13);
        sViewsWithIds.put(R.id.aovTimeSleepRel, 14);
        sViewsWithIds.put(R.id.aovTimeSleepInfoTv, 15);
        sViewsWithIds.put(R.id.aovTimeSleepTv, 16);
        sViewsWithIds.put(R.id.aovTimeSleepIv, 17);
        sViewsWithIds.put(R.id.aovDataTopUpRel, 18);
        sViewsWithIds.put(R.id.aovaovDataTopUpInfoTv, 19);
        sViewsWithIds.put(R.id.aovaovDataTopUpTv, 20);
        sViewsWithIds.put(R.id.aovDataTopUpIv, 21);
        sViewsWithIds.put(R.id.messagePushTV, 22);
        sViewsWithIds.put(R.id.messagePushCV, 23);
        sViewsWithIds.put(R.id.messagePushRel, 24);
        sViewsWithIds.put(R.id.pushStatusTv, 25);
        sViewsWithIds.put(R.id.pushNarrow, 26);
        sViewsWithIds.put(R.id.deviceAlarmRel, 27);
        sViewsWithIds.put(R.id.tvCameraAlarm, 28);
        sViewsWithIds.put(R.id.alarmStatusTv, 29);
        sViewsWithIds.put(R.id.alarmNarrow, 30);
        sViewsWithIds.put(R.id.tvCommonSetting, 31);
        sViewsWithIds.put(R.id.commonSettingCV, 32);
        sViewsWithIds.put(R.id.wifiSettingContainer, 33);
        sViewsWithIds.put(R.id.statusLightContainer, 34);
        sViewsWithIds.put(R.id.tvStatusLight, 35);
        sViewsWithIds.put(R.id.volumeSettingContainer, 36);
        sViewsWithIds.put(R.id.stamrtTipsTV, 37);
        sViewsWithIds.put(R.id.smarttCV, 38);
        sViewsWithIds.put(R.id.motionDetectionRel, 39);
        sViewsWithIds.put(R.id.moveNarrow, 40);
        sViewsWithIds.put(R.id.storageTV, 41);
        sViewsWithIds.put(R.id.storageCV, 42);
        sViewsWithIds.put(R.id.cloudStatusRel, 43);
        sViewsWithIds.put(R.id.messageCloudFree, 44);
        sViewsWithIds.put(R.id.cloudStatusTv, 45);
        sViewsWithIds.put(R.id.cloudNarrow, 46);
        sViewsWithIds.put(R.id.sdStorageRl, 47);
        sViewsWithIds.put(R.id.sdStorageTitle, 48);
        sViewsWithIds.put(R.id.recordStatusTv, 49);
        sViewsWithIds.put(R.id.sdNarrow, 50);
        sViewsWithIds.put(R.id.settingTipsTV, 51);
        sViewsWithIds.put(R.id.settingCV, 52);
        sViewsWithIds.put(R.id.cameraSettingRel, 53);
        sViewsWithIds.put(R.id.powerManagerRel, 54);
        sViewsWithIds.put(R.id.powerManagerTv, 55);
        sViewsWithIds.put(R.id.powerManagerNarrow, 56);
        sViewsWithIds.put(R.id.deviceInfoRel, 57);
        sViewsWithIds.put(R.id.timeZoonRl, 58);
        sViewsWithIds.put(R.id.timeZoonTv, 59);
        sViewsWithIds.put(R.id.timeNarrow, 60);
        sViewsWithIds.put(R.id.emailSettingRl, 61);
        sViewsWithIds.put(R.id.emailSettingTv, 62);
        sViewsWithIds.put(R.id.emailSettingNarrow, 63);
        sViewsWithIds.put(R.id.hardwarRl, 64);
        sViewsWithIds.put(R.id.tvFirmVersion, 65);
        sViewsWithIds.put(R.id.dotNewVersion, 66);
        sViewsWithIds.put(R.id.versionNarrow, 67);
        sViewsWithIds.put(R.id.deviceRebootRel, 68);
        sViewsWithIds.put(R.id.rebootNarrow, 69);
        sViewsWithIds.put(R.id.advanceContainer, 70);
        sViewsWithIds.put(R.id.deviceShareRel, 71);
        sViewsWithIds.put(R.id.deleteDevice, 72);
    }

    /**
     * 73 is the array size: slot 0 for the root plus the 72 id slots, 1 through 72.
     */
    public FragmentDeviceSettingsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, which is the single observable slot 0 that onFieldChange
     * handles. The arguments follow the parent's parameter order, not slot order; the first one,
     * for example, is bindings[70], the slot given to advanceContainer's id above.
     */
    private FragmentDeviceSettingsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.ImageView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.view.View) bindings[66]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[64]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[52]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            );
        // Clears the tag the root view carried for the data binding library's mapping. The next
        // line stores this binding on the root so DataBindingUtil.getBinding can find it from the
        // view.
        this.settingRefreshView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2 rather than OR-ing it in, which drops any earlier bits.
     * requestRebind then schedules a pending binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. For example, right after construction the mask is 0x2 until
     * executeBindings runs.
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
     * Returns true only for BR.viewModel; any other id leaves state unchanged and returns false.
     * Passing a non-DeviceSettingModel object with that id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, requests no rebind and registers no
     * listener on the model.
     */
    public void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * The base class calls this with the slot a change came from. Only slot 0 goes to the view
     * model handler; other slots return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, which marks the whole object as changed: it ORs in 0x1 and returns
     * true so the base class requests a rebind. A change to any single property id returns false
     * and is ignored.
     */
    private boolean onChangeViewModel(com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs during a pending binding pass. It sets the mask to zero under the lock and writes no
     * view, so hasPendingBindings returns false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
