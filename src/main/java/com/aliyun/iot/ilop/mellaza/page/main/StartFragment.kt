/*
 * Decides where a launch goes based on the stored login. With no usable session it opens the login
 * screen. Otherwise it registers the user, logs in to the platform through the view model and, on
 * success, opens the main screen or the gesture-lock check. The host activity is finished after
 * each hand-off.
 */
package com.aliyun.iot.ilop.mellaza.page.main

import android.content.Intent
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.aliyun.iot.ilop.mellaza.page.my.security.GestureLockActivity
import com.fenlenia.lsapp.bitdogbro.databinding.StartActivityBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.db.HsDBUtil
import com.hs.smart.log.LogUtils
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.xc.lvision.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartFragment : BaseMVVMFragment<LoginViewModel,StartActivityBinding>() {



    override fun initView() {

        launch {
            // The DAO may be null. A null DAO and a missing stored row both lead to the login
            // path.
            val myUserInfo = HsDBUtil.getMyUserInfoDao()?.getLatest()
            var sessionId: String?
            var userName: String?
            if (myUserInfo == null) {
                sessionId = ""
                userName = ""
            } else {
                sessionId = myUserInfo.sessionId
                userName = myUserInfo.userName
            }
            // A session counts as usable only if both sessionId and userName are non-null and
            // non-empty. For example, an empty sessionId with a non-empty userName still sends the
            // user to log in.
            if (myUserInfo == null || sessionId == null || sessionId.isEmpty() || userName == null || userName.isEmpty()) {
                LogUtils.d("未登录aliluya")
                val intent = Intent(requireActivity(), Login2Activity::class.java)
                startActivity(intent)
                requireActivity().finish()
            }else {
                LogUtils.d("已登录aliluya:$myUserInfo")
                LoginHandler.setMyUserInfo(myUserInfo)
                launch(Dispatchers.Main) {
                    val certificate = myUserInfo.bvPlatformLoginCertificate
                    // Only a true result moves on to the main screen; false leaves this screen in
                    // place.
                    val loginBvAndA4x = mViewModel.loginBvAndA4x(certificate)
                    LogUtils.d("BV登录成功$loginBvAndA4x：进入主页")
                    if (loginBvAndA4x) {
                        launch(Dispatchers.Main) {
                            gotoMainActivity()
                            requireActivity().finish()
                        }
                    }
                }
            }

        }
    }

    fun gotoMainActivity() {
        // The flag defaults to "false", and only the exact string "true" routes to the gesture
        // unlock screen. That screen is started without the push extras.
        if ("true" == HsStringCache.getInstance().queryCache("gesture_lock", "false")) {
            SkipActivityManage.startGestureLockActivity(activity, GestureLockActivity.UNLOCK, true)
        } else {
            var deviceId:String? = null
            var amid:String? = null

            // Unlike StartActivityV2, device_id and am_id are each copied whenever present on the
            // host activity's intent, independent of one another.
            val launchIntent = requireActivity().intent
            if (launchIntent != null) {
                deviceId = launchIntent.getStringExtra("device_id")
                amid = launchIntent.getStringExtra("am_id")
            }
            LogUtils.d("StartFragment:推送消息ID："+amid)
            val intent = Intent(requireActivity(), MainActivity::class.java)
            deviceId?.let{
                intent.putExtra("device_id", it)
            }
            amid?.let{
                intent.putExtra("am_id",it)
            }

            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.start_activity
    }

}
