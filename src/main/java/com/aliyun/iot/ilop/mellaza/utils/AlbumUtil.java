/*
 * Keeps one shared album model for the UI: a newest-first list of media items mixed with per-day
 * header entries, plus the set of entries the user has chosen. Loads run on new threads. They
 * either page DeviceMedia rows out of the local table or pull feedback records from the server,
 * using the last fb_id seen as a cursor. Each result is merged into mMediaList, a header is added
 * for any new calendar day, and the list is re-sorted under lock. Deleting chosen items removes
 * their rows, files and media-store entries, then prunes headers left with no items. Changes and
 * load completion reach the registered AlbumDataListener through posts to the main thread.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.hs.http.NetCall;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.constants.Constants;
import com.hs.smart.db.DBHelper;
import com.hs.smart.db.ImageExt;
import com.hs.smart.db.Media;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumUtil {

    /**
     * Rows requested per local page; reset() restores mDbMaxSize to this value at the start of
     * each query result.
     */
    private static final int MAX_SIZE_FOR_PAGE = 16;

    /**
     * Count of DeviceMedia rows read from the local table since the last clear. It grows by one
     * per non-null row and is passed with mDbMaxSize to the next query.
     */
    private int mDbPage = 0;

    /**
     * fb_id of the last remote record parsed, sent as the cursor of the next getFeedbackRecords
     * call; set to 0 by a clearing remote load.
     */
    private int mFbId = 0;

    private int mCollectMaxSize = 12;

    private int mDbMaxSize = MAX_SIZE_FOR_PAGE;

    /**
     * Guards mMediaList and mMediaDayList while query and network callbacks add entries and sort
     * them.
     */
    private Object lock = new Object();

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread loaded
     * the data.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One TitleMedia per calendar day present in mMediaList; addTitle checks it to decide whether
     * a day already has a header.
     */
    private List<Media> mMediaDayList = new ArrayList<>();

    /**
     * Media items and their day headers in one list, sorted newest first, so a header sits ahead
     * of its day's items.
     */
    private List<Media> mMediaList = new ArrayList<>();

    /**
     * Entries the user has ticked; it can hold headers too, because addAll copies mMediaList as it
     * is.
     */
    private List<Media> mChooseList = new ArrayList<>();

    /**
     * While true, loadDeviceData skips loading and only reports completion, so the list does not
     * change under an active selection.
     */
    public boolean mIsSelect = false;

    private static AlbumUtil ourInstance;

    /**
     * Creates the shared instance lazily on first call; after resetAlbum the next call builds a
     * fresh one with empty lists.
     */
    public static AlbumUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new AlbumUtil();
        }
        return ourInstance;
    }

    public static void resetAlbum() {
        if (ourInstance != null) {
            ourInstance = null;
        }
    }

    /**
     * Drops all entries and the selection and restarts local paging; mFbId is left as it is,
     * unlike a clearing loadRemoteData.
     */
    public void clearData() {
        mMediaDayList.clear();
        mChooseList.clear();
        mMediaList.clear();
        mDbPage = 0;
        mIsSelect = false;
    }

    public boolean isChoose(Media media) {
        return mChooseList.contains(media);
    }

    public void addChoose(Media media) {
        mChooseList.add(media);
    }

    public void removeChoose(Media media) {
        mChooseList.remove(media);
    }

    /**
     * Returns false for an empty album. Otherwise every entry, headers included, must be chosen.
     */
    public boolean containAll() {
        if (mMediaList.isEmpty()) {
            return false;
        }
        return mChooseList.containsAll(mMediaList);
    }

    /**
     * Leaving selection mode discards the choice; either way the UI is told to redraw with type
     * -1.
     */
    public void setSelected(boolean selected) {
        this.mIsSelect = selected;
        if (!selected) {
            mChooseList.clear();
        }
        notifyMedia(-1);
    }

    /**
     * Chooses every entry including headers, then posts ALBUM_REFRESH.
     */
    public void addAll() {
        mChooseList.addAll(mMediaList);
        notifyMedia(Constants.ALBUM_REFRESH);
    }

    /**
     * Unchooses every listed entry and posts ALBUM_DELETE; nothing is removed from storage here.
     */
    public void removeAll() {
        mChooseList.removeAll(mMediaList);
        notifyMedia(Constants.ALBUM_DELETE);
    }

    private void reset() {
        this.mDbMaxSize = MAX_SIZE_FOR_PAGE;
    }

    public List<Media> getMediaData() {
        return mMediaList;
    }

    public List<Media> getChooseData() {
        return mChooseList;
    }

    private AlbumDataListener mAlbumDataListener;

    public void setAlbumDataListener(AlbumDataListener listener) {
        mAlbumDataListener = listener;
    }

    /**
     * Removes headers that are last in the list or whose next entry is another header (mediaType
     * -1), that is, days with no items left. It relies on the newest-first sort placing a header
     * just before its items: with [header A, header B, item], header A is dropped and header B
     * kept. Removals are collected first so mMediaDayList is not changed while it is being
     * iterated.
     */
    private void checkDayExits() {
        List<Media> remove = new ArrayList<>();
        for (Media media : mMediaDayList) {
            int index = mMediaList.indexOf(media);
            index++;
            if (index < mMediaList.size()) {
                if (mMediaList.get(index).getMediaType() == -1) {
                    remove.add(media);
                }
            } else {
                remove.add(media);
            }
        }
        for (Media media : remove) {
            mMediaList.remove(media);
            mMediaDayList.remove(media);
        }
    }

    /**
     * 加载数据
     */
    public void loadData(boolean clear, boolean isLocal) {
        // The isLocal flag lands in the unused isBack slot, and the null iotId loads rows for
        // every device.
        loadDeviceData(clear, isLocal, null);
    }

    /**
     * 加载设备的数据
     *
     * @param clear 删除以前数据
     * @param iotId 设备通过iotId 为null，那么直接加载全部
     * @param back  获取数据回调
     */
    public void loadDeviceData(boolean clear, boolean isBack, final String iotId, final AlbumDataListener back) {
        // In selection mode nothing is loaded and back is not called; only the registered
        // listener's finishLoad is posted.
        if (mIsSelect) {
            notifyLoadFinish();
            return;
        }
        // A clearing load restarts paging at 0 and empties the selection; without clear, the next
        // page is appended.
        if (clear) {
            mMediaList.clear();
            mMediaDayList.clear();
            mChooseList.clear();
            mDbPage = 0;
        }

        // The query runs off the calling thread; results arrive through the listener from
        // getListener(back).
        new Thread(new Runnable() {
            @Override
            public void run() {

                loadLocalData(iotId, back);

            }
        }).start();
    }

    /**
     * 加载设备的数据
     *
     * @param clear 删除以前数据
     * @param iotId 设备通过iotId 为null，那么直接加载全部
     */
    public void loadDeviceData(boolean clear, boolean isBack, final String iotId) {
        if (mIsSelect) {
            notifyLoadFinish();
            return;
        }
        if (clear) {
            mMediaList.clear();
            mMediaDayList.clear();
            mChooseList.clear();
            mDbPage = 0;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                loadLocalData(iotId);

            }
        }).start();
    }


    /**
     * A clearing load restarts the fb_id cursor at 0 and empties the lists. It does not check
     * mIsSelect and leaves mDbPage as it is.
     */
    public void loadRemoteData(boolean clear) {
        if (clear) {
            mMediaList.clear();
            mMediaDayList.clear();
            mChooseList.clear();
            mFbId = 0;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadRemoteData();
            }
        }).start();
    }


    /**
     * Deletes each chosen item's table row by file name, its file at getAbsPath, and its
     * media-store entry in AcmeMedia under the public Pictures folder (photos) or Movies folder
     * (videos). It then updates the lists and posts ALBUM_DELETE. Work runs on a new thread; the
     * method returns at once when nothing is chosen.
     */
    public void deleteLocalData() {
        if (mChooseList.isEmpty()) {
            return;
        }

        new Thread(() -> {
            for (Media media : mChooseList) {
                // Only DeviceMediaDBTable.DeviceMedia items are deleted. Any other Media in
                // mChooseList, such as a header, is skipped.
                if (!(media instanceof DeviceMediaDBTable.DeviceMedia)) {
                    continue;
                }
                DeviceMediaDBTable.DeviceMedia deviceMedia = (DeviceMediaDBTable.DeviceMedia) media;
                DeviceMediaDBTable.delete(deviceMedia.getFileName());
                final File file = new File(deviceMedia.getAbsPath());
                // The file may already be gone; the row and media-store entry are still removed.
                if (file.exists()) {
                    file.delete();
                }
                Uri uri = null;
                if (!deviceMedia.isVideo()) {
                    String absalutePicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                    uri = ImageExt.queryMediaImage(BaseApplication.getInstance().getContentResolver(), absalutePicturePath + "/AcmeMedia/" + deviceMedia.getFileName());
                } else {
                    String absalutePicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
                    uri = ImageExt.queryMediaVideo(BaseApplication.getInstance().getContentResolver(), absalutePicturePath + "/AcmeMedia/" + deviceMedia.getFileName());
                }
                LogUtils.d("uri:" + uri);
                // A missing media-store entry gives a null uri and is skipped; a failed delete is
                // only logged, so the loop goes on.
                if (null != uri) {
                    try {
                        BaseApplication.getInstance().getContentResolver().delete(uri, null, null);
                    } catch (Exception e) {
                        LogUtils.d(e.getMessage());
                    }
                }
            }
            // Headers are taken out of the choice first so that mMediaList.removeAll keeps them;
            // checkDayExits then drops only the days left empty.
            mChooseList.removeAll(mMediaDayList);
            mMediaList.removeAll(mChooseList);
            mChooseList.clear();
            checkDayExits();
            notifyMedia(Constants.ALBUM_DELETE);
        }).start();
    }


    /**
     * mDbPage equals the rows read since the last clear, for example 32 after two full pages, and
     * is passed as limit next to the page size of 16. A non-null iotId narrows the query to that
     * device for the current identity; null queries all devices.
     */
    private void loadLocalData(String iotId, AlbumDataListener listener) {
        int limit = mDbPage;
        if (mDbPage == 0) {
            limit = 0;
        }
        LogUtils.d("loadLocalData -- 1 --- "  + limit + "---" + mDbMaxSize);

        if (iotId != null) {
            DeviceMediaDBTable.query2(OwnServerHttpUtils.getIdentityID(), iotId, mDbMaxSize, limit, getListener(listener));
        } else {
            DeviceMediaDBTable.query3(mDbMaxSize, limit, getListener(listener));
        }
    }

    private void loadLocalData(String iotId) {
        int limit = mDbPage;
        if (mDbPage == 0) {
            limit = 0;
        }
        LogUtils.d("loadLocalData -- 1 --- "  + limit + "---" + mDbMaxSize);

        if (iotId != null) {
            DeviceMediaDBTable.query2(OwnServerHttpUtils.getIdentityID(), iotId, mDbMaxSize, limit, getListener());
        } else {
            DeviceMediaDBTable.query3(mDbMaxSize, limit, getListener());
        }
    }

    private DBHelper.QueryListener<DeviceMediaDBTable.DeviceMedia> listener;

    private DBHelper.QueryListener<DeviceMediaDBTable.DeviceMedia> getListener(AlbumDataListener dataListener) {
        // A new listener is built on every call, so each load reports to its own callback. Loads
        // without a callback reuse the last one built here.
            listener = new DBHelper.QueryListener<DeviceMediaDBTable.DeviceMedia>() {
                @Override
                public List<DeviceMediaDBTable.DeviceMedia> queryOk(Cursor cursor) {
                    // The page size is restored before any row is read.
                    reset();
                    while (cursor.moveToNext()) {
                        DeviceMediaDBTable.DeviceMedia deviceMedia = DeviceMediaDBTable.DeviceMedia.readByDB(cursor);
                        // Rows that readByDB cannot turn into a DeviceMedia are skipped and do not
                        // advance mDbPage.
                        if (deviceMedia == null) {
                            continue;
                        }
                        mDbPage++;
                        synchronized (lock) {
                            mMediaList.add(deviceMedia);
                            LogUtils.d("queryOk: " + mMediaList);
                            // A new day's header is appended right after the item; the sort below
                            // moves it ahead of that day's earlier items.
                            Media title = addTitle(deviceMedia);
                            if (title != null) {
                                mMediaList.add(title);
                            }
                        }
                    }
                    // One sort after the whole cursor keeps old and new pages together in
                    // newest-first order.
                    synchronized (lock) {
                        mMediaList.sort(comparator);
                    }
                    // The per-call callback runs directly on the query's thread, while
                    // notifyLoadFinish reaches the registered listener later on the main thread.
                    // No onDataChanged is posted on this path.
                    dataListener.finishLoad();
                    notifyLoadFinish();
                    return null;
                }

                @Override
                public void error() {
                    // On error the per-call callback is not invoked; only the registered
                    // listener's finishLoad is posted.
                    reset();
                    notifyLoadFinish();
                }
            };
        return listener;
    }

    /**
     * Built once and kept in the listener field, which getListener(dataListener) also overwrites.
     */
    private DBHelper.QueryListener<DeviceMediaDBTable.DeviceMedia> getListener() {
        if (listener == null) {
            listener = new DBHelper.QueryListener<DeviceMediaDBTable.DeviceMedia>() {
                @Override
                public List<DeviceMediaDBTable.DeviceMedia> queryOk(Cursor cursor) {
                    reset();
                    while (cursor.moveToNext()) {
                        DeviceMediaDBTable.DeviceMedia deviceMedia = DeviceMediaDBTable.DeviceMedia.readByDB(cursor);
                        if (deviceMedia == null) {
                            continue;
                        }
                        mDbPage++;
                        synchronized (lock) {
                            mMediaList.add(deviceMedia);
                            LogUtils.d("queryOk: " + mMediaList);
                            Media title = addTitle(deviceMedia);
                            if (title != null) {
                                mMediaList.add(title);
                            }
                        }
                    }
                    synchronized (lock) {
                        mMediaList.sort(comparator);
                    }
                    // Unlike the per-call variant, this path posts onDataChanged(-1) before
                    // finishLoad.
                    notifyMedia(-1);
                    notifyLoadFinish();
                    return null;
                }

                @Override
                public void error() {
                    reset();
                    notifyLoadFinish();
                }
            };
        }
        return listener;
    }

    /**
     * Fetches feedback records after mFbId and turns each into a DeviceMedia, merged like a local
     * row.
     */
    private void loadRemoteData() {
        LogUtils.d("loadRemoteData --- mFbId --- " + mFbId);

        OwnRequestControl.getInstance().getFeedbackRecords(mFbId, new NetCall() {

            @Override
            public void success(String result) {
                LogUtils.d("loadRemoteData --- success --- " + result);
                // An empty response returns without posting finishLoad.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                try {
                    JSONObject resultJson = new JSONObject(result);
                    JSONArray arr = resultJson.optJSONArray("list");
                    for (int index = 0; index < arr.length(); index++) {
                        DeviceMediaDBTable.DeviceMedia media = new DeviceMediaDBTable.DeviceMedia();
                        JSONObject item = arr.getJSONObject(index);
                        // message becomes the file name and fb_id the iotId. add_time is read as
                        // seconds and scaled to milliseconds, so "1500" gives 1500000.
                        media.setFileName(item.getString("message"));
                        media.setType(Integer.parseInt(item.getString("type")));
                        media.setTime(Long.valueOf(item.getString("add_time")) * 1000);
                        media.setIotId(item.getString("fb_id"));
                        synchronized (lock) {
                            // mFbId ends as the fb_id of the last record in the array, which the
                            // next call sends as its cursor.
                            mFbId = Integer.parseInt(media.getIotId());
                            mMediaList.add(media);
                            Media title = addTitle(media);
                            if (title != null) {
                                mMediaList.add(title);
                            }
                        }

                    }
                    synchronized (lock) {
                        mMediaList.sort(comparator);
                    }
                    notifyMedia(Constants.ALBUM_REFRESH);
                    notifyLoadFinish();

                } catch (Exception e) {
                    // A parse failure, including a missing list array or a non-numeric field,
                    // stops the loop. Entries added before it stay in mMediaList without the sort
                    // or onDataChanged.
                    e.printStackTrace();
                    notifyLoadFinish();
                    LogUtils.d("record --- loadRemoteData --- " + e.getMessage());
                }
                notifyLoadFinish();
            }

            @Override
            public void failed(String error) {
                LogUtils.d("loadRemoteData --- 2 ---" + error);
                notifyLoadFinish();
            }
        });
    }

    /**
     * Orders by timeForSort descending, so newer entries come first and a day header, timed at
     * 23:59:59 of its day, comes ahead of that day's earlier items. Equal times and null entries
     * compare as 0, and ArrayList.sort is stable, so those keep their insertion order.
     */
    private Comparator<? super Media> comparator = new Comparator<Media>() {

        @Override
        public int compare(Media o1, Media o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }

            long time1 = o1.timeForSort();
            long time2 = o2.timeForSort();
            if (time1 == time2) {
                return 0;
            } else if (time1 > time2) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    /**
     * Posts to the main thread and reads mAlbumDataListener only when the post runs, so a listener
     * cleared in between is skipped.
     */
    private void notifyLoadFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlbumDataListener == null) {
                    return;
                }
                mAlbumDataListener.finishLoad();
            }
        });
    }

    /**
     * type is passed on to onDataChanged; callers here use -1, Constants.ALBUM_REFRESH or
     * Constants.ALBUM_DELETE.
     */
    private void notifyMedia(int type) {
        LogUtils.d("debug photos notifyMedia");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlbumDataListener == null) {
                    return;
                }
                mAlbumDataListener.onDataChanged(type);
            }
        });
    }

    /**
     * Returns a new header when no existing header falls on the same calendar day as media, and
     * null otherwise. The header is registered in mMediaDayList here, but the caller must add it
     * to mMediaList.
     */
    private Media addTitle(Media media) {
        if (mMediaDayList.isEmpty()) {
            TitleMedia titleMedia = new TitleMedia(getDayTimeForEnd(media.timeForSort()));
            mMediaDayList.add(titleMedia);
            return titleMedia;
        }
        boolean has = false;
        for (Media dayMedia : mMediaDayList) {
            if (isSameDayTime(dayMedia.timeForSort(), media.timeForSort())) {
                has = true;
            }
        }
        if (!has) {
            TitleMedia titleMedia = new TitleMedia(getDayTimeForEnd(media.timeForSort()));
            mMediaDayList.add(titleMedia);
            return titleMedia;
        }
        return null;
    }

    /**
     * Moves time to 23:59:59 of its own day in the default time zone. Milliseconds keep the
     * input's value, so 10:15:30.250 becomes 23:59:59.250.
     */
    private long getDayTimeForEnd(long time) {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        t.set(Calendar.HOUR_OF_DAY, 23);
        t.set(Calendar.MINUTE, 59);
        t.set(Calendar.SECOND, 59);
        return t.getTimeInMillis();
    }

    /**
     * Same day means equal DAY_OF_YEAR and YEAR in the default time zone; both are needed because
     * day 40 occurs every year.
     */
    private boolean isSameDayTime(long time1, long time2) {
        Calendar t1 = Calendar.getInstance();
        Calendar t2 = Calendar.getInstance();
        t1.setTimeInMillis(time1);
        t2.setTimeInMillis(time2);
        return t1.get(Calendar.DAY_OF_YEAR) == t2.get(Calendar.DAY_OF_YEAR) &&
                t1.get(Calendar.YEAR) == t2.get(Calendar.YEAR);
    }

    /**
     * This class invokes only finishLoad and onDataChanged.
     */
    public interface AlbumDataListener {

        void finishLoad();

        void onDataChanged(int type);

        void onError(int total, String error);

        void onDelete(Media media);
    }

    /**
     * Header entry for one day. getMediaType returns -1, which checkDayExits uses to tell headers
     * from items, and its time comes from getDayTimeForEnd. As an inner class, each instance is
     * tied to its AlbumUtil.
     */
    public class TitleMedia implements Media {

        private long time;

        public TitleMedia(long time) {
            this.time = time;
        }

        @Override
        public long timeForSort() {
            return time;
        }

        @Override
        public String typeString(Context context) {
            return "";
        }

        @Override
        public String fileName() {
            return "";
        }

        @Override
        public int getMediaType() {
            return -1;
        }
    }

}
