package com.aliyun.iot.ilop.mellaza.page.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHomeMessageBinding
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomeMessageDeviceBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsRecentlyDeviceAlertMessage
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.GlideUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The Messages tab of MainFragment: one row per device whose alarm messages the user may see
 * (own devices, shared ones with the message permission), with its latest alarm (picture, type,
 * time) and a dot while it has unread messages. A row opens the device's message list. The data
 * is MainActivityViewModel's (shared with the Devices tab); new alarms arrive as
 * HsRecentlyDeviceAlertMessage events (from the server list, a push, or a device's message list
 * being opened, which clears its dot).
 */
class HomeMessageFragment : BaseMVVMFragment<MainActivityViewModel, FragmentHomeMessageBinding>() {

    private val mAdapter = HomeMessageDeviceAdapter()

    /**
     * A push came in while the tab was not shown: the latest alarms are fetched when it shows.
     */
    private var mNeedRefresh = false

    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.fragment_home_message

    override fun createViewModel(owner: ViewModelStoreOwner): MainActivityViewModel {
        // Shared with the Devices tab through the activity.
        return super.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        mViewBinding?.let {
            setStateBarHeight(it.viewSystemBar)
            it.tvTitle.setText(com.hs.http.R.string.home_item_message)
            it.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            it.recyclerView.adapter = mAdapter
            it.swipeRefreshMessagebackLayout.setOnRefreshListener {
                refresh()
            }
            it.emptyTv.setText(com.xc.lvision.R.string.home_message_no_device)
            it.emptyTvTips.setText(com.xc.lvision.R.string.home_message_no_device_tips)
            it.addDevice.setText(com.xc.lvision.R.string.home_message_add_device)
            it.addDevice.setOnClickListener {
                ActivityJumpUtil.startPairDeviceActivity("", "", -1, 0)
            }
        }
        mViewModel.mRecentlyMsgDeviceListMD.observe(this) { list ->
            mAdapter.setData(list ?: emptyList())
            showEmptyView(list.isNullOrEmpty())
            // The devices can arrive after the tab was shown (opened on this tab): their alarms are fetched then.
            if (isShowing && !list.isNullOrEmpty() && mViewModel.mDeviceRecentlyMsgMap.isEmpty()) {
                refresh()
            }
        }
        mViewModel.mRequestingRecentlyAlarmMessage.observe(this) { requesting ->
            mViewBinding?.swipeRefreshMessagebackLayout?.isRefreshing = requesting == true
            if (requesting == false) {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onVisibleToUser(visibleToUser: Boolean) {
        super.onVisibleToUser(visibleToUser)
        if (visibleToUser) {
            val last = mViewModel.getLastRequestingRecentlyAlarmMessageTime()
            if (mNeedRefresh || System.currentTimeMillis() - last > REFRESH_INTERVAL) {
                mNeedRefresh = false
                refresh()
            }
        }
    }

    private fun refresh() {
        mViewModel.getRecentlyAlarmMessage()
        // With no device nothing is requested, so the spinner is stopped here.
        if (mViewModel.mRequestingRecentlyAlarmMessage.value != true && mAdapter.itemCount == 0) {
            mViewBinding?.swipeRefreshMessagebackLayout?.isRefreshing = false
        }
    }

    private fun showEmptyView(show: Boolean) {
        mViewBinding?.let {
            it.emptyView.visibility = if (show) View.VISIBLE else View.GONE
            it.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Keeps the device's latest alarm up to date and redraws its row. The server list puts its
     * records into the map itself before posting them; a push (a new alarm, no details) sets the
     * dot and asks for the details; opening the device's messages (no new message) clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: HsRecentlyDeviceAlertMessage) {
        val deviceId = msg.device_id ?: return
        val info = msg.alarm_info ?: return
        val map = mViewModel.mDeviceRecentlyMsgMap
        val known = map[deviceId]
        if (known == null) {
            map[deviceId] = info
        } else if (known !== info) {
            known.have_new_message = info.have_new_message
        }
        if (info.haveNewMessage() && TextUtils.isEmpty(info.alarm_time)) {
            if (isShowing) {
                refresh()
            } else {
                mNeedRefresh = true
            }
        }
        mAdapter.notifyDevice(deviceId)
    }

    private inner class HomeMessageDeviceAdapter : RecyclerView.Adapter<HomeMessageDeviceViewHolder>() {

        private var mData: List<LongSeDevice> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<LongSeDevice>) {
            mData = data
            notifyDataSetChanged()
        }

        fun notifyDevice(deviceId: String) {
            mData.forEachIndexed { index, device ->
                if (device.getDeviceId() == deviceId) {
                    notifyItemChanged(index)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMessageDeviceViewHolder {
            val binding = ItemHomeMessageDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeMessageDeviceViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HomeMessageDeviceViewHolder, position: Int) {
            val device = mData[position]
            val binding = holder.binding
            val info = mViewModel.mDeviceRecentlyMsgMap[device.getDeviceId()]
            binding.tvDeviceName.text = device.getDeviceNickName()
            val alarmTime = info?.getAlarmTime()
            if (info != null && alarmTime != null && alarmTime > 0) {
                binding.tvEventType.text = info.type_name ?: ""
                // alarm_time is in seconds, as in the device's message list.
                binding.tvDate.text = mDateFormat.format(alarmTime * 1000L)
            } else {
                binding.tvEventType.setText(com.xc.lvision.R.string.home_message_none)
                binding.tvDate.text = ""
            }
            GlideUtil.loadImage(
                requireContext(),
                info?.pic ?: "",
                com.hs.main.R.drawable.no_picture,
                com.hs.main.R.drawable.no_picture,
                binding.ivDevicePreview
            )
            binding.ivHasNewMessage.visibility = if (info?.haveNewMessage() == true) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                ActivityJumpUtil.startDeviceMessageListActivity(device.getDeviceId())
            }
        }

        override fun getItemCount(): Int = mData.size
    }

    private class HomeMessageDeviceViewHolder(val binding: ItemHomeMessageDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The latest alarms are fetched again when the tab shows after this long (ms).
         */
        private const val REFRESH_INTERVAL = 60 * 1000L
    }
}
