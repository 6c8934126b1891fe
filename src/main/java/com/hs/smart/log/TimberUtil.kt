/*
 * Plants one Timber tree chosen by the debug flag. In debug, each message is logged in pieces of
 * at most 3000 characters; otherwise every message is discarded.
 */
package com.hs.smart.log

import timber.log.Timber

class TimberUtil {
    companion object {
        /**
         * Each call plants another tree, so repeated calls repeat the output.
         */
        @JvmStatic
        fun initTimber(debug: Boolean) {
            if (debug) {
                // 加入自定义打印日志工具，如果内容比较多采用循环查看
                Timber.plant(object : Timber.DebugTree() {
                    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                        // A 7000-character message logs as 3000, 3000 and 1000. An empty message
                        // yields no pieces and logs nothing.
                        val list = message.chunked(3000)
                        list.forEach {
                            super.log(priority, tag, it, t)
                        }
                    }
                })
            } else {
                Timber.plant(object : Timber.Tree() {
                    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

                    }
                })
            }
        }
    }

}
