// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Write events, on the main thread. */
public abstract class BleWriteCallback {

    /** Packet current (1-based) of total was written; justWrite holds its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
