/*
 * Supplies 500 coloured, numbered cells and keeps a per-position clicked flag, which a span-size
 * lookup reads to size each cell. A click flips the flag and rebinds that position so it can take
 * its new size.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage.spannedlayout

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 描 述 : 示例代码
 *
 */
class GridItemAdapter : RecyclerView.Adapter<GridItemViewHolder>() {

    /**
     * getItemCount returns a constant, so during construction this fills exactly 500 false flags,
     * one per position.
     */
    val clickedItems = mutableListOf<Boolean>().apply {
        repeat(itemCount) { add(false) }
    }

    val colors = arrayOf(
        Color.RED,
        Color.GREEN,
        Color.BLUE,
        Color.CYAN,
        Color.DKGRAY,
        Color.MAGENTA,
        Color.YELLOW
    )

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = 500

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: GridItemViewHolder, position: Int) {
        (holder.itemView as? GridItemView)?.setTitle(position.toString())
        // Colours cycle every seven items; for example, position 9 gives 9 % 7 = 2, which is BLUE.
        holder.itemView.setBackgroundColor(colors[position % colors.size])

        holder.itemView.setOnClickListener {
            clickedItems[position] = !clickedItems[position]
            // Marks only this position as changed, so it is rebound with the new flag.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        val context = parent.context
        val gridItemView = GridItemView(context)
        return GridItemViewHolder(gridItemView)
    }
}
