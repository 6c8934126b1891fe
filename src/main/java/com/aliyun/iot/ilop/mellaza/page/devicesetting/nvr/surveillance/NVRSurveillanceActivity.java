/*
 * Reads a device and an optional NVR channel audio config from the launching intent and stores
 * them in the view model. It then hosts a navigation graph whose current destination label becomes
 * the toolbar title. A value under the device extra that is not a LongSeDevice finishes the
 * activity. A nonzero inherited top distance resizes a spacer view.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fenlenia.lsapp.bitdogbro.databinding.ActivitySurveillanceBinding;
import com.hs.smart.base.BaseMVVMActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig;
import com.xc.lvision.R;

import java.io.Serializable;

public class NVRSurveillanceActivity extends BaseMVVMActivity<NVRSurveillanceViewModel, ActivitySurveillanceBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_surveillance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's toolbar becomes the support action bar, so the setTitle calls from the
        // destination listener show on it.
        setSupportActionBar(getMViewBinding().toolbar);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("intent_device_bean")) {
            Serializable serializableExtra = intent.getSerializableExtra("intent_device_bean");
            if (serializableExtra instanceof LongSeDevice) {
                LongSeDevice longSeDevice = (LongSeDevice) serializableExtra;
                getMViewModel().setMDeviceBean(longSeDevice);
            } else {
                finish();
            }
            // The audio config is optional: a missing or differently typed extra leaves the view
            // model's config unset.
            Parcelable parcelableExtra = intent.getParcelableExtra("INTENT_NVR_AUDIO_CONFIG");
            if (parcelableExtra instanceof NVRChannelAudioConfig) {
                NVRChannelAudioConfig config = (NVRChannelAudioConfig) parcelableExtra;
                getMViewModel().setMAudioConfig(config);
            }
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            // Each destination change passes its label to setTitle; a destination without a label
            // gives a null title.
            navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
                CharSequence title = destination.getLabel();
                setTitle(title);
            });
        }
        // At zero, safeRect keeps its layout height; otherwise its height becomes exactly
        // mSafeTopDistance pixels.
        if (mSafeTopDistance != 0) {
            View safeRect = findViewById(R.id.safeRect);
            ViewGroup.LayoutParams layoutParams = safeRect.getLayoutParams();
            layoutParams.height = mSafeTopDistance;
            safeRect.setLayoutParams(layoutParams);
        }
    }
}
