/*
 * Lets the user name a device that has just been paired and saves that name through the pairing
 * ViewModel shared with the activity. initView fills the name field with a default, then shows a
 * two-column grid of preset room names from CommonDeviceNameAdapter. Picking a preset writes it
 * into the field, and mSetNameManual stops the text watcher from clearing that selection. The
 * complete button sends the trimmed name through setDeviceName. Observing mSetDeviceNameResult
 * then closes the activity on success, and the back key also closes the whole activity.
 */
package com.hs.devicepair.ui

import android.graphics.Rect
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairDeviceNameConfigureBinding
import com.hs.devicepair.ui.adapter.CommonDeviceNameAdapter
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.SimpleTextWatcher

/**
 * 配置设备名称
 */
class HsDevicePairDeviceNameConfigureFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairDeviceNameConfigureBinding>() {

    /**
     * Kept as a field so the text watcher, which is created before the adapter, can clear the
     * grid's selection when the user types.
     */
    private var mCommonDeviceNameAdapter: CommonDeviceNameAdapter? = null

    /**
     * True only while the selection listener writes a preset into the field, so the watcher can
     * tell that edit apart from user typing.
     */
    private var mSetNameManual = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_device_name_configure
    }
    /**
     * Scopes the ViewModel to the activity, so state set by earlier pairing screens, such as
     * mBoundDeviceDeviceId, pairMode and mDeviceType, is read here.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) = super.createViewModel(requireActivity())
    override fun initView() {
        mViewBinding?.let { viewBinding->
            interceptOnBackPress()
            // With mDeviceType 4 and device id "abc", the default becomes "SmartHub(abc)". Any
            // other type gets the localized camera string.
            var deviceNameStr: String = if (mViewModel.mDeviceType == 4) {
                "SmartHub(${mViewModel.mBoundDeviceDeviceId})"
            }else {
                requireActivity().getString(R.string.hs_common_camera)
            }

            // When pairMode is 5, a nickname cached in DeviceCaches replaces the default. A null
            // id, a missing cache entry or a null nickname keeps the default.
            if (mViewModel.pairMode == 5) {
                val boundDeviceDeviceId = mViewModel.mBoundDeviceDeviceId
                if (boundDeviceDeviceId != null) {
                    deviceNameStr = DeviceCaches.getInstance().getDeviceBeanByDeviceId(boundDeviceDeviceId)?.getDeviceNickName() ?: deviceNameStr
                }
            }
            viewBinding.etDeviceName.setText(deviceNameStr)
            // Puts the cursor at the length of the text after trailing characters up to ' ' are
            // trimmed. For the defaults above, that is the end of the text.
            viewBinding.etDeviceName.setSelection(viewBinding.etDeviceName.text.toString().trim { it <= ' ' }.length)
            viewBinding.etDeviceName.addTextChangedListener(object : SimpleTextWatcher(){
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit not made by the preset grid clears the grid's highlight, so a
                    // preset stays marked only while the field holds the text it wrote.
                    if (!mSetNameManual) {
                        mCommonDeviceNameAdapter?.cancelSelected()
                    }
                    // Runs only on later edits, because the listener is attached after the initial
                    // setText. For example, "   " or "" disables the button, while " a" enables
                    // it.
                    viewBinding.setComplete.isEnabled = text?.isNotEmpty() == true && !isAllSpaces(text.toString())
                }
            })

            // Preset labels in the order they appear in the grid.
            val list = mutableListOf<String>()
            list.add(resources.getString(R.string.hs_device_living_room))
            list.add(resources.getString(R.string.hs_device_bedroom))
            list.add(resources.getString(R.string.hs_device_nursery))
            list.add(resources.getString(R.string.hs_device_doorway))
            list.add(resources.getString(R.string.hs_device_courtyard))
            list.add(resources.getString(R.string.hs_device_carport))
            list.add(resources.getString(R.string.hs_device_checkstand))
            list.add(resources.getString(R.string.hs_device_warehouse))
            mCommonDeviceNameAdapter = CommonDeviceNameAdapter(list)
            // The flag is raised around setText because setText fires onTextChanged synchronously.
            // The flag is then lowered so that later typing clears the selection again.
            mCommonDeviceNameAdapter?.setOnSelectedListener{ deviceName->
                mSetNameManual = true
                viewBinding.etDeviceName.setText(deviceName)
                viewBinding.etDeviceName.setSelection(deviceName.length)
                mSetNameManual = false
            }
            viewBinding.recyclerView.adapter = mCommonDeviceNameAdapter

            // Two vertical columns with every item one span wide, so adapter positions 0, 2, 4 and
            // so on fall in the left column.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            viewBinding.recyclerView.layoutManager = gridLayoutManager
            viewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
                // Converted to pixels once, when the decoration is created, and reused for every
                // item.
                var dp15 = ScreenUtil.convertDp2Px(requireContext(), 15f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Only left-column items (even positions) get a 15dp right gutter, and every
                    // item gets a 15dp bottom gap. A detached view reports -1, and since -1 % 2 is
                    // -1, it gets no gutter.
                    if (position % 2 == 0) {
                        outRect.right = dp15
                    }
                    outRect.bottom = dp15
                }
            })

            viewBinding.setComplete.setOnClickListener {
                // Nothing is sent when mBoundDeviceDeviceId is null.
                val deviceNickName = viewBinding.etDeviceName.text.toString().trim()
                mViewModel.mBoundDeviceDeviceId?.let { deviceId->
                    mViewModel.setDeviceName(deviceId, deviceNickName)
                }
            }

            // Because the ViewModel outlives this fragment, the result is reset to null so that a
            // later observer is not handed an old result again. Null values are ignored, and a
            // false result leaves the screen open.
            mViewModel.mSetDeviceNameResult.observe(this) { success: Boolean? ->
                if (success != null) {
                    mViewModel.mSetDeviceNameResult.postValue(null)
                    if (success) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * 判断字符串是否完全由空格组成
     * @param str 待判断的字符串
     * @return true：字符串为null或完全由空格组成；false：字符串包含非空格字符
     */
    fun isAllSpaces(str: String?): Boolean {
        return if (str == null) {
            true // null 视为无效输入
        } else {
            // \s matches any whitespace, so tabs and newlines count as spaces too, and the empty
            // string also returns true.
            str.matches("^\\s*$".toRegex())
        }
    }

    private fun interceptOnBackPress(){
        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is
        // active, back closes the whole pairing activity instead of returning to an earlier step.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }
}
