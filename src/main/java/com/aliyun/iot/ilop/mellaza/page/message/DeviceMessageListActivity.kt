/*
 * Shows the message center for one device inside a navigation host. start() passes the device id
 * under device_id, and the activity resolves that id through DeviceCaches. Cameras under a hub or
 * NVR are swapped for their parent device, which is handed to the view model. onStart inflates the
 * message navigation graph with the list fragment as its start. Each non-null order state from the
 * view model opens the cloud service screen with a type chosen from that state.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDeviceMessageListBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import java.io.Serializable

class DeviceMessageListActivity : BaseMVVMActivity<DeviceMessageListViewModel, ActivityDeviceMessageListBinding>(){
    /**
     * Read from the device_id key that start() also writes as an extra; an empty or missing id
     * makes onCreate finish immediately.
     */
    @Autowired(name = "device_id")
    @JvmField
    var mDeviceId:String? = null
    private var mNavController: NavController? = null

    companion object {
        @JvmStatic
        fun start(activity: Activity, deviceBean: LongSeDevice){
            val intent = Intent(activity, DeviceMessageListActivity::class.java)
            intent.putExtra("intent_device_bean", deviceBean as Serializable)
            intent.putExtra("device_id", deviceBean.deviceId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtils.isEmpty(mDeviceId)) {
            finish()
            return
        }
        var deviceBean =
            DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)

        // Cameras under a hub or NVR show their parent's messages. The parent lookup can also
        // return null, which the next check handles by finishing.
        if (deviceBean != null && (deviceBean.isHubIpc || deviceBean.isNvrIPC)){
            deviceBean = DeviceCaches.getInstance().getParentDevice(deviceBean)
        }
        if (deviceBean == null) {
            finish()
            return
        }
        mTitleView?.apply {
            setTitle(getString(R.string.message_center))
            setTitleVisibility(View.VISIBLE)
        }
        // Before onStart sets mNavController the comparison is null == false, so the button does
        // nothing. Afterwards it finishes only when popBackStack reports nothing left to pop.
        mTitleView?.setLeftButtonOnClickListener {
            if (mNavController?.popBackStack() == false) {
                finish()
            }
        }
        mViewModel.setDeviceBean(deviceBean)
        // Null states are skipped; every non-null state that is posted opens the cloud service
        // screen.
        mViewModel.mMyOrderStateMD.observe(this, Observer { it?.let {
            startCloudService(it)
        } })
    }

    override fun onStart() {
        super.onStart()
        // Looked up on every start, and the graph is set again each time, so returning to this
        // activity restarts navigation at the list fragment with empty arguments.
        mNavController = findNavController(com.xc.lvision.R.id.nav_host_fragment)
        mNavController?.let {
            val navGraph = it.navInflater.inflate(com.xc.lvision.R.navigation.nav_device_message)
            navGraph.setStartDestination(com.xc.lvision.R.id.deviceMessageListFragmentKt)
            val extras = Bundle()
            it.setGraph(navGraph, extras)
        }
    }

    /**
     * The first argument is always -1 and mainCameraDevice is always null; only the type and
     * ruWangAlarm vary. For example, have_effective_order 2 gives type "2" with "1". A value of 0
     * or -1 with a bound shelf device gives "3" with "0"; otherwise it gives "1" with "0".
     */
    private fun startCloudService(orderSate: HsOrderSate){
        val mainCameraDevice: String? = null
        var ruWangAlarm = "0"
        // Only -1 and 0 count as having no effective order. Any other value, such as 1 or 5, makes
        // one call and returns.
        if (orderSate.have_effective_order == -1
            || orderSate.have_effective_order == 0
        ) {
            ruWangAlarm = "0"
        } else {
            ruWangAlarm = "1"
            ActivityJumpUtil.startCloudService(
                -1,
                mainCameraDevice,
                "2",
                ruWangAlarm
            )
            return
        }

        if (DeviceCaches.getInstance().hasBindShelfDevice()) {
            ruWangAlarm = "0"
            ActivityJumpUtil.startCloudService(
                -1,
                mainCameraDevice,
                "3",
                ruWangAlarm
            )
            return
        } else {
            ruWangAlarm = "0"
        }
        ActivityJumpUtil.startCloudService(
            -1,
            mainCameraDevice,
            "1",
            ruWangAlarm
        )
    }

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.activity_device_message_list
    }
}
