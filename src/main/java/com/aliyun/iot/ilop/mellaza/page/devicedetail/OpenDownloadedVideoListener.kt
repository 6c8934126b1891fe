package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.FileProvider
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.smart.log.LogUtils
import java.io.File

internal class OpenDownloadedVideoListener(private val file: File?, private val fragment: LvCloudPlayerFragment) : DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.
     * [DialogInterface.BUTTON1]) or the position
     * of the item clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null or missing file makes the click do nothing.
        if (file != null && file.exists()) {
            LogUtils.d("播放 -> $file")
            val intent = Intent(Intent.ACTION_VIEW)
            // Grants the viewer read access to the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    fragment.requireActivity(),
                    HSApplication.getInstance()
                        .packageName + ".fileProvider", file
                ), "video/*"
            )
            fragment.startActivity(intent)
        }
    }

}
