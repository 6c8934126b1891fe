/*
 * Shows the cloud storage introduction for a device passed in the start intent. The back icon
 * closes the screen, the top-right icon opens the order list, and the main button opens the cloud
 * service screen. When no device was passed, the top-right icon is hidden and the main button only
 * shows a tip.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.page.my.order.OrderActivity;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.xc.lvision.R;

public class OwnDeviceCloudIntrdActivity extends BaseActivity {

    private ImageView currentBack, topright;
    private Button toget;
    private LongSeDevice deviceBean;
    private View topView;

    public static void startOwnDeviceCloudIntrdActivity(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, OwnDeviceCloudIntrdActivity.class);
        // The device must be Serializable; initData reads it back with getSerializableExtra under
        // the same key.
        intent.putExtra("deviceBean", deviceBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_device_cloud_intrd);
        // Must run before initView, which hides the order button when there is no device.
        initData();
        initView();
        //深色状态栏
        setStatusBarTextColor(false);
        //沉浸式状态栏
        setStatusHeight();
    }

    /**
     * Sizes the placeholder view at the top to the status bar height, so the content starts below
     * the bar.
     */
    private void setStatusHeight() {
        int statusBarHeight = getStatusHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        topView.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the platform status_bar_height dimension; if it is not found the result is 0 and
     * the placeholder collapses.
     */
    private int getStatusHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initData() {
        deviceBean = (LongSeDevice) getIntent().getSerializableExtra("deviceBean");
    }

    private void initView() {
        topView = findViewById(R.id.top_view);

        currentBack = findViewById(R.id.currentBack);
        currentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        topright = findViewById(R.id.topright);
        topright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only with a device, since initView hides this icon when deviceBean is
                // null.
                OrderActivity.start(OwnDeviceCloudIntrdActivity.this,deviceBean,1);
            }
        });
        toget = findViewById(R.id.toget);
        toget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays visible without a device, so the null case is handled here by
                // showing a tip and not opening the service screen.
                if (deviceBean == null) {
                    Toast.makeText(OwnDeviceCloudIntrdActivity.this, com.hs.http.R.string.emtry_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                SkipActivityManage.startCloudServiceActivity(OwnDeviceCloudIntrdActivity.this, deviceBean);
            }
        });
        if (deviceBean == null) {
            topright.setVisibility(View.GONE);
        }


    }
}
