package com.hs.smart.bean.response;

import java.io.Serializable;

/**
 * Device information handed to the QR screen as the "deviceInfo" extra. No caller reads a field of
 * it.
 */
public class DeviceInfoForToken implements Serializable {
}
