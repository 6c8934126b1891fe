package com.aliyun.iot.ilop.mellaza

import android.os.Looper
import com.hs.http.LongSeHttp
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.util.LoginHandler
import com.google.firebase.provider.FirebaseInitProvider
import com.hs.smart.util.MD5Util
import com.xc.p2pVideo.StandInPlatform
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * Base of the app's tests: the cloud and device-platform stand-ins start clean for each test, and the app
 * (HSApplication, from the manifest) talks to them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** An exception that escaped a background thread: on a phone the app dies of it (Crashlytics ends the process), here the test fails. */
    private var crash: Throwable? = null

    @After
    fun noCrash() {
        crash?.let { throw AssertionError("uncaught exception on a background thread", it) }
    }

    @Before
    fun startHosts() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        // Robolectric binds services to a null binder, which Firebase Sessions (set up with Firebase below) can't message:
        // its service gets a binder that takes the messages (the real service needs firebase-common-ktx, not in the libs)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(Looper.getMainLooper())).binder)
        // Android creates the manifest's providers (Firebase's set-up among them) before the app; Robolectric leaves them out
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.aliyun.iot.ilop.mellaza.firebaseinitprovider")
        CloudStandIn.start()
        CloudStandIn.reset()
        StandInPlatform.reset()
        // ARouter inits once per JVM and keeps the first test's application: routes opened without a context
        // (ARouter...navigation()) must start from this test's application, where the test can see them.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper until [done] holds; fails after 10 s of real time (network and IO threads are real). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs up on the cloud stand-in and signs in with the app's own calls, as HsSignUpActivity and Login2Activity do. */
    fun signIn(email: String = "user@example.com", password: String = "Secret123"): HsUserInfo = runBlocking {
        val pwd = MD5Util.getMD5Encoding(password)
        val code = LongSeHttp.requestRegisterVerifyCode(email).await().data
        LoginHandler.setTempCookie("${code?.session_name}=${code?.session_id}")
        val registered = LongSeHttp.register(email, pwd, CloudStandIn.lastCode(email), "US").await()
        check(registered.success()) { "sign-up failed: ${registered.msg}" }
        val result = LongSeHttp.longSeLogin(LongSeLoginParam(email, pwd, "test-phone")).await().data!!
        val user = HsUserInfo()
        user.userId = result.user_id
        user.account = email
        user.password = pwd
        user.sessionId = result.session_id
        user.sessionName = result.session_name
        user.userName = result.user_name
        LoginHandler.setMyUserInfo(user)
        user
    }

    /** signIn() in a class whose Retrofit replies reach the main thread (retrofitOnMainThread): it signs in on another thread while the main looper runs. */
    fun signInLooping(): HsUserInfo {
        var user: HsUserInfo? = null
        kotlin.concurrent.thread { user = signIn() }
        waitUntil("signed in") { user != null }
        return user!!
    }

    /** Runs the main looper until [reply] completes (a LongSeHttp call whose reply is delivered on the main thread). */
    fun <T> awaitOnMain(reply: Deferred<T>): T {
        waitUntil("reply") { reply.isCompleted }
        return runBlocking { reply.await() }
    }

    companion object {
        /**
         * Retrofit as on a phone (its Android platform): replies reach their callbacks on the main thread. Plain Java
         * delivers them on OkHttp's threads. Call it from a @BeforeClass, before the app builds its Retrofit.
         */
        @JvmStatic
        fun retrofitOnMainThread() {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform")
            } finally {
                System.setProperty("java.vm.name", vm)
            }
        }
    }
}
