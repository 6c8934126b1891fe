// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/** Connection events, on the main thread. */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /** The connection failed after all reconnect attempts. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and the device's services are discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** An established connection ended; isActiveDisConnected is true when disconnect() ended it. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
