/*
 * Runs friend and device-share requests for the UI and reports each outcome through LiveData
 * fields. Every public method starts a coroutine with the inherited launch, sets mLoadingMD to
 * true, and awaits one LongSeHttp call. It then posts either the result to that method's own
 * LiveData or the server message to the shared mNetErrorMD. Because postValue is used, observers
 * receive values on the main thread, and values posted in quick succession to the same field can
 * collapse into the last one.
 */
package com.hs.main.friends.model

import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.response.HsAddFriendResponse
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.bean.response.share.HsFriend

class HsFriendsManagerViewModel : BaseViewModel() {
    var pageType: Int = 0

    /**
     * Built with an explicit null value, so an observer attached before any add request is called
     * once with null and must ignore it.
     */
    var addFriendResultMD: MutableLiveData<HsAddFriendResponse> = MutableLiveData(null)
    var setFriendNameResultMD: MutableLiveData<Boolean> = MutableLiveData(null)
    /**
     * On a failed request this keeps the previously posted list, because only mNetErrorMD is
     * updated.
     */
    var friendsMutableLiveData = MutableLiveData<List<HsFriend>>()
    //修改成功后的好友备注
    val modifyFriendNameMD = MutableLiveData<String>()

    val refreshListMD = MutableLiveData<Boolean>(null)

    val deleteFriendMD = MutableLiveData<HsFriend>(null)

    val deleteDeviceResult = MutableLiveData<HsDeviceShareInfo>()

    fun requestFriends() {
        launch {
            mLoadingMD.postValue(true)
            val friendResponse = LongSeHttp.requestFriend().await()
            mLoadingMD.postValue(false)
            if (friendResponse.success()) {
                friendsMutableLiveData.postValue(friendResponse.data)
            } else {
                mNetErrorMD.postValue(friendResponse.msg)
            }
        }
    }

    fun addFriendByToken(token: String) {
        launch {
            mLoadingMD.postValue(true)
            val addFriendResponse = LongSeHttp.addFriendByToken(token).await()
            mLoadingMD.postValue(false)
            if (addFriendResponse.success()) {
                addFriendResultMD.postValue(addFriendResponse.data)
            } else {
                mNetErrorMD.postValue(addFriendResponse.msg)
            }
        }
    }

    /**
     * Works like addFriendByToken and posts to the same addFriendResultMD, so an observer cannot
     * tell which way the friend was added.
     */
    fun addFriendByAccount(account: String) {
        launch {
            mLoadingMD.postValue(true)
            val addFriendResponse = LongSeHttp.addFriendByAccount(account).await()
            mLoadingMD.postValue(false)
            if (addFriendResponse.success()) {
                addFriendResultMD.postValue(addFriendResponse.data)
            } else {
                mNetErrorMD.postValue(addFriendResponse.msg)
            }
        }
    }

    /**
     * 调用网络修改 好友备注信息
     */
    fun setFriendNickName(nickName: String, hsFriendId: String) {
        launch {
            mLoadingMD.postValue(true)
            // The friend id is passed first and the nickname second, the reverse of this method's
            // own parameters.
            val response = LongSeHttp.setFriendNickName(hsFriendId, nickName).await()
            if (response.success()) {
                // On success three fields are posted in this order: the new name, the list refresh
                // trigger and the completion flag. Loading is cleared only after the branch,
                // unlike the add methods.
                modifyFriendNameMD.postValue(nickName)
                //更新好友备注信息，refreshListMD 是为了刷新好友列表的
                refreshListMD.postValue(true)
                setFriendNameResultMD.postValue(true)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
            mLoadingMD.postValue(false)
        }

    }

    /**
     * 删除好友
     */
    fun deleteFriend(hsFriend: HsFriend) {
        launch {
            mLoadingMD.postValue(true)
            // Only uf_id goes to the server, but the whole friend object is posted back so
            // observers know which entry was removed.
            val deleteFriendResponse = LongSeHttp.deleteFriend(hsFriend.uf_id).await()
            if (deleteFriendResponse.success()) {
                deleteFriendMD.postValue(hsFriend)
            } else {
                mNetErrorMD.postValue(deleteFriendResponse.msg)
            }
            mLoadingMD.postValue(false)
        }
    }

    /**
     * 删除共享设备
     */
    fun deleteSharedDevice(hsDeviceShareInfo: HsDeviceShareInfo) {
        launch {
            mLoadingMD.postValue(true)
            // A share is identified by three values together: the utr id, the device id and the
            // channel.
            val deleteDeviceResponse =
                LongSeHttp.deleteShareDevice(
                    hsDeviceShareInfo.getUtrId(),
                    hsDeviceShareInfo.getDeviceId(),
                    hsDeviceShareInfo.channel
                )
                    .await()
            mLoadingMD.postValue(false)
            if (deleteDeviceResponse.success()) {
                deleteDeviceResult.postValue(hsDeviceShareInfo)
            } else {
                mNetErrorMD.postValue(deleteDeviceResponse.msg)
            }
        }
    }

}
