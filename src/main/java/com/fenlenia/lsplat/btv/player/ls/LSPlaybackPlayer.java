/*
 * Plays back recorded video for a device channel through native calls. A start sends a record
 * search for the requested time range. The "record_search" reply arrives in onChildHandleMsg, and
 * toPlay then plays either the earliest returned segment or, when a resume time is stored, the
 * segment that holds that time. Each "file_end" reply moves on through toNextPlay, and the player
 * stops once no later segment is found. Seek, pause, resume and rate changes each send their own
 * request map, and their replies come back through the same message handler. A restart is done by
 * stopping first; the close routine then posts start again, and the resume time kept from time
 * reports lets the new search continue where playback was.
 */
package com.fenlenia.lsplat.btv.player.ls;

import android.os.Message;
import android.text.TextUtils;

import com.fenlenia.lsplat.HsPlayerControl;
import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.btv.player.bean.PostCurrTime;
import com.fenlenia.lsplat.btv.player.bean.RecordTimeBean;
import com.fenlenia.lsplat.btv.player.bean.SearchTimeResult;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.fenlenia.lsplat.hsplayer.TVideoFile;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each native request is a map of named fields that JniRequestUtils converts before the call. The
 * device flag passed beside it is 1 only when the device type is 32, else 0.
 */
class LSPlaybackPlayer extends BvPlayerIml {
    /**
     * Raw stream flags from the last successful record_playing_percent reply, written by
     * setStreamNum.
     */
    private int fluency = 0;
    private int bd = 0;
    private int hd = 0;
    private int highPpdCh = 0;
    /**
     * Time handed to start when the close routine posts a restart; set by start while busy and by
     * reconnectCurrentPlay.
     */
    private long nowPlayTime = 0;
    /**
     * Start and end of the range last requested from the device; toNextPlay reads the end to find
     * where playback continues.
     */
    private long nowPlayFileTimeStart = 0;
    private long nowPlayFileTimeEnd = 0;
    /**
     * Resume position, in the units of the record times. toPlay treats any value above 0 as "play
     * from this time" instead of the earliest segment, and -1 means none. Time reports, seeks,
     * playToTime and start(startTime, endTime) write it; toPlay's own path and a close without
     * restart reset it.
     */
    private long skipPlayFileTimeEnd = -1;
    /**
     * Latest search reply; getVideoFile rebuilds its segment list from it on every call, so
     * lookups see a new reply as soon as it is stored.
     */
    private SearchTimeResult searchTimeResult;
    /**
     * Set when a stop is issued only to restart; the close routine reads it to post
     * start(nowPlayTime) and clears it.
     */
    private boolean isShouldRePlay = false;
    /**
     * currentRate is the confirmed rate; currentRequestRate is the one last asked for, which
     * becomes current only after a successful variable_record reply.
     */
    private int currentRate = 1;
    private int currentRequestRate = 1;
    /**
     * Lets only a variable_record reply that follows a setRate request take effect. Being one
     * flag, two quick rate changes are settled by whichever reply comes first.
     */
    private boolean isShouldHandleChangeRateEvent = false;
    /**
     * Set by a seek into a segment, then recomputed on every time report as skipTargetTime >
     * curTime, so it stays true until the reported time reaches the seek target.
     */
    private boolean isWaitSkipEnd = false;
    private long skipTargetTime = 0;
    /**
     * Last reported play position; rePlay seeks back to it after resuming.
     */
    private long currentPlayTime = 0;

    /**
     * Same meaning as the field: a value above 0 makes the next toPlay start from that time rather
     * than from the earliest segment.
     */
    public void setSkipPlayFileTimeEnd(long skipPlayFileTimeEnd) {
        this.skipPlayFileTimeEnd = skipPlayFileTimeEnd;
    }

    /**
     * Runs start(startTime) first, then stores endTime as the resume position. Because it is
     * written afterwards, it replaces the -1 that start sets while busy. Once the search reply
     * arrives, toPlay therefore plays from endTime through playToTime.
     */
    @Override
    public void start(long startTime, long endTime) {
        start(startTime);
        skipPlayFileTimeEnd = endTime;
    }

    /**
     * While playing or loading, a new start is not issued directly. The resume position is
     * dropped, the time is stored and the player is stopped with the replay flag set, so the close
     * routine posts start(nowPlayTime). Otherwise the base class starts normally.
     */
    @Override
    public void start(long startTime) {
        if (isPlaying() || isLoading()) {
            skipPlayFileTimeEnd = -1;
            nowPlayTime = startTime;
            isShouldRePlay = true;
            stop(0);
        } else {
            super.start(startTime);
        }
    }

    /**
     * Opens playback by asking the device for recorded segments between getStartTime() and
     * getEndTime(). The answer arrives later as a "record_search" message, which decides what
     * toPlay plays. The action is dropped when no play id is assigned (0 or below).
     */
    @Override
    void sendPlayCmd(final int reConnect) {
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                int playerId = getPlayId();
                if (playerId <= 0) {
                    return;
                }
                // Channel in requests is the device channel minus one, so channel 1 goes out as 0;
                // every request here uses the same rule.
                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_start_record_search");
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                // The login certificate is added only when it is not empty, as in every other
                // request in this class.
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", deviceChannel);
                request.put("file_type", getDevice().hsPlayerPlaybackFileType());
                request.put("time_zone", getTimeZoneOffset());
                request.put("start_time", getStartTime());
                request.put("dev_username", getDevice().hsPlayerDeviceAccount());
                request.put("dev_passwd", getDevice().hsPlayerDevicePassword());
                request.put("end_time", getEndTime());
                request.put("stream_id", getCurrentStream());
                HSLog.d("Player debug sendPlayCmd  start");
                // The search goes out only when hsPlayLens() is 0 or below; "file_end" handling
                // checks the same condition before advancing.
                if (getDevice().hsPlayLens() <= 0) {
                    if (isLocalDevice()) {
                        request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    } else {
                        NativeMediaPlayer.JniGetRecordSearchReqIml(getDevice().hsPlayerDevicePlatformId(), JniRequestUtils.getRequestToJni(request), playerId, getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, reConnect);
                    }
                }
                HSLog.d("Player debug sendPlayCmd  end");

            }
        });
    }

    /**
     * Ends the playback stream. closeHook first stops recording and sound, then a stop request is
     * built while a play id exists. The play id is released even if building or sending the
     * request throws, because the exception is swallowed. Afterwards a pending restart is posted;
     * otherwise the resume position is reset.
     */
    @Override
    void sendCloseCmdIml(final int reConnect) {
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                closeHook();
                try {
                    int playerId = getPlayId();
                    // A play id of 0 or below means no stream is open, so no stop request is sent.
                    // The id is still released and a pending restart still posted.
                    if (playerId > 0) {
                        int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                        Map<String, Object> request = new HashMap<>();
                        request.put("cmd", "cmd_stop_record_stream");
                        request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                        if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                            request.put("user", getDevice().getBVPlatformLoginCertificate());
                        }
                        request.put("channel_id", deviceChannel);
                        request.put("stream_id", getCurrentStream());
                        HSLog.d("Player debug sendCloseCmdIml  start");
                        if (isLocalDevice()) {
                            request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                            request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                        } else {
                            NativeMediaPlayer.JniStopRecordStream(playerId, JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, reConnect);
                        }
                    }
                } catch (Exception e) {

                }
                releasePlayId();
                // The flag is cleared before start(), so the restart's own later close does not
                // loop again. The restart runs on the main thread, after the stop that queued this
                // close has marked the player stopped; here it could still look loading.
                if (isShouldRePlay) {
                    isShouldRePlay = false;
                    HsPlayerControl.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            start(nowPlayTime);
                        }
                    }, 3);
                } else {
                    // A stop that is not a restart drops the resume position, so a later plain
                    // start is not sent by toPlay to the old time.
                    skipPlayFileTimeEnd = -1;
                }
                HSLog.d("Player debug sendCloseCmdIml  end");

            }
        });
    }

    /**
     * Builds a fresh list of segments from the stored search reply, reading each record's start
     * and end as epoch milliseconds into Calendars, sorted by start time ascending. Returns null
     * when no reply is stored (the exception is caught and printed) or when the reply has no
     * record times. Callers treat null as nothing to play.
     */
    private List<TVideoFile> getVideoFile() {
        try {
            List<RecordTimeBean> recordTimeBeans = searchTimeResult.getResponse().getRecordTimes();
            if (recordTimeBeans == null || recordTimeBeans.size() <= 0) {
                return null;
            }
            List<TVideoFile> videoFiles = new ArrayList<>();
            for (int i = 0; i < recordTimeBeans.size(); i++) {
                Calendar calendar = Calendar.getInstance();
                Calendar endTimeCalendar = Calendar.getInstance();
                calendar.setTimeInMillis(recordTimeBeans.get(i).getStartTime());
                endTimeCalendar.setTimeInMillis(recordTimeBeans.get(i).getEndTime());
                TVideoFile videoFile = new TVideoFile();
                videoFile.startTime = calendar;
                videoFile.endTime = endTimeCalendar;
                videoFile.setFileType(recordTimeBeans.get(i).getFileType());
                videoFiles.add(videoFile);
            }
            // Collections.sort is stable and the comparator returns 0 for equal start times, so
            // such segments keep their reply order. seek, playToTime and toNextPlay all scan this
            // order.
            Collections.sort(videoFiles, new Comparator<TVideoFile>() {
                @Override
                public int compare(TVideoFile o1, TVideoFile o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.startTime.getTimeInMillis() < o2.startTime.getTimeInMillis()) {
                            return -1;
                        } else if (o1.startTime.getTimeInMillis() > o2.startTime.getTimeInMillis()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
            return videoFiles;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called once the search reply has segments. A stored resume position above 0 wins, and
     * playToTime plays from that time. Otherwise the earliest segment is played whole and its
     * range is stored for toNextPlay. Example: segments starting at 5000 and 1000 sort so the one
     * at 1000 is requested.
     */
    private void toPlay(final int reConnect) {
        if (skipPlayFileTimeEnd > 0) {
            playToTime(skipPlayFileTimeEnd);
            return;
        }
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                HSLog.d("Player debug toPlay onChildHandleMsg searchTimeResult toPlay iml");
                int playerId = getPlayId();
                if (playerId > 0) {
                    skipPlayFileTimeEnd = -1;
                    List<TVideoFile> tVideoFileList = getVideoFile();
                    if (tVideoFileList != null) {
                        int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                        // Index 0 is the earliest segment after sorting; its start and end become
                        // the requested range.
                        nowPlayFileTimeStart = tVideoFileList.get(0).startTime.getTimeInMillis();
                        nowPlayFileTimeEnd = tVideoFileList.get(0).endTime.getTimeInMillis();
                        Map<String, Object> request = new HashMap<>();
                        request.put("cmd", "cmd_play_record_stream");
                        request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                        if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                            request.put("user", getDevice().getBVPlatformLoginCertificate());
                        }
                        request.put("channel_id", deviceChannel);
                        request.put("time_zone", getTimeZoneOffset());
                        request.put("start_time", nowPlayFileTimeStart);
                        request.put("end_time", nowPlayFileTimeEnd);
                        request.put("duration", 10);
                        request.put("file_type", tVideoFileList.get(0).getFileType());
                        request.put("stream_id", getCurrentStream());
                        HSLog.d("Player debug toPlay  start " );
                        if (isLocalDevice()) {
                            request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                            request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                        } else {
                            NativeMediaPlayer.JniPlayRecordStreamIml(playerId, JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, reConnect);
                        }
                        HSLog.d("Player debug toPlay  end " );
                    }
                }
            }
        });


    }

    /**
     * Handles "file_end" by looking for where playback continues after the end of the range last
     * requested. Only indexes up to the second to last are scanned. If segment i runs past the old
     * end, the stream skips from the old end to segment i's end. If the old end is at or before
     * segment i+1's start and that segment is not empty, it skips to the whole of segment i+1.
     * With no match, recording is stopped and the player stops after 2 seconds.
     */
    private void toNextPlay() {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<TVideoFile> tVideoFileList = getVideoFile();
                if (tVideoFileList != null) {
                    for (int i = 0; i < tVideoFileList.size(); i++) {
                        // Example with segments [0,100), [50,150), [200,300) after the first was
                        // played: old end 100 fails at i=0, and at i=1 100 < 150, so 100–150 is
                        // requested. With old end 150, i=1 gives 150 <= 200, so 200–300 follows.
                        // With old end 300 no index matches, so playback stops.
                        if (i < tVideoFileList.size() - 1 && tVideoFileList.size() > 1 && nowPlayFileTimeEnd >= tVideoFileList.get(i).getStartTime()) {
                            if (nowPlayFileTimeEnd < tVideoFileList.get(i).getEndTime()) {
                                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                                // Order matters: the new start takes the old end before the end is
                                // replaced.
                                nowPlayFileTimeStart = nowPlayFileTimeEnd;
                                nowPlayFileTimeEnd = tVideoFileList.get(i).getEndTime();
                                Map<String, Object> request = new HashMap<>();
                                request.put("cmd", "cmd_skip_record_stream");
                                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                                }
                                request.put("channel_id", deviceChannel);
                                request.put("stream_id", getCurrentStream());
                                request.put("time_zone", getTimeZoneOffset());
                                request.put("start_time", nowPlayFileTimeStart);
                                request.put("end_time", nowPlayFileTimeEnd);
                                request.put("duration", 10);
                                request.put("file_type", tVideoFileList.get(i).getFileType());
                                HSLog.d("Player debug toNextPlay  start " );
                                if (getDevice().hsPlayLens() <= 0) {
                                    if (isLocalDevice()) {
                                        request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                        request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                                    } else {
                                        NativeMediaPlayer.JniSkipRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0, 0);
                                    }
                                }
                                HSLog.d("Player debug toNextPlay  end " );
                                return;
                            } else if (nowPlayFileTimeEnd <= tVideoFileList.get(i + 1).getStartTime() && tVideoFileList.get(i + 1).getStartTime() != tVideoFileList.get(i + 1).getEndTime()) {
                                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                                nowPlayFileTimeStart = tVideoFileList.get(i + 1).getStartTime();
                                nowPlayFileTimeEnd = tVideoFileList.get(i + 1).getEndTime();
                                Map<String, Object> request = new HashMap<>();
                                request.put("cmd", "cmd_skip_record_stream");
                                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                                }
                                request.put("channel_id", deviceChannel);
                                request.put("stream_id", getCurrentStream());
                                request.put("time_zone", getTimeZoneOffset());
                                request.put("start_time", nowPlayFileTimeStart);
                                request.put("end_time", nowPlayFileTimeEnd);
                                request.put("duration", 10);
                                request.put("file_type", tVideoFileList.get(i + 1).getFileType());
                                HSLog.d("Player debug toNextPlay  start " );
                                if (getDevice().hsPlayLens() <= 0) {
                                    if (isLocalDevice()) {
                                        request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                        request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                                    } else {
                                        NativeMediaPlayer.JniSkipRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0, 0);
                                    }
                                }
                                HSLog.d("Player debug toNextPlay  end " );
                                return;
                            }
                        }
                    }
                }
                // Reached when no later segment was found. Recording is stopped first, and the
                // 2-second sleep holds this posted task before stop(0).
                if (isRecording()) {
                    stopRecordIml();
                }
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stop(0);
            }
        }, 1);

    }

    /**
     * Moves within the open stream by sending a skip request. If a segment contains the target
     * (start inclusive, end exclusive), it skips to that exact time up to the segment's end.
     * Otherwise the first later non-empty segment is requested whole, and a target past every
     * segment sends nothing. Example with [1000,2000) and [3000,4000): seek(1500) requests
     * 1500–2000, seek(2000) requests 3000–4000, seek(4500) sends nothing.
     */
    @Override
    public void seek(final long startTime) {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<TVideoFile> tVideoFileList = getVideoFile();
                if (tVideoFileList != null && tVideoFileList.size() > 0) {

                    int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                    for (int i = 0; i < tVideoFileList.size(); i++) {
                        if (startTime >= tVideoFileList.get(i).getStartTime() && startTime < tVideoFileList.get(i).getEndTime()) {
                            if (startTime != tVideoFileList.get(i).getEndTime()) {
                                nowPlayFileTimeStart = tVideoFileList.get(i).getStartTime();
                                nowPlayFileTimeEnd = tVideoFileList.get(i).getEndTime();
                                Map<String, Object> request = new HashMap<>();
                                request.put("cmd", "cmd_skip_record_stream");
                                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                                }
                                request.put("channel_id", deviceChannel);
                                request.put("stream_id", getCurrentStream());
                                request.put("time_zone", getTimeZoneOffset());
                                request.put("start_time", startTime);
                                request.put("end_time", nowPlayFileTimeEnd);
                                request.put("duration", 10);
                                request.put("file_type", tVideoFileList.get(i).getFileType());
                                // The target is stored as resume position so that a restart before
                                // the first time report still resumes here. It is also stored as
                                // skipTargetTime for the isWaitSkipEnd check.
                                skipPlayFileTimeEnd = startTime;
                                skipTargetTime = startTime;
                                isWaitSkipEnd = true;
                                HSLog.d("Player debug seek  start " );
                                if (isLocalDevice()) {
                                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                                } else {
                                    NativeMediaPlayer.JniSkipRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0, 1);
                                }
                                HSLog.d("Player debug seek  end " );
                                return;
                            }
                        }
                    }
                    // No segment contains the target time: jump to the first segment after it
                    for (int i = 0; i < tVideoFileList.size(); i++) {
                        if (startTime <= tVideoFileList.get(i).getStartTime() && tVideoFileList.get(i).getStartTime() != tVideoFileList.get(i).getEndTime()) {
                            nowPlayFileTimeStart = tVideoFileList.get(i).getStartTime();
                            nowPlayFileTimeEnd = tVideoFileList.get(i).getEndTime();
                            Map<String, Object> request = new HashMap<>();
                            request.put("cmd", "cmd_skip_record_stream");
                            request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                            if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                request.put("user", getDevice().getBVPlatformLoginCertificate());
                            }
                            request.put("channel_id", deviceChannel);
                            request.put("stream_id", getCurrentStream());
                            request.put("time_zone", getTimeZoneOffset());
                            request.put("start_time", tVideoFileList.get(i).getStartTime());
                            request.put("end_time", tVideoFileList.get(i).getEndTime());
                            request.put("duration", 10);
                            request.put("file_type", tVideoFileList.get(i).getFileType());
                            // The resume position is the requested target, not the segment start,
                            // until time reports overwrite it. skipTargetTime is left unchanged on
                            // this path.
                            skipPlayFileTimeEnd = startTime;
                            HSLog.d("Player debug seek 2 start " );
                            if (isLocalDevice()) {
                                request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                            } else {
                                NativeMediaPlayer.JniSkipRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0, 1);
                            }
                            HSLog.d("Player debug seek 2 end " );
                            return;
                        }
                    }
                }
            }
        }, 1);

    }

    /**
     * Same segment search as seek, but sends a play request instead of a skip, because toPlay uses
     * it to open the stream after a search rather than to move within one. The chosen range
     * becomes nowPlayFileTimeStart/End so toNextPlay continues from it, and startTime stays stored
     * as the resume position.
     */
    private void playToTime(final long startTime) {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<TVideoFile> tVideoFileList = getVideoFile();
                if (tVideoFileList != null && tVideoFileList.size() > 0) {

                    int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                    for (int i = 0; i < tVideoFileList.size(); i++) {
                        if (startTime >= tVideoFileList.get(i).getStartTime() && startTime < tVideoFileList.get(i).getEndTime()) {
                            if (startTime != tVideoFileList.get(i).getEndTime()) {
                                nowPlayFileTimeStart = tVideoFileList.get(i).getStartTime();
                                nowPlayFileTimeEnd = tVideoFileList.get(i).getEndTime();
                                Map<String, Object> request = new HashMap<>();
                                request.put("cmd", "cmd_play_record_stream");
                                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                                }
                                request.put("channel_id", deviceChannel);
                                request.put("stream_id", getCurrentStream());
                                request.put("time_zone", getTimeZoneOffset());
                                request.put("start_time", startTime);
                                request.put("end_time", nowPlayFileTimeEnd);
                                request.put("duration", 10);
                                request.put("file_type", tVideoFileList.get(i).getFileType());
                                skipPlayFileTimeEnd = startTime;
                                HSLog.d("Player debug seek  start " );
                                if (isLocalDevice()) {
                                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                                } else {
                                    NativeMediaPlayer.JniPlayRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                                }
                                HSLog.d("Player debug seek  end " );
                                return;
                            }
                        }
                    }
                    // No segment contains the target time: play the first segment after it
                    for (int i = 0; i < tVideoFileList.size(); i++) {
                        if (startTime <= tVideoFileList.get(i).getStartTime() && tVideoFileList.get(i).getStartTime() != tVideoFileList.get(i).getEndTime()) {
                            nowPlayFileTimeStart = tVideoFileList.get(i).getStartTime();
                            nowPlayFileTimeEnd = tVideoFileList.get(i).getEndTime();
                            Map<String, Object> request = new HashMap<>();
                            request.put("cmd", "cmd_play_record_stream");
                            request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                            if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                                request.put("user", getDevice().getBVPlatformLoginCertificate());
                            }
                            request.put("channel_id", deviceChannel);
                            request.put("stream_id", getCurrentStream());
                            request.put("time_zone", getTimeZoneOffset());
                            request.put("start_time", tVideoFileList.get(i).getStartTime());
                            request.put("end_time", tVideoFileList.get(i).getEndTime());
                            request.put("duration", 10);
                            request.put("file_type", tVideoFileList.get(i).getFileType());
                            skipPlayFileTimeEnd = startTime;
                            if (isLocalDevice()) {
                                request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                                request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                            } else {
                                NativeMediaPlayer.JniPlayRecordStreamIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                            }
                            HSLog.d("Player debug seek 2 end " );
                            return;
                        }
                    }
                }
            }
        }, 1);

    }


    /**
     * Calls, PTZ, talk and stream switching are accepted and ignored by this playback player.
     */
    @Override
    public void openNVRCall() {

    }

    @Override
    public void stopNVRCall() {

    }

    @Override
    public void ptz(int ptzFunction, int ptzControl) {

    }

    @Override
    public void openTalk(int mode, int reConnect) {

    }

    @Override
    public void stopTalk() {

    }

    @Override
    public void switchStream(int mode) {

    }

    @Override
    boolean isPlayback() {
        return true;
    }

    /**
     * Sends a pause for the current stream. The paused state is set only when a "pause_record"
     * reply arrives with code 0, which sets status bit 0x100.
     */
    @Override
    public void pause() {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_pause_record_stream");
                request.put("down_record_file_flag", 0);
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", deviceChannel);
                request.put("dev_username", getDevice().hsPlayerDeviceAccount());
                request.put("dev_passwd", getDevice().hsPlayerDevicePassword());
                request.put("stream_id", getCurrentStream());
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    NativeMediaPlayer.JniRecordVideoPauseIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                }
            }
        }, 1);

    }

    /**
     * Resumes a paused stream, then calls seek with the last reported position. seek posts its own
     * task, so the skip request goes out after the resume request. A successful "resume_record"
     * reply clears status bit 0x100.
     */
    @Override
    public void rePlay(final int reConnect) {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_regain_record_stream");
                request.put("down_record_file_flag", 0);
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", deviceChannel);
                request.put("dev_username", getDevice().hsPlayerDeviceAccount());
                request.put("dev_passwd", getDevice().hsPlayerDevicePassword());
                request.put("stream_id", getCurrentStream());
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    NativeMediaPlayer.JniRecordVideoResumeIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, reConnect);
                }
                // If no time was reported yet, currentPlayTime is 0, and seek picks the first
                // non-empty segment starting at or after 0.
                seek(currentPlayTime);
            }
        }, 1);

    }

    /**
     * The rate is stored before posting, so the task sends whatever value is current when it runs;
     * two calls before it runs both send the later rate. The confirmed rate changes only in the
     * "variable_record" handler.
     */
    @Override
    public void setRate(int rate) {
        currentRequestRate = rate;
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                isShouldHandleChangeRateEvent = true;
                int deviceChannel = getDevice().hsPlayerDeviceChannel() - 1;
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_change_frame_rate_times");
                request.put("channel_id", deviceChannel);
                request.put("channel", deviceChannel);
                request.put("frame_rate_times", currentRequestRate);
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("pwd_encrypt", 0);
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    NativeMediaPlayer.JniRecordVideoVariableSpeedIml(getPlayId(), JniRequestUtils.getRequestToJni(request), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                }
            }
        }, 1);

    }

    /**
     * Restarts through stop and the close routine like a busy start, but keeps the resume
     * position. The restart posts start with getStartTime(), and toPlay then goes through
     * playToTime to the last reported time.
     */
    @Override
    void reconnectCurrentPlay(int reConnect) {
        nowPlayTime = getStartTime();
        isShouldRePlay = true;
        stop(reConnect);
    }

    /**
     * Handles native callbacks by message code. 4615 carries a current time for a play id, 7827
     * carries typed replies, and 7524 and 7525 report a capture result. Time reports for another
     * play id are ignored, and a time that fails to parse as a long is dropped silently.
     */
    @Override
    public void onChildHandleMsg(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 4615:
                    PostCurrTime postCurrTime = (PostCurrTime) msg.obj;
                    if (postCurrTime != null && postCurrTime.getPlayerId() == getPlayId()) {
                        try {
                            long curTime = Long.valueOf(postCurrTime.getCurrentTime());
                            // Reports move the resume position, except while a restart waits for
                            // the close, so a reconnect continues from the last shown time
                            // instead of the segment start.
                            if (!isShouldRePlay) {
                                skipPlayFileTimeEnd = curTime;
                            }
                            // currentPlayTime follows every report, even while a restart is
                            // pending, unlike the resume position.
                            currentPlayTime = curTime;
                            // Example: after seek(1500), a report of 1200 keeps isWaitSkipEnd true
                            // and a report of 1500 makes it false.
                            isWaitSkipEnd = skipTargetTime > curTime;
                            if (getOnInfoListener() != null) {
                                getOnInfoListener().playbackProcess(curTime);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 7827:
                    JniResponseBean construct = (JniResponseBean) msg.obj;
                    // p2p_status replies are skipped here; every other type is matched by name
                    // below.
                    if (construct != null && !"p2p_status".equals(construct.getType())) {
                        if ("record_playing_percent".equals(construct.getType())) {
                            // Update the current stream from the reported stream flags
                            if (construct.getResponseCode() == 0 && construct.getDev_liveplay_code() == 0) {
                                // Example: hd=1, bd=1, fluency=0 give stream 1. A stream_id other
                                // than -1 in the reply takes precedence over the derived value.
                                int stream = setStreamNum(construct.getHD(), construct.getBD(), construct.getFluent(), construct.getHighPpdCh());
                                int streamId = construct.getStream_id() != -1 ? construct.getStream_id() : stream;
                                setCurrentStream(streamId);
                            }
                        } else if ("record_search".equals(construct.getType())) {
                            // A new search reply replaces the previous one and records the play id
                            // current when it arrives.
                            searchTimeResult = new SearchTimeResult();
                            searchTimeResult.setPlayerId(getPlayId());
                            searchTimeResult.setResponse(construct);
                            HSLog.d("Player debug toPlay onChildHandleMsg searchTimeResult check");
                            // An empty result closes the stream and posts error 10022 instead of
                            // playing.
                            if (searchTimeResult.getResponse().getRecordTimes().size() <= 0) {
                                sendCloseCmdIml(0);
                                postPlayError(10022);
                            } else {
                                HSLog.d("Player debug toPlay onChildHandleMsg searchTimeResult toPlay ");
                                toPlay(0);
                                // The listener gets its own freshly built sorted list, separate
                                // from the one toPlay builds.
                                if (getOnInfoListener() != null) {
                                    getOnInfoListener().playbackSearchRecordFiles(getVideoFile());
                                }
                            }
                        } else if ("file_end".equals(construct.getType())) {
                            if (getDevice().hsPlayLens() <= 0) {
                                toNextPlay();
                            }
                        } else if ("variable_record".equals(construct.getType())) {
                            // Only the first reply after a setRate request is applied; any other
                            // variable_record reply is ignored.
                            if (isShouldHandleChangeRateEvent) {
                                isShouldHandleChangeRateEvent = false;
                                int responseCode = construct.getResponseCode();
                                if (responseCode != 0) {
                                    postActionError(responseCode);
                                } else {
                                    currentRate = currentRequestRate;
                                    if (getOnInfoListener() != null) {
                                        getOnInfoListener().rate(currentRate);
                                    }
                                }
                            }
                        } else if ("pause_record".equals(construct.getType())) {
                            int responseCode = construct.getResponseCode();
                            if (responseCode == 0) {
                                // Bit 0x100 of the status marks pause: OR sets it and AND with its
                                // complement clears it, leaving other bits unchanged.
                                changeStatus(getStatus() | 0x100);
                            } else {
                                postActionError(responseCode);
                            }
                        } else if ("resume_record".equals(construct.getType())) {
                            int responseCode = construct.getResponseCode();
                            if (responseCode == 0) {
                                changeStatus(getStatus() & ~0x100);
                            } else {
                                postActionError(responseCode);
                            }
                        }
                    }
                    break;
                case 7524:
                    ImageInfo imageInfo = (ImageInfo) msg.obj;
                    getOnCaptureListener().captureResult(true, imageInfo.getImgPath());
                    break;
                case 7525:
                    getOnCaptureListener().captureResult(false, "");
                    break;

            }
        }
    }

    /**
     * Blocks the calling thread for 200 ms; closeHook uses it so each stop has a moment before the
     * next step.
     */
    private void waitTime() {
        try {
            Thread.sleep(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before the close request: an active recording is stopped and sound is switched off,
     * each followed by a 200 ms pause.
     */
    private void closeHook() {
        if (isRecording()) {
            stopRecord();
            waitTime();
        }
        if (isSoundOn()) {
            switchSoundOff();
            waitTime();
        }
    }

    /**
     * Stores the four flags and maps them to a stream number: hd alone gives 0, hd with bd gives
     * 1, all three give 2, and any other mix falls back to 1. highPpdCh is stored but takes no
     * part in the mapping.
     */
    private int setStreamNum(int mCurrHd, int mCurrBd, int mCurrFluency, int mHighPXCh) {
        fluency = mCurrFluency;
        bd = mCurrBd;
        hd = mCurrHd;
        highPpdCh = mHighPXCh;
        if (hd == 1 && bd == 0 && fluency == 0) {
            return 0;
        } else if (hd == 1 && bd == 1 && fluency == 0) {
            return 1;
        } else if ((hd == 1 && bd == 1 && fluency == 1)) {
            return 2;
        }
        return 1;
    }

    /**
     * Time zone sent with requests. With no device, it is the default zone's raw offset plus the
     * daylight offset in seconds; for example, UTC+8 without daylight time is 28,800,000 ms,
     * giving 28800. With a device, its own playback time zone value is used as it is.
     */
    private int getTimeZoneOffset() {
        if (getDevice() == null) {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            return offset / 1000;
        }
        return getDevice().hsPlaybackTimeZone();
    }

}
