/*
 * Immutable value holder: the constructor stores nine values, and each has only a getter, so an
 * instance never changes after it is created. Eight are ints whose names mark them as resource
 * references or advsImg, and the boolean says whether a button is shown. No value is checked, so
 * zero or invalid ids are kept exactly as passed.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.cloud;

public class AdvBean{

    private int titleRes;
    private int titleColorRes;
    private int contentRes;
    private int contentColorRes;
    private int btnTxtRes;
    private int btnRes;
    private int bgRes;
    private boolean isShowBtn;
    private int advsImg;

    /**
     * Arguments are stored in the order given; all eight ints share one type, so swapping two of
     * them compiles without error.
     */
    public AdvBean(int titleRes, int titleColorRes, int contentRes, int contentColorRes, int btnTxtRes, int btnRes, int bgRes, boolean isShowBtn, int advsImg) {
        this.titleRes = titleRes;
        this.titleColorRes = titleColorRes;
        this.contentRes = contentRes;
        this.contentColorRes = contentColorRes;
        this.btnTxtRes = btnTxtRes;
        this.btnRes = btnRes;
        this.bgRes = bgRes;
        this.isShowBtn = isShowBtn;
        this.advsImg = advsImg;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getContentRes() {
        return contentRes;
    }

    public int getContentColorRes() {
        return contentColorRes;
    }

    public int getBtnTxtRes() {
        return btnTxtRes;
    }

    public int getBtnRes() {
        return btnRes;
    }

    public int getBgRes() {
        return bgRes;
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public int getAdvsImg() {
        return advsImg;
    }
}
