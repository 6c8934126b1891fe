/*
 * Bottom-anchored dialog that lists devices for the user to pick one. The preselected id, channel,
 * device list and pick callback come only through the constructor and go straight into
 * HsSelectDeviceAdapter. They are not written to a Bundle, which is why onCreate closes a
 * recreated instance.
 */
package com.xc.lvision.vip.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.vip.databinding.DialogSelectDeviceBinding
import com.xc.lvision.vip.ui.adapter.HsSelectDeviceAdapter

class HsSelectDeviceDialog(
    private var selectDeviceId:String = "",
    private val channel:Int? = null,
    private val deviceList:MutableList<LongSeDevice> = mutableListOf(),
    private var mOnSendListener:((device:LongSeDevice)->Unit)? = null,
) : DialogFragment(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its device list
        // and listener, so it closes instead of showing an empty picker.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Window attributes are applied in onStart, when the dialog's window exists. The sheet spans
     * the full width, is as tall as its content, sits at the bottom and has a transparent window
     * background behind the layout.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes.dimAmount = 0.55f
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSelectDeviceBinding.inflate(inflater,container,false)
        binding.ivSelectClose.setOnClickListener {
           dismiss()
        }
        binding.selectDeviceList.layoutManager =  LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL,false)
        // The adapter receives this dialog along with the preselected id, channel, list and
        // callback; the close icon is the only dismiss path set here.
        binding.selectDeviceList.adapter = HsSelectDeviceAdapter(this,selectDeviceId,channel,deviceList, mOnSendListener)
        return binding.root
    }
}
