/*
 * Shows a QR code that lets another user take a share of one or more devices, and lets the user
 * share an image built around that code. start puts the id list and device id into the Intent, and
 * onCreate reads them through getData, closing the screen if the list is missing or empty. Each
 * onResume asks OwnRequestControl for a share token unless one arrived less than 30 minutes ago.
 * The reply comes as an EventResult on the main thread, where the token is drawn as a QR bitmap
 * and an expiry time is shown. A long press, or a permission result with request code
 * FILE_PERMISSION, merges the code with the prepared texts into one image and passes it to the
 * share helper.
 */
package com.aliyun.iot.ilop.mellaza.page.my.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.CreateQRCode;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.ShareDeviceQrcodeUtil;
import com.hs.smart.util.SizeUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  通过二维码分享
 */
public class ShareByQRCodeActivity extends BaseActivity {
    /**
     * 分享的设备列表key
     */
    private static final String IOT_LIST_KEY = "iot_list_key";
    private static final String DEVICE_ID_KEY = "device_id_key";
    /**
     * Stays null until getData reads the Intent. getShareKey sends no request while it is null.
     */
    private List<Integer> iotList = null;
    private ImageView qrImageView;
    private TitleView titleView;
    /**
     * 0 means no share key has been fetched yet. After a successful fetch it holds the time the
     * key was received; the expiry shown to the user is 30 minutes later.
     */
    private long lastCreateTime = 0L;
    /**
     * Empty until a successful reply, and both share paths return early while it is empty.
     */
    private String qrKey;
    private TextView invalidTimeTextView;
    /**
     * Each of these three lists holds one string. The long-press path uses the title and text
     * lists, and the permission-result path also uses the top list.
     */
    private List<String> shareImageTitleTexts;
    private List<String> shareImageTexts;
    private List<String> shareImageTopTexts;
    /**
     * onRequestPermissionsResult acts only on results carrying this request code.
     */
    public static final int FILE_PERMISSION = 0x212;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String deviceId = "";
    /**
     * Set inside the posted runnable for each key received. The long-press path merges this bitmap
     * instead of redrawing from qrKey.
     */
    private Bitmap mQRCodeBitmap;

    /**
     * 启动当前界面
     */
    public static void start(Context context, ArrayList<Integer> iotIdList, String deviceId) {
        Intent intent = new Intent(context, ShareByQRCodeActivity.class);
        // getData reads these two extras back under the same keys.
        intent.putIntegerArrayListExtra(IOT_LIST_KEY, iotIdList);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_share_by_qrcode);
        shareImageTitleTexts = new ArrayList<>();
        shareImageTitleTexts.add(getResources().getString(com.hs.http.R.string.share_device_title));
        shareImageTexts = new ArrayList<>();
        shareImageTexts.add(getResources().getString(com.hs.http.R.string.share_device_text));
        shareImageTopTexts = new ArrayList<>();
        shareImageTopTexts.add(getResources().getString(com.hs.http.R.string.share_device_top));
        titleView = (TitleView) findViewById(R.id.share_qr_title);
        qrImageView = (ImageView) findViewById(R.id.share_qrcode_img);
        invalidTimeTextView = (TextView) findViewById(R.id.invalid_time);
        titleView.setTitle(com.hs.http.R.string.bind_relation);
        titleView.setTiTleLine();
        titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qrImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // No key yet means no code to share, so the long press is not consumed.
                if (TextUtils.isEmpty(qrKey)) {
                    return false;
                }
                // The image is built only when the helper returns true. The listener returns false
                // either way, so the long press is never marked as consumed.
                if (PermissionUtil.requestReadStoragePermission(ShareByQRCodeActivity.this)) {
                    LogUtils.d("开始生成分享二维码");
                    Bitmap bitmap = ShareDeviceQrcodeUtil.getMergeBitmap2(MultiLanguageUtil.currentSystemLanguageIsZh(),
                            mQRCodeBitmap, false, shareImageTitleTexts, shareImageTexts);
                    if (bitmap != null) {
                        LogUtils.d("生成二维码图片成功");
                        ShareDeviceQrcodeUtil.shareImage(ShareByQRCodeActivity.this, bitmap);
                    }
                }
                return false;
            }
        });
        // Runs after the views are set up. It may call finish, but onCreate still returns
        // normally.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从Intent中获取信息
     */
    private void getData() {
        Intent intent = getIntent();
        // The screen closes in two cases: when the list extra is absent, or when it is null or
        // empty.
        if (intent != null && intent.hasExtra(IOT_LIST_KEY)) {
            iotList = intent.getIntegerArrayListExtra(IOT_LIST_KEY);
            deviceId = intent.getStringExtra(DEVICE_ID_KEY);
            if (iotList == null || iotList.isEmpty()) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
    }

    private void getShareKey(String deviceId, List<Integer> iotIds) {
        // Needs both a list and a stale or missing key. The progress dialog shown here is
        // dismissed when the matching reply arrives.
        if (iotList != null && needRefresh()) {
            showProgressDialog();
            OwnRequestControl.getInstance().getDeviceShareInfo(deviceId, iotIds);
        }
    }

    private boolean needRefresh() {
        if (lastCreateTime == 0L) {
            return true;
        } else {
            // 1000 * 60 * 30 is 1,800,000 ms. For a key received at 10:00, resuming at 10:10 sends
            // no request, and resuming at 10:31 fetches a new one.
            return System.currentTimeMillis() - lastCreateTime > 1000 * 60 * 30;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen goes through here, so a key that expired while the user was
        // away is fetched again.
        getShareKey(deviceId,iotList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult er) {
        super.onEventMainThread(er);
        // Only the share-token reply is handled here. Any reply to it, success or error, closes
        // the dialog opened in getShareKey.
        if ("https://www.cloud-api.example/consumer/lp-device/get-share-device-token".equals(er.getRequestUrl())) {
            dismissProgressDialog();
            if (er.getResponseCode() == EventResult.RESULT_ERROR) {
                // Shows the server message or a network-error fallback. lastCreateTime is not
                // changed, so the next onResume tries again if no key was ever received or the
                // last one has expired.
                ToastUtils.showToast(mContext, er.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) er.getObject(), Toast.LENGTH_SHORT);
                return;
            }
            switch (er.getRequestUrl()) {
                case "https://www.cloud-api.example/consumer/lp-device/get-share-device-token":
                    qrKey = (String) er.getObject();
                    long now = System.currentTimeMillis();
                    // Set on every successful reply, even when the returned key is empty, which
                    // starts a new 30-minute wait.
                    lastCreateTime = now;
                    // The shown expiry is the receive time plus 30 minutes. A key received at
                    // 14:00 shows 14:30, formatted with a medium date and short time in the
                    // configuration locale.
                    now += 1000 * 60 * 30;
                    String currentTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, getResources().getConfiguration().locale).format(new Date(now));
                    if (!TextUtils.isEmpty(qrKey)) {
                        // Queued on the view, so the measured width and height are read when the
                        // runnable runs rather than at the moment the event arrives.
                        qrImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                invalidTimeTextView.setText(getString(com.hs.http.R.string.share_by_qr_title2, currentTime));
                                int width = SizeUtils.dp2px(qrImageView.getMeasuredWidth(), mContext);
                                int height = SizeUtils.dp2px(qrImageView.getMeasuredHeight(), mContext);
                                // Built for each key received, so the code shown is the current key.
                                mQRCodeBitmap = CreateQRCode.creatQRCode(qrKey, width, height);
                                qrImageView.setImageBitmap(mQRCodeBitmap);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == FILE_PERMISSION) {
            if (TextUtils.isEmpty(qrKey)) {
                return;
            }
            // This path builds the image from the qrKey string, not from mQRCodeBitmap, and also
            // adds the top texts.
            if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                Bitmap bitmap = ShareDeviceQrcodeUtil.getMergeBitmap(MultiLanguageUtil.currentSystemLanguageIsZh(),
                        qrKey, false, shareImageTopTexts, shareImageTitleTexts, shareImageTexts);
                if (bitmap != null) {
                    ShareDeviceQrcodeUtil.shareImage(ShareByQRCodeActivity.this, bitmap);
                }
            }
        }
    }
}
