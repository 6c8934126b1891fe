/*
 * Lists four surveillance options (push notifications, buzzer, email and camera alarm) and opens
 * the matching detail screen through the navigation graph. Each option has three clickable views
 * (its text, its title and its arrow), and all three run the same check before navigating. The
 * code treats -1 in an option's flag in the shared activity-scoped view model as no usable data
 * and shows a data error toast instead of navigating. initView wires the clicks, binds the view
 * model and then asks it to load all configs, whose results fill those flags.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrSurveillanceBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ToastUtils
import com.xc.lvision.R

class NVRSurveillanceFragment : BaseMVVMFragment<NVRSurveillanceViewModel, FragmentNvrSurveillanceBinding>() {

    /**
     * Passes the activity rather than the given owner, so this list and its detail fragments use
     * one view model instance and see each other's flag updates.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): NVRSurveillanceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nvr_surveillance;
    }

    override fun initView() {
        mViewBinding?.let { viewBinding ->

            viewBinding.pushTv.setOnClickListener {
                // notificationOpen at -1 means the push setting has no usable value, so the user
                // gets the data_err toast and stays on this screen; any other value lets the push
                // screen open.
                if(mViewModel.notificationOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_pushNotificationsFragment)
            }
            viewBinding.pushTvTitle.setOnClickListener {
                if(mViewModel.notificationOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_pushNotificationsFragment)
            }
            viewBinding.pushArrow.setOnClickListener {
                if(mViewModel.notificationOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_pushNotificationsFragment)
            }

            viewBinding.buzTv.setOnClickListener {
                // The buzzer entries follow the same rule with buzzerOpen; the buzzer fragment
                // updates that flag after each switch request, so a later tap here uses the latest
                // value.
                if(mViewModel.buzzerOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceBuzzerFragment)
            }
            viewBinding.buzTvTitle.setOnClickListener {
                if(mViewModel.buzzerOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceBuzzerFragment)
            }
            viewBinding.buzArrow.setOnClickListener {
                if(mViewModel.buzzerOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceBuzzerFragment)
            }

            viewBinding.emailTv.setOnClickListener {
                // The email entries check emailOpen, which the email fragment sets to 1 or 0 after
                // each request.
                if(mViewModel.emailOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVREmailAlertFragmentHome)
            }
            viewBinding.emailTvTitle.setOnClickListener {
                if(mViewModel.emailOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVREmailAlertFragmentHome)
            }
            viewBinding.emailArrow.setOnClickListener {
                if(mViewModel.emailOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVREmailAlertFragmentHome)
            }

            viewBinding.caTv.setOnClickListener {
                // The camera alarm entries first require supportAlarmEnable; when it is false the
                // tap is ignored with no toast, and only after that is the -1 check on
                // cameraAlarmOpen applied.
                if(!mViewModel.supportAlarmEnable) { // 扬声器告警不支持
                    return@setOnClickListener
                }
                if(mViewModel.cameraAlarmOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                // Opening this screen starts its own audio config request, which refreshes
                // supportAlarmEnable in the shared view model.
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceCameraAlarmFragment)
            }
            viewBinding.caTvTitle.setOnClickListener {
                if(!mViewModel.supportAlarmEnable) { // 扬声器告警不支持
                    return@setOnClickListener
                }
                if(mViewModel.cameraAlarmOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceCameraAlarmFragment)
            }
            viewBinding.caArrow.setOnClickListener {
                if(!mViewModel.supportAlarmEnable) { // 扬声器告警不支持
                    return@setOnClickListener
                }
                if(mViewModel.cameraAlarmOpen == -1) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.main.R.string.data_err), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.action_NVRSurveillanceFragment_to_NVRSurveillanceCameraAlarmFragment)
            }
        }

        // The view model is bound after the listeners are set; the click handlers read it
        // directly, so this order does not affect them.
        mViewBinding?.let { viewBinding->
            viewBinding.setViewModel(mViewModel)
        }

        // Loading starts last, once the listeners and binding are in place; until its results
        // arrive, the flags keep whatever values the view model already holds.
        mViewModel.getAllConfig()

    }

}
