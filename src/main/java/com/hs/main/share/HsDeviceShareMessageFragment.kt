/*
 * Shows the paged list of device share messages. Each page the view model publishes is appended,
 * and the next page is requested when the last item scrolls into view. Tapping an item opens the
 * detail fragment. The delete button asks the view model to delete, and the item leaves the list
 * once the result returns. Results from the detail screen either resubmit the list or drop entries
 * with the deleted utr_id. The view model is activity-scoped and shared with the detail screen,
 * and page 1 is requested when the view is set up.
 */
package com.hs.main.share

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareMessageBinding
import com.hs.main.share.adapter.HsDeviceShareMessageAdapter
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.view.VerticalItemDecoration

/**
 * 设备分享消息
 */
class HsDeviceShareMessageFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareMessageBinding>(){
    override fun getLayoutId() = R.layout.fragment_hs_device_share_message

    /**
     * Every change builds a new list from currentList and submits it; the shown list is never
     * edited in place.
     */
    val mAdapter = HsDeviceShareMessageAdapter()

    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel =
        super.createViewModel(requireActivity())

    override fun initView() {
        mViewBinding?.apply {
            mAdapter.setOnItemClickListener {item->
                val action = HsDeviceShareMessageFragmentDirections.actionHsDeviceShareMessageFragmentToHsDeviceShareMessageDetailFragment(item)
                findNavController().navigate(action)
            }
         // The row is removed only when deleteDeviceShareMessageResultMD returns the deleted item.
         mAdapter.setOnDeleteClickListener {
             mViewModel.deleteDeviceShareMessage(it)
         }

            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(VerticalItemDecoration(requireContext(),12))

            // 添加滚动监听器
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 当RecyclerView滚动时检查是否到达底部
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null) {
                        if (layoutManager is LinearLayoutManager) {
                            // 获取最后一个可见项的位置
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            LogUtils.d("lastVisibleItemPosition:${lastVisibleItemPosition}")
                            // 如果lastVisibleItemPosition等于adapter.itemCount-1，则说明用户滚到了底部
                            if (lastVisibleItemPosition == mAdapter.itemCount - 1) {
                                if (mViewModel.mDeviceShareMessagePage != Int.MIN_VALUE){
                                    // 在这里执行加载更多数据的逻辑
                                    recyclerView.stopScroll()
                                    // Called without a page argument, unlike the first call below,
                                    // which passes 1.
                                    mViewModel.getDeviceShareMessage()
                                }
                            }
                        }
                    }
                }
            })


            // Each value is one page added to the end of what is shown. Posting null afterwards
            // means an observer added later gets null, not the same page again.
            mViewModel.mDeviceShareMessageListMD.observe(this@HsDeviceShareMessageFragment){
                it?.let {
                    val mutableList = mAdapter.currentList.toMutableList()
                    mutableList.addAll(it)
                    mAdapter.submitList(mutableList)
                    mViewModel.mDeviceShareMessageListMD.postValue(null)//置空
                }

            }

            mViewModel.deleteDeviceShareMessageResultMD.observe(this@HsDeviceShareMessageFragment){

                it?.let {item->
                    showCenterMsgToast(R.string.hs_common_delete_successs)
                     val mutableList = mAdapter.currentList.toMutableList()
                     // remove matches by equals and drops only the first equal item.
                     mutableList.remove(item)
                     mAdapter.submitList(mutableList)
                    mViewModel.deleteDeviceShareMessageResultMD.postValue(null)//置空
                }

            }
            // 监听从详情页面传递过来的回调,
            setFragmentResultListener(HsDeviceShareMessageDetailFragment.SENT_KEY){ requestKey, bundle ->
                LogUtils.d("刷新消息列表")
                // An empty bundle means a read; resubmitting a copy lets the adapter compare rows
                // again and redraw the changed read state.
                if(bundle.isEmpty){
                    // 收到回调后，重新提交当前列表以刷新已读状态
                    val mutableList = mAdapter.currentList.toMutableList()
                    mAdapter.submitList(mutableList)
                }else{
                    // 收到回调后，将列表中utr_id相同的item移除列表
                    val deviceId = bundle.getString("DELETE_DEVICE_UTR_ID")
                    val mutableList = mAdapter.currentList.toMutableList()
                    val iterator = mutableList.iterator()
                    // Removes every entry with that utr_id, not just the opened message; three
                    // messages about the same shared device would all disappear.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.utr_id == deviceId) {
                            // 当满足条件时，安全地移除元素
                            iterator.remove()
                        }
                    }
                    mAdapter.submitList(mutableList)
                }
                // Passes an empty result on under this fragment's own key to whatever listens for
                // it.
                setFragmentResult(SENT_KEY, bundleOf())
            }

          // Loads the first page once the listeners are in place; later pages come from the scroll
          // listener.
          mViewModel.getDeviceShareMessage(1)
        }
    }

    companion object{
        const val SENT_KEY = "HsDeviceShareMessageFragment"
    }
}
