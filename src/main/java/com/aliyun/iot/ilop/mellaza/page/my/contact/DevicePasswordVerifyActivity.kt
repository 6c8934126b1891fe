/*
 * Binds a device to the current user after the user enters the device password. The device comes
 * from the intent, and the password goes to OwnRequestControl when Next is tapped. The result
 * comes back as an EventResult on the event bus. Only the bind-device result is acted on: it
 * closes the progress dialog, then either opens the room and nickname screen for the same device
 * or shows the error text. The progress dialog is shown before the request is sent and is
 * dismissed only by that matching event.
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.ui.ModyfyRoomAndNicknameActivity
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDevicePasswordVerifyBinding
import com.hs.main.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.MainHandler
import com.hs.smart.util.SimpleTextWatcher
import com.hs.smart.util.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DevicePasswordVerifyActivity : BaseMVVMActivity<BaseViewModel, ActivityDevicePasswordVerifyBinding>() {

    /**
     * Taken from the "deviceInfo" extra. When it is null, bindDevice sends no request.
     */
    private var deviceInfoForToken: LongSeDevice? = null
    /**
     * True while the password field shows plain text; each tap on ivShowPwd flips it.
     */
    private var mShowPwd = false

    override fun getLayoutId() = com.xc.lvision.R.layout.activity_device_password_verify
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding?.run {
            titleView.setTitle(getString(R.string.add_camera_again))
            titleView.setLeftButtonOnClickListener {
                finish()
            }
            deviceInfoForToken  = intent.getSerializableExtra("deviceInfo") as LongSeDevice?
            nextStep.setOnClickListener(View.OnClickListener {
                // This check stops an empty password from reaching bindDevice, even if the button
                // is enabled.
                if(TextUtils.isEmpty(pwdEdit.text.toString())){
                    showCenterMsgToast(getString(R.string.tips_wifi_password_empty))
                    return@OnClickListener
                }
                showProgressDialog()
                bindDevice()
            })
            pwdEdit.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as length 0, which disables Next.
                    var count = 0
                    if (s != null) {
                        count = s.length
                    }
                    nextStep.isEnabled = count > 0
                }
            })

            ivShowPwd.setOnClickListener {
                mShowPwd = !mShowPwd
                ivShowPwd.setImageResource(if (mShowPwd)  R.drawable.ic_password_show else R.drawable.ic_password_hide)
                // HideReturnsTransformationMethod shows the characters, and
                // PasswordTransformationMethod masks them again.
                if(mShowPwd)
                    pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                else
                    pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: EventResult) {
        // The handling is posted, so it runs in a later message on the main thread rather than
        // inside the bus dispatch.
        MainHandler.getInstance().post {
            // Events for other requests also reach this subscriber and are ignored here.
            if (event.requestUrl == "https://www.cloud-api.example/consumer/lp-device/bind-device") {
                dismissProgressDialog()
                if (event.responseCode == EventResult.RESULT_SUCCESS) {
                    ModyfyRoomAndNicknameActivity.start(this, deviceInfoForToken)
                } else {
                    // The failure text is whatever the event's object gives from toString.
                    ToastUtils.ToastMessage(this, event.`object`.toString())
                }
            }
        }
    }

    private fun bindDevice(){
        mViewBinding?.run {
            if (deviceInfoForToken != null) {
                // The password is read from the field at send time, not cached.
                OwnRequestControl.getInstance().remoteBindForUser(deviceInfoForToken!!.deviceId, pwdEdit.text.toString())
            }
        }
    }
}
