package com.hs.smart.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.hs.smart.bean.HsUserInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Room DAO of the HsUserInfo table, which holds the last logged-in user as its only row.
 * <p>
 * The public methods are suspending: they take a continuation last, as Kotlin compiles a suspend
 * function, so Kotlin calls them from coroutines as suspend functions and Java passes a
 * continuation (SimpleJavaCancellableContinuationKt). The work runs on the database's query
 * executor and the continuation is resumed through its dispatcher. (Room writes suspend DAO
 * methods only with room-ktx; here it implements the blocking methods below.)
 */
@Dao
public abstract class MyUserInfoDao {

    private final RoomDatabase mDatabase;

    public MyUserInfoDao(RoomDatabase database) {
        mDatabase = database;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract void insertUser(HsUserInfo userInfo);

    @Update
    protected abstract void updateUser(HsUserInfo userInfo);

    @Query("DELETE FROM HsUserInfo")
    protected abstract void deleteAllUsers();

    @Query("SELECT * FROM HsUserInfo")
    protected abstract List<HsUserInfo> queryAllUsers();

    @Query("SELECT * FROM HsUserInfo ORDER BY id DESC LIMIT 1")
    protected abstract HsUserInfo queryLatestUser();

    public Object insert(HsUserInfo userInfo, Continuation<? super Unit> continuation) {
        return runSuspending(() -> {
            insertUser(userInfo);
            return Unit.INSTANCE;
        }, continuation);
    }

    public Object update(HsUserInfo userInfo, Continuation<? super Unit> continuation) {
        return runSuspending(() -> {
            updateUser(userInfo);
            return Unit.INSTANCE;
        }, continuation);
    }

    public Object deleteAll(Continuation<? super Unit> continuation) {
        return runSuspending(() -> {
            deleteAllUsers();
            return Unit.INSTANCE;
        }, continuation);
    }

    public Object getAll(Continuation<? super List<HsUserInfo>> continuation) {
        return runSuspending(this::queryAllUsers, continuation);
    }

    /**
     * The latest stored user, or null when the table is empty.
     */
    public Object getLatest(Continuation<? super HsUserInfo> continuation) {
        return runSuspending(this::queryLatestUser, continuation);
    }

    /**
     * Runs work on the query executor and resumes the continuation with its result or its
     * exception; returns COROUTINE_SUSPENDED as a suspending call does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> Object runSuspending(Callable<T> work, Continuation<? super T> continuation) {
        Continuation resume = IntrinsicsKt.intercepted((Continuation) continuation);
        mDatabase.getQueryExecutor().execute(() -> {
            Object result;
            try {
                result = work.call();
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            resume.resumeWith(result);
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
