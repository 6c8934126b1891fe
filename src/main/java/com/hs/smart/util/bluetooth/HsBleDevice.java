/*
 * Holds only the advertised name of a scanned device for callback listeners.
 */
package com.hs.smart.util.bluetooth;

public record HsBleDevice(String name) {
}
