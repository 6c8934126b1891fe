/*
 * Drives many item countdowns from one repeating timer. Listeners register, and on each one-second
 * tick the timer reads every listener's millisRemaining, formats it as zero-padded minutes and
 * seconds, and calls onCountDownTick, or onCountDownFinish once the value reaches zero. Ticks only
 * happen after startCountDown, and cancelTimer stops the timer and drops all listeners.
 */
package com.xc.lvision.vip.ui.util

import android.os.CountDownTimer

import com.xc.sv360.vip.version2.adapter.HsCountDownListener

import java.util.LinkedList

/**
 * 管理CountDown，避免每出现一个Item项就会新建一个CountDown，
 *
 */
class HsHolderCountDownTimer {

    private var callbackListenerList: LinkedList<HsCountDownListener>? = null
    private var countDownTimer: CountDownTimer? = null

    fun startCountDown() {
        if (countDownTimer != null) {
            cancelTimer()
        }
        // With a Long.MAX_VALUE duration the timer keeps ticking every 1000 ms until it is
        // cancelled, so onFinish is left empty.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                callbackListenerList?.let {
                    it.iterator().let { iterator ->
                        while (iterator.hasNext()) {
                            val callBack = iterator.next()
                            // A listener at or below zero is removed through the iterator but
                            // still gets its finish callback below; passing false keeps the list
                            // from being changed again mid-iteration.
                            if (callBack.millisRemaining <= 0) {
                                iterator.remove()
                            }
                            callDayHourMinuteSecond(callBack.millisRemaining, callBack, false)
                        }
                    }
                }
            }

            override fun onFinish() {
            }

        }.apply {
            start()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        callbackListenerList?.clear()
        countDownTimer = null
        callbackListenerList = null
    }

    fun register(countDownListener: HsCountDownListener) {
        if (callbackListenerList == null) {
            callbackListenerList = LinkedList()
        }
        callbackListenerList?.add(countDownListener)
    }

    fun unregister(countDownListener: HsCountDownListener) {
        callbackListenerList?.remove(countDownListener)
    }


    /**
     * Shows a value right away without waiting for a tick, and a non-positive time also removes
     * the listener.
     */
    fun showCountDownTimer(time: Long, countDownListener: HsCountDownListener) {
        callDayHourMinuteSecond(time, countDownListener, true)
    }

    private fun callDayHourMinuteSecond(time: Long, countDownListener: HsCountDownListener, canRemoveListener: Boolean) {
        // For example, a time of 125 gives a minute of 2 and a second of 5, shown as "02" and
        // "05".
        val minute = time / 60
        val second = time % 60
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val secondStr = if (second < 10) "0$second" else second.toString()
        if (time <= 0) {
            if (canRemoveListener) {
                callbackListenerList?.remove(countDownListener)
            }
            countDownListener.onCountDownFinish()
            return
        }
        countDownListener.onCountDownTick(minuteStr, secondStr)
    }
}
