/*
 * Hosts the settings screens for one NVR channel. ARouter injection fills mChannelDeviceUniqueId
 * from the intent. onCreate resolves that id through DeviceCaches into the channel device and its
 * parent NVR, and passes both to the view model. A delayed post then builds the navigation graph
 * and makes the title bar follow the current destination. The back button pops fragments first and
 * closes the activity only when none remain.
 */
package com.aliyun.iot.ilop.mellaza.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRChannelSettingViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelSettingsBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import org.greenrobot.eventbus.EventBus

class NVRChannelSettingsActivity : BaseMVVMActivity<NVRChannelSettingViewModel, ActivityChannelSettingsBinding>() {

    private var mNavController: NavController? = null
    @JvmField
    var mChannelDeviceUniqueId: String? = null
    private var mChannelDevice: LongSeDevice? = null
    private var mNVRDevice: LongSeDevice? = null
    fun getMChannelDevice(): LongSeDevice? {
        return mChannelDevice
    }

    fun setMChannelDevice(mChannelDevice: LongSeDevice?) {
        this.mChannelDevice = mChannelDevice
    }

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.activity_channel_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the null check below, because injection is what sets
        // mChannelDeviceUniqueId.
        ARouter.getInstance().inject(this)
        mTitleView?.setTitle(getString(R.string.channel_settings))
        mTitleView?.setTitleVisibility(View.VISIBLE)
        mTitleView?.setLeftButtonOnClickListener {
            // Until the delayed setup assigns mNavController, pressing back does nothing.
            mNavController?.let {
                // popBackStack returns false when there is no earlier destination to return to,
                // and then the activity itself closes.
                val success = it.popBackStack()
                if (!success) {
                    finish()
                }
            }
        }
        if (mChannelDeviceUniqueId == null) {
            finish()
        }

        mChannelDevice = DeviceCaches.getInstance().getDeviceByUniqueId(mChannelDeviceUniqueId)
        mViewModel.mCurrentSelectedChannel = mChannelDevice
        if (mChannelDevice == null) {
            finish()
        }

        // The NVR is the channel's parent device; it stays null if the channel lookup found
        // nothing.
        mViewModel.mNVRDevice = mChannelDevice?.getParentDevice()

        // findNavController needs the nav host fragment in place, so the lookup runs 100 ms later,
        // posted on the decor view.
        window.decorView.postDelayed({
                mNavController = findNavController(com.xc.lvision.R.id.nav_host_fragment)
                mNavController?.let {
                    val inflater = it.navInflater
                    val navGraph = inflater.inflate(com.xc.lvision.R.navigation.nav_nvr_channel_setting)
                    navGraph.setStartDestination(com.xc.lvision.R.id.NVRChannelSettingHomeFragment)
                    val args = Bundle()
                    it.setGraph(navGraph, args)
                    // On every navigation, the title changes to the destination's label and the
                    // right-text click handler is replaced.
                    it.addOnDestinationChangedListener { controller, destination, arguments ->
                        mTitleView?.let {
                            it.setTitle(destination.label)
                            if (destination.id == com.xc.lvision.R.id.NVRChannelVideoEncodeFragment) {
                                it.setTitleRightText("")
                                it.setRightTextOnClickListener {
                                    // Only on the video-encode page does the right text post this
                                    // EventBus event. It carries the destination id for
                                    // subscribers listening for this key.
                                    EventBus.getDefault().post(
                                        EventResult.getResult(
                                            "NVR_CHANNEL_SETTING_TITLE_RIGHT_CLICK",
                                            1,
                                            destination.id
                                        )
                                    )
                                }
                            } else {
                                it.setTitleRightText("")
                                it.setRightTextOnClickListener {

                                }
                            }
                        }
                    }
                }

        }, 100)

    }

}
