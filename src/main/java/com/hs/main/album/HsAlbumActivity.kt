/*
 * Hosts the album screen and feeds its view model. The router injects the device id in onCreate
 * before it is copied across. Orientation changes update the view model's landscape flag, and
 * results for request 1 go to the pending deletion result.
 */
package com.hs.main.album

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.hs.main.R
import com.hs.main.album.viewmodel.HsAlbumViewModel
import com.hs.main.databinding.ActivityHsAlbumBinding
import com.hs.smart.base.BaseMVVMActivity

class HsAlbumActivity : BaseMVVMActivity<HsAlbumViewModel, ActivityHsAlbumBinding>() {


    /**
     * This is a public field so the router's injector can assign it directly; it stays null unless
     * a device_id extra is present.
     */
    @JvmField
    var mDeviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // This must follow inject, otherwise the view model receives null.
        mViewModel.mDeviceId = mDeviceId

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_album
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait, including undefined, counts as landscape.
        mViewModel.mLandscape = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the deletion confirmation that the album's pages start.
        if (requestCode == 1) mViewModel.mDeleteResult?.complete(resultCode)
    }
}
