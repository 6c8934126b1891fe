/*
 * Shows a media list in which each entry is either a subtitle header or a media item, and picks
 * the view holder from the entry's type value. submitList diffs the current list against a new one
 * and applies only the changes. Media rows get a fixed height, the shared view model and the click
 * callbacks registered by the caller.
 */
package com.hs.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.album.viewmodel.HsAlbumViewModel
import com.hs.main.databinding.HsAlbumItemBinding
import com.hs.main.databinding.HsAlbumTitleBinding
import com.hs.smart.base.BaseApplication
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.util.ScreenUtil

/**
 * 相册数据列表，包含标题项和媒体项
 */
class HsAlbumAdapter(
    var mMediaList: List<HsMediaResource>,
    val viewModel: HsAlbumViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnLongClickListener: (() -> Unit)? = null
    private var mOnClickListener: ((item: HsMediaResource, position: Int) -> Unit)? = null
    /**
     * Uses integer arithmetic to take a third of the screen width at 16:9. For example, a width of
     * 1080 gives 1080 / 3 = 360, then 360 * 9 = 3240, then 3240 / 16 = 202 pixels.
     */
    var itemHeight = ScreenUtil.getScreenWidth(BaseApplication.getInstance()) / 3 * 9 / 16

    fun submitList(newList: List<HsMediaResource>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = mMediaList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = mMediaList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Two entries count as the same only when type, id and uri all match; anything
                // else is handled as a removal plus an insertion.
                return oldItem.type == newItem.type &&
                        oldItem.id == newItem.id &&
                        oldItem.uri == newItem.uri
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = mMediaList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Contents compare only type and id, so an entry whose other fields change while
                // these stay equal is not rebound.
                return oldItem.type == newItem.type &&
                        oldItem.id == newItem.id
            }
        }


        DiffUtil.calculateDiff(diffCallback).apply {
            // The diff is computed against the old list first, and the field is replaced before
            // dispatching, so the adapter's count and bindings read the new list when the update
            // callbacks run.
            mMediaList = newList
            dispatchUpdatesTo(this@HsAlbumAdapter)
        }
    }

    fun setLongClickListener(longClickListener: () -> Unit) {
        mOnLongClickListener = longClickListener
    }

    fun setOnClickListener(onClickListener: (item: HsMediaResource, position: Int) -> Unit) {
        mOnClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Header entries get the title holder, and every other type value falls back to the media
        // item holder.
        if (viewType == FileType.SUBTITLE.value) {
            return HsAlbumTitleViewHolder(
                HsAlbumTitleBinding.inflate(
                    inflater, parent, false
                )
            )
        }

        return HsAlbumItemViewHolder(
            HsAlbumItemBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mMediaList[position]
        when (holder) {
            is HsAlbumItemViewHolder -> {
                val binding = holder.binding
                // The row height is set on every bind, so a change to itemHeight takes effect as
                // rows are rebound.
                binding.root.layoutParams.height = itemHeight
                binding.viewModel = viewModel
                binding.mediaResource = item

                binding.root.setOnLongClickListener {
                    mOnLongClickListener?.invoke()
                    // Returning true consumes the long press, so no click is delivered for it.
                    return@setOnLongClickListener true
                }

                binding.root.setOnClickListener {
                    mOnClickListener?.invoke(
                        item,
                        position
                    )
                }

            }

            is HsAlbumTitleViewHolder -> {
                val binding = holder.binding
                binding.mediaResource = item
            }

            else -> {}
        }
    }

    override fun getItemCount() = mMediaList.size

    override fun getItemViewType(position: Int): Int {
        return mMediaList[position].type.value
    }

    inner class HsAlbumItemViewHolder(
        val binding: HsAlbumItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class HsAlbumTitleViewHolder(
        val binding: HsAlbumTitleBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
