/*
 * Shows a list of cloud videos through data binding and marks one row as playing. submitList
 * replaces the whole list and redraws it, while setPlaying only stores the index, so the mark
 * shows at the next bind. Tapping a row moves the mark there, refreshes the old and new rows and
 * passes the tapped video to the selected callback. A binding adapter loads each row's thumbnail.
 */
package com.mellaza.longsevideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mellaza.longsevideo.R
import com.mellaza.longsevideo.databinding.HsCloudVideoListItemBinding
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GlideUtil
import android.widget.ImageView

class HsCloudVideoAdapter(val mContext:Context) : RecyclerView.Adapter<HsCloudVideoAdapter.HsCloudViewHolder>() {
    private var mVideoList:List<ICloudVideo>? = null
    /**
     * Index of the marked row; it starts at 0, so the first row shows as playing until changed.
     */
    private var mPlayingPosition = 0
    private var mOnSelectedCallback:((item:ICloudVideo,position:Int)->Unit)?=null


    fun setSelectedCallback(selectedCallback: (item:ICloudVideo,position:Int)->Unit){
        mOnSelectedCallback = selectedCallback
    }

    fun setPlaying(position: Int){
        mPlayingPosition = position
    }

    fun submitList(videoList: List<ICloudVideo>){
        mVideoList = videoList
        notifyDataSetChanged()
    }
    inner class  HsCloudViewHolder(val binding:HsCloudVideoListItemBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudViewHolder {
        val binding =HsCloudVideoListItemBinding.inflate(LayoutInflater.from(mContext),parent,false)
        return HsCloudViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mVideoList?.size?:0
    }

    override fun onBindViewHolder(holder: HsCloudViewHolder, position: Int) {
        LogUtils.d("onBindViewHolder:$position")
        mVideoList?.get(position)?.let {video->
            holder.binding.apply {
                videoInfo = video
                playing = position == mPlayingPosition
                root.setOnClickListener {
                    val previousPosition = mPlayingPosition
                    mPlayingPosition = holder.bindingAdapterPosition
                    // The old and new rows are both rebound so the mark moves cleanly; for
                    // example, tapping row 3 while row 1 plays refreshes rows 1 and 3.
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(mPlayingPosition)
                    mOnSelectedCallback?.invoke(video,position)
                }
            }
        }
    }

}

@BindingAdapter("videoImageUri")
fun videoImageUri(imageView: ImageView,uri:String){
    // DiskCacheStrategy.NONE keeps no disk copy of thumbnails; no_device_bg is passed for both
    // drawable arguments.
    GlideUtil.loadRoundImage(imageView.context,uri,R.drawable.no_device_bg,R.drawable.no_device_bg, DiskCacheStrategy.NONE,true,imageView,4)
}
