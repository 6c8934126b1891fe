/*
 * Shows the user's cloud-service orders in a list with four filter tabs and pull-to-refresh. Tab
 * clicks, refresh and resume all go through getOrderByType, which records the tab index and order
 * type, highlights the chosen tab and asks the view model for orders. Results arrive through
 * mShowOrderMD, whose observer rebuilds the adapter and starts a fresh countdown timer exposed
 * through getCountDownTimer. Paying or configuring an order copies its fields into the
 * activity-scoped view model before navigating, so the next screen reads them from there.
 */
package com.xc.lvision.vip.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.cloud.HsMyCloudOrder
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentCloudOrderBinding
import com.xc.lvision.vip.ui.adapter.HsCloudOrderAdapter
import com.xc.lvision.vip.ui.interfaces.HsCloudOrderCallback
import com.xc.lvision.vip.ui.interfaces.HsGetTimerCallback
import com.xc.lvision.vip.ui.util.HsHolderCountDownTimer
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsMineOrderFragment :
    BaseMVVMFragment<HsCloudServiceViewModel, FragmentCloudOrderBinding>(),
    HsCloudOrderCallback, HsGetTimerCallback {

    private var adapter: HsCloudOrderAdapter? = null

    /**
     * Null until the first order list arrives; cancelled on pause, on destroy and before each
     * replacement.
     */
    private var countDownTimer: HsHolderCountDownTimer? = null

    /**
     * Positions must match the tab index passed to getOrderByType: 0 all, 1 payment, 2 using, 3
     * finish, set by the order of adds in initView.
     */
    private val title: MutableList<TextView> = mutableListOf()

    private val tag: MutableList<View> = mutableListOf()

    /**
     * -1 together with index 0 is the "all" tab, so the first resume loads every order.
     */
    private var mCurrentType: Int = -1

    private var mCurrentIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_order
    }

    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {
        // The activity is used as owner so the pay and config screens get this same view model
        // instance and the values written in payContinues and configOrder.
        return super.createViewModel(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Reloads the last selected tab with refresh true, so coming back from another screen
        // shows current orders.
        getOrderByType(mCurrentIndex, mCurrentType, true)
    }

    override fun onPause() {
        super.onPause()
        // The next onResume reloads, and the arriving list starts a new timer.
        closeCountDownTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeCountDownTimer()
    }

    private fun closeCountDownTimer() {
        countDownTimer?.cancelTimer()
    }

    override fun initView() {

        mViewModel.mShowOrderMD.observe(this) {
            if (null != it) {
                val binding = mViewBinding
                if (binding != null) {
                    binding.myOrderRefresh.isRefreshing = false
                    // The old timer must be stopped before a new one replaces it, otherwise it
                    // would keep running unreferenced.
                    closeCountDownTimer()

                    adapter = HsCloudOrderAdapter(it, this, this)
                    binding.myOrderRv.adapter = adapter
                    countDownTimer = HsHolderCountDownTimer()
                    countDownTimer?.startCountDown()

                    if (it.size > 0)
                        binding.orderNoContent.visibility = View.GONE
                    else
                        binding.orderNoContent.visibility = View.VISIBLE
                }
                // Resetting to null keeps a list from being handled twice when the observer
                // becomes active again and gets the latest value; the null check above skips that
                // reset.
                mViewModel.mShowOrderMD.postValue(null)
            }
        }

        mViewBinding?.apply {

            cloudOrderTitle.setTitle(getString(R.string.hs_cloud_my_order))
            cloudOrderTitle.setTitleBackground(R.color.transparent)
            cloudOrderTitle.setStatus(R.color.transparent, false)
            cloudOrderTitle.setLeftButtonOnClickListener {
                findNavController().popBackStack()
            }

            myOrderRv.layoutManager = LinearLayoutManager(requireContext())

            myOrderRefresh.setOnRefreshListener {
                getOrderByType(mCurrentIndex, mCurrentType, true)
            }

            myOrderAll.setOnClickListener {
                // Types -1, 1, 5 and 6 are passed to getMyOrder unchanged; refresh is false only
                // for tab clicks.
                getOrderByType(0, -1, false)
            }
            myOrderPayment.setOnClickListener {
                getOrderByType(1, 1, false)
            }
            myOrderUsing.setOnClickListener {
                getOrderByType(2, 5, false)
            }
            myOrderFinish.setOnClickListener {
                getOrderByType(3, 6, false)
            }
            title.add(myOrderAll)
            title.add(myOrderPayment)
            title.add(myOrderUsing)
            title.add(myOrderFinish)

            tag.add(myOrderAllTag)
            tag.add(myOrderPaymentTag)
            tag.add(myOrderUsingTag)
            tag.add(myOrderFinishTag)
        }
    }

    /**
     * Example: tapping payment calls (1, 1, false): title[1] gets the title colour and the others
     * the hint colour, tag[1] gets the rounded blue background and the others turn transparent,
     * then getMyOrder(1, false) runs. An index outside 0..3 highlights no tab.
     */
    private fun getOrderByType(dex: Int, type: Int, refresh: Boolean) {
        mCurrentType = type
        mCurrentIndex = dex
        for (i in title.indices) {
            if (i == dex) {
                title[i].setTextColor(
                    requireContext().resources.getColor(R.color.hs_common_title_text)
                )
            } else {
                title[i].setTextColor(
                    requireContext().resources.getColor(R.color.hs_common_text_hint)
                )
            }
        }
        for (i in tag.indices) {
            if (i == dex) {
                tag[i].setBackgroundResource(R.drawable.btn_bg_rect_round_blue_12dp)
            } else {
                tag[i].setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
            }
        }
        mViewModel.getMyOrder(type, refresh)
    }

    override fun payContinue(order: HsMyCloudOrder) {
        payContinues(order)
    }

    private fun payContinues(order: HsMyCloudOrder) {
        // The payment screen reads all of these from the shared view model, so they must be set
        // before navigating.
        mViewModel.mPayCountdown = order.wait_pay_time
        mViewModel.appointPayMethod = order.pay_type
        mViewModel.mTargetBuyPackageId = order.csp_id.toInt()
        mViewModel.mPayWeChatOrderId = order.cso_id
        mViewModel.mPayForm = 2
        // Only an order type of exactly 1 looks up the device by its id and sets type 1; null or
        // any other value gives type 2.
        if (order.csp_order_type != null && order.csp_order_type == 1) {
            mViewModel.mSelectDevice = DeviceCaches.getInstance().getDeviceByUniqueId(
                order.device_id
            )
            mViewModel.mCspOrderType = 1
        } else {
            mViewModel.mCspOrderType = 2
        }

        findNavController().navigate(
            R.id.action_hsMineOrderFragment_to_hsCloudServiceOrderPayFragment
        )
    }

    override fun configOrder(order: HsMyCloudOrder) {
        // The config screen reads these from the shared view model.
        mViewModel.mConfigCsoId = order.cso_id
        mViewModel.mPayWeChatOrderId = order.csp_id
        findNavController().navigate(
            R.id.action_hsMineOrderFragment_to_hsCloudConfigFragment
        )
    }

    /**
     * May return null before the first list arrives, or a timer already cancelled after a pause.
     */
    override fun getCountDownTimer(): HsHolderCountDownTimer? {
        return countDownTimer
    }
}
