package com.hs.smart.net;

/**
 * Told by NetWorkStateReceiver when the kind of network changes.
 */
public interface NetWorkChangeListener {
    void stateChanged(NetworkStateEnum networkState);
}
