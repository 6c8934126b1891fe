/*
 * Creates and migrates the app's local SQLite database, which holds media records, account records
 * and user operation records. The framework calls onCreate on a fresh install to run all three
 * create-table statements. It calls onUpgrade when the stored schema version is below VERSION.
 * onUpgrade switches on the old version and falls through from case to case, so each step from the
 * stored version onward runs in order. Steps that add account columns take their statement from
 * the static onUpgrade(int, int) helper.
 */
package com.hs.smart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hs.smart.log.LogUtils;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes the framework pass the version stored in the file to onUpgrade as
     * oldVersion, so the matching case there decides which migration steps run.
     */
    private final static int VERSION = 11;//数据库版本号
    private static final String DB_NAME = "hsiotsql.db";//数据库名称
    public static final String DEVICE_MEDIA_TABLE_NAME = "device_media_table";//媒体数据
    public static final String ACCOUNT_TABLE_NAME = "account_table";//账号数据
    public static final String OPERATE_TABLE_NAME = "operate_table";//操作表
    /**
     * 媒体数据表
     */
    public final static String DEVICE_MEDIA_TABLE_TABLE = "create table if not exists " +
            "device_media_table(" +//表名
            "id integer primary key autoincrement not null," +//原始id
            "identity_id text ," +//identity_id
            "iot_id text ," +//iot_id
            "type integer," +//文件类型 (图片，视频)
            "collect integer," +//(是否收藏)
            "source integer," +//（在App中录制，还是从相册获取）
            "file_name text ," +//文件名
            "path text ," +//文件路径path
            "abs_path text ," +//文件绝对路径abs_path
            "event_type integer," +//事件类型 (触发拍照事件，触发录像事件)
            "user_time long ," +//生成图像时间
            "time_insert timestamp default (strftime('%s', 'now'))" +//插入时间
            ")";
    /**
     * 账号信息
     */
    public final static String ACCOUNT_TABLE_TABLE = "create table if not exists " +
            "account_table(" +//表名
            "id integer primary key autoincrement not null," +//原始id
            "session_id text ," +//Session_id
            "session_name text ," +//Session_name
            "account text ," +//账号
            "password text ," +//密码
            "authCode text ," +//authCode
            "identityId text ," +//identityId
            "userId text ," +// userId
            "nickName text ," +//昵称
            "headIconImgUrl text ," +//用户头像
            "phoneNumber text," +//手机号
            "phoneDistrict text," +//手机号区号
            "email text ," +//email
            "countryISOCode text ," +//国省码
            "passwordEnable integer ," +//是否有密码
            "terminalBind integer ," +//是否已经绑定
            "source integer ," +//来源
            "time_insert timestamp default (strftime('%s', 'now'))" +//插入时间
            ")";
    /**
     * 用户操作信息
     */
    public final static String OPERATE_TABLE_TABLE = "create table if not exists " +
            "operate_table(" +//表名
            "id integer primary key autoincrement not null," +//原始id
            "operateType integer ," +//操作类型
            "operateContent text ," +//操作内容
            "operateTime long ," +//操作时间
            "time_insert timestamp default (strftime('%s', 'now'))" +//插入时间
            ")";

    /**
     * Uses the default cursor factory; the file is opened, and onCreate or onUpgrade run, only
     * when a readable or writable database is first requested.
     */
    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * When the database is created for the first time, the system calls onCreate
     *
     * @param db 需要创建的数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //当系统第一次创建数据库的时候,就调用这个方法,我们就可以在这里创建数据表;
        //创建数据表
        db.execSQL(DEVICE_MEDIA_TABLE_TABLE);
        db.execSQL(ACCOUNT_TABLE_TABLE);
        db.execSQL(OPERATE_TABLE_TABLE);
    }

    /**
     * Called when the version of the database needs to be upgraded, we can
     * operate again to create a new table
     *
     * @param db         需要创建的数据库
     * @param oldVersion 旧的数据库版本
     * @param newVersion 新的数据库版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d("----onUpgrade(SQLiteDatabase db," + oldVersion + "," + newVersion + ")----");
        if (db != null) {
            // All steps share one try. The first failing statement skips every later step, is
            // logged and rethrown, so the helper rolls back and does not record VERSION.
            try {
                // 各版本依次向下执行升级语句
                switch (oldVersion) {
                    // The create statements here build account_table with every current column
                    // when it is absent, and the break skips the ALTER steps below, since SQLite
                    // rejects adding a column that already exists.
                    case 1:
                        db.execSQL(ACCOUNT_TABLE_TABLE);
                        db.execSQL(OPERATE_TABLE_TABLE);
                        break;
                    // From here on the cases have no break, so entering at any version runs every
                    // later step: for example oldVersion 4 adds source, then userId, creates
                    // operate_table if absent, then adds session_id and session_name.
                    case 2:
                        String sql2;
                        sql2 = onUpgrade(2, newVersion);
                        // The helper returns an empty string for versions it has no statement for,
                        // and this check skips execSQL in that case.
                        if (!TextUtils.isEmpty(sql2)) {
                            db.execSQL(sql2);
                        }
                    case 3:
                        String sql3;
                        sql3 = onUpgrade(3, newVersion);
                        if (!TextUtils.isEmpty(sql3)) {
                            db.execSQL(sql3);
                        }
                    case 4:
                        String sql4;
                        sql4 = onUpgrade(4, newVersion);
                        if (!TextUtils.isEmpty(sql4)) {
                            db.execSQL(sql4);
                        }
                    // Versions 5 and 6 share one step, adding the userId column.
                    case 5:
                    case 6:
                        String sql5;
                        sql5 = onUpgrade(5, newVersion);
                        if (!TextUtils.isEmpty(sql5)) {
                            db.execSQL(sql5);
                        }
                    case 7:
                        // Uses create if not exists, so it is harmless when the operate table is
                        // already present.
                        db.execSQL(OPERATE_TABLE_TABLE);
                    case 10:
                        String sql10;
                        // Two separate statements, since SQLite's ALTER TABLE adds one column per
                        // statement.
                        sql10 = " ALTER TABLE account_table ADD COLUMN session_id TEXT";
                        db.execSQL(sql10);
                        sql10 = " ALTER TABLE account_table ADD COLUMN session_name TEXT";
                        db.execSQL(sql10);
                        // Logged only after both ALTER statements succeed; a failure jumps to the
                        // catch first.
                        LogUtils.d("sql10_1: ALTER TABLE account_table ADD COLUMN session_id TEXT");
                        LogUtils.d("sql10_1: ALTER TABLE account_table ADD COLUMN session_name TEXT");
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
                throw new RuntimeException(e);
            }
        }

    }




    /**
     * Maps a schema version to the single ALTER TABLE statement that upgrades account_table from
     * it, returning an empty string for any version without a case, such as 6 through 9.
     */
    public static String onUpgrade(int version, int newVersion) {
        String sql = "";
        switch (version) {
            // Versions 1 and 2 both yield the passwordEnable column.
            case 1:
            case 2:
                sql = " ALTER TABLE account_table ADD COLUMN passwordEnable integer ";
                break;
            case 3:
                sql = " ALTER TABLE account_table ADD COLUMN terminalBind integer ";
                break;
            case 4:
                sql = " ALTER TABLE account_table ADD COLUMN source integer ";
                break;
            case 5:
                sql = " ALTER TABLE account_table ADD COLUMN userId text ";
                break;
            case 10:
                sql = " ALTER TABLE account_table ADD COLUMN sessionId text,ADD COLUMN cookie text";
                break;
        }
        return sql;
    }

}
