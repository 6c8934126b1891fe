/*
 * Gives one player view per entry in mChannelList, and the item count follows that list's size.
 * Each item is inflated from media_window_item and cast to BaseLongSePlayerView. Binding does not
 * read the device at its position. It only stretches the view to fill its parent.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.xc.lvision.R

class HsCloudVideoViewListAdapter(private val mChannelList: MutableList<LongSeDevice>) : RecyclerView.Adapter<HsCloudVideoViewListAdapter.HsCloudVideoViewViewHolder>() {
  inner class HsCloudVideoViewViewHolder(val playView: BaseLongSePlayerView) : RecyclerView.ViewHolder(playView)

  private val mOnSingleTapListener: (LongSeDevice, Int) -> Unit = {_: LongSeDevice, _: Int ->

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudVideoViewViewHolder {
    // The cast throws ClassCastException if the layout's root is not a BaseLongSePlayerView.
    val playerView = LayoutInflater.from(parent.context).inflate(R.layout.media_window_item, parent, false) as BaseLongSePlayerView
    return HsCloudVideoViewViewHolder(playerView)
  }

  override fun onBindViewHolder(holder: HsCloudVideoViewViewHolder, position: Int) {
    // Width and height are set to MATCH_PARENT on every bind, so each player fills the
    // RecyclerView.
    val layoutParams = holder.playView.getLayoutParams()
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    holder.playView.setLayoutParams(layoutParams)
  }

  override fun getItemCount(): Int {
    return mChannelList.size
  }
}
