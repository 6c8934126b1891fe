/*
 * Drives the device-sharing screens. Each request method starts a coroutine with launch, awaits a
 * LongSeHttp call, and posts the outcome to its own MutableLiveData for the UI to observe. Loading
 * is shown either through mLoadingMD or through showLoading and dismissLoading, and most failures
 * post the server message to mNetErrorMD. Two paged loaders keep their page counters here and mark
 * the end of data with a sentinel page number. The screen sets mAccount, mShareType and mDeviceId
 * before inviteRegister or shareDeviceByAccount reads them.
 */
package com.hs.main.share.model

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.main.BR
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.param.ShareDeviceParam
import com.hs.smart.bean.param.ShareDeviceParamList
import com.hs.smart.bean.response.HsDeviceShareMessage
import com.hs.smart.bean.response.share.HsDeviceShareDetailInfo
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.bean.response.share.HsDeviceShareToFriendDetailInfo
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.bean.response.share.HsShareUser
import com.hs.smart.bean.response.share.HsSharingChannel
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches

/**
 * Page size for share messages; a shorter page ends paging in getDeviceShareMessage.
 */
const val PAGE_SIZE = 10;

/**
 * Channels requested per page by requestBindableChannel; a shorter page stops further requests.
 */
const val REQUEST_BOUND_CHANNEL_DEFAULT_PAGE_SIZE = 200;

class HsShareDeviceViewModel : BaseViewModel() {
    /**
     * Account kind read by inviteRegister and shareDeviceByAccount, which send 2 for 0, 1 for 1
     * and 3 for anything else.
     */
    var mShareType = 0
    var mAccount: String? = null
        /**
         * Bindable, and the setter calls notifyPropertyChanged, so data-bound views refresh on
         * every assignment; inviteRegister does nothing while this is null, and
         * shareDeviceByAccount does nothing while it is null or empty.
         */
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.mAccount)
        }
    /**
     * Device id sent by shareDeviceByAccount.
     */
    var mDeviceId = ""

    /**
     * Starts null; checkAccountRegisterStatus posts true or false, and shareDeviceByAccount posts
     * false on code 2034.
     */
    var mCheckAccountStatusResultMD = MutableLiveData<Boolean?>(null)

    val hasUnreadDeviceShareMessageMD = MutableLiveData<Int>(null)

    val deleteDeviceSharedByFriendResultMD = MutableLiveData<String>()

    val readDeviceShareMessageResultMD = MutableLiveData<HsDeviceShareMessage>()

    val deleteDeviceShareMessageResultMD = MutableLiveData<HsDeviceShareMessage>()

    var mDeviceShareMessageListMD = MutableLiveData<List<HsDeviceShareMessage>?>()

    /**
     * Next page requestBindableChannel fetches; Int.MAX_VALUE means the last page has been loaded.
     */
    var mCurrentPage = 1
    /**
     * A non-null page resets the counter (for example 1 to reload), while null continues from the
     * stored page.
     */
    fun requestBindableChannel(page: Int?, deviceId: String?) {
        page?.apply {
            mCurrentPage = page
        }

        // Once the end sentinel is set, no request is sent until a caller passes an explicit page.
        if (mCurrentPage == Int.MAX_VALUE) {
            return
        }
        launch {
            mLoadingMD.postValue(true)
            val response = LongSeHttp.requestBindableChannel(deviceId, mCurrentPage, REQUEST_BOUND_CHANNEL_DEFAULT_PAGE_SIZE)
                .await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Advanced only on success, so a failed page is requested again with the same
                // number on the next call.
                mCurrentPage++
                val deviceList = HsBoundDeviceWrapperList()
                response.data?.apply {
                    LogUtils.d("获取到设备：" + this.size)
                    for (channel in this) {
                        // Channels whose device_status is 2 are left out of the posted list.
                        if (channel.device_status == 2) {
                            continue
                        }
                        // Each new wrapper starts unselected and unchanged, and its permission
                        // list holds only "1".
                        deviceList.add(
                            HsBoundDeviceWrapper(
                                channel,
                                false,
                                arrayListOf("1"),
                                false
                            )
                        )
                    }
                    // The check uses the unfiltered response size: 200 channels with 5 skipped
                    // still moves on to the next page, while 150 channels set the sentinel.
                    if (this.size < REQUEST_BOUND_CHANNEL_DEFAULT_PAGE_SIZE) {
                        mCurrentPage = Int.MAX_VALUE
                    }
                }

                // Posts only this page's devices. When data is null, an empty list is posted and
                // the page still advances without setting the sentinel.
                deviceListMD.postValue(deviceList)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val deviceListMD = MutableLiveData<ArrayList<HsBoundDeviceWrapper>>()

    /**
     * Both requestShareToFriendDeviceList and requestFriendShareDeviceList post here, so observers
     * get whichever list arrived last; failures post nothing, not even to mNetErrorMD.
     */
    val sharingDeviceListMD = MutableLiveData<List<IShareDeviceAdapterItem>?>()

    fun requestShareToFriendDeviceList() {
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.getSharingDeviceListV2().await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                sharingDeviceListMD.postValue(response.data)
            }
        }
    }

    fun requestFriendShareDeviceList() {
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.getFriendShareDeviceList().await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                sharingDeviceListMD.postValue(response.data)
            }
        }
    }


    /**
     * Starts false and becomes true only after shareDeviceByFriendId succeeds.
     */
    val shareDeviceResultMD = MutableLiveData(false)

    fun shareDeviceByFriendId(
        hsFriendUserIdList: List<String>,
        shareDeviceList: List<ShareDeviceParam>
    ) {
        mLoadingMD.postValue(true)
        launch {
            val response =
                LongSeHttp.shareDeviceByFriendId(
                    hsFriendUserIdList,
                    shareDeviceList
                ).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                shareDeviceResultMD.postValue(true)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * Suspends in the caller's coroutine instead of launching one. It builds one ShareDeviceParam
     * per item, in iteration order, from the item's dr id, device id, channel number and selected
     * permissions. It returns the server token, or null after posting the error message, or null
     * when the response carries no data.
     */
    suspend fun generateShareDeviceQrCode(selectedDevice: IShareDeviceAdapterItemList): String? {
        mLoadingMD.postValue(true)
        val devices = ShareDeviceParamList()
        for (item in selectedDevice) {
            devices.add(
                ShareDeviceParam(
                    item.getDrId(), item.getDeviceId(), item.getChannelNo(), item.getSelectedPermissionList()
                )
            )
        }
        val response = LongSeHttp.generateShareDeviceCode(devices).await()
        mLoadingMD.postValue(false)
        if (!response.success()) {
            mNetErrorMD.postValue(response.msg)
            return null
        }
        return response.data?.token
    }


    val modifySharePermissionResultMD = MutableLiveData<Map<String, List<String>>>()

    fun modifySharePermission(utrId: String, permissionList: List<String>) {
        mLoadingMD.postValue(true)
        launch {
            val response =
                LongSeHttp.modifySharePermission(utrId, permissionList).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Posts a one-entry map from the utr id to the new permission list, so the
                // observer knows which share changed.
                modifySharePermissionResultMD.postValue(mapOf(utrId to permissionList))
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val deleteDeviceSharingRelationshipResultMD = MutableLiveData<HsSharingChannel>()
    fun deleteDeviceSharingRelationship(hsSharingChannel: HsSharingChannel) {
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.deleteDeviceSharingRelationship(
                hsSharingChannel.device_id,
                hsSharingChannel.channel
            ).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Posts back the same channel object, so the observer can remove that entry.
                deleteDeviceSharingRelationshipResultMD.postValue(hsSharingChannel)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun deleteDeviceShareMessage(shareMessage: HsDeviceShareMessage) {
        mLoadingMD.postValue(true)
        launch {
            // Without a utrm_id, no request is sent and neither a result nor an error is posted.
            val response =
                shareMessage.utrm_id?.let { LongSeHttp.deleteDeviceShareMessageRead(it).await() }
                    ?: return@launch
            mLoadingMD.postValue(false)
            if (response.success()) {
                deleteDeviceShareMessageResultMD.postValue(shareMessage)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun setDeviceShareMessageRead(shareMessage: HsDeviceShareMessage) {
        mLoadingMD.postValue(true)
        launch {
            val response =
                shareMessage.utrm_id?.let { LongSeHttp.setDeviceShareMessageRead(it).await() }
                    ?: return@launch
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Updates the message in place and clears areContentsTheSame before posting that
                // same object, so observers see it as read and changed.
                shareMessage.is_read = "1"
                shareMessage.areContentsTheSame = false
                readDeviceShareMessageResultMD.postValue(shareMessage)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun deleteShareDevice(utrId: String?, deviceId: String?, channel: Int?) {
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.deleteShareDevice(
                utrId,
                deviceId,
                channel
            ).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Posts the utr id that was passed in, which may be null.
                deleteDeviceSharedByFriendResultMD.postValue(utrId)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * Runs without a loading indicator and ignores failures; the posted have_message value can be
     * null.
     */
    fun checkHasUnreadDeviceShareMessage() {
        launch {
            val response = LongSeHttp.checkHsUnreadDeviceMessage().await()
            if (response.success()) {
                hasUnreadDeviceShareMessageMD.postValue(response.data?.have_message)
            }
        }
    }

    /**
     * Next message page; Int.MIN_VALUE means the last page has arrived.
     */
    var mDeviceShareMessagePage = 1
    /**
     * Blocks a second request while one is running; the coroutine sets it back to false when it
     * ends, whatever the result.
     */
    private var mLoadingMessage = false
    fun getDeviceShareMessage(page: Int = mDeviceShareMessagePage) {
        // Page 1 clears both the guard and the end sentinel, so a refresh always sends a request.
        if (page == 1) {
            mLoadingMessage = false
            mDeviceShareMessagePage = 1
        }
        if (mLoadingMessage) {
            LogUtils.d("正在加载中")
            return
        }

        // Calls that use the default argument stop here after the last page.
        if (mDeviceShareMessagePage == Int.MIN_VALUE) {
            LogUtils.d("加载完毕")
            return
        }

        mDeviceShareMessagePage = page
        mLoadingMessage = true
        mLoadingMD.postValue(true)
        launch {
            val response =
                LongSeHttp.requestDeviceShareMessage(mDeviceShareMessagePage, PAGE_SIZE).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Example: page 2 returns 10 messages, so the next call asks for page 3; if page 3
                // returns 7, the counter becomes Int.MIN_VALUE and later calls stop at the check
                // above.
                mDeviceShareMessagePage++
                response.data?.apply {
                    if (this.size < PAGE_SIZE) {
                        mDeviceShareMessagePage = Int.MIN_VALUE
                    }
                    // Posts only the current page; joining it to earlier pages is up to the
                    // observer.
                    mDeviceShareMessageListMD.postValue(this)
                }
            }

            mLoadingMessage = false
        }
    }


    fun checkAccountRegisterStatus(account: String, accountType: Int) {
        showLoading()
        launch {
            val response = LongSeHttp.checkAccountRegisterStatus(
                account, when (accountType) {
                    0 -> 2
                    1 -> 1
                    else -> 3
                }
            ).await()
            dismissLoading()
            if (response.success()) {
                // A response without data counts as not registered.
                mCheckAccountStatusResultMD.postValue(response.data?.is_register == 1)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val mInviteRegisterMD = MutableLiveData<Boolean?>(null)
    fun inviteRegister() {
        // Uses the account value taken when the call starts.
        mAccount?.apply {
            showLoading()
            launch {
                val response = LongSeHttp.inviteRegister(
                    when (mShareType) {
                        0 -> 2
                        1 -> 1
                        else -> 3
                    }, this@apply
                ).await()
                dismissLoading()
                if (response.success()) {
                    mInviteRegisterMD.postValue(true)
                } else {
                    mNetErrorMD.postValue(response.msg)
                }
            }
        }
    }


    var mShareResultMD = MutableLiveData<HsFriend?>(null)
    val mSelectedDeviceList = IShareDeviceAdapterItemList()
    fun shareDeviceByAccount(selectedDevice: IShareDeviceAdapterItemList) {
        if (mAccount.isNullOrEmpty()) {
            return
        }
        showLoading()
        launch {
            val response =
                LongSeHttp.shareDeviceByAccount(
                    mDeviceId,
                    when (mShareType) {
                        0 -> 2
                        1 -> 1
                        else -> 3
                    }, mAccount!!, selectedDevice.map { it.getChannelNo() }
                ).await()
            dismissLoading()
            if (response.success()) {
                // Posts the first friend in the returned list, or null when the data or the list
                // is null.
                mShareResultMD.postValue(response.data?.list?.first())

            } else if (response.code == 2034) {
                // 被邀请的对象未注册app
                mCheckAccountStatusResultMD.postValue(false)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val sharingDeviceDetailInfoMD = MutableLiveData<HsDeviceShareDetailInfo>()
    fun getShareDeviceDetailInfo(deviceId: String) {
        showLoading()
        launch {
            val response = LongSeHttp.getDeviceShareDetailInfo(deviceId).await()
            dismissLoading()
            if (response.success()) {
                sharingDeviceDetailInfoMD.postValue(response.data)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val mDeviceShareToFriendDetailMD = MutableLiveData<HsDeviceShareToFriendDetailInfo?>(null)
    fun getDeviceShareToFriendDetail(deviceId: String, utrIds: List<String>) {
        showLoading()
        launch {
            val response =
                LongSeHttp.getDeviceShareToFriendDetailInfo(deviceId, utrIds).await()
            dismissLoading()
            if (response.success()) {
                mDeviceShareToFriendDetailMD.postValue(response.data)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    val mDeleteFriendUserMD = MutableLiveData<HsShareUser?>(null)
    fun batchDeleteDeviceShareToFriend(item: HsShareUser) {
        // Does nothing when the user has no utr ids; on success posts the same item so the
        // observer can drop it.
        item.utr_ids?.apply {
            showLoading()
            launch {
                val response = LongSeHttp.batchDeleteDeviceShareToFriend(this@apply).await()
                dismissLoading()
                if (response.success()) {
                    mDeleteFriendUserMD.postValue(item)
                } else {
                    mNetErrorMD.postValue(response.msg)
                }
            }
        }
    }

    val deleteFriendShareToYouDeviceResultMD = MutableLiveData<HsDeviceShareInfo>() //成功时才会赋值
    fun deleteFriendShareToYouDevice(shareInfo: HsDeviceShareInfo) {
        mLoadingMD.postValue(true)
        launch {
            // Calls deleteShareDevice with no utr id, passing only the device id and channel
            // number from shareInfo.
            val response = LongSeHttp.deleteShareDevice(
                null,
                shareInfo.getDeviceId(),
                shareInfo.getChannelNo()
            ).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // On success, also removes any cached device whose unique id equals the iot id
                // before posting the result.
                val cachedDevice =
                    DeviceCaches.getInstance().getDeviceByUniqueId(shareInfo.getIotId())
                cachedDevice?.let {
                    DeviceCaches.getInstance().removeDevice(cachedDevice)
                }
                deleteFriendShareToYouDeviceResultMD.postValue(shareInfo)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }
}
