package com.hs.smart.bean;

/**
 * The operations the current camera supports in the player. Held only; no field is read.
 */
public class SuportOperation {
}
