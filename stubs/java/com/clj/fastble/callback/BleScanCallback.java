// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Scan events, on the main thread. */
public abstract class BleScanCallback {

    /** Whether the scan could start (false: no usable Bluetooth adapter, or not allowed). */
    public abstract void onScanStarted(boolean success);

    /** A device matching the scan rule was found (each device once per scan). */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (time-out, cancelScan, or it could not start) with every device found. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
