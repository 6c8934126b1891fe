/*
 * Shows a centered confirmation dialog with a title, a message and up to two buttons, and reports
 * how the dialog was closed. newInstance puts the four texts into the arguments. setContentStyle
 * must be called before the view is created, because onCreateView reads the font, bold and
 * centering flags and onStart reads matchParent. The right button reports a confirm through both
 * confirm listeners and the left button reports a cancel. The isConfirm flag lets onDestroy report
 * a cancel for any other way out, such as a tap on the root view, and onDismiss forwards every
 * dismissal to the dismiss listener.
 */
package com.hs.smart.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsCommonDialogBinding

class HsCommonDialog : DialogFragment() {


    companion object {

        /**
         * An empty string hides the matching view: an empty title hides the title, an empty left
         * text hides the left button and its vertical line, and an empty right text hides the
         * right button.
         */
        @JvmStatic
        fun newInstance(title:String,content:String,leftStr:String,rightStr:String): HsCommonDialog {
            val bundle = Bundle()
            bundle.putString("title",title)
            bundle.putString("content",content)
            bundle.putString("leftStr",leftStr)
            bundle.putString("rightStr",rightStr)
            return HsCommonDialog().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * There are two confirm listeners of different types; on a right-button tap the lambda runs
     * first, then the DialogInterface listener with which = 1.
     */
    private var mOnConfirmListener : (()->Unit)? =null

    private var mOnCancelListener : DialogInterface.OnClickListener? =null

    private var mOnConfirmListener2 : DialogInterface.OnClickListener? =null

    /**
     * True once a button tap has already reported the outcome, so onDestroy does not also report a
     * cancel.
     */
    private var isConfirm = false

    private var mOnDismissListener:( ()->Unit)? =null
    /**
     * These style flags are read when the view is built; the field defaults differ from
     * setContentStyle's parameter defaults, e.g. smallFont starts false, but setContentStyle()
     * with no arguments sets it to true.
     */
    private var smallFont=false
    private var boldEnable=true
    private var contentCenter=true
    private var matchParent=true
    fun setContentStyle(boldEnable:Boolean=true,contentCenter:Boolean=true,smallFont:Boolean=true,matchParent:Boolean=true){
        this.boldEnable= boldEnable
        this.contentCenter= contentCenter
        this.smallFont= smallFont
        this.matchParent= matchParent
    }
    fun setOnDismissListener(onDismissListener:( ()->Unit)){
        mOnDismissListener = onDismissListener
    }
  fun setOnConfirmListener(onConfirmListener: (()->Unit)){
        mOnConfirmListener= onConfirmListener
    }
    fun setOnCancelListener(listener: DialogInterface.OnClickListener?){
        mOnCancelListener= listener
    }
     fun setOnConfirmListener(listener: DialogInterface.OnClickListener?){
        mOnConfirmListener2= listener
    }
    /**
     * Runs on each dismissal, whatever caused it; the button handlers have already called their
     * listeners before their dismiss() leads here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.invoke()
    }
    override fun onStart() {
        super.onStart()
        // isConfirm is reset on every start, so only a button tap after the latest start stops
        // onDestroy from reporting a cancel.
        isConfirm=false
        // Height is always MATCH_PARENT; matchParent only decides whether the width fills the
        // screen or wraps the content.
        dialog?.window?.also { window ->
            window.attributes.dimAmount = 0.55f
            if(matchParent) {
                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            else{
                window.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            // Clearing the translucent-status flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets the statusBarColor set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // finally change the color
            window.statusBarColor = Color.TRANSPARENT
            // With a transparent window background, only the inflated layout is drawn, not the
            // theme's dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing without confirming counts as a cancel
        if(!isConfirm) {
            mOnCancelListener?.onClick(dialog, 1)
        }
    }

    private var mBinding: HsCommonDialogBinding? =null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =  HsCommonDialogBinding.inflate(inflater, container, false)
        mBinding?.also {
            // smallFont chooses which of the two content views is visible; both receive the same
            // text below.
            if(smallFont) {
                it.tvContent?.isVisible=false
                it.tvContent1?.isVisible=true
            }else{
                it.tvContent?.isVisible=true
                it.tvContent1?.isVisible=false
            }
            if(boldEnable){
                it.tvContent.typeface = Typeface.DEFAULT_BOLD
                it.tvContent1.typeface = Typeface.DEFAULT_BOLD
            }
            if(contentCenter){
                it.tvContent.gravity=Gravity.CENTER
                it.tvContent1.gravity=Gravity.CENTER
            }
            // getString returns null when a key is missing, which skips that block and leaves the
            // view as the layout defines it; only an empty string hides a view.
            arguments?.also { bundle->
                bundle.getString("title")?.also {title->
                    if(TextUtils.isEmpty(title)){
                        it.tvTitle.isVisible = false
                    }else{
                        it.tvTitle.isVisible = true
                        it.tvTitle.text = title
                    }
                }
                bundle.getString("content")?.also {content->
                    if( TextUtils.isEmpty(content)){
                        it.tvContent.isVisible = false
                    }else{
                        it.tvContent.text = content
                        it.tvContent1.text = content
                    }
                }
                bundle.getString("leftStr")?.also {leftStr->
                    if( TextUtils.isEmpty(leftStr)){
                        it.tvLeft.isVisible =false
                        it.lineVertical.isVisible =false
                    }else{
                        it.tvLeft.text = leftStr
                    }
                }
                bundle.getString("rightStr")?.also {rightStr->
                    if( TextUtils.isEmpty(rightStr)){
                        it.tvRight.isVisible =false
                    }else{
                        it.tvRight.text = rightStr
                        it.tvRight.setOnClickListener {
                            dismiss()
                            mOnConfirmListener?.invoke()
                        }
                    }
                }
            }
            // isConfirm is set first so the dismissal does not also report a cancel; then the
            // lambda and the DialogInterface listener run, and finally the dialog closes.
            it.tvRight.setOnClickListener {
                isConfirm = true
                mOnConfirmListener?.invoke()
                mOnConfirmListener2?.onClick(dialog,1)
                dismiss()
            }
            it.tvLeft.setOnClickListener {
                // The cancel is reported here, so onDestroy must not report it again.
                isConfirm = true
                mOnCancelListener?.onClick(dialog,1)
                dismiss()
            }

            // A tap on the root area closes the dialog without setting isConfirm, so onDestroy
            // reports it as a cancel.
            it.dialogRootView.setOnClickListener{
                dismiss()
            }
        }

        return mBinding?.root
    }

}
