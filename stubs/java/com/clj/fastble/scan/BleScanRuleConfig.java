// Stand-in for the FastBLE library (not served by any registry): only the members this app calls.
package com.clj.fastble.scan;

import java.util.UUID;

/** What BleManager.scan looks for and how it connects. Built with the Builder. */
public class BleScanRuleConfig {

    /** Scan length when no time-out is set. */
    private static final long DEFAULT_SCAN_TIME = 10000;

    private UUID[] mServiceUuids;
    private boolean mAutoConnect;
    private long mScanTimeOut = DEFAULT_SCAN_TIME;

    /** Only devices advertising one of these services are reported; null or empty: all devices. */
    public UUID[] getServiceUuids() {
        return mServiceUuids;
    }

    /** The autoConnect argument used when connecting. */
    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    /** Scan length in milliseconds. */
    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            mConfig.mServiceUuids = uuids;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            mConfig.mAutoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            mConfig.mScanTimeOut = timeOut > 0 ? timeOut : DEFAULT_SCAN_TIME;
            return this;
        }

        public BleScanRuleConfig build() {
            return mConfig;
        }
    }
}
