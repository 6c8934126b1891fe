/*
 * Holds playback state for cloud video as data-binding properties and caches network lookups in
 * memory. Video lists are cached per device and start time, playback addresses per video object,
 * and the last query time per device, which defaults to the start of today. queryCloudVideo
 * delivers its list through cloudVideoListMD, while queryCloudVideoM3U8Address returns a deferred.
 * Both report failures through mNetErrorMD.
 */
package com.mellaza.longsevideo.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.mellaza.longsevideo.BR
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.interfaces.ICloudVideo
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class HsCloudVideoViewModel : BaseViewModel() {

    /**
     * Returns the same list instance as mVideoDaysOfMonth, so a change made through either name
     * shows in both.
     */
    val videoDaysOfMonth: ArrayList<Date>
      get() = mVideoDaysOfMonth
    val mVideoDaysOfMonth: ArrayList<Date> = ArrayList<Date>()

    @get:Bindable
    var playingStatus //是否在播放
            = false
        set(playingStatus) {
            field = playingStatus
            // Each setter stores the value and then notifies its BR id so bound views refresh.
            notifyPropertyChanged(BR.playingStatus)
        }

    @get:Bindable
    var audioEnable //是否开启声音输出
            = false
        set(audioEnable) {
            field = audioEnable
            notifyPropertyChanged(BR.audioEnable)
        }

    @get:Bindable
    var fullScreen //是否展示全屏
            = false
        set(fullScreen) {
            field = fullScreen
            notifyPropertyChanged(BR.fullScreen)
        }

    @get:Bindable
    var speed //播放倍速
            = 1
        set(speed) {
            field = speed
            notifyPropertyChanged(BR.speed)
        }

    /**
     * Keyed by device and then by startTime only, so a later query with the same start time gets
     * the cached list whatever its endTime.
     */
    private val mCloudVideoCacheMap = HashMap<LongSeDevice, HashMap<Int, List<ICloudVideo>>>()
    /**
     * Null addresses can be stored, but a null lookup counts as a miss and triggers a new request.
     */
    private val mCloudVideoM3U8AddressCacheMap = HashMap<ICloudVideo, String?>()
    val cloudVideoListMD: MutableLiveData<List<ICloudVideo>>
        get() = mCloudVideoListMD
    private val mCloudVideoListMD = MutableLiveData<List<ICloudVideo>>()

    private val mLastQueryDateCacheMap = HashMap<LongSeDevice, Long>()

    /**
     * 设置上次查询时间
     */
    fun setLastQueryTimeInMs(longSeDevice: LongSeDevice, timeInMs: Long) {
        mLastQueryDateCacheMap[longSeDevice] = timeInMs
    }

    /**
     * 获取上次查询时间
     */
    fun getLastQueryTimeInMs(longSeDevice: LongSeDevice): Long {
        var result = mLastQueryDateCacheMap[longSeDevice]
        if (result == null) {
            val cal = Calendar.getInstance()
            // The millisecond field is left unchanged; for example, a call at 14:30:05.123 yields
            // 00:00:00.123 of today.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            result = cal.timeInMillis
            // The default is stored, so later calls return this same value even after the day
            // changes.
            mLastQueryDateCacheMap[longSeDevice] = result
        }
        return result
    }

    fun queryCloudVideo(longSeDevice: LongSeDevice, startTime: Int, endTime: Int) {
        launch {
            //尝试从缓存读取
            val deviceMap = mCloudVideoCacheMap[longSeDevice]
            var cloudVideoList = deviceMap?.get(startTime)
            if (cloudVideoList != null) {
                mCloudVideoListMD.postValue(cloudVideoList ?: emptyList())
                return@launch
            }

            //转到网络获取
            val response = LongSeHttp.queryCloudVideo(
                longSeDevice.uniqueId,
                startTime,
                endTime
            ).await()
            if (response.success()) {
                // On success the list is cached, with null data stored as an empty list. On
                // failure nothing is cached, so the next call queries again.
                cloudVideoList = response.data
                (mCloudVideoCacheMap[longSeDevice]
                    ?: HashMap<Int, List<ICloudVideo>>()
                        .also { mCloudVideoCacheMap.put(longSeDevice, it) })[startTime] =
                    response.data ?: emptyList()
            } else {
                mNetErrorMD.postValue(response.msg + "(" + response.code + ")")
            }
            // Runs in both cases; after a failure cloudVideoList is still null, so observers
            // receive an empty list.
            mCloudVideoListMD.postValue(cloudVideoList ?: emptyList<ICloudVideo>())
        }
    }


    /**
     * 异步获取播放地址
     */
    suspend fun queryCloudVideoM3U8Address(
        longSeDevice: LongSeDevice,
        cloudVideo: ICloudVideo
    ): Deferred<String?> {
        // The request is awaited inside this suspend function, so the returned deferred is already
        // complete when the caller receives it.
        val deferred = CompletableDeferred<String?>()
        var m3u8Address = mCloudVideoM3U8AddressCacheMap[cloudVideo]
        if (m3u8Address != null) {
            deferred.complete(m3u8Address)
            return deferred
        }
        val response = LongSeHttp.queryCloudVideoM3U8Address(
            longSeDevice.uniqueId,
            (cloudVideo.beginTimeInMs / 1000).toInt(),
            cloudVideo.recordType
        ).await()
        if (response.success()) {
            mCloudVideoM3U8AddressCacheMap[cloudVideo] = response.data?.m3u8_address
            deferred.complete(response.data?.m3u8_address)
        } else {
            mNetErrorMD.postValue(response.msg)
            // A failure completes with an empty string rather than null and is not cached.
            deferred.complete("")
        }
        return deferred
    }
}
