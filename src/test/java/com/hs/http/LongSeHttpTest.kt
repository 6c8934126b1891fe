/*
 * Tests LongSeHttp calls against CloudStandIn. They cover four cases: a signed-in request
 * returning a typed device list, a refused sign-in, an expired session renewed and retried, and an
 * HTTP error turned into a message.
 */
package com.hs.http

import com.aliyun.iot.ilop.mellaza.AppTest
import com.google.gson.reflect.TypeToken
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.db.HsDBUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

class LongSeHttpTest : AppTest() {

    @Test
    fun aSignedInRequestSendsTheSessionAndParsesTheTypedList() = runBlocking {
        val user = signIn()
        CloudStandIn.addDevice("IPC000001", "IPC", 0)
        // Binding the device to the signed-in user is what makes it appear in that user's list.
        CloudStandIn.deviceBinds("IPC000001", user.userId, "token-1")

        val devices = LongSeHttp.getDeviceListV2(1, 100).await()

        assertTrue(devices.msg, devices.success())
        assertEquals(listOf("IPC000001"), devices.data!!.map { it.deviceId })
    }

    @Test
    fun aRefusedSignInCarriesTheServerMessageAndNoData() = runBlocking {
        signIn()
        // The wrong password is MD5-hashed before it is sent.
        val refused = LongSeHttp.longSeLogin(LongSeLoginParam("user@example.com", MD5Util.getMD5Encoding("wrong"), "phone")).await()
        assertFalse(refused.success())
        assertTrue(refused.msg.isNotEmpty())
        assertNull(refused.data)
    }

    @Test
    fun anExpiredSessionSignsInAgainAndRepeatsTheRequest() = runBlocking {
        val user = signIn()
        val oldSession = user.sessionId
        // Logging out on the cloud side leaves the app holding a session the server no longer
        // knows.
        LongSeHttp.logout("test-phone").await() // the cloud forgets the session; the app still holds it

        val devices = LongSeHttp.getDeviceListV2(1, 100).await()

        assertTrue(devices.msg, devices.success())
        // A new session id shows that the app signed in again before repeating the request.
        assertNotEquals(oldSession, LoginHandler.getMyUserInfo()!!.sessionId)
        var stored = HsDBUtil.getMyUserInfoDao()!!.getLatest()
        // The stored user is written in the background, so this polls up to 100 times at 20 ms,
        // about 2 s.
        for (i in 0 until 100) { if (stored != null) break; Thread.sleep(20); stored = HsDBUtil.getMyUserInfoDao()!!.getLatest() }
        assertEquals(LoginHandler.getMyUserInfo()!!.sessionId, stored!!.sessionId)
    }

    @Test
    fun anHttpErrorBecomesTheNetworkErrorWithItsCode() = runBlocking {
        val reply = LongSeHttp.sendAsync("consumer/no-such-api", EmptyParam(), TypeToken.get(String::class.java)).await()
        assertEquals(404, reply.code)
        // The message is the network_error string with the code in parentheses, for example ending
        // in "(404)".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error) + "(404)", reply.msg)
    }
}
