/*
 * Shows the child devices of the parent device passed in the "device" argument as a two-column
 * grid, and sends taps on an item to a preview, help page or settings screen. initView reads the
 * argument and wires the adapter, click routing and grid layout. Leaving for preview or settings
 * stores the tapped row in mPositionToPreview, and onResume refreshes that row once. onResume also
 * compares the DeviceCaches version taken when the fragment was created. If the cache changed, it
 * reloads the child list or pops back when the parent is gone or has no children.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentChildDeviceListBinding
import com.hs.http.OwnServerHttpUtils
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.xc.lvision.R

class ChildDeviceListFragment : BaseMVVMFragment<MainActivityViewModel, FragmentChildDeviceListBinding>() {

    /**
     * Set from the arguments in initView. onResume uses its uniqueId to look up a fresh copy after
     * the cache changes.
     */
    var mParentDevice: LongSeDevice? = null

    val mDeviceListAdapter by lazy { HomeDeviceListAdapter(requireActivity(), emptyList()) }

    /**
     * -1 means no row is waiting for a refresh. Any other value is consumed once in onResume.
     */
    private var mPositionToPreview = -1

    /**
     * The snapshot is taken when the fragment is created, so a cache change made while another
     * screen was open shows up on the next resume.
     */
    private var mDeviceCacheVersion  = DeviceCaches.getInstance().getVersion()

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_device_list
    }

    override fun initView() {
        mViewBinding?.let { binding ->
            arguments?.let { args ->
                val device = args.getSerializable("device") as LongSeDevice?
                mParentDevice = device
                // With no device argument, nothing is wired: no title, listeners, data or layout
                // manager.
                device?.let {
                binding.titleView.setTitle(device.deviceNickName)
                binding.titleView.setLeftButtonOnClickListener { findNavController().popBackStack() }
                mDeviceListAdapter.setBigMode(false)
                // The first argument is the id of the clicked view inside the item
                mDeviceListAdapter.setFunctionIconClickListener { viewId, data, viewPosition ->
                    when (viewId) {
                        R.id.previewIvContainer -> { gotoPreviewPage(data, viewPosition) }
                        R.id.tvHelp -> { gotoHelpPage(data) }
                        // Settings opens only when status is 1. Taps on other statuses do nothing.
                        R.id.ivMore -> {
                            if (data.status == 1) {
                                mPositionToPreview = viewPosition
                                gotoSettingPage(data)
                            }
                        }
                        else -> {
                            val msg = getString(com.hs.http.R.string.hs_home_device_offline)
                            ToastUtils.ToastMessage(requireActivity(), msg)
                        }
                    }
                }
                // A null child list is shown as an empty grid.
                mDeviceListAdapter.updateData(device.deviceList ?: emptyList())
                binding.deviceRecyclerView.adapter = mDeviceListAdapter
                binding.deviceRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    val dp8 = ScreenUtil.convertDp2Px(requireContext(), 8f)
                    val dp12 = ScreenUtil.convertDp2Px(requireContext(), 12f)
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // With two spans of size 1, even positions fall in the left column. For
                        // example, items 0 and 2 get an 8dp right gap, while items 1 and 3 keep
                        // the default side offsets. Every item gets a 12dp bottom gap.
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            outRect.left = 0
                            outRect.right = dp8
                        }
                        outRect.bottom = dp12
                    }
                })
                binding.deviceRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Every item takes one of the two spans, so each row holds two items.
                            return 1
                        }
                    }
                }

                binding.btnViewAll.setOnClickListener {
                    // Previews the parent itself and passes -1, so no row is marked for refresh.
                    gotoPreviewPage(device, -1)
                }
                }
            }
        }
    }

    private fun gotoHelpPage(data: LongSeDevice) {
        // The saved language index is stored as a string, with "0" as the default. "zh" is sent as
        // "cn" in the help page query.
        val hsStringCache = HsStringCache.getInstance().queryCache("save_language", "0")
        var language=MultiLanguageUtil.getLanguageSimple(hsStringCache.toInt())
        if (language == "zh")language="cn"
        WebActivity.startUrl(requireActivity()
                , "https://www.device-help.example/common/agreement/device-offline-help?language="+language)
    }


    private fun gotoSettingPage(data: LongSeDevice) {
        SkipActivityManage.startDeviceSettingActivity(mContext, data)
    }

    override fun onResume() {
        super.onResume()
        if (mPositionToPreview != -1) {
            // Only the row that was opened is refreshed. It is then reset so the next resume does
            // not repeat it.
            mDeviceListAdapter.updatePosition(mPositionToPreview)
            mPositionToPreview = -1
        }

        // 缓存被清理了，需要退回一层
        if (mDeviceCacheVersion != DeviceCaches.getInstance().getVersion()) {
            // With no parent the list is left as is, but the version is still resynced below.
            mParentDevice?.let { parent ->
                val device = DeviceCaches.getInstance().getDeviceBeanByIotId(parent.uniqueId)
                if (device == null || device.deviceList.isEmpty()) {
                    findNavController().popBackStack()
                }
                else {
                    mDeviceListAdapter.updateData(device.deviceList)
                }
            }
            // Storing the current version stops the same cache change from being handled twice.
            mDeviceCacheVersion = DeviceCaches.getInstance().getVersion()
        }
    }

    private fun gotoPreviewPage(data: LongSeDevice, positionInAdapter: Int) {
        mPositionToPreview = positionInAdapter
        when {
            // A sleeping device only shows the wake-up toast and returns early, so no activity
            // starts and the fragment stays. mPositionToPreview has already been set, though.
            data.sleeping() -> {
                showMsgToast(com.hs.http.R.string.addx_camera_wakeup_click)
                return
            }
            // An online device opens live preview. Any other state that is not sleeping opens
            // cloud playback.
            data.isOnLine() -> {
                DevicePreviewActivity.start(requireActivity(), data, OwnServerHttpUtils.getIdentityID())
            }
            else -> {
                DevicePreviewActivity.startCloudPlayback(requireActivity(), data, OwnServerHttpUtils.getIdentityID())
            }
        }
        // After the activity is launched, this fragment is popped off the navigation stack through
        // the view model's main-thread helper.
        mViewModel.runOnMainThread {
            findNavController().popBackStack()
        }
    }
}
