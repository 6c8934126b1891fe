package com.hs.smart.iotplayers.player;

import android.view.View;

import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLivePlayer;
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback;
import com.hs.smart.iotplayers.player.interfaces.ISnapShotCallback;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Live player of one device for the pages: it creates the real player for the device (the BV
 * platform player) and passes every call on to it.
 */
public class LongSeLivePlayer {

    private final ILongSeLivePlayer mRealPlayer;

    public LongSeLivePlayer(LongSeDevice deviceBean) {
        mRealPlayer = new BvLivePlayer(deviceBean);
    }

    public ILongSeLivePlayer getRealPlayer() {
        return mRealPlayer;
    }

    /**
     * renderView may be null (the real player then makes its own view); playType 1 is live, 2
     * playback, null live.
     */
    public void init(View renderView, Integer playType) {
        mRealPlayer.init(renderView, playType);
    }

    public View getRenderView() {
        return mRealPlayer.getRenderView();
    }

    public void setLongSeLiveCallback(ILongSeLiveCallback callback) {
        mRealPlayer.setLongSeLiveCallback(callback);
    }

    public void setDatasource(LongSeDevice deviceBean) {
        mRealPlayer.setDatasource(deviceBean);
    }

    public void startLive() {
        mRealPlayer.startLive();
    }

    public void stopLive() {
        mRealPlayer.stopLive();
    }

    public void release() {
        mRealPlayer.release();
    }

    public boolean isPlaying() {
        return mRealPlayer.isPlaying();
    }

    public boolean isBuffering() {
        return mRealPlayer.isBuffering();
    }

    public boolean isMute() {
        return mRealPlayer.isMute();
    }

    public void mute(boolean mute) {
        mRealPlayer.mute(mute);
    }

    public boolean isRecording() {
        return mRealPlayer.isRecording();
    }

    public boolean getMRecording() {
        return mRealPlayer.getMRecording();
    }

    public boolean getMTalking() {
        return mRealPlayer.getMTalking();
    }

    /**
     * Starts the talk to the device with the sample rate the device supports.
     */
    public void startIntercom() {
        mRealPlayer.startIntercom(null);
    }

    public void stopIntercom() {
        mRealPlayer.stopIntercom();
    }

    /**
     * saveFile null lets the real player choose the file.
     */
    public void snapShot(File saveFile, ISnapShotCallback callback) {
        mRealPlayer.snapShot(saveFile, callback);
    }

    public void startRecording(String recordingFilePath, IRecordingCallback callback) {
        mRealPlayer.startRecording(recordingFilePath, callback);
    }

    public void stopRecording(IRecordingCallback callback) {
        mRealPlayer.stopRecording(callback);
    }

    public void setResolution(String iotId, String resolutionRatio, Function2<? super Boolean, ? super String, Unit> callback) {
        mRealPlayer.setResolution(iotId, resolutionRatio, callback);
    }
}
