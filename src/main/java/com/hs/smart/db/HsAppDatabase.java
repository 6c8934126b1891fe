package com.hs.smart.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hs.smart.bean.HsUserInfo;

/**
 * The app's Room database "HsDatabase" (opened by HsDBUtil). Version 2 added the userName column
 * of HsUserInfo, see HsDBUtil's migration.
 */
@Database(entities = {HsUserInfo.class}, version = 2, exportSchema = false)
public abstract class HsAppDatabase extends RoomDatabase {

    public abstract MyUserInfoDao myUserDao();
}
