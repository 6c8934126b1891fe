package com.hs.smart.enums;

/**
 * Each alarm type carries a distinct numeric code, running 1 to 14 in declaration order.
 */
public enum ELongSeAlarmType {
    /**
     * 移动侦测
     */
    MOVE(1),
    /**
     * 声音侦测
     */
    SOUND(2),
    /**
     * 人体侦测
     */
    HUMAN(3),
    /**
     * 宠物侦测
     */
    PET(4),
    /**
     * 区域离开
     */
    OUT_SCOPE(5),
    /**
     * 区域入侵侦测
     */
    INTRUSION_SCOPE(6),
    /**
     * 跌倒侦测
     */
    FALL_DOWN(7),
    /**
     * 人脸
     */
    FACE(8),
    /**
     * 笑脸侦测
     */
    SMILE_FACE(9),
    /**
     * 异常声音
     */
    ABNORMAL_SOUND(10),
    /**
     * 哭声
     */
    CRY(11),
    /**
     * 笑声
     */
    LAUGH(12),
    /**
     * 车辆侦测
     */
    CAR(13),
    /**
     * 包裹侦测
     */
    PACKAGE(14);

    /**
     * This field is public and not final, so callers can overwrite a constant's code.
     */
    public int type;

    ELongSeAlarmType(int type) {
        this.type = type;
    }
}
