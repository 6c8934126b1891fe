package com.hs.smart.iotplayers.enums

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal() and compareTo results.
 */
enum class LongSePlayState {
    /**
     * 设备开始连接
     */
    BUFFERING,

    /**
     * 设备连接成功
     */
    ON_READY,

    /**
     * 设备断开连接(正常的)
     */
    ON_STOP,

    /**
     * 设备连接断开(连接失败)
     */
    ON_ERROR,

    /**
     * 设备锁定
     */
    SLEEPING,

    /**
     * 设备离线
     */
    OFFLINE,

    /**
     * 正在连接设备
     */
    UN_CONNECT,

    /**
     * 未开始连接
     */
    NONE,

    /**
     * 暂停状态
     */
    ON_PAUSE

}
