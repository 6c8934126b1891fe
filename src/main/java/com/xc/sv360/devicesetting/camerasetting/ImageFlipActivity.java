/*
 * Shows live video from one cached device and lets the user choose between a flipped and a normal
 * picture. onCreate resolves the device from the injected id and finishes straight away if it is
 * not cached. Otherwise it sizes a 16:9 player, wires CameraConfigModel, and builds the player.
 * Tapping either option shows a progress dialog and asks the model to set screen flipping. When
 * the result arrives, the checkboxes are redrawn from the cached config, not from the tap.
 * Playback starts on resume, stops on pause, and the player is released on destroy.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ScreenUtil;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

/**
 * 画面翻转（倒装）
 */
public class ImageFlipActivity extends BaseActivity {
    public String deviceId;
    /**
     * Re-read from the device cache on every refreshView call, so it reflects whatever the cache
     * holds after a save.
     */
    public HsDeviceConfig deviceConfig;
    private LongSeDevice hsDevice;
    private BaseLongSePlayerView baseLongSePlayerView;
    private BvLivePlayer hsLivePlayer;
    private CameraConfigModel cameraConfigModel;
    private CheckBox imageFlipCB;
    private CheckBox imageUnFlipCB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        hsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        // Finishing before setContentView skips all view, model and player setup when the id is
        // not in the cache.
        if (null == hsDevice) {
            finish();
            return;
        }

        setContentView(R.layout.activity_image_flip);
        setStatusBarTextColor(true);
        // initView already sets the checkboxes from the cache, before the model is created.
        initView();
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        cameraConfigModel.setMDeviceId(deviceId);
        initViewListener();
        initLivePlayer();
    }

    private void initLivePlayer() {
        hsLivePlayer = new BvLivePlayer(hsDevice);
        hsLivePlayer.init(null, 1);
        hsLivePlayer.setPlayViewContainer(baseLongSePlayerView);
        hsLivePlayer.setDatasource(hsDevice);
        hsLivePlayer.setLongSeLiveCallback(new ILongSeLiveCallback() {
            @Override
            public void onPlayStateChange(LongSePlayState state) {
                baseLongSePlayerView.setStatus(state);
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
        // The play button reuses the delayed start used on resume. The lambda returns null because
        // the listener expects a return value.
        baseLongSePlayerView.setOnPlayBtnClickListener(() -> {
            refreshPlay();
            return null;
        });
    }


    private void initViewListener() {
        // Success and failure are handled the same way: the dialog closes and the view is redrawn
        // from the cache. Null is then posted back so the handled result is not delivered again.
        cameraConfigModel.getSetConfigMd().observe(this, response -> {
            if (response != null) {
                dismissProgressDialog();
                refreshView();
                cameraConfigModel.getSetConfigMd().postValue(null);
            }
        });

        // The checkboxes are not toggled here. They change only when the result arrives and
        // refreshView reads the cache.
        findViewById(R.id.imageFlipRel).setOnClickListener(v -> {
            showProgressDialog();
            cameraConfigModel.setScreenFlipping(true);

        });

        findViewById(R.id.imageUnFlipRel).setOnClickListener(v -> {
            showProgressDialog();
            cameraConfigModel.setScreenFlipping(false);

        });
    }

    private void initView() {
        CardView playerContainer = findViewById(R.id.playerContainer);
        baseLongSePlayerView = findViewById(R.id.mainPlayView);
        resizePlayViewContainer(playerContainer, 16, 9);
        TitleView titleView = findViewById(R.id.cameraSettingFlipTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        titleView.setLeftButtonOnClickListener(view -> finish());
        titleView.setTitle(getString(R.string.hs_imageFlip));
        imageUnFlipCB = findViewById(R.id.imageUnFlipCB);
        imageFlipCB = findViewById(R.id.imageFlipCB);
        refreshView();

    }

    private void refreshView() {
        if (deviceId == null) {
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // A screenFlipping value of 1 checks the flipped option. Any other value checks the normal
        // option.
        boolean screenFlipping = deviceConfig.getCameraSettings().getScreenFlipping() == 1;
        if (screenFlipping) {
            imageFlipCB.setChecked(true);
            imageUnFlipCB.setChecked(false);
        } else {
            imageFlipCB.setChecked(false);
            imageUnFlipCB.setChecked(true);
        }
    }

    private void refreshPlay() {
        // startLive is posted to the main handler with a 300 ms delay, and the null check skips
        // the start when no player exists.
        MainHandler.getInstance().postDelayed(() -> {
            if (hsLivePlayer != null) {
                hsLivePlayer.startLive();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPlay();
    }


    /**
     * 重置播放视图尺寸
     *
     * @param originalViewWidth  原始宽
     * @param originalViewHeight 原始高
     */
    private void resizePlayViewContainer(View targetView,
                                         int originalViewWidth,
                                         int originalViewHeight) {
        // The width is MATCH_PARENT in both orientations. In landscape the height is the full
        // screen height. In portrait the height follows the ratio from the screen width: a 1080 px
        // wide screen with 16 and 9 gives 1080 * 9 / 16 = 607 px after integer division.
        ViewGroup.LayoutParams originalLayoutParams = targetView.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);

        int setWidth;
        int setHeight;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setHeight = screenHeight;
            setWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            setWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
            setHeight = screenWidth * originalViewHeight / originalViewWidth;
        }

        originalLayoutParams.width = setWidth;
        originalLayoutParams.height = setHeight;

        targetView.setLayoutParams(originalLayoutParams);
        LogUtils.d("${targetView.hashCode()} 重置View尺寸 -> ${originalLayoutParams.width}:${originalLayoutParams.height}");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Live playback is stopped only if it is running, and onResume starts it again through
        // refreshPlay.
        if (hsLivePlayer != null && hsLivePlayer.isPlaying()) {
            hsLivePlayer.stopLive();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hsLivePlayer != null) {
            // Playback is stopped first if it is still running, and then the player is released.
            if (hsLivePlayer.isPlaying()) {
                hsLivePlayer.stopLive();
            }
            hsLivePlayer.release();
        }
    }
}
