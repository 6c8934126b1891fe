/*
 * Drives the screen shown while a device is being paired, using a view model shared with the host
 * activity so pairing state outlives this fragment. On resume it starts one bind task, chosen by
 * the device type and then by the pairing mode, unless the view model reports that binding is
 * already in progress. It observes two LiveData values, the device online status and the bind
 * result, and turns each into a navigation step or a progress update. Each observed value is reset
 * to null once handled. On destroy it stops the WLAN broadcast and the pairing job.
 */
package com.hs.devicepair.ui.ap

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairApPairingBinding
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_HUB
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_TIMEOUT
import com.hs.devicepair.ui.bean.CODE_BIND_PROGRESS
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.SPUtils
import com.xc.p2pVideo.NativeMediaPlayer

/**
 * 热点模式配网中
 */
class HsDevicePairByApPairingFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairApPairingBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_device_pair_ap_pairing

    override fun initView() {
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        getMViewModel().run {
            // Because the view model belongs to the activity, coming back to this screen finds a
            // bind still running, and this check keeps a second task from being started.
            if (!inBindingProgress()) startBindDeviceTask()
        }
    }

    // 与宿主 Activity 共享同一个 ViewModel
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel =
        super.createViewModel(requireActivity())


    /** 初始化观察数据 */
    private fun initViewModel() {
        val vm = getMViewModel()
        // Only status 1 navigates, to the hub password screen. Any non-null value, including other
        // statuses, is cleared, and the null check ignores the cleared value when it is dispatched
        // again.
        vm.mDeviceOnLineStatusMD.observe(this){
            if (it!=null){
                if (it==1){
                    findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsDevicePairSmartHubInitPasswordFragment)
                }
                vm.mDeviceOnLineStatusMD.postValue(null)
            }
        }
        // Clearing the result after handling it means a later observer is not given a result it
        // has already acted on.
        vm.mBindResultMD.observe(this) { result ->
            result?.let { bindResult ->
                handleBindResult(bindResult, bindResult)
                vm.mBindResultMD.postValue(null)
            }
        }
    }

    /**
     * The only caller passes the same object for both parameters. The when subject logs the
     * result, copies its code into mDeviceConfirmCode, and then branches on that code.
     */
    private fun handleBindResult(result: HsDeviceBindResult, deviceBindResult: HsDeviceBindResult) {
        val vm = getMViewModel()
        when (deviceBindResult.run { LogUtils.d("设备配网倒计时：${result}"); getMViewModel().mDeviceConfirmCode = code; code }) {
            CODE_BIND_SUCCESS -> {//添加成功
                //添加成功删除P2P连接的设备id
                vm.mBoundDeviceDeviceId?.let { deviceId -> NativeMediaPlayer.JniDeleteDevSession(deviceId) }
                DeviceCaches.getInstance().increaseVersion()
                // Stores the Wi-Fi password under the SSID as its key, so each network keeps its
                // own saved password.
                SPUtils.getInstance(requireActivity()).put(
                        vm.wifiSSID,vm.wifiPassWord
                )
                // Type 5 replaces the stored confirm code with 200 and goes to the confirm screen.
                // Every other type goes on to naming the device.
                if (getMViewModel().mDeviceType== 5){
                    getMViewModel().mDeviceConfirmCode = 200
                    findNavController().navigate(R.id.hsPairConfirmFragment)
                }else{
                    findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsDevicePairDeviceNameConfigureFragment)
                }
            }
            CODE_BIND_PROGRESS -> {//添加中
                getMViewBinding()?.apply {
                    // The same progress value fills the bar and forms the countdown label, so a
                    // progress of 30 shows "30S".
                    progressBar.progress = deviceBindResult.progress
                    tvCountDown.text = "${deviceBindResult.progress}" + "S"
                }
            }
            CODE_BIND_FAIL_TIMEOUT -> {//添加失败
                // On timeout, type 2 goes to its own failure screen and all other types share the
                // general one.
                if (getMViewModel().mDeviceType==2){
                    findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsDevicePairFailureFragment2)
                }else{
                    findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsDevicePairFailureFragment)
                }

            }
            CODE_BIND_FAIL_HUB->{//IPC 添加失败
                LogUtils.d("IPC 添加失败================${deviceBindResult.code}")
                findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsDevicePairFailureFragment_back_to_smart_hub_ipc_reset)
            }
            else -> {
                // Any code not matched above stores its message for the confirm screen, and
                // mDeviceConfirmCode still holds that unmatched code.
                getMViewModel().mBindFailMsg = deviceBindResult.msg
                findNavController().navigate(R.id.action_hsDevicePairApPairingFragment_to_hsPairConfirmFragment)
            }
        }
    }

    /** 开始绑定设备 */
    private fun startBindDeviceTask() {
        getMViewModel().apply {
            // Progress starts before the device id is checked. If mBoundDeviceDeviceId is null,
            // progress runs but no bind branch is started.
            startPairProgress()
            mBoundDeviceDeviceId?.let { deviceId ->
                when (getMViewModel().mDeviceType) {
                    4 -> {//绑定Smart Hub
                        LogUtils.d("绑定Smart Hub")
                        getMViewBinding()?.apply {
                            tvDeviceConnectingNetwork?.text =
                                "${getString(R.string.hs_device_connecting_network)}..."
                        }
                        bindSmartHub()
                    }
                    2 -> {//绑定4G设备
                        LogUtils.d("绑定4G设备")
                        // The 4G branch hides the pairing tip and changes both headings, unlike
                        // the other branches, which only set the connecting text.
                        startBind4gDevice(deviceId)
                        getMViewBinding()?.apply {
                            tvDeviceConnectingNetworkDes.text = getString(R.string.hs_device_add_time)
                            tvDeviceConnectingNetwork.text = getString(R.string.hs_adding_device)
                            pairingTipTv.visibility = View.GONE
                        }
                    }
                    5->{//Smart Hub IPC 绑定
                        LogUtils.d("Smart Hub 绑定 IPC")
                        getMViewBinding()?.apply {
                            tvDeviceConnectingNetwork.text =
                                "${getString(R.string.hs_device_connecting_network)}..."
                            tvPairingTip.text=getString(R.string.hs_device_pairing_hub_ipc_alert)
                        }
                        smartHubBindIpc()
                    }
                    else -> {//绑定IPC
                        LogUtils.d("绑定IPC")
                        getMViewBinding()?.apply {
                            tvDeviceConnectingNetwork?.text =
                                "${getString(R.string.hs_device_connecting_network)}..."
                        }
                        bindIPC()
                    }
                }
            }

        }
    }

    private fun smartHubBindIpc() {
        getMViewModel().apply {
            bindSmartHubIpcLocal()
        }
    }

    /** 设备绑定IPC */
    private fun bindIPC() {
        getMViewModel().apply {
            // Mode 0 clears the native local device list before searching, so only a device found
            // in this search is bound. Modes 1 and 2 check device status, and mode 1 first
            // connects over Bluetooth. Mode -1 binds directly by id. Any other mode starts
            // nothing.
            when (pairMode) {
                0 -> {//WLAN广播，查询设备ID
                    LogUtils.d("--NativeMediaPlayer.JniDeleteAllLocalDevices()")
                    NativeMediaPlayer.JniDeleteAllLocalDevices()
                    LogUtils.d( "搜索局域网设备")
                    queryFirstLocalDevice { localDevice ->
                        //绑定IPC设备
                        launch(bindIpcLaunchBlock(this@apply, localDevice = localDevice))
                    }
                }
                1 -> {//蓝牙配网，查询设备ID
                    connectBleAndConfig()
                    startCheckDeviceStatus()
                }
                2 -> {//软AP配网，查询ID
                    startCheckDeviceStatus()
                }
                -1 -> {//未指定配网方式，按设备ID绑定
                    mBoundDeviceDeviceId?.let { deviceId ->
                        bindDeviceByDeviceId(deviceId)
                    }

                }
            }

        }
    }
    /** 设备绑定SMART-HUB */
    private fun bindSmartHub() {
        getMViewModel().apply {
            // Only mode 0 starts a bind for a Smart Hub. In any other mode the progress runs with
            // no bind behind it.
            when (pairMode) {
                0 -> {//WLAN广播，查询设备ID
                    LogUtils.d("--NativeMediaPlayer.JniDeleteAllLocalDevices()")
                    NativeMediaPlayer.JniDeleteAllLocalDevices()
                    LogUtils.d("搜索局域网设备")
                    queryFirstLocalDevice { localDevice ->
                        launch(bindSmartHubLaunchBlock(this@apply, localDevice,this@HsDevicePairByApPairingFragment))
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        getMViewModel().run {
            // The view model outlives this fragment, so the broadcast and the job are stopped here
            // rather than left running after the screen is gone.
            stopWlanBroadcast()
            stopPairJob()
        }
    }
}
