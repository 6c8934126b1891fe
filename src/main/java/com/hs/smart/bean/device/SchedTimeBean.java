/*
 * Holds one schedule slot: a seven-bit weekday mask plus an event type and start and end times.
 * Each day has a getter that tests its bit and a setter that ORs the bit in or ANDs it out with a
 * seven-bit mask, so days change independently of one another. clone and copy both duplicate all
 * four int fields.
 */
package com.hs.smart.bean.device;

public class SchedTimeBean implements Cloneable {
    /**
     * Bit 0 is Sunday up to bit 6 for Saturday; for example Monday plus Friday gives 2 + 32 = 34.
     */
    public int weekDays;
    public int eventType;

    public int startTime;
    public int endTime;

    public void setSundayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= 1;
        } else {
            // Each clear mask keeps bits 0 to 6 minus the day's own bit, so clearing any day also
            // zeroes every bit above 6; here 0x7e clears bit 0, taking 35 to 34.
            weekDays &= 0x7e;
        }
    }

    public boolean sundayEnable() {
        return (weekDays & 1) == 1;
    }

    public boolean mondayEnable() {
        return ((weekDays & (1 << 1)) == (1 << 1));
    }
    public void setMondayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 1);
        } else {
            weekDays &= 0x7d;
        }
    }

    public boolean tuesdayEnable() {
        return ((weekDays & (1 << 2)) == (1 << 2));
    }
    public void setTuesdayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 2);
        } else {
            weekDays &= 0x7b;
        }
    }

    public boolean wednesdayEnable() {
        return ((weekDays & (1 << 3)) == (1 << 3));
    }
    public void setWednesdayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 3);
        } else {
            weekDays &= 0x77;
        }
    }

    public boolean thursdayEnable() {
        return ((weekDays & (1 << 4)) == (1 << 4));
    }
    public void setThursdayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 4);
        } else {
            weekDays &= 0x6f;
        }
    }

    public boolean fridayEnable() {
        return ((weekDays & (1 << 5)) == (1 << 5));
    }
    public void setFridayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 5);
        } else {
            weekDays &= 0x5f;
        }
    }

    public boolean saturdayEnable() {
        return ((weekDays & (1 << 6)) == (1 << 6));
    }
    public void setSaturdayEnable(boolean isEnable) {
        if (isEnable) {
            weekDays |= (1 << 6);
        } else {
            weekDays &= 0x3f;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Overwrites every field from the argument; a null argument throws NullPointerException.
     */
    public void copy(SchedTimeBean schedTimeBean) {
        this.weekDays = schedTimeBean.weekDays;
        this.eventType = schedTimeBean.eventType;
        this.startTime = schedTimeBean.startTime;
        this.endTime = schedTimeBean.endTime;
    }
}
