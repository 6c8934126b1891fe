/*
 * Shows advertising banner pages whose size is worked out from the screen width. Each time a view
 * holder is created, the screen width and a 10dp margin are measured again. These measured values
 * replace whatever setScreenWidth or setMargin stored. Every page is that width minus four margins
 * wide, with height in a 117:318 ratio. The text colors depend on the page position, not on the
 * item's own color fields.
 */
package com.xc.lvision.vip.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.log.LogUtils
import com.hs.smart.util.ScreenUtil
import com.xc.lvision.vip.databinding.ItemCloudServiceAdBannerBinding

class HsCloudServiceAdBannerPagerAdapter : RecyclerView.Adapter<HsCloudServiceAdBannerPagerAdapter.HsCloudServiceAdBannerPagerViewHolder>() {

    /**
     * Replaced as a whole by setData, which redraws every page.
     */
    private var mData: MutableList<HsCloudServiceAdBannerData> = ArrayList()
    private var screenWidth = 0
    private var margin = 0


    fun setScreenWidth(mScreenWidth: Int) {
        this.screenWidth = mScreenWidth
    }

    fun getDataSize(): Int {
        return mData.size
    }

    fun getScreenWidth(): Int {
        return  screenWidth
    }
    fun getMargin(): Int {
        return margin
    }
    
    fun setMargin(mMargin: Int) {
        this.margin = mMargin
    }

    fun setData(mData: MutableList<HsCloudServiceAdBannerData>) {
        this.mData = mData
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsCloudServiceAdBannerPagerViewHolder {
        // These measured values overwrite any values set earlier through setScreenWidth and
        // setMargin.
        screenWidth = ScreenUtil.getScreenWidth(parent.context)
        margin = ScreenUtil.convertDp2Px(parent.context,10f)

        val binding =
            ItemCloudServiceAdBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        
        return HsCloudServiceAdBannerPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsCloudServiceAdBannerPagerViewHolder, position: Int) {
        val item = mData[position]
        holder.binding.run {
            val layoutParams = contentView.layoutParams
            // For example, a 1080px screen with a 30px margin gives a width of 1080 - 120 = 960.
            // The height is then 960 * 117 / 318 = 353, using integer division.
            layoutParams.width = screenWidth - margin * 4
            layoutParams.height = layoutParams.width * 117 / 318
            // When there is only one page, it gets a start margin of one margin. This applies only
            // if its params are RecyclerView.LayoutParams.
            if (mData.size == 1 && layoutParams is RecyclerView.LayoutParams) {
                layoutParams.marginStart = margin
            }
            LogUtils.d("width:" + layoutParams.width)
            contentView.layoutParams = layoutParams
            tvTitle.text = item.title
            tvTitle.setTextColor(getBannerTitleTextColor(position))
            tvContent.text = item.des
            tvContent.setTextColor(getBannerContentTextColor(position))

            contentView.setBackgroundResource(item.backgroundRes)
        }
        
    }

    /**
     * The argument is the page position. Position 2 gets one color, and every other position gets
     * the other.
     */
    private fun getBannerTitleTextColor(mViewVersionId: Int): Int {
        return if (mViewVersionId == 2) Color.parseColor("#495B72") else Color.parseColor("#444D84")
    }

    private fun getBannerContentTextColor(mViewVersionId: Int): Int {
        return if (mViewVersionId == 2) Color.parseColor("#75819A") else Color.parseColor("#576398")
    }


    override fun getItemCount(): Int = mData.size

    
    
    inner class  HsCloudServiceAdBannerPagerViewHolder(val binding:ItemCloudServiceAdBannerBinding): RecyclerView.ViewHolder(binding.root)
    
}
