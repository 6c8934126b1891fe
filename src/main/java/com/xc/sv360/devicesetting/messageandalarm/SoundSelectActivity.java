/*
 * Lets the user pick the alarm sound that one device plays for one detection setting, choosing
 * from system sounds or custom recorded alarms. onCreate loads the cached device config into
 * MessagePushModel. onResume then asks the model for the custom alarm list, and when that list
 * arrives the model is asked for the alarm languages, whose arrival rebuilds both lists through
 * refreshAlarmList. Picking a system sound sends setAlarmLinkageSound directly. Picking a custom
 * sound first pushes its audio to the device on a worker thread and sets the linkage only after
 * that succeeds. A successful set-config response rebuilds the lists again.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.AlarmLanguage;
import com.hs.smart.bean.device.config.AudioConfig;
import com.hs.smart.bean.device.config.AudioEncodeTypeEnum;
import com.hs.smart.bean.device.config.CameraAlarm;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.param.EmptyParam;
import com.hs.smart.bean.response.HsCustomAlarm;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.HsDeviceSettingCallback;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.EditInputDialog;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.HsCustomAlarmAdapter;
import com.xc.sv360.devicesetting.adapter.NotifInervalAdapter;
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SoundSelectActivity extends BaseActivity {

  /**
   * Public so the ARouter injector can assign it from the "device_id" extra.
   */
  public String deviceId;
  public int settingType;
  private HsCustomAlarmAdapter mHsCustomAlarmAdapter;
  private View mAddCustomAlarmRL;
  public HsDeviceConfig deviceConfig;
  private MessagePushModel messagePushModel;

  private RecyclerView systemSoundsRV;
  /**
   * Counts the automatic retries of the current custom-sound upload, and is reset to 0 by each
   * user-initiated attempt.
   */
  private int autoRetryTimes = 0;

  /**
   * Stays null until the model delivers languages, so refreshAlarmList must not reach its language
   * loop before then.
   */
  private List<AlarmLanguage> mAlarmLanguage = null;
  private List<HsCustomAlarm> mCustomAlarm = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    setContentView(R.layout.activity_sound_select);
    setStatusBarTextColor(true);
    // With no device id nothing is initialised and messagePushModel stays null, which is why
    // onResume checks it.
    if (deviceId == null){
      return;
    }
    deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
    messagePushModel = new ViewModelProvider(this).get(MessagePushModel.class);
    messagePushModel.setDeviceConfig(deviceConfig);
    messagePushModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
    messagePushModel.setMDeviceId(deviceId);
    initView();
    initListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (messagePushModel == null){
      return;
    }
    // Re-fetched on every resume, so the custom list reflects changes made on other screens.
    messagePushModel.getCustomAlarmList(deviceId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A launched screen returning RESULT_OK means the custom alarm list may have changed, so it is
    // fetched again.
    if (resultCode == RESULT_OK){
      messagePushModel.getCustomAlarmList(deviceId);
    }
  }

  private void initListener(){
    messagePushModel.mCustomAlarmListMD.observe(this, customAlarm -> {
      if (customAlarm != null){
        mCustomAlarm = customAlarm;
        messagePushModel.getAlarmLanguage(deviceId);
        // Clearing the value means the null check skips it if the same LiveData value is delivered
        // to this observer again.
        messagePushModel.mCustomAlarmListMD.postValue(null);
      }
    });
    messagePushModel.getSetConfigMd().observe(this, response -> {
      if (response != null){
        dismissProgressDialog();
        if (response.getSuccess()){//声音切换成功
          refreshAlarmList();
        }else {
          ToastUtils.ToastMessage(this , response.getMsg());
        }
      }
    });
    messagePushModel.mAlarmLanguageMD.observe(this, alarmLanguages -> {
      if (alarmLanguages != null){
        mAlarmLanguage = alarmLanguages;
        refreshAlarmList();
        messagePushModel.mAlarmLanguageMD.postValue(null);
      }
    });


    // When the camera alarm has no device language, the system list comes from the config's own
    // alarmSounds, so it is built right away without waiting for language data.
    HsDeviceConfig deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
    if (deviceConfig.getCameraAlarm() != null) {
      if (deviceConfig.getCameraAlarm().getDevLanguage() == null) {
        refreshAlarmList();
      }
    }

  }

  private void refreshAlarmList() {
    // Reloaded from the cache so a sound change just confirmed by the set-config response is
    // reflected.
    deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
    // Picks the detection alarm for settingType. When it is null, neither list is touched apart
    // from the add-button visibility.
    CameraAlarm.DetcetionAlarm current = messagePushModel.getCurrent(settingType,
            deviceConfig.getCameraAlarm());
    if (current != null) {
      // Devices with a language take sounds from the matching AlarmLanguage entry and use sound
      // type 2. Devices without one use the config's alarmSounds with type 0.
      if (deviceConfig.getCameraAlarm().getDevLanguage() != null){
        String language = deviceConfig.getCameraAlarm().getDevLanguage();
        for (AlarmLanguage alarmLanguage : mAlarmLanguage) {
          if (Objects.equals(alarmLanguage.getLanguage(), language)){
            List<AudioConfig> audioConfig = alarmLanguage.getAudio_config();
            List<String> listAlarms = new ArrayList<>();

            if (audioConfig != null) {
              for (AudioConfig config : audioConfig) {
                listAlarms.add(config.getContent());
              }
              NotifInervalAdapter adapter = new NotifInervalAdapter(listAlarms.toArray(new String[0]),
                      current.getLinkageAlarmSound(), NotifInervalAdapter.SOUNDS_SYSTEM , current.getAlarmSoundType() == 2,
                      selection -> {
                        // Tapping the already-linked sound sends no request.
                        if (selection != current.getLinkageAlarmSound().intValue()) {
                          showProgressDialog();
                          messagePushModel.setAlarmLinkageSound(settingType, selection, 2, deviceId);
                        }
                      });
              systemSoundsRV.setAdapter(adapter);
            }
            // Stops at the first language match, and leaves the old adapter in place if that
            // language has no audio_config.
            break;
          }
        }
      }else {
        NotifInervalAdapter adapter = new NotifInervalAdapter(deviceConfig.getCameraAlarm().getAlarmSounds(),
                current.getLinkageAlarmSound(), NotifInervalAdapter.SOUNDS_SYSTEM , current.getAlarmSoundType() == 0,
                selection -> {
                  if (selection != current.getLinkageAlarmSound().intValue()) {
                    showProgressDialog();
                    messagePushModel.setAlarmLinkageSound(settingType, selection, 0, deviceId);
                  }
                });
        systemSoundsRV.setAdapter(adapter);
      }

    }
    if (mCustomAlarm != null){
      deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
      if (current != null) {
        // The current linkage sound lets the adapter mark which custom alarm is selected.
        mHsCustomAlarmAdapter.setData(mCustomAlarm, current.getLinkageAlarmSound());
      }
      // A device holds at most five custom alarms, so the add entry is hidden once five or more
      // exist.
      if (mCustomAlarm.size() >= 5) {
        mAddCustomAlarmRL.setVisibility(View.GONE);
      } else {
        mAddCustomAlarmRL.setVisibility(View.VISIBLE);
      }
    }


  }


  private void initView() {
    TitleView soundSelectTitle = findViewById(R.id.soundSelectTitle);
    soundSelectTitle.setTitleBackground(R.color.color_transparent);
    soundSelectTitle.setStatus(R.color.color_transparent, false);
    soundSelectTitle.setLeftButtonOnClickListener(v -> finish());
    soundSelectTitle.setTitle(getString(R.string.sound_select));

    systemSoundsRV = findViewById(R.id.systemSoundsRV);
    mAddCustomAlarmRL = findViewById(R.id.addCustomAlarmRL);
    // Hub and hub-IPC devices get no custom alarm section at all.
    if (messagePushModel.getMHsDevice().isHub() || messagePushModel.getMHsDevice().isHubIpc()){
      findViewById(R.id.customAlarmCardView).setVisibility(View.GONE);
      findViewById(R.id.tvCustomAlarm).setVisibility(View.GONE);
    }else {
      findViewById(R.id.customAlarmCardView).setVisibility(View.VISIBLE);
      findViewById(R.id.tvCustomAlarm).setVisibility(View.VISIBLE);
    }
    mAddCustomAlarmRL.setOnClickListener(v -> ActivityJumpUtil.startCustomAlarmRecordActivity(this, deviceId));
    systemSoundsRV.setLayoutManager(new LinearLayoutManager(this));

    RecyclerView customSoundsRV = findViewById(R.id.customSoundsRV);
    customSoundsRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mHsCustomAlarmAdapter = new HsCustomAlarmAdapter();
    // The listener expects a return value, so each of these callbacks returns null.
    mHsCustomAlarmAdapter.setOnItemClick((pos, item) -> {
      CameraAlarm.DetcetionAlarm current = messagePushModel.getCurrent(settingType,
              deviceConfig.getCameraAlarm());
      if (item.getDav_id() != null) {
        // Uses equals on the dav_id, so tapping the custom alarm that is already linked does
        // nothing.
        if (!item.getDav_id().equals(current.getLinkageAlarmSound())) {
          showProgressDialog();
          // Stays null when the device bean or its capability is missing, which later selects
          // AAC_8K.
          Integer audioSamplingRate = null;
          LongSeDevice longSeDevice = DeviceCaches.getInstance()
                  .getDeviceBeanByDeviceId(deviceId);
          if (longSeDevice != null) {
            if (longSeDevice.getCapability() != null) {
              audioSamplingRate = longSeDevice.getCapability().getAudioSamplingRate();
            }
          }
          customSoundSelect(item.getDav_id() + "", item.getUrl(), audioSamplingRate, false);
        }
      }
      return null;
    });
    mHsCustomAlarmAdapter.setOnRenameClick(item -> {
      EditInputDialog dialog = new EditInputDialog();
      dialog.setOnConfirmListener(newText -> {
        // The name is changed on the item before the request, so the model sends the new name.
        item.setName(newText);
        showProgressDialog();
        messagePushModel.modifyCustomAlarmName(item);
        return null;
      });
      dialog.show(getSupportFragmentManager(), EditInputDialog.class.getSimpleName());
      return null;
    });
    mHsCustomAlarmAdapter.setOnDeleteClick(item -> {
      showProgressDialog();
      messagePushModel.deleteCustomAlarm(item);
      return null;
    });
    customSoundsRV.setAdapter(mHsCustomAlarmAdapter);

  }

  /**
   * Encoding follows the device's sampling rate. For example, 8000 or null gives AAC_8K, and 16000
   * or any other value gives AAC_16K. isAuto marks retries, which must keep the retry count.
   */
  private void customSoundSelect(String id ,String url , Integer audioSamplingRate , boolean isAuto){
    AudioEncodeTypeEnum audioEncodeTypeEnum;
    if (audioSamplingRate == null) {
      audioEncodeTypeEnum = AudioEncodeTypeEnum.AAC_8K;
    } else {
      if (audioSamplingRate == 8000) {
        audioEncodeTypeEnum = AudioEncodeTypeEnum.AAC_8K;
      } else {
        audioEncodeTypeEnum = AudioEncodeTypeEnum.AAC_16K;
      }
    }
    if (!isAuto) {
      autoRetryTimes = 0;
    }
    // The upload runs on a new thread, and any UI work from its callbacks goes through
    // customFail's main-thread post.
    new Thread(() -> {
      HsDeviceRequest request = new HsDeviceRequest();
      request.configCustomAudio(deviceId, id, url, settingType, audioEncodeTypeEnum.value,
              new HsDeviceSettingCallback<EmptyParam>() {
                @Override
                public void onSuccess(EmptyParam emptyParam) {
                  LogUtils.d("配置成功");
                  // Once the audio is on the device, the dav_id is parsed back to an int and
                  // linked with sound type 1, the custom type.
                  messagePushModel.setAlarmLinkageSound(settingType, Integer.parseInt(id), 1, deviceId);
                }

                @Override
                public void onFailed(String errorMessage) {
                  LogUtils.d("配置失败");
                  if (errorMessage != null) {
                    // Only errors containing "(401)" or "(405)" are retried. Starting from 0, the
                    // count reaches 3 after three retries, so the fourth failure shows the error.
                    if (errorMessage.contains("(401)") || errorMessage.contains("(405)")) {
                      if (autoRetryTimes < 3) {
                        customSoundSelect(id, url, audioSamplingRate, true);
                        autoRetryTimes += 1;
                      } else {
                        customFail(errorMessage);
                      }
                      return;
                    }
                    customFail(errorMessage);
                  } else {
                    // A null error message falls back to a fixed string resource.
                    customFail(getString(R.string.hs_sdcar_format_failure));
                  }
                }
              });
    }).start();
  }

  /**
   * Posts to the main handler because it is called from the request callback thread, and it closes
   * the progress dialog opened by the click.
   */
  private void customFail(String msg) {
    MainHandler.getInstance().post(() -> {
      dismissProgressDialog();
      ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    });
  }
}
