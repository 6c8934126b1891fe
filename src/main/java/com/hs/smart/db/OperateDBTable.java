package com.hs.smart.db;

import android.content.ContentValues;

import com.hs.smart.bean.OperateLogBean;

/**
 * The operation log table (operate_table of SQLiteHelper): account, bind and unbind operations
 * shown on the security page.
 */
public class OperateDBTable {

    public static void insert(OperateLogBean bean) {
        ContentValues values = new ContentValues();
        values.put("operateType", bean.getType());
        values.put("operateContent", bean.getContent());
        values.put("operateTime", bean.getTime());
        DBHelper.getInstance().insert(SQLiteHelper.OPERATE_TABLE_NAME, values);
    }

    public static void deleteAll() {
        DBHelper.getInstance().delete(SQLiteHelper.OPERATE_TABLE_NAME, null, null);
    }

    /**
     * Newest first, at most size rows from row offset on. The columns come as type, time and
     * content, as OperateLogBean.readByDB reads them.
     */
    public static void queryLog(int size, int offset, DBHelper.QueryListener<OperateLogBean> listener) {
        String sql = "select operateType as type, operateTime as time, operateContent as content from "
                + SQLiteHelper.OPERATE_TABLE_NAME + " order by operateTime desc limit ? offset ?";
        DBHelper.getInstance().query(sql, new String[]{String.valueOf(size), String.valueOf(offset)}, listener);
    }
}
