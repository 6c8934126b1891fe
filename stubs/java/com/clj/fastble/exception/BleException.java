// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.exception;

/** Why a Bluetooth operation failed: a code (the CODE_* values) and a description. */
public class BleException extends Exception {

    /** The operation did not complete in time. */
    public static final int CODE_TIMEOUT = 100;
    /** The Bluetooth stack reported a GATT error. */
    public static final int CODE_GATT = 101;
    /** Anything else: no connection, unknown characteristic, adapter off, not permitted. */
    public static final int CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
