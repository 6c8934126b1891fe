package com.hs.smart.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.hs.smart.bean.HsUserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Room DAO of the HsUserInfo table, which holds the last logged-in user as its only row. The
 * abstract methods block on the database; Kotlin callers run them in coroutines.
 */
@Dao
public abstract class MyUserInfoDao {

    private final RoomDatabase mDatabase;

    public MyUserInfoDao(RoomDatabase database) {
        mDatabase = database;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(HsUserInfo userInfo);

    @Update
    public abstract void update(HsUserInfo userInfo);

    @Query("DELETE FROM HsUserInfo")
    public abstract void deleteAll();

    @Query("SELECT * FROM HsUserInfo")
    public abstract List<HsUserInfo> getAll();

    /**
     * update for Java callers that pass a continuation: the row is written on the database's
     * query executor and the continuation is then resumed there with Unit.
     */
    public Object update(HsUserInfo userInfo, Continuation<? super Unit> continuation) {
        mDatabase.getQueryExecutor().execute(() -> {
            update(userInfo);
            continuation.resumeWith(Unit.INSTANCE);
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
