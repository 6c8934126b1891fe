/*
 * Base RecyclerView adapter that keeps its list in an AsyncListDiffer. submitList hands a new list
 * to the differ, which diffs it off the main thread using the subclass's areItemTheSame and
 * areContentTheSame, then sends change notifications to this adapter. getItem, getItemCount and
 * getCurrentList all read the differ's current list, and onCurrentListChanged fires after each
 * committed list.
 */
package com.hs.smart.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class HsCommonListAdapter<ITEM, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    /**
     * Defaults to a no-op, so it can be invoked without a null check; nothing in this class calls
     * it.
     */
    var mOnItemClickListener: (item: ITEM, position: Int) -> Unit = { _, _ -> }

    private val mListener =
        AsyncListDiffer.ListListener<ITEM> { previousList, currentList ->
            onCurrentListChanged(previousList, currentList)
        }

    var mDiffer: AsyncListDiffer<ITEM>

    /**
     * The item callback only forwards to the abstract comparisons, so subclasses define item
     * identity and content equality.
     */
    init {
        val config = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<ITEM>() {
            override fun areItemsTheSame(oldItem: ITEM & Any, newItem: ITEM & Any): Boolean {
                return this@HsCommonListAdapter.areItemTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: ITEM & Any, newItem: ITEM & Any): Boolean {
                return this@HsCommonListAdapter.areContentTheSame(oldItem, newItem)
            }

        }).build()

        // AdapterListUpdateCallback(this) makes the differ notify this adapter of inserts,
        // removals, moves and changes.
        mDiffer = AsyncListDiffer(AdapterListUpdateCallback(this), config)
        mDiffer.addListListener(mListener)
    }

    fun setOnItemClickListener(listener: (item: ITEM, position: Int) -> Unit) {
        mOnItemClickListener = listener
    }

    abstract fun areItemTheSame(oldItem: ITEM, newItem: ITEM): Boolean

    abstract fun areContentTheSame(oldItem: ITEM, newItem: ITEM): Boolean

    open fun submitList(list: List<ITEM>?) {
        mDiffer.submitList(list)
    }

    /**
     * commitCallback runs once the new list is committed; a null list clears the adapter.
     */
    open fun submitList(list: List<ITEM>?, commitCallback: Runnable?) {
        mDiffer.submitList(list, commitCallback)
    }

    open fun onCurrentListChanged(
        previousList: List<ITEM>,
        currentList: List<ITEM>
    ) {
    }


    /**
     * Reads the differ's committed list, so the position must be below getItemCount().
     */
    protected fun getItem(position: Int): ITEM {
        return mDiffer.currentList[position]
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * 返回当前展示的数据
     */
    open fun getCurrentList(): List<ITEM> = mDiffer.currentList
}
