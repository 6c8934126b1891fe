package com.hs.smart.bean.response;

import java.io.Serializable;

/**
 * Device being bound, passed to the room/nickname screen as an intent extra. No caller reads a
 * field of it.
 */
public class BindDeviceInfo implements Serializable {
}
