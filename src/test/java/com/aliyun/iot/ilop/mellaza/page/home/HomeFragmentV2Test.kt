package com.aliyun.iot.ilop.mellaza.page.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import standin.cloud.CloudStandIn

class HomeFragmentV2Test : AppTest() {

    @Test
    fun explore() {
        val user = signIn()
        CloudStandIn.addDevice("IPC0001", "IPC", 0)
        CloudStandIn.deviceBinds("IPC0001", user.userId, "tok")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("list") {
            val rv = activity.findViewById<RecyclerView>(com.xc.lvision.R.id.deviceRecyclerView)
            rv != null && rv.adapter != null && rv.adapter!!.itemCount > 0
        }
        dump(activity.window.decorView, "")
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        println(indent + v.javaClass.simpleName + " " + id + " " + ((v as? TextView)?.text ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
