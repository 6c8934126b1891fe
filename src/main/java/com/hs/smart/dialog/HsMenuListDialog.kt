/*
 * Shows a bottom-anchored menu dialog that lists the given strings in a vertical RecyclerView. The
 * adapter receives the dialog itself, the strings, the preselected position and the callback,
 * which takes an Int and a String, so selection handling is left to the adapter. The cancel button
 * closes the dialog without calling the callback. The constructor values are not saved with the
 * fragment state.
 */
package com.hs.smart.dialog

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
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogMenuListLayoutBinding
import com.hs.smart.view.HsMenuDialogAdapter

/**
 * for : 弹框菜单列表
 */
class HsMenuListDialog(
    private val menuList: List<String> = emptyList(),
    private var defaultPosition: Int = 0,
    private val mListener : (Int, String) -> Unit = { _, _ -> }
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its list and
        // listener, so it closes instead of showing an empty menu.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes.dimAmount = 0.55f
            // Full width with height wrapping the content; combined with bottom gravity, this
            // places the menu as a panel along the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogMenuListLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            // `context` here is the fragment's context, because the binding has no such property.
            menuRecyclerView.layoutManager =   LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With the default empty list only the cancel button is shown. defaultPosition is
            // passed on unchecked, so its range is left to the adapter.
            menuRecyclerView.adapter = HsMenuDialogAdapter(this@HsMenuListDialog,menuList,defaultPosition, mListener)
            menuCancel.setOnClickListener {
                // Dismisses without calling mListener, so the caller gets no callback on cancel.
                dismiss()
            }
        }
        return binding.root
    }

}
