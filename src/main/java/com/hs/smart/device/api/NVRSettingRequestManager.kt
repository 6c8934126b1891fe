/*
 * Holds process-wide state for NVR setting requests: the Application used for string lookup, one
 * NVRSettingController per iotId, and a map from request number to NVRSettingResponseHandler. A
 * caller takes a number from generateRequestNo and registers a handler with addRequestCallback2.
 * When a JSON reply arrives, handleRequest forwards it to that handler, which removes its own
 * entry once it has handled the reply. getApplication returns null until init has run.
 */
package com.hs.smart.device.api

import android.app.Application
import com.hs.smart.log.LogUtils
import java.util.concurrent.atomic.AtomicInteger

object NVRSettingRequestManager {
    private var mApplicationContext: Application? = null

    /**
     * Starts from the current epoch second rather than zero. incrementAndGet gives every call a
     * new value, even across threads.
     */
    private val mRequestNoGenerator = AtomicInteger((System.currentTimeMillis()/1000).toInt())
    /**
     * Handlers are held here until their request is removed.
     */
    private val mResponseHandlerMap = HashMap<Int, NVRSettingResponseHandler>()
    private val nvrSettingControllerMap = HashMap<String, NVRSettingController>()

    fun init(application: Application) {
        mApplicationContext = application
    }

    fun getApplication(): Application? {
        return mApplicationContext
    }

    /**
     * The map is read again under the lock before creating, so two callers that both missed on the
     * first read still get one shared controller for an iotId.
     */
    fun getController(iotId: String): NVRSettingController {
        var controller: NVRSettingController? = nvrSettingControllerMap[iotId]
        if (controller == null) {
            synchronized(this) {
                controller = nvrSettingControllerMap[iotId]
                if (controller == null) {
                    controller = NVRSettingController(iotId)
                    LogUtils.d("创建NVRSettingController : $iotId")
                    nvrSettingControllerMap[iotId] = controller!!
                }
            }
        }
        return controller!!
    }

    fun generateRequestNo(): Int {
        return mRequestNoGenerator.incrementAndGet()
    }

    /**
     * A second registration under the same requestNo replaces the first handler.
     */
    fun addRequestCallback2(requestNo: Int, url: String, action: String, jsonParseCallback: (json: String?) -> Unit, onFailure: (errorInfo: String?) -> Unit) {
        val responseHandler = NVRSettingResponseHandler(requestNo, url, action, jsonParseCallback, onFailure)
        mResponseHandlerMap[requestNo] = responseHandler
    }

    fun removeRequestCallback(requestNo: Int){
        mResponseHandlerMap.remove(requestNo)
    }

    fun handleRequest(requestNo: Int, json: String) {
        // Unknown or removed request numbers are ignored.
        mResponseHandlerMap[requestNo]?.parseJson(requestNo, json)
    }
}
