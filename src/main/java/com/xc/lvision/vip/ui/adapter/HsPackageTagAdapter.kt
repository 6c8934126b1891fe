/*
 * Builds each tab in code as a plain TextView, with no layout file. The adapter keeps one selected
 * index, and binding reads it to draw a tab either bold in the main colour or plain in the hint
 * colour. A tap moves that index, asks for every tab to be redrawn and only then calls onSelect
 * with the tapped index and the title captured at bind time.
 */
package com.xc.lvision.vip.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.xc.lvision.vip.R

/**
 * Horizontal tabs of the package categories on the plan list page. The tabs share the given width
 * evenly; the first one starts selected, and a tap selects a tab and hands its index and title to
 * onSelect.
 */
class HsPackageTagAdapter(
    private val width: Int,
    private val context: Context,
    private val titles: List<String>?,
    private val onSelect: (Int, String) -> Unit
) : RecyclerView.Adapter<HsPackageTagAdapter.HsPackageTagViewHolder>() {

    /**
     * Starts at 0, so the first tab is drawn selected before any tap.
     */
    private var mSelectedIndex = 0

    inner class HsPackageTagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsPackageTagViewHolder {
        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics
            ).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val count = itemCount
        /**
         * Each tab gets an even share of the width by integer division. A width of 1080 with 4
         * titles gives 270 px per tab. With 7 titles it gives 154 each, and the leftover 2 px go
         * unused. With no width or no titles, the tab wraps its text instead.
         */
        val itemWidth = if (width > 0 && count > 0) width / count else ViewGroup.LayoutParams.WRAP_CONTENT
        textView.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return HsPackageTagViewHolder(textView)
    }

    override fun getItemCount(): Int = titles?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: HsPackageTagViewHolder, position: Int) {
        // Nothing is bound when titles is null.
        val title = titles?.get(position) ?: return
        val selected = position == mSelectedIndex
        holder.textView.text = title
        holder.textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.textView.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.app_main_color else R.color.hs_common_text_hint
            )
        )
        holder.textView.setOnClickListener {
            // Read at click time, because the holder may show another position by then.
            // NO_POSITION means the holder is no longer in the adapter.
            val index = holder.bindingAdapterPosition
            // A tap on the tab already selected does nothing and does not call onSelect again.
            if (index == RecyclerView.NO_POSITION || index == mSelectedIndex) {
                return@setOnClickListener
            }
            mSelectedIndex = index
            // Rebinds every tab, so the old tab loses bold and colour and the new one gains them.
            notifyDataSetChanged()
            onSelect(index, title)
        }
    }
}
