package com.hs.smart.bean;

/**
 * An operation the player offers for the current camera. Held in lists only; no field is read.
 */
public class OperateBean {
}
