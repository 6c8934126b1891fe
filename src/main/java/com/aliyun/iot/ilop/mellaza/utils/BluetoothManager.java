/*
 * Runs a step-by-step BLE setup session with a device through the fastble library: it scans for an
 * advertiser whose name contains the selected device id, connects, subscribes to notifications,
 * reads device info and negotiates the MTU. After that it can push network settings, send the DHCP
 * command or read network status. Pending steps are one-hot bits in currentRequest. Each BLE
 * callback clears its own bit and posts the remaining mask to a handler on a background thread,
 * which runs the first pending step in a fixed order, so the session advances one callback at a
 * time. Commands are written to characteristic ffc1 as a leading type byte, some followed by
 * big-endian 16-bit fields. Replies arrive on ffc2 as a type byte, a big-endian 16-bit length and
 * a body. The shared instance must be initialised before any public request, and all results go to
 * a single BluetoothListener.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hs.smart.bean.LongSeDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class BluetoothManager {
    /**
     * Action bits, each a distinct power of two, so several pending steps can sit in
     * currentRequest together and be cleared one at a time with &= ~bit. The dispatcher in init
     * tests them in its own fixed order, not by numeric value.
     */
    private static final int START_SCAN = 0x1;
    private static final int CONNECT = 0x2;
    private static final int REGISTER_NOTIFY = 0x4;
    private static final int GET_DEVICE_INFO = 1 << 3;
    private static final int SET_MTU_ACTION = 1 << 4;
    private static final int SET_WIFI_MODE_ACTION = 1 << 5;
    private static final int SET_WIFI_ACTION = 1 << 6;
    private static final int SET_NET_INFO_ACTION = 1 << 7;
    private static final int SET_DHCP_ACTION = 1 << 8;
    private static final int GET_NET_INFO_ACTION = 1 << 9;

    /**
     * First byte of each frame written to the device. The MTU frame follows it with the 16-bit
     * MTU, and the net-info frame with a 16-bit length and a JSON body.
     */
    public static final int SET_MTU_CMD_TYPE = 0x00;
    public static final int SET_WIFI_MODE_CMD_TYPE = 0xD1;
    public static final int SET_WIFI_CMD_TYPE = 0xD2;
    public static final int SET_NET_INFO_CMD_TYPE = 0xD3;
    public static final int SET_DHCP_CMD_TYPE = 0xD5;
    public static final int GET_DEVICE_INFO_CMD_TYPE = 0xD0;
    public static final int GET_DHCP_INFO_CMD_TYPE = 0xD4;

    /**
     * First byte of notifications from the device; onCharacteristicChanged tests for these same
     * values as literals (0x00 info, 0x01 MTU, 0xD0 to 0xD4).
     */
    public static final int RESPONSE_INFO_TYPE = 0x00;
    public static final int RESPONSE_MTU_TYPE = 0x01;
    public static final int RESPONSE_WIFI_MODE_TYPE = 0xD0;
    public static final int RESPONSE_WIFI_TYPE = 0xD1;
    public static final int RESPONSE_NET_TYPE = 0xD2;
    public static final int RESPONSE_STATUS_TYPE = 0xD3;
    public static final int RESPONSE_DHCP_TYPE = 0xD4;

    /**
     * GATT service, write and notify characteristics as UUID strings built from their 16-bit
     * forms; the scan rule in init filters on the same service.
     */
    private static final String SERVICE_UUID = UuidUtils.uuid16To128("ffc0");
    private static final String WRITE_UUID = UuidUtils.uuid16To128("ffc1");
    private static final String NOTIFY_UUID = UuidUtils.uuid16To128("ffc2");
    /**
     * Bound for fastble's reconnect count and for notify-subscription retries; the MTU retry paths
     * use the same limit of 10 written as a literal.
     */
    private static final int MAX_RETRY_SIZE = 10;
    /**
     * fastble operation timeout in milliseconds (40 s).
     */
    private static final int TIME_OUT = 40 * 1000;

    /**
     * One counter shared by notify, setMtu and uploadMtu retries. startConnect and the three
     * public request methods reset it, and a successful subscription resets it again, so the MTU
     * steps start with a fresh budget of 10.
     */
    private int retrySize = 0;

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static BluetoothManager bluetoothManager;

    /**
     * Receives every result. disconnect() sets it to null, so the internal reconnect paths save it
     * before that call and put it back afterwards.
     */
    private BluetoothListener listener;

    private Context context;

    private final HandlerThread handlerThread = new HandlerThread("BluetoothWork");

    /**
     * The scan accepts the first advertiser whose name contains this object's getDeviceId() text.
     */
    private LongSeDevice currentDeviceId;

    /**
     * Null means no matched or connected device. Each step after the scan checks it and reports
     * notFoundDevice instead of writing; onDisConnected, onNotifyFailure and disconnect() set it
     * back to null.
     */
    private BleDevice currentBleDevice;

    /**
     * Dispatches queued steps on handlerThread; null until init has run.
     */
    private Handler workHandler;

    /**
     * Main-looper handler; the connect step is posted here instead of running on the work thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Bit set of pending steps. Example: startConnect sets 0x1F (scan, connect, notify, device
     * info, MTU). Once the scan matches it becomes 0x1E, and the next dispatch runs connect.
     */
    private int currentRequest = 0;

    /**
     * The ip, mask, gateway and dns values are held in these fields until the net-info step runs,
     * which reads them from here rather than from the request call.
     */
    private String currentIP;

    private String currentMask;

    private String currentGateway;

    private String currentDns;

    /**
     * Set true when the notify subscription succeeds and false when it fails.
     */
    private boolean registerNotifyStatus = false;

    /**
     * MTU from the last onMtuChanged in the current setMtu round. A value of 0 means none has
     * arrived yet, which decides whether a failure retries the request or only re-sends the value.
     */
    private int currentMtu = 0;

    /**
     * Instances come only from getInstance.
     */
    private BluetoothManager() {}

    public void setCurrentDeviceId(LongSeDevice currentDeviceId) {
        this.currentDeviceId = currentDeviceId;
    }

    public LongSeDevice getCurrentDeviceId() {
        return currentDeviceId;
    }

    public void setCurrentIP(String currentIP) {
        this.currentIP = currentIP;
    }

    public void setCurrentMask(String currentMask) {
        this.currentMask = currentMask;
    }

    public void setCurrentGateway(String currentGateway) {
        this.currentGateway = currentGateway;
    }

    public void setCurrentDns(String currentDns) {
        this.currentDns = currentDns;
    }

    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }

    /**
     * Locking on the class means concurrent first calls still create a single instance.
     */
    public static BluetoothManager getInstance() {
        synchronized (BluetoothManager.class){
            if (bluetoothManager == null) {
                bluetoothManager = new BluetoothManager();
            }
            return bluetoothManager;
        }
    }

    /**
     * Must run before any request; handlerThread is started by the first call only. The context
     * must be the Application itself, because of the cast below.
     */
    public void init(Context context) {
        this.context = context;
        //初始化蓝牙模块
        BleManager.getInstance()
                .setReConnectCount(MAX_RETRY_SIZE, 2000)
                .setOperateTimeout(TIME_OUT)
                .enableLog(isDebugMode(context))
                .init((Application) context);
        // Scans report only advertisers of the ffc0 service; autoConnect=false is the flag fastble
        // passes when it later connects.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString(UuidUtils.uuid16To128("ffc0"))})
                .setAutoConnect(false)   //连接时的autoConnect参数
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        //开启线程
        if (handlerThread.getState() == Thread.State.NEW) handlerThread.start();
        // Each message's what is the pending bit mask. Exactly one branch runs per message: the
        // first set bit in the order scan, connect, notify, device info, MTU, net info, DHCP set,
        // net status. When none of these bits remain (for example what 0), the listener gets
        // execComplete.
        workHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                BluetoothManager.this.printLog("BluetoothManager", "handle what = " + what);
                if ((what & START_SCAN) != 0) {
                    scan();
                } else if((what & CONNECT) != 0) {
                    // Connecting is posted to the main thread; its callbacks continue the pipeline
                    // through workHandler.
                    handler.post(BluetoothManager.this::connectDevice);
                } else if ((what & REGISTER_NOTIFY) != 0) {
                    waitForNext();
                    registerNotify();
                } else if  ((what & GET_DEVICE_INFO) != 0) {
                    waitForNext();
                    getDeviceInfo();
                } else if ((what & SET_MTU_ACTION) != 0) {
                    // arg1 is the MTU value the device-info notification parsed (low 11 bits of
                    // its first field); messages from sendEmptyMessage carry arg1 0.
                    int mtuLength = msg.arg1;
                    waitForNext();
                    setMtu(mtuLength);
                } else if ((what & SET_NET_INFO_ACTION) != 0) {
                    // Reads the stored network fields; setNetInfo returns at once if its bit was
                    // already cleared.
                    setNetInfo(currentIP, currentMask, currentGateway, currentDns);
                } else if ((what & SET_DHCP_ACTION) != 0) {
                    setDHCPStatus();
                } else if (( what & GET_NET_INFO_ACTION) != 0) {
                    getDHCPStatus();
                }else if (listener != null) {
                    listener.execComplete();
                }
            }
        };
    }

    /**
     * True when the app is built debuggable; this only switches fastble logging on or off.
     */
    private boolean isDebugMode(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Drops the pending steps, the device and the listener, then destroys fastble's manager state.
     * A caller that must keep the listener across a reconnect has to restore it after this call.
     */
    public void disconnect() {
        currentRequest = 0;
        currentBleDevice = null;
        listener = null;
        BleManager.getInstance().destroy();
    }

    /**
     * 检查手机支持蓝牙功能
     * @return 0 启动, -1 不支持, 1 未启用
     */
    public int checkBluetoothStatus() {
        if (BleManager.getInstance().isSupportBle()) {
            if (BleManager.getInstance().isBlueEnable()) {
                return 0;
            } else {
                return 1;
            }
        }
        return -1;
    }


    /**
     * Uses the service filter installed in init; matching by name happens in onScanning.
     */
    private void scan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                printLog("BluetoothManager","onScanStarted bluetooth success = " + success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                printLog("BluetoothManager", "onScanning bluetooth name = " + bleDevice.getName());
                // On the first name containing the device id, it keeps that device, clears the
                // scan bit and dispatches the next step (connect) before stopping the scan.
                if (bleDevice != null && bleDevice.getName() != null
                        && bleDevice.getName().contains(currentDeviceId.getDeviceId())) {
                    currentBleDevice = bleDevice;
                    currentRequest &= ~START_SCAN;
                    workHandler.sendEmptyMessage(currentRequest);
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // notFoundDevice is reported only when the scan saw no device at all; a scan that
                // saw only non-matching names calls no listener method here.
                if (scanResultList == null || scanResultList.isEmpty()) {
                    //没有找到设备
                    if (listener != null) {
                        listener.notFoundDevice();
                    }
                }
            }
        });
    }

    /**
     * Normally reached by the CONNECT dispatch on the main thread, using the device kept by the
     * scan.
     */
    public void connectDevice() {
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        BleManager.getInstance().connect(currentBleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                printLog("BluetoothManager", "onStartConnect bluetooth ");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                printLog("BluetoothManager", "onConnectFail bluetooth name = " + bleDevice.getName());
                //连接失败
                BleManager.getInstance().disconnect(bleDevice);
                // The CONNECT bit stays set and nothing is dispatched, so the pipeline stops here
                // until a new request starts it again.
                if (listener != null) {
                    listener.connectFail();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                printLog("BluetoothManager", "onConnectSuccess bluetooth status = " + status);
                //连接成功
                currentBleDevice = bleDevice;
                currentRequest &= ~CONNECT;
                workHandler.sendEmptyMessage(currentRequest);
                if (listener != null) {
                    listener.connectSuccess();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                printLog("BluetoothManager", "onDisConnected bluetooth status = " + status);
                //断开连接
                currentBleDevice = null;
                if (listener != null) {
                    listener.disconnect();
                }
            }
        });
    }

    /**
     * Subscribes to ffc2. Success advances the pipeline, and every device reply, including the
     * ones that drive later steps, arrives through onCharacteristicChanged.
     */
    private void registerNotify() {
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        BleManager.getInstance().notify(
                currentBleDevice,
                SERVICE_UUID,
                NOTIFY_UUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        printLog("BluetoothManager", "onNotifySuccess bluetooth");
                        // A fresh retry budget here gives the MTU steps their own 10 attempts.
                        retrySize = 0;
                        registerNotifyStatus = true;
                        currentRequest &= ~REGISTER_NOTIFY;
                        workHandler.sendEmptyMessage(currentRequest);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        printLog("BluetoothManager", "onNotifyFailure bluetooth exception = " + exception.toString());
                        //通知订阅失败
                        registerNotifyStatus = false;
                        currentBleDevice = null;
                        // Retries with a full reconnect. disconnect() clears the listener and
                        // startConnect() resets retrySize to 0, so both are saved first and
                        // restored afterwards. startConnect skips its own disconnect because
                        // currentBleDevice is already null. After 10 failures the listener gets
                        // notifyDisable.
                        if (retrySize < MAX_RETRY_SIZE) {
                            retrySize ++;
                            int retries = retrySize;
                            BluetoothListener savedListener = listener;
                            disconnect();
                            listener = savedListener;
                            startConnect();
                            retrySize = retries;
                        } else if (listener != null) {
                            listener.notifyDisable();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //收到App监听的数据信息
                        if (data == null || data.length < 3) {
                            printLog("bluetooth packet too short");
                            return;
                        }
                        for (byte datum : data) {
                            printLog("bluetooth byte : " + byteToBinaryString(datum));
                        }
                        //将data转换为大端序的ByteBuffer
                        ByteBuffer buffer = ByteBuffer.wrap(data);
                        buffer.order(ByteOrder.BIG_ENDIAN);
                        int cmd = buffer.get() & 0xff;
                        int dataLength = buffer.getShort() & 0xffff;
                        printLog("bluetooth type: " + cmd);
                        printLog("bluetooth length: " + dataLength);
                        // Body is a 16-bit field whose low 11 bits (mask 0x07FF) are the MTU to
                        // request and whose top bit is a status flag, then a 1-byte SN length and
                        // that many UTF-8 bytes. Example: field 0x80F7 gives value 247 and status
                        // 1. The header length is not used; bounds come from remaining().
                        if (cmd == 0x00) { //设备基本信息
                            if (buffer.remaining() < 3) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            int version = buffer.getShort() & 0xffff;
                            printLog("bluetooth mtuFiled: " + version);
                            int versionValue = version & 0x07FF;
                            int versionStatus = (version >> 15) & 0x01;
                            int snLength = buffer.get() & 0xff;
                            if (snLength > buffer.remaining()) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            byte[] snBytes = new byte[snLength];
                            buffer.get(snBytes);
                            printLog("bluetooth mtuValue: " + versionValue);
                            printLog("bluetooth mtuStatus: " + versionStatus);
                            printLog("bluetooth SN Length: " + snLength);
                            printLog("bluetooth SN: " + new String(snBytes, StandardCharsets.UTF_8));
                            // Message.obtain is used instead of sendEmptyMessage because arg1 must
                            // carry the MTU value to the SET_MTU step.
                            Message message = Message.obtain();
                            currentRequest &= ~GET_DEVICE_INFO;
                            message.what = currentRequest;
                            message.arg1 = versionValue;
                            workHandler.sendMessage(message);
                        } else if (cmd == 0x01) { //MTU 设置
                            if (buffer.remaining() < 2) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            int mtu = buffer.getShort() & 0xffff;
                            printLog("bluetooth mtuValue: " + mtu);
                            // Advances only while the MTU step is still pending, because
                            // uploadMtu's write success also clears the bit and dispatches.
                            if ((currentRequest & SET_MTU_ACTION) != 0) {
                                currentRequest &= ~SET_MTU_ACTION;
                                workHandler.sendEmptyMessage(currentRequest);
                            }
                        } else if (cmd == 0xD0) { //设备模式
                            //暂无
                        } else if (cmd == 0xD1) { //WIFI 配置信息
                            //暂无
                        } else if (cmd == 0xD2) { //网络信息
                            // The body is the dataLength bytes after the header. Example: D2 00 05
                            // followed by five bytes yields a 5-character string; any trailing
                            // bytes are ignored.
                            if (dataLength > buffer.remaining()) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            byte[] netInfoBytes = new byte[dataLength];
                            buffer.get(netInfoBytes);
                            String netInfo = new String(netInfoBytes, StandardCharsets.UTF_8);
                            printLog("bluetooth NET Info: " + netInfo);
                            // The net-info, DHCP and status write callbacks clear their bit
                            // without dispatching, so these replies are what move the pipeline on
                            // to the next queued step.
                            workHandler.sendEmptyMessage(currentRequest);
                            if (listener != null) {
                                listener.deviceResponse(cmd, netInfo);
                            }
                        } else if (cmd == 0xD3) { //网络状态
                            if (dataLength > buffer.remaining()) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            byte[] netStatus = new byte[dataLength];
                            buffer.get(netStatus);
                            String netStatusStr = new String(netStatus, StandardCharsets.UTF_8);
                            printLog("bluetooth DHCP status: "+netStatusStr);
                            workHandler.sendEmptyMessage(currentRequest);
                            if (listener != null) {
                                listener.deviceResponse(cmd, netStatusStr);
                            }
                        } else if (cmd == 0xD4) {
                            if (dataLength > buffer.remaining()) {
                                printLog("bluetooth packet too short");
                                return;
                            }
                            byte[] dhcpStatus = new byte[dataLength];
                            buffer.get(dhcpStatus);
                            String dhcpStatusStr = new String(dhcpStatus, StandardCharsets.UTF_8);
                            printLog("bluetooth DHCP Info: "+dhcpStatusStr);
                            workHandler.sendEmptyMessage(currentRequest);
                            if (listener != null) {
                                listener.deviceResponse(cmd, dhcpStatusStr);
                            }
                        }
                    }

                    // Zero-padded 8-character binary form of a byte for the log, e.g. 0x05 becomes
                    // "00000101".
                    public String byteToBinaryString(byte b) {
                        String binaryString = Integer.toBinaryString(b & 0xFF);
                        while (binaryString.length() < 8) {
                            binaryString = "0" + binaryString;
                        }
                        return binaryString;
                    }
                });
    }


    /**
     * Writes the single byte 0xD0. Write success only clears the bit and reports type 0xD0; the
     * next step is dispatched by the 0x00 reply, which carries the MTU value.
     */
    private void getDeviceInfo() {
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = (byte) GET_DEVICE_INFO_CMD_TYPE;
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                bytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager", "onWriteSuccess bluetooth GET_DEVICE_INFO_CMD_TYPE ");
                        currentRequest = currentRequest & ~GET_DEVICE_INFO;
                        if (listener != null) {
                            listener.setResult(RESPONSE_WIFI_MODE_TYPE, 0, "");
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager", "GET_DEVICE_INFO_CMD_TYPE onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                        // A failure is reported only while the device-info bit is still set.
                        if ((currentRequest & GET_DEVICE_INFO) != 0 && listener != null) {
                            listener.setResult(RESPONSE_WIFI_MODE_TYPE, exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    /**
     * Requests the MTU through fastble. currentMtu is reset so the failure branch can tell whether
     * this round's onMtuChanged has already arrived.
     */
    private void setMtu(int mtuSize) {
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        currentMtu = 0;
        BleManager.getInstance().setMtu(currentBleDevice, mtuSize, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                printLog("BluetoothManager", "onSetMTUFailure bluetooth exception = " + exception);
                // If negotiation already succeeded, only the upload to the device is repeated.
                // Otherwise the request is retried while the shared retrySize is below 10. When
                // that is exhausted, the listener gets type SET_MTU_ACTION (16) with the error
                // code, and nothing is dispatched.
                if (currentMtu != 0) {
                    //已经设置成功 那么不设置了
                    uploadMtu(currentMtu);
                } else if (retrySize < 10) {
                    retrySize++;
                    setMtu(mtuSize);
                } else {
                    //MTU 重试次数过多
                    if (listener != null) {
                        listener.setResult(SET_MTU_ACTION, exception.getCode(), "");
                    }
                }
            }

            @Override
            public void onMtuChanged(int mtu) {
                printLog("BluetoothManager",  "onMtuChanged bluetooth mtu = " + mtu);
                //发送设置MTU的消息给服务端
                currentMtu = mtu;
                // Later split writes are cut into chunks of this negotiated size; the device is
                // then told the value through uploadMtu.
                BleManager.getInstance().setSplitWriteNum(currentMtu);
                uploadMtu(mtu);
            }
        });
    }

    /**
     * Sends a 3-byte frame: type 0x00, then the MTU as big-endian 16 bits, e.g. 247 becomes 00 00
     * F7. The short cast keeps the low 16 bits.
     */
    private void uploadMtu(int mtu) {
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.put((byte) 0x00);
        buffer.putShort((short) mtu);
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                buffer.array(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager", "onWriteSuccess bluetooth SET_MTU_CMD_TYPE ");
                        // Clears the MTU bit and dispatches whatever is still queued (net info,
                        // DHCP, status) or leads to execComplete when nothing is left.
                        currentRequest = currentRequest & ~SET_MTU_ACTION;
                        workHandler.sendEmptyMessage(currentRequest);
                        if (listener != null) {
                            listener.setResult(SET_MTU_CMD_TYPE, 0, "");
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager","GET_DEVICE_INFO_CMD_TYPE onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                        // Retries share retrySize with setMtu. When exhausted, it still clears the
                        // MTU bit and dispatches, so later queued steps run despite the failure.
                        if (retrySize< 10) {
                            retrySize ++;
                            uploadMtu(mtu);
                        } else {
                            if (listener != null) {
                                listener.setResult(SET_MTU_CMD_TYPE, exception.getCode(), exception.getDescription());
                            }
                            currentRequest = currentRequest & ~SET_MTU_ACTION;
                            workHandler.sendEmptyMessage(currentRequest);
                        }
                    }
                });
    }

    private void setNetInfo(String ip, String mask, String gateway, String dns) {
        // The bit is checked and cleared before the device check and the write, so a later
        // dispatch of currentRequest cannot run this step again. Nothing is dispatched here; the
        // next step waits for a reply notification.
        if ((currentRequest & SET_NET_INFO_ACTION) == 0) {
            return;
        }
        currentRequest = currentRequest & ~SET_NET_INFO_ACTION;
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        // In org.json, put with a null value removes the key, so null fields are left out of the
        // JSON.
        JSONObject netObject = new JSONObject();
        try {
            netObject.put("ip", ip);
            netObject.put("mask", mask);
            netObject.put("gateway", gateway);
            netObject.put("dns", dns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Frame is 0xD3, the big-endian 16-bit length of the UTF-8 JSON, then the JSON; e.g. a
        // 60-byte body gives header D3 00 3C. clear() only resets the position, and array()
        // returns the whole backing array either way.
        byte[] netRequest = netObject.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(3 + netRequest.length);
        buffer.put((byte) 0xD3);
        buffer.putShort((short) netRequest.length);
        buffer.put(netRequest);
        buffer.clear();
        // split=true makes fastble cut the frame into chunks of the size set by setSplitWriteNum
        // in onMtuChanged.
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                buffer.array(),
                true,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager","onWriteSuccess bluetooth SET_NET_INFO_CMD_TYPE ");
                        currentRequest = currentRequest & ~SET_NET_INFO_ACTION;
                        if (listener != null) {
                            listener.setResult(SET_NET_INFO_CMD_TYPE, 0, "");
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager","onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                        if (listener != null) {
                            listener.setResult(SET_NET_INFO_CMD_TYPE, exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    private void waitForNext() {
    }

    private void setWifiMode() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.put((byte) 0x00);
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                buffer.array(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager","onWriteSuccess bluetooth current = " + current);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager","onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                    }
                });
    }

    /**
     * Writes the single byte 0xD4 with no pending-bit guard, so it runs whenever dispatched.
     * Success clears GET_NET_INFO and reports type 0xD4; the following step waits for the reply
     * notification.
     */
    private void getDHCPStatus() {
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = (byte) GET_DHCP_INFO_CMD_TYPE;
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                bytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager", "onWriteSuccess bluetooth GET_DHCP_INFO_CMD_TYPE ");
                        currentRequest = currentRequest & ~GET_NET_INFO_ACTION;
                        if (listener != null) {
                            listener.setResult(RESPONSE_DHCP_TYPE, 0, "");
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager", "onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                        if (listener != null) {
                            listener.setResult(RESPONSE_DHCP_TYPE, exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    /**
     * Writes the single byte 0xD5 once per queued request; like setNetInfo, it clears its bit
     * before writing so a repeated dispatch does not send it twice.
     */
    private void setDHCPStatus() {
        if ((currentRequest & SET_DHCP_ACTION) == 0) {
            return;
        }
        currentRequest = currentRequest & ~SET_DHCP_ACTION;
        if (currentBleDevice == null) {
            if (listener != null) {
                listener.notFoundDevice();
            }
            return;
        }
        byte[] bytes = new byte[1];
        bytes[0] = (byte) SET_DHCP_CMD_TYPE;
        BleManager.getInstance().write(
                currentBleDevice,
                SERVICE_UUID,
                WRITE_UUID,
                bytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        printLog("BluetoothManager", "onWriteSuccess bluetooth SET_DHCP_CMD_TYPE ");
                        currentRequest = currentRequest & ~SET_DHCP_ACTION;
                        if (listener != null) {
                            listener.setResult(SET_DHCP_CMD_TYPE, 0, "");
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        printLog("BluetoothManager", "onWriteFailure bluetooth code = " + exception.getCode() + ", msg = " + exception.getDescription());
                        if (listener != null) {
                            listener.setResult(SET_DHCP_CMD_TYPE, exception.getCode(), exception.getDescription());
                        }
                    }
                });
    }

    /**
     * Starts the full pipeline from the scan, replacing any queued requests. A held device is torn
     * down first while the listener is kept.
     */
    public void startConnect() {
        if (currentBleDevice != null) {
            BluetoothListener savedListener = listener;
            disconnect();
            listener = savedListener;
        }
        retrySize = 0;
        // 0x1F: scan, connect, notify, device info and MTU.
        currentRequest = START_SCAN | CONNECT | REGISTER_NOTIFY | GET_DEVICE_INFO | SET_MTU_ACTION;
        workHandler.sendEmptyMessage(currentRequest);
    }

    /**
     * With no device, the full connect pipeline is queued ahead of the status read. With a device
     * held, the bit is ORed into the pending steps, and since net status is tested last by the
     * dispatcher it runs after everything else queued.
     */
    public void getNetStatus() {
        if (currentBleDevice == null) {
            currentRequest = START_SCAN | CONNECT | REGISTER_NOTIFY | GET_DEVICE_INFO | SET_MTU_ACTION;
        }
        retrySize = 0;
        currentRequest |= GET_NET_INFO_ACTION;
        workHandler.sendEmptyMessage(currentRequest);
    }

    /**
     * Same pattern as getNetStatus. The DHCP bit is tested before net status but after net info.
     */
    public void setDHCP() {
        if (currentBleDevice == null) {
            currentRequest = START_SCAN | CONNECT | REGISTER_NOTIFY | GET_DEVICE_INFO | SET_MTU_ACTION;
        }
        retrySize = 0;
        currentRequest |= SET_DHCP_ACTION;
        workHandler.sendEmptyMessage(currentRequest);
    }

    /**
     * Stores the values in the fields the net-info step reads later, then queues that step like
     * getNetStatus does.
     */
    public void setNetInfo2Device(String ip, String mask, String gateway, String dns) {
        this.currentIP = ip;
        this.currentMask = mask;
        this.currentGateway = gateway;
        this.currentDns = dns;
        if (currentBleDevice == null) {
            currentRequest = START_SCAN | CONNECT | REGISTER_NOTIFY | GET_DEVICE_INFO | SET_MTU_ACTION;
        }
        retrySize = 0;
        currentRequest |= SET_NET_INFO_ACTION;
        workHandler.sendEmptyMessage(currentRequest);
    }

    /**
     * Result callbacks. They are called from fastble callbacks, from the work thread, and from the
     * main thread when connecting.
     */
    public interface BluetoothListener {
        /**
         * type is a command or response constant (or SET_MTU_ACTION on MTU request failure);
         * errorCode is 0 on success, otherwise the BleException code.
         */
        void setResult(int type, int errorCode, String msg);
        void notFoundDevice();
        void connectSuccess();
        void connectFail();
        /**
         * Called when a dispatch finds no handled bit left.
         */
        void execComplete();
        void disconnect();
        /**
         * Called after 10 failed notify subscriptions.
         */
        void notifyDisable();
        /**
         * cmd is 0xD2, 0xD3 or 0xD4, and msg is the reply body decoded as UTF-8.
         */
        void deviceResponse(int cmd, String msg);
    }
    private void printLog(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Same as the two-argument form with the tag fixed to "BluetoothManager".
     */
    private void printLog(String message) {
        Log.d("BluetoothManager", message);
    }
}
