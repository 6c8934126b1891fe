/*
 * Pager adapter with Int.MAX_VALUE pages that fills every page with a full-size TextView. It
 * records every created view in mPlayerViews and remembers the view bound most recently. Callers
 * read both through the getters.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.log.LogUtils

class MessageVideoViewPagerAdapter(val context: FragmentActivity) : RecyclerView.Adapter<MessageVideoViewPagerAdapter.MessageVideoViewHolder>() {

    inner class MessageVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val renderView = itemView

        fun getRenderView(): View {
            return renderView
        }
    }


    private val mPlayerViews = ArrayList<View>()
    private var mCurrentPlayerView: View? = null

    fun getPlayerViews(): ArrayList<View> {
        return mPlayerViews
    }

    fun getCurrentPlayerView(): View? {
        return mCurrentPlayerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVideoViewHolder {
        LogUtils.d("创建ViewHolder")

        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Views are only ever added to this list, one per created holder, never removed.
        mPlayerViews.add(view)

        return MessageVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageVideoViewHolder, position: Int) {
        LogUtils.d("renderView->:${holder.getRenderView()}")

        // Overwritten on every bind, so this points at whichever holder RecyclerView bound last.
        mCurrentPlayerView = holder.getRenderView()
        if (holder.getRenderView() is TextView) {
            (holder.getRenderView() as TextView).text = (holder.getRenderView() as TextView).toString()
        }
    }

    /**
     * The page count is effectively unbounded, and position is not used in binding.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE


}
