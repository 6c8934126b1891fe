/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.content.DialogInterface

internal class DismissDialogListener:DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
