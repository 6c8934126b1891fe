/*
 * Backs a device's alarm message list page. It holds the selected device and channels, pages
 * through that device's messages from the cloud, keeps one merged list sorted newest first in
 * LiveData, and caches per year-month the calendar days that have recordings. setDeviceBean must
 * run first, since the queries and deletes request nothing without a device. Paging state lives in
 * mCurrentPage, where Int.MIN_VALUE marks that no pages remain, and mLoadingMessageList keeps list
 * loads from overlapping. Read, delete and order-state calls post their results or errors to
 * LiveData for the page to observe.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.text.TextUtils
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.hs.http.LongSeHttp
import com.hs.http.NetCall
import com.hs.main.BR
import com.hs.main.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.response.HsDeviceAlarmMessage
import com.hs.smart.bean.response.LvMessageBeanListWrapper
import com.hs.smart.bean.response.RecordType
import com.hs.smart.bean.response.ownmessage.OwnMessageBean
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeviceMessageListViewModel() : BaseViewModel() {
    val mMyOrderStateMD: MutableLiveData<HsOrderSate> = MutableLiveData()//我的订单
    val mCurrentRecordDaysMD: MutableLiveData<Map<String, String>> = MutableLiveData()//日历卡有录像的日期
    /**
     * Starts at 1 and becomes the server's current_page + 1 while more pages exist, or
     * Int.MIN_VALUE after the last page, which blocks further non-refresh loads.
     */
    var mCurrentPage = 1//当前消息请求的页数
    var mCurrentMessageType: List<RecordType> = arrayListOf()//当前筛选的消息类型
    private var mAddXCardVideoTag: List<String> = emptyList()//添加新卡录像的标签
    var mReadMsgMD: MutableLiveData<Boolean> = MutableLiveData(false)//消息已读
    var mTotalMessageListMD: MutableLiveData<List<HsDeviceAlarmMessage>> =
        MutableLiveData(arrayListOf())//消息列表
    /**
     * Set by compareAndSet when a list load starts and cleared 500 ms after it ends; calls made in
     * between are dropped.
     */
    var mLoadingMessageList = AtomicBoolean(false)//正在加载消息的标识
    private var mDeviceBean: LongSeDevice? = null
    /**
     * Keyed by "${year}-${month}" with no zero padding, so month 3 gives "-3", not "-03"; the
     * value is the server's date_string.
     */
    private var mRecordDaysMap = HashMap<String, String>()
    var mRequestLvMessageList = true//是否请求LV的消息列表
    var mTitleRightImgClick: MutableLiveData<Int> =
        MutableLiveData(0)//右侧图片点击事件
    /**
     * Filled by setDeviceBean and replaced by the channels of each list request; it is the default
     * channels argument of queryMessageListSync.
     */
    private var mCurrentSelectedChannelList: MutableList<Int> = ArrayList()//当前选择的通道

    val deviceBean: LongSeDevice? get() = mDeviceBean
    fun resetPage() {
        mCurrentPage = 1
    }

    /**
     * Uses the cached days when present, otherwise fetches and caches them; either way the result
     * posts as a single-entry map. An empty cached string counts as missing and is fetched again,
     * and a failed request posts nothing.
     */
    fun queryRecordDays(year: Int, month: Int, timeInSeconds: Int, recordType: Int) {
        val ymStr = "${year}-${month}"
        val days = mRecordDaysMap[ymStr] ?: ""
        if (days.isNullOrEmpty()) {
            launch {
                val deviceBean = mDeviceBean ?: return@launch
                val deviceId = deviceBean.deviceId ?: return@launch
                // rawOffset is in milliseconds and excludes daylight saving; for UTC+8 it is
                // 28800000, sent as 28800 seconds.
                val result = LongSeHttp.getRecordDays(
                    device_id = deviceId,
                    channels = null,
                    search_time = timeInSeconds,/*时间戳，查询时间的时间戳*/
                    time_zone_offset = TimeZone.getDefault().rawOffset / 1000,
                    is_alarm_message = 1,
                    type = recordType
                ).await()
                if (result.success() && result.data != null) {
                    mRecordDaysMap[ymStr] = result.data?.date_string!!
                    mCurrentRecordDaysMD.postValue(mapOf(ymStr to result.data?.date_string!!))
                }
            }
        } else {
            mCurrentRecordDaysMD.postValue(mapOf("${year}-${month}" to days))
        }
    }

    /*是否编辑模式*/
    @get:Bindable
    var editMode: Boolean = false
        set(value) {
            field = value
            // Leaving edit mode resets the selection count to zero, which notifies its own binding
            // before editMode's notification.
            if (!value) selectedMessageSize = 0
            notifyPropertyChanged(BR.editMode)
        }

    /*选中消息的数量*/
    @get:Bindable
    var selectedMessageSize: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectedMessageSize)
        }

    /**
     * Marks every sub-device as selected and adds its channel number to whatever the channel list
     * already holds.
     */
    fun setDeviceBean(deviceBean: LongSeDevice) {
        mDeviceBean = deviceBean
        mRequestLvMessageList = true
        for (device in deviceBean.deviceList) {
            device.selected = true
            mCurrentSelectedChannelList.add(device.channelNo)
        }
    }

    fun getCurrentSelectedChannelList(): List<Int> = mCurrentSelectedChannelList

    /*获取设备的消息列表*/
    fun queryMessageListSync(
        startTimeInMs: Long,
        refresh: Boolean = true,
        eventType: List<RecordType>? = mCurrentMessageType,
        channels: MutableList<Int>? = mCurrentSelectedChannelList,
    ) {
        // Int.MIN_VALUE means the last page is loaded; only a refresh restarts from page 1.
        if (mCurrentPage == Int.MIN_VALUE && !refresh) {
            LogUtils.d("消息已加载完毕")
            return
        }
        // Sends each filter's numeric typeValue; a null eventType sends an empty type list.
        val eventTypeList = arrayListOf<Int>()
        eventType?.forEach {
            eventTypeList.add(it.typeValue)
        }
        // Only the caller that flips the flag from false to true starts a load; others just log
        // and return.
        if (mLoadingMessageList.compareAndSet(false, true)) {
            LogUtils.d("查询消息列表，Refresh:$refresh")
            launchBackgroundSuspend {
                // Works on the same list object the LiveData holds, clearing it in place on
                // refresh.
                val newList = mTotalMessageListMD.value as MutableList<HsDeviceAlarmMessage>?
                if (refresh) {
                    newList?.clear()
                    mCurrentPage = 1
                }
                var fetchedMessageList: List<HsDeviceAlarmMessage>? = null
                val deviceBean = mDeviceBean
                // With no device set, no request is made, but a refresh still posts the cleared
                // list below.
                if (mCurrentPage >= 0 && deviceBean != null) {
                    mLoadingMD.postValue(true)
                    // Remembers the channels used so later calls with default arguments reuse
                    // them; null becomes an empty list.
                    mCurrentSelectedChannelList = channels ?: arrayListOf()
                    // begin_time converts milliseconds to whole seconds, so 5500 ms becomes 5.
                    val result = LongSeHttp.getMessageList(
                        device_id = deviceBean.deviceId,
                        channels = channels,/*设备通道*/
                        begin_time = (startTimeInMs / 1000).toInt(),/*时间戳，查询时间的时间戳*/
                        type = eventTypeList,
                        page = mCurrentPage,
                    ).await()
                    if (result.success()) {
                        result.data?.run {
                            // If the server reports page 2 with have_next_page 1, the next request
                            // asks for page 3; any other value ends paging.
                            if (have_next_page == 1) {
                                mCurrentPage = current_page + 1
                            } else {
                                mCurrentPage = Int.MIN_VALUE
                            }
                            fetchedMessageList = list
                        }
                    } else {
                        mNetErrorMD.postValue(result.msg)
                    }
                }
                val newDataSize = fetchedMessageList?.size ?: 0
                LogUtils.d("LV消息列表 newDataSize =>${newDataSize}")
                // A refresh posts even with no new items, so the page shows the emptied list.
                if (newDataSize > 0 || refresh) {
                    newList?.run {
                        fetchedMessageList?.apply { addAll(this) }
                        // Orders by alarmTime descending, so the newest message comes first.
                        sortWith(Comparator { last, next -> (next.alarmTime - last.alarmTime) })
                        launch(Dispatchers.Main) {
                            mTotalMessageListMD.postValue(newList)
                        }
                    }
                }
                // Releasing the flag only after 500 ms throttles back-to-back loads; the loading
                // indicator is dismissed at the same moment.
                launch {
                    delay(500L)
                    LogUtils.d("newDataSize:$newDataSize mLoadingMessageList.set(false)")
                    mLoadingMessageList.set(false)
                    dismissLoading()
                }
            }
        } else {
            LogUtils.d("正在請求數據中")
        }
    }

    /*查询Bv消息列表*/
    private suspend fun queryBvDeviceMessageListSync(
        startTimeInMs: Long, endTimeInMs: Long, eventType: Int,
    ): List<OwnMessageBean> = suspendCoroutine {
        // Suspends until the callback fires and shares mCurrentPage with the main list paging. An
        // empty body or a failure resumes with an empty list, so the caller is never left
        // suspended.
        LogUtils.d("查询BV设备消息列表 nextToken:$mCurrentPage type:$eventType startTimeInMs= $startTimeInMs endTimeInMs= $endTimeInMs")

        OwnRequestControl.getInstance().getMessageList((startTimeInMs / 1000).toInt(), (endTimeInMs / 1000).toInt(),
            mDeviceBean?.deviceId, eventType, mCurrentPage,
            object : NetCall {
                override fun success(data: String?) {
                    if (TextUtils.isEmpty(data)) {
                        it.resume(arrayListOf())
                        return
                    }
                    data?.apply {
                        val responseMessageBean = GsonUtil.jsonToObject(this, LvMessageBeanListWrapper::class.java)
                        // Advances to current_page + 1, then overrides it with Int.MIN_VALUE when
                        // have_next_page is 0.
                        mCurrentPage = responseMessageBean.current_page + 1
                        LogUtils.d("LV消息列表 size:${responseMessageBean.list?.size ?: 0}" + " ：" + this)
                        if (responseMessageBean.have_next_page == 0) {
                            LogUtils.d("-----LV消息加载完毕-----")
                            mCurrentPage = Int.MIN_VALUE
                        }
                        it.resume(responseMessageBean.list ?: arrayListOf())
                    }
                }

                // Posts the server's error text, or the localized network_error string when it is
                // null, before resuming empty.
                override fun failed(error: String?) {
                    (error ?: HSApplication.getInstance().getString(R.string.network_error)).apply {
                        mNetErrorMD.postValue(this)
                    }
                    it.resume(arrayListOf())
                }
            })

    }


    /*删除消息*/
    fun deleteMessage(deleteMessageList: List<HsDeviceAlarmMessage>) {
        // Does nothing when no device or device ID is set.
        mDeviceBean?.run {
            deviceId?.let { deviceId ->
                launchBackgroundSuspend {
                    // Every slot gets a value, with a null am_id becoming "", so requireNoNulls
                    // cannot fail.
                    val messageIdArray = arrayOfNulls<String>(deleteMessageList.size)
                    for (index in messageIdArray.indices) {
                        messageIdArray[index] = deleteMessageList[index].am_id ?: ""
                    }
                    val result = LongSeHttp.deleteAlarmMessage(deviceId, messageIdArray.requireNoNulls()).await()
                    dismissLoading()
                    if (result.success()) {
                        val newList = mTotalMessageListMD.value as MutableList<HsDeviceAlarmMessage>?
                        newList?.run {
                            // Removes by equality from the shared list in place and reposts that
                            // same list object.
                            removeAll(deleteMessageList)
                            mTotalMessageListMD.postValue(this)
                        }
                    } else {
                        mNetErrorMD.postValue(result.msg)
                    }
                }
            }
        }
    }

    /*删除LV消息*/
    suspend fun deleteLvMessageSync(lvMessageList: List<OwnMessageBean>): List<OwnMessageBean> = suspendCoroutine {
        // Resumes with the input list on success and an empty list on failure; an empty input also
        // gives an empty result.
        val messageIdArray = arrayListOf<Int>()
        lvMessageList.forEach {
            messageIdArray.add(it.amid)
        }
        OwnRequestControl.getInstance().deleteMessageList(messageIdArray, object : NetCall {
            override fun success(data: String?) {
                LogUtils.d("删除Lv消息全部成功")
                it.resume(lvMessageList)
            }

            override fun failed(error: String?) {
                LogUtils.d("删除Lv消息失败：$error")
                it.resume(emptyList())
            }
        })

    }

    /*消息已读*/
    fun readMessage(messageBean: HsDeviceAlarmMessage) {
        messageBean.setAreContentTheSame(false)
        // Only unread messages are reported. The message is marked read locally and mReadMsgMD
        // posts true right after the request is launched, without waiting for it.
        if (!messageBean.isRead) {
            readMessage(listOf(messageBean))
            messageBean.setRead()
            mReadMsgMD.postValue(true)
        }
    }

    /**
     * Messages with a null am_id or device_id contribute nothing to the matching list. The request
     * result is ignored, and the EventBus event with code 200 and the device IDs is posted once it
     * completes.
     */
    fun readMessage(messageList: List<HsDeviceAlarmMessage>) {
        LogUtils.d("readLvMessage ${messageList.size}")
        launch {
            val deviceIds = ArrayList<String>()
            val messageIds = ArrayList<String>()
            messageList.forEach {
                it.am_id?.run {
                    messageIds.add(this)
                }
                it.device_id?.run {
                    deviceIds.add(this)
                }
            }
            LongSeHttp.readAlarmMessage(messageIds).await()
            EventBus.getDefault().post(
                EventResult.getResult(
                    "consumer/cloud-storage/set-alarm-read", 200, deviceIds
                )
            )
        }
    }

    /**
     * On failure, posts HsOrderSate(-1, 0, 0, null), so observers get a value either way.
     */
    fun checkMyOrderState() {
        showLoading()
        launch {
            val result = LongSeHttp.checkMyOrderState().await()
            dismissLoading()
            if (result.success()) {
                mMyOrderStateMD.postValue(result.data)
            } else {
                mMyOrderStateMD.postValue(HsOrderSate(-1, 0, 0, null))
            }
        }
    }


}
