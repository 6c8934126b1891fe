/*
 * Adapter for the list of pairing ways in the guide, which puts each item's name in its row and
 * passes a row tap to mOnItemClickListener with the item and position. For diffing, items with the
 * same type are the same row, and the row's content changes only when the items are unequal.
 */
package com.hs.smart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.ItemPairGuideLayoutBinding
import com.hs.smart.base.HsGuidePairType

/**
 * Lists the ways to add a device on the second page of the user guide, one name per row.
 */
class HsGuidePairTypeAdapter :
    HsCommonListAdapter<HsGuidePairType, HsGuidePairTypeAdapter.HsGuidePairTypeViewHolder>() {

    /**
     * The type alone is the identity, so an entry whose name changes but whose type stays the same
     * is updated in place rather than replaced.
     */
    override fun areItemTheSame(oldItem: HsGuidePairType, newItem: HsGuidePairType): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentTheSame(oldItem: HsGuidePairType, newItem: HsGuidePairType): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsGuidePairTypeViewHolder {
        val binding = ItemPairGuideLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsGuidePairTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsGuidePairTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.nameTextView.text = item.name
        // The position is read when the tap happens, so a row that moved after binding reports the
        // item it now shows.
        holder.binding.root.setOnClickListener {
            mOnItemClickListener(getItem(holder.bindingAdapterPosition), holder.bindingAdapterPosition)
        }
    }

    class HsGuidePairTypeViewHolder(val binding: ItemPairGuideLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Looked up once per holder, not on each bind.
         */
        val nameTextView: TextView = binding.root.findViewById(R.id.tv_pair_guide_name)
    }
}
