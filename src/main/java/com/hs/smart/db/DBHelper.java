package com.hs.smart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hs.smart.log.LogUtils;

import java.util.List;

/**
 * Access to the local SQLite database hsiotsql.db (SQLiteHelper): media and operation log tables.
 * Every call runs on the caller's thread; a query hands its cursor to the listener and closes it
 * afterwards. init must run first (HSApplication.init).
 */
public class DBHelper {

    private static DBHelper mInstance;
    private SQLiteHelper mSQLiteHelper;

    public static synchronized DBHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DBHelper();
        }
        return mInstance;
    }

    public void init(Context context) {
        if (mSQLiteHelper == null) {
            mSQLiteHelper = new SQLiteHelper(context.getApplicationContext());
        }
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    public synchronized long insert(String table, ContentValues values) {
        return mSQLiteHelper.getWritableDatabase().insert(table, null, values);
    }

    /**
     * Returns the number of deleted rows.
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        return mSQLiteHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /**
     * Runs sql with its arguments and passes the cursor to listener.queryOk; a failing query
     * calls listener.error instead.
     */
    public <T> void query(String sql, String[] selectionArgs, QueryListener<T> listener) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mSQLiteHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            listener.error();
            return;
        }
        try {
            listener.queryOk(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads the rows of a query. queryOk may fill its own lists and return null.
     */
    public interface QueryListener<T> {
        List<T> queryOk(Cursor cursor);

        void error();
    }
}
