package com.hs.smart.bean.response;

/**
 * Device clock as the NVR time configuration carries it.
 */
public class TimeSynchronizeBean {
    public ThisTimeBean time;

    /**
     * Local date and time fields; month runs from 1 to 12.
     */
    public static class ThisTimeBean {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }
}
