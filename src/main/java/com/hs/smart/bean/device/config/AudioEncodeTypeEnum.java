package com.hs.smart.bean.device.config;

/**
 * Encoding of a custom alarm sound sent to the device: AAC at 8 kHz or at 16 kHz.
 */
public enum AudioEncodeTypeEnum {
    AAC_8K(0),
    AAC_16K(1);

    public final int value;

    AudioEncodeTypeEnum(int value) {
        this.value = value;
    }
}
