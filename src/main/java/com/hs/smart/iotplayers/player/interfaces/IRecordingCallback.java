package com.hs.smart.iotplayers.player.interfaces;

/**
 * Result of starting or stopping a local recording: the path of the recording file, or an error.
 */
public interface IRecordingCallback {

    void onSuccess(String recordingFilePath);

    void onError();
}
