package com.hs.smart.net;

/**
 * The kind of network the phone is connected to.
 */
public enum NetworkStateEnum {
    NONE,
    WIFI,
    MOBILE
}
