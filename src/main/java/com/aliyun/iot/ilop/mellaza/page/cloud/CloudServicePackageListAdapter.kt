/*
 * Shows a list of cloud service packages, where rows without prices are drawn as group headers and
 * priced rows as selectable package cards showing a period and a price. One selection index is
 * shared by setData, setSelect, row clicks and getSelectedItem. Each change to it passes the
 * chosen item to the registered callback and redraws the whole list, so only the selected card is
 * highlighted. Prices are matched against a currency code chosen once, at construction, from the
 * app's locale version. setOnItemSelectListener must be called before setData for the automatic
 * first selection to be reported.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.iot.ilop.mellaza.utils.getCurrentLangEvnCurrencySymbol
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.CommodityListItemChildItem
import com.hs.smart.util.AppLocaleUtil
import com.xc.lvision.R

class CloudServicePackageListAdapter(val deviceBean: LongSeDevice) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: List<CommodityListItemChildItem>? = null
    private var mOnItemSelected: ((CommodityListItemChildItem) -> Unit)? = null
    /**
     * Index into mData of the highlighted package; a value equal to the list size means nothing is
     * selected.
     */
    private var mSelectionPos = 0

    // 1 = USD, 2 = CNY
    private var mCurrency = 1

    init {
        // Fixed for the adapter's lifetime: 2 on the China version, otherwise 1; onBindViewHolder
        // shows only prices whose currency equals this code.
        mCurrency = if (AppLocaleUtil.isChinaVersion()) 2 else 1
    }

    fun setOnItemSelectListener(onSelectListener: (CommodityListItemChildItem) -> Unit){
        mOnItemSelected = onSelectListener
    }

    fun setSelect(select: Int){
        // Out-of-range indexes are ignored, which keeps the previous selection and fires no
        // callback.
        if (mData == null || select>=mData!!.size) return
        mSelectionPos = select

        mOnItemSelected?.invoke(mData!![select])

        notifyDataSetChanged()
    }

    fun getSelectedItem(): CommodityListItemChildItem? {
        // Returns null when there is no data or when the index is past the end, as after setData
        // finds no priced item.
        if ((mData?.size?:0) > mSelectionPos && mData != null) {
            return mData!![mSelectionPos]
        }

        return null
    }

    fun setData(data: List<CommodityListItemChildItem>) {
        mData = data
        // Starts past the last index, so no card is highlighted unless the loop below finds a
        // priced item.
        mSelectionPos = data.size
        notifyDataSetChanged()
        // Preselect the first item that has prices
        for (i in data.indices) {
            // getItemViewType reads mData, so mData must be assigned first; for example, with a
            // header at 0 and priced items at 1 and 2, index 1 is selected and reported.
            if (getItemViewType(i) == 1) {
                mSelectionPos = i
                setSelect(mSelectionPos)
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 gets the header layout; any other type gets the package card.
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.cloud_service_package_title, parent, false)
            return CloudServicePackageGroupViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.cloud_service_package_item, parent, false)
            return CloudServicePackageListViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mData?.let { self ->

            val item = self[position]
            if (holder is CloudServicePackageGroupViewHolder) {
                holder.packageTitle.text = item.commodity_name
                holder.packageSubTitle.text = item.commodity_des
            } else if (holder is CloudServicePackageListViewHolder) {

                // Integer division of the cycle in days: 90 gives 3, 365 gives 12 and 45 gives 1;
                // months other than 1, 3, 6 or 12 leave the period label empty.
                val month = item.service_cycle/30

                val context = holder.container.context

                val period: String = when(month){
                    1 -> context.getString(com.hs.http.R.string.home_4g_time_f)
                    3 -> context.getString(com.hs.http.R.string.home_4g_time_e)
                    6 -> context.getString(com.hs.http.R.string.home_4g_time_d)
                    12 -> context.getString(com.hs.http.R.string.home_4g_time_a)
                    else -> ""
                }

                holder.packageServicePeriod.text = period

                if (item.free){
                    holder.tvFree.visibility = View.VISIBLE
                    holder.moneySymbol.text = getMoneySymbol(mCurrency)
                    // Free packages show zero in the adapter's currency, whatever their price list
                    // holds.
                    holder.packageServicePrice.text = "0"
                } else{
                    holder.tvFree.visibility = View.GONE
                    // Cleared first because holders are recycled; if no price matches mCurrency
                    // both fields stay blank, and if several match, the last one wins.
                    holder.moneySymbol.text = ""
                    holder.packageServicePrice.text = ""
                    item.prices.forEach {
                            price ->
                        if (price.currency == mCurrency){
                            holder.moneySymbol.text = getMoneySymbol(mCurrency)
                            holder.packageServicePrice.text = price.price
                        }
                    }
                }

                holder.container.setOnClickListener {
                    // The position is read at click time, since the position captured at bind can
                    // be stale after the data changes.
                    val clickedPos = holder.adapterPosition
                    if (clickedPos == RecyclerView.NO_POSITION) return@setOnClickListener
                    mSelectionPos = clickedPos
                    mData?.let {
                        val item = it[mSelectionPos]
                        if (item != null) {
                            mOnItemSelected?.invoke(item)
                        }
                    }

                    // Redraws every row so the old card loses the highlight background and the new
                    // one gains it.
                    notifyDataSetChanged()
                }

                // Set on every bind, so a recycled card never keeps another row's highlight.
                if (mSelectionPos == position) {
                    holder.container.setBackgroundResource(com.hs.main.R.drawable.btn_bg_rect_round_white_orange)
                } else {
                    holder.container.setBackgroundResource(com.hs.main.R.drawable.btn_bg_rect_round_white_small)
                }
            }
        }

    }

    private fun getMoneySymbol(moneyType: Int) : String {
        return getCurrentLangEvnCurrencySymbol(if (moneyType == 2) "CNY" else "USD")
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    // 0 = group title (no prices), 1 = purchasable package
    override fun getItemViewType(position: Int): Int {
        val item = mData?.get(position)

        // Null data, a null price list and an empty price list all count as a header, so such rows
        // never get the click listener or the automatic selection.
        if ((item?.prices?.size ?: 0) == 0) {
            return 0
        }

        return 1
    }

    inner class CloudServicePackageGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val packageTitle: TextView = itemView.findViewById(com.hs.http.R.id.title)
        val packageSubTitle: TextView = itemView.findViewById(com.hs.main.R.id.sub_title)
    }

    inner class CloudServicePackageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val packageServicePeriod: TextView = itemView.findViewById(R.id.tv_period)
        val packageServicePrice: TextView = itemView.findViewById(R.id.tv_price)
        val moneySymbol: TextView = itemView.findViewById(R.id.tv_price_symbol)
        val container: View = itemView.findViewById(com.hs.http.R.id.container)
        val tvFree: TextView = itemView.findViewById(R.id.tv_free)
    }
}
