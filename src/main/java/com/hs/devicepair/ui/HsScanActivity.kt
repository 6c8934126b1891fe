/*
 * Gets a string from a camera QR scan, from a QR code in an image picked from the gallery, or from
 * a numeric serial typed into a dialog, and returns it to the caller. All three paths end in
 * solveResult, which stores the string under "content", sets the result and finishes. onStart
 * builds an MZXingManager over the surface view and wakes it once camera permission is held,
 * either at once or in the grant callback; onDestroy releases it. A picked image's path goes from
 * onActivityResult to the view model, and the mPathCallback observer passes paths to the manager's
 * picture decoder. light() switches the torch and keeps mLighting and the flash icon in step with
 * it.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.aliyun.iot.aep.sdk.scan.manager.OnDecodeOverListener
import com.aliyun.iot.aep.sdk.scan.utils.AlbumPathUtils
import com.hs.devicepair.R
import com.hs.devicepair.databinding.ActivityHsScanLayoutBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.constants.Constants
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditFriendNameDialog
import com.hs.smart.view.EditInputDialog

/**
 * Scanner screen built on the MVVM base, with the pairing view model and the generated layout
 * binding.
 */
class HsScanActivity : BaseMVVMActivity<HsDevicePairingViewModel, ActivityHsScanLayoutBinding>() {

    /**
     * Recreated on each onStart, and null before the first onStart and after onDestroy, so every
     * use checks for null.
     */
    private var mZxingManager: MZXingManager? = null
    /**
     * True after light() last turned the torch on, and it decides what the next tap does.
     */
    private var mLighting = false

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_scan_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears only the light-status-bar bit by and-ing with its inverse, leaving all other
        // flags unchanged.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        mViewBinding?.apply {
            ivBack.setOnClickListener { finish() }
            // Posting on a view runs dismissProgressDialog on the main thread 500 ms after
            // onCreate.
            ivBack.postDelayed({
                dismissProgressDialog()
            }, 500L)

            tvInputManual.setOnClickListener {
                val dialog = EditFriendNameDialog(false)
                dialog.setTitleText(getString(R.string.hs_device_input_sn))
                dialog.setHintText(getString(R.string.hs_device_input_sn))
                dialog.email = ""
                // Input is checked in two steps. Text with any non-digit character gets the
                // not-exist toast, and Char.isDigit also accepts digits from other scripts. Empty
                // text passes allAreNumeric and then fails the isEmpty check, which shows the
                // input prompt instead. For example, "12A" fails the first check, "" fails the
                // second and "1234" is returned.
                dialog.setOnConfirmListener { name ->
                    if (!allAreNumeric(name)) {
                        ToastUtils.ToastMessage(
                            this@HsScanActivity,
                            getString(R.string.hs_device_not_exist)
                        )
                    } else {
                        if (!TextUtils.isEmpty(name)) {
                            solveResult(name)
                        } else {
                            showMsgToast(R.string.hs_device_input_sn)
                        }
                    }
                }
                dialog.show(supportFragmentManager, EditInputDialog::class.java.simpleName)
            }

            qrFlash.setOnClickListener {
                light()
            }

            qrPicture.setOnClickListener {
                // Above API 32 only READ_MEDIA_IMAGES is needed, while older versions need both
                // legacy storage permissions.
                val hasStorage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    (ActivityCompat.checkSelfPermission(
                        this@HsScanActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED)
                } else {
                    (ActivityCompat.checkSelfPermission(
                        this@HsScanActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(
                        this@HsScanActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED)
                }

                if (hasStorage) {
                    val innerIntent = Intent(Intent.ACTION_PICK, null)
                    innerIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*"
                    )
                    // onActivityResult reads the picked image only for request code 5000.
                    startActivityForResult(innerIntent, 5000)
                    Constants.isPhotoOrCamera = true
                } else {
                    val title = java.lang.String.format(
                        getString(R.string.hs_device_require_album_title_android),
                        getString(R.string.hs_app_name)
                    )

                    val content = java.lang.String.format(
                        getString(R.string.hs_device_require_album_desc_android),
                        getString(R.string.hs_app_name)
                    )

                    // Without permission, an explanation dialog comes first. Its confirm action
                    // asks for storage through PermissionUtil and opens the picker only when that
                    // call returns true. Otherwise nothing more happens until the user taps again.
                    showDialog(
                        title, content,
                        getString(R.string.hs_common_cancel),
                        getString(R.string.hs_common_confirm),
                        true,
                        true,
                        false,
                        true,
                        { _, _ -> },
                        { _, _ ->
                            if (PermissionUtil.requestReadStoragePermission(this@HsScanActivity)) {
                                val innerIntent = Intent(Intent.ACTION_PICK, null)
                                innerIntent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*"
                                )
                                startActivityForResult(innerIntent, 5000)
                                Constants.isPhotoOrCamera = true
                            }
                        }
                    )
                }
            }
        }

        // 相册图片路径回调，解码图片中的二维码
        mViewModel.mPathCallback.observe(this) {
            it?.let { path ->
                mZxingManager?.decodefrompic(path)
                // Clears the value after use so the same picture isn't decoded again if an
                // observer is attached later. The null this posts is skipped by the let above.
                mViewModel.mPathCallback.postValue(null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mViewBinding?.let {
            // onStart runs again after each onStop, so the previous manager is released before a
            // new one is built over the current surface view.
            mZxingManager?.releaseSelf()
            mZxingManager = MZXingManager(this, it.surfaceView)
            mZxingManager!!.scanAreaVerticalPosition(0.4f)
            mZxingManager!!.setOnDecodeResultListener(object : OnDecodeOverListener {
                override fun onDecodeSucessFormPic(result: String) {
                    // An empty result from a picture shows the failure toast and keeps the
                    // activity open.
                    if (!TextUtils.isEmpty(result)) {
                        solveResult(result)
                    } else {
                        ToastUtils.ToastMessage(
                            this@HsScanActivity,
                            getString(R.string.hs_image_recognition_failed)
                        )
                    }
                }

                override fun onDecodeSucess(result: String) {
                    solveResult(result)
                }

                override fun onDecodeFailFromPic() {
                    window.decorView.findViewById<TextView>(R.id.textview_resultview_des).text =
                        getString(R.string.hs_common_no_qrcode)
                    ToastUtils.ToastMessage(
                        this@HsScanActivity,
                        getString(R.string.hs_image_recognition_failed)
                    )
                    // A picture without a code closes the screen without setResult, so the caller
                    // sees a cancelled result.
                    finish()
                }

                override fun onDecodeFail() {
                    ToastUtils.ToastMessage(
                        this@HsScanActivity,
                        getString(R.string.hs_image_recognition_failed)
                    )
                }
            })
        }
        // Without camera permission the manager isn't woken here. onRequestPermissionsResult wakes
        // it after the user grants CAMERA.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        } else {
            mZxingManager?.wakeup()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission and its result are checked, and the request code isn't
        // compared.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (permissions[0] == Manifest.permission.CAMERA &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                mZxingManager?.wakeup()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the manager here matches the release-before-rebuild in onStart, so no manager
        // outlives the activity.
        mZxingManager?.releaseSelf()
        mZxingManager = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. The !! below holds because TextUtils.isEmpty is true for
        // null.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                5000 -> {
                    val imagePath = AlbumPathUtils.decodeImagePathFromIntent(this, data)
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Only the path goes to the view model, and decoding happens where the
                        // mPathCallback observer in onCreate receives a path.
                        mViewModel.getPathDelay(imagePath!!)
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first non-digit, and true for an empty string because there is no
     * character to fail.
     */
    private fun allAreNumeric(str: String): Boolean {
        for (c in str) {
            if (!c.isDigit()) return false
        }
        return true
    }

    /**
     * 扫描结果处理
     *
     * @param result 结果值
     */
    private fun solveResult(result: String?) {
        // The caller gets result code 200, extra "code" set to 100, and the string under
        // "content". The same shape is used for camera, picture and typed input.
        val intent = Intent()
        intent.putExtra("code", 100)
        intent.putExtra("content", result)
        setResult(200, intent)
        finish()
    }

    /**
     * 手电筒功能
     */
    private fun light() {
        // Does nothing until onStart has built a manager. Each tap flips mLighting, the torch and
        // the icon together, so they stay matched as long as the torch is switched only here.
        if (mZxingManager != null) {
            if (mLighting) {
                mLighting = false
                mZxingManager!!.cameraManager.setTorch(false)
                mViewBinding?.qrFlash?.setImageResource(R.drawable.ic_phone_light_off)
            } else {
                mLighting = true
                mZxingManager!!.cameraManager.setTorch(true)
                mViewBinding?.qrFlash?.setImageResource(R.drawable.ic_phone_light_on)
                mZxingManager!!.cameraManager.framingRect
            }
        }
    }
}
