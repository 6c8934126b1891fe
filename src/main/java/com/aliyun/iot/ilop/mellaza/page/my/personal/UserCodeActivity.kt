/*
 * Asks the server for a friend code, draws its token as a 255×255 QR bitmap in black on white and
 * shows it. The download button in the title bar is only wired after a successful response, so
 * mQrcodeBmp is already built when loadQrCode can run. Saving checks storage permission and the
 * logged-in user, writes the bitmap to a file named after the nickname, then adds that file to the
 * album.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseActivity
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.util.FileUtils
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.TitleView

import kotlinx.coroutines.launch

class UserCodeActivity : BaseActivity() {
    private var mTitleView: TitleView? = null
    private var mQrCodeImg: ImageView? = null
    private var mQrcodeBmp: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTextColor(true)
        setContentView(com.xc.lvision.R.layout.activity_user_qrcode)
        initView()
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val response = LongSeHttp.generateFriendCode().await()
            if (response.success()) {
                // On a failed response the right button gets no listener and no image is shown.
                mTitleView?.setRightOnClickListener { loadQrCode() }
                mQrcodeBmp = QRCodeBusiness.createQRCodeBitmap(
                    response.data?.token, 255, 255,
                    "UTF-8",  "H", "1", Color.BLACK, Color.WHITE
                )
                mQrCodeImg?.setImageBitmap(mQrcodeBmp)
            }
        }
    }

    private fun initView() {
        mTitleView = findViewById(com.xc.lvision.R.id.qrcode_toolbar)
        mQrCodeImg = findViewById(com.xc.lvision.R.id.qrcode_iv)
        mTitleView?.setTitle(com.hs.http.R.string.user_code)
        mTitleView?.setLeftButtonOnClickListener { finish() }
        mTitleView?.setRightImg(com.hs.main.R.mipmap.down)
        mTitleView?.setRightIconSize(100, 20)
    }

    private fun loadQrCode() {
        // When this returns false, nothing is saved on this tap.
        val hasPermission = PermissionUtil.requestReadStoragePermission(this)
        if (hasPermission) {
            val myInfo = LoginHandler.getMyUserInfo()
            if (myInfo != null) {
                // With no user info, no file is written and no toast appears.
                val bitmapFile = FileUtils.saveBitmap2file(myInfo.nickName, mQrcodeBmp, this)
                if (bitmapFile != null) {
                    // The album entry is added only when a file was actually produced.
                    DeviceMediaDBTable.insertImageToAlbum(bitmapFile)
                    ToastUtils.showToast(this, resources.getString(com.hs.http.R.string.save_success), 0)
                }
            }
        }
    }
}
