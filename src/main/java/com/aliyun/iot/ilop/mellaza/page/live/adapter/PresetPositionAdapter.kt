/*
 * Shows a fixed-length array of preset positions in a RecyclerView, one cell per slot with a name
 * and an image, and passes taps and long presses to callbacks the caller sets. The array length
 * fixes the item count, and updatePosition swaps one slot in place and refreshes only that cell. A
 * null slot is bound without touching the cell. A recycled cell in a null slot therefore keeps its
 * old text, image and listeners.
 */
package com.aliyun.iot.ilop.mellaza.page.live.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.http.R
import com.hs.smart.base.BaseCore
import com.hs.smart.interfaces.IPresetPosition
import com.hs.smart.util.GlideUtil

class PresetPositionAdapter(private var mPresetPositionList: Array<IPresetPosition?>) : RecyclerView.Adapter<PresetPositionViewHolder>() {

    private var mOnItemClick: ((Int, IPresetPosition) -> Unit)? = null
    private var mOnItemLongClick: ((Int, IPresetPosition) -> Unit)? = null

    fun setOnItemClick(onItemClick: (Int, IPresetPosition) -> Unit) {
        this.mOnItemClick = onItemClick
    }

    fun updatePosition(position: Int, newPositionBean: IPresetPosition) {
        // Indexes at or past the array size are ignored, so the list never grows.
        if (position >= mPresetPositionList.size) return
        mPresetPositionList[position] = newPositionBean
        notifyItemChanged(position)
    }

    fun setOnItemLongClick(onItemLongClick: (Int, IPresetPosition) -> Unit) {
        this.mOnItemLongClick = onItemLongClick
    }

    override fun onBindViewHolder(holder: PresetPositionViewHolder, position: Int) {
        mPresetPositionList[position]?.let {
            // A slot that does not exist or has an empty name shows the waiting string plus its
            // 1-based index, so slot 2 ends in "3".
            holder.presetPositionName.text = if (it.exist() && !TextUtils.isEmpty(it.positionName)) it.positionName else HSApplication.getInstance().getString(R.string.player_ptz_coll_wait) + (position + 1)
            GlideUtil.loadImage(
                BaseCore.getInstance().getApplicationContext(), it.positionImageUrl,
                com.hs.main.R.drawable.player_collection_bg,
                com.hs.main.R.drawable.player_collection_bg, holder.presetPositionImage
            )
            // The listener captures this bind's position and item; notifyItemChanged rebinds so a
            // replaced slot reports its new item.
            holder.container.setOnClickListener { _ ->
                mOnItemClick?.invoke(position, it)
            }

            holder.container.setOnLongClickListener { _ ->
                mOnItemLongClick?.invoke(position, it)
                // Returning true consumes the long press so no click follows it.
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return mPresetPositionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetPositionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.hs.main.R.layout.player_collections_item_layout, parent, false)
        return PresetPositionViewHolder(view)
    }
}
