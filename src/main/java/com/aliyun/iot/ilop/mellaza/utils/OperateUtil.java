/*
 * Keeps one shared, newest-first list of operation log entries read in pages from a local database
 * table, with a day header entry inserted for each calendar day seen. loadData and deleteAllData
 * do their database work on a new background thread, then post onDataChanged and finishLoad to the
 * listener through a main-looper Handler. The list, the day headers and the row counter all live
 * in the single instance, so callers read getOperateData after a notification arrives. A listener
 * must be set before loading or deleting, because the posted notifications call it without a null
 * check.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.hs.smart.bean.OperateLogBean;
import com.hs.smart.db.DBHelper;
import com.hs.smart.db.OperateDBTable;
import com.hs.smart.db.OperateLog;
import com.hs.smart.log.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class OperateUtil {

    private static OperateUtil ourInstance;
    /**
     * Counts every row read since the last clear; loadLocalData derives the query's page argument
     * from it.
     */
    private int mDbPage = 0;
    private static final int MAX_SIZE_FOR_PAGE = 10;
    /**
     * Row limit passed to each query; reset puts it back to MAX_SIZE_FOR_PAGE at the start of
     * every callback.
     */
    private int mDbMaxSize = MAX_SIZE_FOR_PAGE;
    /**
     * Guards the list additions and the sort inside the query callback, which runs off the main
     * thread.
     */
    private Object lock = new Object();
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<OperateLog> mOperateDayList = new ArrayList<>();
    private List<OperateLog> mOperateList = new ArrayList<OperateLog>();
    // Newest entries first
    private Comparator<? super OperateLog> comparator = new Comparator<OperateLog>() {
        @Override
        public int compare(OperateLog o1, OperateLog o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            // Day headers carry that day's 23:59:59 time, which places them ahead of the day's
            // earlier entries in this order.
            if (o1.operateTime() == o2.operateTime()) {
                return 0;
            }
            if (o1.operateTime() > o2.operateTime()) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Created lazily on first call; later calls return the same object, so all callers share its
     * lists and counter.
     */
    public static OperateUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new OperateUtil();
        }
        return ourInstance;
    }

    /**
     * Unlike loadData, this posts no notification and leaves mDbMaxSize unchanged.
     */
    public void clearData() {
        mOperateDayList.clear();
        mOperateList.clear();
        mDbPage = 0;
    }

    private void reset() {
        mDbMaxSize = MAX_SIZE_FOR_PAGE;
    }

    public List<OperateLog> getOperateData() {
        return mOperateList;
    }

    private OperateDataListener mOperateDataListener;

    public void setOperateDataListener(OperateDataListener listener) {
        mOperateDataListener = listener;
    }

    public void loadData(boolean isReset) {
        // With isReset the next query starts from page 0 again; without it, loading continues
        // after the rows already read.
        if (isReset) {
            mOperateList.clear();
            mOperateDayList.clear();
            mDbPage = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadLocalData();
            }
        }).start();
    }

    public void deleteAllData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mDbPage is not reset here, so a later non-reset load still derives its page from
                // the old count.
                OperateDBTable.deleteAll();
                mOperateList.clear();
                mOperateDayList.clear();
                notifyMedia(-1);
            }
        }).start();
    }

    private void loadLocalData() {
        // Example: after 10 rows have been read, mDbPage is 10 and the query gets page 9; with
        // none read it gets 0.
        int page = 0;
        if (mDbPage != 0) {
            page = mDbPage - 1;
        }
        LogUtils.d("loadLocalData -- 1 --- " + page + "---" + mDbMaxSize);
        OperateDBTable.queryLog(mDbMaxSize, page, new DBHelper.QueryListener<OperateLogBean>() {
            @Override
            public List<OperateLogBean> queryOk(Cursor cursor) {
                reset();
                while (cursor.moveToNext()) {
                    OperateLogBean bean = OperateLogBean.readByDB(cursor);
                    mDbPage++;
                    synchronized (lock) {
                        // Each entry is followed by a header when it is the first entry seen for
                        // its day.
                        mOperateList.add(bean);
                        OperateLog operate = addTitle(bean);
                        if (operate != null) {
                            mOperateList.add(operate);
                        }
                    }
                }
                synchronized (lock) {
                    // Sorting after all rows moves the appended headers to their place by time.
                    mOperateList.sort(comparator);
                }
                notifyMedia(-1);
                notifyLoadFinish();
                // Rows are kept in mOperateList, so nothing is returned to the query helper.
                return null;
            }

            @Override
            public void error() {
                // On failure only finishLoad is posted; the list and counter stay as they were.
                reset();
                notifyLoadFinish();
            }
        });
    }

    private void notifyLoadFinish() {
        // Posting through the main-looper Handler runs the listener callbacks on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mOperateDataListener.finishLoad();
            }
        });
    }

    private void notifyMedia(int position) {
        LogUtils.d("debug photos notifyMedia");
        handler.post(new Runnable() {
            @Override
            public void run() {
                mOperateDataListener.onDataChanged(position);
            }
        });
    }

    public interface OperateDataListener {
        void onDataChanged(int position);

        void onError(int code, String errorMsg);

        void onDelete(OperateLog media);

        void finishLoad();
    }

    // Returns a new day header for the log's day, or null if that day already has one
    private OperateLog addTitle(OperateLog operate) {
        if (mOperateDayList.isEmpty()) {
            TitleOperate container = new TitleOperate(getDayTimeForEnd(operate.operateTime()));
            mOperateDayList.add(container);
            return container;
        }
        boolean hasThisDay = false;
        // Scans every existing header; for example, with a header for Monday, a Monday entry adds
        // nothing and a Tuesday entry adds a new header.
        for (OperateLog item : mOperateDayList) {
            if (isSameDayTime(item.operateTime(), operate.operateTime())) {
                hasThisDay = true;
            }
        }
        if (!hasThisDay) {
            TitleOperate container = new TitleOperate(getDayTimeForEnd(operate.operateTime()));
            mOperateDayList.add(container);
            return container;
        }
        return null;
    }

    private boolean isSameDayTime(long medieData, long sourceData) {
        Calendar mediaC = Calendar.getInstance();
        Calendar sourceC = Calendar.getInstance();
        mediaC.setTimeInMillis(medieData);
        sourceC.setTimeInMillis(sourceData);
        // Both day of year and year must match, so 1 January of two different years are different
        // days.
        return mediaC.get(Calendar.DAY_OF_YEAR) == sourceC.get(Calendar.DAY_OF_YEAR) &&
                mediaC.get(Calendar.YEAR) == sourceC.get(Calendar.YEAR);
    }

    private long getDayTimeForEnd(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Milliseconds are not cleared, so the header keeps the millisecond part of the entry that
        // created it.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }

    /**
     * Header entry placed in the same list as real logs; getOperateType returns -1 for it.
     */
    public class TitleOperate implements OperateLog {
        public TitleOperate(long time) {
            this.time = time;
        }

        @Override
        public long operateTime() {
            return time;
        }

        @Override
        public int getOperateType() {
            return -1;
        }

        private long time;
    }
}
