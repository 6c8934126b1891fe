/*
 * Shows a device's microphone and speaker volumes as seek bars with percentage labels and sends a
 * new value when the user releases a bar. Values come from DeviceCaches in refreshView, which runs
 * on every resume and after each set response, so the bars are reset to the cached values rather
 * than left at the dragged position. Releasing a bar calls the config model, and its set-config
 * observer closes the progress dialog and refreshes. The screen closes itself when there is no
 * device id or cached device.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

public class VolumeSettingActivity extends BaseActivity {

    private TextView micVolumeTxt;
    private TextView speakerVolumeTxt;
    private SeekBar speakerVolumeSB;
    private SeekBar micVolumeSB;

    public String deviceId;//设备ID
    /**
     * Reassigned from the cache in every refreshView; the release handlers read it, so they depend
     * on refreshView having run in onResume first.
     */
    public HsDeviceConfig deviceConfig;
    private CameraConfigModel cameraConfigModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_volume_setting);
        setStatusBarTextColor(true);
        initView();
        // The model is given the cached config, device bean and id before any listener can send a
        // request.
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        cameraConfigModel.setMDeviceId(deviceId);
        initListener();
    }

    private void initListener() {
        speakerVolumeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates on both drags and the setProgress calls in refreshView, so the label
                // always matches the bar.
                speakerVolumeTxt.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the device has no output audio block the release does nothing: no dialog
                // and no request, only the label changed.
                CameraSettings config = deviceConfig.getCameraSettings();
                if (config == null || config.getVolumeControl() == null || config.getVolumeControl().getOutputAudio() == null) {
                    return;
                }
                showProgressDialog();
                // The bar's progress is sent unchanged, so a bar released at 40 sends 40, the same
                // number the label shows as "40%".
                cameraConfigModel.setOutPutVoice(seekBar.getProgress());
            }
        });
        micVolumeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                micVolumeTxt.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CameraSettings config = deviceConfig.getCameraSettings();
                // Same guard as the speaker bar, but on the input audio block that drives the
                // microphone bar.
                if (config == null || config.getVolumeControl() == null || config.getVolumeControl().getInputAudio() == null) {
                    return;
                }
                showProgressDialog();
                cameraConfigModel.setInputVoice(seekBar.getProgress());
            }
        });

        // Fires for both volume requests; refreshView rereads the cache, so if the cached volume
        // did not change the bar snaps back to its old value.
        cameraConfigModel.getSetConfigMd().observe(VolumeSettingActivity.this, response -> {
            if (response == null) {
                return;
            }
            dismissProgressDialog();
            refreshView();
            // Resetting to null lets the guard above skip this value if it is delivered again to a
            // new observer.
            cameraConfigModel.getSetConfigMd().postValue(null);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the cache each time the screen returns to the foreground.
        refreshView();
    }

    private void refreshView() {
        // Without an id or a cached device there is nothing to show, so the screen finishes
        // instead.
        if (deviceId == null) {
            finish();
            return;
        }
        LongSeDevice hsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        if (hsDevice == null) {
            finish();
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // Without camera settings or volume control, both bars keep their current positions.
        if (deviceConfig.getCameraSettings() == null || deviceConfig.getCameraSettings().getVolumeControl() == null) {
            return;
        }
        if (deviceConfig.getCameraSettings().getVolumeControl().getInputAudio() != null) {
            // The microphone bar and label are taken from input audio, the speaker ones below from
            // output audio.
            micVolumeSB.setProgress(deviceConfig.getCameraSettings().getVolumeControl().getInputAudio().getVolume());
            micVolumeTxt.setText(deviceConfig.getCameraSettings().getVolumeControl().getInputAudio().getVolume() + "%");
        }
        if (deviceConfig.getCameraSettings().getVolumeControl().getOutputAudio() != null) {
            speakerVolumeSB.setProgress(deviceConfig.getCameraSettings().getVolumeControl().getOutputAudio().getVolume());
            speakerVolumeTxt.setText(deviceConfig.getCameraSettings().getVolumeControl().getOutputAudio().getVolume() + "%");
        }
        // Hub devices also hide the recording-related views.
        if (hsDevice.isHub()) {
            findViewById(R.id.timeRecordTV).setVisibility(View.GONE);
            findViewById(R.id.deviceAudioRecordCV).setVisibility(View.GONE);
        }
    }


    private void initView() {
        TitleView titleView = findViewById(R.id.cameraSettingVolumeTitle);
        // Title bar and status area are made transparent over the layout's own background.
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        titleView.setTitle(getString(R.string.hs_deviceVolume));
        titleView.setLeftButtonOnClickListener(view -> {
            finish();
        });
        micVolumeTxt = findViewById(R.id.micVolumeTxt);
        speakerVolumeTxt = findViewById(R.id.speakerVolumeTxt);
        speakerVolumeSB = findViewById(R.id.speakerVolumeSB);
        micVolumeSB = findViewById(R.id.micVolumeSB);
    }
}
