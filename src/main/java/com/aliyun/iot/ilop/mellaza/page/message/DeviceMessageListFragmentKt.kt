/*
 * Shows one device's alarm messages for a single day. A collapsible calendar picks the day, a
 * popup filters by message type and channel, and an edit mode deletes or marks messages as read in
 * bulk. initStartTime turns a date into millisecond bounds held in mCurrentDayStartTime, and each
 * query passes that value to the activity-scoped view model. LiveData observers feed the results
 * back into DeviceMessageListAdapter. Edit-mode state (editMode, selectedMessageSize) lives in the
 * view model and is kept in step with the adapter's selection callbacks. tvMonth holds a
 * "year-month" title that setRecordDays later reads back as the key for marking days on the
 * calendar.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.widget.calendar.LongSeCustomWeekView
import com.aliyun.iot.ilop.mellaza.pop.MessageTypePopupWindow
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentDeviceMessageListKtBinding
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hs.main.R
import com.hs.smart.base.BaseApplication
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsRecentlyDeviceAlertMessage
import com.hs.smart.bean.HsRecentlyDeviceAlertMessageInfo
import com.hs.smart.bean.response.HsDeviceAlarmMessage
import com.hs.smart.bean.response.RecordType
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeviceMessageListFragmentKt : BaseMVVMFragment<DeviceMessageListViewModel, FragmentDeviceMessageListKtBinding>() {

    /**
     * Built once, inside the null check in initView; its selection and click callbacks write into
     * the view model and navigate.
     */
    private var mAdapter: DeviceMessageListAdapter? = null
    /**
     * Local midnight of the selected day in milliseconds; 0 means not yet set, and initStartTime
     * fills it on its first call while it is still 0.
     */
    private var mCurrentDayStartTime = 0L
    private var mCurrentDayEndTime = 0L
    /**
     * Non-null only while the filter popup is showing, so showFilterPopupWindow can treat a second
     * tap as "close".
     */
    private var mMessageTypePopupWindow: MessageTypePopupWindow? = null
    /**
     * Filled with the four filter types on the first popup and reused afterwards.
     */
    private val mMessageTypeList = ArrayList<RecordType>()

    /**
     * Starts disabled; enableEditMode turns it on so the system back gesture leaves edit mode
     * instead of the screen, and disableEditMode turns it off again.
     */
    var onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            disableEditMode()
        }
    }

    override fun onVisibleToUser(isVisibleToUser: Boolean) {
        super.onVisibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            // Queries only when the list is known to be empty; if nothing has been posted yet, the
            // value is null, null == 0 is false, and no query runs.
            if (mViewModel.mTotalMessageListMD.value?.size == 0) {
                mViewModel.queryMessageListSync(mCurrentDayStartTime, false, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.fragment_device_message_list_kt
    }

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceMessageListViewModel {
        // Ignores the given owner and scopes the view model to the host activity, so its lists,
        // filters and edit state outlive this fragment's view.
        return super.createViewModel(requireActivity())
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        // apply returns the binding, so the also block runs only when the binding is non-null.
        mViewBinding?.apply {
            viewModel = mViewModel
        }?.also {
            mViewModel.deviceBean?.apply {
                // Clears channel selection, then posts an alert message with have_new_message = 0
                // for this device id on the default EventBus before showing the nickname as the
                // title.
                deviceList?.forEach {
                    it.selected = false
                }
                val hsRecentlyDeviceAlertMessage = HsRecentlyDeviceAlertMessage()
                hsRecentlyDeviceAlertMessage.device_id = this.deviceId
                val hsRecentlyDeviceAlertMessageInfo = HsRecentlyDeviceAlertMessageInfo()
                hsRecentlyDeviceAlertMessageInfo.have_new_message = 0
                hsRecentlyDeviceAlertMessage.alarm_info = hsRecentlyDeviceAlertMessageInfo
                EventBus.getDefault().post(hsRecentlyDeviceAlertMessage)
                it.tvEditMessage.text = this.deviceNickName
            }

            it.calendarLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                launch {
                    // Reads isExpand 200 ms after the layout change, not during it; the "back to
                    // today" button shows only while the month view is expanded.
                    delay(200)
                    if (it.calendarLayout.isExpand) {
                        it.btnBackToTodayContainer.visibility = View.VISIBLE
                    } else {
                        it.btnBackToTodayContainer.visibility = View.GONE
                    }
                }
            }

            it.calendarView.setWeekBar(LongSeCustomWeekView::class.java)
            it.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {}
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    val year = calendar?.year
                    val month = calendar?.month
                    val day = calendar?.day
                    LogUtils.d("onCalendarSelect:$year,$month,$day isClick:$isClick")
                    // The calendar's month is converted to java.util.Calendar's zero-based month
                    // by subtracting 1 (month 3 becomes index 2); this call also rewrites the
                    // month title and requests record days.
                    val initStartTime = initStartTime(year, month?.minus(1), day)
                    val start = initStartTime[0]
                    val end = initStartTime[1]
                    // Reselecting the day already shown does nothing. On the very first call
                    // initStartTime has already stored start while the field was 0, so that
                    // selection also returns here.
                    if (mCurrentDayStartTime == start) {
                        return
                    }
                    // Only user clicks change the day and re-query with refresh = true;
                    // programmatic selections such as scrollToCurrent stop after the title update.
                    if (isClick) {
                        mCurrentDayStartTime = start
                        mCurrentDayEndTime = end
                        mViewModel.queryMessageListSync(mCurrentDayStartTime, true)
                        it.calendarLayout.shrink(200)
                        it.tvMonth.setCompoundDrawables(
                                null,
                                null,
                                AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_down_fill)?.apply {
                                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                                },
                                null
                        )

                    }
                }

            })
            it.calendarView.setOnMonthChangeListener { year, month -> changeMonthTitle(year, month) }
            it.calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                    // Days whose timestamp is after now are intercepted, so future days cannot be
                    // picked; a null calendar counts as 0 and is not intercepted.
                    return (calendar?.timeInMillis ?: 0) > System.currentTimeMillis()
                }

                override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {}

            })
            it.calendarView.scrollToCurrent()

            it.btnBackToToday.setOnClickListener {
                backToToday()
            }

            it.tvMonth.setOnClickListener { _ ->
                it.tvMonth.isClickable = false
                // The arrow drawable shows the state the tap leads to: down after collapsing, up
                // after expanding.
                if (it.calendarLayout.isExpand) {
                    LogUtils.d("收起月视图")
                    it.btnBackToTodayContainer.visibility = View.GONE
                    it.calendarLayout.shrink(2)
                    it.tvMonth.setCompoundDrawables(
                            null,
                            null,
                            AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_down_fill)?.apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            },
                            null
                    )
                } else {
                    LogUtils.d("展开月视图")
                    it.calendarLayout.expand()
                    it.tvMonth.setCompoundDrawables(
                            null,
                            null,
                            AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_up_fill)?.apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            },
                            null
                    )
                }
                launch {
                    delay(500)
                    it.tvMonth.isClickable = true
                }
            }

            it.ivEdit.setOnClickListener {
                if (mViewModel.editMode) {
                    disableEditMode()
                } else {
                    enableEditMode()
                }
            }
            // While editing, the back button only leaves edit mode; otherwise it closes the whole
            // activity.
            it.backBtn.setOnClickListener {
                if (mViewModel.editMode) {
                    disableEditMode()
                } else {
                    requireActivity().finish()
                }
            }
            it.ivFilter.setOnClickListener {
                showFilterPopupWindow()
            }


            it.btnDeleteMessage.setOnClickListener {
                deleteMessage()
            }
            it.btnReadMessage.setOnClickListener {
                readMessage()
            }
            it.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    mViewModel.mTotalMessageListMD.value?.apply {
                        val newData = ArrayList<HsDeviceAlarmMessage>()
                        // Selected count becomes the full list size or 0. Every message gets the
                        // new flag and isAreContentTheSame = false, and the list is passed to the
                        // adapter as a checkbox-only change.
                        mAdapter?.setSelectedCount(if (isChecked) size else 0)
                        mViewModel.selectedMessageSize = if (isChecked) size else 0
                        forEach { message ->
                            message.selected = isChecked
                            message.isAreContentTheSame = false
                            newData.add(message)
                        }
                        mAdapter?.updateData(
                                newData,
                                forceUpdate = false,
                                readChange = false,
                                checkBoxChange = true
                        )
                    }
                }
            }
            it.ivCancel.setOnClickListener { _ ->
                it.cbSelectAll.isChecked = false
                disableEditMode()
            }
            if (mAdapter == null) {
                mAdapter = DeviceMessageListAdapter(requireContext())
                mAdapter!!.setOnSelectListener { countSelected ->
                    mViewModel.selectedMessageSize = countSelected
                    it.cbSelectAll.isChecked = mViewModel.mTotalMessageListMD.value?.size == countSelected

                }
                mAdapter!!.setOnItemClickListener { message, position ->
                    toMessageDetail(message, position)
                }
                it.recyclerView.adapter = mAdapter


                it.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // Adds dp_55 of space below the last row only; an empty adapter or a non-linear
                // layout manager gets no extra space.
                it.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    val dp55: Int = resources.getDimensionPixelSize(R.dimen.dp_55)

                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val count = mAdapter?.itemCount ?: 0
                        val position = parent.getChildAdapterPosition(view)
                        if (count == 0 || parent.layoutManager !is LinearLayoutManager) {
                            outRect.bottom = 0
                        } else {
                            if (position == count - 1) {
                                outRect.bottom = dp55
                            }
                        }
                    }
                })
            }


            // Fires on every onScrolled callback while the last row is visible, each time asking
            // for the next page with refresh = false for the current day.
            it.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val llm = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = llm.findLastVisibleItemPosition()
                    if (mAdapter != null) {
                        if (lastVisibleItemPosition + 1 == mAdapter!!.itemCount) {
                            //加载更多数据
                            mViewModel.queryMessageListSync(mCurrentDayStartTime, refresh = false)
                        }
                    }
                }
            })





            // Pull-to-refresh reloads the current day from the start; the observer below stops the
            // spinner.
            it.swipeRefreshLayout.setOnRefreshListener {
                mViewModel.queryMessageListSync(mCurrentDayStartTime, true)
            }

            // Every new list stops the refresh spinner, replaces the adapter data with
            // forceUpdate, and shows the empty text when the size is 0.
            mViewModel.mTotalMessageListMD.observe(this@DeviceMessageListFragmentKt) { list ->
                LogUtils.d("-----数据更新-----" + list.size)
                it.swipeRefreshLayout.isRefreshing = false
                mAdapter?.updateData(list, forceUpdate = true, readChange = false, checkBoxChange = false)
                it.tvEmpty.visibility = if (list.size == 0) View.VISIBLE else View.GONE
            }
            mViewModel.mReadMsgMD.observe(this@DeviceMessageListFragmentKt) {
                // After a read request succeeds, the current list is pushed again with readChange
                // so rows redraw their read state.
                if (it) {
                    mViewModel.mTotalMessageListMD.value?.apply {
                        mAdapter?.updateData(
                                this,
                                forceUpdate = false,
                                readChange = true,
                                checkBoxChange = true
                        )
                    }

                }
            }
            // The map is keyed by month title strings; see setRecordDays.
            mViewModel.mCurrentRecordDaysMD.observe(this@DeviceMessageListFragmentKt) {
                if (it != null)
                    setRecordDays(it)
            }
        }
    }


    /**
     * Marks days that have records on the month currently titled in tvMonth. The value is a
     * character string where index i stands for day i + 1, so "0110" marks days 2 and 3. If the
     * current title has no entry, the scheme dates are left unchanged.
     */
    private fun setRecordDays(recordDayValue: Map<String, String>) {
        mViewBinding?.apply {
            launch(Dispatchers.Main) {
                val key = tvMonth.text.toString()
                val days = recordDayValue[tvMonth.text.toString()]
                if (days != null) {
                    val map = HashMap<String, Calendar>()
                    // The key must be "year-month" as written by changeMonthTitle; the split gives
                    // the year and the one-based month.
                    val strList = key.split("-")
                    val year = strList[0].toInt()
                    val month = strList[1].toInt()
                    days.toCharArray().forEachIndexed { index, c ->
                        if (c == '1') {
                            val calendar = Calendar().apply {
                                this.year = year
                                this.month = month
                                this.day = index + 1
                                schemeColor = BaseApplication.getInstance().resources.getColor(com.xc.lvision.R.color.app_main_color)
                            }
                            // Keyed by the calendar's own toString(), the form the calendar view's
                            // scheme map matches on.
                            map[calendar.toString()] = calendar
                        }
                    }
                    calendarView.setSchemeDate(map)
                }
            }
        }
    }

    /**
     * Jumps to today, collapses the calendar, resets the arrow, and reloads today's messages with
     * refresh = true, regardless of the previously selected day.
     */
    private fun backToToday() {
        mViewBinding?.apply {
            calendarView.scrollToCurrent()
            calendarLayout.shrink(100)
            tvMonth.setCompoundDrawables(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_down_fill)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    },
                    null
            )
            // Also updates the month title and requests that month's record days, through
            // changeMonthTitle inside initStartTime.
            val initStartTime = initStartTime()
            val start = initStartTime[0]
            val end = initStartTime[1]
            mCurrentDayStartTime = start
            mCurrentDayEndTime = end
            mViewModel.queryMessageListSync(mCurrentDayStartTime, true)
        }
    }

    /**
     * Sets the title without zero padding, so month 3 gives "year-3"; setRecordDays uses this
     * exact string as its lookup key.
     */
    private fun changeMonthTitle(year: Int, month: Int) {
        mViewBinding?.apply {
            tvMonth.text = "$year-$month"
        }
        // Builds day 1 of the month at hour 0; minutes and seconds are left as they are now, so
        // the value falls within that day's first hour. It is sent in whole seconds as an Int.
        var calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, year)
        calendar.set(java.util.Calendar.MONTH, month - 1)
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        mViewModel.queryRecordDays(year, month, (calendar.timeInMillis / 1000).toInt(), 0)
    }

    /**
     * Opens the detail destination with the message under "intent_message_bean" and its list
     * position under "current_position".
     */
    private fun toMessageDetail(
        messageBean: HsDeviceAlarmMessage,
        position: Int
    ) {
        LogUtils.d("click position=>$position")
        findNavController().apply {
            val bundle = Bundle()
            bundle.putParcelable("intent_message_bean", messageBean)
            bundle.putInt("current_position", position)
            navigate(com.xc.lvision.R.id.messageDetailFragment, bundle)
        }
    }

    /**
     * Sets both bounds to today without querying.
     */
    private fun resetTime() {
        val initStartTime = initStartTime()
        val startTime = initStartTime[0]
        val endTime = initStartTime[1]
        mCurrentDayStartTime = startTime
        mCurrentDayEndTime = endTime
    }

    /**
     * Returns [start, end] for the given day in local time; null arguments keep today's field. end
     * = start + 86,400,000 − 1, so a day starting at 0 ms ends at 86,399,999 ms. Each call also
     * updates the month title through changeMonthTitle.
     */
    private fun initStartTime(year: Int? = null, month: Int? = null, day: Int? = null): Array<Long> {
        val calendar = java.util.Calendar.getInstance()
        if (year != null)
            calendar.set(java.util.Calendar.YEAR, year)
        if (month != null)
            calendar.set(java.util.Calendar.MONTH, month)
        if (day != null)
            calendar.set(java.util.Calendar.DAY_OF_MONTH, day)
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        val startTime = calendar.timeInMillis
        // 1000 * 60 * 60 * 24 = 86,400,000 fits in an Int; subtracting 1L makes the result a Long.
        val endTime = startTime + 1000 * 60 * 60 * 24 - 1L
        if (mCurrentDayStartTime == 0L) {
            mCurrentDayStartTime = startTime
        }
        changeMonthTitle(calendar[java.util.Calendar.YEAR], calendar[java.util.Calendar.MONTH] + 1)
        return arrayOf(startTime, endTime)
    }

    /**
     * Toggles the filter popup: if it is already showing, this tap only closes it.
     */
    private fun showFilterPopupWindow() {
        if (mMessageTypePopupWindow != null) {
            mMessageTypePopupWindow!!.dismiss()
            mMessageTypePopupWindow = null
            return
        }
        if (mMessageTypeList.isEmpty()) {
            mMessageTypeList.add(RecordType(getString(com.hs.http.R.string.move_event), 1))
            mMessageTypeList.add(RecordType(getString(com.hs.http.R.string.ai_record), 3))
            mMessageTypeList.add(RecordType(getString(com.hs.http.R.string.pet_event), 4))
            mMessageTypeList.add(RecordType(getString(com.hs.http.R.string.car_event), 13))
        }
        // No popup opens without a deviceBean. The popup receives the device's channel list and
        // the types chosen last time, so it can show them preselected.
        mViewModel.deviceBean?.apply {
            val ppw = MessageTypePopupWindow(
                    requireActivity(),
                    mMessageTypeList,
                    mViewModel.deviceBean?.deviceList ?: ArrayList(),
                    mViewModel.mCurrentMessageType
            )
            ppw.setMItemClickListener(object : MessageTypePopupWindow.ItemClickListener {
                override fun onItemClick(
                    selectType: MutableList<RecordType>,
                    selectedChannelList: MutableList<Int>
                ) {
                    mViewBinding?.calendarLayout?.shrink(200)
                    ppw.dismiss()
                    mViewBinding?.apply {
                        // The filter icon turns the main colour when any type or channel is
                        // chosen, and back to the content-text colour when none is.
                        if (selectType.size > 0 || selectedChannelList.size > 0) {
                            ivFilter.imageTintList =
                                    ColorStateList.valueOf(getResources().getColor(com.xc.lvision.R.color.app_main_color))
                        } else {
                            ivFilter.imageTintList =
                                    ColorStateList.valueOf(getResources().getColor(R.color.hs_common_content_text))
                        }
                    }
                    mMessageTypePopupWindow = null
                    // No channel chosen means all channels: every channelNo is added (null becomes
                    // 0) and the list is sorted ascending before the query.
                    if (selectedChannelList.size == 0) {
                        mViewModel.deviceBean?.deviceList?.forEach {
                            selectedChannelList.add(it.channelNo ?: 0)
                        }
                    }
                    selectedChannelList.sort()
                    // Saved on the view model, so the next popup and later queries use the same
                    // types.
                    mViewModel.mCurrentMessageType = selectType
                    mViewModel.queryMessageListSync(
                            mCurrentDayStartTime,
                            true,
                            mViewModel.mCurrentMessageType,
                            selectedChannelList
                    )

                }

            })
            // Anchored to the bottom of the fragment's root view; the field is set only after
            // showing so the next tap can dismiss it.
            ppw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            mMessageTypePopupWindow = ppw
        }
    }

    /**
     * Deletes the rows ticked in the adapter's data. With nothing ticked, it does nothing and
     * stays in edit mode.
     */
    private fun deleteMessage() {
        val selectedMessages = mAdapter?.getData()?.filter {
            it.selected
        }
        if (selectedMessages?.isNotEmpty() == true) {
            // Edit mode ends right after the delete request, without waiting for its result.
            showProgressDialog()
            mViewModel.deleteMessage(ArrayList(selectedMessages))
            disableEditMode()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With no row ticked, every unread message in the full list is marked read; otherwise only the
     * ticked adapter rows are. Each message is flagged read locally before the request is sent.
     */
    private fun readMessage() {
        val selectedMessages = ArrayList<HsDeviceAlarmMessage>()
        if (mViewModel.selectedMessageSize == 0) {
            mViewModel.mTotalMessageListMD.value?.forEach {
                if (!it.isRead) {
                    selectedMessages.add(it)
                    it.setRead()
                }
            }
        } else {
            mAdapter?.getData()?.forEach {
                if (it.selected) {
                    selectedMessages.add(it)
                    it.setRead()
                }
            }
        }
        // An empty set sends no request, but selection is still cleared and edit mode always ends.
        if (selectedMessages.isNotEmpty() == true) {
            mViewModel.readMessage(selectedMessages)
        }
        mViewModel.selectedMessageSize = 0
        mAdapter?.clearSelectedData()
        disableEditMode()
    }

    /**
     * Registered with this fragment as lifecycle owner, so the callback is removed when the
     * fragment is destroyed and works only while it is enabled.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
                this@DeviceMessageListFragmentKt,
                onBackPressedCallback
        )
    }


    @SuppressLint("ResourceType")
    fun disableEditMode() {
        mViewBinding?.apply {
            calendarLayout.shrink()
            calendarView.visibility = View.VISIBLE
            swipeRefreshLayout.isEnabled = true
            tvEditMessage.text = mViewModel.deviceBean?.deviceNickName
            // Set programmatically, not pressed, so the select-all listener ignores it.
            cbSelectAll.isChecked = false
        }
        mViewModel.selectedMessageSize = 0
        mViewModel.editMode = false
        mAdapter?.setEditMode(false)
        mAdapter?.notifyDataSetChanged()
        onBackPressedCallback.isEnabled = false
    }

    @SuppressLint("ResourceType")
    fun enableEditMode() {
        mViewModel.editMode = true
        onBackPressedCallback.isEnabled = true
        mViewBinding?.apply {
            calendarLayout.shrink()
            tvEditMessage.text = getString(R.string.edit)
            swipeRefreshLayout.isEnabled = false
            tvMonth.setCompoundDrawables(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_down_fill)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    },
                    null
            )
            mAdapter?.setEditMode(true)
            val dataList = mViewModel.mTotalMessageListMD.value?.let {
                val result = it.map { message ->
                    message.selected = false
                    message
                }
                ArrayList<HsDeviceAlarmMessage>(result)
            }
            if (dataList != null) {
                mAdapter?.setData(dataList)
            }
        }
    }
}
