/*
 * Shows a full-screen dialog with a transparent background for naming a preset point. It has an
 * optional title, an optional picture, a name field with a clear button, and left and right
 * buttons whose labels come from the arguments that newInstance builds. The view binding exists
 * only after onCreateView, so setImage, hideImage and setName do nothing if called earlier. The
 * right button refuses an empty or whitespace-only name with a toast; otherwise it hands the typed
 * text to the lambda listener, calls the DialogInterface listener, and dismisses. The left button
 * only dismisses.
 */
package com.hs.smart.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.HsPresetPointDialogBinding
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.ToastUtils
import java.io.File

@SuppressLint("CheckResult")
class HsPresetPointDialog: DialogFragment() {

    /**
     * Receives the entered name on confirm; it is set through the lambda overload of
     * setOnConfirmListener.
     */
    private var mOnConfirmListener: ((value:String) -> Unit)? = null
    var mOnConfirmListener2: DialogInterface.OnClickListener? = null

    private var mBinding: HsPresetPointDialogBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(
                title :String,
                leftStr :String,
                rightStr :String,
                showImage: Boolean,
        ): HsPresetPointDialog {
            val args = Bundle().apply {
                putString("title", title)
                putString("leftStr", leftStr)
                putString("rightStr", rightStr)
                putBoolean("showImage", showImage)
            }

            return HsPresetPointDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * The File and String overloads differ only in the boolean passed to GlideUtil.loadImage; both
     * skip the disk cache and pass no_picture for both drawable arguments.
     */
    fun setImage(file: File) {
        mBinding?.apply {
            GlideUtil.loadImage(
                context, file,
                R.drawable.no_picture, R.drawable.no_picture,
                DiskCacheStrategy.NONE, true, ivContent
            )
        }
    }

    fun setImage(url: String) {
        mBinding?.apply {
            GlideUtil.loadImage(
                context, url,
                R.drawable.no_picture, R.drawable.no_picture,
                DiskCacheStrategy.NONE, false, ivContent
            )
        }
    }

    fun hideImage() {
        mBinding?.apply {
            cvContent?.visibility = View.GONE
        }
    }

    fun setOnConfirmListener(onConfirmListener : (value:String) -> Unit) {
        this.mOnConfirmListener = onConfirmListener
    }


    fun setOnConfirmListener(onConfirmListener : DialogInterface.OnClickListener?) {
        this.mOnConfirmListener2 = onConfirmListener
    }


    /**
     * Runs each time the dialog starts; matching the parent in both directions plus a transparent
     * background makes the layout's root cover the whole screen.
     */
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
        mBinding = HsPresetPointDialogBinding.inflate(inflater,container,false)
        mBinding?.apply {
            arguments?.apply {
                this.getString("title")?.let {
                    if (TextUtils.isEmpty(it)) {
                        tvTitle.visibility = View.GONE
                    } else {
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = it
                    }
                }
                // A missing showImage entry reads as false, which hides the image card.
                val showImage = getBoolean("showImage")
                if (showImage) {
                    cvContent.visibility = View.VISIBLE
                } else {
                    cvContent.visibility = View.GONE
                }
                this.getString("imageUrl")?.let { it ->
                    if (TextUtils.isEmpty(it)) {
                        ivContent.visibility = View.GONE
                    }else {
                        GlideUtil.loadImage(context, it, R.drawable.no_picture, R.drawable.no_picture, ivContent)
                    }
                }
                // An empty left label hides both the button and the vertical divider line.
                this.getString("leftStr")?.let {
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
                            mOnConfirmListener?.invoke(editName.text.toString())
                        }
                    }
                }
            }
            // setOnClickListener replaces any listener already on tvRight, so this handler, with
            // its empty-name check, is the one that runs even when the rightStr branch set one
            // above. For example, "  " trims to empty and only shows the toast, while "Door"
            // reaches both listeners, with 1 passed as the which argument.
            tvRight.setOnClickListener {
                val name = editName.text?.toString() ?: ""
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtils.showToast(tvRight.context, getString(R.string.hs_ptz_point_name_empty_alert), 0)
                    return@setOnClickListener
                }
                mOnConfirmListener?.invoke(editName.text.toString())
                mOnConfirmListener2?.onClick(dialog,1)
                dismiss()
            }
            tvLeft.setOnClickListener {
                dismiss()
            }

            // Clears only the text; neither confirm listener is notified.
            ivClear.setOnClickListener {
                editName.setText("")
            }
        }
        return mBinding?.root
    }


    /**
     * Fills the name field; it has no effect before onCreateView because mBinding is still null.
     */
    fun setName(name: String) {
        mBinding?.apply {
            editName?.setText(name)
        }
    }
}
