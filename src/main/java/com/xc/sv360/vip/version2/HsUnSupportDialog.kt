/*
 * Shows the devices passed to the constructor as a vertical list inside a dialog that spans the
 * screen width, sits centered over a dimmed background and closes when its close image is tapped.
 * Window styling happens in onStart, once the dialog's window exists, while the list is bound when
 * the view is created.
 */
package com.xc.sv360.vip.version2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.xc.lvision.vip.databinding.DialogUnSupportDeviceListBinding
import com.xc.lvision.vip.ui.adapter.HsCloudConfigDevAdapter

class HsUnSupportDialog(private var deviceList: List<HsUnsupportedDevice> = emptyList()) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its device list,
        // so it closes instead of showing an empty one.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The block is skipped when there is no dialog or window, leaving the default look.
        dialog?.window?.run {
            val params = this.attributes
            params.dimAmount = 0.55f
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background leaves only the inflated layout's own drawing
            // visible around its content.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var binding = DialogUnSupportDeviceListBinding.inflate(inflater, container, false)
        binding.unSupportRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        binding.imageView9.setOnClickListener { dismiss() }
        // The device list is read only here, so an empty constructor list shows an empty list
        // rather than failing.
        binding.unSupportRv.adapter = HsCloudConfigDevAdapter(true, null, null, 0, null, deviceList, null, null)
        return binding.root
    }

}
