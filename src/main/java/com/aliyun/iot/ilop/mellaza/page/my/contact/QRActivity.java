/*
 * Scan screen that takes a QR code from the camera preview or from a gallery image, or a serial
 * typed into a dialog. It routes the text through solveResult. Text of 13 characters starting with
 * "5" opens Device4gTipActivity. Text with the "BV_SHARE=" prefix asks for confirmation and then
 * binds the shared device through OwnRequestControl. Any other text shows a toast and relaunches
 * the page. MZXingManager is created in onCreate and woken only after the camera permission check
 * in onResume succeeds. It goes dormant in onPause and is released in onDestroy. Many failure
 * paths finish the page and start a fresh instance with no extras.
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager;
import com.aliyun.iot.aep.sdk.scan.manager.OnDecodeOverListener;
import com.aliyun.iot.aep.sdk.scan.utils.AlbumPathUtils;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.ui.Device4gTipActivity;
import com.aliyun.iot.ilop.mellaza.utils.MediaUtils;
import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.response.DeviceInfoForToken;
import com.hs.smart.bean.response.HsAddFriendResponse;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.EditInputDialog;
import com.hs.smart.view.TitleView;

import java.io.IOException;

/**
 * 描述：扫一扫界面
 */
public class QRActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rebuilt each time the edit button is tapped; any earlier instance is dismissed first so only
     * one dialog shows.
     */
    private EditInputDialog mEditInputDialog;

    /**
     * Lets an outside caller take over the results of picture decoding. Camera decodes never
     * consult it.
     */
    interface OnScanerListener {

        void onSuccess(String from, String result);

        void onFail(String from, String message);
    }

    public static final int QRCODE_FRIENDS = 0;//扫描二维码添加朋友
    public static final int QRCODE_ADDDEVICE = 1;//扫描二维码添加设备
    private View mCaptureCropLayout;
    private ImageView mCaptureScanLine;
    private SurfaceView mCapturePreview;

    private boolean hasPermission = false;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    // 闪光灯
    private ImageView mQrFlash;
    // 从相册中获取图片
    private ImageView mQrPicture;

    /**
     * Torch state for light(): true means the torch is off, so the next tap turns it on.
     */
    boolean flag = true;

    /**
     * Filled from the "startMode" extra, defaulting to SN_LOGIN_MODE (116) when the extra is
     * absent.
     */
    public int startMode = SN_LOGIN_MODE;

    public static final int SN_LOGIN_MODE = 116;
    public static final int ADD_DEVICE_MODE = 478;
    public static final int SHARE_DEVICE_MODE = 507;
    public static final int UNBIND_DEVICE_MODE = 509;

    /**
     * ARouter injection in onCreate assigns this from the "deviceInfo" extra without checking, so
     * it can be null after onCreate even though it starts as a new instance.
     */
    public DeviceInfoForToken deviceInfoForToken = new DeviceInfoForToken();

    private String[] device;

    /**
     * Starts the page with no extras, so the new instance uses the default startMode and gets no
     * device info.
     */
    public static void startQRActivity(Context context) {
        Intent intent = new Intent(context, QRActivity.class);
        context.startActivity(intent);
    }

    private TitleView mSearchTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first. The hasExtra checks below only reassign the same extras when they
        // are present.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("startMode")) {
                startMode = intent.getIntExtra("startMode", SN_LOGIN_MODE);
            }
            if (intent.hasExtra("deviceInfo")) {
                deviceInfoForToken = (DeviceInfoForToken) intent.getSerializableExtra("deviceInfo");
            }

        }
        // The layout must be set before initView looks up views, and initCamera needs the preview
        // view that initView finds.
        setContentView(com.xc.lvision.R.layout.activity_qr);

        initView();
        // Paired with unregisterReceiver in onDestroy. Dropping either side breaks the pair, and
        // an unregister without a registration throws IllegalArgumentException.
        registerScreenActionReceiver();

        // The scanner is built here but not started; it is woken in doAction once camera
        // permission is confirmed.
        initCamera();
    }

    private void initView() {
        mSearchTitle = findViewById(com.xc.lvision.R.id.qr_title);
        mCapturePreview = findViewById(com.xc.lvision.R.id.capture_preview);
        mCaptureScanLine = findViewById(com.xc.lvision.R.id.capture_scan_line);
        mCaptureCropLayout = findViewById(com.xc.lvision.R.id.capture_crop_layout);
        mQrPicture = findViewById(com.xc.lvision.R.id.qr_picture);
        mQrFlash = findViewById(com.xc.lvision.R.id.qr_flash);
        mSearchTitle.setStatus(com.hs.main.R.color.black);
        mSearchTitle.setLeftButtonOnClickListener(v -> finish());
        mQrPicture.setOnClickListener(this);
        mQrFlash.setOnClickListener(this);
        mSearchTitle.setTitle(getString(com.hs.http.R.string.hs_friends_qrcode_add_friend));
        mSearchTitle.setRightImg(com.hs.main.R.drawable.ic_edit_white);
        mSearchTitle.setRightOnClickListener(v -> showEditPop());
        mSearchTitle.setTitleBackground(com.hs.main.R.color.transparent);

    }

    private void showEditPop() {
        if (mEditInputDialog != null) {
            mEditInputDialog.dismiss();
        }
        mEditInputDialog = new EditInputDialog();
        mEditInputDialog.setTitleText(getString(com.hs.main.R.string.serial_number));
        mEditInputDialog.setHintText(getString(com.hs.http.R.string.device_sn));
        // 13 matches the serial length that solveResult recognises as a device SN.
        mEditInputDialog.setMaxEms(13);
        mEditInputDialog.setOnConfirmListener(data -> {
            // The typed serial goes through the same routing as scanned text. The isManual flag
            // does not change which branch solveResult takes.
            serial = data;
            solveResult(data, true);
            return null;
        });
        mEditInputDialog.show(getSupportFragmentManager(), EditInputDialog.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.CAMERA};
        // Runs on every resume, so returning from a permission prompt or from the background
        // checks again. A grant leads to doAction with CAMERA_PERMISSION, which wakes the scanner
        // and shows the preview.
        checkThePermisson(QRActivity.this, PERMISSIONS_STORAGE, CAMERA_PERMISSION, getString(com.hs.http.R.string.camera_permi));
    }

    @Override
    protected void onPause() {
        if (mzXingManager != null) {
            // Stops scanning while the page is hidden. The resume path wakes it again through the
            // permission check.
            mzXingManager.dormant();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != mzXingManager) {
            mzXingManager.releaseSelf();
        }
        // Dismisses the share popup so it does not outlive the window it was shown over.
        if (checkBindShareDevicePop != null && checkBindShareDevicePop.isShowing()) {
            checkBindShareDevicePop.dismiss();
        }
        super.onDestroy();
        // Balances registerScreenActionReceiver from onCreate.
        unregisterReceiver(receiver);
    }


    /**
     * 打开关闭闪光灯
     */
    private void light() {
        if (null != mzXingManager) {
            // On the first tap flag is true, so the torch turns on and flag becomes false. The
            // second tap reverses both.
            if (flag) {
                flag = false;
                // 开闪光灯
                mzXingManager.getCameraManager().setTorch(true);
                mQrFlash.setImageResource(com.xc.lvision.R.drawable.ic_phone_light_on);
            } else {
                flag = true;
                // 关闪光灯
                mzXingManager.getCameraManager().setTorch(false);
                mQrFlash.setImageResource(com.xc.lvision.R.drawable.ic_phone_light_off);
            }
        }
    }

    public void showToast(Context context, int resId) {
        try {
            // Any exception from resource lookup or the toast is caught and only printed, so a bad
            // id does not crash the scan flow.
            Toast.makeText(context, getResources().getString(resId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mResult;

    /**
     * Used by the decode callbacks; it passes isManual as false.
     */
    private void solveResult(String result) {
        solveResult(result, false);
    }

    /**
     * 解析结果
     *
     * @param result
     * @param isManual 是否手动输入的SN
     */
    private void solveResult(String result, boolean isManual) {
        LogUtils.d("solveResult --- " + result);
        // Null or empty text is ignored and the page stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        //判断是否是设备SN
        if (result.length() == 13 && result.startsWith("5")) {
            Device4gTipActivity.start(QRActivity.this, result);
            QRActivity.this.finish();
            return;
        }
        // Share codes keep the page open behind a confirmation popup instead of acting right away.
        if (result.startsWith("BV_SHARE=")) {
            showBindShareDevicePop();
            return;
        }
        // 无法识别的内容，提示后重新打开扫码页
        showToast(this, com.hs.http.R.string.please_scan_correct);
        finish();
        startQRActivity(this);
    }


    /**
     * 添加朋友
     *
     * @param text 二维码内容
     */
    private void addFriend(String text) {
        // The response is awaited through a continuation callback. The completion handler only
        // calls success() on the response and discards what it returns.
        LongSeHttp.INSTANCE.addFriendByAccount(text).await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<HsAddFriendResponse>>() {
            @Override
            public void onComplete(BVHttpResponse<HsAddFriendResponse> responseBVHttpResponse) {
                responseBVHttpResponse.success();
            }
        });
    }


    private String serial;

    /**
     * 获取图片
     */
    private void getPicture() {
        // The chosen image comes back in onActivityResult under
        // MediaUtils.REQUEST_CODE_LOCAL_IMAGE.
        MediaUtils.openLocalImage(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xc.lvision.R.id.qr_picture://从相册获取图片
                // A true return opens the picker at once. On a false return nothing happens here,
                // while doAction's WRITE_EXTERNAL case also opens the picker.
                if (PermissionUtil.requestReadStoragePermission(this)) {
                    getPicture();
                }
                break;
            case com.xc.lvision.R.id.qr_flash://打开闪光灯
                light();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled gallery pick, ends this page and
        // starts a new one after 100 ms. The delayed post is queued before finish runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MediaUtils.REQUEST_CODE_LOCAL_IMAGE://从相册获取图片，然后识别内容
                    String picPath = AlbumPathUtils.decodeImagePathFromIntent(this, data);
                    // Decoding runs asynchronously. The outcome arrives in onDecodeSucessFormPic
                    // or onDecodeFailFromPic.
                    if (!TextUtils.isEmpty(picPath) && null != mzXingManager) {
                        mzXingManager.decodefrompic(picPath);
                    }
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            mzXingManager.wakeup();
            //延迟100毫秒拉起
            getWindow().getDecorView().postDelayed(() -> startQRActivity(QRActivity.this), 100);
            finish();
        }
    }

    private MZXingManager mzXingManager;//二维码扫描的处理类

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void doAction(int requestCode) {
        super.doAction(requestCode);
        switch (requestCode) {
            case WRITE_EXTERNAL:  //相册权限申请成功
                getPicture();
                break;
            case CAMERA_PERMISSION: //相机权限申请成功
                //开启摄像头，扫描二维码
                mzXingManager.wakeup();
                mCapturePreview.setVisibility(View.VISIBLE);

                // initBeepSound returns without work while playBeep is false, its default value.
                initBeepSound();
                break;
            default:
                break;
        }
    }


    private void initCamera() {
        // Releases any earlier manager so only one instance drives the preview surface.
        if (null != mzXingManager) {
            mzXingManager.releaseSelf();
        }
        mzXingManager = new MZXingManager(this, mCapturePreview);
        //绿色线位置
        mzXingManager.scanAreaVerticalPosition(0.5f);

        // Gallery results may go to mScanerListener, but camera results always go to solveResult.
        mzXingManager.setOnDecodeResultListener(new OnDecodeOverListener() {
            @Override
            public void onDecodeSucessFormPic(String decodeResult) {
                // 从相册选取二维码图片，并对图片进行解析成功
                mResult = decodeResult;

                // A null decode of a picture counts as a recognition failure. If a listener is set
                // it gets onFail, otherwise the user sees a toast.
                if (null != mResult) {
                    if (mScanerListener == null) {
                        solveResult(mResult);
                    } else {
                        mScanerListener.onSuccess("From to Picture", mResult);
                    }
                } else {
                    if (mScanerListener == null) {
                        //"图片识别失败"
                        ToastUtils.ToastMessage(QRActivity.this, getString(com.hs.http.R.string.image_recognition_failed));
                    } else {
                        mScanerListener.onFail("From to Picture", getString(com.hs.http.R.string.image_recognition_failed));
                    }
                }
            }

            @Override
            public void onDecodeSucess(String decodeResult) {
                // 二维码页面扫描成功
                mResult = decodeResult;
                // Camera scans always go through solveResult, never through mScanerListener.
                solveResult(mResult);
            }

            @Override
            public void onDecodeFailFromPic() {
                // A failed picture decode restarts the page. A failed camera decode below only
                // shows a toast and keeps the page open.
                ToastUtils.ToastMessage(QRActivity.this, getString(com.hs.http.R.string.image_recognition_failed));
                QRActivity.this.finish();
                startQRActivity(QRActivity.this);
            }

            @Override
            public void onDecodeFail() {
                // 扫描失败回调
                ToastUtils.ToastMessage(QRActivity.this, getString(com.hs.http.R.string.scan_error));
            }
        });
    }

    /**
     * 初始化声音
     */
    private void initBeepSound() {
        // Builds the player only once, because doAction can run again on later permission grants.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Rewinds after each play so the next start plays from the beginning.
                    mediaPlayer.seekTo(0);
                }
            });

            AssetFileDescriptor file = getResources().openRawResourceFd(com.hs.main.R.raw.beep);
            try {
                // A raw resource sits inside the package, so the start offset and length are
                // needed to address it. The descriptor is closed once the source is set.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On I/O failure the player is dropped, so playBeepSoundAndVibrate skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.5f;

    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;

    /**
     * 发出扫描声音 or 震动
     */
    private void playBeepSoundAndVibrate() {
        // Sound and vibration are gated separately by playBeep and vibrate.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    /**
     * 通知设备listener
     */
    private static OnScanerListener mScanerListener;

    public static void setScanerListener(OnScanerListener listener) {
        QRActivity.mScanerListener = listener;
    }

    public static final int SCAN_SUCCESS = 1;
    public static final int SCAN_FAILD = 2;

    private TipPop checkBindShareDevicePop;

    private void showBindShareDevicePop() {
        //弹窗提示，是否绑定分享过来的设备
        if (checkBindShareDevicePop == null) {
            // The popup is created once and reused on later share scans.
            checkBindShareDevicePop = (TipPop) new TipPop(this)
                    .createPopup();
        }
        // Stops a second share scan from re-binding the listeners or stacking another popup while
        // one is showing.
        if (checkBindShareDevicePop.isShowing()) return;
        checkBindShareDevicePop.setContentText(getString(com.hs.http.R.string.bind_share_tips));
        checkBindShareDevicePop.sureTextOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBindShareDevicePop.dismiss();
                // Sends mResult, the last decoded text, which for this branch carries the
                // "BV_SHARE=" prefix.
                requestBindShareDeviceByQR(mResult);
            }
        });
        checkBindShareDevicePop.cancelTextOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling closes the whole page rather than resuming the scan.
                finish();
            }
        });
        checkBindShareDevicePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void requestBindShareDeviceByQR(String qr) {
        showProgressDialog();
        OwnRequestControl.getInstance().AddFrendDevice(qr, new NetCall() {
            @Override
            public void success(String data) {
                // The callback may run off the main thread, so dialog and UI work is moved onto
                // it.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    ToastUtils.ToastMessage(QRActivity.this, getString(com.hs.http.R.string.bind_complete));
                    QRActivity.this.finish();
                });
            }

            @Override
            public void failed(String errorMsg) {
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    // A null error falls back to the generic network error string.
                    String message = errorMsg == null ? getString(com.hs.main.R.string.network_error) : errorMsg;
                    AlertDialog.Builder builder = new AlertDialog.Builder(QRActivity.this);
                    builder.setTitle(getString(com.hs.http.R.string.qr_code_invalid))
                            .setMessage(message)
                            .setPositiveButton(getString(com.xc.lvision.R.string.confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).setCancelable(false);
                    builder.create().show();
                });
            }
        });
    }


    /**
     * 注册开关屏幕的广播
     */
    private void registerScreenActionReceiver() {
        IntentFilter filter = new IntentFilter();
        // These literals equal Intent.ACTION_SCREEN_OFF and ACTION_SCREEN_ON. Both broadcasts are
        // delivered only to receivers registered at runtime, as this one is.
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(receiver, filter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Screen off is ignored. Screen on closes the page, so the scanner is not left running
            // after the device is unlocked.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) { //锁屏
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                QRActivity.this.finish();
            }
        }
    };
}
