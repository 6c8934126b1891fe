package com.xc.sv360.vip.version2.adapter;

/**
 * A row that shows a countdown driven by HsHolderCountDownTimer. Java, so that Kotlin reads the
 * remaining time as the property millisRemaining.
 */
public interface HsCountDownListener {

    /** Time left, in seconds despite the name; 0 or less means the countdown is over. */
    long getMillisRemaining();

    /** Called each second with the time left as zero-padded minutes and seconds. */
    void onCountDownTick(String minute, String second);

    void onCountDownFinish();
}
