// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Notification events of one characteristic, on the main thread. */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** A notification arrived with the characteristic's new value. */
    public abstract void onCharacteristicChanged(byte[] data);
}
