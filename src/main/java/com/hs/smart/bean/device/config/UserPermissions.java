package com.hs.smart.bean.device.config;

/**
 * One entry of the device config's userPermissions list. The app only passes the list along and
 * reads none of its fields.
 */
public class UserPermissions {
}
