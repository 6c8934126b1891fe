/*
 * Holds an NVR's recording schedule for a settings screen and keeps it in two views: the device's
 * plan bean and two per-weekday maps, one for timed ranges and one for intelligent ranges.
 * Assigning mRecordPlan runs checkPlan, which rebuilds both maps, sets the two bindable open flags
 * and pads every day to eight slots with fillPlan. The edit methods write the maps back into the
 * bean's schedTime, send the bean through the controller for mDeviceBean, and on success reassign
 * mRecordPlan so the maps are rebuilt from what was sent. getRecordPlay must succeed first,
 * because every other request method does nothing while mRecordPlan is null.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.content.Context
import android.widget.Toast

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.http.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRRecordDayBean
import com.hs.smart.bean.response.nvr.NVRRecordPlanBean
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MainHandler
import com.hs.smart.util.ToastUtils

class NVRRecordPlanViewModel : BaseViewModel() {

    /**
     * Bindable weekday index; its setter notifies data binding on every assignment, even when the
     * value is unchanged.
     */
    @get:Bindable
    public var currentWeekDay = 0
        public set(value) {
            field = value
            this.notifyPropertyChanged(14)
        }

    @get:Bindable
    public var intelligentRecordOpen = false
        public set(value) {
            LogUtils.d("智能录像->${value}")
            field = value
            this.notifyPropertyChanged(29)
        }

    /**
     * Device that every request targets; while it is null, no request is sent and the caller's
     * callback is never invoked.
     */
    public var mDeviceBean: LongSeDevice? = null
    public var mCurrentRecordType = 0

    /**
     * Every assignment, including null, runs checkPlan, so setting this field also replaces the
     * contents of both plan maps and the two open flags.
     */
    private var mRecordPlan: NVRRecordPlanBean? = null
        private set(value) {
            field = value
            checkPlan(field)
        }

    @get:Bindable
    public var timedRecordOpen = false
        public set(value) {
            LogUtils.d("定时录像->${value}")
            field = value
            this.notifyPropertyChanged(89)
        }

    /**
     * Weekday to timed ranges, filled by checkPlan; after fillPlan each listed day holds at least
     * eight entries, with unused ones set to startTime 0 and endTime 0.
     */
    public var mTimedPlanMap: HashMap<Int, ArrayList<NVRRecordDayBean>> = HashMap()
    public var mIntelligentPlanMap: HashMap<Int, ArrayList<NVRRecordDayBean>> = HashMap()

    /**
     * Observable copy of the selected weekday, starting at 0; setCurrentWeekDayMD uses postValue,
     * so it can be called off the main thread and observers see the value later.
     */
    public val mCurrentWeekDayMD: MutableLiveData<Int> = MutableLiveData(0)

    public fun setCurrentWeekDayMD(weekDay: Int) {
        mCurrentWeekDayMD.postValue(weekDay)
    }

    /**
     * Builds a new list of each element's clone(), so changing the result's list does not change
     * the source list.
     */
    public fun deepCopyRecordPlanList(sourceList: List<NVRRecordDayBean>): ArrayList<NVRRecordDayBean> {
        return ArrayList<NVRRecordDayBean>(sourceList.size).apply {
            sourceList.forEach {
                add(it.clone())
            }
        }
    }

    /**
     * Copies one weekday's ranges of the chosen type onto the target weekdays, leaving the other
     * type unchanged. Example with recordType 1, sourceDay 2 and targets [3, 5]: days 3 and 5 of
     * the timed map get clones of day 2's list, and every other timed day gets a clone of its own
     * list. Target days that are not keys of the map are ignored.
     */
    public fun copyRecordSchedule(
        context: Context,
        sourceDay: Int,
        targetDayList: List<Int>,
        recordType: Int,
        callback: (Boolean) -> Unit
    ) {
        LogUtils.d("复制录像计划")
        mRecordPlan?.run {
            val tempTimedPlanMap: HashMap<Int, ArrayList<NVRRecordDayBean>>
            val tempIntelligentPlanMap: HashMap<Int, ArrayList<NVRRecordDayBean>>
            // Type 1 edits the timed map; any other value edits the intelligent map. The untouched
            // map is reused as is, not copied.
            when (recordType) {
                1 -> {
                    //当前定时复制
                    tempTimedPlanMap = HashMap<Int, ArrayList<NVRRecordDayBean>>()
                    tempIntelligentPlanMap = mIntelligentPlanMap
                    // If sourceDay has no list, no key is added, so the temp map stays empty and
                    // every day's oneDay is rebuilt only from the other type's ranges.
                    mTimedPlanMap.keys.forEach { weekDay ->
                        if (mTimedPlanMap[sourceDay] != null) {
                            if (targetDayList.contains(weekDay)) {
                                tempTimedPlanMap[weekDay] =
                                    deepCopyRecordPlanList(mTimedPlanMap[sourceDay]!!)
                            } else {
                                mTimedPlanMap[weekDay]?.apply {
                                    tempTimedPlanMap[weekDay] = deepCopyRecordPlanList(this)
                                }
                            }
                        }
                    }
                }

                else -> {
                    //当前智能复制
                    tempTimedPlanMap = mTimedPlanMap
                    tempIntelligentPlanMap = HashMap<Int, ArrayList<NVRRecordDayBean>>()
                    mIntelligentPlanMap.keys.forEach { weekDay ->
                        if (mIntelligentPlanMap[sourceDay] != null) {
                            if (targetDayList.contains(weekDay)) {
                                tempIntelligentPlanMap[weekDay] =
                                    deepCopyRecordPlanList(mIntelligentPlanMap[sourceDay]!!)
                            } else {
                                mIntelligentPlanMap[weekDay]?.apply {
                                    tempIntelligentPlanMap[weekDay] = deepCopyRecordPlanList(this)
                                }
                            }
                        }
                    }
                }
            }

            // Rewrites each day's oneDay as its timed entries followed by its intelligent entries,
            // padding slots included. This changes the bean before the request and stays changed
            // if the request fails.
            schedTime?.forEach {
                it.oneDay.clear()
                tempTimedPlanMap[it.weekDay]?.apply {
                    it.oneDay.addAll(this)
                }
                tempIntelligentPlanMap[it.weekDay]?.apply {
                    it.oneDay.addAll(this)
                }
            }

            // showLoading runs before the request, and each outcome calls dismissLoading.
            mDeviceBean?.apply {
                showLoading()
                NVRSettingRequestManager.getController(deviceId)
                    .setNVRRecordPlan(this, this@run, object : NVRSettingCallback<Void> {
                        override fun onSuccess(data: Void?) {
                            dismissLoading()
                            MainHandler.getInstance().post {
                                ToastUtils.showToast(
                                    context,
                                    context.getString(R.string.player_operate_success),
                                    Toast.LENGTH_SHORT
                                )
                                // This assignment runs checkPlan, which clears and refills the
                                // current maps; the next two lines then replace them with the temp
                                // maps built above.
                                mRecordPlan = this@run
                                mTimedPlanMap = tempTimedPlanMap
                                mIntelligentPlanMap = tempIntelligentPlanMap

                                callback(true)
                            }
                        }

                        // callback(false) runs on the callback's own thread before the toast is
                        // posted, while the success path calls back from the main handler.
                        override fun onFailed(error: String?) {
                            dismissLoading()
                            callback(false)
                            MainHandler.getInstance().post {
                                ToastUtils.showToast(
                                    HSApplication.getInstance(), error,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Sends the maps as they stand, for example after a screen edited ranges in place. Nothing is
     * cloned, so oneDay ends up holding the same bean objects as the maps.
     */
    public fun summitRecordSchedule(context: Context, callback: (Boolean) -> Unit) {
        mRecordPlan?.run {
            // The same bean objects go into oneDay in the order timed and then intelligent; empty
            // 0–0 slots from fillPlan are sent as well.
            schedTime?.forEach {
                it.oneDay.clear()
                mTimedPlanMap[it.weekDay]?.apply {
                    it.oneDay.addAll(this)
                }
                mIntelligentPlanMap[it.weekDay]?.apply {
                    it.oneDay.addAll(this)
                }
            }

            mDeviceBean?.apply {
                showLoading()
                NVRSettingRequestManager.getController(deviceId)
                    .setNVRRecordPlan(this, this@run, object : NVRSettingCallback<Void> {
                        override fun onSuccess(data: Void?) {
                            dismissLoading()
                            MainHandler.getInstance().post {
                                ToastUtils.showToast(
                                    context,
                                    context.getString(R.string.player_operate_success),
                                    Toast.LENGTH_SHORT
                                )
                                // Reassigning runs checkPlan, which drops the 0–0 slots, rebuilds
                                // both maps from oneDay and pads them back to eight.
                                mRecordPlan = this@run

                                callback(true)

                            }
                        }

                        override fun onFailed(error: String?) {
                            dismissLoading()
                            callback(false)
                            MainHandler.getInstance().post {
                                ToastUtils.showToast(
                                    HSApplication.getInstance(), error,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Both maps are cleared first, so a null plan or null schedTime leaves them empty and both
     * flags false.
     */
    private fun checkPlan(recordPlan: NVRRecordPlanBean?) {
        mTimedPlanMap.clear()
        mIntelligentPlanMap.clear()
        var timedOpen = false
        var intelligentOpen = false
        // Every weekday in schedTime gets an entry in both maps, even if it has no valid ranges,
        // so fillPlan later gives it eight empty slots of each type.
        recordPlan?.schedTime?.forEach {
            //补齐8条计划，定时和智能分开
            var tempTimedList: ArrayList<NVRRecordDayBean>? = mTimedPlanMap[it.weekDay]
            if (tempTimedList == null) {
                tempTimedList = ArrayList()
                mTimedPlanMap[it.weekDay] = tempTimedList
            }

            var tempIntelligentList = mIntelligentPlanMap[it.weekDay]
            if (tempIntelligentList == null) {
                tempIntelligentList = ArrayList()
                mIntelligentPlanMap[it.weekDay] = tempIntelligentList
            }

            // An entry with startTime and endTime both 0 counts as an empty slot and is skipped.
            // Entries whose recordType is neither 1 nor 16 are dropped from both maps.
            it.oneDay?.forEach { oneDay ->
                if (oneDay.startTime == 0 && oneDay.endTime == 0) {
                    //无效
                } else {
                    // A type counts as open if any day has at least one valid range of that type.
                    if (oneDay.recordType == 1) {
                        tempTimedList.add(oneDay)
                        timedOpen = true
                    } else if (oneDay.recordType == 16) {
                        tempIntelligentList.add(oneDay)
                        intelligentOpen = true
                    }
                }
            }
        }
        // Assigning through the setters logs and notifies data binding, even when the flags do not
        // change.
        timedRecordOpen = timedOpen
        intelligentRecordOpen = intelligentOpen
        fillPlan()
    }

    /**
     * Pads each day's list with empty ranges of its own type up to eight entries. Example: a day
     * with 3 timed ranges gets 5 slots with recordType 1, 0, 0; a list that already has eight or
     * more is left as it is.
     */
    private fun fillPlan() {
        mTimedPlanMap.forEach { (t, u) ->
            if (u.size < 8) {
                for (i in 0 until 8 - u.size) {
                    u.add(NVRRecordDayBean().apply {
                        recordType = 1
                        startTime = 0
                        endTime = 0
                    })
                }
            }
        }
        mIntelligentPlanMap.forEach { (t, u) ->
            if (u.size < 8) {
                for (i in 0 until 8 - u.size) {
                    u.add(NVRRecordDayBean().apply {
                        recordType = 16
                        startTime = 0
                        endTime = 0
                    })
                }
            }
        }
    }

    /**
     * Loads the plan from the device. On success the assignment runs checkPlan; on failure the
     * current plan and maps stay as they were.
     */
    public fun getRecordPlay() {
        mDeviceBean?.apply {
            showLoading()
            NVRSettingRequestManager.getController(deviceId)
                .getNVRRecordPlan(this, object : NVRSettingCallback<NVRRecordPlanBean> {
                    override fun onSuccess(data: NVRRecordPlanBean?) {
                        dismissLoading()
                        mRecordPlan = data
                    }

                    override fun onFailed(error: String?) {
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * Turning a type off zeroes its ranges in place, so they become empty slots. When the success
     * handler reassigns mRecordPlan, checkPlan drops those slots and clears that type's open flag.
     * When the device refuses, the failure handler gives the ranges their times back.
     */
    public fun closeRecordPlan(currentRecordType: Int, callback: (Boolean) -> Unit) {
        mRecordPlan?.run {
            // Each pair holds the live range and a clone made before its times are zeroed, so the
            // failure handler can put the old times back.
            val closedRanges = ArrayList<Pair<NVRRecordDayBean, NVRRecordDayBean>>()
            schedTime?.forEach { nvrRecordPlanSchedTime ->
                nvrRecordPlanSchedTime.oneDay?.forEach {
                    if (it.recordType == currentRecordType) {
                        closedRanges.add(Pair(it, it.clone()))
                        it.endTime = 0
                        it.startTime = 0
                    }
                }
            }
            mDeviceBean?.apply {
                NVRSettingRequestManager.getController(deviceId)
                    .setNVRRecordPlan(this, this@run, object : NVRSettingCallback<Void> {
                        override fun onSuccess(data: Void?) {
                            // This assignment runs on the callback's thread, before the
                            // main-thread block posted below runs.
                            mRecordPlan = this@run
                            runOnMainThread {
                                dismissLoading()
                                callback.invoke(true)
                            }
                        }

                        override fun onFailed(error: String?) {
                            MainHandler.getInstance().post {
                                // Only the times are restored; the maps are not rebuilt here,
                                // because mRecordPlan is not reassigned on failure.
                                closedRanges.forEach { (range, before) ->
                                    range.startTime = before.startTime
                                    range.endTime = before.endTime
                                }
                                ToastUtils.showToast(
                                    HSApplication.getInstance(), error,
                                    Toast.LENGTH_SHORT
                                )
                                dismissLoading()
                                callback.invoke(false)
                            }
                        }

                    })
            }
        }
    }

}
