/*
 * Shows an NVR's network settings without editing. onCreate binds the views first and then fills
 * them from two serializable intent extras: the device under "intent_device_bean" and the network
 * info under "nvr_netinfo". DNS servers and gateway come from the top-level network info, while
 * the IP address and subnet mask come from the network card named "eth0".
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRNetCardInfo;
import com.hs.smart.bean.response.nvr.NVRNetworkInfo;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class NVRNetWorkActivity extends BaseActivity {

    private TitleView mNvrNetworkTitle;

    private TextView mNetIpAddressTv,mNetSubnetMaskTv,mNetGatewayTv,mNetPreDNSTv,mNetAltDNSTv;
    private LongSeDevice mDeviceBean;


    private NVRNetCardInfo nvrNetworkInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr_network);
        // Views must be bound before intitData runs, because intitData writes straight into these
        // TextViews.
        initView();
        intitData();
    }

    /**
     * 初始化数据
     */
    private void intitData() {
        Intent intent = getIntent();
        // Both extras are cast from Serializable, so each must have been put into the intent as
        // that exact type under that key.
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        nvrNetworkInfo = (NVRNetCardInfo) intent.getSerializableExtra("nvr_netinfo");
        // A missing device bean closes the screen, yet the fields below are still filled when
        // network info is present.
        if (mDeviceBean == null) {
            finish();
        }
        if (nvrNetworkInfo !=null){
            // A null value is shown as empty text, so an unset DNS or gateway appears blank.
            mNetPreDNSTv.setText(nvrNetworkInfo.getDns1() == null ? "" : nvrNetworkInfo.getDns1());
            mNetAltDNSTv.setText(nvrNetworkInfo.getDns2() == null ? "" : nvrNetworkInfo.getDns2());
            mNetGatewayTv.setText(nvrNetworkInfo.getGateway() == null ? "" : nvrNetworkInfo.getGateway());
            // Only the card whose name equals "eth0" supplies IP and mask. If several cards match,
            // the last one wins; if none matches, those two fields keep their layout text.
            for (NVRNetworkInfo networkInfo : nvrNetworkInfo.getNetworkCardList()) {

                if (networkInfo.getNetworkCardName().equals("eth0")){
                    mNetIpAddressTv.setText(networkInfo.getIp() == null ? "" : networkInfo.getIp());
                    mNetSubnetMaskTv.setText(networkInfo.getNetMask() == null ? "" : networkInfo.getNetMask());

                }


            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mNvrNetworkTitle = findViewById(R.id.nvr_network_title);
        mNetIpAddressTv = findViewById(R.id.ip_address_tv);
        mNetSubnetMaskTv = findViewById(R.id.subnet_mask_tv);
        mNetGatewayTv = findViewById(R.id.default_gatway_tv);
        mNetPreDNSTv = findViewById(R.id.preferred_dns_tv);
        mNetAltDNSTv = findViewById(R.id.alternate_dns_tv);
        mNvrNetworkTitle.setLeftCenterText(getString(com.hs.http.R.string.setting_nvr_network));
        // Back in the title bar just closes the screen; this page saves nothing.
        mNvrNetworkTitle.setLeftButtonOnClickListener(v->finish());
        setStatusBarTextColor(true);
    }

}
