/*
 * Backs the album screen: bindable flags for edit mode, selection, detail info and orientation
 * notify data binding on each set, and the media list reaches observers through a LiveData.
 * queryMedia keeps files whose names match the current user and the optional device, groups them
 * by day behind header entries and posts the list. deleteMedia deletes selected items, waits on
 * mDeleteResult while the system asks the user to confirm, then posts what remains.
 */
package com.hs.main.album.viewmodel

import android.app.Activity
import android.content.Context
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.main.BR
import com.hs.smart.base.BaseViewModel
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.log.LogUtils
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.LoginHandler
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsAlbumViewModel: BaseViewModel() {
    /**
     * When null, queryMedia keeps files from any device; otherwise a file's device part only has
     * to contain this value.
     */
    var mDeviceId: String? = null

    val mDeletedList: MutableList<HsMediaResource> = mutableListOf()

    /** The result code of the deletion confirmation last started, completed by HsAlbumActivity. */
    var mDeleteResult: CompletableDeferred<Int>? = null

    /**
     * Null until the first post. Both queryMedia and deleteMedia write it with postValue, so
     * either may run off the main thread, and each post replaces the whole list.
     */
    val mMediaResourceMutableListMD: MutableLiveData<MutableList<HsMediaResource>?> = MutableLiveData(null)

    /**
     * Each bindable setter below calls notifyPropertyChanged with its BR id so bound views
     * refresh; assigning the backing field elsewhere would skip that.
     */
    @get:Bindable
    var mEditMode: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.mEditMode)
        }
    @get:Bindable
    var mSelectedMedia: HsMediaResource? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.mSelectedMedia)
        }

    @get:Bindable
    var mShowDetailInfo: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.mShowDetailInfo)
        }
    @get:Bindable
    var mLandscape: Boolean = false
        set(value) {
            // Turning landscape off leaves mShowDetailInfo as it is.
            field = value
            if (field) { //横屏时短暂延迟后隐藏详情信息
                GlobalScope.launch {
                    delay(100)
                    mShowDetailInfo = false
                }
            }
            notifyPropertyChanged(BR.mLandscape)
        }

    fun switchEditMode() {
        mEditMode = !mEditMode
    }

    fun getEditMode(): Boolean {
        return mEditMode
    }

    fun deleteMedia(context: Context, hsMediaResource: List<HsMediaResource>) {
        val list: MutableList<HsMediaResource> = mutableListOf()
        launch {
            val remainingList: MutableList<HsMediaResource> = mutableListOf()
            hsMediaResource.forEach {
                // Selected items with a uri are left out of the posted list, except one whose
                // deletion the user did not confirm.
                if (it.selected && it.uri != null) {
                    val sender = HsMediaTool.deleteMediaResource(it)
                    // An IntentSender means the system must ask the user first. The deferred is
                    // created before the dialog starts so the result handler has one to complete,
                    // and awaiting it handles items one at a time.
                    if (sender != null && context is Activity) {
                        mDeleteResult = CompletableDeferred()
                        context.startIntentSenderForResult(sender, 1, null,
                            0, 0, 0,
                            null)
                        // After the confirmation the deletion is tried again, as it grants access only.
                        if (mDeleteResult?.await() != Activity.RESULT_OK || HsMediaTool.deleteMediaResource(it) != null) remainingList.add(it)
                    }
                } else {
                    remainingList.add(it)
                }
            }
            mMediaResourceMutableListMD.postValue(remainingList)
        }
    }

    suspend fun queryMedia(context: Context) {
        val dateMap: HashMap<String, ArrayList<HsMediaResource>> = hashMapOf()
        val calendar = Calendar.getInstance(Locale.getDefault())
        val mediaResourceList = HsMediaTool.queryMediaResources(context, Int.MAX_VALUE)
        var userId = LoginHandler.getUserId()
        // Only the last 10 characters of the user id are compared; a 14-character id keeps
        // characters 4 to 13, and a shorter one is kept whole.
        userId = userId.substring(
            max(0, userId.length - 10),
            userId.length
        )
        mediaResourceList.forEach {
            val names = it.filename.split(".")
            // Only names with exactly four dot-separated parts are read, as uuid, device id and
            // two more parts; any other name is skipped.
            if(names.size == 4) {
                val uuid = names[0]
                val deviceId = names[1]
                // 只保留属于当前用户和设备的文件，未指定设备时不按设备过滤
                if (uuid == userId && (mDeviceId?.let { id -> deviceId.contains(id) } ?: true)) {
                    // dateAdded is taken as seconds and scaled to milliseconds; null falls back to
                    // 0.
                    calendar.timeInMillis = (it.dateAdded ?: 0L) * 1000
                    // The month is made one-based because Calendar.MONTH starts at 0; no part is
                    // zero-padded.
                    val date = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
                    val list = dateMap.getOrPut(date) { ArrayList() }
                    list.add(it)
                }
            }
        }
        val list: MutableList<HsMediaResource> = mutableListOf()
        // HashMap order is unspecified, so date groups are sorted newest first, like their items.
        for ((key, value) in dateMap.entries.sortedByDescending { it.value.first().dateAdded ?: 0L }) {
            // 每个日期前插入一个标题项
            list.add(HsMediaResource(0L, null, key, 0L, FileType.SUBTITLE, "", "", null))
            value.forEach {
                LogUtils.d(it.toString())
                list.add(it)
            }
        }
        mMediaResourceMutableListMD.postValue(list)
    }
}
