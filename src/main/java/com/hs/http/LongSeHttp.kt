/*
 * Turns each backend operation into a POST of a common envelope and a parsed BVHttpResponse. Most
 * endpoint methods pick a path, build a param bean and name the result type, then call sendAsync.
 * sendAsync wraps the param in BVHttpRequestCommonParam, takes a Call from the lazily created
 * BVApiService and enqueues it, and SendAsyncCallback later parses the body with parseJson and
 * completes the Deferred. sendSync does the same on the calling thread and backs the login retry.
 * Retrofit, Application and service live in the LongSeHttp singleton, which init fills. The audio
 * upload goes straight to OkHttp.
 */
package com.hs.http

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.hs.smart.bean.device.config.CameraAlarm
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.HsDetectionAlarmJsonSerializer
import com.hs.smart.util.HsDeviceAlarmJsonSerializer
import com.hs.smart.util.HsDeviceConfigJsonDeserializer
import com.hs.smart.util.HsDeviceConfigJsonSerializer
import com.hs.smart.util.ToastUtils
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import android.app.Application
import com.hs.smart.bean.EmailServerSetting
import com.hs.smart.bean.GetChannelListParam
import com.hs.smart.bean.GetDeviceListParam
import com.hs.smart.bean.GoogleOrder
import com.hs.smart.bean.HsBindableDeviceChannel
import com.hs.smart.bean.HsRecentlyDeviceAlertMessage
import com.hs.smart.bean.HsUnReadMessageResult
import com.hs.smart.bean.LongSeCloudCommodityBean
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.LongseZone
import com.hs.smart.bean.cloud.HsCloudConfigParam
import com.hs.smart.bean.cloud.HsCloudGetOrderParam
import com.hs.smart.bean.cloud.HsCloudGetPackageParam
import com.hs.smart.bean.cloud.HsCloudOrderData
import com.hs.smart.bean.cloud.HsCloudPackage
import com.hs.smart.bean.cloud.HsCloudPackageResponse
import com.hs.smart.bean.cloud.HsCloudSupportEffect
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.bean.cloud.HsFreeCloudResponse
import com.hs.smart.bean.cloud.HsGetCloudOrderParam
import com.hs.smart.bean.cloud.HsGetCloudPackageParam
import com.hs.smart.bean.cloud.HsGetWeChatOrderParam
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.cloud.HsPayMethod
import com.hs.smart.bean.cloud.HsRedeemCodeParam
import com.hs.smart.bean.cloud.HsWeChatPayResult
import com.hs.smart.bean.cloud.WechatPayOrder
import com.hs.smart.bean.common.HsCommonListDataWrapper
import com.hs.smart.bean.common.UpgradeInfoData
import com.hs.smart.bean.device.HsDeviceConfigWrapper
import com.hs.smart.bean.device.HsSimpleDeviceInfo
import com.hs.smart.bean.device.config.AlarmLanguage
import com.hs.smart.bean.param.AddDeviceGroupParam
import com.hs.smart.bean.param.Bind4gDeviceParam
import com.hs.smart.bean.param.BindDeviceParam
import com.hs.smart.bean.param.BindSmartHubParam
import com.hs.smart.bean.param.ChangePasswordParam
import com.hs.smart.bean.param.CheckAccountRegisterStatusParam
import com.hs.smart.bean.param.CheckDeviceBindStatusParam
import com.hs.smart.bean.param.CheckDeviceOnLineStatusParam
import com.hs.smart.bean.param.CheckEmailCodeParam
import com.hs.smart.bean.param.CheckSupportLongSeCloudStorageParam
import com.hs.smart.bean.param.CheckVerifyCodeParam
import com.hs.smart.bean.param.ConsumeGoogleOrderParam
import com.hs.smart.bean.param.DeleteDeviceGroupParam
import com.hs.smart.bean.param.DeleteDeviceSharedByFriendParam
import com.hs.smart.bean.param.DeleteDeviceSharingRelationshipParam
import com.hs.smart.bean.param.DeleteHsAlarmMessageParam
import com.hs.smart.bean.param.DeviceOTAParam
import com.hs.smart.bean.param.DeviceZoneParam
import com.hs.smart.bean.param.EmailCodeParam
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.bean.param.GenerateDeviceShareQrCodeParam
import com.hs.smart.bean.param.GetCloudVideoListParam
import com.hs.smart.bean.param.GetCloudVideoM3U8AddressParam
import com.hs.smart.bean.param.GetCustomAlarmListParam
import com.hs.smart.bean.param.GetDeviceGroupParam
import com.hs.smart.bean.param.GetDeviceInfoParam
import com.hs.smart.bean.param.GetDeviceMessageParam
import com.hs.smart.bean.param.GetDeviceShareToFriendDetailInfoParam
import com.hs.smart.bean.param.GetDeviceSharedFriendsParam
import com.hs.smart.bean.param.GetDeviceSimpleInfoParam
import com.hs.smart.bean.param.GetFirmwareUpgradeInfoParam
import com.hs.smart.bean.param.GetHubIPCListParam
import com.hs.smart.bean.param.GetMessageListParam
import com.hs.smart.bean.param.GetRecordDaysParam
import com.hs.smart.bean.param.GetShareDeviceMessageParam
import com.hs.smart.bean.param.GoogleLoginParam
import com.hs.smart.bean.param.HsAddFriendByTokenParam
import com.hs.smart.bean.param.HsAddFriendParam
import com.hs.smart.bean.param.HsBindDeviceByTokenParam
import com.hs.smart.bean.param.HsBindSmartHubIpcRemoteParam
import com.hs.smart.bean.param.HsDeleteFriendParam
import com.hs.smart.bean.param.HsDeviceIdListParam
import com.hs.smart.bean.param.HsDeviceIdParam
import com.hs.smart.bean.param.HsRegisterParam
import com.hs.smart.bean.param.HsSetFriendNickNameParam
import com.hs.smart.bean.param.InviteRegisterParam
import com.hs.smart.bean.param.LogoutParam
import com.hs.smart.bean.param.LongSeAlarmRecordParam
import com.hs.smart.bean.param.LongSeCloudPackageParam
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.bean.param.MakeGooglePayOrderParam
import com.hs.smart.bean.param.ModifyDeviceGroupNameParam
import com.hs.smart.bean.param.ModifyDeviceGroupSortOrder
import com.hs.smart.bean.param.ModifySmartHubPasswordParam
import com.hs.smart.bean.param.QueryCloudVideoM3U8AddressParam
import com.hs.smart.bean.param.QueryCloudVideoParam
import com.hs.smart.bean.param.ReadAlarmMessageParam
import com.hs.smart.bean.param.RequestBoundChannelParam
import com.hs.smart.bean.param.RequestSharingDeviceDetailParam
import com.hs.smart.bean.param.RequestVerifyCodeParam
import com.hs.smart.bean.param.ResetPasswordParam
import com.hs.smart.bean.param.SendVerifyCodeParam
import com.hs.smart.bean.param.SetConfig
import com.hs.smart.bean.param.SetDeviceNameParam
import com.hs.smart.bean.param.SetDeviceShadowParam
import com.hs.smart.bean.param.SetDeviceShareMessageStatusParam
import com.hs.smart.bean.param.ShareDeviceByAccountParam
import com.hs.smart.bean.param.ShareDeviceByFriendIdParam
import com.hs.smart.bean.param.ShareDeviceParam
import com.hs.smart.bean.param.UnbindDeviceParam
import com.hs.smart.bean.param.UpgradeDetailsParam
import com.hs.smart.bean.param.UtrIdListParam
import com.hs.smart.bean.param.VerifyOldPasswordParam
import com.hs.smart.bean.param.WechatLoginParam
import com.hs.smart.bean.response.AdVideoUrlResponse
import com.hs.smart.bean.response.AlarmMessageListWrapper
import com.hs.smart.bean.response.CheckAccountRegisterStatusResponse
import com.hs.smart.bean.response.CheckDeviceOnLineStatusResponse
import com.hs.smart.bean.response.CheckHasUnreadDeviceShareMessageResponse
import com.hs.smart.bean.response.CheckVerifyCodeResponse
import com.hs.smart.bean.response.DeviceGroup
import com.hs.smart.bean.response.DeviceShadow
import com.hs.smart.bean.response.FeedbackUnReadResponse
import com.hs.smart.bean.response.FirmwareUpgradeInfoResponse
import com.hs.smart.bean.response.GetHubIpcListResponse
import com.hs.smart.bean.response.HsAddFriendResponse
import com.hs.smart.bean.response.HsCloudVideoInfoWrapper
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.hs.smart.bean.response.HsCloudVideoListWrapper
import com.hs.smart.bean.response.HsCustomAlarm
import com.hs.smart.bean.response.HsCustomAlarmWrapper
import com.hs.smart.bean.response.HsDeviceAlarmMessage
import com.hs.smart.bean.response.HsDeviceBindStatus
import com.hs.smart.bean.response.HsDeviceShareMessage
import com.hs.smart.bean.response.HsDeviceUpgradeProgressWrapper
import com.hs.smart.bean.response.HsFriendToken
import com.hs.smart.bean.response.LongSeAlarmRecordAddress
import com.hs.smart.bean.response.LongSeCookieBean
import com.hs.smart.bean.response.LongSeCountryWrapper
import com.hs.smart.bean.response.LongSeLoginResult
import com.hs.smart.bean.response.ModifySharePermissionParam
import com.hs.smart.bean.response.OwnCloudFileBean
import com.hs.smart.bean.response.ProtocolUrl
import com.hs.smart.bean.response.QueryCloudVideoM3U8AddressResult
import com.hs.smart.bean.response.RecordDays
import com.hs.smart.bean.response.RequestAddXTokenResult
import com.hs.smart.bean.response.RequestRegisterVerifyCodeResponse
import com.hs.smart.bean.response.RequestResetPwdVerifyCodeResponse
import com.hs.smart.bean.response.StorageSupportBean
import com.hs.smart.bean.response.UpgradeDetailContent
import com.hs.smart.bean.response.VerifyOldPasswordResponse
import com.hs.smart.bean.response.WifiDeviceZone
import com.hs.smart.bean.response.ownmessage.OwnMessageBean
import com.hs.smart.bean.response.service4g.HsCarType
import com.hs.smart.bean.response.share.DeviceSharedFriends
import com.hs.smart.bean.response.share.HsDeviceShareDetail
import com.hs.smart.bean.response.share.HsDeviceShareDetailInfo
import com.hs.smart.bean.response.share.HsDeviceShareToFriendDetailInfo
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.bean.response.share.HsFriendShareDeviceSimpleInfo
import com.hs.smart.bean.response.share.HsSharingChannel
import com.hs.smart.bean.response.share.HsSharingDeviceSimpleInfo
import com.hs.smart.bean.response.share.ShareDeviceResponse
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.PackageManagerUtil
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Class-based parser. It reads the body as text and peeks at the envelope's code and msg with
 * org.json, and it runs Gson only when code is 0, typing data as clazz. It uses GsonUtil's default
 * Gson without the device-config adapters that the TypeToken overload registers. JSONException and
 * any Gson exception escape to the caller.
 */
@Throws(IOException::class, JSONException::class)
fun <R> ResponseBody.parseJson(clazz: Class<R>): BVHttpResponse<R> {
    // string() drains and closes the body, so a ResponseBody can be parsed only once and cannot be
    // read again afterwards.
    val jsonString = string()
    if (!TextUtils.isEmpty(jsonString)) {
        val jsonObject = JSONObject(jsonString)
        // optInt yields 0 when code is missing or not a number, so a body such as {"msg":"ok"}
        // counts as success and goes through the full Gson parse.
        val code = jsonObject.optInt("code")
        val msg = jsonObject.optString("msg")
        return if (code == 0) {
            // For clazz LongSeDevice this builds the type BVHttpResponse<LongSeDevice>, so Gson
            // fills data with that class.
            val type = TypeToken.getParameterized(BVHttpResponse::class.java, clazz).type
            GsonUtil.jsonToObject<BVHttpResponse<R>>(jsonString, type)
        } else {
            // Code 15 shows the server's msg as a toast here, before any caller sees the result.
            // The returned data is still null.
            if (code == 15) {
                ToastUtils.showToast(LongSeHttp.mApp, msg, 0)
            }
            // Non-zero codes skip Gson entirely, so any data sent alongside an error code is
            // dropped.
            BVHttpResponse(code, msg, null)
        }
    }
    // An empty body returns code -1 with null data.
    return BVHttpResponse(-1, "msg", null)
}


/**
 * 将返回的json转成bean
 */
fun <RESPONSE> ResponseBody.parseJson(typeToken: TypeToken<RESPONSE>): BVHttpResponse<RESPONSE>? {
    // Same envelope check as the Class overload. Here the caller's TypeToken can describe generic
    // data such as a list, and Gson failures are caught instead of thrown. Only the JSONObject
    // constructor can still throw, when the text is not a JSON object.
    val jsonString = string()
    if (!TextUtils.isEmpty(jsonString)) {
        val jsonObject = JSONObject(jsonString)
        val code = jsonObject.optInt("code")
        val msg = jsonObject.optString("msg")
        return if (code == 0) {
            // typeToken.type may itself be generic. getDeviceList passes ArrayList<LongSeDevice>,
            // which gives BVHttpResponse<ArrayList<LongSeDevice>>.
            val type = TypeToken.getParameterized(BVHttpResponse::class.java, typeToken.type).type
            try {
                // A fresh Gson is built for every code-0 response, with the same adapters that
                // init gives the request converter. Device config and alarm beans are therefore
                // read back through the custom serializers, and the two HsDeviceConfig adapters
                // follow the registration-order rule noted in init.
                GsonUtil.getGson().newBuilder()
                    .registerTypeAdapter(CameraAlarm::class.java, HsDeviceAlarmJsonSerializer())
                    .registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonSerializer())
                    .registerTypeAdapter(CameraAlarm.DetcetionAlarm::class.java, HsDetectionAlarmJsonSerializer())
                    .registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonDeserializer())
                    .create().fromJson<BVHttpResponse<RESPONSE>>(jsonString, type)!!
            } catch (e: Exception) {
                // Any exception from building Gson or from fromJson, including a type mismatch
                // inside data, is logged. It is then replaced by code -1 with the localized
                // data-exception text, or an empty message when mApp is null.
                LogUtils.e(e.message, e)
                BVHttpResponse(-1, LongSeHttp.mApp?.getString(R.string.hs_network_data_exception)
                        ?: "", null)
            }
        } else {
            // Same toast rule as the Class overload. SendAsyncCallback also reacts to code 15 by
            // logging in again, so this toast appears even when that retry later succeeds.
            if (code == 15) {
                ToastUtils.showToast(LongSeHttp.mApp, msg, 0)
            }
            BVHttpResponse(code, msg, null)
        }
    }
    // An empty body gives code -1 here as well. None of this function's paths returns null,
    // despite the nullable return type.
    return BVHttpResponse(-1, "msg", null)
}

/**
 * Process-wide singleton holding the Retrofit instance, the Application, and the cached API
 * service. All request methods share them.
 */
object LongSeHttp {
    /**
     * Replaced on every init call. getBVApiServices reads it to create the service once.
     */
    var mRetrofit: Retrofit? = null
    /**
     * Set by init. It is null when init ran with a null Application or never ran, so readers use
     * ?. or pass it on as nullable.
     */
    var mApp: Application? = null
    /**
     * Cached service. Once set, it keeps pointing at the Retrofit instance it was first created
     * from.
     */
    var mBVApiService: BVApiService? = null


    /**
     * Builds the shared Retrofit instance. Calling init again replaces mRetrofit but not an
     * mBVApiService already created from the previous instance, because getBVApiServices only
     * creates the service while it is null.
     */
    fun init(application: Application?, baseUrl: String) {
        mApp = application

        val okHttpClient =
            LongSeNetClient.getOkHttpClient().newBuilder().apply {
                // Inserted at index 0, so the header interceptor runs before any application
                // interceptors already on the shared client, and those see the headers it adds.
                // newBuilder keeps the base client's connection pool and dispatcher.
                interceptors().add(0, LongSeOkHttpHeaderInterceptor())
            }.build()

        // This Gson backs GsonConverterFactory, which serializes the @Body envelope of each
        // request. Responses are declared as ResponseBody, which Retrofit hands over raw, so
        // parseJson's own Gson decodes them, not this one.
        val gson = GsonUtil.getGson().newBuilder().apply {
            registerTypeAdapter(CameraAlarm::class.java, HsDeviceAlarmJsonSerializer())
            // Gson consults the most recently registered adapter for a type first. Two adapters
            // are registered for HsDeviceConfig here, so their relative order decides which one
            // handles HsDeviceConfig.
            registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonSerializer())
            registerTypeAdapter(CameraAlarm.DetcetionAlarm::class.java, HsDetectionAlarmJsonSerializer())
            registerTypeAdapter(HsDeviceConfig::class.java, HsDeviceConfigJsonDeserializer())
        }

        // Retrofit throws IllegalArgumentException for a baseUrl whose path does not end in a
        // slash, so baseUrl needs that trailing slash. Every @Url path is resolved against it.
        mRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson.create()))
            .build()
    }

    /**
     * Lazily creates the API service. If init was never called, this falls back to a fixed base
     * URL with a null Application, which leaves mApp null for later uses such as the upload's
     * version field.
     */
    private fun getBVApiServices(): BVApiService {
        // Reached only when no init has run yet, so an explicit init made earlier always wins over
        // this fallback.
        if (mRetrofit == null) {
            val baseUrl = "https://www.app-backend.example/"
            init(null, baseUrl)
        }
        // The service is created once and cached for the life of the process.
        if (mBVApiService == null) {
            // create returns a dynamic proxy that implements BVApiService. Every later request
            // reuses this proxy.
            mBVApiService = mRetrofit?.create(BVApiService::class.java)
        }
        return mBVApiService!!
    }

    /**
     * Sent as HsDeviceIdParam, the same single-id bean that getDeviceShareDetailInfo uses. Data is
     * read as a String.
     */
    fun pinDeviceToTop(deviceId: String): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device/topping-device", HsDeviceIdParam(deviceId), String::class.java
        );
    }

    /**
     * 获取智能网关已共享的好友
     */
    fun getSmartHubSharedFriends(deviceId: String): Deferred<BVHttpResponse<DeviceSharedFriends?>> {
        // The DeviceSharedFriends here is the share package's class imported at the top.
        // getDeviceSharedFriends uses a different class with the same simple name from
        // com.hs.smart.bean.response, spelled out in full.
        return sendAsync(
            "consumer/lp-device-share/get-hub-shared-friend-list",
            GetDeviceSharedFriendsParam(deviceId),
            DeviceSharedFriends::class.java
        )
    }


    /**
     * 查询设备升级进度
     */
    fun checkDeviceUpgradeProgress(
        deviceId: String,
        channel: Int?
    ): Deferred<BVHttpResponse<HsDeviceUpgradeProgressWrapper?>> {
        // Same endpoint as getUpgradeStep, but sent as DeviceOTAParam and parsed as
        // HsDeviceUpgradeProgressWrapper. A server change to this endpoint affects both methods.
        return sendAsync(
            "consumer/lp-device/get-upgrade-step",
            DeviceOTAParam(deviceId, channel),
            HsDeviceUpgradeProgressWrapper::class.java
        )
    }

    fun makeDeviceUpgrade(
        deviceId: String,
        channel: Int?
    ): Deferred<BVHttpResponse<String?>> {
        // Same endpoint as confirmUpgradeDevice, with a different param class.
        return sendAsync(
            "consumer/lp-device/confirm-upgrade-device",
            DeviceOTAParam(deviceId, channel),
            String::class.java
        )
    }

    /**
     * 获取国家对应的时区
     */
    fun getCountryZone(): Deferred<BVHttpResponse<LongseZone?>> {
        // Account-level time zone list under consumer/. getDeviceZoneList calls a path with the
        // same tail under common/, sends a device id and reads a list.
        return sendAsync(
            "consumer/account/get-timezone-list",
            EmptyParam(),
            LongseZone::class.java
        )
    }

    /**
     * Uses the consumer/order prefix, as consumeGooglePay and makeGooglePayOrder do, rather than
     * consumer/lp-order-v3 like the other cloud order calls.
     */
    fun getCurrentCloudServicePackage(param: LongSeCloudPackageParam): Deferred<BVHttpResponse<LongSeCloudCommodityBean?>> {
        return sendAsync(
            "consumer/order/get-order-type",
            param,
            LongSeCloudCommodityBean::class.java
        )
    }

    /**
     * Returns the login result only. This method stores no session or server address itself;
     * SendAsyncCallback's relogin path does that storing after the sync variants below.
     */
    fun longSeLogin(param: LongSeLoginParam): Deferred<BVHttpResponse<LongSeLoginResult?>> {
        return sendAsync(
            "consumer/account/login",
            param,
            LongSeLoginResult::class.java
        )
    }


    /**
     * Blocking counterpart of longSeLogin on the same path. It follows sendSync's threading and
     * error rules, as do wechatLoginSync and googleLoginSync.
     */
    fun longSeLoginSync(param: LongSeLoginParam): BVHttpResponse<LongSeLoginResult?> {
        return sendSync(
            "consumer/account/login",
            param,
            TypeToken.get(LongSeLoginResult::class.java)
        )
    }

    fun wechatLoginSync(param: WechatLoginParam): BVHttpResponse<LongSeLoginResult?> {
        // Only the account travels in WechatLoginParam. SendAsyncCallback builds exactly this call
        // from the stored account when the saved login source is 1.
        return sendSync(
            "consumer/account/wx-login",
            param,
            TypeToken.get(LongSeLoginResult::class.java)
        )
    }

    fun googleLoginSync(param: GoogleLoginParam): BVHttpResponse<LongSeLoginResult?> {
        // SendAsyncCallback uses this call when the stored login source is 2, again sending only
        // the account.
        return sendSync(
            "consumer/account/google",
            param,
            TypeToken.get(LongSeLoginResult::class.java)
        )
    }

    /**
     * A plain map is sent as the param, so the key "is_force" is serialized exactly as written.
     */
    fun requestAddXToken(refreshForce: Boolean): Deferred<BVHttpResponse<RequestAddXTokenResult?>> {
        return sendAsync(
            "consumer/user/get-vicoo-tech-login-token",
            mapOf("is_force" to refreshForce),
            RequestAddXTokenResult::class.java
        )
    }

    fun checkSupportLongSeCloudStorage(param: CheckSupportLongSeCloudStorageParam): Deferred<BVHttpResponse<StorageSupportBean?>> {
        return sendAsync(
            "consumer/device/check-self-cloud-storage",
            param,
            StorageSupportBean::class.java
        )
    }

    /**
     * Takes no arguments. EmptyParam still fills the envelope's param field, so the body keeps the
     * common shape, as in every other EmptyParam call here.
     */
    fun requestAdVideo(): Deferred<BVHttpResponse<AdVideoUrlResponse?>> {
        return sendAsync(
            "common/usual/get-device-video-url",
            EmptyParam(),
            AdVideoUrlResponse::class.java
        )
    }

    fun getUpgradeDetails(fpId: Int?): Deferred<BVHttpResponse<UpgradeDetailContent?>> {
        // getFirmwareUpgradeInfo calls the same endpoint with its own param and response types.
        return sendAsync(
            "consumer/lp-device/get-upgrade-details",
            UpgradeDetailsParam(fpId),
            UpgradeDetailContent::class.java
        )
    }

    fun getUpgradeStep(
        deviceId: String?,
        channel: Int?
    ): Deferred<BVHttpResponse<UpgradeInfoData?>> {
        // Shares get-upgrade-step with checkDeviceUpgradeProgress and parses it as UpgradeInfoData
        // instead.
        return sendAsync(
            "consumer/lp-device/get-upgrade-step",
            RequestSharingDeviceDetailParam(deviceId, channel),
            UpgradeInfoData::class.java
        )
    }

    fun confirmUpgradeDevice(
        deviceId: String?,
        channel: Int?
    ): Deferred<BVHttpResponse<String?>> {
        // The request is identical to makeDeviceUpgrade's except for the param class,
        // RequestSharingDeviceDetailParam, and a deviceId that may be null.
        return sendAsync(
            "consumer/lp-device/confirm-upgrade-device",
            RequestSharingDeviceDetailParam(deviceId, channel),
            String::class.java
        )
    }

    fun sendRegisterCode(email: String): Deferred<BVHttpResponse<LongSeCookieBean?>> {
        // Distinct from requestRegisterVerifyCode. This call uses the consumer/self-account
        // prefix, SendVerifyCodeParam and a LongSeCookieBean result, while that method posts under
        // consumer/account.
        return sendAsync(
            "consumer/self-account/get-register-code",
            SendVerifyCodeParam(email, true),
            LongSeCookieBean::class.java
        )
    }

    fun sendForgetPwdCode(email: String): Deferred<BVHttpResponse<LongSeCookieBean?>> {
        // Paired with requestResetPasswordVerifyCode in the same way. This call uses the
        // self-account path and SendVerifyCodeParam; that method uses the account path and
        // RequestVerifyCodeParam.
        return sendAsync(
            "consumer/self-account/send-forget-pwd-mail",
            SendVerifyCodeParam(email, true),
            LongSeCookieBean::class.java
        )
    }


    fun getDeviceList(
        page: Int,
        size: Int,
    ): Deferred<BVHttpResponse<List<LongSeDevice>?>> {
        // getParameterized builds ArrayList<LongSeDevice> for Gson. The cast to
        // TypeToken<List<...>> is unchecked and only tells the compiler the result type. The other
        // list endpoints follow the same pattern.
        return sendAsync(
            "consumer/lp-device/get-all-devices",
            GetDeviceListParam(page, size),
            TypeToken.getParameterized(
                ArrayList::class.java, LongSeDevice::class.java
            ) as TypeToken<List<LongSeDevice>>
        )
    }

    fun getDeviceListV2(
        page: Int,
        size: Int,
    ): Deferred<BVHttpResponse<List<LongSeDevice>?>> {
        // Same param and element type as getDeviceList, so swapping one for the other changes only
        // the endpoint and not how callers parse the list.
        return sendAsync(
            "consumer/lp-device/get-device-list",
            GetDeviceListParam(page, size),
            TypeToken.getParameterized(
                ArrayList::class.java, LongSeDevice::class.java
            ) as TypeToken<List<LongSeDevice>>
        )
    }

    fun getHubIpcList(deviceIds: List<String>): Deferred<BVHttpResponse<List<GetHubIpcListResponse>?>> {
        // All ids go in one request. The data is parsed as an ArrayList of GetHubIpcListResponse,
        // one element per entry the server sends.
        return sendAsync(
            "consumer/lp-device/get-device-channel-list",
            GetHubIPCListParam(deviceIds),
            TypeToken.getParameterized(ArrayList::class.java, GetHubIpcListResponse::class.java) as TypeToken<List<GetHubIpcListResponse>>
        )
    }

    fun bindDevice(bindDeviceParam: BindDeviceParam): Deferred<BVHttpResponse<EmptyParam?>> {
        return sendAsync(
            "/consumer/lp-device/bind-device",
            bindDeviceParam,
            EmptyParam::class.java
        )
    }

    fun requestCountryList(): Deferred<BVHttpResponse<LongSeCountryWrapper?>> {
        return sendAsync(
            "common/account/get-country-list",
            EmptyParam(),
            LongSeCountryWrapper::class.java
        )
    }

    fun queryAlarmRecordUrl(am_id: String): Deferred<BVHttpResponse<LongSeAlarmRecordAddress?>> {
        // queryAlarmRecordUrl and getAlarmInfoById send the same LongSeAlarmRecordParam under
        // consumer/cloud-storage. They differ only in endpoint and result type.
        return sendAsync(
            "consumer/cloud-storage/get-alarm-url",
            LongSeAlarmRecordParam(am_id),
            LongSeAlarmRecordAddress::class.java
        )
    }

    fun getAlarmInfoById(am_id: String): Deferred<BVHttpResponse<OwnMessageBean?>> {
        return sendAsync(
            "consumer/cloud-storage/get-alarm-info",
            LongSeAlarmRecordParam(am_id),
            OwnMessageBean::class.java
        )
    }

    fun getDeviceMessage(
        amId: String?,
        deviceId: String
    ): Deferred<BVHttpResponse<HsDeviceAlarmMessage?>> {
        // getDeviceCloudVideo calls this same endpoint with the same param and reads the body as
        // HsCloudVideoListItem instead.
        return sendAsync(
            "consumer/lp-device-alarm/get-alarm-info",
            GetDeviceMessageParam(deviceId, amId),
            HsDeviceAlarmMessage::class.java
        )
    }

    fun getDeviceCloudVideo(
        amId: String?,
        deviceId: String
    ): Deferred<BVHttpResponse<HsCloudVideoListItem?>> {
        // Same request as getDeviceMessage; only the target type differs.
        return sendAsync(
            "consumer/lp-device-alarm/get-alarm-info",
            GetDeviceMessageParam(deviceId, amId),
            HsCloudVideoListItem::class.java
        )
    }

    fun queryCloudVideo(
        iotId: String,
        startTime: Int,
        endTime: Int,
    ): Deferred<BVHttpResponse<List<OwnCloudFileBean>?>> {
        // startTime and endTime follow iotId positionally in QueryCloudVideoParam. Both are Int,
        // so swapping them would still compile.
        return sendAsync(
            "consumer/cloud-storage/search-record",
            QueryCloudVideoParam(iotId, startTime, endTime),
            TypeToken.getParameterized(
                ArrayList::class.java, OwnCloudFileBean::class.java
            ) as TypeToken<List<OwnCloudFileBean>>
        )
    }

    fun queryCloudVideoM3U8Address(
        iotId: String,
        realSlotTime: Int,
        recordType: Int?
    ): Deferred<BVHttpResponse<QueryCloudVideoM3U8AddressResult?>> {
        // recordType may be null and is passed through unchanged. realSlotTime sits second,
        // matching the constructor order.
        return sendAsync(
            "consumer/cloud-storage/get-m3u8-by-slot-time",
            QueryCloudVideoM3U8AddressParam(iotId, realSlotTime, recordType),
            QueryCloudVideoM3U8AddressResult::class.java
        )
    }


    fun requestRegisterVerifyCode(email: String): Deferred<BVHttpResponse<RequestRegisterVerifyCodeResponse?>> {
        // The boolean true is fixed for every caller, as it is in sendRegisterCode and
        // sendForgetPwdCode.
        return sendAsync(
            "consumer/account/get-register-code",
            RequestVerifyCodeParam(email, true),
            RequestRegisterVerifyCodeResponse::class.java
        )
    }

    fun requestResetPasswordVerifyCode(email: String): Deferred<BVHttpResponse<RequestResetPwdVerifyCodeResponse?>> {
        // Sends the same fixed true as requestRegisterVerifyCode, to the forget-password mail
        // endpoint.
        return sendAsync(
            "consumer/account/send-forget-pwd-mail",
            RequestVerifyCodeParam(email, true),
            RequestResetPwdVerifyCodeResponse::class.java
        )
    }

    fun register(
        account: String,
        password: String,
        captcha: String,
        countryCode: String,
    ): Deferred<BVHttpResponse<String?>> {
        // Four Strings go positionally into HsRegisterParam in the order account, password,
        // captcha, countryCode. The compiler cannot catch a swap among them.
        return sendAsync(
            "consumer/account/register",
            HsRegisterParam(account, password, captcha, countryCode),
            String::class.java
        )
    }

    fun checkVerifyCode(
        account: String,
        code: String
    ): Deferred<BVHttpResponse<CheckVerifyCodeResponse?>> {
        return sendAsync(
            "consumer/account/reset-pwd-check-code",
            CheckVerifyCodeParam(account, code),
            CheckVerifyCodeResponse::class.java
        )
    }

    fun resetPassword(
        account: String,
        password: String,
        confirmPassword: String,
        sessionId: String,
        code: String
    ): Deferred<BVHttpResponse<String?>> {
        // Five Strings are passed positionally. confirmPassword and sessionId sit between password
        // and code, so their order must match ResetPasswordParam exactly.
        return sendAsync(
            "consumer/account/reset-pwd",
            ResetPasswordParam(account, password, confirmPassword, sessionId, code),
            String::class.java
        )
    }

    fun addFriendByAccount(
        account: String
    ): Deferred<BVHttpResponse<HsAddFriendResponse?>> {
        // Both add-friend calls read HsAddFriendResponse. This one sends an account, and
        // addFriendByToken sends a token in its own param class.
        return sendAsync(
            "consumer/lp-friend/add-friend-by-account",
            HsAddFriendParam(account),
            HsAddFriendResponse::class.java
        )
    }

    fun addFriendByToken(
        token: String
    ): Deferred<BVHttpResponse<HsAddFriendResponse?>> {
        return sendAsync(
            "consumer/lp-friend/add-friend-by-qr-code",
            HsAddFriendByTokenParam(token),
            HsAddFriendResponse::class.java
        )
    }

    fun requestFriend(): Deferred<BVHttpResponse<List<HsFriend>?>> {
        // Sends no paging values, so the whole friend list comes back in one ArrayList.
        return sendAsync(
            "consumer/lp-friend/get-friend-list",
            EmptyParam(),
            TypeToken.getParameterized(
                ArrayList::class.java,
                HsFriend::class.java
            ) as TypeToken<List<HsFriend>>
        )
    }

    fun setFriendNickName(
        uf_id: String,
        nick_name: String
    ): Deferred<BVHttpResponse<String?>> {
        // uf_id goes first and nick_name second, matching HsSetFriendNickNameParam. Both are
        // Strings.
        return sendAsync(
            "consumer/lp-friend/set-friend-nick-name",
            HsSetFriendNickNameParam(uf_id, nick_name),
            String::class.java
        )
    }


    fun deleteFriend(friendId: String): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-friend/delete-friend",
            HsDeleteFriendParam(friendId),
            String::class.java
        )
    }

    fun generateFriendCode(): Deferred<BVHttpResponse<HsFriendToken?>> {
        // generateFriendCode and generateShareDeviceCode both read HsFriendToken. The share
        // variant packs its device list into GenerateDeviceShareQrCodeParam.
        return sendAsync(
            "consumer/lp-friend/get-qr-code-token",
            EmptyParam(),
            HsFriendToken::class.java
        )
    }

    fun generateShareDeviceCode(shareDeviceList: List<ShareDeviceParam>): Deferred<BVHttpResponse<HsFriendToken?>> {
        return sendAsync(
            "consumer/lp-device-share/get-share-device-qr-code-token",
            GenerateDeviceShareQrCodeParam(shareDeviceList),
            HsFriendToken::class.java
        )
    }

    fun requestBindableChannel(
        device_id: String?,
        page: Int,
        size: Int
    ): Deferred<BVHttpResponse<List<HsBindableDeviceChannel>?>> {
        // Paged: page and size travel together with the optional device_id.
        return sendAsync(
            "consumer/lp-device-share/get-channel-list",
            RequestBoundChannelParam(device_id, page, size),
            TypeToken.getParameterized(ArrayList::class.java, HsBindableDeviceChannel::class.java) as TypeToken<List<HsBindableDeviceChannel>>,
        )
    }

    fun shareDeviceByFriendId(
        friendUserIdList: List<String>,
        deviceList: List<ShareDeviceParam>
    ): Deferred<BVHttpResponse<ShareDeviceResponse?>> {
        // Both lists go in one request, with the friend id list first.
        return sendAsync(
            "consumer/lp-device-share/share-device-to-friend",
            ShareDeviceByFriendIdParam(
                friendUserIdList, deviceList
            ),
            ShareDeviceResponse::class.java,
        )
    }

    fun shareDeviceByToken(
        token: String
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device-share/bind-share-device-with-token",
            HsBindDeviceByTokenParam(token),
            String::class.java,
        )
    }


    fun modifySharePermission(
        utr_id: String,
        permission: List<String>
    ): Deferred<BVHttpResponse<String?>> {
        // Both values are passed through as they are. ModifySharePermissionParam is imported from
        // the response package, not the param package.
        return sendAsync(
            "consumer/lp-friend/set-friend-device-permission",
            ModifySharePermissionParam(utr_id, permission),
            String::class.java
        )
    }

    fun getSharingDeviceList(): Deferred<BVHttpResponse<List<HsSharingChannel>?>> {
        // getSharingDeviceList, getSharingDeviceListV2 and getFriendShareDeviceList all send
        // EmptyParam. They differ only in endpoint and element type.
        return sendAsync(
            "consumer/lp-device-share/get-share-channel-list",
            EmptyParam(),
            TypeToken.getParameterized(ArrayList::class.java, HsSharingChannel::class.java) as TypeToken<List<HsSharingChannel>>,
        )
    }

    fun getSharingDeviceListV2(): Deferred<BVHttpResponse<List<HsSharingDeviceSimpleInfo>?>> {
        return sendAsync(
            "consumer/lp-device-share/get-active-share-stats",
            EmptyParam(),
            TypeToken.getParameterized(ArrayList::class.java, HsSharingDeviceSimpleInfo::class.java) as TypeToken<List<HsSharingDeviceSimpleInfo>>,
        )
    }

    fun getFriendShareDeviceList(): Deferred<BVHttpResponse<List<HsFriendShareDeviceSimpleInfo>?>> {
        return sendAsync(
            "consumer/lp-device-share/get-received-share-list",
            EmptyParam(),
            TypeToken.getParameterized(ArrayList::class.java, HsFriendShareDeviceSimpleInfo::class.java) as TypeToken<List<HsFriendShareDeviceSimpleInfo>>,
        )
    }

    fun requestDeviceChannelShareDetail(
        device_id: String,
        channel: Int
    ): Deferred<BVHttpResponse<HsDeviceShareDetail?>> {
        // Uses RequestSharingDeviceDetailParam, the class getUpgradeStep also fills, here with a
        // non-null device_id and channel.
        return sendAsync(
            "consumer/lp-device-share/get-share-channel-info",
            RequestSharingDeviceDetailParam(device_id, channel),
            HsDeviceShareDetail::class.java,
        )
    }

    fun deleteDeviceSharingRelationship(
        device_id: String,
        channel: Int
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device-share/delete-all-friend-channel-relation",
            DeleteDeviceSharingRelationshipParam(device_id, channel),
            String::class.java,
        )
    }

    fun batchDeleteDeviceShareToFriend(
        utrIds: List<String>
    ): Deferred<BVHttpResponse<String?>> {
        // All ids in utrIds go in one UtrIdListParam request.
        return sendAsync(
            "consumer/lp-device-share/delete-share-device",
            UtrIdListParam(utrIds),
            String::class.java,
        )
    }

    fun getDeviceShareDetailInfo(
        device_id: String
    ): Deferred<BVHttpResponse<HsDeviceShareDetailInfo?>> {
        return sendAsync(
            "consumer/lp-device-share/get-active-share-list",
            HsDeviceIdParam(device_id),
            HsDeviceShareDetailInfo::class.java,
        )
    }

    fun deleteShareDevice(
        utrId: String?,
        deviceId: String?,
        channel: Int?
    ): Deferred<BVHttpResponse<String?>> {
        // All three values may be null and are passed to DeleteDeviceSharedByFriendParam
        // unchanged.
        return sendAsync(
            "consumer/lp-friend/delete-friend-share-device",
            DeleteDeviceSharedByFriendParam(utrId, deviceId, channel),
            String::class.java,
        )
    }

    fun requestDeviceShareMessage(
        page: Int,
        size: Int
    ): Deferred<BVHttpResponse<List<HsDeviceShareMessage>?>> {
        // Paged like requestBindableChannel, with page before size.
        return sendAsync(
            "consumer/lp-device-share/get-share-device-message",
            GetShareDeviceMessageParam(page, size),
            TypeToken.getParameterized(ArrayList::class.java, HsDeviceShareMessage::class.java) as TypeToken<List<HsDeviceShareMessage>>,
        )
    }

    fun checkHsUnreadDeviceMessage(
    ): Deferred<BVHttpResponse<CheckHasUnreadDeviceShareMessageResponse?>> {
        return sendAsync(
            "consumer/lp-device-share/check-share-device-message",
            EmptyParam(),
            CheckHasUnreadDeviceShareMessageResponse::class.java,
        )
    }

    fun setDeviceShareMessageRead(
        utrId: String
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device-share/set-share-message-is-read",
            SetDeviceShareMessageStatusParam(utrId),
            String::class.java,
        )
    }

    fun deleteDeviceShareMessageRead(
        utrId: String
    ): Deferred<BVHttpResponse<String?>> {
        // Same SetDeviceShareMessageStatusParam as setDeviceShareMessageRead. Only the endpoint
        // differs between the two calls.
        return sendAsync(
            "consumer/lp-device-share/delete-share-message",
            SetDeviceShareMessageStatusParam(utrId),
            String::class.java,
        )
    }


    fun setDeviceShadow(
        shadowFunction: String,
        functionType: Int
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device/set-device-shadow",
            SetDeviceShadowParam(shadowFunction, functionType),
            String::class.java,
        )
    }


    fun getDeviceShadow(): Deferred<BVHttpResponse<DeviceShadow?>> {
        // Read under consumer/user, while setDeviceShadow writes through consumer/lp-device.
        return sendAsync(
            "consumer/user/get-shadow-switch",
            EmptyParam(),
            DeviceShadow::class.java,
        )
    }


    fun getDeviceGroupList(): Deferred<BVHttpResponse<List<DeviceGroup>?>> {
        // GetDeviceGroupParam is always built with true here, and callers have no way to change
        // it.
        return sendAsync(
            "consumer/lp-device-cate/get-user-device-cate-list",
            GetDeviceGroupParam(true),
            TypeToken.getParameterized(ArrayList::class.java, DeviceGroup::class.java) as TypeToken<List<DeviceGroup>>
        )
    }

    fun addDeviceGroup(
        groupName: String,
        deviceIdList: List<String>
    ): Deferred<BVHttpResponse<DeviceGroup?>> {
        // The created group comes back as a DeviceGroup. The other group calls read a String.
        return sendAsync(
            "consumer/lp-device-cate/save-device-cate",
            AddDeviceGroupParam(groupName, deviceIdList),
            DeviceGroup::class.java
        )
    }

    fun modifyDeviceGroupName(
        groupName: String,
        groupId: String,
        deviceIdList: List<String>
    ): Deferred<BVHttpResponse<String?>> {
        // groupName comes before groupId, and both are Strings, so a swapped call compiles. The
        // full device id list is sent along with the new name.
        return sendAsync(
            "consumer/lp-device-cate/update-device-cate",
            ModifyDeviceGroupNameParam(groupName, groupId, deviceIdList),
            String::class.java
        )
    }

    fun deleteDeviceGroup(
        groupId: String
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device-cate/delete-device-cate",
            DeleteDeviceGroupParam(groupId),
            String::class.java
        )
    }

    fun modifyGroupSortOrder(
        groupIdList: List<String>
    ): Deferred<BVHttpResponse<String?>> {
        // The id list is sent in the order given, with nothing sorted here.
        return sendAsync(
            "consumer/lp-device-cate/change-device-cate-order",
            ModifyDeviceGroupSortOrder(groupIdList),
            String::class.java
        )
    }


    fun verifyOldPassword(oldPassword: String): Deferred<BVHttpResponse<VerifyOldPasswordResponse?>> {
        return sendAsync(
            "consumer/user/check-account-password",
            VerifyOldPasswordParam(oldPassword),
            VerifyOldPasswordResponse::class.java
        );
    }


    fun changePassword(code: Int, newPassword: String): Deferred<BVHttpResponse<String?>> {
        // The Int code is passed before the new password into ChangePasswordParam.
        return sendAsync(
            "consumer/user/set-password",
            ChangePasswordParam(code, newPassword),
            String::class.java
        )
    }


    fun logout(uuid: String): Deferred<BVHttpResponse<String?>> {
        // Only the server is told. Nothing here clears LoginHandler, the cookie or the cached
        // service.
        return sendAsync(
            "consumer/account/logout",
            LogoutParam(uuid),
            String::class.java
        )
    }

    fun getDeviceZoneList(deviceId: String): Deferred<BVHttpResponse<List<WifiDeviceZone>?>> {
        // Same time-zone path tail as getCountryZone but under common/, with a device id and a
        // list result.
        return sendAsync(
            "common/account/get-timezone-list",
            DeviceZoneParam(deviceId),
            TypeToken.getParameterized(ArrayList::class.java, WifiDeviceZone::class.java) as TypeToken<List<WifiDeviceZone>>
        )
    }


    fun sendEmailForDeviceEmail(email: String): Deferred<BVHttpResponse<LongSeCookieBean?>> {
        // Returns LongSeCookieBean, as sendRegisterCode and sendForgetPwdCode do.
        return sendAsync(
            "consumer/account/send-email-code",
            EmailCodeParam(email),
            LongSeCookieBean::class.java
        )
    }

    fun checkEmailForDeviceEmail(code: String): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/account/verify-email-code",
            CheckEmailCodeParam(code),
            String::class.java
        )
    }

    /**
     * Routing depends on the cached device bean. The hub check comes first, so a device that is
     * both a hub and a hub IPC takes the hub path. A device missing from DeviceCaches falls
     * through to the generic endpoint.
     */
    fun setDeviceConfig(hsDeviceConfig: SetConfig): Deferred<BVHttpResponse<String?>> {
        val deviceId = hsDeviceConfig.deviceId
        // The lookup runs on every call, so routing follows whatever DeviceCaches holds at that
        // moment.
        val deviceBeanByDeviceId =
            DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
        // Each branch repeats the null test because getDeviceBeanByDeviceId can return null.
        // isHub() is checked before the isHubIpc property.
        return if (deviceBeanByDeviceId != null && deviceBeanByDeviceId.isHub()) {
            setSmartHubDeviceConfig(hsDeviceConfig)
        } else if (deviceBeanByDeviceId != null && deviceBeanByDeviceId.isHubIpc) {
            // A hub IPC sends the same SetConfig bean to the channel endpoint, with nothing added
            // or removed for it.
            sendAsync(
                "consumer/lp-device/set-smart-hub-channel-config",
                hsDeviceConfig,
                String::class.java
            )
        } else {
            // Only the generic path logs the outgoing config JSON.
            LogUtils.d("设备影子报警http ", GsonUtil.objToJson(hsDeviceConfig))
            sendAsync(
                "consumer/lp-device/set-device-config",
                hsDeviceConfig,
                String::class.java
            )
        }
    }

    fun setSmartHubDeviceConfig(hsDeviceConfig: SetConfig): Deferred<BVHttpResponse<String?>> {
        // Being public, this can be called directly and skips the DeviceCaches routing in
        // setDeviceConfig.
        return sendAsync(
            "consumer/lp-device/set-smart-hub-config",
            hsDeviceConfig,
            String::class.java
        )
    }


    fun getRecentlyAlarmMessage(deviceIdList: List<String>): Deferred<BVHttpResponse<List<HsRecentlyDeviceAlertMessage>?>> {
        // All device ids go in one request, and the results come back as an ArrayList like the
        // other list endpoints.
        return sendAsync(
            "consumer/lp-device-alarm/get-device-latest-alarm-message",
            HsDeviceIdListParam(deviceIdList),
            TypeToken.getParameterized(
                ArrayList::class.java,
                HsRecentlyDeviceAlertMessage::class.java
            ) as TypeToken<List<HsRecentlyDeviceAlertMessage>>
        )
    }

    /**
     * GetMessageListParam takes page_count first, an order different from this method's own
     * parameters. The arguments are positional, so swapping the two Int values would still compile
     * and send wrong paging.
     */
    fun getMessageList(
        device_id: String?,
        channels: List<Int>? = null,
        begin_time: Int,
        type: List<Int>?,
        page: Int,
        page_count: Int = 30
    ): Deferred<BVHttpResponse<AlarmMessageListWrapper?>> {
        // Example: getMessageList("d1", begin_time = 0, type = null, page = 2) builds
        // GetMessageListParam(30, 2, null, "d1", 0, null), with page_count defaulting to 30 and
        // channels to null.
        return sendAsync(
            "consumer/lp-device-alarm/get-alarm-list",
            GetMessageListParam(page_count, page, type, device_id, begin_time, channels),
            AlarmMessageListWrapper::class.java
        )
    }

    fun deleteAlarmMessage(
        deviceId: String,
        amIds: Array<String>
    ): Deferred<BVHttpResponse<String?>> {
        // amIds is an Array, not a List, and is handed to DeleteHsAlarmMessageParam as it is.
        return sendAsync(
            "consumer/lp-device-alarm/del-alarm-message",
            DeleteHsAlarmMessageParam(deviceId, amIds),
            String::class.java
        )
    }

    fun getCloudVideoItemList(
        device_id: String?,
        channels: List<Int>? = null,
        begin_time: Int,
        type: Int?,
        page: Int,
        page_count: Int = 30
    ): Deferred<BVHttpResponse<HsCloudVideoListWrapper?>> {
        // Same positional layout as getMessageList, but type is a single Int? here.
        // getCloudVideoItemList("d1", begin_time = 0, type = null, page = 1) sends
        // GetCloudVideoListParam(30, 1, null, "d1", 0, null).
        return sendAsync(
            "consumer/lp-device-alarm/get-cloud-replay-list",
            GetCloudVideoListParam(page_count, page, type, device_id, begin_time, channels),
            HsCloudVideoListWrapper::class.java
        )
    }

    fun readAlarmMessage(amIdList: List<String>): Deferred<BVHttpResponse<List<EmptyParam>?>> {
        // The second argument of ReadAlarmMessageParam is fixed at 1 for every call. The data is
        // read as a list of EmptyParam.
        return sendAsync(
            "consumer/cloud-storage/set-alarm-read",
            ReadAlarmMessageParam(amIdList, 1),
            TypeToken.getParameterized(
                ArrayList::class.java,
                EmptyParam::class.java
            ) as TypeToken<List<EmptyParam>>
        )
    }

    /**
     * Four Int arguments in a row are passed positionally, so a reorder in GetRecordDaysParam or
     * here would compile silently.
     */
    fun getRecordDays(
        device_id: String,
        channels: List<Int>?,
        search_time: Int,
        time_zone_offset: Int,
        is_alarm_message: Int,
        type: Int
    ): Deferred<BVHttpResponse<RecordDays?>> {
        return sendAsync(
            "consumer/lp-device-alarm/get-exist-date",
            GetRecordDaysParam(device_id, channels, search_time, time_zone_offset, is_alarm_message, type),
            RecordDays::class.java
        )
    }

    fun getMineOrder(csoId: String?): Deferred<BVHttpResponse<HsCurrentCloudOrder?>> {
        // A null csoId is passed through to HsCloudGetOrderParam unchanged.
        return sendAsync(
            "consumer/lp-order-v3/get-order",
            HsCloudGetOrderParam(csoId),
            HsCurrentCloudOrder::class.java
        )
    }

    fun getEffectiveOrderList(): Deferred<BVHttpResponse<List<HsCurrentCloudOrder>?>> {
        // Sends no paging values. getMyCloudOrder reads orders through the HsCloudOrderData
        // wrapper instead of a bare list.
        return sendAsync(
            "consumer/lp-order-v3/get-effective-order",
            EmptyParam(),
            TypeToken.getParameterized(ArrayList::class.java, HsCurrentCloudOrder::class.java) as TypeToken<List<HsCurrentCloudOrder>>
        )
    }

    fun getPayMethod(
        deviceId: String?,
        channel: Int?
    ): Deferred<BVHttpResponse<List<HsPayMethod>?>> {
        // cspId is always sent as null for this lookup; only the device and channel vary.
        return sendAsync(
            "consumer/lp-order-v3/get-pay-method",
            HsCloudGetPackageParam(cspId = null, deviceId, channel),
            TypeToken.getParameterized(ArrayList::class.java, HsPayMethod::class.java) as TypeToken<List<HsPayMethod>>
        )
    }

    fun saveCloudConfig(config: HsCloudConfigParam): Deferred<BVHttpResponse<String?>> {
        // HsCloudConfigParam is also the class that getServiceByRedeemCode returns and that
        // checkWechatOrder fills with only an order id.
        return sendAsync(
            "consumer/lp-order-v3/set-order-device",
            config,
            String::class.java
        )
    }

    /**
     * Here channel is a String, while most other cloud calls take an Int channel.
     */
    fun getCloudWechatOrder(
        cspId: String?,
        csoId: String?,
        deviceId: String?,
        channel: String?,
    ): Deferred<BVHttpResponse<WechatPayOrder?>> {
        return sendAsync(
            "consumer/lp-order-v3/pay-order-by-we-chat",
            HsGetWeChatOrderParam(cspId, csoId, deviceId, channel),
            WechatPayOrder::class.java
        )
    }

    fun getMyCloudOrder(): Deferred<BVHttpResponse<HsCloudOrderData?>> {
        // HsGetCloudOrderParam is always built with 0 here.
        return sendAsync(
            "consumer/lp-order-v3/get-order-list",
            HsGetCloudOrderParam(0),
            HsCloudOrderData::class.java
        )
    }

    fun getFreeCloudService(): Deferred<BVHttpResponse<HsFreeCloudResponse?>> {
        // Only checks. getFreeService, two methods down, is the call that posts to
        // use-free-cloud-storage.
        return sendAsync(
            "consumer/lp-order-v3/check-free-package",
            EmptyParam(),
            HsFreeCloudResponse::class.java
        )
    }

    fun getPackageInfo(
        cspId: Int?,
        deviceId: String?,
        channel: Int?
    ): Deferred<BVHttpResponse<HsCloudPackage?>> {
        // Here cspId is an Int? supplied by the caller, while getPayMethod passes a named null
        // into the same HsCloudGetPackageParam.
        return sendAsync(
            "consumer/lp-order-v3/get-package-info",
            HsCloudGetPackageParam(cspId, deviceId, channel),
            HsCloudPackage::class.java
        )
    }

    fun getFreeService(
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-order-v3/use-free-cloud-storage",
            EmptyParam(),
            String::class.java
        )
    }


    /**
     * Posts under consumer/lp-order-v2, the only lp-order-v2 path in this object. The neighbouring
     * order calls use lp-order-v3.
     */
    fun checkWechatOrder(
        csoId: String?
    ): Deferred<BVHttpResponse<HsWeChatPayResult?>> {
        // The order id is sent in HsCloudConfigParam with the other two fields null.
        return sendAsync(
            "consumer/lp-order-v2/check-order-pay",
            HsCloudConfigParam(csoId, null, null),
            HsWeChatPayResult::class.java
        )
    }

    fun getServiceByRedeemCode(code: String): Deferred<BVHttpResponse<HsCloudConfigParam?>> {
        // The response reuses HsCloudConfigParam, so the returned bean has the type
        // saveCloudConfig accepts.
        return sendAsync(
            "consumer/lp-order-v3/use-redeem-code",
            HsRedeemCodeParam(code),
            HsCloudConfigParam::class.java
        )
    }

    fun getSupportEffect(): Deferred<BVHttpResponse<HsCloudSupportEffect?>> {
        return sendAsync(
            "consumer/lp-order-v3/get-support-package-effect-type",
            EmptyParam(),
            HsCloudSupportEffect::class.java
        )
    }

    fun getCloudPackageCanBuy(
        cspOrderType: Int?,
        deviceId: String?,
        channel: String?
    ): Deferred<BVHttpResponse<HsCloudPackageResponse?>> {
        // channel is a String? here, as in getCloudWechatOrder, while getPackageInfo takes an
        // Int?.
        return sendAsync(
            "consumer/lp-order-v3/get-package-list",
            HsGetCloudPackageParam(cspOrderType, deviceId, channel),
            HsCloudPackageResponse::class.java
        )
    }

    fun getCloudServiceProtocol(): Deferred<BVHttpResponse<ProtocolUrl?>> {
        // The query string rides inside the @Url path, so p_id reaches the server as a URL query,
        // while the envelope's pId field carries the same "20" in the body.
        return sendAsync(
            "common/agreement/consumer-cloud-storage-agreement?p_id=20",
            EmptyParam(),
            ProtocolUrl::class.java
        )
    }

    fun consumeGooglePay(orderId: String, token: String): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/order/check-google-iap-order",
            ConsumeGoogleOrderParam(orderId, token),
            String::class.java
        )
    }

    fun makeGooglePayOrder(
        iotId: String,
        googleProductId: String,
        currency: Int,
        immediate: Boolean,
    ): Deferred<BVHttpResponse<GoogleOrder?>> {
        // The constructor takes immediate before currency, the reverse of this method's parameter
        // order.
        return sendAsync(
            "consumer/order/pay-order-by-google-iap",
            MakeGooglePayOrderParam(iotId, googleProductId, immediate, currency),
            GoogleOrder::class.java
        )

    }

    fun checkMyOrderState(): Deferred<BVHttpResponse<HsOrderSate?>> {
        return sendAsync(
            "consumer/lp-order-v3/check-my-order",
            EmptyParam(),
            HsOrderSate::class.java
        )
    }

    fun checkUnReadMessage(deviceIdList: List<String>): Deferred<BVHttpResponse<List<HsUnReadMessageResult>?>> {
        return sendAsync(
            "consumer/lp-device-alarm/check-alarm-message",
            HsDeviceIdListParam(deviceIdList),
            TypeToken.getParameterized(
                ArrayList::class.java,
                HsUnReadMessageResult::class.java
            ) as TypeToken<List<HsUnReadMessageResult>>
        )
    }

    fun checkAccountRegisterStatus(
        account: String,
        type: Int
    ): Deferred<BVHttpResponse<CheckAccountRegisterStatusResponse?>> {
        return sendAsync(
            "consumer/lp-device-share/check-account",
            CheckAccountRegisterStatusParam(account, type),
            CheckAccountRegisterStatusResponse::class.java
        )
    }

    fun inviteRegister(
        type: Int,
        account: String,
        country: String = "CN"
    ): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/user/send-register-invito",
            InviteRegisterParam(type, account),
            String::class.java
        )
    }

    fun shareDeviceByAccount(
        deviceId: String,
        accountType: Int,
        account: String,
        channels: List<Int>? = null
    ): Deferred<BVHttpResponse<DeviceSharedFriends?>> {
        // The account type is sent as a string, not a number.
        return sendAsync(
            "consumer/lp-device-share/share-device",
            ShareDeviceByAccountParam(deviceId, accountType.toString(), account, channels),
            DeviceSharedFriends::class.java
        )
    }

    fun getDeviceShareToFriendDetailInfo(
        device_id: String,
        utrIds: List<String>
    ): Deferred<BVHttpResponse<HsDeviceShareToFriendDetailInfo?>> {
        return sendAsync(
            "consumer/lp-device-share/get-share-detail",
            GetDeviceShareToFriendDetailInfoParam(device_id, utrIds),
            HsDeviceShareToFriendDetailInfo::class.java
        )
    }

    fun checkHasNewFeedback(): Deferred<BVHttpResponse<FeedbackUnReadResponse?>> {
        return sendAsync(
            "consumer/feedback-order/notify",
            EmptyParam(),
            FeedbackUnReadResponse::class.java
        )
    }

    fun checkDeviceBindStatus(token: String): Deferred<BVHttpResponse<HsDeviceBindStatus?>> {
        return sendAsync(
            "consumer/lp-device/check-device-is-bind",
            CheckDeviceBindStatusParam(token),
            HsDeviceBindStatus::class.java
        )
    }

    fun checkDeviceOnLineStatus(deviceId: String): Deferred<BVHttpResponse<CheckDeviceOnLineStatusResponse?>> {
        return sendAsync(
            "consumer/lp-device/get-device-status",
            CheckDeviceOnLineStatusParam(deviceId),
            CheckDeviceOnLineStatusResponse::class.java
        )
    }

    fun bind4gDevice(bindDeviceParam: Bind4gDeviceParam): Deferred<BVHttpResponse<String?>> {
        // Reads String data, whereas bindDevice reads EmptyParam and uses a leading-slash path.
        return sendAsync(
            "consumer/lp-device/bind-fg-device",
            bindDeviceParam,
            String::class.java
        )
    }

    fun getDeviceSimpleInfo(checkType: Int, deviceId: String): Deferred<BVHttpResponse<HsSimpleDeviceInfo?>> {
        // checkType goes first into GetDeviceSimpleInfoParam, ahead of the device id.
        return sendAsync(
            "consumer/lp-device/get-device-info",
            GetDeviceSimpleInfoParam(checkType, deviceId),
            HsSimpleDeviceInfo::class.java
        )
    }

    /**
     * A null isSmartHubChannel is treated like false and reads the plain device details.
     */
    fun getDeviceById(device_id: String?,isSmartHubChannel : Boolean? = false): Deferred<BVHttpResponse<LongSeDevice?>> {
        return sendAsync(
            if (isSmartHubChannel == true) "consumer/lp-device/get-hub-channel-details" else "consumer/lp-device/get-device-details",
            GetDeviceInfoParam(device_id),
            LongSeDevice::class.java)
    }

    fun setDeviceName(deviceId: String, deviceName: String): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device/set-device-name",
            SetDeviceNameParam(deviceId, deviceName),
            String::class.java
        )
    }

    fun bindSmartHub(bindDeviceParam: BindSmartHubParam): Deferred<BVHttpResponse<String?>> {
        return sendAsync(
            "consumer/lp-device/bind-smart-hub",
            bindDeviceParam,
            String::class.java
        )
    }

    fun bindSmartHubIpcRemote(
        smartHubDeviceId: String,
        ipcIdList: List<String>
    ): Deferred<BVHttpResponse<String?>> {
        // The hub id and the IPC id list go in one request, so all IPCs in the list are bound to
        // that single hub.
        return sendAsync(
            "consumer/lp-device/bind-smart-hub-channel",
            HsBindSmartHubIpcRemoteParam(smartHubDeviceId, ipcIdList),
            String::class.java
        )
    }

    fun getCustomAlarm(deviceId: String): Deferred<BVHttpResponse<HsCustomAlarmWrapper?>> {
        // getCustomAlarm and getDeviceVoiceList send the same GetCustomAlarmListParam. The first
        // reads a wrapper object, the second a bare list of AlarmLanguage.
        return sendAsync(
            "consumer/lp-device/get-alarm-voice-list",
            GetCustomAlarmListParam(deviceId),
            HsCustomAlarmWrapper::class.java
        )
    }

    //设备多语言
    fun getDeviceVoiceList(deviceId: String): Deferred<BVHttpResponse<List<AlarmLanguage>?>> {
        // The token's type argument is declared nullable, unlike most list endpoints, but Gson
        // still builds an ArrayList of AlarmLanguage.
        return sendAsync(
            "consumer/lp-device/get-voice-list",
            GetCustomAlarmListParam(deviceId),
            TypeToken.getParameterized(ArrayList::class.java, AlarmLanguage::class.java) as TypeToken<List<AlarmLanguage>?>
        )
    }

    fun modifyCustomAlarmName(hsCustomAlarm: HsCustomAlarm): Deferred<BVHttpResponse<String?>> {
        // The HsCustomAlarm bean itself becomes the param, so every field it holds is serialized.
        // uploadCustomAlarmFile yields the same type.
        return sendAsync(
            "consumer/lp-device/set-alarm-voice-name",
            hsCustomAlarm,
            String::class.java
        )
    }

    fun deleteCustomAlarm(hsCustomAlarm: HsCustomAlarm): Deferred<BVHttpResponse<String?>> {
        // Same whole-bean param as modifyCustomAlarmName. Only the endpoint differs.
        return sendAsync(
            "consumer/lp-device/delete-alarm-voice",
            hsCustomAlarm,
            String::class.java
        )
    }

    fun getDeviceSharedFriends(deviceId: String): Deferred<BVHttpResponse<com.hs.smart.bean.response.DeviceSharedFriends?>> {
        // Fully qualified because the import already binds the simple name DeviceSharedFriends to
        // the share package's class.
        return sendAsync(
            "consumer/lp-device-share/get-shared-friend-list",
            GetDeviceSharedFriendsParam(deviceId),
            com.hs.smart.bean.response.DeviceSharedFriends::class.java
        )
    }

    fun get4gCarType(iccid: String): Deferred<BVHttpResponse<HsCarType?>> {
        // HsCarType serves as both the request body and the response type, with only the iccid set
        // on the way out.
        return sendAsync(
            "consumer/lp-device/get-iccid-source",
            HsCarType(iccid, null, null),
            HsCarType::class.java
        )
    }

    fun checkCar(iccid: String?): Deferred<BVHttpResponse<List<HsCarType>?>> {
        // The same HsCarType request shape is sent here, and a list of HsCarType is expected back.
        return sendAsync(
            "/consumer/order/get-data-package-list",
            HsCarType(iccid, null, null),
            TypeToken.getParameterized(ArrayList::class.java, HsCarType::class.java) as TypeToken<List<HsCarType>?>
        )
    }

    fun getDeviceConfigDataKt(deviceId: String): Deferred<BVHttpResponse<HsDeviceConfigWrapper?>> {
        val deviceBeanByDeviceId =
            DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
        // The read side tests isHub and isChannel, while setDeviceConfig tests isHub() and
        // isHubIpc. Keep the two in step when changing how a device is classified. An uncached
        // device goes to the generic endpoint here too.
        return when {
            deviceBeanByDeviceId != null && deviceBeanByDeviceId.isHub -> {
                //智能网关
                getSmartHubDeviceConfigData(deviceId)
            }

            deviceBeanByDeviceId != null && deviceBeanByDeviceId.isChannel -> {
                //网关ipc远程配置
                sendAsync(
                    "consumer/lp-device/get-smart-hub-channel-config",
                    GetChannelListParam(deviceId),
                    HsDeviceConfigWrapper::class.java
                )
            }

            else -> {
                //普通设备(其他设备 包括非网关ipc)
                sendAsync(
                    "consumer/lp-device/get-device-config",
                    GetChannelListParam(deviceId),
                    HsDeviceConfigWrapper::class.java
                )
            }
        }
    }

    fun getSmartHubDeviceConfigData(deviceId: String): Deferred<BVHttpResponse<HsDeviceConfigWrapper?>> {
        // Public and callable directly, skipping the cache-based choice in getDeviceConfigDataKt.
        return sendAsync(
            "consumer/lp-device/get-smart-hub-config",
            GetChannelListParam(deviceId),
            HsDeviceConfigWrapper::class.java
        )
    }

    fun deleteDevice(
        device_id: String
    ): Deferred<BVHttpResponse<String?>> {
        // Builds UnbindDeviceParam from the device id alone.
        return sendAsync(
            "consumer/lp-device/break-device",
            UnbindDeviceParam(device_id),
            String::class.java
        )
    }

    /**
     * The endpoint depends on null versus non-null, not on list size. A null ch_sns unbinds the
     * whole device, exactly as the one-argument overload does. Any non-null list, including an
     * empty one, goes to the hub-channel endpoint.
     */
    fun deleteDevice(
        device_id: String,
        ch_sns: List<String>?
    ): Deferred<BVHttpResponse<String?>> {
        val unbindDeviceParam = UnbindDeviceParam(device_id, ch_sns)
        // The param is built once above and reused for whichever endpoint is chosen.
        return if (ch_sns == null) {
            sendAsync(
                "consumer/lp-device/break-device",
                unbindDeviceParam,
                String::class.java
            )
        } else {
            sendAsync(
                "consumer/lp-device/break-smart-hub-channel",
                unbindDeviceParam,
                String::class.java
            )
        }

    }

    fun getEmailSettingList(): Deferred<BVHttpResponse<HsCommonListDataWrapper<EmailServerSetting>?>> {
        // The token names the generic wrapper, so data is read as an HsCommonListDataWrapper
        // holding EmailServerSetting items, not as a bare list.
        return sendAsync(
            "consumer/account/get-mail-list",
            EmptyParam(),
            TypeToken.getParameterized(
                HsCommonListDataWrapper::class.java, EmailServerSetting::class.java
            ) as TypeToken<HsCommonListDataWrapper<EmailServerSetting>>
        )
    }

    fun modifySmartHubPassword(
        channelDeviceId: String,
        oldPassword: String,
        newPassword: String,
    ): Deferred<BVHttpResponse<String?>> {
        // All three values are Strings passed positionally, so swapping the two passwords would
        // still compile.
        return sendAsync(
            "consumer/lp-device/set-hub-password",
            ModifySmartHubPasswordParam(channelDeviceId, oldPassword, newPassword),
            String::class.java
        )
    }

    fun getFirmwareUpgradeInfo(fpId: Int): Deferred<BVHttpResponse<FirmwareUpgradeInfoResponse?>> {
        // Same endpoint as getUpgradeDetails, but fpId is non-null here.
        return sendAsync(
            "consumer/lp-device/get-upgrade-details",
            GetFirmwareUpgradeInfoParam(fpId),
            FirmwareUpgradeInfoResponse::class.java
        )
    }

    fun getCloudVideoM3U8Address(
        deviceId: String,
        amId: String
    ): Deferred<BVHttpResponse<HsCloudVideoInfoWrapper?>> {
        // The constructor takes amId before deviceId, the reverse of this method's parameters.
        // Both are Strings, so a swap compiles.
        return sendAsync(
            "consumer/lp-device-alarm/get-alarm-url",
            GetCloudVideoM3U8AddressParam(amId, deviceId),
            HsCloudVideoInfoWrapper::class.java
        )
    }


    /**
     * Convenience overload for single objects. List responses must use the TypeToken overload,
     * because a Class cannot carry the element type.
     */
    fun <R> sendAsync(
        path: String, param: Any?, clazz: Class<R>,
    ): Deferred<BVHttpResponse<R?>> {
        // For clazz LongSeDevice this produces TypeToken<LongSeDevice>, and the generic overload
        // does the rest.
        return sendAsync(path, param, TypeToken.get(clazz))
    }

    //自定义报警库上传音频文件
    fun uploadCustomAlarmFile(
        file: File,
        name: String,
        deviceId: String,
        encodeAAC: Int = 0,
        sampleRate: Int = 8000,
        audioChannel: Int = 1
    ): Deferred<BVHttpResponse<HsCustomAlarm?>> {
        LogUtils.d("上传自定义语音报警：${file.absolutePath}")
        // The upload bypasses Retrofit and sendAsync. It builds a raw OkHttp multipart request and
        // completes this deferred from UploadCustomAlarmFileCallback.
        val deferred = CompletableDeferred<BVHttpResponse<HsCustomAlarm?>>()
        // Every value is a form part. The file goes under Filedata as octet-stream, the alarm
        // fields under bracketed param[...] names, and the envelope fields that
        // BVHttpRequestCommonParam carries as JSON elsewhere as plain parts. Here appId is a
        // literal rather than the locale-based choice, and requestNo is the time at which the body
        // is built.
        val bodyBuilder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "Filedata", file.name,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)
                )
                .addFormDataPart("param[name]", name)
                .addFormDataPart("param[device_id]", deviceId)
                .addFormDataPart("param[is_change_aac]", encodeAAC.toString())
                .addFormDataPart("param[audio_sample_rate]", sampleRate.toString())
                .addFormDataPart("param[audio_channel]", audioChannel.toString())
                .addFormDataPart("requestNo", System.currentTimeMillis().toString())
                .addFormDataPart("liveTime", "30")
                .addFormDataPart("pId", "20")
                .addFormDataPart("appId", "113")
                .addFormDataPart("type", "android")
                .addFormDataPart("version", PackageManagerUtil.getNotShowVVersion(mApp))

        // An absolute URL, so init's baseUrl plays no part. The hs.cloud.url interceptor on the
        // base client still rewrites its scheme, host and port when that property is set.
        val builder = Request.Builder()
            .url("https://www.app-backend.example/common/audio/upload-alarm-voice")
            .post(bodyBuilder.build())
        // The cookie is built per call, so it reflects the login state at the moment of upload.
        builder.addHeader("Cookie", buildCookie())
        builder.addHeader("Content-Type", "multipart/form-data;boundary=******")
        // This uses the base client from LongSeNetClient, not the one built in init.
        // LongSeOkHttpHeaderInterceptor is therefore not applied, and the headers come only from
        // this builder.
        val call = LongSeNetClient.getOkHttpClient().newCall(builder.build())
        // Same cancellation rule as sendAsync: cancelling the returned deferred cancels the OkHttp
        // call, and normal completion leaves it untouched.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) {
                LogUtils.d("取消上传自定义语音报警")
                call.cancel()
            }
        }
        // enqueue returns at once. Completing the deferred with a result or failure is left to
        // UploadCustomAlarmFileCallback.
        call.enqueue(UploadCustomAlarmFileCallback(deferred))
        return deferred
    }


    /**
     * Language always comes first, followed by the stored login cookie when there is one. For
     * example, language "en" with cookie "sid=abc" gives "language=en;sid=abc". A null or empty
     * cookie gives just "language=en".
     */
    fun buildCookie(): String {
        // The language comes from MultiLanguageUtil.getLanguageSimple(), a different source from
        // the cached index that LongSeOkHttpHeaderInterceptor maps through its own getLanguage.
        val language = MultiLanguageUtil.getLanguageSimple()
        val cookie = LoginHandler.getCookie()
        return if (!TextUtils.isEmpty(cookie)) {
            "language=$language;$cookie"
        } else {
            "language=$language"
        }
    }


    /**
     * Core async path; every other request method funnels into it. The param is wrapped in
     * BVHttpRequestCommonParam, and the call is enqueued on OkHttp's dispatcher, so this returns
     * at once. The returned deferred has no parent job. Cancelling a coroutine that is awaiting it
     * does not stop the request; only cancelling the deferred itself does.
     */
    fun <R> sendAsync(
        path: String, param: Any?, typeToken: TypeToken<R>,
    ): Deferred<BVHttpResponse<R?>> {
        // sendRequestSync only builds the Retrofit Call, and nothing runs until the enqueue below.
        // A new envelope per call gives each request a fresh requestNo.
        val call = getBVApiServices().sendRequestSync(
            path, BVHttpRequestCommonParam(param)
        )
        val deferred = CompletableDeferred<BVHttpResponse<R?>>()
        // Registered before enqueue, so a cancel that lands before the call starts still reaches
        // the call. The handler also runs on normal completion, but isCancelled is false then and
        // the call is left alone.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) {
                call.cancel()
            }
        }
        // SendAsyncCallback is the only place that completes the deferred. It receives the
        // TypeToken so the body can be parsed into the caller's type.
        call.enqueue(SendAsyncCallback<R>(deferred as CompletableDeferred<Any?>, typeToken as TypeToken<Any?>, path, param))
        // Returned before any network work, with cancellation already wired to the call.
        return deferred
    }

    /**
     * Blocking variant. execute() runs on the calling thread, so this must not be called on
     * Android's main thread. IOExceptions from execute() reach the caller rather than being turned
     * into a response.
     */
    fun <R> sendSync(
        path: String, param: Any?, typeToken: TypeToken<R>,
    ): BVHttpResponse<R?> {
        // A new envelope is built here too, so a retry through sendSync carries its own requestNo
        // rather than the original one.
        val response = getBVApiServices().sendRequestSync(
            path, BVHttpRequestCommonParam(param)
        ).execute()

        // A non-2xx status, a null body, or a body that parseJson cannot map all fall through to
        // the fallback below.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // parseJson returns a response for every JSON object it reads: mapping failures
                // come back as code -1 and server error codes with their msg, so any 2xx with a
                // body returns from here. A body that is not a JSON object makes parseJson throw
                // JSONException, which reaches the caller.
                val bvHttpResponse = body.parseJson(typeToken)

                if (bvHttpResponse != null) {
                    return bvHttpResponse
                }
            }
        }

        // The fallback carries the HTTP code and message with null data. A 200 whose body fails to
        // parse comes back as code 200 with null data, so callers must check the data and not only
        // the code.
        return BVHttpResponse(response.code(), response.message(), null)
    }
}
