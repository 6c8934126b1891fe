/*
 * Shows a full-screen guide dialog whose content depends on the step given at construction. Step 1
 * reveals the first guide panel, and step 2 reveals the second panel with a vertical list of
 * pairing types. Any other step inflates the layout without revealing either panel. A caller sets
 * the optional listener through the chainable setter before showing. When the step's button is
 * pressed, the dialog dismisses itself and passes its step to the listener as the `which` value,
 * so the caller can open the next step.
 */
package com.hs.smart.dialog

import android.content.DialogInterface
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
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogGuide1LayoutBinding
import com.hs.smart.adapter.HsGuidePairTypeAdapter
import com.hs.smart.base.HsGuidePairType

class HsDialogGuide1 constructor(val step: Int = 0) : DialogFragment() {
    private var mViewBinding: DialogGuide1LayoutBinding? = null // View绑定，自动配置绑定后可以使用
    /**
     * When null, the guide buttons only dismiss the dialog. It is kept only in memory and is not
     * saved with the fragment state.
     */
    private var mClickListener: DialogInterface.OnClickListener? = null

    /**
     * Returns this same instance so the call can be chained before show().
     */
    fun setClickListener(clickListener: DialogInterface.OnClickListener?): HsDialogGuide1 {
        mClickListener = clickListener
        return this@HsDialogGuide1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its step and
        // listener, so it closes instead of showing an empty guide.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so these attributes are applied
        // here rather than in onCreateView.
        dialog?.window?.let { window ->
            window.attributes.dimAmount = 0.75f
            // 设置全屏
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The status bar only takes the transparent statusBarColor below if translucent status
            // is cleared and system bar backgrounds are drawn by the window, which lets the dim
            // overlay reach the top edge.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
            window.statusBarColor = Color.TRANSPARENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)// 居中显示

        }
        // The back key and outside taps no longer close the dialog, so only the guide buttons end
        // it.
        dialog?.setCancelable(false);


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so the showGuide helpers can reach it. It is not attached
        // to the container because the fragment attaches the returned root itself.
        mViewBinding = DialogGuide1LayoutBinding.inflate(inflater, container, false)
        when (step) {
            1 -> {
                showGuide1()
            }
            2 -> {
                showGuide2()
            }
            else -> {

            }
        }
        return mViewBinding?.root
    }

    private fun showGuide1() {
        // Returns without effect if the binding is null; it is only called right after inflation,
        // when the binding is set.
        val layoutBinding = mViewBinding ?: return
        layoutBinding.apply {
            userGuide1.visibility = View.VISIBLE
            // The localized "next step" text gets a fixed "(1/2)" suffix, which marks this as the
            // first of two screens.
            guideNextBtn.text = guideNextBtn.context.getString(R.string.hs_common_next_step) + "(1/2)"
            guideNextBtn.setOnClickListener {
                this@HsDialogGuide1.dismiss()
                // The listener receives 1 as `which` here, which tells the caller that step 1 has
                // finished.
                mClickListener?.onClick(dialog, step)
            }
        }
    }

    private fun showGuide2() {
        val layoutBinding = mViewBinding ?: return
        layoutBinding.apply {
            userGuide2.visibility = View.VISIBLE
            val adapter = HsGuidePairTypeAdapter()
            // Strings are resolved through the fragment, so it must be attached; that holds during
            // onCreateView.
            val wifiText = getString(R.string.hs_device_add_wifi_device)
            val four4GText = getString(R.string.hs_device_add_4g_device)
            val wiredNetworkText = getString(R.string.hs_device_add_wired_network_device)
            val hubText = getString(R.string.hs_device_add_smarthub)
            val sharingDeviceText = getString(R.string.hs_add_sharing_device)
            // 配对方式：1 WiFi，2 4G，3 有线网络，4 网关，6 分享设备
            val list = listOf(
                HsGuidePairType(1, wifiText),
                HsGuidePairType(2, four4GText),
                HsGuidePairType(3, wiredNetworkText),
                HsGuidePairType(4, hubText),
                HsGuidePairType(6, sharingDeviceText),
            )
            rvDevicePairMode.adapter = adapter
            rvDevicePairMode.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter.submitList(list)

            guideNextBtn2.text = getString(R.string.hs_common_known) + "(2/2)"
            guideNextBtn2.setOnClickListener {
                this@HsDialogGuide1.dismiss()
                // The listener receives 2 as `which` here, which signals that the guide has
                // finished.
                mClickListener?.onClick(dialog, step)
            }
        }
    }

}
