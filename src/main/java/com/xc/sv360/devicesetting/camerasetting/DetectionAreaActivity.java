/*
 * Lets the user pick, on grids laid over live video, which cells of each camera lens count for one
 * kind of detection alert, and saves that choice. onCreate takes the injected device id and push
 * type, finds the views, builds one or two players, and fills the grids from the cached config
 * entry whose message push type matches. That entry's camera count is kept in mCamLens, which
 * decides how many grids are checked and sent when saving. Saving calls
 * IntelligentDetectionModel.setArea, and the model's LiveData result closes the progress dialog
 * and shows a toast.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.IntelligentDetection;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.view.CustomNestedScrollView;
import com.xc.sv360.devicesetting.view.DetectingAreaGridView;
import com.xc.sv360.devicesetting.viewmodel.IntelligentDetectionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警区域
 */
public class DetectionAreaActivity extends BaseActivity {
    /**
     * Set from the device_id extra by ARouter injection, and used as the key for every device
     * cache lookup and for the save call.
     */
    public String deviceId;
    public int index;
    /**
     * Chooses which IntelligentDetection entry fills the grids, and tells setArea which alert type
     * the saved areas belong to.
     */
    public int messagePushType;
    public IntelligentDetection.CameraConfig config;
    private IntelligentDetectionModel detectionModel;
    private TitleView titleView;
    private ImageView selectAll;
    private ImageView clearAll;
    private ImageView selectAll2;
    private ImageView clearAll2;
    private RelativeLayout cameraFirst, cameraSecond;
    private TextView subPlayViewTile;
    private TextView detectionAreaCameraTypeTv;
    private LinearLayout secondCameraCtrl;

    private BvLivePlayer mainPlayer;
    private BaseLongSePlayerView mainPlayerView;
    private BvLivePlayer subPlayer;
    private BaseLongSePlayerView subPlayerView;
    private DetectingAreaGridView detectionAreaRecyclerView1;
    private DetectingAreaGridView detectionAreaRecyclerView2;
    /**
     * The number of camera configs in the matching detection entry. It stays 0 when no entry
     * matches, and then saving skips both emptiness checks and sends an empty map.
     */
    private int mCamLens = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before deviceId and messagePushType are read below, because it fills them
        // from the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_detection_area);
        setStatusBarTextColor(true);
        mainPlayerView = findViewById(R.id.detectionAreaPlayer);
        subPlayerView = findViewById(R.id.detectionAreaPlayer2);
        titleView = findViewById(R.id.detectionAreaTitle);
        selectAll = findViewById(R.id.detectionAreaSelectAll);
        clearAll = findViewById(R.id.detectionAreaSelectClear);
        selectAll2 = findViewById(R.id.detectionAreaSelectAll2);
        clearAll2 = findViewById(R.id.detectionAreaSelectClear2);
        cameraFirst = findViewById(R.id.cameraFirst);
        cameraSecond = findViewById(R.id.cameraSecond);
        subPlayViewTile = findViewById(R.id.subPlayViewTile);
        secondCameraCtrl = findViewById(R.id.cameraSecondButton);
        CustomNestedScrollView scrollView = findViewById(R.id.detectionAreaScrollView);
        detectionAreaCameraTypeTv = findViewById(R.id.detectionAreaCameraTypeTv);
        detectionAreaRecyclerView1 = findViewById(R.id.detectionAreaRecyclerView1);
        detectionAreaRecyclerView2 = findViewById(R.id.detectionAreaRecyclerView2);
        detectionAreaRecyclerView1.setCustomNestedScrollView(scrollView);
        detectionAreaRecyclerView2.setCustomNestedScrollView(scrollView);

        detectionModel = new ViewModelProvider(DetectionAreaActivity.this).get(IntelligentDetectionModel.class);
        // The model receives the id, the cached config and the device bean. Note that the bean is
        // looked up by IoT id here, but initPlayer looks it up by device id.
        detectionModel.setMDeviceId(deviceId);
        detectionModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        detectionModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByIotId(deviceId));
        titleView.setTitle(getResources().getString(R.string.hs_Area));
        titleView.setTitleRightText(getResources().getString(R.string.hs_common_save));
        // initPlayer decides whether the second camera's views are visible, and
        // showDefaultAreaConfig then sizes and preselects the grids found above.
        initPlayer();
        initViewClickListener();
        showDefaultAreaConfig();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The 500 ms delay lets the first layout pass finish, so cameraFirst.getWidth() returns
        // the laid-out width instead of 0. Both players are started in the same callback.
        MainHandler.getInstance().postDelayed(() -> {
            if (mainPlayer != null) {
                mainPlayer.startLive();
            }
            if (subPlayer != null) {
                subPlayer.startLive();
            }
            //按16:9比例设置两个画面的尺寸
            int width = cameraFirst.getWidth();
            // 0.5625 is 9/16, so a 1080 px width gives 1080 * 0.5625 = 607.5, truncated to 607 px.
            int height = (int) (width * 0.5625f);
            // Both frames copy the first frame's measured width, so the second camera's frame
            // matches the first.
            cameraFirst.getLayoutParams().width = width;
            cameraSecond.getLayoutParams().width = width;
            cameraFirst.getLayoutParams().height = height;
            cameraSecond.getLayoutParams().height = height;
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only players that initPlayer created are released. The second player is null for a
        // single-lens device, and both are null when the device is not cached.
        if (mainPlayer != null) {
            mainPlayer.release();
        }
        if (subPlayer!=null){
            subPlayer.release();
        }
    }




    private void initViewClickListener() {
        // Null values are ignored, and null is posted back after a result is handled, so an
        // already-shown result is not delivered again to a later observer.
        detectionModel.getSetConfigMd().observe(DetectionAreaActivity.this, response -> {
            if (response != null) {
                dismissProgressDialog();
                if (response.getSuccess()) {
                    ToastUtils.showToast(DetectionAreaActivity.this, getResources().getString(R.string.hs_common_save_success), Toast.LENGTH_SHORT);
                }else{
                    ToastUtils.showToast(DetectionAreaActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                }
                detectionModel.getSetConfigMd().postValue(null);
            }
        });


        titleView.setLeftButtonOnClickListener(view -> finish());

        titleView.setRightTextOnClickListener(view -> {
            // An empty grid blocks saving only for lenses the config describes. For example, with
            // mCamLens at 1 the second grid is never checked.
            if (mCamLens > 0 && detectionAreaRecyclerView1.isEmptySelection()) {
                showSaveTip();
                return;
            }
            if (mCamLens > 1 && detectionAreaRecyclerView2.isEmptySelection()) {
                showSaveTip();
                return;
            }
            commitAreaConfig();
        });

        selectAll.setOnClickListener(view -> detectionAreaRecyclerView1.selectAll());
        clearAll.setOnClickListener(view -> detectionAreaRecyclerView1.clearAll());
        selectAll2.setOnClickListener(view -> detectionAreaRecyclerView2.selectAll());
        clearAll2.setOnClickListener(view -> detectionAreaRecyclerView2.clearAll());
    }

    /**
     * If the user confirms, every grid that is still empty gets all of its cells selected before
     * saving, so an empty choice is saved as the whole frame. Cancel does nothing.
     */
    private void showSaveTip() {
        showDialog("",
                getString(R.string.hs_area_select_is_empty),
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm),
                true,
                true,
                false,
                true,
                (dialog, which) -> {
                },
                (dialog, which) -> {
                    if (detectionAreaRecyclerView1.isEmptySelection()) {
                        detectionAreaRecyclerView1.selectAll();
                    }
                    if (detectionAreaRecyclerView2.isEmptySelection()) {
                        detectionAreaRecyclerView2.selectAll();
                    }
                    commitAreaConfig();
                });
    }

    private void commitAreaConfig() {
        // The keys are the lens indexes 0 and 1, and only lenses counted in mCamLens are added.
        // For example, mCamLens 1 gives a single entry under key 0.
        Map detectAreas = new HashMap<>();
        if (mCamLens > 0) {
            detectAreas.put(0, detectionAreaRecyclerView1.getSelectArea());
        }
        if (mCamLens > 1) {
            detectAreas.put(1, detectionAreaRecyclerView2.getSelectArea());
        }

        // The dialog stays open until the getSetConfigMd observer receives the model's result.
        showProgressDialog();
        detectionModel.setArea(detectAreas, deviceId, messagePushType);
    }

    /**
     * The main player is built from the cached device. If the device has more than one lens, the
     * second camera's views are revealed and a second player is built from a clone of the device.
     * Nothing is built when the device is not in the cache.
     */
    private void initPlayer() {
        LongSeDevice device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        if (device != null) {
            mainPlayer = new BvLivePlayer(device);
            mainPlayer.init(null, 1);
            mainPlayer.setPlayViewContainer(mainPlayerView);

            if (device.getLensSize() > 1) {
                subPlayViewTile.setVisibility(View.VISIBLE);
                cameraSecond.setVisibility(View.VISIBLE);
                secondCameraCtrl.setVisibility(View.VISIBLE);
                detectionAreaCameraTypeTv.setVisibility(View.VISIBLE);
                // The clone's stream index is raised by one, for example from 0 to 1. When the
                // capability lists supported recording types, they become the clone's playback
                // type.
                LongSeDevice subDevice = device.clone();
                if (device.getCapability() != null && device.getCapability().getSupportedRecordingTypes() != null) {
                    subDevice.setPlaybackType(device.getCapability().getSupportedRecordingTypes());
                }
                subDevice.setStreamIndex(subDevice.getStreamIndex() + 1);
                subPlayer = new BvLivePlayer(subDevice);
                subPlayer.init(null, 1);
                subPlayer.setPlayViewContainer(subPlayerView);
            }
            if (mainPlayer != null){
                mainPlayer.setLongSeLiveCallback(new ILongSeLiveCallback() {
                    @Override
                    public void onPlayStateChange(LongSePlayState state) {
                        // Play state arrives through this callback and is applied on the UI
                        // thread. The first grid is VISIBLE only in ON_READY and GONE in every
                        // other state.
                        runOnUiThread(() -> detectionAreaRecyclerView1.setVisibility(state == LongSePlayState.ON_READY ? View.VISIBLE : View.GONE));
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onVoiceStatusChange(boolean isVoiceOn) {

                    }

                    @Override
                    public void onIntercomStart() {

                    }

                    @Override
                    public void onIntercomClose() {

                    }
                });
            }
            if (subPlayer != null){
                subPlayer.setLongSeLiveCallback(new ILongSeLiveCallback() {
                    @Override
                    public void onPlayStateChange(LongSePlayState state) {
                        // This is the same rule as for the main player, applied to the second grid
                        // and the second player's state.
                        runOnUiThread(() -> detectionAreaRecyclerView2.setVisibility(state == LongSePlayState.ON_READY ? View.VISIBLE : View.GONE));
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onVoiceStatusChange(boolean isVoiceOn) {

                    }

                    @Override
                    public void onIntercomStart() {

                    }

                    @Override
                    public void onIntercomClose() {

                    }
                });
            }
        }
    }


    /**
     * Finds the first IntelligentDetection entry whose push type matches and stores its camera
     * count in mCamLens. Each camera config then sizes and preselects its grid. Nothing changes
     * when there is no cached config.
     */
    private void showDefaultAreaConfig() {
        HsDeviceConfig deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        if (deviceConfig == null) {
            return;
        }
        List<IntelligentDetection> intelligentDetection = deviceConfig.getIntelligentDetection();
        if (intelligentDetection != null && !intelligentDetection.isEmpty()) {
            for (IntelligentDetection detection : intelligentDetection) {
                if (detection.getMessagePushType() == messagePushType) {
                    List<IntelligentDetection.CameraConfig> cameraConfig = detection.getCameraConfig();
                    if (cameraConfig != null && !cameraConfig.isEmpty()) {
                        mCamLens = cameraConfig.size();
                        for (IntelligentDetection.CameraConfig config : cameraConfig) {
                            String areaHightWidth = config.getAreaHightWidth();
                            // areaHightWidth is read as rows:cols, so "4:6" gives 4 rows and 6
                            // columns. Without a colon the grid keeps the 5 by 5 default. A parse
                            // failure keeps whatever was parsed before it, so "4:x" gives 4 by 5.
                            String[] areas = areaHightWidth.split(":");
                            int rows = 5;
                            int cols = 5;
                            if (areas.length > 1) {
                                try {
                                    rows = Integer.parseInt(areas[0]);
                                    cols = Integer.parseInt(areas[1]);
                                } catch (Exception e) {
                                }
                            }
                            // Only lens indexes 0 and 1 have a grid. Configs with any other index
                            // are skipped here but are still counted in mCamLens.
                            if (config.getCamLensIndex() == 0) {
                                detectionAreaRecyclerView1.setRowsCols(rows, cols);
                                detectionAreaRecyclerView1.setDefaultArea(config.getDetectionArea());
                            } else if (config.getCamLensIndex() == 1) {
                                detectionAreaRecyclerView2.setRowsCols(rows, cols);
                                detectionAreaRecyclerView2.setDefaultArea(config.getDetectionArea());
                            }
                        }
                    }
                    // The loop stops at the first matching entry even when its camera list is
                    // empty, so later entries with the same push type are never used.
                    break;
                }
            }
        }
    }

}
