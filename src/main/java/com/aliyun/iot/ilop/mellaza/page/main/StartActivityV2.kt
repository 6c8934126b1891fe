/*
 * Acts as the launch screen. It installs the system splash screen. If MainActivity is already
 * running, it forwards any push extras to it and closes itself. Otherwise each onStart inflates
 * the nav_start graph and picks its first screen from a cached agreement flag. The atomic flag is
 * cleared on both the early-exit path and the protocol path.
 */
package com.aliyun.iot.ilop.mellaza.page.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.navigation.findNavController
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityStartV2Binding
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.log.LogUtils
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import java.util.concurrent.atomic.AtomicBoolean

class StartActivityV2 : BaseMVVMActivity<LoginViewModel,ActivityStartV2Binding>() {


    private val mKeepOnAtomicBool: AtomicBoolean = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the splash screen is in place ahead of any content view
        // the base class may set.
        installSplashScreen()

        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        mAutoInjectARouter = false
        super.onCreate(savedInstanceState)

        // When MainActivity is already alive, this activity only hands off push extras and
        // finishes. Calling finish() inside onCreate makes the framework skip onStart, so
        // initNavigation does not run on this path.
        if (HSApplication.getInstance().activityAlreadyLaunched(MainActivity::class.java)){
            LogUtils.d("App已启动，activity size:${HSApplication.getInstance().activityCacheList.size} finish")
            var amID:String? = null
            var deviceId:String? = null

            val intent = intent
            if (intent != null) {
                // Extras are forwarded only when am_id is present, so a device_id on its own is
                // dropped. A present but null am_id still starts MainActivity, just without the
                // am_id extra.
                if(intent.hasExtra("am_id")) {
                    deviceId = intent.getStringExtra("device_id")
                    amID = intent.getStringExtra("am_id")
                    LogUtils.d("推送消息ID："+amID)
                    val mainIntent = Intent(this, MainActivity::class.java)
                    amID?.let {
                        mainIntent.putExtra("am_id", amID)
                    }
                    deviceId?.let{
                        mainIntent.putExtra("device_id", deviceId)
                    }
                    startActivity(mainIntent)
                }
            }
            LogUtils.d("推送id："+amID+" deviceId:"+deviceId)
            finish()
            mKeepOnAtomicBool.set(false)
        }
    }


    private fun startSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        val splashScreenView = splashScreenViewProvider.view
        // Get the icon of the splash screen.
        val splashScreenIcon = splashScreenViewProvider.iconView
        // Create your custom animation.
        val alpha = ObjectAnimator.ofFloat(
            splashScreenView,
            View.ALPHA,
            1f,
            1f
        )
        alpha.duration = 500L
        alpha.interpolator = FastOutLinearInInterpolator()

        val translateYAnimator = ObjectAnimator.ofFloat(
            splashScreenIcon,
            View.TRANSLATION_Y,
            splashScreenIcon.translationY,
            splashScreenView.height.toFloat()
        )
        translateYAnimator.duration = 500L
        translateYAnimator.interpolator = FastOutLinearInInterpolator()

        val set = AnimatorSet()
        set.playTogether(translateYAnimator, alpha)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimEnd(splashScreenViewProvider)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        set.start()
    }

    private fun onAnimEnd(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
        initNavigation()
    }

    /**
     * Runs on every start, so coming back to the foreground sets a fresh graph and starts again at
     * its start destination.
     */
    override fun onStart() {
        super.onStart()
        initNavigation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start_v2
    }

    private fun initNavigation() {
        LogUtils.d("--initNavigation--")
        val navHostFragment =
            findNavController(R.id.nav_host_fragment)
        val navInflater = navHostFragment.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_start)

        // The cached value defaults to "false", so a missing key shows the protocol screen. Any
        // other stored value, such as "true", goes to the start screen.
        if ("false" == HsStringCache.getInstance().queryCache("is_agrees_server", "false")) {
            // Set your new Start Destination
            navGraph.setStartDestination(R.id.protocolFragment)
            LogUtils.d("--navGraph.setStartDestination(R.id.protocolFragment)--")
            mKeepOnAtomicBool.set(false)
        } else {
            navGraph.setStartDestination(R.id.startFragment)
            LogUtils.d("--navGraph.setStartDestination(R.id.startFragment)--")
        }
        // Setting the graph after choosing its start destination makes the nav host open that
        // destination at once.
        navHostFragment.setGraph(navGraph, null)
    }

    /**
     * Calling finish() after super means back always closes the activity, even when the dispatcher
     * already handled the event, for example by popping a fragment.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


}
