/*
 * Backs a RecyclerView list of text menu entries in which one row, the one at defaultPosition, is
 * drawn in a highlight colour and the rest in the common black text colour. Tapping a row first
 * reports its position and text to the caller's lambda, then moves the highlight to that row by
 * rebinding every row, and finally dismisses the owning dialog if one was given.
 */
package com.hs.smart.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogMenuItemBinding
import com.hs.smart.dialog.HsMenuListDialog

class HsMenuDialogAdapter(private val dialog: HsMenuListDialog?,
                           private val menu: List<String>,
                           private var defaultPosition: Int,
                           private val mListener: (position: Int, menu: String) -> Unit): RecyclerView.Adapter<HsMenuDialogAdapter.MenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsMenuDialogAdapter.MenuViewHolder {
        return MenuViewHolder(DialogMenuItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return menu.size
    }
    override fun onBindViewHolder(holder: HsMenuDialogAdapter.MenuViewHolder, position: Int) {
        val menuItem = menu[position]
        holder.binding.apply {
            // Only the final row hides its divider line, so the list ends without a trailing
            // separator.
            if (position == menu.size -1) {
                menuDialogLine.visibility = View.GONE
            }
            if (position == defaultPosition) {
                menuDialogText.setTextColor(Color.parseColor("#648FFB"))
            }else{
                menuDialogText.setTextColor(holder.binding.rootView.context.resources.getColor( R.color.hs_common_text_black))
            }
            // Each entry's text is formatted into a string resource rather than shown bare.
            menuDialogText.text = String.format(holder.binding.rootView.context.getString(R.string.hs_cloud_service_served_day_android),menuItem)
            holder.binding.rootView.setOnClickListener {
                mListener.invoke(position,menuItem)
                // The listener runs before the highlight moves, and selectMenu rebinds all rows,
                // so with defaultPosition 0 a tap on row 2 recolours both row 0 and row 2.
                selectMenu(position)
                dialog?.dismiss()
            }
        }
    }

    private fun selectMenu(position: Int) {
        defaultPosition = position
        notifyDataSetChanged()
    }
    inner class MenuViewHolder(val binding: DialogMenuItemBinding):RecyclerView.ViewHolder(binding.rootView)
}
