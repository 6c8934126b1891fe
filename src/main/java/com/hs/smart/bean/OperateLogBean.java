package com.hs.smart.bean;

import android.database.Cursor;

import com.hs.smart.db.OperateLog;

/**
 * One entry of the local operation log (login/logout, bind, unbind ...), stored in the operate
 * table with the columns type, time and content.
 */
public class OperateLogBean implements OperateLog {

    // 0 账号, 1 绑定, 2 解绑, 3 其他
    private int type;
    // 操作时间，毫秒
    private long time;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long operateTime() {
        return time;
    }

    @Override
    public int getOperateType() {
        return type;
    }

    /**
     * Builds an entry from the cursor's current row.
     */
    public static OperateLogBean readByDB(Cursor cursor) {
        OperateLogBean bean = new OperateLogBean();
        bean.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        bean.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        bean.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        return bean;
    }
}
