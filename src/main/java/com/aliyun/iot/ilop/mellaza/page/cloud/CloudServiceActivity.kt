/*
 * Shows a device's cloud service status and packages, and lets the user buy a package or open a
 * free one through CloudServiceViewModel. onCreate asks the view model for commodities. Each time
 * mCloudPackageListMD emits, initView rebuilds the tab and package adapters, fills in the device
 * and subscription details, and rebinds the buy button. setDeviceInfo stores the expiry in
 * vipLastDate, and the buy handler reads it to decide whether to ask for confirmation first.
 * Payment progress comes back through onPayStatus; a success that arrives while the screen is
 * hidden is kept in mStartPaySuccess, and onResume uses it to reload the data.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.control.IPaymentUI
import com.aliyun.iot.ilop.mellaza.page.my.order.OrderActivity
import com.aliyun.iot.ilop.mellaza.pop.TipPop
import com.aliyun.iot.ilop.mellaza.viewmodelfactory.CloudServiceViewModelFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityCloudServiceBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.CommodityListItemChildItem
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.GlideUtil
import java.text.SimpleDateFormat

/**
 * 云服务套餐购买界面
 */
class CloudServiceActivity : BaseMVVMActivity<CloudServiceViewModel, ActivityCloudServiceBinding>(), IPaymentUI {

    /**
     * 套餐类型列表适配器
     */
    private var mPackageTitleAdapter: CloudServicePackageTitleListAdapter? = null

    /**
     * 套餐列表适配器
     */
    private var mPackageListAdapter: CloudServicePackageListAdapter? = null

    /**
     * Package expiry in epoch milliseconds, set by setDeviceInfo. It stays 0 when no dated package
     * exists, so the buy handler never shows the renewal popup in that case.
     */
    private var vipLastDate = 0L

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.activity_cloud_service

    /**
     * The "deviceBean" extra must be present, because casting null to the non-null LongSeDevice
     * type throws.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun createViewModel(owner: ViewModelStoreOwner) = ViewModelProvider(
        this,
        CloudServiceViewModelFactory(intent.getSerializableExtra("deviceBean") as LongSeDevice)
    )[CloudServiceViewModel::class.java]


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only starts the fetch. The result arrives through mCloudPackageListMD, whose observer
        // below calls initView.
        mViewModel.getCloudServiceCommodity()
        mViewBinding?.apply {
            currentBack.setOnClickListener {
                finish()
            }
            recordBtn.setOnClickListener {
                OrderActivity.start(this@CloudServiceActivity,mViewModel.deviceBean,1)
            }

            // Sets the top spacer's height to the safe top distance; when that distance is 0 the
            // spacer keeps its layout height.
            if (mSafeTopDistance != 0) {
                val safeRectLP = safeRect.layoutParams
                safeRectLP.height = mSafeTopDistance
                safeRect.layoutParams = safeRectLP
            }
        }
        // Runs on every emission, including the reloads after a payment or a code exchange, so
        // adapters and listeners are rebuilt each time. It is skipped once the activity is
        // finishing.
        mViewModel.mCloudPackageListMD.observe(this) {
            if (!isFinishing) {
                initView()
            }
        }
    }


    @SuppressLint("ObjectAnimatorBinding")
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with RESULT_OK and a use_exchange_code_result of 1 reloads the
        // packages. A missing intent or extra defaults to 0 and does nothing.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                val useCodeErr =
                    data?.getIntExtra("use_exchange_code_result", 0) ?: 0
                if (useCodeErr == 1) {
                    //重新再检查是否兑换成功
                    mViewModel.getCloudServiceCommodity()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("CloudServiceActivity::onResume")
        // Clears any progress dialog still open from a payment flow that took the user away from
        // this screen.
        dismissProgressDialog()
        // The flag is set by onPayStatus when success arrived while this screen was not showing.
        // It is cleared after the reload so that later resumes do not fetch again.
        if (mViewModel.mStartPaySuccess) {
            LogUtils.d("订单交易成功：重新请求套餐数据:onResume")
            mViewModel.getCloudServiceCommodity()
            mViewModel.mStartPaySuccess = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initTabView()

        setDeviceInfo()


        mViewBinding?.btnBuy?.setOnClickListener {
            // Acts only when a package is selected. If the current package has not expired, the
            // user must confirm before paying. A free package opens the free service. Any other
            // package starts payment directly.
            mPackageListAdapter?.getSelectedItem()?.let { selectedItem ->
                if (System.currentTimeMillis() <= vipLastDate) {
                    (TipPop(this@CloudServiceActivity).createPopup() as TipPop).let { popupWindow ->
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
                        // The message joins buy_tip1, the expiry formatted as yyyy-MM-dd, " , "
                        // and buy_tip2.
                        popupWindow
                            .setContentText(
                                getString(R.string.buy_tip1) + simpleDateFormat.format(vipLastDate) + " , " + getString(
                                    R.string.buy_tip2
                                )
                            )
                            .sureTextOnClickListener {
                                popupWindow.dismiss()
                                // The progress dialog is shown before payment starts. onPayStatus
                                // with -1 or 3, onPause or onResume dismisses it.
                                showProgressDialog()
                                mViewModel.startPay(this@CloudServiceActivity, selectedItem)
                            }
                            .cancelTextOnClickListener {
                                popupWindow.dismiss()
                            }
                        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                    }
                } else if (selectedItem.free) {
                    // Passes 2 on the China version and 1 otherwise.
                    mViewModel.openFreeCloudService(
                        if (AppLocaleUtil.isChinaVersion()) 2 else 1
                    );
                } else {
                    mViewModel.startPay(this@CloudServiceActivity, selectedItem)
                }
            }
        }

        // Runs after every rebuild, so pending purchases are checked each time package data
        // arrives.
        mViewModel.checkUnHandlePurchase(this@CloudServiceActivity)
    }


    private fun setDeviceInfo() {
        mViewBinding?.let {
            val bean = mViewModel.deviceBean

            // 套餐信息
            mViewModel.mCloudServiceContentMD.value?.let { content ->
                it.serviceDesTv.text = content.present_order.commodity_name
                // end_time is in seconds. The reservation's end time wins, and the current
                // package's is used only when that is 0.
                var endTime = content.last_order.end_time
                //判断预约是否有值，如果有值就使用预约的到期时间，否则就使用当前套餐的到期时间

                if (endTime == 0L) {
                    endTime = content.present_order.end_time
                }
                // Either a zero end time or an empty package name shows the free-experience label
                // in gold.
                if (endTime == 0L || TextUtils.isEmpty(content.present_order.commodity_name)) {
                    it.serviceTimeTv.text = getString(R.string.a4x_ai_cloud_free_experence)
                    it.serviceTimeTv.setTextColor(Color.parseColor("#CD9B44"))
                } else {
                    //"到期时间"
                    // "已过期"
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
                    // Converts seconds to milliseconds, e.g. 86400 becomes 86400000. An expired
                    // value is kept too, and the buy handler compares it with the clock again.
                    vipLastDate = endTime * 1000
                    // Past expiry shows the date with the expired label in grey. Otherwise it
                    // shows the date with the expiration label in gold.
                    if (System.currentTimeMillis() > vipLastDate) {
                        it.serviceTimeTv.text =
                            simpleDateFormat.format(vipLastDate) + " " + getString(R.string.share_status_expired);
                        it.serviceTimeTv.setTextColor(Color.parseColor("#D1D1D6"))
                    } else {
                        it.serviceTimeTv.text =
                            simpleDateFormat.format(vipLastDate) + " " + getString(R.string.a4x_cloud_detail_expiration_time);
                        it.serviceTimeTv.setTextColor(Color.parseColor("#CD9B44"))
                    }
                }
            }

            // 设备信息
            it.deviceNameTv.text = bean.getDeviceNickName()
            // Prefers the large device image and falls back to the normal one when it is empty.
            var imgUrl = bean.getDeviceBigImageUrl()
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = bean.getDeviceImageUrl()
            }
            // NVR cameras get the NVR icon as placeholder and error image. Other devices get a
            // white background.
            if(bean.isNvrIPC){
                GlideUtil.loadImage(mContext, imgUrl, com.xc.lvision.R.mipmap.ic_nvr_ipc, com.xc.lvision.R.mipmap.ic_nvr_ipc, DiskCacheStrategy.ALL, false,
                    it.deviceImageIv)
            }else{
                GlideUtil.loadImage(mContext, imgUrl, com.hs.main.R.drawable.white_bg, com.hs.main.R.drawable.white_bg, DiskCacheStrategy.ALL, false,
                    it.deviceImageIv)
            }

            // Online sets the text, a green background and white text. Offline changes only the
            // text.
            if (bean.isOnLine) {
                it.deviceStatusTv.text = getString(R.string.device_status_online)
                it.deviceStatusTv.setBackgroundColor(Color.parseColor("#23C384"))
                it.deviceStatusTv.setTextColor(Color.parseColor("#ffffff"))
            } else {
                it.deviceStatusTv.text = getString(R.string.device_status_offline)
            }
        }
    }

    private fun initTabView() {
        mViewBinding?.apply {
            // Choosing a type title shows that title's list from mCloudPackageListMD. A title with
            // no entry leaves the current list on screen.
            mPackageTitleAdapter = CloudServicePackageTitleListAdapter(
                mViewModel.mPackageTypeTitleList,
                mViewModel.deviceBean
            ).apply {
                setOnItemSelectListener { title ->
                    mViewModel.mCloudPackageListMD.value?.let {
                        val commoditys: List<CommodityListItemChildItem>? = it[title];
                        if (commoditys != null) {
                            mPackageListAdapter?.setData(commoditys);
                        }

                    }
                }
            }
            // Package selection needs no callback because the buy handler reads getSelectedItem
            // when clicked.
            mPackageListAdapter = CloudServicePackageListAdapter(mViewModel.deviceBean).apply {
                setOnItemSelectListener {
                }
            };
            packageListRv.adapter = mPackageListAdapter
            packageListRv.layoutManager = LinearLayoutManager(this@CloudServiceActivity)

            packageTitleListRv.layoutManager =
                LinearLayoutManager(this@CloudServiceActivity, RecyclerView.HORIZONTAL, false)
            packageTitleListRv.adapter = mPackageTitleAdapter
            // Selects the first type tab on every rebuild.
            mPackageTitleAdapter?.setSelect(0)
        }
    }


    override fun onPause() {
        super.onPause()
        // Hides the progress dialog whenever the screen leaves the foreground.
        dismissProgressDialog()
    }

    /**
     * Status 0 reloads the packages and clears the pending flag. -1 and 3 hide the progress
     * dialog, 2 shows it, and other codes are ignored.
     */
    override fun onPayStatus(status: Int) {
        if (isShowing) {
            when (status) {
                // 交易成功
                0 -> {
                    LogUtils.d("订单交易成功：重新检查套餐数据")
                    mViewModel.getCloudServiceCommodity()
                    mViewModel.mStartPaySuccess = false
                }
                -1 -> {
                    dismissProgressDialog()
                }
                // 正在提交中
                2 -> {
                    LogUtils.d("debug cloud service onPayStatus showProgressDialog ");
                    showProgressDialog()
                }
                3 -> {
                    dismissProgressDialog()
                }
            }
        } else {
            LogUtils.d("订单交易成功：界面未显示")
            // Any status other than 0 clears the flag, so a later unseen failure overrides an
            // earlier unseen success.
            mViewModel.mStartPaySuccess = status == 0
        }
    }

    /**
     * Gives the payment flow this activity as its host.
     */
    override fun getActivity(): Activity {
        return this
    }
}
