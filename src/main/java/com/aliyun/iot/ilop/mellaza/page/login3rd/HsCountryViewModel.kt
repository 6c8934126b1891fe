/*
 * Loads a country list from the network, sorts it and publishes it through LiveData, with a
 * one-letter header row before each new initial letter. getCountryList fills mOriginalCountryList,
 * which both insertPrefixToList and filterByKeywords read, so filtering works on an empty list
 * until a load has succeeded. filterByKeywords debounces typing by cancelling the previous search
 * job and waiting 500 ms. It then fuzzy-scores every country, groups the hits by initial letter
 * and moves the group holding the best score to the top.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.text.TextUtils
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.response.LongSeCountry
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MultiLanguageUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import me.xdrop.fuzzywuzzy.FuzzySearch

class HsCountryViewModel : BaseViewModel() {

    private var lastSelectedPosition = 0

    /**
     * Holds the pending search so that a newer call can cancel it before it posts any results.
     */
    private var mLastSearchJob: Job? = null

    /**
     * The setter raises a bindable change on every assignment, so bound views also refresh when
     * insertPrefixToList swaps in the matching instance.
     */
    @get:Bindable
    var selectedCountry: LongSeCountry? = null
        set(value) {
            field = value
            notifyPropertyChanged(73)
        }

    private val mCountryListMD = MutableLiveData<java.util.ArrayList<LongSeCountry>>()
    private val mScrollToMD = MutableLiveData<Int>(0)
    /**
     * The sorted source list without header rows; it is replaced on each successful load.
     */
    var mOriginalCountryList: java.util.ArrayList<LongSeCountry> = java.util.ArrayList()


    fun getLastSelectedPosition(): Int = lastSelectedPosition
    fun setLastSelectedPosition(lastSelectedPosition: Int) {
        this.lastSelectedPosition = lastSelectedPosition
    }

    fun getMCountryListMD(): MutableLiveData<java.util.ArrayList<LongSeCountry>> {
        return mCountryListMD
    }

    fun getMScrollToMD(): MutableLiveData<Int> {
        return mScrollToMD
    }

    /**
     * The loading flag is cleared as soon as the request returns, before success is checked; on
     * failure, or when data or list is null, nothing is posted.
     */
    fun getCountryList() {
        mLoadingMD.postValue(true)
        launchBackground {
            val response =
                LongSeHttp.requestCountryList().await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                response.data?.let {
                    it.list?.let { originalList ->
                        val languageSimpleName = MultiLanguageUtil.getLanguageSimple()!!
                        val isCn = languageSimpleName.contains("cn")
                                || languageSimpleName.contains("zh")
                        originalList.sortWith { o1, o2 ->
                            if (isCn) {
                                o1.pinyin.compareTo(o2.pinyin)
                            } else {
                                o1.areaName.compareTo(o2.areaName)
                            }
                        }
                        mOriginalCountryList = originalList as java.util.ArrayList<LongSeCountry>
                        // The stored list stays header-free; headers go only into the posted copy.
                        val originalListWithPrefix = insertPrefixToList(mOriginalCountryList)
                        getMCountryListMD().postValue(originalListWithPrefix)
                    }
                }
            }
        }

    }

    /**
     * Expects a list already sorted by the same key, or a letter can get several headers. For
     * example, Albania, Algeria, Brazil becomes A, Albania, Algeria, B, Brazil. Header rows are
     * empty entries with only areaName set, and each real entry needs a non-empty key because
     * first() is taken.
     */
    fun insertPrefixToList(countryList: List<LongSeCountry>): java.util.ArrayList<LongSeCountry> {
        val languageSimpleName = MultiLanguageUtil.getLanguageSimple()!!
        val isCn = languageSimpleName.contains("cn")
                || languageSimpleName.contains("zh")
        // A space as the starting value makes the first entry open a header.
        var letter = ' '
        val searchList = java.util.ArrayList<LongSeCountry>()
        countryList.forEach {
            val currentLetter: Char = if (isCn) it.pinyin.first() else it.areaName.first()
            if (letter != currentLetter) {
                val prefix = LongSeCountry()
                prefix.areaName = currentLetter.toString()
                searchList.add(prefix)
                letter = currentLetter
            }

            // Matching by isoCode re-points the selection to the instance inside the new list.
            if (it.isoCode == selectedCountry?.isoCode) {
                selectedCountry = it
            }
            searchList.add(it)
        }
        return searchList
    }

    fun filterByKeywords(keywords: String, isChinese: Boolean) {
        // With the 500 ms delay below, only the last call made within that window gets to post.
        mLastSearchJob?.cancel()
        mLastSearchJob = launchBackground {
            delay(500)
            if (!isActive) {
                return@launchBackground
            }
            LogUtils.d("filterByKeywords：" + keywords)
            // Blank keywords restore the full list with its headers.
            if (TextUtils.isEmpty(keywords)) {
                getMCountryListMD().postValue(insertPrefixToList(mOriginalCountryList))
                return@launchBackground
            }

            val sortedMergeList = ArrayList<LongSeCountry>()
            val catalogList = LinkedHashMap<String, ArrayList<LongSeCountry>>()
            var highestScore = 0
            var highestCatalog: String? = null
            mOriginalCountryList.forEach {
                if (isChinese) {
                    // Keywords made only of Latin letters are matched against pinyin
                    var onlyLetters = true
                    // For example, "zhong" is all letters and is compared with pinyin, while any
                    // other character switches the comparison to areaName.
                    for (c in keywords.toCharArray()) {
                        if (c !in 'A'..'Z' && c !in 'a'..'z') {
                            onlyLetters = false
                        }
                    }
                    val targetStr = if (onlyLetters) {
                        it.pinyin
                    } else {
                        it.areaName
                    }
                    val current = FuzzySearch.ratio(keywords, targetStr)
                    LogUtils.d(keywords + ":" + targetStr + " -> " + current)
                    // Chinese mode keeps a plain ratio above 20; the other branch keeps a
                    // weightedRatio above 80, a much stricter cut.
                    if (current <= 20) {
                        return@forEach
                    }
                    it.searchRatio = current
                    // Chinese hits are grouped by pinyin initial even when the match was made on
                    // areaName.
                    val catalog: String = it.pinyin?.first()?.toString() ?: ""
                    catalogList.getOrPut(catalog) { ArrayList() }
                        .add(it)
                    // The strict comparison lets the first group that reaches the top score win
                    // ties.
                    if (current > highestScore) {
                        highestScore = current
                        highestCatalog = catalog
                    }
                } else {
                    val currentScore = FuzzySearch.weightedRatio(keywords, it.areaName)
                    LogUtils.d(keywords + ":" + it.areaName + " -> " + currentScore)
                    if (currentScore <= 80) {
                        return@forEach
                    }
                    val catalog: String = it.areaName?.first()?.toString() ?: ""
                    catalogList.getOrPut(catalog) { ArrayList() }
                        .add(it)
                    if (currentScore > highestScore) {
                        highestScore = currentScore
                        highestCatalog = catalog
                    }
                }
            }
            // LinkedHashMap keeps the groups in the order of their first hit, which follows the
            // sorted source list.
            catalogList.keys.forEach { catalog ->
                val list = catalogList[catalog]
                if (list != null) {
                    list.sortWith { o1, o2 ->
                        return@sortWith if (isChinese) {
                            o1.pinyin.compareTo(o2.pinyin)
                        } else {
                            o1.areaName.compareTo(o2.areaName)
                        }
                    }
                    // The list goes in first and its header goes in after it at index 0, so the
                    // header ends up above its rows. If "chin" hits B and C and C scores highest,
                    // the output is C, its countries, B, its countries.
                    if (catalog == highestCatalog) {
                        sortedMergeList.addAll(0, list)
                        val prefix = LongSeCountry()
                        prefix.areaName = catalog
                        sortedMergeList.add(0, prefix)
                    } else {
                        val prefix = LongSeCountry()
                        prefix.areaName = catalog
                        sortedMergeList.add(prefix)
                        sortedMergeList.addAll(list)
                    }
                }
            }
            LogUtils.d("过滤结果：" + sortedMergeList.size)
            getMCountryListMD().postValue(sortedMergeList)
            delay(100)
        }
    }
}
