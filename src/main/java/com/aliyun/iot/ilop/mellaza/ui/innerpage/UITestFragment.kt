/*
 * Opens several dialog types, each from its own test button, so their look and callbacks can be
 * checked by hand. Each dialog except the first is shown through the child fragment manager. Every
 * callback only logs or does nothing, so no state is kept between taps. The common dialog is shown
 * three times, with fewer labels each time.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.content.DialogInterface

import com.fenlenia.lsapp.bitdogbro.databinding.FragmentUiTestBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.cloud.HsFreeCloudData
import com.hs.smart.log.LogUtils
import com.hs.smart.view.EditInputDialog
import com.hs.smart.view.HsCommonDialog
import com.xc.lvision.R
import com.xc.lvision.vip.ui.HsGetServiceFreeDialog
import com.xc.lvision.vip.ui.interfaces.HsFreeCloudDialogCallback

/**
 * 描 述 : 示例代码
 *
 */
class UITestFragment : BaseMVVMFragment<TestViewModel, FragmentUiTestBinding>() {

    override fun initView() {
        mViewBinding?.apply {
            testBtn.setOnClickListener {
                it.isEnabled = !it.isEnabled
            }
            // Uses the base fragment's showDialog with a title, content, two button texts and a
            // listener that logs the which value it receives.
            showDialog1.setOnClickListener {
                showDialog("Title", "Content", "negative", "positive",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            LogUtils.d("which:$which")
                        }
                    })
            }
            showDialog2.setOnClickListener {
                // The entered text reaches the confirm listener and is logged; the class's simple
                // name serves as the fragment tag.
                EditInputDialog().apply {
                    setOnConfirmListener { editString ->
                        LogUtils.d(editString)
                    }
                    show(childFragmentManager, EditInputDialog::class.java.simpleName)
                }
            }
            showDialog3.setOnClickListener {
                HsCommonDialog.newInstance("Title", "Content", "Left", "Right").apply {
                    setOnConfirmListener {
                        LogUtils.d("onConfirm")
                    }
                    show(childFragmentManager, HsCommonDialog::class.java.simpleName)
                }
            }
            showDialog4.setOnClickListener {
                // Same as the dialog above, except that the title is empty.
                HsCommonDialog.newInstance("", "Content", "Left", "Right").apply {
                    setOnConfirmListener {
                        LogUtils.d("onConfirm")
                    }
                    show(childFragmentManager, HsCommonDialog::class.java.simpleName)
                }
            }
            showDialog5.setOnClickListener {
                // Both the title and the left button text are empty here.
                HsCommonDialog.newInstance("", "Content", "", "Right").apply {
                    setOnConfirmListener {
                        LogUtils.d("onConfirm")
                    }
                    show(childFragmentManager, HsCommonDialog::class.java.simpleName)
                }
            }
            testFreeDialog.setOnClickListener {
                // Built with fixed sample values and callbacks that do nothing, and shown with an
                // empty tag.
                HsGetServiceFreeDialog(
                    HsFreeCloudData("123123","5","4","3","5"),
                    object : HsFreeCloudDialogCallback {
                        override fun getFreeService() {

                        }
                        override fun showProtocol() {

                        }
                    }
                ).show(childFragmentManager, "")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ui_test
    }
}
