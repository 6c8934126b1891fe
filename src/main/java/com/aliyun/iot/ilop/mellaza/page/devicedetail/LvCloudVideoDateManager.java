/*
 * Finds which days of recent months have cloud recordings, one request per month, and reports them
 * to the callback held by the base class. Results are cached per iotId, month and type, so
 * repeated queries answer without the network. count, months and checkTime are shared with the
 * base class and reset on each query. DevicePreviewActivity clears this instance in onDestroy.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.response.RecordDays;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Description:获取录像日期
 */
public class LvCloudVideoDateManager extends BasePlaybackDateManager {

    private static final String TAG = "LvCloudVideoDateManager";
    private static LvCloudVideoDateManager manager;


    /**
     * The key is iotId_month_type. The value holds strings made of the month text followed by a
     * two-digit day.
     */
    private Map<String, HashSet<String>> cloudVideoDateCache = new HashMap<>();


    public static LvCloudVideoDateManager getInstance() {
        if (manager == null) {
            synchronized (LvCloudVideoDateManager.class) {
                if (manager == null) {
                    manager = new LvCloudVideoDateManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void clear() {
        super.clear();
        cloudVideoDateCache.clear();
    }

    /**
     * 清空云录像日期缓存
     */
    public void clearCache() {
        cloudVideoDateCache.clear();
    }

    @Override
    public void getVideoDateByTime(String deviceId, List<Integer> channelIds, long checkTime, int queryMonth, int type) {
        LogUtils.d(queryMonth + "<-月份数 查询录像日期 类型->" + type);
        this.checkTime = checkTime;
        count = 0;
        this.months = queryMonth;
        List<String> monthStrings = new ArrayList<>();
        Calendar tempCalendar = Calendar.getInstance();
        // The calendar starts one month ahead and steps back before each use. With queryMonth 3 in
        // March, the months queried are March, February and January.
        tempCalendar.add(Calendar.MONTH, 1);
        for (int i = 0; i < queryMonth; i++) {
            tempCalendar.add(Calendar.MONTH, -1);
            Date date = tempCalendar.getTime();
            String monthStr;
            monthStr = ymsdf.format(date);
            monthStrings.add(monthStr);
            // The offset is the raw zone offset in seconds, so daylight saving time is not
            // included.
            checkSingleMonthStr(deviceId, channelIds, date, monthStr, type, TimeZone.getDefault().getRawOffset() / 1000);
        }
    }

    /**
     * Character i of dateStr stands for day i+1, and '1' marks a day with recordings. For example,
     * "0110" yields month+"02" and month+"03".
     */
    private HashSet<String> handleVideoDateStr(String month, String dateStr) {
        log(month + "录像日期 -> " + dateStr);
        // 1代表有录像 0代表没有录像
        HashSet<String> recordDates = new HashSet<>();
        for (int i = 0; i < dateStr.length(); i++) {
            if (dateStr.charAt(i) == '1') {
                if (i < 9) {
                    recordDates.add(month + "0" + (i + 1));
                } else {
                    recordDates.add(month + (i + 1));
                }

            }
        }
        return recordDates;
    }

    private void checkSingleMonthStr(String deviceId, List<Integer> channelIds, Date date, final String month, int type, int deviceTimezoneOffset) {
        // 仅处理云回放类型
        if (type == 4) {
            // The key uses the base class's iotId, not the deviceId argument.
            final String cacheKey = iotId + "_" + month + "_" + type;
            HashSet<String> cache = cloudVideoDateCache.get(cacheKey);
            // A cache hit answers at once and advances count.
            if (cache != null) {
                count++;
                // Unlike the network path, this reports without waiting for count to reach months.
                callback.onGetVideoDates(checkTime, getVideoDatesByResult(cache));
            } else {
                // Sends the month's start as epoch seconds, cast to int.
                LongSeHttp.INSTANCE.getRecordDays(deviceId, channelIds, (int)(date.getTime() / 1000), TimeZone.getDefault().getRawOffset() / 1000, 0, 0)
                        .await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<RecordDays>>() {
                            @Override
                            public void onComplete(BVHttpResponse<RecordDays> response) {
                                // A missing body or date string still counts, with no dates for
                                // that month and nothing cached.
                                if (response == null || response.getData() == null || response.getData().getDate_string() == null) {
                                    count++;
                                    if (count >= months && callback != null) {
                                        callback.onGetVideoDates(checkTime, getVideoDatesByResult(new HashSet<String>()));
                                    }
                                    return;
                                }
                                count++;
                                HashSet<String> recordDates = handleVideoDateStr(month, response.getData().getDate_string());
                                cloudVideoDateCache.put(cacheKey, recordDates);
                                // Fires once count reaches months, passing this response's set to
                                // getVideoDatesByResult.
                                if (count >= months && callback != null) {
                                    callback.onGetVideoDates(checkTime, getVideoDatesByResult(recordDates));
                                }
                            }
                        });

            }
        }
    }

    private void log(String msg) {
        LogUtils.d(iotId + ":" + msg);
    }
}
