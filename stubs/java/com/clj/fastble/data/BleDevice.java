// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** A device seen by a scan. */
public class BleDevice {

    private final BluetoothDevice mDevice;
    private final String mName;

    public BleDevice(BluetoothDevice device, String name) {
        mDevice = device;
        mName = name;
    }

    /** The advertised name, or null when the device sends none. */
    public String getName() {
        return mName;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }
}
