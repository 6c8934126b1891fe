/*
 * Shows a QR code built from the injected device id and lets the user save it to the photo album.
 * onCreate must run ARouter injection first, because initView and generateQrCode both read
 * deviceId. Saving draws the whole qrCodeContainer into a bitmap, names it from the title string,
 * deviceId and a timestamp, and passes it to HsMediaTool.
 */
package com.xc.sv360.devicesetting.deviceinfo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseActivity
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.HSToolbar
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityDeviceIdQrCodeBinding

import java.text.SimpleDateFormat
import java.util.Locale

class DeviceIdQrCodeActivity : BaseActivity() {
    /**
     * These views are assigned in initView from the binding; any use before onCreate reaches
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: ActivityDeviceIdQrCodeBinding
    private lateinit var toolbar: HSToolbar
    private lateinit var ivQrCode: ImageView
    private lateinit var tvDeviceId: TextView
    private lateinit var tvSaveToSystemAlbum: TextView
    private lateinit var qrCodeContainer: LinearLayout
    
    // Injected from the "device_id" extra
    @JvmField
    var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views are built because initView and generateQrCode read deviceId, which
        // the injector copies from the device_id extra.
        ARouter.getInstance().inject(this)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_id_qr_code)
        setStatusBarTextColor(true)
        initView()
        initListener()
        generateQrCode()
    }

    private fun initView() {
        toolbar = viewDataBinding.toolbar
        ivQrCode = viewDataBinding.ivQrCode
        tvDeviceId = viewDataBinding.tvDeviceId
        tvSaveToSystemAlbum = viewDataBinding.tvSaveToSystemAlbum
        qrCodeContainer = viewDataBinding.qrCodeContainer
        setSupportActionBar(toolbar)
        title = getString(R.string.hs_deviceQRCode)
        
        // With a null or empty deviceId the label keeps whatever text the layout gives it.
        deviceId?.let {
            if (!TextUtils.isEmpty(deviceId)) {
                tvDeviceId.text = "${getString(R.string.hs_deviceID)}: $deviceId"
            }
        }
        tvSaveToSystemAlbum.text = getString(R.string.hs_save_to_gallery)
    }

    private fun initListener() {
        tvSaveToSystemAlbum.setOnClickListener {
            saveQrCodeToAlbum()
        }
    }

    private fun generateQrCode() {
        deviceId?.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    // A null result or any exception leaves ivQrCode without an image; the error
                    // only goes to the stack trace.
                    val qrCodeBitmap = QRCodeBusiness.createQRCodeBitmap(it, 400, 400, "UTF-8", "M", "2", Color.BLACK, Color.WHITE)
                    qrCodeBitmap?.let { qrBitmap ->
                        ivQrCode.setImageBitmap(qrBitmap)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun saveQrCodeToAlbum() {
        // 检查权限
        if (!PermissionUtil.requestReadStoragePermission(this)) {
            // When the permission call returns false nothing is saved and nothing retries, so the
            // user has to tap save again.
            return
        }

        try {
            // 将整个布局转换为bitmap
            val bitmap = createBitmapFromView(qrCodeContainer)
            // Captures the container as drawn on screen, not the QR bitmap alone, so everything
            // inside it ends up in the saved image; a null bitmap skips both saving and the toast.
            bitmap?.let { qrBitmap ->
                // 生成文件名
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis())
                // For example a deviceId of ABC gives <title>_ABC_<yyyyMMdd_HHmmss>; a null
                // deviceId is written into the name as the text null.
                val fileName = "${getString(R.string.hs_deviceQRCode)}_${deviceId}_${timeStamp}"
                
                // 保存到相册
                HsMediaTool.saveImageToAlbum2(this, qrBitmap, LoginHandler.getUserId(), fileName)
                // Reached only if the save call returns without throwing; any exception skips the
                // toast and is just printed.
                ToastUtils.showToast(this, getString(R.string.save_success), Toast.LENGTH_SHORT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun createBitmapFromView(view: View?): Bitmap? {
        if (view == null) return null
        try {
            // ARGB_8888 takes four bytes per pixel, so a 1080 by 1200 container needs about 5.2
            // MB; a zero width or height makes createBitmap throw, and this method then returns
            // null.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
