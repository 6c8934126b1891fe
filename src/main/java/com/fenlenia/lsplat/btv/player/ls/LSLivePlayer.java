/*
 * Drives live video for one device channel by building command requests (JSON objects or key/value
 * maps) and passing them to NativeMediaPlayer for remote devices; for local devices only the IP
 * and port are added and no native call is made. Most public operations post their work to
 * HsPlayerControl or postPlayerAction, so guards such as isPlaying are checked when the task runs,
 * not when it is called. Progress is kept in the inherited status value: bit 0x10 for NVR-call
 * audio, 0x20 for talk, 0x80 for NVR call, and 4 once the first frame renders. Native results come
 * back through onChildHandleMsg, which updates status, stream counts and the GL renderer. A
 * reconnect sets isShouldRePlay so that the close path restarts playback.
 */
package com.fenlenia.lsplat.btv.player.ls;

import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.opengles.GLFrameRenderer;
import com.android.opengles.GLFrameSurface;
import com.fh.lib.FHSDK;
import com.fenlenia.lsplat.HsPlayerControl;
import com.fenlenia.lsplat.btv.player.NativeHandler;
import com.fenlenia.lsplat.btv.player.bean.FrameSize;
import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live-view implementation of BvPlayerIml whose fields carry talk, NVR-call and stream state
 * between posted tasks and the message handler.
 */
class LSLivePlayer extends BvPlayerIml {
    /**
     * Fixed channel value sent in place of the device's zero-based channel in NVR-call audio and
     * NVR talk requests.
     */
    private static final int CHANNEL_ID = 255;
    /**
     * Audio format values sent with the start-talk requests; the NVR talk request puts CHANNEL_ID,
     * not ChannelNum, into audiochannelnum.
     */
    private static final int SampleRate = 8000;
    private static final int EAudioEcodeType = 1;
    private static final int BitWidth = 8;
    private static final int ChannelNum = 1;
    /**
     * The fields fluency, bd, hd and highPpdCh hold the stream flags last reported by a
     * live_playing_percent response through setStreamNum, and are passed to liveStreamInfo.
     */
    private int fluency = 0;
    private int bd = 0;
    private int hd = 0;
    private int highPpdCh = 0;
    /**
     * Last mode applied by setVRMode; it is reapplied when a new frame size arrives while playing.
     */
    private int vrMode = 0;
    /**
     * Cleared when a get_param response arrives; checkNeedSettingInfo reports true only while this
     * and waitCallTalk are both set.
     */
    private boolean needSettingInfo = false;
    /**
     * Set by openTalk and cleared again at the start of sendTalkCmd and by stopTalk.
     */
    private boolean waitCallTalk = false;
    /**
     * True from openNVRCall until the first nvr_voice_talk_status response; any response that
     * arrives while it is false is ignored.
     */
    private boolean waitNvrCallTalk = false;
    /**
     * Set by reconnectCurrentPlay and used up once by the close task, which then calls start
     * again.
     */
    private boolean isShouldRePlay = false;
    /**
     * True after switchSoundOnNvrCall has moved audio to CHANNEL_ID, so switchSoundOffNvrCall
     * sends its stop request only once.
     */
    private boolean isNvrCallSoundStatus = false;
    /**
     * Sound state recorded when a talk request is built: 1 if sound was on, 2 if it was off.
     */
    private int mkVolumeStatus = 0;
    /**
     * Talk mode given to openTalk and sent as talk_mode; stopTalk resets it to 0.
     */
    private int currentTalkMode = 0;
    /**
     * Codes sent as ptz_cmd; ptz maps each function and start/stop pair onto one of them. These
     * are instance fields, not static constants.
     */
    int PTZCONTROLTYPE_INVALID = 0;
    int PTZCONTROLTYPE_UP_START = 1;
    int PTZCONTROLTYPE_UP_STOP = 2;
    int PTZCONTROLTYPE_DOWN_START = 3;
    int PTZCONTROLTYPE_DOWN_STOP = 4;
    int PTZCONTROLTYPE_LEFT_START = 5;
    int PTZCONTROLTYPE_LEFT_STOP = 6;
    int PTZCONTROLTYPE_RIGHT_START = 7;
    int PTZCONTROLTYPE_RIGHT_STOP = 8;
    int PTZCONTROLTYPE_UPLEFT_START = 9;
    int PTZCONTROLTYPE_UPLEFT_STOP = 10;
    int PTZCONTROLTYPE_UPRIGHT_START = 11;
    int PTZCONTROLTYPE_UPRIGHT_STOP = 12;
    int PTZCONTROLTYPE_DOWNLEFT_START = 13;
    int PTZCONTROLTYPE_DOWNLEFT_STOP = 14;
    int PTZCONTROLTYPE_DOWNRIGHT_START = 15;
    int PTZCONTROLTYPE_DOWNRIGHT_STOP = 16;
    int PTZCONTROLTYPE_ZOOMWIDE_START = 17;
    int PTZCONTROLTYPE_ZOOMWIDE_STOP = 18;
    int PTZCONTROLTYPE_ZOOMTELE_START = 19;
    int PTZCONTROLTYPE_ZOOMTELE_STOP = 20;
    int PTZCONTROLTYPE_FOCUSNEAR_START = 21;
    int PTZCONTROLTYPE_FOCUSNEAR_STOP = 22;
    int PTZCONTROLTYPE_FOCUSFAR_START = 23;
    int PTZCONTROLTYPE_FOCUSFAR_STOP = 24;
    int PTZCONTROLTYPE_ENTER_MENU = 25;


    /**
     * Empty for live playback; a reconnect goes through reconnectCurrentPlay and the close task
     * instead.
     */
    @Override
    public void rePlay(int isReconnect) {

    }

    /**
     * Builds the cmd_play_live_video request on the player action queue and starts native playback
     * only for a remote device with hsPlayLens of zero or less.
     */
    @Override
    public void sendPlayCmd(final int isReconnect) {
        //需要异步执行
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                // A player id of zero or less means no native player has been assigned, so nothing
                // is built or sent.
                int playerId = getPlayId();
                if (playerId <= 0) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    String devId = getDevice().hsPlayerDevicePlatformId();
                    jsonObject.put("cmd", "cmd_play_live_video");
                    jsonObject.put("device_id", devId);
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        jsonObject.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    jsonObject.put("dev_username", getDevice().hsPlayerDeviceAccount());
                    jsonObject.put("dev_passwd", getDevice().hsPlayerDevicePassword());
                    JSONArray channelArray = new JSONArray();
                    // Channels are sent zero-based, so device channel 3 is sent as 2.
                    channelArray.put(getDevice().hsPlayerDeviceChannel() - 1);
                    jsonObject.put("channels", channelArray);
                    JSONArray streamTypeArray = new JSONArray();
                    streamTypeArray.put(getDevice().hsPlayerStream());
                    jsonObject.put("stream_type", streamTypeArray);
                    // Bit 0x10 of the device type picks smart play; for example type 0x13 gives
                    // 0x13 & 0x10 = 0x10 and sends 1, and type 9 gives 0 and sends 0.
                    if ((getDevice().hsPlayerDeviceType() & 0x10) > 0) {
                        jsonObject.put("smart_play", 1);
                    } else {
                        jsonObject.put("smart_play", 0);
                    }
                    // The native call receives this directory's absolute path, so it is created
                    // first; a failure in mkdirs is swallowed and the path is passed anyway.
                    String path = HsPlayerControl.getInstance().getAppRootPath();
                    File directory = new File(path, HsPlayerControl.getInstance().getAiPath());
                    try {
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                    } catch (Exception ignored) {
                    }
                    HSLog.d("Player debug sendPlayCmd  start hsPlayLens =>" + getDevice().hsPlayLens() + " isConnect is " + isReconnect);
                    // When hsPlayLens is positive no request goes out; a local device only gets
                    // its IP and port added to the JSON.
                    if (getDevice().hsPlayLens() <= 0) {
                        if (isLocalDevice()) {
                            jsonObject.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                            jsonObject.put("dev_local_port", getDevice().hsPlayerDevicePort());
                        } else {
                            // The flag passed before isReconnect is 1 only when the device type is
                            // exactly 32, and 0 otherwise.
                            NativeMediaPlayer.JniVideoPlayIml(getDevice().hsPlayerDevicePlatformId(),
                                    playerId + "", jsonObject.toString(), directory.getAbsolutePath(), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, isReconnect);
                        }
                    }
                } catch (Exception e) {
                    // JSON and native exceptions are logged and not rethrown, so the end log line
                    // is still written.
                    HSLog.e("LSLivePlayer sendPlayCmd exception e = " + e);
                }
                HSLog.d("Player debug sendPlayCmd  end");
            }
        });
    }

    /**
     * Stops recording, talk and audio through closeHook before the stop command is sent, then
     * releases the player id and, when a replay was asked for, starts again.
     */
    @Override
    void sendCloseCmdIml(final int isReconnect) {
        //需要异步执行
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                // closeHook blocks 200 ms after each feature it stops; with recording, talk, sound
                // and NVR call all active it adds 800 ms before the stop command.
                closeHook();
                try {
                    // Only a player with an assigned id gets a stop request; the id is still
                    // released below in every case.
                    int playerId = getPlayId();
                    if (playerId > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("cmd", "cmd_stop_live_video");
                        jsonObject.put("device_id", getDevice().hsPlayerDevicePlatformId());
                        if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                            jsonObject.put("user", getDevice().getBVPlatformLoginCertificate());
                        }
                        JSONArray channelArray = new JSONArray();
                        channelArray.put(getDevice().hsPlayerDeviceChannel() - 1);
                        jsonObject.put("channels", channelArray);
                        HSLog.d("Player debug sendCloseCmdIml  start");

                        if (isLocalDevice()) {
                            jsonObject.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                            jsonObject.put("dev_local_port", getDevice().hsPlayerDevicePort());
                        } else {
                            // The native stop uses the same device-type-32 flag as the play
                            // command and forwards isReconnect.
                            NativeMediaPlayer.JniCloseVideoPlayIml(playerId, jsonObject.toString(), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, isReconnect);
                        }
                    }
                } catch (Exception e) {
                    HSLog.e("LSLivePlayer sendCloseCmdIml exception e = " + e);
                }

                // Called outside the try block so the id is freed even when building or sending
                // the stop request throws.
                releasePlayId();

                // The flag is cleared before start so that a later close does not restart again
                // unless reconnectCurrentPlay sets it again.
                if (isShouldRePlay) {
                    isShouldRePlay = false;
                    try {
                        // A 200 ms pause between releasing the old player id and calling start.
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    start(isReconnect);
                }
                HSLog.d("Player debug sendCloseCmdIml  end");
            }
        });
    }


    /**
     * Records the new stream at once on the caller's thread, then posts a task that builds the
     * stop and play requests together and hands both to one native stream-exchange call.
     */
    @Override
    public void switchStream(final int stream) {
        setCurrentStream(stream);
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Recording, talk and audio are stopped without the 200 ms pauses, because the
                    // video itself keeps running across the exchange.
                    closeHookWithoutWaits();
                    final JSONObject stopRequest = new JSONObject();
                    stopRequest.put("cmd", "cmd_stop_live_video");
                    stopRequest.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        stopRequest.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    JSONArray stopChannelArray = new JSONArray();
                    stopChannelArray.put(getDevice().hsPlayerDeviceChannel() - 1);
                    stopRequest.put("channels", stopChannelArray);

                    if (isLocalDevice()) {
                        stopRequest.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        stopRequest.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    }

                    final JSONObject playRequest = new JSONObject();
                    playRequest.put("cmd", "cmd_play_live_video");
                    playRequest.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        playRequest.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    if ((getDevice().hsPlayerDeviceType() & 0x10) > 0) {
                        playRequest.put("smart_play", 1);
                    } else {
                        playRequest.put("smart_play", 0);
                    }
                    JSONArray playChannelArray = new JSONArray();
                    playChannelArray.put(getDevice().hsPlayerDeviceChannel() - 1);
                    playRequest.put("channels", playChannelArray);
                    JSONArray streamTypeArray = new JSONArray();
                    // The play request carries the requested stream, not getCurrentStream,
                    // although both were set to the same value above.
                    streamTypeArray.put(stream);
                    playRequest.put("stream_type", streamTypeArray);
                    playRequest.put("dev_username", getDevice().hsPlayerDeviceAccount());
                    playRequest.put("dev_passwd", getDevice().hsPlayerDevicePassword());

                    HSLog.d("Player debug changeStream  start");

                    if (isLocalDevice()) {
                        playRequest.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        playRequest.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    } else if (getDevice().hsPlayLens() <= 0) {
                        NativeMediaPlayer.JniVideoStreamExchangeIml(getDevice().hsPlayerDevicePlatformId(),
                                stopRequest.toString(), playRequest.toString(), getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, getDevice().hsPlayerDeviceChannel() - 1, 0);
                    }

                    // The listener receives the new stream whether or not a native exchange was
                    // sent, for example for a local device, unless an exception was thrown
                    // earlier.
                    if (getOnInfoListener() != null) {
                        getOnInfoListener().liveCurrentStreamInfo(stream);
                    }
                } catch (Exception e) {
                    HSLog.e("LSLivePlayer changeStream exception e = " + e);
                }
                HSLog.d("Player debug changeStream  end");
            }
        }, 1);

    }

    /**
     * Blocks the calling thread for 200 ms; an interruption is printed and otherwise ignored.
     */
    private void waitTime() {
        try {
            Thread.sleep(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops each active feature in a fixed order (recording, talk, sound, NVR-call audio, NVR
     * call) and pauses after each one that was active.
     */
    private void closeHook() {
        if (isRecording()) {
            stopRecord();
            waitTime();
        }

        if (isTalking()) {
            stopTalk();
            waitTime();
        }

        if (isSoundOn()) {
            switchSoundOff();
            waitTime();
        }

        // Called unconditionally because the method returns at once unless NVR-call audio was
        // switched on.
        switchSoundOffNvrCall();
        if (isNVRTalking()) {
            stopNVRCall();
            waitTime();
        }

        // For device type 9 the shared VR renderer state is reset synchronously on this thread;
        // vrClear checks the type again itself.
        if (getDevice().hsPlayerDeviceType() == 9) {
            // 如果是360P2P在关闭时候同步调用一次
            vrClear();
        }
    }

    /**
     * Same order as closeHook but with no pauses and no vrClear; switchStream uses it while the
     * stream stays open.
     */
    private void closeHookWithoutWaits() {
        if (isRecording()) {
            stopRecord();
        }

        if (isTalking()) {
            stopTalk();
        }

        if (isSoundOn()) {
            switchSoundOff();
        }

        switchSoundOffNvrCall();
        if (isNVRTalking()) {
            stopNVRCall();
        }
    }

    @Override
    public void start(long startTime, long endTime) {

    }

    /**
     * waitCallTalk is set here and cleared again at the start of sendTalkCmd; the mode is stored
     * for the request built in the posted task.
     */
    @Override
    public void openTalk(int mode, final int homSampleRate) {
        waitCallTalk = true;
        currentTalkMode = mode;
        sendTalkCmd(homSampleRate);
    }

    /**
     * Also called from the get_param response with the device's input sample rate; homSampleRate
     * is passed to the native call, while the request itself always carries SampleRate.
     */
    private void sendTalkCmd(final int homSampleRate) {
        waitCallTalk = false;
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The checks run inside the posted task, so they see the state at the time it
                // runs, not at the time of the call.
                if (!isPlaying()) {
                    // 如果没播放，直接返回
                    return;
                }

                if (isTalking()) {
                    // 如果重复调用，直接返回
                    return;
                }
                // Taken before the request is sent, so it records the sound state from before talk
                // started.
                mkVolumeStatus = isSoundOn() ? 1 : 2;
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_start_voice_talk");
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
                request.put("stream_id", getCurrentStream());
                request.put("audioencodetype", EAudioEcodeType);
                request.put("samplerate", SampleRate);
                request.put("audiochannelnum", ChannelNum);
                request.put("audiobitwidth", BitWidth);
                request.put("talk_mode", currentTalkMode);
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                }

                HSLog.d("Player debug openTalk  start");
                try {
                    // Only a remote device with hsPlayLens of zero or less gets the native open;
                    // exceptions are dropped. Bit 0x20 is set later, when voice_talk_status
                    // returns code 0.
                    if (!isLocalDevice() && getDevice().hsPlayLens() <= 0) {
                        NativeMediaPlayer.JniOpenVoiceTalk(getPlayId(),
                                JniRequestUtils.getRequestToJni(request),
                                homSampleRate,
                                getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                    }
                    HSLog.d("Player debug openTalk  end");
                } catch (Exception e) {

                }
                HSLog.d("Player debug openTalk  wait end");
            }
        }, 1);

    }

    /**
     * Clears the talk flags synchronously, so checkNeedSettingInfo is false at once, and posts the
     * actual stop.
     */
    @Override
    public void stopTalk() {
        waitCallTalk = false;
        currentTalkMode = 0;
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                stopTalkIml();
            }
        }, 1);
    }

    /**
     * Builds cmd_stop_voice_talk for the zero-based channel and current stream and clears the talk
     * bit before the native close.
     */
    private void stopTalkIml() {
        Map<String, Object> request = new HashMap<>();
        request.put("cmd", "cmd_stop_voice_talk");
        request.put("device_id", getDevice().hsPlayerDevicePlatformId());
        if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
            request.put("user", getDevice().getBVPlatformLoginCertificate());
        }
        request.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
        request.put("stream_id", getCurrentStream());
        if (isLocalDevice()) {
            request.put("dev_local_port", getDevice().hsPlayerDevicePort());
            request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
        }
        HSLog.d("ParseCommandInt:185 Player debug stopTalk  start" + "  playerId = >"
                + getPlayId() + " lens = >" + getDevice().hsPlayLens());
        // Clearing 0x20 before the native call means the status shows no talk even if the call
        // throws; for example status 0x24 becomes 0x04.
        changeStatus(getStatus() & (~0x20));
        try {
            // Same remote and lens condition as the open path; exceptions are swallowed.
            if (!isLocalDevice() && getDevice().hsPlayLens() <= 0) {
                NativeMediaPlayer.JniCloseVoiceTalk(getPlayId(), JniRequestUtils.getRequestToJni(request),
                        getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
            }
            HSLog.d("ParseCommandInt:185 Player debug stopTalk  end");
        } catch (Exception e) {

        }
    }

    @Override
    public void seek(long progress) {

    }

    /**
     * Maps ptzFunction 0 to 8 with ptzControl 0 (start) or 1 (stop) onto a PTZ code; for example
     * ptz(3, 1) gives PTZCONTROLTYPE_DOWN_STOP, which is 4. Any other pair leaves type at -1 and
     * sends nothing, and nothing is sent while not playing.
     */
    @Override
    public void ptz(final int ptzFunction, final int ptzControl) {
        if (!isPlaying()) {
            return;
        }
        int type = -1;
        // ptzControl: 0 开始，1 停止
        switch (ptzFunction) {
            case 0:
                // 缩小
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_ZOOMWIDE_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_ZOOMWIDE_STOP;
                }
                break;
            case 1:
                // 放大
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_ZOOMTELE_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_ZOOMTELE_STOP;
                }
                break;
            case 2:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_UP_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_UP_STOP;
                }
                break;
            case 3:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_DOWN_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_DOWN_STOP;
                }
                break;
            case 4:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_LEFT_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_LEFT_STOP;
                }
                break;
            case 5:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_RIGHT_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_RIGHT_STOP;
                }
                break;
            case 6:
                // Function 6 sends the menu code for both start and stop, so one press sends it
                // twice.
                if (ptzControl == 0 || ptzControl == 1) {
                    type = PTZCONTROLTYPE_ENTER_MENU;
                }
                break;
            case 7:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_FOCUSNEAR_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_FOCUSNEAR_STOP;
                }
                break;
            case 8:
                if (ptzControl == 0) {
                    type = PTZCONTROLTYPE_FOCUSFAR_START;
                } else if (ptzControl == 1) {
                    type = PTZCONTROLTYPE_FOCUSFAR_STOP;
                }
                break;
            default:
                break;
        }
        if (type != -1) {
            scaleCmd(type);
        }
    }

    /**
     * The request carries no device_id or user; the device id goes to the native call as its own
     * argument, and only remote devices reach it.
     */
    private void scaleCmd(final int type) {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_ptz_control");
                request.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
                request.put("ptz_cmd", type);
                HSLog.d("Player debug scaleCmd  start cmd = " + type);
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    NativeMediaPlayer.JniPTZCmdControl(getDevice().hsPlayerDevicePlatformId(),
                            JniRequestUtils.getRequestToJni(request),
                            getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                }
                HSLog.d("Player debug scaleCmd  end");
            }
        }, 1);
    }

    /**
     * Moves live audio from the device channel to CHANNEL_ID in two steps: stop audio on the
     * zero-based channel, then play audio on CHANNEL_ID, and finally set status bit 0x10.
     */
    private void switchSoundOnNvrCall() {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!isPlaying()) {
                    return;
                }

                // If sound is already on, the posted task returns before touching the audio or the
                // flag.
                if (isSoundOn()) {
                    return;
                }

                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_stop_live_audio");
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
                request.put("stream_id", getCurrentStream());

                HSLog.d("Player debug switchSoundOff  start");
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    try {
                        if (getDevice().hsPlayLens() <= 0) {
                            NativeMediaPlayer.JniCloseAudio(getPlayId(), JniRequestUtils.getRequestToJni(request),
                                    getDevice().hsPlayerDeviceType() == 32 ? 1 : 0,
                                    0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set between the close and open steps, and set even for a local device or after a
                // failed native close, so that a later switchSoundOffNvrCall always sends its
                // stop.
                isNvrCallSoundStatus = true;

                Map<String, Object> openRequest = new HashMap<>();
                openRequest.put("cmd", "cmd_play_live_audio");
                openRequest.put("device_id", getDevice().hsPlayerDevicePlatformId());

                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    openRequest.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                openRequest.put("channel_id", CHANNEL_ID);
                openRequest.put("stream_id", getCurrentStream());
                HSLog.d("Player debug switchSoundOnNvrCall  start");

                if (isLocalDevice()) {
                    openRequest.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    openRequest.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    try {
                        if (getDevice().hsPlayLens() <= 0) {
                            NativeMediaPlayer.JniOpenAudio(getPlayId(),
                                    JniRequestUtils.getRequestToJni(openRequest),
                                    getDevice().hsPlayerDeviceType() == 32 ? 1 : 0, 0);
                        }

                    } catch (Exception e) {

                    }
                }
                // OR-ing in 0x10 keeps the other bits; for example 0x04 becomes 0x14.
                int status = getStatus();
                status |= 0x10;
                changeStatus(status);
                HSLog.d("Player debug switchSoundOn  end");
            }
        }, 1);
    }


    /**
     * The flag is checked and cleared synchronously, so repeated calls before the task runs post
     * only one stop for CHANNEL_ID.
     */
    private void switchSoundOffNvrCall() {
        if (!isNvrCallSoundStatus) {
            // 未处于 NVR 呼叫声音状态时直接返回
            return;
        }
        isNvrCallSoundStatus = false;
        //需要异步执行
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> request = new HashMap<>();
                request.put("cmd", "cmd_stop_live_audio");
                request.put("device_id", getDevice().hsPlayerDevicePlatformId());
                if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                    request.put("user", getDevice().getBVPlatformLoginCertificate());
                }
                request.put("channel_id", CHANNEL_ID);
                request.put("stream_id", getCurrentStream());

                HSLog.d("Player debug switchSoundOffNvrCall  start");
                if (isLocalDevice()) {
                    request.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                    request.put("dev_local_port", getDevice().hsPlayerDevicePort());
                } else {
                    try {
                        if (getDevice().hsPlayLens() <= 0) {
                            NativeMediaPlayer.JniCloseAudio(getPlayId(), JniRequestUtils.getRequestToJni(request),
                                    getDevice().hsPlayerDeviceType() == 32 ? 1 : 0,
                                    0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                int status = getStatus();
                // Clears only bit 0x10; for example 0x14 becomes 0x04.
                status &= (~0x10);
                changeStatus(status);
                HSLog.d("Player debug switchSoundOff  end");
            }
        }, 1);
    }


    @Override
    public void pause() {

    }

    @Override
    public void setRate(int rate) {

    }

    /**
     * waitNvrCallTalk is set before posting, so an nvr_voice_talk_status response arriving later
     * is accepted; the task then switches audio to CHANNEL_ID and builds the
     * cmd_start_nvr_voice_talk JSON.
     */
    @Override
    public void openNVRCall() {
        waitNvrCallTalk = true;
        //需要异步执行
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A repeated call while the NVR call bit is set returns without switching audio
                // again.
                if (isNVRTalking()) {
                    //如果已经打开抽象对讲状态直接返回
                    return;
                }
                // Both bit 1 and bit 2 of the device type must be set: type 3 or 0x13 goes on,
                // while type 9 (no bit 2) or type 2 (no bit 1) returns here.
                if ((getDevice().hsPlayerDeviceType() & 1) <= 0 ||
                        (getDevice().hsPlayerDeviceType() & 2) <= 0) {
                    return;
                }
                switchSoundOnNvrCall();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cmd", "cmd_start_nvr_voice_talk");
                    jsonObject.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        jsonObject.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    jsonObject.put("dev_username", getDevice().hsPlayerDeviceAccount());
                    jsonObject.put("dev_passwd", getDevice().hsPlayerDevicePassword());
                    jsonObject.put("channel_id", CHANNEL_ID);
                    jsonObject.put("audioencodetype", EAudioEcodeType);
                    jsonObject.put("samplerate", SampleRate);
                    jsonObject.put("audiochannelnum", CHANNEL_ID);
                    jsonObject.put("audiobitwidth", BitWidth);
                    if (isLocalDevice()) {
                        jsonObject.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        jsonObject.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    }
                } catch (JSONException ignored) {
                }

            }
        }, 1);
    }

    /**
     * Clears bit 0x80 synchronously (0x84 becomes 0x04) and switches NVR-call audio off before
     * posting the task that builds the stop request.
     */
    @Override
    public void stopNVRCall() {
        waitNvrCallTalk = false;
        int status = getStatus();
        status &= (~0x80);
        changeStatus(status);
        switchSoundOffNvrCall();

        //需要异步执行
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cmd", "cmd_stop_nvr_voice_talk");
                    jsonObject.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        jsonObject.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    jsonObject.put("channel_id", CHANNEL_ID);
                    jsonObject.put("stream_id", getCurrentStream());
                    if (isLocalDevice()) {
                        jsonObject.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        jsonObject.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    }
                } catch (JSONException ignored) {
                }

            }
        }, 1);

    }

    /**
     * Resets the static GLFrameRenderer fields, which every renderer shares, and stops the
     * surface's smooth run and listener; it does nothing unless the device type is 9.
     */
    private void vrClear() {
        if (getDevice().hsPlayerDeviceType() == 9) {
            GLFrameSurface mGLFrameSurfaceView = (GLFrameSurface) getPlayView();
            GLFrameRenderer.vDegrees = 0;
            GLFrameRenderer.hDegrees = 0;
            GLFrameRenderer.displayMode = 0;
            GLFrameRenderer.isPlayer = false;
            GLFrameRenderer.eyeMode = 0;
            if (mGLFrameSurfaceView != null && mGLFrameSurfaceView instanceof GLFrameSurface) {
                mGLFrameSurfaceView.isRun = false;
                mGLFrameSurfaceView.unRigisterListener();
            }
        }
    }

    /**
     * Applies a VR display mode through the static GLFrameRenderer fields, and only while playing
     * on a GLFrameSurface whose renderer exists.
     */
    @Override
    public void setVRMode(int vrMode) {
        // 如果在播放状态才能进行VR切换
        if (!isPlaying()) {
            return;
        }

        GLSurfaceView surfaceView = (GLSurfaceView) getPlayView();
        if (surfaceView != null && surfaceView instanceof GLFrameSurface) {
            GLFrameSurface mGLFrameSurfaceView = (GLFrameSurface) surfaceView;
            if (mGLFrameSurfaceView.getFrameRender() == null) {
                // 如果没有初始化过一定不能切换VR模式
                return;
            }
            switch (vrMode) {
                // Mode 0 resets only the viewing angles; displayMode and eyeMode keep their
                // previous values.
                case 0:
                    GLFrameRenderer.vDegrees = 0;
                    GLFrameRenderer.hDegrees = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 1:
                    GLFrameRenderer.displayMode = 0;
                    GLFrameRenderer.eyeMode = 3;
                    // The vertical angle is taken from FHSDK for the current renderer window.
                    GLFrameRenderer.vDegrees = FHSDK.getMaxVDegress(GLFrameRenderer.hwin);
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 2:
                    GLFrameRenderer.displayMode = 0;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 3:
                    GLFrameRenderer.displayMode = 3;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 4:
                    GLFrameRenderer.displayMode = 0;
                    GLFrameRenderer.eyeMode = 2;
                    // Toggles isRun, so selecting mode 4 twice turns smooth running on and then
                    // off.
                    mGLFrameSurfaceView.isRun = (mGLFrameSurfaceView.isRun) ? false : true;
                    mGLFrameSurfaceView.runSmooth();
                    break;
                case 5:
                    GLFrameRenderer.displayMode = 4;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 6:
                    GLFrameRenderer.displayMode = 5;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 7:
                    GLFrameRenderer.displayMode = 6;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 8:
                    GLFrameRenderer.displayMode = 7;
                    GLFrameRenderer.eyeMode = 0;
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 9:
                    // Mode 9 changes the imaging type in FHSDK before reading the maximum depth
                    // for the same window.
                    FHSDK.setImagingType(GLFrameRenderer.hwin, 1);
                    GLFrameRenderer.displayMode = 6;
                    GLFrameRenderer.eyeMode = 0;
                    GLFrameRenderer.depth = FHSDK.getMaxZDepth(GLFrameRenderer.hwin);
                    mGLFrameSurfaceView.isRun = false;
                    break;
                case 10:
                    // Unlike mode 4, mode 10 forces isRun to false before runSmooth instead of
                    // toggling it.
                    GLFrameRenderer.displayMode = 0;
                    GLFrameRenderer.eyeMode = 2;
                    mGLFrameSurfaceView.isRun = false;
                    mGLFrameSurfaceView.runSmooth();
                    break;
                default:
                    break;
            }
            // Any mode that got past the guards is stored, including values that match no case, so
            // the frame-size handler reapplies it later.
            this.vrMode = vrMode;
        }

    }

    /**
     * Sets isShouldRePlay before stop(after) so that, when sendCloseCmdIml runs, it calls start
     * after releasing the player id.
     */
    @Override
    void reconnectCurrentPlay(int after) {
        isShouldRePlay = true;
        stop(after);
    }

    /**
     * Dispatches native results by msg.what: 7524 and 7525 report a capture result, 7826 carries a
     * new frame size, 7827 carries a JniResponseBean dispatched by its type string; other values
     * are ignored.
     */
    @Override
    public void onChildHandleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        int type = msg.what;
        switch (type) {
            case 7524:
                // 截图成功
                ImageInfo imageInfo = (ImageInfo) msg.obj;
                getOnCaptureListener().captureResult(true, imageInfo.getImgPath());
                break;
            case 7525:
                // 截图失败
                getOnCaptureListener().captureResult(false, "");
                break;
            case 7826:
                // When already playing, only the renderer's frame size is refreshed and the stored
                // VR mode reapplied; otherwise a new renderer is built for the surface and
                // playback is marked as started.
                final FrameSize frameSize = (FrameSize) msg.obj;
                HsPlayerControl.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            GLFrameRenderer.getInstance().refreshFrameSize(frameSize.getFrameWidth(), frameSize.getFrameHeight());
                            setVRMode(vrMode);
                        } else {
                            GLSurfaceView surfaceView = (GLSurfaceView) getPlayView();
                            // 更新帧大小才能显示
                            GLFrameSurface mGLFrameSurfaceView = (GLFrameSurface) surfaceView;
                            DisplayMetrics dm = HsPlayerControl.getInstance().getApplicationContext().getResources().getDisplayMetrics();
                            // The renderer is square, using the shorter screen side; a 1080 x 2340
                            // display gives 1080 x 1080.
                            int minSize = Math.min(dm.widthPixels, dm.heightPixels);
                            GLFrameRenderer render = new GLFrameRenderer(HsPlayerControl.getInstance().getApplicationContext(), surfaceView, minSize, minSize, NativeHandler.getInstance().getHandler(), frameSize.getFrameWidth(), frameSize.getFrameHeight());

                            try {
                                // A failure in setRenderer is ignored, and the status change and
                                // first-frame callback below still happen.
                                mGLFrameSurfaceView.setRenderer(render);
                            } catch (Exception ignored) {
                            }
                            GLFrameRenderer.isPlayer = true;
                            setNeedPostPlayCmd(false);
                            // This replaces the whole status with 4 rather than OR-ing it in, so
                            // any bits set before are dropped.
                            changeStatus(4);
                            if (getOnRenderedFirstFrameListener() != null) {
                                getOnRenderedFirstFrameListener().onRenderedFirstFrame();
                            }
                        }
                    }
                }, 3);
                break;
            case 7827:
                final JniResponseBean responseBean = (JniResponseBean) msg.obj;
                if (responseBean == null) {
                    return;
                }

                // When p2p status is supported, the current stream is exchanged again through
                // switchStream, which stops and replays the live video.
                if ("p2p_status".equals(responseBean.getType())) {
                    if (HsPlayerControl.getInstance().isSupportP2pStatus()) {
                        switchStream(getCurrentStream());
                    }
                    return;
                }

                // Response code 0 sets talk bit 0x20; any other code stops talk and reports that
                // code through postActionError.
                if ("voice_talk_status".equals(responseBean.getType())) {
                    // 已经开始对讲
                    if (responseBean.getResponseCode() == 0) {
                        changeStatus(getStatus() | 0x20);
                        return;
                    }

                    stopTalk();
                    postActionError(responseBean.getResponseCode());
                    return;
                }

                if ("live_playing_percent".equals(responseBean.getType())) {
                    // 上报当前推流状态
                    if (responseBean.getResponseCode() == 0 && responseBean.getDev_liveplay_code() == 0) {
                        int ls = setStreamNum(responseBean.getHD(),
                                responseBean.getBD(),
                                responseBean.getFluent(),
                                responseBean.getHighPpdCh());
                        int stream = responseBean.getStream_id() == -1 ? ls : responseBean.getStream_id();
                        setCurrentStream(stream);
                        if (getOnInfoListener() != null) {
                            getOnInfoListener().liveStreamInfo(fluency, bd, hd, highPpdCh);
                            getOnInfoListener().liveCurrentStreamInfo(getCurrentStream());
                        }
                    }
                    return;
                }

                // Clearing waitNvrCallTalk means only the first response after openNVRCall is
                // acted on; code 0 sets 0x80, and any other code stops the call and reports the
                // code.
                if ("nvr_voice_talk_status".equals(responseBean.getType())) {
                    // 已经开始抽象对讲
                    if (!waitNvrCallTalk) {
                        return;
                    }
                    waitNvrCallTalk = false;
                    if (responseBean.getResponseCode() == 0) {
                        changeStatus(getStatus() | 0x80);
                        return;
                    }
                    stopNVRCall();
                    postActionError(responseBean.getResponseCode());
                    return;
                }

                if ("get_param".equals(responseBean.getType())) {
                    needSettingInfo = false;
                    String jsonString = responseBean.getJsonData();
                    // A missing key, empty data or unreadable JSON keeps 8000; a key whose value
                    // is not a number makes optInt return 0.
                    int smp = 8000;
                    try {
                        if (!TextUtils.isEmpty(jsonString)) {
                            final JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("input_sample_rate")) {
                                smp = jsonObject.optInt("input_sample_rate");
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    try {
                        // The device's sample rate is then used to send the talk request;
                        // exceptions from it are dropped.
                        sendTalkCmd(smp);
                    } catch (Exception ignore) {
                    }
                    return;
                }
                break;
        }
    }

    /**
     * Stores the four flags and picks a stream from hd, bd and fluency: (1,0,0) gives 0, (1,1,0)
     * gives 1, (1,1,1) gives 2, and any other combination, for example hd=0, gives 1. highPpdCh
     * does not affect the result.
     */
    private int setStreamNum(int hd, int bd, int fluency, int highPpdCh) {
        this.fluency = fluency;
        this.bd = bd;
        this.hd = hd;
        this.highPpdCh = highPpdCh;
        // 返回参数，确定当前码流
        if (hd == 1 && bd == 0 && fluency == 0) {
            return 0;
        }

        if (hd == 1 && bd == 1 && fluency == 0) {
            return 1;
        }

        if (hd == 1 && bd == 1 && fluency == 1) {
            return 2;
        }

        return 1;
    }

    /**
     * True only while a talk start is awaited and setting info is still needed.
     */
    @Override
    boolean checkNeedSettingInfo() {
        return waitCallTalk && needSettingInfo;
    }


}
