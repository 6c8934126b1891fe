/*
 * Shows the cloud-service introduction page. It pads the status bar to the activity's safe inset
 * and shows a device hint only when no cached device can use cloud storage. It also colors five
 * feature rows as a dark title followed by a hint-colored description. Tapping the purchase note
 * asks the view model for the protocol URL. The observer registered in initViewModel then opens
 * that URL in a web page and clears the LiveData.
 */
package com.xc.lvision.vip.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hs.smart.base.BaseActivity
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentHsCloudServiceIntroduceBinding
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsCloudServiceIntroduceFragment : BaseMVVMFragment<HsCloudServiceViewModel, FragmentHsCloudServiceIntroduceBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_cloud_service_introduce
    }

    override fun initView() {
        mViewBinding?.apply {
            val activity = requireActivity()
            if (activity is BaseActivity){
                // A zero inset, or a host that is not a BaseActivity, keeps the layout's own
                // status bar height.
                if (activity.safeTopDistance != 0){
                    val params = statusBar.layoutParams
                    params.height = activity.safeTopDistance
                    statusBar.layoutParams = params
                }
            }
            // 判断云存储设备
            var hsCloudDevice : kotlin.collections.MutableCollection<com.hs.smart.bean.LongSeDevice> = DeviceCaches.getInstance().getDeviceList()
            // A device with sub-devices counts only if one of them has can_use_cloud_storage == 1;
            // a device without sub-devices is judged by its own flag. An empty cache gives false,
            // so the hint is shown.
            val flag = hsCloudDevice.any {device ->
                if (device.getDeviceList().isNotEmpty()){
                    device.getDeviceList().any {
                        it.can_use_cloud_storage != null && it.can_use_cloud_storage == 1
                    }
                }else{
                    device.can_use_cloud_storage != null && device.can_use_cloud_storage == 1
                }
            }
            if (flag){
                tvDevice.visibility = View.GONE
            }else{
                tvDevice.visibility = View.VISIBLE
            }

            formatText(tvServiceTitle1, getString(R.string.hs_cloud_service_explain_first_free_plan),getString(R.string.hs_cloud_service_explain_first_free_plan_des))
            formatText(tvServiceTitle2, getString(R.string.hs_cloud_service_explain_event_detection),getString(R.string.hs_cloud_service_explain_event_detection_des))
            formatText(tvServiceTitle3, getString(R.string.hs_cloud_service_explain_cloud_video_clean),getString(R.string.hs_cloud_service_explain_cloud_video_clean_des))
            formatText(tvServiceTitle4, getString(R.string.hs_cloud_service_explain_cloud_video_audio_format),getString(R.string.hs_cloud_service_explain_cloud_video_audio_format_des))
            formatText(tvServiceTitle5, getString(R.string.hs_cloud_service_explain_cloud_video_format_support),getString(R.string.hs_cloud_service_explain_cloud_video_format_des))
            btnBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            containerCloudServicePurchaseNote.setOnClickListener {
                mViewModel.getCloudServiceProtocol()
            }

            // The observer is registered after the listeners and uses the fragment itself as
            // lifecycle owner.
            initViewModel()
        }
    }

    private fun initViewModel() {
        mViewModel.mCloudServiceProtocolUrlMD.observe(this, Observer {
            // Null is the cleared state set below, so it opens nothing.
            if (it != null){
                ActivityJumpUtil.startWebActivity(it, getString(R.string.hs_cloudStorageAgreement))
                // Clearing after opening stops the same URL from being delivered again, for
                // example when the fragment becomes active again, and reopening the page.
                mViewModel.mCloudServiceProtocolUrlMD.postValue(null)
            }
        })
    }

    /**
     * Colors the title and the description differently in one TextView. For "Free" + "plan",
     * the spans are 0–4 and 4–8.
     */
    private fun formatText(textView: TextView, title: String, description: String){
        val text = title + description
        val spannableString = SpannableString(text)
        // Set the color for the first part (title)
        val titleColor = ForegroundColorSpan(resources.getColor(R.color.text_color_black))
        spannableString.setSpan(titleColor, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Set the color for the second part (description)
        val descriptionColor = ForegroundColorSpan(resources.getColor(R.color.hs_common_text_hint))
        // The end is title.length + description.length, which is the full text length, so the two
        // spans meet with no gap or overlap.
        spannableString.setSpan(descriptionColor, title.length, title.length + description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

}
