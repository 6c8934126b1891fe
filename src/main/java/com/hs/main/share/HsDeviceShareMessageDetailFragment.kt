/*
 * Shows one device share message passed as the DEVICE_SHARE_MESSAGE argument, marks it read and
 * lets the user delete the shared device. It shares the activity-scoped HsShareDeviceViewModel
 * with the message list. It reports back through fragment results under SENT_KEY: an empty bundle
 * after a read, or the deleted utr_id after a delete. Each observer posts null once it has handled
 * a value, so the old value is not handled again later.
 */
package com.hs.main.share

import android.text.Layout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareMessageDetailBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.HsDeviceShareMessage

class HsDeviceShareMessageDetailFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareMessageDetailBinding>() {
    override fun getLayoutId() = R.layout.fragment_hs_device_share_message_detail


    /**
     * Uses the activity as owner, so this screen and the message list work on one view model
     * instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel =
        super.createViewModel(requireActivity())

    override fun initView() {

        // Without a message argument nothing is bound or observed, and no request is made.
        arguments?.getParcelable<HsDeviceShareMessage>("DEVICE_SHARE_MESSAGE")?.let { message ->
            mViewBinding?.message = message
            mViewBinding?.tvPermission?.breakStrategy = Layout.BREAK_STRATEGY_BALANCED
            mViewModel.readDeviceShareMessageResultMD.observe(this) {
                it?.let {
                    // Sets the read flag and clears areContentsTheSame before telling the list,
                    // through an empty result, to resubmit.
                    it.is_read = "1"
                    it.areContentsTheSame = false
                    setFragmentResult(SENT_KEY, bundleOf())
                    mViewModel.readDeviceShareMessageResultMD.postValue(null)//置空
                }
            }

            mViewModel.deleteDeviceSharedByFriendResultMD.observe(this) {

                it?.let {
                    // 将已删除设备的ID传递到上一页(消息页),并关闭当前页面
                    setFragmentResult(SENT_KEY, bundleOf("DELETE_DEVICE_UTR_ID" to it))
                    // The result is set before popping, so the list screen gets it when it comes
                    // back.
                    findNavController().popBackStack()
                    mViewModel.deleteDeviceSharedByFriendResultMD.postValue(null)//置空
                }
            }


            mViewBinding?.btnDelete?.setOnClickListener {
                showDialog(
                    "", getString(R.string.hs_share_delete_device_shared_from_friend),
                    getString(R.string.cancel), getString(R.string.confirm)

                ) { dialog, which ->
                    mViewModel.deleteShareDevice(message.utr_id, null, null)
                }
            }

            // The read request is sent only for unread messages; the read observer above then
            // notifies the list.
            if (!message.isRead()) {
                mViewModel.setDeviceShareMessageRead(message)
            }


        }
    }

    companion object {
        const val SENT_KEY = "HsDeviceShareMessageDetailFragment"
        /**
         * HsDeviceShareManagerActivity compares share_method with this value to start at the QR
         * code screen.
         */
        const val SHARE_METHOD_SCAN = "share_method_scan"
    }

}
