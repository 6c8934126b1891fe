/*
 * Builds the "my" tab screen: it shows the signed-in user's name and masked account, a three-slide
 * banner, and entries that open settings, album, friends, shared devices, feedback, FAQ, about and
 * cloud-service pages. initView binds the views, fills the user text once through initData, and
 * observes two LiveData values in the activity-scoped MainActivityViewModel. onResume asks that
 * view model to refresh feedback and order state, reloads the avatar, and separately polls unread
 * device-share messages. Clicks from the entry rows all funnel into onClick, which switches on the
 * view id, while the banner has its own click listener and data source objects.
 */
package com.aliyun.iot.ilop.mellaza.page.my

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.aliyun.iot.ilop.mellaza.page.widget.cloud.AdvBean
import com.aliyun.iot.ilop.mellaza.page.widget.cloud.ICBanner
import com.aliyun.iot.ilop.mellaza.page.widget.cloud.MyCloudBannerView
import com.aliyun.iot.ilop.mellaza.pop.VerifiedPop
import com.aliyun.iot.ilop.mellaza.ui.view.RoundImageView
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.smart.base.BaseFragment
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.bean.response.FeedbackUnReadResponse
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.PackageManagerUtil
import com.hs.smart.util.SharePreferenceManager
import com.hs.smart.util.SizeUtils
import com.hs.smart.util.UserUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener, so every row registered in initView is dispatched by view id
 * inside onClick.
 */
class UserSettingFragment : BaseFragment(), View.OnClickListener {


    private var mCircleView: RoundImageView? = null
    private var mUserName: TextView? = null
    private var mAccountName: TextView? = null
    private var storeBannerView: MyCloudBannerView? = null

    private var mFriendsLayout: LinearLayout? = null
    private var mPhoto: LinearLayout? = null
    private var mCamera: TextView? = null
    private var mOrder: TextView? = null
    private var mTopView: View? = null
    private var mProblemLayout: LinearLayout? = null
    private var mFeedbackLayout: LinearLayout? = null
    private var mAboutUsLayout: LinearLayout? = null
    /**
     * Shown only while the last feedback status reported notify == 1.
     */
    private var mFeedbackRedDot: View? = null
    /**
     * Banner shown when the user has an effective order but some purchased services are still
     * unconfigured; clicking it opens cloud service for those.
     */
    private var mCloudServiceTipsContainer: View? = null
    private var mContainerMyServices: View? = null
    private var mTvMyService: TextView? = null

    /**
     * Cached by initData; onResume reads a fresh copy from LoginHandler instead of this field.
     */
    private var mUserInfo: HsUserInfo? = null

    /**
     * Scoped to the host activity, so this fragment shares the instance and its LiveData with
     * anything else using the same activity; the lazy getter needs the fragment to be attached on
     * first access.
     */
    private val mViewMode: MainActivityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
    }

    override fun getLayoutId() = com.xc.lvision.R.layout.fragment_user_new_layout

    /**
     * Assumes rootView is already inflated from getLayoutId; it wires listeners first, fills user
     * text, then attaches the observers.
     */
    override fun initView() {

        mFeedbackRedDot = rootView.findViewById(com.xc.lvision.R.id.feedbackStatusDot)
        mCloudServiceTipsContainer = rootView.findViewById(com.xc.lvision.R.id.cloudServiceTipsContainer)
        mContainerMyServices = rootView.findViewById(com.xc.lvision.R.id.containerMyService)
        mTvMyService = rootView.findViewById(com.xc.lvision.R.id.tvMyService)
        mCircleView = rootView.findViewById(com.xc.lvision.R.id.head_img)
        mFriendsLayout = rootView.findViewById(com.xc.lvision.R.id.ll_friend_manager)
        mPhoto = rootView.findViewById(com.xc.lvision.R.id.ll_album)
        mTopView = rootView.findViewById(com.xc.lvision.R.id.top_view)
        mUserName = rootView.findViewById(com.xc.lvision.R.id.user_name_tv)
        mAccountName = rootView.findViewById(com.xc.lvision.R.id.user_account_tv)
        mProblemLayout = rootView.findViewById(com.xc.lvision.R.id.ll_problem)
        mFeedbackLayout = rootView.findViewById(com.xc.lvision.R.id.ll_feedback)
        mAboutUsLayout = rootView.findViewById(com.xc.lvision.R.id.ll_about_us)

        storeBannerView = rootView.findViewById(com.xc.lvision.R.id.store_banner)
        // Both banner objects are property initializers, so they already exist when initView runs.
        storeBannerView?.setDataSource(dataSource)
        storeBannerView?.setClickListener(clickListener)

        // Banner height follows the screen width
        storeBannerView?.post {
            // Deferred with post so it runs after layout, when layoutParams is set; on a 1080 px
            // wide screen the height becomes (0.37 × 1080).toInt() = 399 px.
            val params: ViewGroup.LayoutParams? = storeBannerView?.layoutParams
            params?.height =
                (0.37f * SizeUtils.getScreenWidth(HSApplication.getInstance().applicationContext)).toInt()
            storeBannerView?.layoutParams = params
        }


        findViewById<View>(com.xc.lvision.R.id.userinfo_container).setOnClickListener(this)
        mPhoto?.setOnClickListener(this)
        mCamera?.setOnClickListener(this)
        mOrder?.setOnClickListener(this)
        findViewById<View>(com.xc.lvision.R.id.ll_setting).setOnClickListener(this)
        mProblemLayout?.setOnClickListener { v -> onClick(v) }
        mFeedbackLayout?.setOnClickListener { v -> onClick(v) }
        mAboutUsLayout?.setOnClickListener { v -> onClick(v) }
        mFriendsLayout?.setOnClickListener { v -> onClick(v) }
        findViewById<View>(com.xc.lvision.R.id.ll_share_device_manager).setOnClickListener { v -> onClick(v) }
        mContainerMyServices?.setOnClickListener {
            onClick(it)
        }

        mTopView?.let {
            addStateBarHeight(it)
        }
        initData()
        // Does nothing until the order state has been loaded at least once, because a null value
        // skips the let block.
        mCloudServiceTipsContainer?.setOnClickListener {
            val orderState = mViewMode.mMyOrderStateMD.value
            orderState?.let {
                val list = it.no_configure_cso_ids
                // Only a list of exactly one unconfigured id is passed on: [17] gives
                // startCloudService(17, null, "4", "1"), while null, empty or two or more ids give
                // (-1, null, "2", "1").
                var csoId = -1
                if (list?.size == 1) {
                    csoId = list[0]
                }
                if (csoId == -1) {
                    ActivityJumpUtil.startCloudService(-1, null, "2", "1")
                } else {
                    ActivityJumpUtil.startCloudService(csoId, null, "4", "1")
                }
            }
        }
        // have_effective_order of -1 or 0 only changes the service label and leaves the tips
        // banner as it was; any other value sets the tips banner visible when no_configure_num > 0
        // (e.g. 2) and gone at 0.
        mViewMode.mMyOrderStateMD.observe(this, Observer {
            if (it != null) {
                if (it.have_effective_order == -1 || it.have_effective_order == 0) {
                    mTvMyService?.text = getString(com.hs.http.R.string.hs_open_rightnow)
                } else {
                    if (it.no_configure_num > 0) {
                        mCloudServiceTipsContainer?.visibility = View.VISIBLE
                    } else {
                        mCloudServiceTipsContainer?.visibility = View.GONE
                    }
                    mTvMyService?.text = getString(com.hs.http.R.string.hs_cloud_mine_service)
                }
            }
        })

        // Consumed once: after updating the dot it posts null back, so the stale status is not
        // redelivered; the resulting null emission falls through the let.
        mViewMode.mNewFeedbackStatus.observe(this, Observer { it: FeedbackUnReadResponse? ->
            it?.let {
                mFeedbackRedDot?.visibility = if (it.notify == 1) View.VISIBLE else View.GONE
                mViewMode.mNewFeedbackStatus.postValue(null)
            }
        })
    }

    /**
     * Any exception, including a null view, is caught and printed, leaving the text views as they
     * were.
     */
    private fun initData() {
        try {
            LoginHandler.getMyUserInfo()?.let {
                mUserInfo = it
                var nickname = ""
                // Picks the first of nickName, account, email that is neither empty nor the
                // literal text "null" in any case; e.g. nickName "NULL" with account "alice" shows
                // "alice", and if all three fail the name is blank.
                if (!TextUtils.isEmpty(mUserInfo!!.nickName) && !"null".equals(
                        mUserInfo!!.nickName,
                        ignoreCase = true
                    )
                ) {
                    nickname = mUserInfo!!.nickName
                } else if (!TextUtils.isEmpty(mUserInfo!!.account) && !"null".equals(
                        mUserInfo!!.account,
                        ignoreCase = true
                    )
                ) {
                    nickname = mUserInfo!!.account
                } else if (!TextUtils.isEmpty(mUserInfo!!.email) && !"null".equals(
                        mUserInfo!!.email,
                        ignoreCase = true
                    )
                ) {
                    nickname = mUserInfo!!.email
                }
                mUserName!!.text = nickname
                val account: String = getShowAccountString(it)
                mAccountName!!.text = account
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Third-party logins show the email, others the account; emails and phone numbers are masked
     * by UserUtil, anything else is returned unchanged.
     */
    private fun getShowAccountString(userInfo: HsUserInfo): String {
        val account: String = if (userInfo.isThirdLogin) {
            userInfo.email
        } else {
            userInfo.account
        }
        val showAccount = StringBuffer()
        try {
            if (UserUtil.isEmail(account)) {
                showAccount.append(UserUtil.getHideEmail(account))
            } else if (UserUtil.isPhone(account)) {
                showAccount.append(UserUtil.getHidePhone(account))
            } else {
                // Neither an email nor a phone number, so the raw value is shown unmasked.
                return account
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while masking falls back to the unmasked value rather than an empty
            // string.
            return account
        }
        return showAccount.toString()
    }

    /**
     * Runs on every return to the screen, so feedback, order and device-message state are
     * re-requested each time the tab becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (LoginHandler.isLogin()) {
            mViewMode.checkNewFeedbackStatus()
            mViewMode.checkMyOrderState()
            // Relies on getMyUserInfo being non-null whenever isLogin is true; a null here throws.
            val myUserInfo = LoginHandler.getMyUserInfo()!!
            LogUtils.d("UserSettingFragment =>headIcon url=>" + myUserInfo.headIconImgUrl)

            GlideUtil.loadImage(
                mContext,
                myUserInfo.headIconImgUrl,
                R.mipmap.ic_default_headset,
                R.mipmap.ic_default_headset,
                mCircleView
            )
            // Unlike initData, this writes nickName as is, with no fallback to account or email.
            mUserName!!.text = myUserInfo.nickName
            checkDeviceShareMessage()// 绑定设备分享信息更新红点

        } else {
            // Logged out: only the avatar is reset; name and account text keep whatever was last
            // set.
            mCircleView!!.setImageResource(R.drawable.my_head_2x)
        }
    }

    /**
     * Launched in the fragment's lifecycleScope, so the request is cancelled with the fragment;
     * await suspends without blocking the main thread.
     */
    private fun checkDeviceShareMessage() {
        lifecycleScope.launch {
            val response =
                LongSeHttp.checkHsUnreadDeviceMessage().await()
            // On an unsuccessful response the dot keeps its previous visibility.
            if (response.success()) {
                val data = response.data
                // Only have_message == 1 shows the dot; null data, a null flag or any other value
                // hides it.
                if (data != null && data.have_message != null && data.have_message == 1) {
                    findViewById<View>(com.xc.lvision.R.id.deviceMessageDot).setVisibility(View.VISIBLE)
                } else {
                    findViewById<View>(com.xc.lvision.R.id.deviceMessageDot).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.xc.lvision.R.id.ll_setting -> findNavController().navigate(com.xc.lvision.R.id.appSettingFragment)
            com.xc.lvision.R.id.userinfo_container -> targetToPersonal()
            com.xc.lvision.R.id.ll_album -> SkipActivityManage.startLocalAlbumActivity(mContext, null, null)
            com.xc.lvision.R.id.ll_friend_manager -> {
                gotoFriendsManager()
            }
            com.xc.lvision.R.id.ll_feedback -> {
                val language = MultiLanguageUtil.getLanguageSimple()
                val userInfo = LoginHandler.getMyUserInfo()
                // With no logged-in user, userId stays null and the string template below writes
                // the text "null" into the sessionId parameter.
                var userId: String? = null
                if (userInfo != null) userId = userInfo.sessionId
                // The query carries the simplified UI language, session id and app version from
                // PackageManagerUtil.
                val feedbackUrl = "https://feedback.example/mobile/pages/feedback/home/index?lang=$language&sessionId=$userId&appId=YOUR_APP_ID&pId=20&type=android&version="+PackageManagerUtil.getversion(requireActivity())+"&statusBarHeight=0"
                ActivityJumpUtil.startWebActivity(feedbackUrl, getString(com.hs.http.R.string.feedback_title))
            }
            com.xc.lvision.R.id.ll_problem -> WebActivity.startNormalFaqText(mContext)
            com.xc.lvision.R.id.ll_about_us -> SkipActivityManage.startAboutUsActivtiy(mContext)
            com.xc.lvision.R.id.ll_share_device_manager -> {
                gotoShareDeviceManager()
            }
            // No effective order sends the user to purchase, with "3", "0" when a shelf device is
            // bound and "1", "0" otherwise; an effective order uses "2", "1"; a still-null order
            // state does nothing.
            com.xc.lvision.R.id.containerMyService -> {
                val orderState = mViewMode.mMyOrderStateMD.value
                orderState?.let {
                    if (it.have_effective_order == -1 || it.have_effective_order == 0) {

                        if (DeviceCaches.getInstance().hasBindShelfDevice()) {
                            ActivityJumpUtil.startCloudService(-1, null, "3", "0")
                        } else {
                            ActivityJumpUtil.startCloudService(-1, null, "1", "0")
                        }
                    } else {
                        ActivityJumpUtil.startCloudService(-1, null, "2", "1")
                    }
                }
            }
        }
    }

    private fun gotoFriendsManager() {
        ActivityJumpUtil.startFriendManagerActivity(0)
    }

    private fun gotoShareDeviceManager() {
        ARouter.getInstance()
            .build("/main/sharedevice/manager")
            .navigation()
    }

    private fun targetToSerurity() {
        if (LoginHandler.isLogin()) {
            SkipActivityManage.startAccountSerurityActivity(mContext)
        } else {
            SharePreferenceManager.getInstance().setThirdLoginToken("")
            SkipActivityManage.startLoginActivity(mContext)
        }
    }

    private fun targetToPersonal() {
        SkipActivityManage.startUserSettingActivity(activity)
    }

    private var mVerifiedPop: VerifiedPop? = null

    /**
     * Only the first slide reacts: it posts an EventResult with key "key_page_index",
     * RESULT_SUCCESS and value 2 on the default EventBus for whichever subscriber handles that
     * key.
     */
    private val clickListener =
        ICBanner.ClickListener { position ->
            if (position == 0) {
                val result = EventResult.getResult(
                    "key_page_index",
                    EventResult.RESULT_SUCCESS,
                    2
                )
                EventBus.getDefault().post(result)
            }
        }

    /**
     * All six arrays are parallel and must stay the same length, three entries, because size comes
     * from rets while the other arrays are indexed by the same position.
     */
    private val dataSource: ICBanner.DataSource =
        object : ICBanner.DataSource {
            private val rets =
                intArrayOf(
                    R.mipmap.advs_cloud_banner_bg,
                    R.mipmap.user_info_banner,
                    R.mipmap.user_info_banner
                )


            private val titles = intArrayOf(
                com.hs.http.R.string.cloud_video_title_ad,
                com.hs.http.R.string.solar_power_camera,
                com.hs.http.R.string.birdfeeder_camera,
            )

            private val contents = intArrayOf(
                com.hs.http.R.string.own_cloud_intro_title_content,
                com.hs.http.R.string.solar_power_camera_detail,
                com.hs.http.R.string.birdfeeder_camera_detail,
            )

            private val btntxts = intArrayOf(
                com.hs.http.R.string.not_support_more_unline,
                com.hs.http.R.string.adv_btn_content,
                com.hs.http.R.string.adv_btn_content,
                )

            private val advsImg = intArrayOf(
                R.drawable.user_advs_img1,
                R.drawable.user_advs_img2,
                R.drawable.user_advs_img3,
            )


            private val isShowBtn = booleanArrayOf(
                true,
                false,
                false
            )

            // The banner takes its slide count from here, so adding a slide means extending every
            // array.
            override fun size(): Int {
                return rets.size
            }

            // Out-of-range positions yield -1 instead of throwing.
            override fun getDataSourceRet(position: Int): Int {
                return if (position in 0 until rets.size) {
                    rets[position]
                } else -1
            }

            override fun getDataSourceUri(position: Int): String {
                return ""
            }

            override fun getAdvDatas(position: Int): AdvBean {
                return createAdbDataByPosition(position)
            }

            // Has no range check, so position must be 0..2; slide 0 uses the bg_verified_bg button
            // background, and every other slide uses bg_adv_btn_color with the button hidden
            // through isShowBtn.
            private fun createAdbDataByPosition(position: Int): AdvBean {
                return if (position == 0) {
                    AdvBean(
                        titles[position],
                        -1,
                        contents[position],
                        -1,
                        btntxts[position],
                        R.drawable.bg_verified_bg,
                        -1,
                        isShowBtn[position],
                        advsImg[position]
                    )
                } else AdvBean(
                    titles[position],
                    -1,
                    contents[position],
                    -1,
                    btntxts[position],
                    R.drawable.bg_adv_btn_color,
                    -1,
                    isShowBtn[position],
                    advsImg[position]
                )
            }
        }

}
