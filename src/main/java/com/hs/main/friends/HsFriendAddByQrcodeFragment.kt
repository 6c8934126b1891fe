/*
 * Adds a friend by scanning their QR code with the camera and sending the decoded text to
 * addFriendByToken as a token. The camera permission is checked on every onStart. The scanner is
 * built in initZXing and released in onStop, so it exists only while the page is started. A
 * non-null addFriendResultMD clears itself, asks for a list refresh and leaves the page. A
 * non-empty mNetErrorMD wakes the scanner again so the user can retry.
 */
package com.hs.main.friends

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.aliyun.iot.aep.sdk.scan.manager.OnDecodeOverListener
import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendAddByQrcodeBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils

/**
 * 扫描好友的二维码添加好友：二维码内容为好友码 token
 */
class HsFriendAddByQrcodeFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsFriendAddByQrcodeBinding>() {

    /**
     * Null before the permission is granted and after onStop; initZXing only builds a manager
     * while this is null.
     */
    private var mZxingManager: MZXingManager? = null

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is created. A denial leaves the scanner off and shows nothing.
     */
    private val mRequestCameraLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                initZXing()
            }
        }

    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_hs_friend_add_by_qrcode

    override fun initView() {
        mViewModel.addFriendResultMD.observe(this) {
            if (it != null) {
                mViewModel.addFriendResultMD.postValue(null)
                showMsgToast(R.string.hs_friends_add_success)
                mViewModel.refreshListMD.postValue(true)
                findNavController().popBackStack()
            }
        }
        // A failed request is shown by the base class; scanning then starts again
        mViewModel.mNetErrorMD.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                mZxingManager?.dormant()
                mZxingManager?.wakeup()
            }
        }
    }

    /**
     * Runs on every start, so coming back to the page rebuilds the scanner that onStop released.
     */
    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            initZXing()
        } else {
            // On a grant the launcher callback calls initZXing.
            mRequestCameraLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onStop() {
        super.onStop()
        // Nulling the field lets the next initZXing build a fresh manager instead of returning at
        // its guard.
        mZxingManager?.releaseSelf()
        mZxingManager = null
    }

    private fun initZXing() {
        // Both onStart and the permission callback can reach this point, and this guard keeps a
        // second manager from being made.
        if (mZxingManager != null) return
        // Without a view binding no scanner is built, and the next onStart tries again.
        val surfaceView = mViewBinding?.surfaceView ?: return
        mZxingManager = MZXingManager(requireActivity(), surfaceView)
        mZxingManager?.setOnDecodeResultListener(object : OnDecodeOverListener {
            // Results from pictures are ignored; this page only handles decodes from the live
            // camera.
            override fun onDecodeSucessFormPic(token: String) {
            }

            // Any decoded text is sent as it is; the content is not checked here.
            override fun onDecodeSucess(token: String) {
                LogUtils.d("onDecodeSucess($token)")
                mViewModel.addFriendByToken(token)
            }

            override fun onDecodeFailFromPic() {
            }

            override fun onDecodeFail() {
                showMsgToast(R.string.hs_common_scan_failed_reason)
            }
        })
        // Called only after the listener is set, so no decode result is produced before there is
        // someone to receive it.
        mZxingManager?.wakeup()
    }
}
