/*
 * Plain data holder for one device event: public fields with no validation and no defaults beyond
 * Java's, so any reference field may be null, plus three nested classes carrying an action code,
 * an output timestamp and an operation result. toString lists every top-level field in declaration
 * order and quotes the string ones.
 */
package com.aliyun.iot.ilop.mellaza.push;

import java.util.List;

public class ThingEvent {

    public String identifier;
    public List<String> groupIdList;
    public String groupId;
    public String categoryKey;
    public String batchId;
    public String gmtCreate;
    public String productKey;
    public String type;
    public String deviceName;
    public String iotId;
    public String checkLevel;
    public String namespace;
    public String tenantId;
    public String name;
    public String thingType;
    public String time;
    public String tenantInstanceId;
    public Value value;
    public String serviceCode;
    public Output output;

    @Override
    public String toString() {
        // The nested Value and Output objects do not override toString, so they appear as Java's
        // default class-name-and-hash text, or as null.
        return "ThingEvent{" +
                "identifier='" + identifier + '\'' +
                ", groupIdList=" + groupIdList +
                ", groupId='" + groupId + '\'' +
                ", categoryKey='" + categoryKey + '\'' +
                ", batchId='" + batchId + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", productKey='" + productKey + '\'' +
                ", type='" + type + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", iotId='" + iotId + '\'' +
                ", checkLevel='" + checkLevel + '\'' +
                ", namespace='" + namespace + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", name='" + name + '\'' +
                ", thingType='" + thingType + '\'' +
                ", time='" + time + '\'' +
                ", tenantInstanceId='" + tenantInstanceId + '\'' +
                ", value=" + value +
                ", serviceCode='" + serviceCode + '\'' +
                ", output=" + output +
                '}';
    }

    static public class Value {
        public int action;
    }

    static public class Output {
        public long time;
        public OutputValue value;
    }

    /**
     * Result payload held in Output.value: request number, operation type, response code and a
     * device configuration string.
     */
    static public class OutputValue {

        public int RequestNo;
        public int operateType;
        public int responseCode;
        public String deviceConfig;
    }
}
