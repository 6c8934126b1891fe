/*
 * Lists devices by nickname in inflated rows. Each row's start button launches a short background
 * thread that logs, while the thread handling the tap sleeps ten milliseconds and then logs its
 * own message.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils
import com.xc.lvision.R
import kotlin.concurrent.thread

class TestQuickConversationConfigAdapter(
    private val mContext: Context,
    val deviceBeans: List<LongSeDevice>
) :
    RecyclerView.Adapter<TestQuickConversationConfigViewHolder>() {

    var _startTime = 1670688000000L
    var _endTime = 1670774399000L

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TestQuickConversationConfigViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.test_quickconversation_item, parent, false)
        return TestQuickConversationConfigViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestQuickConversationConfigViewHolder, position: Int) {
        // The nullable type and safe call leave the nickname text null, rather than failing, if
        // the list holds a null.
        val customDevice: LongSeDevice? = deviceBeans[position]

        holder.deviceNameTv
            .setText(customDevice?.deviceNickName)

        holder.startBtn.setOnClickListener {

            // With priority -1, Kotlin's thread helper leaves the thread's priority unchanged, and
            // start = true starts the thread at once.
            thread(
                start = true,
                isDaemon = false,
                contextClassLoader = null,
                name = null,
                priority = -1,
            ) {
                LogUtils.d("thread1 end")
            }

            // The sleep runs on the thread handling the click, so the order of the two log lines
            // depends on scheduling.
            Thread.sleep(10)
            LogUtils.d("main end")
        }
    }

    override fun getItemCount(): Int {
        return deviceBeans.size
    }

}
