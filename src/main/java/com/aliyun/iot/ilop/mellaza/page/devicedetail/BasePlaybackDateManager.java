/*
 * Shared state and helpers for classes that find the dates on which a device has recorded video.
 * Subclasses implement getVideoDateByTime and report results through the callback along with
 * checkTime. getVideoDatesByResult turns yyyyMMdd strings into Date objects, and clear resets the
 * query state and drops the callback.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class BasePlaybackDateManager {
    /**
     * SimpleDateFormat is not thread-safe, so these shared static instances must not be used from
     * several threads at once.
     */
    protected static final DateFormat sdf=new SimpleDateFormat("yyyyMMdd");
    protected static final DateFormat ymsdf=new SimpleDateFormat("yyyyMM");
    protected long checkTime=0;
    protected String iotId;
    protected int count=0;
    protected int months=0;
    protected ICloudVideoDateCallback callback;
    protected Object mLock=new Object();
    /**
     * Sets iotId to an empty string rather than null, and leaves mLock unchanged.
     */
    public void clear(){
        iotId="";
        callback=null;
        checkTime=0;
        count=0;
        months=0;
    }
    public void setCallback(ICloudVideoDateCallback callback){
        this.callback=callback;
    }
    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public abstract void getVideoDateByTime(String iotId,List<Integer> dateDimension,long date,int months,int imeiModel);

    /***
     * 将集合中 yyyyMMdd 格式的日期字符串解析为 Date，无法解析的条目会被跳过
     * @param dateStrings
     * @return
     */
    protected  ArrayList<Date> getVideoDatesByResult(HashSet<String> dateStrings) {
        // The list follows the HashSet's iteration order, so it is not sorted by date.
        ArrayList<Date> datas=new ArrayList<>();
        Iterator<String> iterator = dateStrings.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            try {
                Date date = sdf.parse(next);
                datas.add(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }
    public interface ICloudVideoDateCallback {
        void onGetVideoDates(long checkTime,ArrayList<Date> dates);
    }
}
