/*
 * Shows and edits one detection type's settings, chosen by messagePushType, for the device named
 * by deviceId. onCreate injects the intent extras, binds views, sets the title and tips from
 * getStrings, wires the listeners, and hands the model the device id plus the cached config and
 * device. Each user change shows a progress dialog and calls the model. When the model's
 * set-config LiveData then carries a non-null response, the screen rereads the cache through
 * initConfigView, dismisses the dialog and resets the LiveData to null.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.IntelligentDetection;
import com.hs.smart.bean.device.config.IntelligentDetectionType;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.DetectionSensitivityDialog;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.view.DetectingAreaGridView;
import com.xc.sv360.devicesetting.viewmodel.IntelligentDetectionModel;

import java.util.List;

/**
 * 分别设置摄像头1或者2的智能侦测配置
 */
public class IntelligentDetectionActivity extends BaseActivity {

    /**
     * Read from the "message_push_type" extra and compared with IntelligentDetectionType values to
     * pick the strings and the matching cached config entry; it is also passed to every model call
     * and to the area screen.
     */
    @Autowired(name = "message_push_type")
    public int messagePushType;
    @Autowired(name = "device_id")
    public String deviceId;

    /**
     * The instance created here is replaced in onCreate by the one from ViewModelProvider, which
     * keeps the model across configuration changes.
     */
    private IntelligentDetectionModel mModel = new IntelligentDetectionModel();
    private TitleView mTitleView;
    private TextView
            camera1AreaTv,
            camera1NameTv,
            camera1SensitivityTv,
            camera1TypeTv,
            camera2AreaTv,
            camera2NameTv,
            camera2SensitivityTv,
            camera2TypeTv,
            camera1Tip,
            camera2Tip;
    /**
     * Last sensitivity levels shown. The sensitivity dialogs open at these levels and ignore a
     * selection equal to them, and initConfigView updates camera1Sensitivity from the cache.
     */
    private int
            camera1Sensitivity = 0,
            camera2Sensitivity = 0;
    private CardView camera1Card, camera2Card;
    private Switch camera1Switch, camera2Switch;
    private RelativeLayout camera1SenView, camera2SenView, camera1AreaView, camera2AreaView;
    private IntelligentDetection.CameraConfig camera2Config;
    private boolean canChange = true;//用于初始化界面的时候，不让 状态被修改


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads deviceId or messagePushType, since it fills them from the
        // intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_intelligent_detection_setting);
        setStatusBarTextColor(true);
        mModel = new ViewModelProvider(this).get(IntelligentDetectionModel.class);
        initView();
        showSettingView();
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        mTitleView.setTitleBackground(R.color.color_transparent);
        mTitleView.setStatus(R.color.color_transparent, false);
        //设置配置后，刷新摄像头状态
        mModel.getSetConfigMd().observe(this, setConfigResponse -> {
            // The null check skips the null this observer itself posts below, so each response is
            // handled once.
            if (setConfigResponse != null) {
                initConfigView();
                dismissProgressDialog();
                // Resetting to null keeps a stale response from being delivered again when an
                // observer registers later.
                mModel.getSetConfigMd().postValue(null);
            }
        });

        // The model gets the device id, the cached config and the cached device, all looked up in
        // DeviceCaches by the injected deviceId.
        mModel.setMDeviceId(deviceId);
        mModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        mModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cache on every resume, including the return from the area-setting
        // screen opened by camera1AreaView.
        initConfigView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定相关view（包括切换开关，侦测区域，修改灵敏度）
     */
    private void initView() {
        mTitleView = findViewById(R.id.intelligentDetectionTitle);
        camera1TypeTv = findViewById(R.id.intelligentCamera1type);
        camera1NameTv = findViewById(R.id.intelligentCamera1Name);
        camera1Switch = findViewById(R.id.intelligentCamera1Sth);
        camera1SensitivityTv = findViewById(R.id.intelligentCamera1Sen);
        camera1AreaTv = findViewById(R.id.intelligentCamera1Area);
        camera1Card = findViewById(R.id.intelligentCamera1Card);
        camera1SenView = findViewById(R.id.intelligentCamera1SenView);
        camera1AreaView = findViewById(R.id.intelligentCamera1AreaView);

        camera2TypeTv = findViewById(R.id.intelligentCamera2type);
        camera2NameTv = findViewById(R.id.intelligentCamera2Name);
        camera2Switch = findViewById(R.id.intelligentCamera2Sth);
        camera2SensitivityTv = findViewById(R.id.intelligentCamera2Sen);
        camera2AreaTv = findViewById(R.id.intelligentCamera2Area);
        camera2Card = findViewById(R.id.intelligentCamera2Card);
        camera2SenView = findViewById(R.id.intelligentCamera2SenView);
        camera2AreaView = findViewById(R.id.intelligentCamera2AreaView);

        camera1Tip = findViewById(R.id.intelligentCamera1Info);
        camera2Tip = findViewById(R.id.intelligentChange1Info);
        initViewListener();
    }

    /**
     * 根据 运动模式，展示相关标题
     */
    private void showSettingView() {
        // Each getStrings call builds a new array: index 0 is the title and detection-type label,
        // and index 1 is the tip shown under both cameras.
        LogUtils.w("智能侦测", "侦测类型 = " + messagePushType + "标题 = " +
                getStrings()[0]);
        mTitleView.setTitle(getStrings()[0]);
        camera1TypeTv.setText(getStrings()[0]);
        camera2TypeTv.setText(getStrings()[0]);
        camera1Tip.setText(getStrings()[1]);
        camera2Tip.setText(getStrings()[1]);
    }

    /**
     * 根据侦测类型返回标题与提示文字
     */
    private String[] getStrings() {
        // Four types map to their own pairs. The car and non-motor-vehicle types share the same
        // tip, and any other value falls back to the picture-change pair also used for movement.
        if (messagePushType == IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.getValue()) {
            return new String[]{
                    getString(R.string.hs_event_type_picture_changes),
                    getString(R.string.hs_event_type_picture_change_tip)};
        }

        if (messagePushType == IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.getValue()) {
            return new String[]{
                    getString(R.string.hs_event_type_human_appeared),
                    getString(R.string.hs_event_type_human_appeared_tip)};

        }
        if (messagePushType == IntelligentDetectionType.SDK_ALARM_EVENT_CAR.getValue()) {
            return new String[]{
                    getString(R.string.hs_event_type_car_appeared),
                    getString(R.string.hs_MotionDetectCars)};
        }

        // 非机动车
        if (messagePushType == IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.getValue()) {
            return new String[]{
                    getString(R.string.hs_event_type_car_non_motor_appeared),
                    getString(R.string.hs_MotionDetectCars)};
        }


        return new String[]{
                getString(R.string.hs_event_type_picture_changes),
                getString(R.string.hs_event_type_picture_change_tip)};
    }

    /**
     * 监听 运动侦测开关变化 以及灵敏度设置
     */
    private void initViewListener() {
        // The camera 1 switch sends only the new enabled flag through setSwitchEnable, while
        // camera 2 edits and sends its whole config object.
        camera1Switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!canChange) return; //此时处于初始化不处理
            showProgressDialog();
            mModel.setSwitchEnable(isChecked, deviceId, messagePushType);
        });

        camera2Switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!canChange) return; //此时处于初始化不处理
            showProgressDialog();
            camera2Config.setDetectionStatus(isChecked ? 1 : 0);
            mModel.setIntelligentDetectionConfig(camera2Config, deviceId, messagePushType);
        });

        camera1SenView.setOnClickListener(v -> {
            // The dialog opens at the current level. The callback's interface has a return type,
            // so each branch returns null.
            DetectionSensitivityDialog dialog = DetectionSensitivityDialog.newInstance(camera1Sensitivity);
            dialog.setOnSelectListener((level, label) -> {
                // Picking the level already set sends nothing and shows no progress dialog; with
                // camera1Sensitivity 2, choosing 2 returns at once.
                if (level == camera1Sensitivity) return null;
                showProgressDialog();
                mModel.setSensitivity(level, deviceId, messagePushType);
                return null;
            });
            dialog.show(getSupportFragmentManager(), "IntelligentDetectionActivity");
        });

        camera2SenView.setOnClickListener(v -> {
            DetectionSensitivityDialog dialog = DetectionSensitivityDialog.newInstance(camera2Sensitivity);
            dialog.setOnSelectListener((level, label) -> {
                if (level == camera2Sensitivity) return null;
                showProgressDialog();
                camera2Config.setDetectionSensitivity(level);
                mModel.setIntelligentDetectionConfig(camera2Config, deviceId, messagePushType);
                return null;
            });
            dialog.show(getSupportFragmentManager(), "IntelligentDetectionActivity");
        });

        camera1AreaView.setOnClickListener(v -> {
            // Passes camera index 0, the same entry initConfigView reads with list.get(0), along
            // with the device and detection type.
            ActivityJumpUtil.startAreaSettingActivity(0, deviceId, messagePushType);
        });

        camera2AreaView.setOnClickListener(v -> {
        });

    }

    /**
     * 根据缓存的配置刷新摄像头侦测状态
     */
    private void initConfigView() {
        // Reads the cached config rather than the set-config response, so it shows whatever
        // DeviceCaches holds when it runs.
        HsDeviceConfig deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        List<IntelligentDetection> configList = deviceConfig.getIntelligentDetection();
        if (configList == null) return;
        // While this is false, the switch listeners return early, so the setChecked calls below
        // send no requests.
        canChange = false;
        for (IntelligentDetection detection : configList) {
            // Only the first entry whose type equals messagePushType is used, because the loop
            // breaks after handling it.
            if (detection.getMessagePushType() != messagePushType) {
                continue;
            }
            List<IntelligentDetection.CameraConfig> list = detection.getCameraConfig();
            // An empty camera list ends the loop with the views left as they were.
            if (list == null || list.isEmpty()) {
                break;
            }
            // Only the first camera entry is drawn; the rest of the list is used only by
            // isAllArea.
            IntelligentDetection.CameraConfig camera1Config = list.get(0);
            camera1Switch.setChecked(camera1Config.getDetectionStatus() == 1);
            // The sensitivity row shows only when detection is on, which is status 1; any other
            // status hides it.
            camera1SenView.setVisibility(camera1Config.getDetectionStatus() == 1 ? View.VISIBLE : View.GONE);
            camera1Sensitivity = camera1Config.getDetectionSensitivity();
            camera1SensitivityTv.setText(getSensitivityText(camera1Sensitivity));
            camera1Card.setVisibility(View.VISIBLE);
            //判断布防区域，根据当前摄像头配置信息进行判断
            if (detection.getIsSupportAreaConfig() == 1) {
                // The area row and its text are changed only when the entry reports area support
                // as 1; otherwise they keep their layout state.
                camera1AreaView.setVisibility(camera1Config.getDetectionStatus() == 1 ? View.VISIBLE : View.GONE);
                //如果参数里面的数值能够划分小于最大值，即为选定区域布防，否则为全域布防
                camera1AreaTv.setText(isAllArea(list) ? getResources().getString(R.string.hs_AreaAll) : getResources().getString(R.string.hs_AreaPart));
            }
            break;
        }
        // Re-enabled after the loop so later user toggles send requests again.
        canChange = true;

    }

    /**
     * 判断当前侦测区域是否为全域布防
     * -》areaHightWidth 形如 width:height:...
     * -》T = (2^width)-1
     * -》所有侦测区域的数值都不小于T时为全域布防，只要有一个小于T即为选定区域布防
     */
    private boolean isAllArea(List<IntelligentDetection.CameraConfig> cameraConfigList) {
        // Any exception, such as a null area string, a non-numeric width or a null area array,
        // makes the result false, which is shown as partial area.
        try {
            boolean isAllArea = true;
            // Checks every config in the list, not only the one drawn, and stops at the first
            // value below the threshold. An empty list gives true.
            for (IntelligentDetection.CameraConfig config : cameraConfigList) {
                String[] areaHightWidthAsArray = config.getAreaHightWidth().split(":");
                // A string without a colon, such as "4", splits to one part, and that config is
                // skipped without changing the result.
                if (areaHightWidthAsArray.length > 1) {
                    // The first part sets the threshold's width: for "4:3" the loop builds "1111",
                    // which binaryToDecimal turns into the threshold compared with each detection
                    // area value.
                    int areaWidth = Integer.parseInt(areaHightWidthAsArray[0]);
                    StringBuilder allAreaValueBuilder = new StringBuilder();
                    for (int i = 0; i < areaWidth; i++) {
                        allAreaValueBuilder.append("1");
                    }
                    int theOnlyValueThatAllAreaHave = DetectingAreaGridView.binaryToDecimal(allAreaValueBuilder.toString());
                    int[] configArea = config.getDetectionArea();
                    for (int i : configArea) {
                        // A single value below the threshold makes the result false; values equal
                        // to or above it count toward full area.
                        if (i < theOnlyValueThatAllAreaHave) {
                            isAllArea = false;
                            break;
                        }
                    }
                    if (!isAllArea) {
                        break;
                    }
                }
            }
            return isAllArea;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 灵敏度值对应转换
     */
    private String getSensitivityText(int num) {
        // Level 1 maps to the medium string and 2 to high; 0 and any other value, such as 3 or -1,
        // map to low.
        switch (num) {
            case 1:
                return getResources().getString(R.string.hs_password_medium);
            case 2:
                return getResources().getString(R.string.hs_High);
            default:
                return getResources().getString(R.string.hs_Low);
        }
    }

    /**
     * @param position 摄像头索引 0:1 ,1:2
     */
    private void showConfigView(int position) {
        if (position == 0) {
            camera1NameTv.setVisibility(View.VISIBLE);
            camera1Card.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            camera2NameTv.setVisibility(View.VISIBLE);
            camera2Card.setVisibility(View.VISIBLE);
        }
    }
}
