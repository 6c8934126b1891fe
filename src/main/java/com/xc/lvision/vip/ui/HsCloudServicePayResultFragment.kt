/*
 * Shows the outcome of a cloud plan purchase, claim or exchange, using the view model shared with
 * the host activity. The message depends on mOpenMethod: 2 shows the receive text, 3 the exchange
 * text, and any other value the purchase text. In the purchase case, an mCspOrderType of 1 also
 * hides the config button. onResume sets backToMineFragment to true each time the page comes to
 * the foreground.
 */
package com.xc.lvision.vip.ui

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentCloudPayResultBinding
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsCloudServicePayResultFragment : BaseMVVMFragment<HsCloudServiceViewModel, FragmentCloudPayResultBinding>() {

    /**
     * Because the activity is the owner, the mOpenMethod and mCspOrderType read in initView are
     * the values earlier screens set on that same instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {
        // 与宿主 Activity 共享 ViewModel
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_pay_result
    }

    override fun onResume() {
        super.onResume()
        mViewModel.backToMineFragment = true
    }

    override fun initView() {
        mViewBinding?.apply {
            payResultTitle.setTitle(getString(R.string.hs_payment_result))
            payResultTitle.setTitleBackground(R.color.transparent)
            payResultTitle.setStatus(R.color.transparent, false)
            payResultTitle.setLeftButtonOnClickListener {
                // The back arrow only pops this destination from the nav stack; the activity stays
                // open.
                findNavController().popBackStack()
            }

            payResultBtn1.setOnClickListener {
                // 跳转 云存储配置
                findNavController().navigate(R.id.action_hsCloudServicePayResultFragment_to_hsCloudConfigFragment)
            }

            payResultBtn2.setOnClickListener {
                // 跳转 我的订单
                findNavController().navigate(R.id.action_hsCloudServicePayResultFragment_to_hsMineOrderFragment)
            }

            when(mViewModel.mOpenMethod){
                2 ->{
                    payResultTv.text = getText(R.string.hs_cloud_receive_success)
                }
                3 ->{
                    payResultTv.text = getText(R.string.exchange_success)
                }
                else ->{
                    payResultTv.text = getText(R.string.bug_success)
                    // Only the purchase branch can hide the config button, so receive and exchange
                    // results always keep it.
                    if(mViewModel.mCspOrderType == 1){
                        payResultBtn1.visibility = View.GONE
                    }
                }
            }

        }
    }

}
