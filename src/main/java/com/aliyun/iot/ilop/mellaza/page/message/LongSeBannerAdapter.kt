/*
 * Base RecyclerView adapter for a looping banner. It holds a data list plus increaseCount extra
 * positions, and maps each adapter position back to a real data index before binding. Subclasses
 * create and fill holders through the IBaseViewHolder methods onCreateHolder and onBindView. Click
 * handling goes through mOnBannerListener or the last bound holder.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

abstract class LongSeBannerAdapter<T, VH : RecyclerView.ViewHolder>( val context: FragmentActivity, var mDatas: List<T>) :
    RecyclerView.Adapter<VH>(),
    IBaseViewHolder<T, VH> {
    
    protected var mOnBannerListener: OnBannerListener<T>? = null

    /**
     * Only the most recently bound holder is kept here, overwritten on each bind.
     */
    private var mViewHolder: VH? = null

    /**
     * if loop, add increaseCount position
     */
    private var increaseCount = 0


    /**
     * Only forwards to setDatas.
     */
    fun MessageDetailViewPagerAdapter(datas: List<T>) {

        setDatas(datas)

    }

    /**
     * Swaps the list without notifying the adapter, so callers must refresh it themselves.
     */
    fun setDatas(datas: List<T>) {
        mDatas = datas
    }

    fun getData(position: Int): T {
        return mDatas[position]
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        mViewHolder = holder
        val realPosition = getRealPosition(position)
        onBindView(holder, mDatas[realPosition], realPosition, getRealCount(), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // The extra positions are added only when there are at least two items. For example, 3
        // items with increaseCount 2 give 5 positions, while 1 item gives 1.
        return if (getRealCount() > 1) getRealCount() + increaseCount else getRealCount()
    }

    fun getRealCount(): Int {
        return mDatas.size
    }


    /**
     * if loop, return position need mod real's count
     *
     * @param position
     * @return
     */
    fun getRealPosition(position: Int): Int {
        // Looping is signalled to BannerUtils only when increaseCount is exactly 2. Any other
        // value is passed as non-looping.
        return BannerUtils.getRealPosition(increaseCount == 2, position, getRealCount())
    }


    fun setOnBannerListener(listener: OnBannerListener<T>) {
        mOnBannerListener = listener
    }


    /**
     * if loop you can get {mViewHolder} then set Click or LongClick
     *
     * @return viewHolder
     */
    fun getViewHolder(): VH? {
        return mViewHolder
    }

    /**
     * add extra position
     *
     * @param count
     */
    fun setIncreaseCount(count: Int) {
        increaseCount = count
    }
}
