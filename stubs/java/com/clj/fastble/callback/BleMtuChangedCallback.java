// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Result of an MTU request, on the main thread. */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    /** The MTU the link now uses. */
    public abstract void onMtuChanged(int mtu);
}
