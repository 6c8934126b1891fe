/*
 * Checks the login record kept in HsDBUtil's user table: what LoginHandler stores and clears, and
 * that a database left at schema version 1 still opens with its row. Both tests read back through
 * latest, which polls getLatest because the writes may land after the calling line returns.
 */
package com.hs.smart.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.util.LoginHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class HsDBUtilTest : AppTest() {

    /**
     * Polls up to 200 times, 20 ms apart, about 4 s in all. It returns the last read even if until
     * never held, so the caller's !! or asserts report the failure.
     */
    private fun latest(until: (HsUserInfo?) -> Boolean): HsUserInfo? = runBlocking {
        var user = HsDBUtil.getMyUserInfoDao()!!.getLatest()
        for (i in 0 until 200) {
            if (until(user)) break
            Thread.sleep(20)
            user = HsDBUtil.getMyUserInfoDao()!!.getLatest()
        }
        user
    }

    @Test
    fun theLoginRecordIsTheOneStoredUserAndClearingKeepsOnlyTheAccount() {
        val user = signIn()
        // Remember-password is off here, yet the stored record is expected to carry passwordEnable
        // 1.
        LoginHandler.setRememberPassword(false)
        LoginHandler.insertLoginRecord()
        val stored = latest { it != null }!!
        assertEquals(user.account, stored.account)
        assertEquals(user.sessionId, stored.sessionId)
        assertEquals(1, stored.passwordEnable)

        LoginHandler.clearUserSession()
        // Clearing shows once sessionId reads "". The account stays, the password is emptied, and
        // the table still holds one row, so clearing updates the record rather than adding one.
        val cleared = latest { it?.sessionId == "" }!!
        assertEquals(user.account, cleared.account)
        assertEquals("", cleared.password)
        assertEquals(1, runBlocking { HsDBUtil.getMyUserInfoDao()!!.getAll() }.size)
    }

    @Test
    fun aVersion1DatabaseOpensWithItsRows() {
        val app = RuntimeEnvironment.getApplication()
        // The open database is closed before its file is deleted, so init later opens the file
        // written here.
        HsDBUtil.db?.close()
        app.deleteDatabase("HsDatabase")
        // Builds the version 1 table by hand; it has no userName column.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("HsDatabase").apply { parentFile!!.mkdirs() }, null).use { v1 ->
            v1.execSQL("CREATE TABLE IF NOT EXISTS `HsUserInfo` (`id` INTEGER NOT NULL, `userId` TEXT, `account` TEXT, `password` TEXT, `authCode` TEXT, `email` TEXT, `countryISOCode` TEXT, `headIconImgUrl` TEXT, `nickName` TEXT, `phoneNumber` TEXT, `phone_district` TEXT, `terminalBind` INTEGER NOT NULL, `sessionId` TEXT, `sessionName` TEXT, `source` INTEGER NOT NULL, `passwordEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.insert("HsUserInfo", null, ContentValues().apply {
                put("id", 0); put("userId", "u1"); put("account", "old@example.com"); put("sessionId", "s1"); put("sessionName", "HSSESSID")
                put("terminalBind", 0); put("source", 0); put("passwordEnable", 0)
            })
            // user_version 1 makes init treat the file as an older schema to bring up to date.
            v1.version = 1
        }

        HsDBUtil.init(app)
        val user = latest { it != null }!!

        assertEquals("old@example.com", user.account)
        assertEquals("s1", user.sessionId)
        // userName is absent from the version 1 table, so it reads null after the upgrade.
        assertNull(user.userName)
    }
}
