package com.hs.smart.bean.response;

/**
 * One cell of the 22-column alarm area grid: row h and column l (both from 1), area "1" when the
 * cell is armed and "0" when not. ischooseing previews a drag: 1 or 0 while a drag covers the
 * cell, -1 (the start value) when the area value is shown.
 */
public class AreaBean {
    private String area;
    private int h;
    private int l;
    private int ischooseing = -1;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getL() {
        return l;
    }

    public void setL(int l) {
        this.l = l;
    }

    public int getIschooseing() {
        return ischooseing;
    }

    public void setIschooseing(int ischooseing) {
        this.ischooseing = ischooseing;
    }
}
