/*
 * Backs a device-group management screen by holding a local group list and running sort, add,
 * rename and delete requests through LongSeHttp inside launch. Each request posts true to
 * mLoadingMD, awaits the call, posts false, then posts either its result to its own LiveData or
 * the response message to mNetErrorMD. Callers observe results through the getters and should fill
 * the list with setGroupList before syncDeviceGroupSortOrder, which sends whatever order the list
 * holds at that moment.
 */
package com.hs.main.device.group

import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.response.DeviceGroup

class HsDeviceGroupManageViewModel : BaseViewModel() {
    /**
     * Only groups with a non-empty cate_id stay here; both setters drop the rest.
     */
    private var mGroupList = arrayListOf<DeviceGroup>()

    private val sortGroupResultMD = MutableLiveData<ArrayList<DeviceGroup>?>(null)
    private val addGroupResultMD = MutableLiveData<DeviceGroup?>(null)
    private val modifyGroupResultMD = MutableLiveData<DeviceGroup?>(null)
    private val deleteGroupResultMD = MutableLiveData<DeviceGroup?>()

    /**
     * Adopts the given list itself rather than a copy, so the removals below also shrink the
     * caller's list; e.g. three groups where one has an empty cate_id leave two in both lists.
     */
    fun setGroupList(groupList: ArrayList<DeviceGroup>) {
        mGroupList = groupList
        val iterator = mGroupList.iterator()
        while (iterator.hasNext()) {
            val deviceGroup = iterator.next()
            if (deviceGroup.cate_id.isNullOrEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Copies into the held list instead of keeping the argument; the explicit iterator is used
     * because removing inside a for-each loop would throw ConcurrentModificationException.
     */
    fun setGroupList(groupList: List<DeviceGroup>) {
        mGroupList.clear()
        mGroupList.addAll(groupList)
        val iterator = mGroupList.iterator()
        while (iterator.hasNext()) {
            val deviceGroup = iterator.next()
            if (deviceGroup.cate_id.isNullOrEmpty()) {
                iterator.remove()
            }
        }
    }

    fun getSortGroupResultMD(): MutableLiveData<ArrayList<DeviceGroup>?> {
        return sortGroupResultMD
    }

    fun getGroupList(): ArrayList<DeviceGroup> {
        return mGroupList
    }

    fun syncDeviceGroupSortOrder() {
        mLoadingMD.postValue(true)
        launch {
            // Ids follow list position, so the server receives the current order; e.g. groups
            // arranged as B then A send [idB, idA].
            val deviceGroupIdList = arrayListOf<String>()
            mGroupList.forEach {
                deviceGroupIdList.add(it.cate_id)
            }
            val response = LongSeHttp.modifyGroupSortOrder(deviceGroupIdList).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Posts the same list object, not a copy, so later changes to mGroupList also show
                // in the observed value.
                sortGroupResultMD.postValue(mGroupList)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun getAddGroupResultMD(): MutableLiveData<DeviceGroup?> {
        return addGroupResultMD
    }

    fun addDeviceGroup(groupName: String, deviceIdList: List<String>) {
        mLoadingMD.postValue(true)
        launch {
            val response =
                LongSeHttp.addDeviceGroup(groupName, deviceIdList).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                addGroupResultMD.postValue(response.data)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun getModifyGroupResultMD(): MutableLiveData<DeviceGroup?> {
        return modifyGroupResultMD
    }

    fun modifyDeviceGroup(newGroupName: String, deviceGroup: DeviceGroup) {
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.modifyDeviceGroupName(
                newGroupName,
                deviceGroup.cate_id,
                deviceGroup.device_ids
            ).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // The passed group is edited in place only after success, so a failed rename
                // leaves it unchanged; device_num is recomputed from device_ids.
                deviceGroup.apply {
                    areContentTheSame = false
                    cate_name = newGroupName
                    device_num = device_ids.size
                }
                modifyGroupResultMD.postValue(deviceGroup)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun getDeleteGroupResultMD(): MutableLiveData<DeviceGroup?> {
        return deleteGroupResultMD
    }

    fun deleteDeviceGroup(deviceGroup: DeviceGroup) {
        // Only the id goes to the request, while the success result posts the whole group object
        // back.
        val deleteGroupId = deviceGroup.cate_id
        mLoadingMD.postValue(true)
        launch {
            val response = LongSeHttp.deleteDeviceGroup(deleteGroupId).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                deleteGroupResultMD.postValue(deviceGroup)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }
}
