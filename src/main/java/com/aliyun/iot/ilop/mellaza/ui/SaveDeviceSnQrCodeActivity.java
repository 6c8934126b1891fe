/*
 * Shows a QR code that encodes the device id passed in as sn, with the id as text below, and lets
 * the user save a composed image to the gallery or skip. Saving, cancelling and the back button
 * each end by opening MainActivity and finishing this screen. Saving first checks storage
 * permission: it saves at once when the check returns true, or otherwise waits for
 * onRequestPermissionsResult. The save runs on a worker thread, which merges a 600x600 QR with
 * text lines, writes it to the gallery, and posts back to the main thread for the toast and
 * navigation.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.page.main.MainActivity;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.CreateQRCode;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.ShareDeviceQrcodeUtil;
import com.hs.smart.util.SizeUtils;
import com.hs.smart.view.SnapshotPreviewDialog;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class SaveDeviceSnQrCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult matches before saving.
     */
    public static final int FILE_PERMISSION = 0x212;
    private TitleView mTitleView;
    private ImageView qrImageView;
    private TextView tvDeviceId;
    private Button btnSaveQrcode;
    private TextView btnCancelSaveQrcode;

    /**
     * Replaced in onCreate by the Intent's extra, which gives null if the extra is absent.
     */
    private String sn = "";
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static void start (Context context, String sn){
        Intent intent = new Intent(context, SaveDeviceSnQrCodeActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sn = getIntent().getStringExtra("sn");
        setContentView(R.layout.activity_save_device_snqrcode);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.qrcode_title);
        tvDeviceId = findViewById(R.id.tv_device_id);
        btnSaveQrcode = findViewById(R.id.btn_save_qrcode);
        btnCancelSaveQrcode = findViewById(R.id.btn_cancel_save_qrcode);


        mTitleView.setTitle(com.hs.http.R.string.save_device_qrcode);
        mTitleView.setLeftButtonOnClickListener(view->gotoMainActivity());

        qrImageView = findViewById(R.id.share_qrcode_img);
        // 生成二维码
        qrImageView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the view is attached and measured, so the measured
                // sizes are not zero; they pass through SizeUtils.dp2px to size the bitmap.
                int img_width = SizeUtils.dp2px(qrImageView.getMeasuredWidth(), mContext);
                int img_height = SizeUtils.dp2px(qrImageView.getMeasuredHeight(), mContext);
                Bitmap bitmap = CreateQRCode.creatQRCode(sn, img_width, img_height);
                qrImageView.setImageBitmap(bitmap);
            }
        });

        // Shows the localized label, a colon and the id, for example "Device ID:" followed by sn.
        tvDeviceId.setText(getResources().getString(com.hs.http.R.string.device_id_text) + ":" + sn);


        setStatusBarTextColor(true);
        btnSaveQrcode.setOnClickListener(this);
        btnCancelSaveQrcode.setOnClickListener(this);

    }

    private void gotoMainActivity(){
        MainActivity.start(SaveDeviceSnQrCodeActivity.this);
        SaveDeviceSnQrCodeActivity.this.finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_save_qrcode) {
            // Saves at once only when this returns true; otherwise saving is left to
            // onRequestPermissionsResult.
            if (PermissionUtil.requestReadStoragePermission(this)) {
                saveQrcode();
            }
        } else if (viewId == R.id.btn_cancel_save_qrcode) {
            gotoMainActivity();
        }
    }
    private void saveQrcode() {
        showProgressDialog();
        // Bitmap creation, merging and the gallery write run off the main thread; UI work returns
        // through gotoMainAction.
        new Thread() {
            @Override
            public void run() {
                super.run();


                List<String> deviceInfoList = new ArrayList<>();
                // Single-entry text lists that getMergeBitmap2 combines with the QR image, along
                // with the language flag.
                deviceInfoList.add(getResources().getString(com.hs.http.R.string.device_id_text) + ":" + sn);

                List<String> tipsList = new ArrayList<>();
                tipsList.add(getResources().getString(com.hs.http.R.string.share_device_qrcode_tips));

                Bitmap qrCodeBM = CreateQRCode.creatQRCode(sn, 600, 600);
                Bitmap qrCodeFinal = ShareDeviceQrcodeUtil.getMergeBitmap2(MultiLanguageUtil.currentSystemLanguageIsZh(), qrCodeBM, false, deviceInfoList, tipsList);
                SnapshotPreviewDialog.saveDeviceQrcodeImageToGallery(SaveDeviceSnQrCodeActivity.this, qrCodeFinal, sn, OwnServerHttpUtils.getIdentityID());
                // Recycling frees the merged bitmap's pixels once it is saved; the null check
                // covers the case where the merge returned nothing.
                if (qrCodeFinal != null) {
                    qrCodeFinal.recycle();
                }
                // Must hop back to the main thread, since the dialog, toast and navigation cannot
                // run on this worker.
                gotoMainAction();
            }
        }.start();
    }

    private void gotoMainAction() {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(SaveDeviceSnQrCodeActivity.this, getString(com.hs.http.R.string.ipc_dialog_saved), Toast.LENGTH_SHORT).show();
                gotoMainActivity();
            }
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on this screen's request code and a non-empty sn; a denied request does
        // nothing and leaves the user here.
        if (requestCode == FILE_PERMISSION&& !TextUtils.isEmpty(sn)) {
            //权限请求结果
            if(MyPermissionUtils.isPermissionRequestSuccess(grantResults)){



                saveQrcode();
            }

        }
    }
}
