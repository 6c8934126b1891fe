/*
 * Shows the app settings page: a label with the saved language, and three rows that open the
 * language, account security and message settings screens. It also makes a top spacer as tall as
 * the host activity's safe inset.
 */
package com.aliyun.iot.ilop.mellaza.page.my

import android.view.ViewGroup

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentAppSettingBinding
import com.hs.http.R
import com.hs.smart.base.BaseActivity
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.util.HsStringCache

class AppSettingFragment : BaseMVVMFragment<BaseViewModel, FragmentAppSettingBinding>(){
    override fun getLayoutId() = com.xc.lvision.R.layout.fragment_app_setting

    override fun initView() {
        mViewBinding?.run {
            this.toolbar.setTitle(R.string.hs_friends_permissions_setting)
            // The stored language value is kept as a string with a default of "0". After
            // conversion it indexes language_arrays, so "2" shows the third entry, and the value
            // must stay within the array's bounds.
            val saveLanguage = HsStringCache.getInstance().queryCache("save_language", "0").toInt()
            val languages = resources.getStringArray(R.array.language_arrays)
            this.tvAppLanguage.text = languages[saveLanguage]
            // The tap target is the title row, not the value label.
            this.tvAppLanguageTitle.setOnClickListener {
                SkipActivityManage.startLanguageActivtiy(mContext)
            }
            this.tvAccountSecurity.setOnClickListener {
                SkipActivityManage.startAccountSerurityActivity(mContext)
            }
            this.tvMessageAlert.setOnClickListener {
                SkipActivityManage.startMessageSettingActivity(mContext)
            }
            // Pad the top placeholder by the activity's safe area inset
            val activity = requireActivity()
            if (activity is BaseActivity){
                val topDistance = activity.safeTopDistance
                // An inset of zero keeps the spacer's layout height. Assigning layoutParams back
                // to the view is what makes Android lay it out again at the new height.
                if (topDistance != 0){
                    val lp: ViewGroup.LayoutParams = this.safeRect.layoutParams
                    lp.height = topDistance
                    this.safeRect.layoutParams = lp
                }
            }
        }
    }
}
