/*
 * Provides a base ViewModel that exposes loading and error state as LiveData and launches
 * coroutines in viewModelScope on the IO or main dispatcher, so they are cancelled when the
 * ViewModel is cleared. It implements the data-binding Observable interface through a lazily
 * created PropertyChangeRegistry, so bound views can react to notifyChange and
 * notifyPropertyChanged. awakenDevice turns the platform manager's success and error listener into
 * a single Boolean callback.
 */
package com.hs.smart.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

open class BaseViewModel :ViewModel(), Observable {

    private val mIODispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mUIDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * loading标记
     */
    val mLoadingMD = MutableLiveData<Boolean>(false)
    /**
     * 弹窗提示
     */
    val mNetErrorMD = MutableLiveData<String>()
    /**
     * dialog提示
     */
    val mNetErrorShowInDialogMD:MutableLiveData<String> = MutableLiveData()

    fun showLoading() {
        // postValue lets this be called from background threads, but the value reaches observers
        // later on the main thread, and only the latest of several quick posts is delivered.
        mLoadingMD.postValue(true)
    }

    fun dismissLoading() {
        mLoadingMD.postValue(false)
    }
    /**
     * 开启协程IO线程
     */
    fun sendRequest(codeBlock: suspend CoroutineScope.() -> Unit) {
        // Same as launchBackground, except the Job is dropped, so the caller cannot cancel this
        // request on its own; it ends only when the scope is cancelled.
        viewModelScope.launch(mIODispatcher,block = codeBlock)
    }

    /**
     * 主线程调度
     */
    fun runOnMainThread(codeBlock: suspend CoroutineScope.() -> Unit){
        viewModelScope.launch(mUIDispatcher,block = codeBlock)
    }

    /**
     * IO线程调度
     */
    fun launchBackgroundSuspend(codeBlock: suspend CoroutineScope.() -> Unit):Job{
        return viewModelScope.launch(mIODispatcher,block = codeBlock)
    }
    /**
     * 在IO线程调度的协程中执行
     */
    fun launchBackground(codeBlock: suspend CoroutineScope.() -> Unit):Job{
        return viewModelScope.launch(mIODispatcher,block = codeBlock)
    }
    /**
     * 在主线程调度的协程中进行ui操作,开启协程主线程可以直接进行ui操作
     */
    fun launch(codeBlock: suspend CoroutineScope.() -> Unit):Job{
        // No dispatcher is passed, so the block runs in viewModelScope's default context,
        // Dispatchers.Main.immediate.
        return viewModelScope.launch(block = codeBlock)
    }
    /**
     * Created lazily, so no registry exists until a callback is added or a notify method is first
     * called.
     */
    private val mPropertyChangeRegistry: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mPropertyChangeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mPropertyChangeRegistry.remove(callback)
    }
    fun notifyChange() {
        // Field id 0 tells binding callbacks that every property of this object changed.
        mPropertyChangeRegistry.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        mPropertyChangeRegistry.notifyCallbacks(this, fieldId, null)
    }


    /**
     * 唤醒设备指令
     * @param deviceId **String?**
     * @param callback **(Boolean) -> Unit** 返回true，即是可以发送数据
     */
    fun awakenDevice(deviceId:String?,callback:(Boolean)->Unit){
        // A null id reports false at once and never reaches the platform manager.
        if(deviceId==null){
            LogUtils.w("DeviceSetting","awakeDeviceRequest failure...deviceId is null")
            callback(false)
            return
        }
        // Guard flag: the first success or error wins and later listener calls are ignored, so
        // callback fires at most once per request.
        var isStartWaite = true
        PlatformManager.getInstance().needAwakeDevice(
            1,
            deviceId,
            object : PlatformManager.DeviceSettingListener {
                override fun success(result: JniResponseBean?) {
                    if (isStartWaite) {
                        isStartWaite = false
                        callback(true)
                        LogUtils.w("DeviceSetting", "awakeDeviceRequest success...唤醒设备cmd")
                    }
                }
                override fun error(errorCode: Int) {
                    if (isStartWaite) {
                        isStartWaite = false
                        LogUtils.w("DeviceSetting","awakeDeviceRequest failure...唤醒设备cmd")
                        callback(false)
                    }
                }
            })
    }
}
