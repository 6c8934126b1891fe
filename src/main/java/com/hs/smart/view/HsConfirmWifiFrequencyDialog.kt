/*
 * Shows a confirm dialog and reports the answer to a Boolean listener. The confirm button calls
 * that listener with true and the public DialogInterface listener with which = 1, then sets
 * mConfirmed before dismissing. onDismiss reads the flag, so any other dismissal reports false,
 * and then it clears the flag for the next showing.
 */
package com.hs.smart.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsConfirmWifiFreqDialogBinding

class HsConfirmWifiFrequencyDialog : DialogFragment() {


    companion object {

        @JvmStatic
        fun newInstance(): HsConfirmWifiFrequencyDialog {
            return HsConfirmWifiFrequencyDialog()
        }
    }




    /**
     * Called with true on confirm and with false on any other dismissal, giving the caller one
     * answer per dismissal.
     */
    private var mOnConfirmListener : ((Boolean)->Unit)? =null

    fun setOnConfirmListener(onConfirmListener: (Boolean)->Unit){
        mOnConfirmListener= onConfirmListener
    }

     /**
      * Public, so callers assign it directly; it runs only on the confirm path, never on the false
      * path.
      */
     var mOnConfirmListener2 : DialogInterface.OnClickListener? =null

    private var mConfirmed = false

    override fun onStart() {
        super.onStart()
        // Dims to 0.55 and sets full width with wrapped height; the transparent background leaves
        // only the inflated layout visible.
        dialog?.window?.also { window ->
            window.attributes.dimAmount = 0.55f
                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal; it reports false unless the confirm button was tapped.
        if (!mConfirmed) mOnConfirmListener?.invoke(false)
        // Reset after each dismissal so a reused instance starts out unconfirmed.
        mConfirmed = false
    }
    private var mBinding: HsConfirmWifiFreqDialogBinding? =null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =  HsConfirmWifiFreqDialogBinding.inflate(inflater, container, false)
        mBinding?.also {
            arguments?.also { bundle->
            bundle.getString("rightStr")?.also {rightStr->
                if( TextUtils.isEmpty(rightStr)){
                    it.tvRight.isVisible =false
                }else{
                    it.tvRight.text = rightStr
                    it.tvRight.setOnClickListener {
                        dismiss()
                        mOnConfirmListener?.invoke(true)
                    }
                }
            }
        }
            it.tvRight.setOnClickListener {
                mOnConfirmListener?.invoke(true)
                mOnConfirmListener2?.onClick(dialog,1)
                // Set before dismiss(), so onDismiss, which follows the dismissal, sees it and
                // skips the false report.
                mConfirmed = true
                dismiss()
            }

        }

        return mBinding?.root
    }

}
