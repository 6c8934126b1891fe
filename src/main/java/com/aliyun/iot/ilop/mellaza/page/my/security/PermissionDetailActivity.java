/*
 * Explains one runtime permission: the "permission" extra names it and selects the matching title
 * and reason strings for two text views. Six permissions are mapped: external storage write,
 * coarse location, phone state, camera, audio recording and contacts. Any other value leaves both
 * views as the layout defines them.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class PermissionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_permission_detail);
        initView();
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.permiss_detail_toolbar);;
        TextView titleTv = findViewById(R.id.permiss_title);;
        TextView reasonTv = findViewById(R.id.permiss_reason);;

        titleView.setTitle(com.hs.http.R.string.private_agreement_title);
        titleView.setLeftButtonOnClickListener(v -> finish());
        // The extra is expected to hold a Manifest.permission constant, which the switch below
        // matches by string.
        String permiss = getIntent().getStringExtra("permission");
        switch (permiss) {
            // Each case sets the title and tip strings that share one number; adding a permission
            // needs both strings and a new case.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                //读写存储卡
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_1);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_1);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                //位置权限
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_2);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_2);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                //访问电话状态
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_3);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_3);
                break;
            case Manifest.permission.CAMERA:
                //拍照权限
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_4);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_4);
                break;
            case Manifest.permission.RECORD_AUDIO:
                //录音权限
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_5);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_5);
                break;
            case Manifest.permission.READ_CONTACTS:
                //读取联系人
                titleTv.setText(com.hs.http.R.string.permiss_detail_title_6);
                reasonTv.setText(com.hs.http.R.string.permiss_detail_tip_6);
                break;
        }
    }
}
