package com.hs.smart.bean.response;

/**
 * Disks to format, by disk number.
 */
public class FormatDis {
    private int[] diskNoList;

    public FormatDis(int[] diskNoList) {
        this.diskNoList = diskNoList;
    }

    public int[] getDiskNoList() {
        return diskNoList;
    }
}
