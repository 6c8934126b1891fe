/*
 * Message-detail player page, built on BaseMVVMFragment with DeviceMessageListViewModel. It keeps
 * a position read from its arguments in onCreate and a device object set from outside.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.os.Bundle
import com.fenlenia.lsapp.bitdogbro.databinding.MessageDetailPlayerBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.R

class MessageDetailPlayerFragment : BaseMVVMFragment<DeviceMessageListViewModel, MessageDetailPlayerBinding>() {


    private var mPosition = -1


    private var mDeviceBean: LongSeDevice? = null

    override fun getLayoutId(): Int {
        return R.layout.message_detail_player
    }

    override fun initView() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays -1 only when arguments are null. If a Bundle exists without "position",
        // Bundle.getInt returns 0.
        mPosition = arguments?.getInt("position") ?: -1
    }

    fun getMDeviceBean(): LongSeDevice? {
        return mDeviceBean
    }

    fun setMDeviceBean(mDeviceBean: LongSeDevice?) {
        this.mDeviceBean = mDeviceBean
    }


}
