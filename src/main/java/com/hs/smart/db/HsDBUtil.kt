/*
 * Keeps one shared Room database, built by init with a migration that adds a userName column to
 * HsUserInfo when upgrading from version 1 to 2.
 */
package com.hs.smart.db

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hs.smart.log.LogUtils

object HsDBUtil {

    var db: HsAppDatabase? = null

    // 定义版本1升级到版本2的迁移逻辑
    private val MIGRATION1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 执行必要的数据库变更，例如添加新列
            LogUtils.d("升级数据库：ALTER TABLE HsUserInfo ADD COLUMN 'userName' TEXT")
            // The column is added as nullable TEXT, so rows that already exist get a null
            // userName.
            database.execSQL("ALTER TABLE HsUserInfo ADD COLUMN 'userName' TEXT")
        }
    }

    fun init(application: Application){
        db = Room.databaseBuilder(
            application,
            HsAppDatabase::class.java,
            "HsDatabase"
        ).addMigrations(MIGRATION1_2).build()
    }

    /**
     * Returns null until init has run, because db starts null and is set only there.
     */
    fun getMyUserInfoDao(): MyUserInfoDao? {
        return db?.myUserDao()
    }
}
