package com.hs.smart.bean.device.config;

/**
 * Event types of the device's detection, alarm and push settings (messagePushType). ALL (255)
 * is the entry that stands for every event when the device merges them.
 */
public enum IntelligentDetectionType {
    // 画面变化(移动侦测)
    SDK_ALARM_EVENT_MOVEMENT(1),
    // 人形侦测
    SDK_ALARM_EVENT_HUMAN(3),
    // 车辆侦测
    SDK_ALARM_EVENT_CAR(13),
    // 非机动车侦测
    SDK_ALARM_EVENT_NON_MOTOR_VEHICLE(15),
    // 手动报警
    SDK_ALARM_EVENT_MANUAL(16),
    // 全部事件
    SDK_ALARM_EVENT_ALL(255);

    private final int value;

    IntelligentDetectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
