/*
 * A country picker that loads countries through the view model and lists them in a RecyclerView,
 * with a checkmark on the selected country. It can filter the list by typed keywords, jump to a
 * letter from the side index, or preselect a country from a location lookup. The view model's
 * country-list LiveData drives the adapter, which diffs each new list against the one it holds. On
 * completion the selection is either forwarded as "COUNTRY" to the class named by the
 * "DESTINATION_CLASS" extra, or returned as this activity's result.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.utils.LongSeLocateTask
import com.aliyun.iot.ilop.mellaza.utils.LongSeLocationUtil
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsCountryListBinding
import com.fenlenia.lsapp.bitdogbro.databinding.HsItemCountryBinding
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.response.LongSeCountry
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MultiLanguageUtil
import com.xc.lvision.R
import java.io.Serializable
import kotlinx.coroutines.launch

class HsCountryListActivity :
    BaseMVVMActivity<HsCountryViewModel, ActivityHsCountryListBinding>() {

    var mAdapter: HsCountryListAdapter? = null


    private var locateTask: LongSeLocateTask? = null

    /**
     * Set only around the programmatic setText in onSuccessLocate, so the TextWatcher does not run
     * a keyword filter on text it did not receive from the user.
     */
    var mManualSetText = false

    /**
     * 下一个页面，格式为{包名+Activity类名}的String
     */
    private var mDestinationClass: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mManualSetText) return
                // A language string containing "cn" or "zh" sets the flag to true, so "zh" gives
                // true and "en" gives false. The flag is passed to filterByKeywords along with the
                // typed text.
                val lang = MultiLanguageUtil.getLanguageSimple()!!
                val langIsZh = lang.contains("cn") || lang.contains("zh")
                mViewModel.filterByKeywords(s.toString(), langIsZh)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mViewBinding?.countryLetterListView?.setOnTouchingLetterChangedListener { s ->
            LogUtils.d("当前选择：$s")
            mViewBinding?.tvAlphabet?.text = s
            // A linear scan stops at the first row whose areaName equals the touched letter. If no
            // row matches, the list does not scroll; the letter bubble still shows.
            val list = mViewModel.getMCountryListMD().value
            if (list != null) {
                for (i in list.indices) {
                    if (list[i].areaName == s) {
                        mViewBinding?.recyclerView?.scrollToPosition(i)
                        break
                    }
                }
            }
        }

        mViewBinding?.countryLetterListView?.setOnReleaseListener {
            mViewBinding?.tvAlphabet?.text = ""
        }

        mViewBinding?.ivLocation?.setOnClickListener {
            startLocation()
        }

        mViewBinding?.btnComplete?.setOnClickListener {
            if (mDestinationClass != null) {
                // The extra holds a fully qualified class name. Class.forName throws
                // ClassNotFoundException if that name cannot be resolved.
                val nextCls = Class.forName(mDestinationClass!!)
                Intent().apply {
                    setClass(this@HsCountryListActivity, nextCls)
                    putExtra(
                        "COUNTRY", mViewModel.selectedCountry as Serializable?
                    )
                    startActivity(this)
                }
            } else {
                // With no destination, the selection goes back to the caller under the same
                // "COUNTRY" key; it is null if nothing was selected.
                setResult(
                    RESULT_OK, Intent().apply {
                        putExtra("COUNTRY", mViewModel.selectedCountry as Serializable?)
                    })
            }
            // Runs in both branches, so this screen never stays on the back stack after
            // completion.
            finish()
        }

        mViewBinding?.titleView?.setLeftButtonOnClickListener { finish() }

        // initViewModel copies the incoming "COUNTRY" into the view model before the list is
        // requested, so the first bind can already check that country.
        initViewModel()

        mViewModel.getCountryList()

        mDestinationClass = intent.getStringExtra("DESTINATION_CLASS")
    }

    private fun initViewModel() {
        mViewBinding?.viewModel = mViewModel

        // From API 33, the typed overload of getSerializableExtra is used; older releases use the
        // untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mViewModel.selectedCountry = intent
                .getSerializableExtra("COUNTRY", LongSeCountry::class.java)
        } else {
            mViewModel.selectedCountry =
                intent.getSerializableExtra("COUNTRY") as LongSeCountry?
        }

        // The adapter and layout manager are created lazily on the first list emission; later
        // emissions only diff into the existing adapter.
        mViewModel.getMCountryListMD().observe(this) { value ->
            if (mAdapter == null) {
                mAdapter = HsCountryListAdapter()

                mViewBinding?.recyclerView?.adapter = mAdapter
                mViewBinding?.recyclerView?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            }
            mAdapter?.submitData(value)

            // Each newly submitted list resets the scroll to the top.
            lifecycleScope.launch {
                mViewBinding?.recyclerView?.scrollToPosition(0)
            }
        }

        mViewModel.getMScrollToMD().observe(this) {
            mViewBinding?.recyclerView?.scrollToPosition(it)
        }
    }

    private fun startLocation() {
        // Location is attempted only when the permission is granted and a country list has already
        // loaded, because the locate task matches against that list.
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) { option ->
            if (option) {
                val countryList = mViewModel.getMCountryListMD().value
                if (countryList != null) {
                    LongSeLocationUtil.requestLocation(this@HsCountryListActivity)
                    locateTask =
                        LongSeLocateTask(
                            this@HsCountryListActivity,
                            countryList,
                            object : LongSeLocateTask.LocateHandler.OnLocationListener {
                                override fun onSuccessLocate(longSeCountry: LongSeCountry?) {
                                    dismissProgressDialog()
                                    if (longSeCountry != null) {
                                        mAdapter?.let {
                                            // The match is made against the adapter's current
                                            // data, which may be a filtered subset. If the located
                                            // isoCode is absent, the selection is left unchanged,
                                            // but the search text is still set below.
                                            for (index in 0 until it.data.size) {
                                                if (longSeCountry.isoCode == it.data[index].isoCode) {
                                                    mViewModel.selectedCountry = longSeCountry
                                                    it.updateSelection(index)
                                                    mViewBinding?.recyclerView?.scrollToPosition(
                                                        index
                                                    )
                                                    break
                                                }
                                            }
                                        }

                                        // Writing the area name into the search box would
                                        // otherwise trigger filterByKeywords through the watcher.
                                        mManualSetText = true
                                        mViewBinding?.etSearch?.setText(longSeCountry.areaName)
                                        mManualSetText = false
                                    }
                                }

                                override fun onContinuedLocate(status: String) {
                                }

                                override fun onFailLocate() {
                                    dismissProgressDialog()
                                }
                            })

                    // The progress dialog shown here is dismissed only by onSuccessLocate or
                    // onFailLocate.
                    locateTask!!.startLocation()
                    showProgressDialog()
                }
            }
        }
    }

    /**
     * Stops the locate task and the platform location request, so no callback reaches a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        locateTask?.stopLocation()
        locateTask = null
        LongSeLocationUtil.cancelLocating()
    }

    override fun getLayoutId(): Int = R.layout.activity_hs_country_list

    inner class HsCountryListAdapter : RecyclerView.Adapter<HsCountryListAdapter.HsCountryListViewHolder>() {

        var mCountryList =
            listOf<LongSeCountry>()

        // 此刻选中项，和最终选中项不同
        private var mLastSelectedPos = 0

        val data: List<LongSeCountry>
            get() = mCountryList

        /**
         * The diff is calculated while mCountryList still holds the old list, and the new list is
         * assigned only afterwards. Both callbacks therefore compare old against new.
         */
        fun submitData(list: List<LongSeCountry>) {
            val diffResult =
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = mCountryList.size
                    override fun getNewListSize() = list.size
                    // Items are treated as the same row only when both isoCode and areaName match,
                    // so rows that share a null isoCode are told apart by name.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        mCountryList[oldItemPosition].isoCode == list[newItemPosition].isoCode &&
                                mCountryList[oldItemPosition].areaName == list[newItemPosition].areaName

                    // Contents count as changed only when the new item is flagged invalid. This is
                    // how a tap forces the affected rows to rebind even when the same list is
                    // resubmitted.
                    override fun areContentsTheSame(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ) = !list[newItemPosition].invalid
                })
            mCountryList = list
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Rebinds the previously highlighted position and the new one, so only those two rows
         * redraw. mLastSelectedPos starts at 0.
         */
        fun updateSelection(newSelection: Int) {
            notifyItemChanged(mLastSelectedPos)
            mLastSelectedPos = newSelection
            notifyItemChanged(mLastSelectedPos)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HsCountryListViewHolder {
            val itemViewBinding =
                HsItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HsCountryListViewHolder(itemViewBinding)
        }

        override fun getItemCount() = mCountryList.size

        override fun onBindViewHolder(holder: HsCountryListViewHolder, position: Int) {
            // Reads the holder's bindingAdapterPosition rather than the position parameter to
            // index mCountryList.
            val pos = holder.bindingAdapterPosition
            val country = mCountryList[pos]
            holder.itemViewBinding.tvCountryName.text = country.areaName

            // Rows without an isoCode show no icon and cannot be clicked. The listener is cleared
            // explicitly because the holder may be recycled from a country row.
            if (country.isoCode == null) {
                holder.itemViewBinding.ivSelect.visibility = View.GONE
                holder.itemViewBinding.root.setOnClickListener(null)
                holder.itemViewBinding.root.isClickable = false
            } else {
                holder.itemViewBinding.ivSelect.visibility = View.VISIBLE

                holder.itemViewBinding.ivSelect.setImageResource(
                    if (country.isoCode == mViewModel.selectedCountry?.isoCode) {
                        com.hs.main.R.drawable.ic_hs_common_single_checked
                    } else {
                        R.drawable.ic_hs_common_checkbox_uncheck
                    }
                )

                holder.itemViewBinding.root.setOnClickListener {
                    // Flags both the tapped row and the previous selection. For example, if A is
                    // selected and B is tapped, both report changed contents, so A redraws
                    // unchecked and B redraws checked.
                    country.invalid = true
                    mViewModel.selectedCountry?.invalid = true
                    mViewModel.selectedCountry = country

                    // Resubmits the same list; since old and new are identical, only rows flagged
                    // invalid are dispatched as changed.
                    submitData(mCountryList)
                }
            }
        }

        inner class HsCountryListViewHolder(val itemViewBinding: HsItemCountryBinding) :
            RecyclerView.ViewHolder(itemViewBinding.root)
    }
}
