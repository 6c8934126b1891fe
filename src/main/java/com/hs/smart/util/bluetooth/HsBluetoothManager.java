/*
 * Runs Wi-Fi provisioning of a device over BLE through the FastBle BleManager singleton. initSdk
 * must come first. startScan fills devicesScan with devices whose names start with "SV_", and
 * connectBluetoothDevice then chains asynchronous steps through the callbacks: connect, subscribe
 * to the notify characteristic, write the info request, parse the reply's MTU and serial number,
 * negotiate the MTU, upload it, and write the Wi-Fi JSON. Any failing step goes to
 * onConfigFailedRetry, which reports it and restarts from connect until currentFailedTimes passes
 * retryTimes. A BluetoothCallback must be set before scanning or connecting, because every path
 * calls it without a null check.
 */
package com.hs.smart.util.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hs.smart.bean.HsDevicePairQrCodeBean;
import com.hs.smart.log.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class HsBluetoothManager {

    /**
     * Type byte of a notification carrying the MTU field and the serial number, parsed in
     * onCharacteristicChanged.
     */
    public static final int RESPONSE_INFO_TYPE = 0;

    /**
     * Type byte of a notification whose 2-byte value is only logged.
     */
    public static final int RESPONSE_MTU_TYPE = 1;

    /**
     * First byte of the 3-byte frame written by uploadMtu.
     */
    public static final int SET_MTU_CMD_TYPE = 0;

    /**
     * 获取设备信息
     */
    public static final int GET_DEVICE_INFO_CMD_TYPE = 208;

    /**
     * 设置网络信息
     */
    public static final int SET_NET_INFO_CMD_TYPE = 210;

    public static final int RESPONSE_WIFI_MODE_TYPE = 208;

    public static final int RESPONSE_WIFI_TYPE = 209;

    public static final int RESPONSE_NET_TYPE = 210;

    public static final int RESPONSE_STATUS_TYPE = 211;

    public static final int RESPONSE_DHCP_TYPE = 212;

    /**
     * Resolves to "0000ffc0-0000-1000-8000-00805f9b34fb" through uuid16To128. This service filters
     * the scan and holds both characteristics below.
     */
    private final static String SERVICE_UUID = uuid16To128("ffc0");

    private final static String WRITE_UUID = uuid16To128("ffc1");

    private final static String NOTIFY_UUID = uuid16To128("ffc2");

    /**
     * 超时时间
     */
    private final static int TIME_OUT = 1000 * 60 * 5;

    /**
     * Passed to the library as its own reconnect count, separate from the retry loop in
     * onConfigFailedRetry.
     */
    private static final int MAX_RETRY_SIZE = 10;

    /**
     * Retry ceiling compared in onConfigFailedRetry. initSdk replaces it.
     */
    private int retryTimes = 5;

    /**
     * 当前已经重试的次数
     */
    private int currentFailedTimes = 0;

    private BluetoothCallback callback;

    /**
     * A value of -1 means no MTU has been negotiated on the current link. onConnectSuccess resets
     * it so that setDeviceMtu always requests one after a connect.
     */
    private int currentMtu = -1;

    /**
     * Set by connectBluetoothDevice and cleared by disconnect. Each later step returns early while
     * it is null.
     */
    private BleDevice bleCurrentDevice;

    /**
     * Cleared at each startScan and searched by exact name in connectBluetoothDevice.
     */
    private final List<BleDevice> devicesScan = new ArrayList<>();

    /**
     * Supplies the s, p, r and id fields of the network JSON. sendWifiNetInfo does nothing while
     * it is null.
     */
    private HsDevicePairQrCodeBean wifiBean;

    /**
     * Decoded from the info notification and sent as the "b" field. sendWifiNetInfo waits until it
     * is set.
     */
    private String currentDeviceSN;

    /**
     * Must equal a scanned device's name exactly for connectBluetoothDevice to find it.
     */
    private String connectBluetoothName;

    /**
     * Holder class whose instance is created only when getInstance first loads it, using the JVM's
     * one-time class initialisation.
     */
    private static class BluetoothManagerHelper {
        public static final HsBluetoothManager INSTANCE = new HsBluetoothManager();
    }

    public static HsBluetoothManager getInstance() {
        return BluetoothManagerHelper.INSTANCE;
    }

    /**
     * Resetting to 0 gives a new pairing attempt the full retry budget.
     */
    public HsBluetoothManager clearRetryTimes() {
        currentFailedTimes = 0;
        return this;
    }

    public HsBluetoothManager setWifiBean(HsDevicePairQrCodeBean wifiBean) {
        this.wifiBean = wifiBean;
        return this;
    }

    public HsBluetoothManager setConnectBluetoothName(String connectBluetoothName) {
        this.connectBluetoothName = connectBluetoothName;
        return this;
    }

    public HsBluetoothManager setCallback(BluetoothCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The context is cast to Application, so an Activity context throws ClassCastException. The
     * scan rule keeps only devices advertising SERVICE_UUID.
     */
    public void initSdk(Context context, int retryTime) {
        this.retryTimes = retryTime;
        BleManager.getInstance()
                .setReConnectCount(MAX_RETRY_SIZE)
                .setOperateTimeout(TIME_OUT)
                .setConnectOverTime(TIME_OUT)
                .enableLog(true)
                .init((Application) context);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString(SERVICE_UUID)})      // 只扫描指定的服务的设备
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(TIME_OUT)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Clearing the field makes the next connectBluetoothDevice pick the device from the scan list
     * again.
     */
    public void disconnect() {
        if (bleCurrentDevice != null) {
            BleManager.getInstance().disconnect(bleCurrentDevice);
        }
        bleCurrentDevice = null;
    }

    public boolean isBluetoothEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * When false, startScan stops any running scan and returns without starting a new one.
     */
    private boolean managerEnable = true;

    public void setManagerEnable(boolean enable) {
        this.managerEnable = enable;
    }

    /**
     * Raising the count to 6 makes the next failure stop retrying whenever retryTimes is below 6,
     * as with the default of 5.
     */
    private void cancelRetry() {
        currentFailedTimes = 6;
    }

    /**
     * 设备蓝牙标识
     */
    private boolean isSv_Device(String name) {
        return name != null && name.startsWith("SV_");
    }

    /**
     * Retries are cancelled before the library is destroyed, so failures reported later do not
     * start a reconnect. The enable flag goes back to true for the next use.
     */
    public void destroyManager() {
        stopScan();
        setManagerEnable(true);
        cancelRetry();
        BleManager.getInstance().destroy();
    }

    public void stopScan() {
        // Any exception from cancelling is logged and swallowed, so startScan and destroyManager
        // carry on.
        try {
            BleManager.getInstance().cancelScan();
        } catch (Exception e) {
            LogUtils.w("BluetoothManager,Can not cancel scanning", "e" + e.getMessage());
        }
    }

    public void startScan() {
        stopScan();
        if (!managerEnable) {
            return;
        }
        devicesScan.clear();
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtils.d("BluetoothManager", "onScanStarted bluetooth onScanFinished = ");
            }

            @Override
            public void onScanStarted(boolean success) {
                // onStartScan is reported only when the scan actually started.
                if (success) {
                    callback.onStartScan();
                }
                LogUtils.d("BluetoothManager", "onScanStarted bluetooth success = " + success);
            }

            @Override
            public void onScanning(BleDevice result) {
                // Devices whose names lack the "SV_" prefix are neither stored nor reported.
                if (isSv_Device(result.getName())) {
                    devicesScan.add(result);
                    callback.onScanFind(new HsBleDevice(result.getName()));
                    LogUtils.d("BluetoothManager", "onScanning bluetooth name = " + result.getName());
                }
            }
        });
    }

    public void connectBluetoothDevice() {
        // The first device whose name matches wins.
        for (BleDevice bleDevice : devicesScan) {
            if (bleDevice.getName().equals(connectBluetoothName)) {
                bleCurrentDevice = bleDevice;
                break;
            }
        }
        if (bleCurrentDevice == null) {
            onConfigFailedRetry("设备不存在");
            return;
        }
        BleManager.getInstance().connect(bleCurrentDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtils.w("HsBluetoothManager", "蓝牙开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                onConfigFailedRetry("连接蓝牙" + connectBluetoothName + "失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.w("HsBluetoothManager", "蓝牙连接成功");
                // Subscribing before writing the info request means the reply notification has a
                // listener when it arrives.
                currentMtu = -1;
                registerDeviceNotify();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.w("HsBluetoothManager", "蓝牙连接断开");
            }
        });
    }

    private void registerDeviceNotify() {
        if (bleCurrentDevice == null) {
            return;
        }
        BleManager.getInstance().notify(
                bleCurrentDevice,
                SERVICE_UUID,
                NOTIFY_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // The info request is written only after the subscription succeeds.
                        getDeviceInfo();
                        LogUtils.w("HsBluetoothManager", "onNotifySuccess ");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        onConfigFailedRetry("LLNotice Event特征监听特征监听失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        /* Data 内容如下所示
                         * 1 Byte: Type   表示数据类型
                         * 2Bytes: Length 当前有效载荷内容长度
                         * xBytes: Value   字节流类型 封装数据
                         */
                        ByteBuffer responseByteBuffer = ByteBuffer.wrap(data);
                        responseByteBuffer.order(ByteOrder.BIG_ENDIAN);
                        // Type and length are unsigned: the byte is masked to 0..255, and the
                        // big-endian short is masked to 0..65535.
                        int responseType = responseByteBuffer.get() & 0xFF;
                        int length = responseByteBuffer.getShort() & 0xFFFF;
                        LogUtils.w("HsBluetoothManager", "onCharacteristicChanged type=" + responseType);
                        LogUtils.w("HsBluetoothManager", "onCharacteristicChanged length =" + length);
                        switch (responseType) {
                            // 获取到设备信息
                            case HsBluetoothManager.RESPONSE_INFO_TYPE:
                                int mtuField = responseByteBuffer.getShort() & 0xFFFF;
                                printLog("bluetooth mtuFiled: " + mtuField);
                                // The low 11 bits give the MTU (0..2047), and bit 15 is logged as
                                // the status. For example, field 0x80F7 gives MTU 247 with status
                                // 1.
                                int mtuValue = mtuField & 0x07FF;
                                //SN 长度
                                int reserved = responseByteBuffer.get() & 0xFF;
                                byte[] sn = new byte[reserved];
                                responseByteBuffer.get(sn);
                                printLog("bluetooth mtuValue: " + mtuValue);
                                printLog("bluetooth mtuStatus: " + ((mtuField >> 15) & 0x01));
                                printLog("bluetooth SN Length: " + reserved);
                                currentDeviceSN = new String(sn, StandardCharsets.UTF_8);
                                printLog("bluetooth SN: " + currentDeviceSN);
                                // Setting the MTU continues the chain toward uploadMtu and
                                // sendWifiNetInfo.
                                setDeviceMtu(mtuValue);
                                break;
                            case HsBluetoothManager.RESPONSE_MTU_TYPE:
                                int mtuStatus = responseByteBuffer.getShort() & 0xFFFF;
                                printLog("bluetooth mtuValue: " + mtuStatus);
                                break;
                        }
                    }
                });
    }

    private void printLog(String message) {
        LogUtils.w("HsBluetoothManager", message);
    }

    private void getDeviceInfo() {
        if (bleCurrentDevice == null) {
            return;
        }
        byte[] bytes = new byte[1];
        // 208 fits in one unsigned byte (0xD0), so the request is the lone type byte with no
        // length field.
        bytes[0] = (byte) GET_DEVICE_INFO_CMD_TYPE;
        BleManager.getInstance().write(
                bleCurrentDevice,
                SERVICE_UUID,
                WRITE_UUID,
                bytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.w("HsBluetoothManager", "getDeviceInfo onWriteSuccess");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        onConfigFailedRetry("无法获取设备信息");
                    }
                });
    }

    private void setDeviceMtu(int mtu) {
        if (bleCurrentDevice == null) {
            return;
        }
        // A new MTU is requested only when it differs from the last one negotiated on this link.
        // Otherwise the stored value is reused directly.
        if (currentMtu != mtu) {
            BleManager.getInstance().setMtu(bleCurrentDevice, mtu, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    onConfigFailedRetry("设置设备MTU失败");
                }

                @Override
                public void onMtuChanged(int changedMtu) {
                    // Stores the requested value, so a later equal request skips negotiation. The
                    // split write size follows the MTU the stack actually granted.
                    currentMtu = mtu;
                    LogUtils.w("HsBluetoothManager", "onMtuChanged onWriteSuccess =" + changedMtu);
                    BleManager.getInstance().setSplitWriteNum(changedMtu);
                    uploadMtu(changedMtu);
                }
            });
        } else {
            BleManager.getInstance().setSplitWriteNum(currentMtu);
            uploadMtu(mtu);
        }
    }

    private void uploadMtu(int mtu) {
        if (bleCurrentDevice == null) {
            return;
        }
        // The frame is the command byte followed by the big-endian MTU. For example, MTU 247 gives
        // bytes 00 00 F7.
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        byteBuffer.put((byte) SET_MTU_CMD_TYPE);
        byteBuffer.putShort((short) mtu);
        BleManager.getInstance().write(
                bleCurrentDevice,
                SERVICE_UUID,
                WRITE_UUID,
                byteBuffer.array(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.w("HsBluetoothManager", "uploadMtu onWriteSuccess");
                        // The Wi-Fi write follows only after the device has accepted the MTU.
                        sendWifiNetInfo();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        onConfigFailedRetry("设备MTU更新失败");
                    }
                });
    }


    /**
     * Returns silently, without a failure callback, when the device, Wi-Fi bean or serial number
     * is missing.
     */
    private void sendWifiNetInfo() {
        if (bleCurrentDevice == null) {
            return;
        }
        if (wifiBean == null) {
            return;
        }
        if (currentDeviceSN == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("s", wifiBean.getS());
            jsonObject.put("p", wifiBean.getP());
            jsonObject.put("b", currentDeviceSN);
            jsonObject.put("r", wifiBean.getR());
            jsonObject.put("id", wifiBean.getId());
        } catch (Exception e) {
            LogUtils.w("Exception", e.getMessage() + " ");
        }
        byte[] sendData = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        // The frame is the command byte 210, a 2-byte big-endian payload length, then the JSON
        // bytes. A 60-byte JSON gives a 63-byte frame.
        ByteBuffer byteBuffer = ByteBuffer.allocate(sendData.length + 3);
        byteBuffer.put((byte) SET_NET_INFO_CMD_TYPE);
        byteBuffer.putShort((short) sendData.length);
        byteBuffer.put(sendData);
        // clear only resets position and limit. array() still returns the whole backing array
        // holding the frame.
        byteBuffer.clear();
        BleManager.getInstance().write(
                bleCurrentDevice,
                SERVICE_UUID,
                WRITE_UUID,
                byteBuffer.array(),
                true,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        onConfigFailedRetry("WIFI配置下发失败");
                    }
                });
    }

    /**
     * The callback is told on every failure, including ones that will be retried. With retryTimes
     * 5, failures seen at counts 0 through 5 each reconnect, so there are six retries, and the
     * seventh failure stops.
     */
    private void onConfigFailedRetry(String msg) {
        LogUtils.w("HsBluetoothManager", "蓝牙配网失败 msg = " + msg);
        callback.onBluetoothConfigFailed(msg);
        if (currentFailedTimes > retryTimes) {
            return;
        }
        LogUtils.w("HsBluetoothManager", "重试");
        currentFailedTimes++;
        disconnect();
        connectBluetoothDevice();
    }

    /**
     * Listener that HsBluetoothManager calls from scan and connection callbacks.
     */
    public interface BluetoothCallback {

        void onScanFind(HsBleDevice device);

        void onStartScan();

        void onBluetoothConfigFailed(String msg);
    }

    /**
     * 将蓝牙 UUID 从 16 位短整型转换为标准 128 位
     */
    private static String uuid16To128(String str) {
        String indicator = "([0-9a-f][0-9a-f][0-9a-f][0-9a-f])";
        String template = new StringBuilder()
                .append("0000")
                .append(indicator)
                .append("-0000-1000-8000-00805f9b34fb")
                .toString();
        return new StringBuilder()
                .append(template, 0, 4)
                .append(str)
                .append(template, 38, template.length())
                .toString()
                .toLowerCase();
    }

}
