// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth LE through the platform API: scan (filtered by the scan rule's service UUIDs, for its
 * time-out), connect (with reconnect attempts and a time-out), enable notifications, write (split
 * into packets of the split-write size), and MTU requests. Every callback runs on the main thread.
 * Without a usable Bluetooth adapter a scan reports it could not start and finishes with no device.
 */
public class BleManager {

    /**
     * Bluetooth LE is driven here through the platform scanner and BluetoothGatt, with no queue of
     * operations. Each connection tracks at most one pending notify, one MTU request and one
     * packetised write. Each callback to the app is posted to the main looper.
     */
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long DEFAULT_TIMEOUT = 10000;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> mConnections = new HashMap<>();

    private Application mContext;
    private boolean mLogEnabled;
    private int mReConnectCount;
    private long mReConnectInterval = 5000;
    private long mConnectOverTime = DEFAULT_TIMEOUT;
    private long mOperateTimeout = DEFAULT_TIMEOUT;
    private int mSplitWriteNum = 20;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();

    private ScanCallback mScanCallback;
    private BleScanCallback mScanListener;
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private final Runnable mScanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public BleManager enableLog(boolean enable) {
        mLogEnabled = enable;
        return this;
    }

    /** How many times a failed connection is tried again (5 s apart). */
    public BleManager setReConnectCount(int count) {
        return setReConnectCount(count, 5000);
    }

    /** How many times a failed connection is tried again, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        // The count is only clamped at zero here, with no upper bound. FastBLE caps it at 10
        // reconnect attempts.
        mReConnectCount = Math.max(0, count);
        mReConnectInterval = Math.max(0, interval);
        return this;
    }

    /** Time-out of one connection attempt, ms. */
    public BleManager setConnectOverTime(long time) {
        mConnectOverTime = time > 0 ? time : DEFAULT_TIMEOUT;
        return this;
    }

    /** Time-out of notify, write and MTU operations, ms. */
    public BleManager setOperateTimeout(int time) {
        mOperateTimeout = time > 0 ? time : DEFAULT_TIMEOUT;
        return this;
    }

    /** Packet size of split writes, bytes. */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            mSplitWriteNum = num;
        }
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) {
            mScanRule = config;
        }
    }

    private void log(String message) {
        if (mLogEnabled) {
            Log.d(TAG, message);
        }
    }

    private BluetoothAdapter getAdapter() {
        if (mContext == null) {
            return null;
        }
        android.bluetooth.BluetoothManager manager =
                (android.bluetooth.BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        return mContext != null
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getAdapter() != null;
    }

    /** Whether a Bluetooth adapter exists and is switched on. */
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---------------------------------------------------------------- scan

    public void scan(final BleScanCallback callback) {
        // A null callback is silently ignored in this stub. FastBLE throws
        // IllegalArgumentException instead.
        if (callback == null) {
            return;
        }
        cancelScan();
        mScanResults.clear();
        BluetoothAdapter adapter = getAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        // Without an enabled adapter this stub reports onScanStarted(false) and then
        // onScanFinished with an empty list. FastBLE reports only onScanStarted(false) and does
        // not call onScanFinished.
        if (scanner == null) {
            log("scan: no usable Bluetooth adapter");
            mMainHandler.post(() -> {
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<BleDevice>());
            });
            return;
        }
        // Of the scan rule, only the service UUIDs are applied here, as platform ScanFilters. They
        // are used together with the rule's time-out and auto-connect flag. Whatever else the rule
        // carries does not narrow the results.
        List<ScanFilter> filters = new ArrayList<>();
        UUID[] uuids = mScanRule.getServiceUuids();
        if (uuids != null) {
            for (UUID uuid : uuids) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mMainHandler.post(() -> onDeviceFound(this, result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                mMainHandler.post(() -> {
                    if (mScanCallback == this) {
                        cancelScan();
                    }
                });
            }
        };
        try {
            scanner.startScan(filters, settings, scanCallback);
        } catch (RuntimeException e) {
            // SecurityException without the Bluetooth permissions, IllegalStateException when switched off.
            log("scan cannot start: " + e);
            mMainHandler.post(() -> {
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<BleDevice>());
            });
            return;
        }
        mScanCallback = scanCallback;
        mScanListener = callback;
        mMainHandler.post(() -> callback.onScanStarted(true));
        mMainHandler.postDelayed(mScanTimeout, mScanRule.getScanTimeOut());
    }

    private void onDeviceFound(ScanCallback from, ScanResult result) {
        if (mScanCallback != from || mScanListener == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        for (BleDevice known : mScanResults) {
            if (known.getDevice().getAddress().equals(device.getAddress())) {
                return;
            }
        }
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException ignored) {
                // Without BLUETOOTH_CONNECT only the advertised name is known.
            }
        }
        BleDevice bleDevice = new BleDevice(device, name);
        mScanResults.add(bleDevice);
        mScanListener.onScanning(bleDevice);
    }

    /** Stops a running scan; its callback gets onScanFinished with the devices found so far. */
    public void cancelScan() {
        mMainHandler.removeCallbacks(mScanTimeout);
        ScanCallback scanCallback = mScanCallback;
        final BleScanCallback listener = mScanListener;
        mScanCallback = null;
        mScanListener = null;
        if (scanCallback == null) {
            return;
        }
        BluetoothAdapter adapter = getAdapter();
        try {
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        } catch (RuntimeException e) {
            log("stopScan: " + e);
        }
        final List<BleDevice> found = new ArrayList<>(mScanResults);
        mMainHandler.post(() -> listener.onScanFinished(found));
    }

    // ---------------------------------------------------------------- connection

    /** One GATT connection and the operations waiting for its answers. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        int attempts;
        boolean connected;
        boolean closed;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback pendingMtu;
        WriteJob pendingWrite;
        final Runnable connectTimeout = () -> onAttemptFailed(new BleException(BleException.CODE_TIMEOUT, "connect timeout"));

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void attempt() {
            attempts++;
            try {
                gatt = device.getDevice().connectGatt(mContext, mScanRule.isAutoConnect(), this,
                        BluetoothDevice.TRANSPORT_LE);
            } catch (RuntimeException e) {
                onAttemptFailed(new BleException(BleException.CODE_OTHER, "connect: " + e.getMessage()));
                return;
            }
            if (gatt == null) {
                onAttemptFailed(new BleException(BleException.CODE_OTHER, "connectGatt returned null"));
                return;
            }
            mMainHandler.postDelayed(connectTimeout, mConnectOverTime);
        }

        /** Main thread. */
        void onAttemptFailed(BleException exception) {
            mMainHandler.removeCallbacks(connectTimeout);
            closeGatt();
            if (closed) {
                return;
            }
            if (attempts <= mReConnectCount) {
                log("connect attempt " + attempts + " failed: " + exception + ", trying again");
                mMainHandler.postDelayed(this::attempt, mReConnectInterval);
            } else {
                closed = true;
                mConnections.remove(device.getDevice().getAddress());
                callback.onConnectFail(device, exception);
            }
        }

        void closeGatt() {
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (RuntimeException e) {
                    log("close: " + e);
                }
                gatt = null;
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            mMainHandler.post(() -> {
                if (closed || g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    try {
                        if (!g.discoverServices()) {
                            onAttemptFailed(new BleException(BleException.CODE_GATT, "discoverServices failed"));
                        }
                    } catch (RuntimeException e) {
                        onAttemptFailed(new BleException(BleException.CODE_OTHER, "discoverServices: " + e.getMessage()));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        connected = false;
                        closed = true;
                        mConnections.remove(device.getDevice().getAddress());
                        closeGatt();
                        failPending(new BleException(BleException.CODE_OTHER, "disconnected"));
                        callback.onDisConnected(false, device, g, status);
                    } else {
                        onAttemptFailed(new BleException(BleException.CODE_GATT, "connection state " + newState + ", status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            mMainHandler.post(() -> {
                if (closed || g != gatt || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mMainHandler.removeCallbacks(connectTimeout);
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                } else {
                    onAttemptFailed(new BleException(BleException.CODE_GATT, "service discovery status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            mMainHandler.post(() -> {
                BleNotifyCallback notify = pendingNotify;
                pendingNotify = null;
                mMainHandler.removeCallbacks(notifyTimeout);
                if (notify == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notify.onNotifySuccess();
                } else {
                    notifyCallbacks.values().remove(notify);
                    notify.onNotifyFailure(new BleException(BleException.CODE_GATT, "descriptor write status " + status));
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            deliverChanged(characteristic.getUuid(), value == null ? new byte[0] : value.clone());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliverChanged(characteristic.getUuid(), value);
        }

        private void deliverChanged(final UUID uuid, final byte[] value) {
            mMainHandler.post(() -> {
                BleNotifyCallback notify = notifyCallbacks.get(uuid);
                if (notify != null) {
                    notify.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            mMainHandler.post(() -> {
                WriteJob job = pendingWrite;
                if (job == null) {
                    return;
                }
                mMainHandler.removeCallbacks(job.timeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    job.callback.onWriteSuccess(job.next, job.packets.size(), job.packets.get(job.next - 1));
                    if (job.next < job.packets.size()) {
                        writePacket(this, job);
                    } else {
                        pendingWrite = null;
                    }
                } else {
                    pendingWrite = null;
                    job.callback.onWriteFailure(new BleException(BleException.CODE_GATT, "write status " + status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            mMainHandler.post(() -> {
                BleMtuChangedCallback mtuCallback = pendingMtu;
                pendingMtu = null;
                mMainHandler.removeCallbacks(mtuTimeout);
                if (mtuCallback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuCallback.onMtuChanged(mtu);
                } else {
                    mtuCallback.onSetMTUFailure(new BleException(BleException.CODE_GATT, "MTU status " + status));
                }
            });
        }

        final Runnable notifyTimeout = () -> {
            BleNotifyCallback notify = pendingNotify;
            pendingNotify = null;
            if (notify != null) {
                notifyCallbacks.values().remove(notify);
                notify.onNotifyFailure(new BleException(BleException.CODE_TIMEOUT, "notify timeout"));
            }
        };

        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback mtuCallback = pendingMtu;
            pendingMtu = null;
            if (mtuCallback != null) {
                mtuCallback.onSetMTUFailure(new BleException(BleException.CODE_TIMEOUT, "MTU timeout"));
            }
        };

        void failPending(BleException exception) {
            mMainHandler.removeCallbacks(notifyTimeout);
            mMainHandler.removeCallbacks(mtuTimeout);
            if (pendingNotify != null) {
                BleNotifyCallback notify = pendingNotify;
                pendingNotify = null;
                notify.onNotifyFailure(exception);
            }
            if (pendingMtu != null) {
                BleMtuChangedCallback mtuCallback = pendingMtu;
                pendingMtu = null;
                mtuCallback.onSetMTUFailure(exception);
            }
            if (pendingWrite != null) {
                WriteJob job = pendingWrite;
                pendingWrite = null;
                mMainHandler.removeCallbacks(job.timeout);
                job.callback.onWriteFailure(exception);
            }
        }
    }

    /** A write split into packets, sent one after the other. */
    private final class WriteJob {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        /** 1-based number of the packet being written. */
        int next;
        final Runnable timeout;

        WriteJob(final Connection connection, BluetoothGattCharacteristic characteristic, List<byte[]> packets,
                 final BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
            this.timeout = () -> {
                if (connection.pendingWrite == this) {
                    connection.pendingWrite = null;
                    callback.onWriteFailure(new BleException(BleException.CODE_TIMEOUT, "write timeout"));
                }
            };
        }
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // A null device or callback just returns here. FastBLE rejects a null callback with
        // IllegalArgumentException.
        if (bleDevice == null || callback == null) {
            return;
        }
        String address = bleDevice.getDevice().getAddress();
        Connection old = mConnections.remove(address);
        if (old != null) {
            old.closed = true;
            old.closeGatt();
        }
        if (!isBlueEnable()) {
            mMainHandler.post(() -> callback.onConnectFail(bleDevice,
                    new BleException(BleException.CODE_OTHER, "Bluetooth not enabled")));
            return;
        }
        final Connection connection = new Connection(bleDevice, callback);
        mConnections.put(address, connection);
        mMainHandler.post(() -> {
            callback.onStartConnect();
            connection.attempt();
        });
    }

    /** Ends the connection to the device; an established one reports onDisConnected(true, ...). */
    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        final Connection connection = mConnections.remove(bleDevice.getDevice().getAddress());
        if (connection == null) {
            return;
        }
        final boolean wasConnected = connection.connected;
        final BluetoothGatt gatt = connection.gatt;
        connection.closed = true;
        connection.connected = false;
        mMainHandler.removeCallbacks(connection.connectTimeout);
        connection.closeGatt();
        connection.failPending(new BleException(BleException.CODE_OTHER, "disconnected"));
        if (wasConnected) {
            mMainHandler.post(() -> connection.callback.onDisConnected(true, connection.device, gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    /** Stops scanning and closes every connection. */
    public void destroy() {
        cancelScan();
        for (Connection connection : new ArrayList<>(mConnections.values())) {
            disconnect(connection.device);
        }
        mConnections.clear();
    }

    private Connection connected(BleDevice bleDevice) {
        if (bleDevice == null) {
            return null;
        }
        Connection connection = mConnections.get(bleDevice.getDevice().getAddress());
        return connection != null && connection.connected && connection.gatt != null ? connection : null;
    }

    private static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, String service, String characteristic) {
        try {
            BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
            return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Turns on notifications of a characteristic; its changes then go to the callback. */
    @SuppressWarnings("deprecation")
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        final Connection connection = connected(bleDevice);
        if (connection == null) {
            mMainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.CODE_OTHER, "device not connected")));
            return;
        }
        final BluetoothGattCharacteristic characteristic = findCharacteristic(connection.gatt, uuidService, uuidNotify);
        if (characteristic == null) {
            mMainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.CODE_OTHER, "characteristic not found")));
            return;
        }
        try {
            if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
                mMainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.CODE_GATT, "setCharacteristicNotification failed")));
                return;
            }
            connection.notifyCallbacks.put(characteristic.getUuid(), callback);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                mMainHandler.post(callback::onNotifySuccess);
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            connection.pendingNotify = callback;
            if (!connection.gatt.writeDescriptor(descriptor)) {
                connection.pendingNotify = null;
                connection.notifyCallbacks.remove(characteristic.getUuid());
                mMainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.CODE_GATT, "writeDescriptor failed")));
                return;
            }
            mMainHandler.postDelayed(connection.notifyTimeout, mOperateTimeout);
        } catch (SecurityException e) {
            connection.pendingNotify = null;
            mMainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.CODE_OTHER, "not permitted: " + e.getMessage())));
        }
    }

    /** Writes data split into packets of the split-write size. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /** Writes data, split into packets of the split-write size when split is true, else as one packet. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      final BleWriteCallback callback) {
        if (callback == null) {
            return;
        }
        final Connection connection = connected(bleDevice);
        if (connection == null) {
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.CODE_OTHER, "device not connected")));
            return;
        }
        if (data == null || data.length == 0) {
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.CODE_OTHER, "no data")));
            return;
        }
        if (connection.pendingWrite != null) {
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.CODE_OTHER, "another write is running")));
            return;
        }
        BluetoothGattCharacteristic characteristic = findCharacteristic(connection.gatt, uuidService, uuidWrite);
        if (characteristic == null) {
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.CODE_OTHER, "characteristic not found")));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        int size = split ? mSplitWriteNum : data.length;
        for (int start = 0; start < data.length; start += size) {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + size)));
        }
        WriteJob job = new WriteJob(connection, characteristic, packets, callback);
        connection.pendingWrite = job;
        writePacket(connection, job);
    }

    @SuppressWarnings("deprecation")
    private void writePacket(Connection connection, WriteJob job) {
        byte[] packet = job.packets.get(job.next);
        job.next++;
        boolean started;
        try {
            job.characteristic.setValue(packet);
            started = connection.gatt != null && connection.gatt.writeCharacteristic(job.characteristic);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            connection.pendingWrite = null;
            final BleWriteCallback callback = job.callback;
            mMainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.CODE_GATT, "writeCharacteristic failed")));
            return;
        }
        mMainHandler.postDelayed(job.timeout, mOperateTimeout);
    }

    /** Asks the device for a larger MTU; the answer gives the MTU in use. */
    public void setMtu(BleDevice bleDevice, int mtu, final BleMtuChangedCallback callback) {
        if (callback == null) {
            return;
        }
        final Connection connection = connected(bleDevice);
        if (connection == null) {
            mMainHandler.post(() -> callback.onSetMTUFailure(new BleException(BleException.CODE_OTHER, "device not connected")));
            return;
        }
        boolean started;
        // Any requested value is handed straight to requestMtu. FastBLE first fails requests above
        // 512 or below 23 through onSetMTUFailure without asking the device.
        try {
            connection.pendingMtu = callback;
            started = connection.gatt.requestMtu(mtu);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            connection.pendingMtu = null;
            mMainHandler.post(() -> callback.onSetMTUFailure(new BleException(BleException.CODE_GATT, "requestMtu failed")));
            return;
        }
        mMainHandler.postDelayed(connection.mtuTimeout, mOperateTimeout);
    }
}
