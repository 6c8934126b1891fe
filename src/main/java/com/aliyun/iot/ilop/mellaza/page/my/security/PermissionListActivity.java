/*
 * Lists nine app permissions and system settings, each with a title, an explanation and whether it
 * is currently granted. onCreate builds the screen, and initView fills the adapter with the list
 * from getData. getData builds the beans and calls checkHasPermission to set each status. onResume
 * runs checkHasPermission again on the beans kept in mPermissions and refreshes the adapter, so
 * changes made in system settings show when the user comes back.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.ui.adapter.PermissionsAdapter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.response.PermissionBean;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.PowerUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限
 */
public class PermissionListActivity extends BaseActivity {
    private PermissionsAdapter mPermissAdapter;
    /**
     * Built once by getData. checkHasPermission later writes fresh statuses into these same beans,
     * and onResume then tells the adapter to redraw.
     */
    List<PermissionBean> mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_permission_list);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.permission_rv);
        TitleView titleView = findViewById(R.id.permission_toolbar);
        titleView.setTitle(com.hs.http.R.string.system_permiss);
        titleView.setLeftButtonOnClickListener(v -> finish());
        // getData runs here, before the adapter exists, so the first statuses are already set when
        // the list is first drawn.
        mPermissAdapter = new PermissionsAdapter(getData(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mPermissAdapter);
    }


    private List<PermissionBean> getData() {
        // typeStrs, detailStrs and names are parallel arrays. Index i of each describes one row;
        // for example, index 3 pairs the camera title, the camera tip and CAMERA. Adding a row
        // means adding to all three arrays and raising the loop bound.
        int[] typeStrs = new int[]{
                com.hs.http.R.string.permission_sd,
                com.hs.http.R.string.permission_location,
                com.hs.http.R.string.permission_phone,
                com.hs.http.R.string.permission_camera,
                com.hs.http.R.string.permission_mike,
                com.hs.http.R.string.permission_cantact,
                com.hs.http.R.string.permission_battery_optimizing,
                com.hs.http.R.string.permission_draw_overlays,
                com.hs.http.R.string.permission_notification,
        };
        int[] detailStrs = new int[]{
                com.hs.http.R.string.permission_sd_tip,
                com.hs.http.R.string.permission_location_tip,
                com.hs.http.R.string.permission_phone_tip,
                com.hs.http.R.string.permission_camera_tip,
                com.hs.http.R.string.permission_mike_tip,
                com.hs.http.R.string.permission_cantact_tip,
                com.hs.http.R.string.permission_battery_optimizing_tip,
                com.hs.http.R.string.permission_draw_overlays_tip,
                com.hs.http.R.string.permission_notification_tip,
        };
        // Mixes runtime permission names with Settings action strings. checkHasPermission matches
        // on these values to pick how each row is checked.
        String [] names = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Settings.ACTION_APP_NOTIFICATION_SETTINGS,
        };

        mPermissions = new ArrayList<>();
        // The bound 9 is fixed and must equal the length of each of the three arrays.
        for (int i=0; i< 9; i++) {
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setType(getResources().getString(typeStrs[i]));
            permissionBean.setDetail(getResources().getString(detailStrs[i]));
            permissionBean.setName(names[i]);
            mPermissions.add(permissionBean);
        }

        checkHasPermission();

        return mPermissions;
    }

    private void checkHasPermission() {
        for (PermissionBean bean: mPermissions) {
            // The Settings action names pick the check. The battery action uses the battery
            // whitelist check, the overlay action uses canDrawOverlays, and the notification
            // settings action is always reported as false. Any other name is checked as a runtime
            // permission.
            boolean isOpen = bean.getName().equals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) ?
                    PowerUtil.inBatteryWhiteList(this)
                    : bean.getName().equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION) ?
                    PermissionUtil.canDrawOverlays(this) :
                    bean.getName().equals(Settings.ACTION_APP_NOTIFICATION_SETTINGS) ?
                            false :
                    MyPermissionUtils.checkPermission(this,bean.getName());
            // The status is stored as the string "true" or "false".
            bean.setStatus(String.valueOf(isOpen));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkHasPermission();
        // mPermissAdapter is set in onCreate, which runs before onResume. The statuses are
        // recomputed before the redraw so it shows the new values.
        mPermissAdapter.notifyDataSetChanged();
    }

}
