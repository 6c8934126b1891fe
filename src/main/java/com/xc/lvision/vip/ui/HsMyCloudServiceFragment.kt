/*
 * Shows the user's effective cloud-service orders in a pull-to-refresh list and routes from there
 * to the plan list, config, order list and pay-result screens. State travels through the view
 * model: serviceIntent is read once in onResume and then cleared, and mConfigCsoId, mOpenMethod
 * and backToMineFragment are set before each navigation. Redemption runs from the title menu to a
 * code dialog, then getServiceByRedeemCode, then the mRedeemCodeOrderMD observer. That observer
 * either shows an error in the open dialog or opens the pay-result screen, and then resets the
 * LiveData to null.
 */
package com.xc.lvision.vip.ui

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.MenuItemData
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.CloudServiceRedemptionCodeDialog
import com.hs.smart.view.EditInputDialog
import com.hs.smart.view.LongSeMenuPop
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentCloudServiceBinding
import com.xc.lvision.vip.ui.adapter.HsCloudServiceAdapter
import com.xc.lvision.vip.ui.interfaces.HsCloudServiceListener
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsMyCloudServiceFragment : BaseMVVMFragment<HsCloudServiceViewModel, FragmentCloudServiceBinding>(), HsCloudServiceListener{

    /**
     * Passes the hosting activity instead of the given owner, so the view model lives in the
     * activity's store and its fields stay visible to the fragments this one navigates to.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {

        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_cloud_service

    override fun onResume() {
        super.onResume()
        getMViewModel().backToMineFragment = true;
        // A pending serviceIntent redirects once: "3" opens the plan list and "4" opens the config
        // screen. Any other value, or no intent, loads the order list without the refresh flag.
        if(mViewModel.serviceIntent != null){
            when (mViewModel.serviceIntent) {
                "3" -> {
                    getMViewModel().backToMineFragment = false;
                    findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsCloudServicePlanListFragment)
                }
                "4" -> {
                    getMViewModel().backToMineFragment = true;
                    findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsCloudConfigFragment)
                }
                else -> {
                    getMViewModel().getEffectiveOrderList(false)
                }
            }
            // Cleared after handling so the redirect is not repeated when the user comes back and
            // onResume runs again.
            getMViewModel().serviceIntent = null
        }else{
            getMViewModel().getEffectiveOrderList(false)
        }
    }

    /**
     * Called through HsCloudServiceListener from an order row; the chosen id is stored in the
     * shared view model before the config screen opens.
     */
    override fun configOrder(id:String) {
        mViewModel!!.mConfigCsoId = id;
        findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsCloudConfigFragment)
    }

    override fun renewOrder(id:String) {
    }

    /**
     * Listener callback that lets the adapter scroll the list to a given row.
     */
    override fun slidePosition(position: Int) {
        mViewBinding?.mineServiceList?.scrollToPosition(position)
    }

    override fun initView() {
        intViewModelListener();
        // The third argument is the item id that onClickItem switches on: 1 opens the order list
        // and 2 opens the redemption dialog.
        val menuList = arrayListOf<MenuItemData>(
            MenuItemData( requireActivity().getDrawable(R.drawable.ic_item_list)!!,requireActivity().getString(R.string.hs_cloud_my_order),1),
            MenuItemData( requireActivity().getDrawable(R.drawable.ic_cloud_exchange_icon)!!,  requireActivity().getString(R.string.hs_RedemptionCode),2)
        )
        mMenuPopup = LongSeMenuPop(requireActivity(),menuList,object : LongSeMenuPop.MenuAdapter.OnClickItemListener {
            override fun onClickItem(item: MenuItemData?) {
                if(item != null){
                    when (item.id) {
                        1 -> {
                            mMenuPopup?.dismiss()
                            getMViewModel().backToMineFragment = true;
                            findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsMineOrderFragment)
                        }
                        2 -> {
                            mMenuPopup?.dismiss()
                            showInputDialog()
                        }
                    }
                }
            }
        }).createPopup() as LongSeMenuPop
        // The title's back button finishes the whole activity rather than popping the navigation
        // stack.
        if(mViewBinding != null){
            with(mViewBinding!!){
                cloudMineServiceTitle.setTitleBackground(R.color.color_F5F5F5)
                cloudMineServiceTitle.setRightImg(R.drawable.more_point)
                cloudMineServiceTitle.setTitle("${getString(R.string.hs_cloud_mine_service)}")
                cloudMineServiceTitle.setStatus(R.color.transparent,false);
                cloudMineServiceTitle.setLeftButtonOnClickListener {
                    requireActivity().finish()
                }
                mineServiceList.layoutManager = LinearLayoutManager(requireContext())
                mineServiceExpand.setOnClickListener {
                    findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsCloudServicePlanListFragment)
                }
                cloudMineServiceTitle.setRightOnClickListener {
                    mMenuPopup?.showAtAnchorView(
                        cloudMineServiceTitle,
                        0,
                        4,
                        0,
                        0
                    )
                }
                // Posts null before fetching with the refresh flag set to true.
                myServiceRefresh.setOnRefreshListener {
                    getMViewModel().mEffectiveOrderMD.postValue(null)
                    getMViewModel().getEffectiveOrderList(true)
                }
            }
        }
    }

    private fun intViewModelListener(){
        // Each emission replaces the adapter with a new one built from a mutable copy of the list.
        // A null value is treated as an empty list, which shows the empty label and stops the
        // refresh spinner.
        mViewModel!!.mEffectiveOrderMD.observe(this){
            if(mViewBinding != null){
                var list = it ?: arrayListOf<HsCurrentCloudOrder>();
                if(list.isEmpty()){
                    mViewBinding!!.tvEmpty.visibility = View.VISIBLE
                }else{
                    mViewBinding!!.tvEmpty.visibility = View.GONE
                }
                mViewBinding!!.myServiceRefresh.isRefreshing = false
                mViewBinding!!.mineServiceList.adapter = HsCloudServiceAdapter(list.toMutableList(),this)
            }
        }

        mViewModel!!.mRedeemCodeOrderMD.observe(this){
            if(it != null){
                // On failure the dialog stays open, because confirm does not auto-dismiss, and
                // shows the error. On success it is dismissed and dropped, and the pay-result
                // screen opens with open method 3 and the order id, or "0" when the result has
                // none.
                if(!it.success){
                    editInputDialog?.setErrorTips(it.error)
                }else{
                    DeviceCaches.getInstance().increaseVersion()
                    editInputDialog?.dismiss()
                    editInputDialog = null;
                    mViewModel!!.mConfigCsoId = it.orderId?:"0"
                    mViewModel!!.mOpenMethod = 3
                    mViewModel!!.backToMineFragment = true;
                    findNavController().navigate(R.id.action_hsMyCloudServiceFragment_to_hsCloudServicePayResultFragment)
                }
                // Consuming the result here keeps the activity-scoped LiveData from re-delivering
                // it to a later observer, which would otherwise navigate to pay-result again.
                mViewModel!!.mRedeemCodeOrderMD.postValue(null)
            }
        }
    }

    private var mMenuPopup : LongSeMenuPop ? = null

    private var editInputDialog : CloudServiceRedemptionCodeDialog? = null
    /**
     * Dismisses any earlier dialog first so at most one redemption dialog is open, then shows the
     * new one in the child fragment manager.
     */
    private fun showInputDialog() {
        editInputDialog?.dismiss()
       editInputDialog = CloudServiceRedemptionCodeDialog().apply {
            setTitleText(this@HsMyCloudServiceFragment.getString(R.string.hs_RedemptionCode))
            setHintText(this@HsMyCloudServiceFragment.getString(R.string.hs_enterCode))
            setRightText(this@HsMyCloudServiceFragment.getString(R.string.hs_redeemNow))
            setLeftText(this@HsMyCloudServiceFragment.getString(R.string.hs_common_cancel))
            // Keeps the dialog open after confirm so a failed redemption can report its error in
            // place.
            setAutoDismissOnConfirmClick(false)
            setOnConfirmListener { content ->
                getMViewModel().getServiceByRedeemCode(content)
            }
        }
        editInputDialog?.show(
            childFragmentManager,
            EditInputDialog::class.java.simpleName
        )
    }

}
