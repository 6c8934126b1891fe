/*
 * Base view model for a device's cloud playback screen. It exposes LiveData that the UI observes,
 * runs a coroutine that fakes buffering progress, and finds which storage type the device
 * supports. It also picks the clip under a timeline position, fetches m3u8 URLs for own-cloud
 * files and collects the days that have recordings. Network work goes through OwnRequestControl
 * with NetCall callbacks, and results come back by posting to LiveData or through the caller's
 * callback. Subclasses supply getVideoList.
 */
package com.aliyun.iot.ilop.mellaza.page.live.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.hs.http.NetCall
import com.hs.main.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeCloudCommodityBean
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.OwnCloudFileBean
import com.hs.smart.bean.response.StorageSupportBean
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone
import kotlin.math.abs

abstract class BaseCloudViewModel(val mDeviceBean: LongSeDevice) :
    BaseViewModel() {

    /**================== global ================**/

    val mVideoListMD = MutableLiveData<List<ICloudVideo>>()
    val mOpenCloudMD = MutableLiveData<Boolean>()
    val mLongSeCloudCommodityMD = MutableLiveData<LongSeCloudCommodityBean>()
    val mNextBeginTime = MutableLiveData(0)
    var mNextValid = true
    val mBufferingProgressMD = MutableLiveData(0)
    val mLongSeStorageSupportBeanMD = MutableLiveData<StorageSupportBean>()
    /**
     * Job that drives mBufferingProgressMD; it loops until mCurrentProgress (the last posted
     * value) reaches mDestinationProgress.
     */
    private var mBufferingJob: Job? = null
    private var mCurrentProgress = 0
    private var mDestinationProgress = 0
    var mRecordType = 99
    private val mRandom = Random()
    //当月有视频的天数
    val mVideoDaysOfMonth = ArrayList<Date>()


    /**
     * Sets both counters back to 0, so a later startBuffingJob with first=false also starts from
     * zero.
     */
    fun stopBuffingJob() {
        mBufferingJob?.cancel()
        mCurrentProgress = 0
        mDestinationProgress = 0
    }

    /**
     * Example: progress=10 with first=true starts at 0 and adds 0–2 each second, stopping once it
     * reaches 10 or more. With first=false it keeps the current value and only raises the target.
     * Cancelling the old job first keeps two loops from bumping the same counter.
     */
    fun startBuffingJob(progress: Int, first: Boolean = true) {
        mDestinationProgress = progress
        if (first) {
            mCurrentProgress = 0
        }
        mBufferingJob?.cancel()
        mBufferingJob = viewModelScope.launch {
            while (mCurrentProgress < mDestinationProgress) {
                // nextInt(3) yields 0, 1 or 2, so a tick may not advance, and the last posted
                // value can pass the target by at most 1.
                mCurrentProgress += mRandom.nextInt(3)
                mBufferingProgressMD.postValue(mCurrentProgress)
                delay(1000L)
            }
        }
    }

    /**
     * Calls back 4 when self_cloud_storage is set and 1 otherwise. A cached bean answers at once.
     * Without one, the callback runs only when the response has a present_order whose
     * commodity_type is nonzero. Because the cache is filled with postValue, a second call made
     * right away may still see null and send another request.
     */
    fun checkStorageType(callback: (Int)->Unit) {
        if (mLongSeStorageSupportBeanMD.value != null) {
            callback.invoke(if (mLongSeStorageSupportBeanMD.value!!.self_cloud_storage) 4 else 1)
            return
        }
        OwnRequestControl.getInstance()
            .checkSupportLongSeStorage(mDeviceBean.getDeviceId(), object : NetCall {
                override fun success(data: String?) {
                    val bean = GsonUtil.jsonToObject(data, StorageSupportBean::class.java)
                    // A null present_order makes the safe-call compare null != 0, so the first
                    // check is what rejects it.
                    if (bean?.present_order != null && bean.present_order?.commodity_type != 0) {
                        mOpenCloudMD.postValue(true)
                        mLongSeStorageSupportBeanMD.postValue(bean)
                        callback.invoke(if (bean.self_cloud_storage) 4 else 1)
                    } else {
                        mOpenCloudMD.postValue(false)
                    }
                    dismissLoading()
                }
                // On failure only the error text is posted; the callback is not invoked.
                override fun failed(error: String?) {
                    mNetErrorMD.postValue(
                        error ?: HSApplication.getInstance()
                            .getString(R.string.network_error)
                    )
                }
            })
    }


    abstract fun getVideoList(recordType: Int, startTime:Long, endTime:Long, page:Int, pageSize:Int, iotId:String="")

    /**=====================================================视频相关=========================================================**/

    fun getVideoBySelectTime(
        currentTime: Long,
        videoInfoList: List<ICloudVideo>,
        callback: (ICloudVideo?, Long) -> Unit
    ) {
        // The list is read as newest-first: index 0 holds the latest clip. The callback gets the
        // chosen clip and the offset in ms into it; an empty list gives (null, -1).
        val format = SimpleDateFormat.getDateInstance()
        LogUtils.i("当前游标时间 -> ${format.format(currentTime)}")
        if (videoInfoList.isEmpty()) {
            callback.invoke(null, -1)
        } else if (videoInfoList.size == 1) {
            callback.invoke(videoInfoList[0], 0) //只有一个视频
        } else {
            // If the cursor is later than the newest clip's end, the newest clip is returned.
            if (videoInfoList[0].endTimeInMs - currentTime < 0) {
                callback.invoke(videoInfoList[0], 0)
                return
            }
            // If the cursor is earlier than the oldest clip's start, the oldest clip is returned.
            // Otherwise lastDiff holds how far the previous, later clip starts after the cursor.
            var lastDiff = videoInfoList[videoInfoList.size - 1].beginTimeInMs - currentTime
            if (lastDiff > 0) {
                callback.invoke(videoInfoList[videoInfoList.size - 1], 0)
                return
            }
            videoInfoList.forEachIndexed { index, video ->
                val endDiff = video.endTimeInMs - currentTime
                val beginDiff = video.beginTimeInMs - currentTime
                // The cursor lies inside this clip, so the offset is cursor minus its begin.
                if (endDiff >= 0 && beginDiff <= 0) {
                    LogUtils.d("${video.type} 找到视频，列表第" + index + "个 -> ${format.format(video.beginTimeInMs)}:${format.format(video.endTimeInMs)}")
                    callback.invoke(video, abs(beginDiff))
                    return
                } else if (endDiff <= 0 && beginDiff <= 0) {
                    LogUtils.d("找到视频，列表第" + index + "个 -> ${format.format(video.beginTimeInMs)}:${format.format(video.endTimeInMs)}")
                    if (-endDiff < lastDiff) {
                        callback.invoke(video, 0)
                    } else {
                        callback.invoke(videoInfoList[index - 1], 0)
                    }
                    return
                }
                lastDiff = beginDiff
            }
            callback.invoke(null, 0)
        }
    }

    /**=====================================================香港云存储方法=========================================================**/

    fun getCurrentCloudServicePackage(iotId: String, commodityType: Int) {
        // A null response posts nothing, and a failure only logs and shows a toast.
        OwnRequestControl.getInstance().getOrderList(iotId, commodityType, object : NetCall {
            override fun success(data: String?) {
                data?.let {
                    val bean = GsonUtil.jsonToObject(it, LongSeCloudCommodityBean::class.java)
                    runOnMainThread {
                        mLongSeCloudCommodityMD.postValue(bean)
                    }
                }
            }
            override fun failed(error: String?) {
                LogUtils.e(error ?: "网络错误")
                runOnMainThread {
                    ToastUtils.showToast(HSApplication.getInstance(), HSApplication.getInstance().getString(R.string.network_error), 0)
                }
            }
        })
    }

    /**
     * 获取真正的云端视频 URL
     */
    fun getRealVideoUrl(video:ICloudVideo, callback: (String)->Unit) {
        // Own-cloud files with no fileName are resolved through the server, and the URL is stored
        // in fileName so later calls return it without a request. Other clip types return fileName
        // directly.
        if (video is OwnCloudFileBean) {
            if (TextUtils.isEmpty(video.fileName)) {
                OwnRequestControl.getInstance().getOwnCloudFileM3u8(mDeviceBean.getDeviceId(), video.real_slot_time, video.recordType, object:
                    NetCall {
                    override fun success(data: String) {
                        // An empty response body invokes no callback at all.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                val json = JSONObject(data)
                                // getString throws JSONException when the key is missing, which
                                // the catch turns into an empty URL.
                                val url = json.getString("m3u8_address")
                                if (!TextUtils.isEmpty(url)) {
                                    video.fileName = url
                                    callback.invoke(url)
                                } else {
                                    callback.invoke("")
                                }
                            } catch (e:JSONException) {
                                callback.invoke("")
                            }
                        }
                    }

                    override fun failed(error: String) {
                        LogUtils.e(error)
                        callback.invoke("")
                    }

                })
            } else {
                callback.invoke(video.fileName)
            }
        } else {
            callback.invoke(video.fileName)
        }
    }

    /**=====================================================香港云接口=========================================================**/
    /**
     * 查询月度定时录像的日期
     * 返回的字符串中没有录像的日期为 0，有录像的日期为 1，如：000000010000000000000011
     */
    fun queryLongSeVideoDate(iotId:String, searchTime:Int, timeOffset:Int) {
        // searchTime is in seconds, so it is scaled to ms for parsing against the month it falls
        // in.
        OwnRequestControl.getInstance().checkVideoDate(iotId, searchTime, timeOffset, object: NetCall {

            override fun success(data: String?) {
                data?.let {
                    parseVideoDaysOfMonthString(searchTime * 1000L, it)
                }
            }

            override fun failed(error: String?) {
                LogUtils.d(error)
            }

        })
    }

    /**
     * check 查看当月有视频的日期
     */
    fun queryVideoDaysOfMonth(commodityType:Int) {
        // Sends two independent requests whose replies can land in either order, both appending to
        // mVideoDaysOfMonth.
        val currentMillis = System.currentTimeMillis()
        //先查询当月视频的日期
        queryLongSeVideoDate(mDeviceBean.getDeviceId(), (currentMillis / 1000).toInt(), TimeZone.getDefault().rawOffset / 1000)
        //再请求上个月的视频日期
        val lastMonth = Calendar.getInstance().apply { timeInMillis = currentMillis; set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        // Setting day 1 before subtracting a month gives a time on the first of the previous
        // month. rawOffset excludes daylight saving and is sent in seconds.
        queryLongSeVideoDate(mDeviceBean.getDeviceId(), (lastMonth.timeInMillis / 1000).toInt(), TimeZone.getDefault().rawOffset / 1000)
    }

    /**
     * 解析出当月有视频的天数
     */
    fun parseVideoDaysOfMonthString(time:Long, dateStr:String){
        // Character i marks day i+1 of the month containing time, at local midnight. For example,
        // "0010" adds only day 3.
        val charArr = dateStr.toCharArray()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.set(Calendar.MILLISECOND, 0)
        charArr.forEachIndexed { index, c ->
            if (c == '1') {
                //有视频
                calendar[Calendar.DAY_OF_MONTH] = index + 1
                // calendar.time creates a new Date on each call, so each added entry is a separate
                // object even though the calendar is reused.
                mVideoDaysOfMonth.add(calendar.time)
            }
        }
    }
}
