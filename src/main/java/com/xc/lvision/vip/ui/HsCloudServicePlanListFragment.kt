/*
 * Shows the cloud storage plans for the selected device: a swipeable banner of large plan classes,
 * a row of title tags, a list of sub plans, and a price footer that leads to payment. All state
 * lives in an HsCloudServiceViewModel that is resolved against the activity, so values written
 * here, such as mSelectDevice, mTargetBuyPackageId and backToMineFragment, stay available to other
 * screens that resolve it the same way. initView registers the LiveData observers first, then
 * wires the click handlers, then triggers the first loads through getPackageInfo. Results come
 * back through the observers, which render them. One-shot results (protocol URL, free offer,
 * redeem result, renewal) are cleared by posting null once they are handled.
 */
package com.xc.lvision.vip.ui

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.MenuItemData
import com.hs.smart.bean.cloud.HsCloudPackage
import com.hs.smart.bean.cloud.HsLargeClassCloudPackage
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.CloudServiceRedemptionCodeDialog
import com.hs.smart.view.EditInputDialog
import com.hs.smart.view.LongSeMenuPop
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentHsCloudServicePlanListBinding
import com.xc.lvision.vip.ui.adapter.HsCloudPackageAdapter
import com.xc.lvision.vip.ui.adapter.HsCloudServiceAdBannerData
import com.xc.lvision.vip.ui.adapter.HsCloudServiceAdBannerPagerAdapter
import com.xc.lvision.vip.ui.adapter.HsPackageTagAdapter
import com.xc.lvision.vip.ui.adapter.setDeviceIcon
import com.xc.lvision.vip.ui.interfaces.HsFreeCloudDialogCallback
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel
import com.xc.sv360.vip.version2.HsUnSupportDialog

/**
 * A navigation destination inside the activity's nav graph. It moves to the intro, order-pay,
 * my-order, pay-result and my-cloud-service destinations through the action ids below.
 */
class HsCloudServicePlanListFragment :
    BaseMVVMFragment<HsCloudServiceViewModel, FragmentHsCloudServicePlanListBinding>() {

    /**
     * The owner argument is ignored and the activity is passed instead, so this fragment and any
     * sibling that does the same get one shared ViewModel instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_cloud_service_plan_list
    }

    /**
     * Recreated on every sub plan list emission, so it never holds a list from an earlier
     * emission.
     */
    private var mPackageAdapter: HsCloudPackageAdapter? = null
    /**
     * Kept so an already open menu can be dismissed before a new one is created in showRightMenu.
     */
    private var mMenuPopup: LongSeMenuPop? = null

    val mTabList: MutableList<TabLayout.Tab> = ArrayList()

    /**
     * Observers are registered before any request is made in getPackageInfo. If mViewBinding is
     * null, all view wiring is skipped, but the package requests still run.
     */
    override fun initView() {
        initMdListener()

        val viewBind = mViewBinding
        if (viewBind != null) {
            // The title bar height is set to the activity's safeTopDistance. This only happens
            // when the host is a BaseMVVMActivity; otherwise the layout height stays as inflated.
            if (requireActivity() is BaseMVVMActivity<*, *>) {
                (requireActivity() as BaseMVVMActivity<*, *>).let { activity ->
                    val layoutParams = viewBind.cloudServiceTitleBar.layoutParams
                    layoutParams.height = activity.safeTopDistance
                    viewBind.cloudServiceTitleBar.layoutParams = layoutParams
                }
            }
            // The tab index and the request argument differ by one. The base tab styles index 0
            // and requests type 1, and the senior tab styles index 1 and requests type 2.
            viewBind.cloudServiceBase.setOnClickListener {
                onPackageTypeChange(0)
                mViewModel.getPackage(1)
            }

            viewBind.cloudServiceSenior.setOnClickListener {
                onPackageTypeChange(1)
                mViewModel.getPackage(2)
            }
            // backToMineFragment decides between popping back inside the nav graph and finishing
            // the whole activity.
            viewBind.cloudServiceBack.setOnClickListener {
                if (mViewModel.backToMineFragment) {
                    findNavController().popBackStack()
                } else {
                    requireActivity().finish()
                }
            }

            viewBind.cloudServiceMenu.setOnClickListener {
                showRightMenu()
            }

            viewBind.recyclerViewPackage.layoutManager = LinearLayoutManager(requireContext())
            viewBind.packageTag.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            // Works only when plans exist. On the first visit it sets viewAtBlur and
            // backToMineFragment together, and onResume clears both when it sees viewAtBlur. This
            // means back from the intro screen pops the stack, and coming back here restores the
            // finish-activity behaviour.
            viewBind.cloudServiceMoreTv.setOnClickListener {
                if (mViewModel.mHasPackage) {
                    if (!mViewModel.backToMineFragment) {
                        mViewModel.viewAtBlur = true
                        mViewModel.backToMineFragment = true
                    }
                    findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsCloudServiceIntroduceFragment)
                }
            }
            // Same handling as cloudServiceMoreTv, so both views open the intro screen under the
            // same flag rules.
            viewBind.imageView2.setOnClickListener {
                if (mViewModel.mHasPackage) {
                    if (!mViewModel.backToMineFragment) {
                        mViewModel.viewAtBlur = true
                        mViewModel.backToMineFragment = true
                    }
                    findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsCloudServiceIntroduceFragment)
                }
            }

            // mPayForm 1 tells the order-pay screen to buy mTargetBuyPackageId. That id is set
            // whenever a sub plan is selected or auto-selected.
            viewBind.mineServiceExpand.setOnClickListener {
                if (mViewModel.mHasPackage) {
                    mViewModel.mPayForm = 1
                    findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsCloudServiceOrderPayFragment)
                }

            }
            // The language code is read once per initView and captured by the notice click handler
            // below. A language change while this view exists is not picked up.
            val isZh = MultiLanguageUtil.currentSystemLanguageIsZh()
            val lan = if(isZh){
                "cn"
            }else{
                "en"
            }
            // The purchase notice page opens only while mHasPackage is true. The page title comes
            // from a string resource.
            viewBind.cloudPayNotice.setOnClickListener {
                if (mViewModel.mHasPackage) {
                    ActivityJumpUtil.startWebActivity("https://www.agreement.example/common/agreement/cloud-storage-service-custom?app_id=YOUR_APP_ID&lan=${lan}",getString(R.string.hs_cloudStorageServicePurchaseNotice))
                }
            }

            viewBind.cloudDeviceInfoLayout.setOnClickListener {
                showSelectDeviceDialog()
            }
        }

        getPackageInfo()
    }

    /**
     * Does nothing with zero or one supported device. After a pick, both indexes are reset and the
     * header is redrawn before base plans (type 1) are requested for the new device.
     */
    private fun showSelectDeviceDialog() {
        if (mViewModel.moreThanOneDevice()) {
            // With no device selected, an empty id and a null channel are passed as the
            // preselection.
            HsSelectDeviceDialog(
                mViewModel.mSelectDevice?.getDeviceId() ?: "",
                mViewModel.mSelectDevice?.getChannelNo(),
                mViewModel.mAllSupportDevice
            ) {
                mViewModel.mSelectDevice = it
                mViewModel.mLargeIndex = 0
                mViewModel.mSubIndex = 0
                showDeviceInfo()
                mViewModel.getPackage(1)
            }.show(childFragmentManager, "")
        }
    }

    var mBannerAdapter: HsCloudServiceAdBannerPagerAdapter? = null
    /**
     * Resets the class and sub indexes to the first entries before loading. The free-offer check
     * runs only while mFreeDialog is null, so once a free dialog has been built it is not offered
     * again by this fragment instance.
     */
    private fun getPackageInfo() {
        mViewModel.mLargeIndex = 0
        mViewModel.mSubIndex = 0
        mViewModel.getSupportEffectPackage()
        if(mFreeDialog == null){
            mViewModel.checkCanFree()
        }
    }

    /**
     * Builds a two-entry menu. The ids 1 and 2 set here are the keys the item callback switches
     * on: 1 opens the order list and 2 opens the redeem-code dialog.
     */
    private fun showRightMenu() {
        val dataList = ArrayList<MenuItemData>().apply {
            add(
                MenuItemData(
                    requireActivity().getDrawable(R.drawable.ic_item_list)!!,
                    requireActivity().getString(R.string.hs_cloud_my_order),
                    1
                )
            )
            add(
                MenuItemData(
                    requireActivity().getDrawable(R.drawable.ic_cloud_exchange_icon)!!,
                    requireActivity().getString(R.string.hs_RedemptionCode),
                    2
                )
            )
        }
        // Dismisses any previous popup so repeated taps do not stack menus.
        mMenuPopup?.dismiss();
        mMenuPopup = LongSeMenuPop(requireActivity(), dataList, { item ->
            item?.let {
                when (item.id) {
                    1   -> {
                        mMenuPopup?.dismiss()
                        findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsMineOrderFragment)
                    }
                    2   -> {
                        mMenuPopup?.dismiss()
                        showInputDialog()
                    }
                    else            -> {

                    }
                }

            }
        }).createPopup() as LongSeMenuPop
        mMenuPopup?.showAtAnchorView(mViewBinding?.cloudServiceMenu!!, 0, 4, 0, 0)
    }

    private var editInputDialog: CloudServiceRedemptionCodeDialog? = null

    /**
     * A new dialog replaces and dismisses any earlier one. Auto-dismiss on confirm is off, so the
     * dialog stays open while the code is checked. The mRedeemCodeOrderMD observer then shows the
     * error inside it or closes it on success.
     */
    private fun showInputDialog() {
        editInputDialog?.dismiss()
        editInputDialog = CloudServiceRedemptionCodeDialog()
        editInputDialog?.setTitleText(getString(R.string.hs_RedemptionCode))
        editInputDialog?.setHintText(getString(R.string.hs_enterCode))
        editInputDialog?.setRightText(getString(R.string.hs_redeemNow))
        editInputDialog?.setLeftText(getString(R.string.hs_common_cancel))
        editInputDialog?.setAutoDismissOnConfirmClick(false)
        editInputDialog?.setOnConfirmListener { input ->
            mViewModel.getServiceByRedeemCode(input)
        }
        editInputDialog?.show(childFragmentManager, EditInputDialog::class.java.simpleName)
    }

    // Banner对齐辅助
    var mPageSnapHelper:PagerSnapHelper? = null

    // 当前的页数
    var mCurrentPage = 0

    // Banner data currently shown, read by the scroll listener
    private var mBannerDataList: List<HsCloudServiceAdBannerData> = ArrayList()

    /**
     * Turns each large plan class into one banner page. A null or empty list returns early and
     * leaves the banner, indicator and background as they were. Adapter, decoration, snap helper
     * and scroll listener are created only on the first non-empty call, guarded by mPageSnapHelper
     * being null. Later calls only swap the data, so decorations and listeners are never added
     * twice.
     */
    private fun initAdBanner(packageList: List<HsLargeClassCloudPackage>?) {
        val viewBind = mViewBinding ?: return

        packageList?.let {
            if(packageList.isEmpty()){
                return@let
            }

            val bannerDataList = ArrayList<HsCloudServiceAdBannerData>()

            packageList.forEach {
                bannerDataList.add(
                    HsCloudServiceAdBannerData(
                        title = it.version_name,
                        des = "${it.version_des_one}\n${it.version_des_two}",
                        backgroundRes = getBannerBackgroundRes(it.version_id),
                        color = getBannerBackgroundColor(it.version_id),
                        indicatorColor = getBannerDotColor(it.version_id)
                    )
                )
            }

            // mPageSnapHelper doubles as the one-time setup flag for every banner object created
            // in this block.
            if(mPageSnapHelper == null){
                mBannerAdapter = HsCloudServiceAdBannerPagerAdapter()

                viewBind.banner.adapter = mBannerAdapter
                val linearLayoutManager =  LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                viewBind.banner.layoutManager = linearLayoutManager
                // 设置ItemDecoration 给头尾加边距
                viewBind.banner.addItemDecoration(object :RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect, itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        // Edge items get double padding on their outer side, and each item gets
                        // single padding on its inner sides. The gap between two neighbours then
                        // equals the outer margin. At density 3, singlePadding is 15px: the first item gets
                        // left 30px, the last gets right 30px, and neighbours are 15+15=30px
                        // apart.
                        val singlePadding = ScreenUtil.convertDp2Px(requireContext(),5f)
                        LogUtils.d("DP8:${singlePadding}")
                        if(itemPosition == 0){
                            outRect.left = singlePadding * 2
                        }else {
                            outRect.left = singlePadding
                        }
                        // The last-item check reads the adapter size at layout time, so it follows
                        // whatever data setData last supplied.
                        if(itemPosition == mBannerAdapter!!.getDataSize() - 1){
                            outRect.right = singlePadding * 2
                        }else {
                            outRect.right = singlePadding
                        }
                    }
                })

                // 使用PagerSnapHelper 并将RecyclerView与之连接对齐
                mPageSnapHelper = PagerSnapHelper()
                // The snap helper settles the banner on one page after each fling, which makes a
                // single snapped view meaningful in the idle callback.
                mPageSnapHelper?.attachToRecyclerView(viewBind.banner)

                viewBind.banner.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 未滑动状态的时候才能去进行计算
                        if(newState == RecyclerView.SCROLL_STATE_IDLE && mBannerDataList.size > 1){
                            // 找到对齐的视图
                            mPageSnapHelper?.findSnapView(linearLayoutManager)
                            // 对齐的视图为空的时候直接返回掉
                            mPageSnapHelper?.let { snapHelper->
                                snapHelper.findSnapView(linearLayoutManager)?.run {
                                    // The snapped adapter position drives every follow-up step. It
                                    // updates mCurrentPage, moves the indicator and recolours it,
                                    // repaints the root background, and asks the ViewModel to
                                    // filter sub plans for that class. For example, settling on
                                    // page 1 calls filterLargePackageType(1).
                                    val pos = linearLayoutManager.getPosition(this)
                                    mCurrentPage = pos

                                    viewBind.indicator.setSelectedPosition(pos)
                                    viewBind.indicator.setSelectedColor(mBannerDataList[pos].indicatorColor)

                                    rootView.setBackgroundColor(mBannerDataList[pos].color)

                                    // 设置对应的下标 更新对应的下标
                                    mViewModel.filterLargePackageType(pos)
                                }
                            }
                        }
                    }
                })
            }
            // Assigned before the adapter gets the data, so the scroll listener indexes the same
            // list the adapter displays.
            mBannerDataList = bannerDataList
            mBannerAdapter?.setData(bannerDataList)

            // Each rebuild repaints the root with the first entry's color.
            rootView.setBackgroundColor(bannerDataList[0].color)
            // 根据数据进行显示
            if(bannerDataList.size > 1){
                viewBind.indicator.setSelectedColor(bannerDataList[0].indicatorColor)
                viewBind.indicator.visibility = View.VISIBLE
                viewBind.indicator?.setUnselectedColor(Color.GRAY)
                viewBind.indicator?.setDotCount(bannerDataList.size)
            }else{
                viewBind.indicator.visibility = View.GONE
            }
        }
    }

    /**
     * Background tint per class: version_id 2 gets its own color, and every other id shares the
     * default color.
     */
    private fun getBannerBackgroundColor(versionId: Int): Int {
        return when(versionId) {
            2 -> Color.parseColor("#E8EDF4")
            else -> Color.parseColor("#DDECFF")
        }
    }
    /**
     * Only version_id 1 and 2 have banner images. Any other id yields 0, which is not a resource
     * id.
     */
    private fun getBannerBackgroundRes(versionId: Int): Int {
        return when(versionId) {
            1 -> R.mipmap.image_cloud_service_banner1
            2 -> R.mipmap.image_cloud_service_banner4
            else -> 0
        }
    }

    /**
     * Dot color follows the same split as the background: version_id 2 versus every other id.
     */
    private fun getBannerDotColor(versionId: Int): Int {
        return when(versionId) {
            2 -> Color.parseColor("#B3C2D8")
            else -> Color.parseColor("#97C7FA")
        }
    }

    /**
     * Coming back from the intro screen (viewAtBlur set) clears both navigation flags. The plan
     * list is reloaded on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        if (mViewModel.viewAtBlur) {
            mViewModel.viewAtBlur = false
            mViewModel.backToMineFragment = false
        }
        mViewModel.getPackageList()
    }

    /**
     * Posts an empty sub plan list to the shared LiveData. A later instance would otherwise get
     * the last list replayed to its new observer. mRefreshDevice is raised for whoever reads it
     * next.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.mCloudSubPackageListMd.postValue(ArrayList())
        mViewModel.mRefreshDevice = true
    }

    /**
     * Observers use the fragment as lifecycle owner. Several handlers post null after acting, and
     * the ?. guards skip that null, so each result is acted on once.
     */
    private fun initMdListener() {
        mViewModel.mCloudLargePackageListMd.observe(this) { packageList ->
            if(mViewModel.mCspOrderType != 1){
                onPackageTypeChange(1)
            }else{
                onPackageTypeChange(0)
            }
            // For non-1 order types, emptiness alone decides the empty state. Type 1 also needs a
            // selected device and always refreshes the device header.
            if (mViewModel.mCspOrderType != 1) {
                if (packageList != null && packageList.isNotEmpty()) {
                    mViewBinding?.let { binding ->
                        binding.cloudPackageNull.visibility = View.GONE
                        mViewModel.mHasPackage = true
                    }
                } else {
                    noPackage()
                }
            } else {
                if (mViewModel.mSelectDevice == null || packageList.isNullOrEmpty()) {
                    noPackage()
                }
                showDeviceInfo()
            }
            // The banner is rebuilt from every emission, including empty ones, which initAdBanner
            // ignores.
            initAdBanner(packageList)
        }

        mViewModel.mCloudLargeTitleListMd.observe(this) { titleList ->
            mViewBinding?.let { binding ->
                val width = binding.packageTag.width
                binding.packageTag.adapter =
                    HsPackageTagAdapter(width, requireContext(), titleList) { index, _ ->
                        mViewModel.filterSubPackageType(index)
                    }
            }

        }

        // A non-empty list auto-selects its first plan, makes it the purchase target, drops any
        // pending WeChat order id and stops the countdown. An empty list only disables the pay
        // button. In both cases a fresh adapter is built with the current mCspOrderType.
        mViewModel.mCloudSubPackageListMd.observe(this) { packageList ->
            packageList?.run {
                mViewBinding?.let { binding ->
                    if (packageList.size > 0) {
                        selectPackage(packageList[0])
                        mViewModel.mTargetBuyPackageId = packageList[0].csp_id?.toInt()
                        mViewModel.mPayWeChatOrderId = null
                        mViewModel.stopCountdown()
                        binding.cloudPackageNull.visibility = View.GONE;
                        mViewModel.mHasPackage = true
                    } else {
                        binding.mineServiceExpand.isEnabled = false;
                    }
                    mPackageAdapter = null;
                    mPackageAdapter = HsCloudPackageAdapter(
                        packageList.toMutableList(),
                        mViewModel.mCspOrderType
                    )
                    // A manual pick repeats the auto-select steps, so the purchase target always
                    // matches the last highlighted plan.
                    mPackageAdapter?.setOnCheckListener {
                        selectPackage(it)
                        mViewModel.mTargetBuyPackageId = it.csp_id?.toInt()
                        mViewModel.mPayWeChatOrderId = null
                        mViewModel.stopCountdown()

                    }
                    mPackageAdapter?.setOnUnSupportListener {
                        showUnSupportDevice(it)
                    }

                    binding.recyclerViewPackage.adapter = mPackageAdapter;
                }
            }

        }

        // The URL is cleared before the web page opens, so replaying this LiveData later does not
        // open it a second time.
        mViewModel.mCloudServiceProtocolUrlMD.observe(this) {
            it?.run {
                mViewModel.mCloudServiceProtocolUrlMD.postValue(null)
                ActivityJumpUtil.startWebActivity(this, getString(R.string.cloud_protocol_title))
            }
        }

        mViewModel.mFreeServiceMD.observe(this) {
            it?.run {
                // The free dialog is built only for a positive result whose plan has all five
                // fields present. Assigning mFreeDialog also stops getPackageInfo from asking
                // again.
                if (it.result && it.package_info.csp_id != null && it.package_info.life_cycle != null && it.package_info.service_cycle != null && it.package_info.channel_num != null && it.package_info.storage_max != null) {
                    mFreeDialog = HsGetServiceFreeDialog(it.package_info, object : HsFreeCloudDialogCallback{
                        override fun showProtocol() {
                            mViewModel.getCloudServiceProtocol()
                        }

                        override fun getFreeService() {
                            mViewModel.getFreesCloud()
                        }
                    })
                    mFreeDialog?.show(childFragmentManager, "")
                }
                // Cleared whether or not the dialog was shown.
                mViewModel.mFreeServiceMD.postValue(null)
            }
        }

        // On success, the screen moves to the user's cloud service and the device cache version is
        // bumped. On failure, the error is shown as a toast.
        mViewModel.mFreeServiceResultMD.observe(this){
            it?.let {
                if (it.success) {
                    // 领取成功
                    findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsMyCloudServiceFragment)
                    DeviceCaches.getInstance().increaseVersion()
                } else {
                    ToastUtils.showToast(requireContext(), it.error,0)
                }
                mViewModel.mFreeServiceResultMD.postValue(null)
            }
        }
        // On failure the redeem dialog stays open and shows the error text. On success the order
        // id (or "0" when absent) and open method 3 are stored, and backToMineFragment is set
        // before moving to the pay result screen.
        mViewModel.mRedeemCodeOrderMD.observe(this) {
            it?.run {
                if (!it.success) {
                    editInputDialog?.setErrorTips(it.error)
                } else {
                    editInputDialog?.dismiss()
                    editInputDialog = null
                    DeviceCaches.getInstance().increaseVersion();
                    editInputDialog?.dismiss()
                    editInputDialog = null
                    mViewModel.mConfigCsoId = it.orderId ?: "0"
                    mViewModel.mOpenMethod = 3
                    mViewModel.backToMineFragment = true
                    findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsCloudServicePayResultFragment)
                }
                mViewModel.mRedeemCodeOrderMD.postValue(null)
            }
        }

        // A renewal request arrives as a package id. It becomes the purchase target with pay form
        // 1, any old WeChat order and countdown are discarded, and the screen moves to order-pay.
        mViewModel.mRenewPackageInfoMD.observe(this) {
            it?.let {
                mViewModel.mPayWeChatOrderId = null
                mViewModel.stopCountdown()
                mViewModel.mTargetBuyPackageId = it
                mViewModel.mPayForm = 1
                findNavController().navigate(R.id.action_hsCloudServicePlanListFragment_to_hsCloudServiceOrderPayFragment)
                mViewModel.mRenewPackageInfoMD.postValue(null)
            }
        }
        // Any non-null device value is only consumed by resetting it to null.
        mViewModel.mCurrentDevice.observe(this) {
            it?.let {
                mViewModel.mCurrentDevice.postValue(null)
            }
        }
    }
    private var mFreeDialog: HsGetServiceFreeDialog? = null

    /**
     * Lists the devices that the chosen plan does not cover, in a dialog shown by the child
     * fragment manager.
     */
    private fun showUnSupportDevice(deviceList: List<HsUnsupportedDevice>) {
        HsUnSupportDialog(deviceList).show(childFragmentManager, "")
    }

    /**
     * 0 styles the base tab; any other value styles the senior tab and hides the device header.
     * Only showDeviceInfo makes that header visible again.
     */
    private fun onPackageTypeChange(typeIndex: Int) {
        mViewModel.mLargeIndex = 0;
        mViewModel.mSubIndex = 0;

        if (typeIndex == 0) {
            mViewBinding?.cloudServiceBaseLine?.setBackgroundResource(R.drawable.btn_bg_rect_round_blue_12dp)
            mViewBinding?.cloudServiceSeniorLine?.setBackgroundColor(resources.getColor(R.color.transparent))

            mViewBinding?.cloudServiceBaseTv?.setTextColor(resources.getColor(R.color.black))
            mViewBinding?.cloudServiceSeniorTv?.setTextColor(resources.getColor(R.color.hs_common_text_hint))
            mViewBinding?.cloudServiceBaseTv?.setTypeface(null, Typeface.BOLD)
            mViewBinding?.cloudServiceSeniorTv?.setTypeface(null, Typeface.NORMAL)

            mViewBinding?.cloudServiceDesc?.text = getString(R.string.hs_basicPackage_desc)
        } else {
            mViewBinding?.cloudServiceBaseLine?.setBackgroundColor(resources.getColor(R.color.transparent))
            mViewBinding?.cloudServiceSeniorLine?.setBackgroundResource(R.drawable.btn_bg_rect_round_blue_12dp)

            mViewBinding?.cloudServiceBaseTv?.setTextColor(resources.getColor(R.color.hs_common_text_hint))
            mViewBinding?.cloudServiceSeniorTv?.setTextColor(resources.getColor(R.color.black))
            mViewBinding?.cloudServiceBaseTv?.setTypeface(null, Typeface.NORMAL)
            mViewBinding?.cloudServiceSeniorTv?.setTypeface(null, Typeface.BOLD)

            mViewBinding?.cloudServiceDesc?.text = getString(R.string.hs_premiumPackage_desc)
            mViewBinding?.cloudDeviceInfoLayout?.visibility = View.GONE
        }
    }


    /**
     * Shows the empty-state view, clears mHasPackage so the intro, notice and pay entries stop
     * responding, and flattens the header backgrounds.
     */
    private fun noPackage() {
        mViewBinding?.let { binding ->
            binding.cloudPackageNull.visibility = View.VISIBLE;
            mViewModel.mHasPackage = false;
            binding.cloudServiceBg.setBackgroundColor(resources.getColor(R.color.white))
            binding.cloudMineServiceTitle.setBackgroundColor(
                resources.getColor(
                    R.color.transparent
                )
            )
        }
    }

    /**
     * 展示选择的当前设备
     */
    private fun showDeviceInfo() {
        // With a selected device, fills icon, name and ID text and returns early. Without one,
        // only the GONE line at the end runs. NVR channels are zero-based: channel 0 prints
        // "-CH1", and -1 prints no suffix.
        mViewBinding?.let { binding ->
            mViewModel.mSelectDevice?.run {
                setDeviceIcon(binding.cloudDeviceIcon, this.uniqueId?:"")
                binding.cloudDeviceInfoLayout.visibility = View.VISIBLE
                binding.cloudDeviceName.text = mViewModel.mSelectDevice?.getDeviceNickName() ?: ""
                var channelSuffix = ""
                if (isNvrIPC) {
                    val channel = this.channel
                    if (channel == -1) {
                        channelSuffix = ""
                    } else {
                        channelSuffix = "-CH${(channel + 1)}"
                    }
                }

                binding.cloudDeviceId.text = "ID:" + this.getDeviceId() + channelSuffix

                // The change-device hints appear only when more than one device can be chosen,
                // which matches the guard in showSelectDeviceDialog.
                binding.cloudDeviceChangeBg.visibility =
                    if (mViewModel.moreThanOneDevice()) View.VISIBLE else View.GONE

                binding.cloudDeviceChangeIv.visibility =
                    if (mViewModel.moreThanOneDevice()) View.VISIBLE else View.GONE

                return
            }

            binding.cloudDeviceInfoLayout.visibility = View.GONE
        }

    }


    /**
     * 底部选择了对应的套餐
     */
    private fun selectPackage(packages: HsCloudPackage) {
        // Re-enables the pay button that an empty list disabled. The footer shows the currency
        // symbol followed by discount_price, for example "$" and "9.9" become "$9.9".
        mViewBinding?.let { binding ->
            binding.mineServiceExpand.isEnabled = true;
            val currency = getCurrency(packages.price.currency)
            val discount_price = packages.price.discount_price
            binding.payDiscountPrice.text = currency + discount_price
            if (packages.price.is_discount()) {
                binding.payOriginalPrice.visibility = View.GONE;
                val original_price = currency + packages.price.original_price
                addStrikethroughSpan(binding.payOriginalPrice, original_price)

            } else {
                binding.payOriginalPrice.visibility = View.GONE;
            }

        }

    }

    /**
     * Currency code "1" maps to the dollar sign; any other code maps to the yuan sign.
     */
    fun getCurrency(type: String): String {
        return if (type == "1") "$" else "￥"
    }




    /**
     * Strikes through the whole text by spanning from 0 to its full length, then sets it on the
     * view.
     */
    private fun addStrikethroughSpan(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, 0)
        textView.text = spannableString
    }
}
