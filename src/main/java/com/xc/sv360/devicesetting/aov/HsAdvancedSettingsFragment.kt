/*
 * Shows a low-power device's recording frame-rate and stream-quality options as two selectable
 * lists. showCurrentConfig reloads the device config from DeviceCaches and turns the working
 * mode's supported values into FrameRateItem lists held in the activity-scoped HsAovViewModel. It
 * then binds fresh adapters whose clicks call setFrame and setResolution. The lists are rebuilt on
 * every resume, and again whenever setConfigMd delivers a non-null result, which is then cleared
 * so it is not replayed.
 */
package com.xc.sv360.devicesetting.aov

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.config.FrameRateItem
import com.hs.smart.bean.device.config.aov.RecordStreamsConfig
import com.hs.smart.bean.device.config.aov.WorkingMode
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.adapter.HsFrameListAdapter
import com.xc.sv360.devicesetting.databinding.FragmentAdvancedSettingsBinding
import com.xc.sv360.devicesetting.viewmodel.HsAovViewModel

class HsAdvancedSettingsFragment :
    BaseMVVMFragment<HsAovViewModel, FragmentAdvancedSettingsBinding>() {
    private var mSteamAdapter: HsFrameListAdapter? = null
    private var mFrameAdapter: HsFrameListAdapter? = null

    /**
     * Scoped to the activity, so this fragment shares its view model with the other fragments of
     * that activity.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsAovViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_advanced_settings

    /**
     * The config is read from the cache again on each resume, so changes made while another screen
     * was on top show up here.
     */
    override fun onResume() {
        super.onResume()
        showCurrentConfig()
    }

    override fun initView() {
        initViewModel()
        mViewBinding?.apply {
            aovAdvancedTitle.setTitle(getString(R.string.hs_advanced_settings))
            aovAdvancedTitle.setTitleBackground(R.color.transparent)
            aovAdvancedTitle.setStatus(R.color.color_transparent, false)

            aovAdvancedTitle.setLeftButtonOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun initViewModel() {
        mViewModel.apply {
            // Any non-null result, success or failure, triggers a rebuild from the cached config;
            // resetting to null stops a replayed value from causing a second refresh.
            setConfigMd.observe(this@HsAdvancedSettingsFragment) {
                if (it != null) {
                    showCurrentConfig()
                    setConfigMd.postValue(null)
                }
            }
        }
    }

    private fun showCurrentConfig() {
        mViewModel.apply {
            // The cache is read on every call; a null config leaves the lists and adapters as they
            // were.
            deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(mDeviceId)
            if (deviceConfig != null) {
                deviceConfig?.let { config ->
                    config.lowPowerDevice?.let { low ->
                        val workingMode: WorkingMode? = low.workingMode
                        if (workingMode != null) {
                            val supportList: MutableList<String>?=workingMode.recordFramesSupport
                            // A missing recordFrames value selects index 0.
                            currentFramesIndex = workingMode.recordFrames ?: 0
                            // Each item stores its position in the device's list, not the value
                            // itself. When the list is null or empty, supportFrames keeps its
                            // earlier entries. For ["0","5","10"] the items are the adaptive label
                            // at 0, "5fps" at 1 and "10fps" at 2.
                            supportList?.let{list->
                                if (list.isNotEmpty()){
                                    supportFrames.clear()
                                    for(i in list.indices){
                                        // The entry "0" gets the adaptive label instead of "0fps".
                                        if (list[i] == "0") {
                                            supportFrames.add(FrameRateItem(getString(R.string.hs_adaptive_realtime_1_5fps), i))
                                            continue
                                        }
                                        supportFrames.add(FrameRateItem(list[i].toString() + "fps", i))
                                    }
                                }
                            }
                            val recordStreamsConfig:RecordStreamsConfig?=workingMode.recordStreamsConfig
                            val quality:MutableList<Int>?=recordStreamsConfig?.supportStreams
                            currentStreamsIndex = workingMode.recordStreamsConfig?.currentStream ?: 0
                            // Only an isSupportConfig of exactly 1 turns on stream choices; any
                            // other value, or a missing config, leaves supportStreams as it was.
                            mSupportSteamConfig = (workingMode.recordStreamsConfig?.isSupportConfig ?: 0) == 1
                            if (mSupportSteamConfig){
                                quality?.let{ qual->
                                    if (qual.isNotEmpty()){
                                        supportStreams.clear()
                                        for (i in qual.indices){
                                            // Code 0 maps to the high label, 1 to standard, and
                                            // every other code to low; for example [0, 2] gives
                                            // high at index 0 and low at index 1.
                                            when(qual[i]){
                                                0->{
                                                    supportStreams.add(FrameRateItem(getString(R.string.hs_steam_high), i))
                                                }
                                                1->{
                                                    supportStreams.add(FrameRateItem(getString(R.string.hs_standard_definition), i))
                                                }

                                                else->{
                                                    supportStreams.add(FrameRateItem(getString(R.string.hs_stream_low), i))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Both adapters are created again on each call, even when workingMode is
                        // null, and start with the current indices selected; clicks pass the
                        // clicked value to setFrame or setResolution.
                        mFrameAdapter = HsFrameListAdapter(supportFrames, mOnItemClick = {
                            setFrame(it)
                        }).apply {
                            setSelected(currentFramesIndex)
                        }
                        mSteamAdapter = HsFrameListAdapter(supportStreams, mOnItemClick = {
                            setResolution(it)
                        }).apply {
                            setSelected(currentStreamsIndex)
                        }
                        mViewBinding?.let {
                            // Binding the view model lets the layout read its state through data
                            // binding.
                            it.viewModel=this
                            it.aovAdvancedFrameRv.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                            it.aovAdvancedFrameRv.adapter = mFrameAdapter
                            it.aovAdvancedSteamRv.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                            it.aovAdvancedSteamRv.adapter = mSteamAdapter
                        }
                    }
                }
            }
        }
    }
}
