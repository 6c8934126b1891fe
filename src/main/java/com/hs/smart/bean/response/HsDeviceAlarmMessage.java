/*
 * Holds one alarm message and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. The getters give
 * the stored strings as they are, or values derived from them: alarm time in seconds or
 * milliseconds, and the read state taken from is_read.
 */
package com.hs.smart.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One alarm message of a device, with the same fields as a cloud recording item (am_id, device_id,
 * channel, pic, type, alarm_time in seconds, is_read "1" when read). selected and
 * areContentTheSame are list state: areContentTheSame false asks the list to redraw the row.
 */
public class HsDeviceAlarmMessage implements Parcelable {
    private String am_id;
    private String device_id;
    /**
     * Stays -1 until a channel value is set.
     */
    private int channel = -1;
    private String pic;
    private String type;
    private String alarm_time;
    private String is_read;
    private boolean selected;
    private boolean areContentTheSame = true;

    public HsDeviceAlarmMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added in one place but
     * not the other shifts every later read. Each boolean travels as one byte, any nonzero byte
     * meaning true.
     */
    protected HsDeviceAlarmMessage(Parcel in) {
        am_id = in.readString();
        device_id = in.readString();
        channel = in.readInt();
        pic = in.readString();
        type = in.readString();
        alarm_time = in.readString();
        is_read = in.readString();
        selected = in.readByte() != 0;
        areContentTheSame = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(am_id);
        dest.writeString(device_id);
        dest.writeInt(channel);
        dest.writeString(pic);
        dest.writeString(type);
        dest.writeString(alarm_time);
        dest.writeString(is_read);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (areContentTheSame ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<HsDeviceAlarmMessage> CREATOR = new Creator<HsDeviceAlarmMessage>() {
        @Override
        public HsDeviceAlarmMessage createFromParcel(Parcel in) {
            return new HsDeviceAlarmMessage(in);
        }

        @Override
        public HsDeviceAlarmMessage[] newArray(int size) {
            return new HsDeviceAlarmMessage[size];
        }
    };

    public String getAm_id() {
        return am_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDeviceId() {
        return device_id;
    }

    public int getChannel() {
        return channel;
    }

    public String getPic() {
        return pic;
    }

    /**
     * The raw type string.
     */
    public String getType_2() {
        return type;
    }

    public String getAlarmType() {
        return type;
    }

    /**
     * Alarm time in seconds; a missing time gives 0.
     */
    public int getAlarmTime() {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string; "90"
        // gives 90.
        return alarm_time == null ? 0 : Integer.parseInt(alarm_time);
    }

    /**
     * Alarm time in milliseconds.
     */
    public long getAlarmTimeL() {
        // The long literal makes the product long, so 2000000000 seconds gives 2000000000000 ms
        // instead of overflowing int.
        return getAlarmTime() * 1000L;
    }

    public boolean isRead() {
        // With the constant first, a null is_read counts as unread instead of throwing.
        return "1".equals(is_read);
    }

    public void setRead() {
        is_read = "1";
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getAreContentTheSame() {
        return areContentTheSame;
    }

    public boolean isAreContentTheSame() {
        return areContentTheSame;
    }

    public void setAreContentTheSame(boolean areContentTheSame) {
        this.areContentTheSame = areContentTheSame;
    }
}
