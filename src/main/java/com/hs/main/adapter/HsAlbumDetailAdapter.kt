/*
 * Lists media entries in a single row layout and binds each entry to its view. Taps on the preview
 * image and on the play button go to two separate callbacks set by the caller. submitList replaces
 * the shown list through a DiffUtil pass, so only changed rows are notified.
 */
package com.hs.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.HsAlbumDetailItemBinding
import com.hs.smart.entity.HsMediaResource

/**
 * AlbumDetail的RecyclerView适配器
 */
class HsAlbumDetailAdapter(
    var mHsMediaResourceList: List<HsMediaResource>
) : RecyclerView.Adapter<HsAlbumDetailAdapter.HsAlbumDetailViewHolder>() {

    private var mPlayAction: ((item: HsMediaResource) -> Unit)? = null
    private var mClickAction: ((item: HsMediaResource) -> Unit)? = null

    fun setPlayAction(playAction: (item: HsMediaResource) -> Unit) {
        mPlayAction = playAction
    }

    fun setClickAction(clickAction: (item: HsMediaResource) -> Unit) {
        mClickAction = clickAction
    }

    fun submitList(newList: List<HsMediaResource>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = mHsMediaResourceList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = mHsMediaResourceList[oldItemPosition]
                val newItem = newList[newItemPosition]

                // As in the album list, type, id and uri must all match for an entry to be kept or
                // moved rather than replaced.
                return oldItem.type == newItem.type
                        && oldItem.id == newItem.id
                        && oldItem.uri == newItem.uri
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = mHsMediaResourceList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // uri is left out here, so entries matching on type and id are not rebound even if
                // other fields differ.
                return oldItem.type == newItem.type
                        && oldItem.id == newItem.id
            }
        }

        DiffUtil.calculateDiff(diffCallback).apply {
            // The list is swapped only after calculateDiff has read the old one and before the
            // updates are dispatched.
            mHsMediaResourceList = newList
            dispatchUpdatesTo(this@HsAlbumDetailAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsAlbumDetailViewHolder {
        return HsAlbumDetailViewHolder(
            HsAlbumDetailItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = mHsMediaResourceList.size

    override fun onBindViewHolder(holder: HsAlbumDetailViewHolder, position: Int) {
        val item = mHsMediaResourceList[position]
        holder.binding.mediaResource = item
        // Both actions start as null, so a tap is ignored until the caller registers one.
        holder.binding.ivPreview.setOnClickListener {
            mClickAction?.invoke(item)
        }
        holder.binding.btnPlay.setOnClickListener {
            mPlayAction?.invoke(item)
        }
    }

    inner class HsAlbumDetailViewHolder(
        val binding: HsAlbumDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
