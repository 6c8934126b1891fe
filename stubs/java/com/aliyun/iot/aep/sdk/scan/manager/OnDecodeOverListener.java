// Stand-in for the Aliyun IoT scan SDK (not served by any registry): only the members this app calls.
package com.aliyun.iot.aep.sdk.scan.manager;

/** Results of MZXingManager, on the main thread. */
public interface OnDecodeOverListener {

    /** A code was read from the picture given to decodefrompic. */
    void onDecodeSucessFormPic(String result);

    /** A code was read from the camera preview. */
    void onDecodeSucess(String result);

    /** The picture given to decodefrompic holds no readable code (or cannot be read). */
    void onDecodeFailFromPic();

    /** The camera cannot be used for scanning. */
    void onDecodeFail();
}
