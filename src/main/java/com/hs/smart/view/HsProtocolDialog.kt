/*
 * Shows a full-screen agreement dialog in which each {} placeholder in the body text is replaced,
 * in order, by a protocol name that is coloured with the app's main colour and made clickable. A
 * tap on a name passes that name to the listener set with setOnProtocolClickListener. The right
 * button calls the lambda confirm listener, then the DialogInterface listener with 1 as the which
 * argument, then dismisses; the left button only dismisses. All text and labels come from the
 * arguments that newInstance stores.
 */
package com.hs.smart.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsCommonDialogBinding
import com.hs.smart.base.BaseApplication
import com.longse.theme.R

@SuppressLint("CheckResult")
class HsProtocolDialog: DialogFragment() {

    private var mOnConfirmListener: (() -> Unit)? = null
    var mOnConfirmListener2: DialogInterface.OnClickListener? = null

    private var mBinding: HsCommonDialogBinding? = null

    /**
     * Receives the protocol name whose span was tapped; while it is null, taps on names do
     * nothing.
     */
    private var mOnProtocolClickListener: ((value:String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(
                title :String,
                baseContent: String,
                protocolList: ArrayList<String>,
                leftStr :String,
                rightStr :String
        ): HsProtocolDialog {
            val args = Bundle().apply {
                putString("title", title)
                putString("content", baseContent)
                putStringArrayList("protocol", protocolList)
                putString("leftStr", leftStr)
                putString("rightStr", rightStr)
            }

            return HsProtocolDialog().apply {
                arguments = args
            }
        }
    }

    fun setOnProtocolClickListener(onProtocolClickListener: (value:String) -> Unit){
        this.mOnProtocolClickListener = onProtocolClickListener
    }

    fun setOnConfirmListener(onConfirmListener : () -> Unit) {
        this.mOnConfirmListener = onConfirmListener
    }

    fun setOnConfirmListener(onConfirmListener : DialogInterface.OnClickListener?) {
        this.mOnConfirmListener2 = onConfirmListener
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable()) // 设置背景透明

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = HsCommonDialogBinding.inflate(inflater,container,false)
        mBinding?.apply {
            // The second content view is hidden in all cases; only tvContent carries the text.
            tvContent1.visibility = View.GONE
            arguments?.apply {
                // A missing list means no placeholders are replaced, and the content is shown with
                // its {} marks.
                val protocolList = getStringArrayList("protocol") ?: arrayListOf()
                this.getString("title")?.let {
                    if (TextUtils.isEmpty(it)) {
                        tvTitle.visibility = View.GONE
                    } else {
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = it
                    }
                }
                this.getString("content")?.let {
                    val protocolColor = BaseApplication.getInstance().resources.getColor(R.color.app_main_color)

                    //设置不同的字体颜色
                    var spn = SpannableStringBuilder(it)
                    // Each pass finds the first remaining {} from the start, swaps it for the item
                    // and spans exactly the inserted text. For example, "Read {} and {}" with
                    // [Terms, Privacy] spans 5..10, then 15..22. Items beyond the last placeholder
                    // are dropped by the break, and placeholders beyond the last item stay
                    // literal.
                    for (protocolItem in protocolList) {
                        val start = spn.indexOf("{}")
                        if (start == -1) {
                            break
                        }
                        spn = spn.replace(start, start + 2, protocolItem)
                        val end = start + protocolItem.length
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later
                        // inserted at either end.
                        spn.setSpan(object: ClickableSpan() {
                            override fun onClick(widget: View) {
                                mOnProtocolClickListener?.invoke(protocolItem)
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spn.setSpan(ForegroundColorSpan(protocolColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    tvContent.apply {
                        // Without LinkMovementMethod the TextView would not route taps to the
                        // ClickableSpan.
                        movementMethod = LinkMovementMethod.getInstance()  // 启用点击事件
                        text = spn  // 设置文本
                    }
                }
                this.getString("leftStr")?.let {

                    // An empty left label hides the button and the vertical divider line.
                    if (TextUtils.isEmpty(it)) {
                        tvLeft.visibility = View.GONE
                        lineVertical.visibility = View.GONE
                    } else {
                        tvLeft.text = it
                    }
                }
                this.getString("rightStr")?.let {
                    if (TextUtils.isEmpty(it)) {
                        tvRight.visibility = View.GONE
                    } else {
                        tvRight.text = it
                        tvRight.setOnClickListener {
                            dismiss()
                            mOnConfirmListener?.invoke()
                        }
                    }
                }

            }
            // This listener replaces the one set in the rightStr branch, so each confirm listener
            // that is set runs before dismiss on every right tap.
            tvRight.setOnClickListener {
                mOnConfirmListener?.invoke()
                mOnConfirmListener2?.onClick(dialog,1)
                dismiss()
            }

            tvLeft.setOnClickListener {
                dismiss()
            }
        }


        return mBinding?.root
    }


}
