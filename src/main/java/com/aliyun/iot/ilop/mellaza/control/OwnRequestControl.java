/*
 * Builds and sends the app's requests to its own account, order, cloud-storage, device and message
 * endpoints through a single shared instance. Most calls go through request(), which sends at once
 * when a cookie string is cached and otherwise runs a queued step that can first fetch a session
 * and store it on the signed-in user before sending. Results return in one of two ways: through
 * the caller's NetCall, or as an EventResult posted on the default EventBus. That event is usually
 * keyed by the endpoint string itself, so subscribers must match on that key. File uploads and
 * cloud-video downloads go to OwnServerHttpUtils and M3U8DownloadManager instead of request().
 */
package com.aliyun.iot.ilop.mellaza.control;

import android.text.TextUtils;

import com.aliyun.iot.ilop.mellaza.interfaces.ILongSeLoginCallback;
import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hs.http.NetCall;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.ContactBean;
import com.hs.smart.bean.response.LongSeLoginResult;
import com.hs.smart.bean.response.OrderListBean;
import com.hs.smart.bean.response.ownmessage.OwnMessageBean;
import com.hs.smart.db.HsDBUtil;
import com.hs.smart.db.MyUserInfoDao;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.UserUtil;
import com.hs.smart.util.m3u8.M3U8DownloadManager;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 自建服务器接口请求管理类
 */
public class OwnRequestControl {
    /**
     * Page size for the alarm message list; getMessageList always sends it as page_count, so a
     * page holds at most 20 entries.
     */
    public final static int PAGE_SIZE = 20;
    /**
     * Single worker thread that runs the cookie-check step in request() one task at a time, in
     * submission order, so queued calls never check or fetch the session in parallel.
     */
    private ExecutorService fifoThread = Executors.newSingleThreadExecutor();
    //单例
    private static OwnRequestControl mInstance;
    /**
     * Zero-length array used only as the monitor object for creating the singleton.
     */
    private static final byte[] LOCKER = new byte[0];

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static OwnRequestControl getInstance() {
        if (mInstance == null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new OwnRequestControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     */
    public void logOut(NetCall callback) {
        // The cached cookie is cleared before the request is built, so the logout call below
        // always takes the queued path in request() and not the direct send.
        HsStringCache.getInstance().addCache("cookie_key", "");
        Map<String, Object> params = new HashMap<>();
        // uuid is sent only when a non-empty value is cached under this key; otherwise the logout
        // request goes out with an empty parameter map.
        String uuid = HsStringCache.getInstance().queryCache("new_konly_dior","");
        if (!TextUtils.isEmpty(uuid))
            params.put("uuid", uuid);
        // Wraps the caller's callback so both outcomes are logged and then forwarded unchanged;
        // callback must not be null, because it is dereferenced on either path.
        request("https://www.cloud-api.example/consumer/account/logout", params, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("登出成功");
                callback.success(data);
            }

            @Override
            public void failed(String error) {
                LogUtils.d("登出失败：" + error);
                callback.failed(error);
            }
        });
    }

    /**
     * @param fileName 文件名称
     * @param url      下载路径
     */
    public void requestDownLoadFile(String fileName, String url) {
        LogUtils.d("下载文件：" + "FileName" + fileName + " url:" + url);
        // Sends no direct callback; success and failure are both posted under the same download
        // event key, with the raw data or error string as payload.
        OwnServerHttpUtils.getInstance().downloadFile(fileName, url, new NetCall() {
            @Override
            public void success(String data) {
                EventBus.getDefault().post(EventResult.getResult("event_download_cloud_file", EventResult.RESULT_SUCCESS, data));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("event_download_cloud_file", EventResult.RESULT_ERROR, error));
            }
        });
    }


    /**
     * 下载m3u8文件
     *
     * @param fileName         ts文件缓存路径
     * @param url              mp4文件保存路径
     * @param filePath         mp4文件名
     * @param m3u8DownloadUrl  m3u8文件下载路径
     */
    public void requestDownLoadM3u8File(String fileName, String url, String filePath, String m3u8DownloadUrl) {
        LogUtils.d("downFile:ts文件缓存路径 -> " + fileName + " mp4文件保存路径- > " + url + " mp4文件名 -> " + filePath+" m3u8url=>"+m3u8DownloadUrl);
        // Arguments go to the manager in the order fileName, url, m3u8DownloadUrl, filePath, which
        // differs from this method's parameter order, so check both when changing either
        // signature.
        M3U8DownloadManager m3U8DownloadManager =
            new M3U8DownloadManager(fileName, url, m3u8DownloadUrl, filePath, 10, new M3U8DownloadManager.IM3U8DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onDownloadProgress(float progress) {
                    // Progress above 1.0 is dropped without logging or posting, so subscribers
                    // only ever see values in the range up to 1.0.
                    if (progress > 1.0) {
                        return;
                    }
                    LogUtils.d("文件下载中 -> " + progress);
                    // Progress is posted as a RESULT_SUCCESS event under the download key, turned
                    // into text; for example 0.45f arrives as the string "0.45". Subscribers must
                    // tell progress apart from errors by result type alone.
                    EventBus.getDefault().post(EventResult.getResult("event_download_cloud_file", EventResult.RESULT_SUCCESS, progress + ""));
                }

                @Override
                public void onError(String error) {
                    LogUtils.d("文件下载失败 -> " + error);
                    EventBus.getDefault().post(EventResult.getResult("event_download_cloud_file", EventResult.RESULT_ERROR, error));
                }

                @Override
                public void onSuccessDownload() {
                    // Finishing the segment download only logs; completion reaches subscribers
                    // through the merge callback below.
                    LogUtils.d("文件下载成功");

                }

                @Override
                public void onSuccessMergeTs(String s) {
                    LogUtils.d("ts文件合并成功 -> " + s);
                    // The merged result is the only event posted under a different key from
                    // progress and errors, carrying the string the manager passes to this
                    // callback.
                    EventBus.getDefault().post(EventResult.getResult("EVENT_DOWNLOAD_M3U8_SUCCESS", EventResult.RESULT_SUCCESS, s));
                }

                @Override
                public void onErrorMergeTs(String error) {
                    LogUtils.d("ts文件合并失败 -> " + error);
                    // A merge failure is reported under the same key and result type as a download
                    // error, so subscribers cannot tell the two apart.
                    EventBus.getDefault().post(EventResult.getResult("event_download_cloud_file", EventResult.RESULT_ERROR, error));
                }
            });
        // Nothing starts until this call; the listener above is only wired up by the constructor.
        m3U8DownloadManager.startDownload();
    }

    /**
     * 获取云存设备录像信息
     *
     * @param iotId     iotId
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调
     */
    public void getOwnDeviceCloudRecord(String iotId, int beginTime, int endTime, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        // Both times are sent as plain ints, exactly as passed; this layer applies no unit or
        // range check.
        request("https://www.cloud-api.example/consumer/cloud-storage/search-record", params, callback);
    }

    /**
     * 获取云存设备录像文件地址
     *
     * @param iotId        iotId
     * @param realSlotTime 查询某一天的时间
     * @param recordType   录制类型 -1：全部
     * @param callback     回调
     */
    public void getOwnCloudFileM3u8(String iotId, int realSlotTime, int recordType, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("real_slot_time", realSlotTime);
        // -1 stands for all types and is sent by leaving record_type out; any other value,
        // including other negatives, is sent as is.
        if (recordType != -1) {
            params.put("record_type", recordType);
        }
        request("https://www.cloud-api.example/consumer/cloud-storage/get-m3u8-by-slot-time", params, callback);
    }

    /**
     * 获取云存设备录像文件地址
     *
     * @param amId     amId
     * @param callback 回调
     */
    public void getOwnCloudFileM3u8ForAmId(int amId, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        // Looks up a playback address by alarm id instead of by device and time slot.
        params.put("am_id", amId);
        request("https://www.cloud-api.example/consumer/cloud-storage/get-alarm-url", params, callback);
    }

    /**
     * 删除 TPNS token
     *
     * @param callback 回调
     */
    public void deleteTPNSToken(NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty map, not null, so the request carries no parameters of its own.
        request("https://www.cloud-api.example/common/user/delete-tpns-token", params, callback);
    }

    /**
     * 发送验证码
     *
     * @param userName 用户名(邮箱)
     * @param callback 回调
     */
    public void sendRegisterCode(String userName, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        // Every verification-code request in this class sets is_new to true.
        params.put("is_new", true);
        request("https://www.cloud-api.example/consumer/account/get-register-code", params, callback);
    }

    /**
     * 发送验证码
     *
     * @param userName 用户名(手机号码)
     * @param callback 回调
     */
    public void sendRegisterCode(String userName, String cId, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("district", cId);
        params.put("is_new", true);
        // The phone variant adds the district code from cId, sent as given without validation.
        request("https://www.cloud-api.example/consumer/account/get-register-code-by-phone", params, callback);
    }

    /**
     * 绑定手机和终端
     *
     * @param imei     imei
     * @param callback 回调
     */
    public void bindPhoneTerminal(String imei, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        request("https://www.cloud-api.example/consumer/user/bind-phone-with-imei", params, callback);
    }

    /**
     * 解绑手机和终端
     *
     * @param callback 回调
     */
    public void unbindPhoneTerminal(NetCall callback) {
        // Passes null parameters; request() forwards that null to the HTTP helper as is.
        request("https://www.cloud-api.example/consumer/user/cancle-phone-with-imei", null, callback);
    }

    /**
     * 设置用户国籍
     *
     * @param country  国籍
     * @param callback 回调
     */
    public void setUserCountry(String country, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("country", country);
        request("https://www.cloud-api.example/consumer/user/set-user-country", params, callback);
    }

    /**
     * 第三方登录
     *
     * @param refresh_token 刷新token
     * @param type          类型——1微信，2谷歌
     * @param callback      回调
     */
    public void thirdLogin(String refresh_token, int type, ILongSeLoginCallback callback) {
        // An empty token short-circuits with a fixed code: "A1002" for type 1 and "B1002" for type
        // 2. For any other type the method returns without calling the callback at all.
        if (TextUtils.isEmpty(refresh_token)) {
            if (type == 1) {
                callback.onLoginResult(null, "A1002");
            }else if (type == 2) {
                callback.onLoginResult(null, "B1002");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String url = "";
        // Only type 2 selects the id_token endpoint; every other type value, not only 1, falls
        // through to the refresh_token endpoint.
        if (type == 2) {
            url = "https://www.cloud-api.example/consumer/account/google";
            params.put("id_token", refresh_token);
        }else {
            url = "https://www.cloud-api.example/consumer/account/wx-login";
            params.put("refresh_token", refresh_token);
        }
        // consumer_type is fixed at 2 for both login routes.
        params.put("consumer_type", 2);
        request(url, params, new NetCall() {
            @Override
            public void success(String data) {
                try {
                    LogUtils.i("登录->");
                    // An empty body is reported as a null result with an empty message, the same
                    // shape as a parse that yields null.
                    if (TextUtils.isEmpty(data)) {
                        callback.onLoginResult(null,"");
                        return;
                    }
                    // Parsed with the project's GsonUtil; a null return is treated like an empty
                    // body.
                    LongSeLoginResult result = GsonUtil.jsonToObject(data, LongSeLoginResult.class);
                    if (result == null) {
                        callback.onLoginResult(null,"");
                        return;
                    }
                    HsUserInfo item = new HsUserInfo();
                    item.setUserId(result.user_id);
                    item.setAccount(result.user_name);
                    // The login token is stored in the password field of the user record.
                    item.setPassword(refresh_token);
                    item.setAuthCode(result.code);
                    item.setEmail(result.mail);
                    item.setCountryISOCode(result.country);
                    item.setHeadIconImgUrl(result.avatar_url);
                    item.setNickName(result.nick_name);
                    item.setPhoneNumber(result.phone);
                    item.setTerminalBind(result.check_imei);
                    item.setSessionId(result.session_id);
                    item.setSessionName(result.session_name);
                    item.setUserName(result.user_name);
                    // Source keeps the login type as passed, so later code can tell the route by
                    // the same number.
                    item.setSource(type);
                    // Sets the user locality from the returned country: exactly "CN" gives 0, and
                    // anything else, including null, gives 1. For example "US" gives 1.
                    OrderHandler.getInstance().setUserLocal(!"CN".equals(result.country)?1:0);
                    LoginHandler.INSTANCE.setMyUserInfo(item);
                    // The callback fires only after the user info has been handed to LoginHandler,
                    // so the receiver can read it at once.
                    callback.onLoginResult(result,"");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while mapping the result, including one from the setters or
                    // LoginHandler, ends with a null result and the exception message.
                    callback.onLoginResult(null, e.getMessage());
                }
            }

            @Override
            public void failed(String error) {
                // Network or server failures pass their error string straight through with a null
                // result.
                callback.onLoginResult(null, error);
            }
        });
    }


    /**
     * 查询某一天是否存在录播视频
     *
     * @param iotId          iotId
     * @param searchTime     查询某一天的时间
     * @param timeZoneOffset 时区，相对于UTC的偏移
     * @param callback       回调
     */
    public void checkVideoDate(String iotId, int searchTime, int timeZoneOffset, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("search_time", searchTime);
        // The offset is sent as given; for example a caller eight hours ahead of UTC passes
        // whatever unit the server expects, since nothing here converts it.
        params.put("time_zone_offset", timeZoneOffset);
        request("https://www.cloud-api.example/consumer/cloud-storage/get-exist-date", params, callback);
    }

    /**
     * 获取是否已经绑定了iotId的云存信息
     *
     * @param iotId    iotId
     * @param callback 回调
     */
    public void checkSupportLongSeStorage(String iotId, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        // Asks whether the device is bound to the server's own cloud storage; the reply goes back
        // raw to callback.
        request("https://www.cloud-api.example/consumer/device/check-self-cloud-storage", params, callback);
    }

    /**
     * 获取订单类型
     *
     * @param iotId         设备iotId
     * @param commodityType 套餐的类型
     * @param callback      回调
     */
    public void getOrderList(String iotId, int commodityType, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("commodity_type", commodityType);
        // Overload of getOrderList that returns raw data through callback, unlike the paged
        // variant that posts events.
        request("https://www.cloud-api.example/consumer/order/get-order-type", params, callback);
    }

    /**
     * 使用兑换码
     *
     * @param iotId     设备iotId
     * @param code      兑换码
     * @param password  兑换码对应的密码
     * @param immediate 能否直接使用 true：直接使用，false：仅创建订单
     * @param callback  回调
     */
    public void useRedeemCode(String iotId, String code, String password, Boolean immediate, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("code", code);
        params.put("password", password);
        // immediate is a boxed Boolean and is put into the map as is.
        params.put("immediate", immediate);
        request("https://www.cloud-api.example/consumer/order/use-redeem-code", params, callback);
    }

    /**
     * 使用免费套餐
     *
     * @param iotId         设备iotId
     * @param isStore       能否直接使用 true：直接使用，false：仅创建订单
     * @param commodityType 套餐类型
     * @param currency      对应货币类型
     * @param callback      回调
     */
    public void payFreeOrder(String iotId, boolean isStore, int commodityType, int currency, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        // isStore travels as the immediate flag, the same field the redeem and payment calls use.
        params.put("immediate", isStore);
        params.put("commodity_type", commodityType);
        params.put("currency", currency);
        request("https://www.cloud-api.example/consumer/order/use-free-cloud-storage", params, callback);
    }

    /**
     * 支付宝支付
     *
     * @param commodityId 套餐ID
     * @param iotId       设备iotId
     * @param isStore     能否直接使用 true：直接使用，false：仅创建订单
     * @param callback    回调
     */
    public void orderAlipay(String commodityId, String iotId, boolean isStore, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("c_id", commodityId);
        // The package id is sent as c_id, the same field name the other payment call below uses.
        params.put("immediate", isStore);
        request("https://www.cloud-api.example/consumer/order/pay-order-by-ali", params, callback);
    }

    /**
     * 微信支付
     *
     * @param commodityId 套餐ID
     * @param iotId       设备iotId
     * @param userSn      充值流水号，可为空
     * @param isStore     能否直接使用 true：直接使用，false：仅创建订单
     * @param callback    回调
     */
    public void orderWeChatPay(String commodityId, String iotId, String userSn, boolean isStore, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("c_id", commodityId);
        params.put("immediate", isStore);
        // user_sn is sent only when non-empty; both null and "" leave it out.
        if (!TextUtils.isEmpty(userSn)) {
            params.put("user_sn", userSn);
        }
        request("https://www.cloud-api.example/consumer/order/pay-cloud-storage-order-by-we-chat", params, callback);
    }

    /**
     * 微信支付
     *
     * @param commodityId 套餐ID
     * @param iotId       设备iotId
     * @param isStore     能否直接使用 true：直接使用，false：仅创建订单
     * @param callback    回调
     */
    public void orderWeChatPay(String commodityId, String iotId, boolean isStore, NetCall callback) {
        // Delegates with a null serial, so user_sn is never sent on this path.
        orderWeChatPay(commodityId, iotId, null, isStore, callback);
    }

    /**
     * 谷歌支付
     *
     * @param iotId         设备iotId
     * @param commodityCode 谷歌的商品ID
     * @param currency      货币类型
     * @param isStore       能否直接使用 true：直接使用，false：仅创建订单
     */
    public void orderGooglePay(String iotId, String commodityCode, int currency, boolean isStore, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("google_id", commodityCode);
        params.put("immediate", isStore);
        params.put("currency", currency);
        // The store product id is sent as google_id, with the currency code as an int.
        request("https://www.cloud-api.example/consumer/order/pay-order-by-google-iap", params, callback);
    }

    /**
     * 谷歌订单消耗
     *
     * @param orderId  pay返回支付结果的orderID
     * @param token    pay返回id的token
     * @param callback 回调
     */
    public void consumeGooglePay(String orderId, String token, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("token", token);
        // Confirms a completed store purchase using the order id and token the purchase returned.
        request("https://www.cloud-api.example/consumer/order/check-google-iap-order", params, callback);
    }

    /**
     * 支付宝订单查询
     *
     * @param orderId ali订单ID
     */
    public void checkAliPay(String orderId) {
        // An empty order id returns at once and posts no event, so a screen waiting for this
        // result receives nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("out_trade_no", orderId);
        request("https://www.cloud-api.example/consumer/order/check-ali-pay", params, new NetCall() {
            @Override
            public void success(String data) {
                // Both outcomes are posted under the check endpoint string itself as the event
                // key.
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/order/check-ali-pay", EventResult.RESULT_SUCCESS, data));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/order/check-ali-pay", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 微信支付订单查询
     *
     * @param iotId   设备iotId
     * @param orderId 订单ID
     */
    public void checkWeChatPay(String iotId, String orderId) {
        // Uses the check endpoint string as the event key, so results match what subscribers of
        // the default key expect.
        checkWeChatPay(iotId, orderId, "https://www.cloud-api.example/consumer/order/check-we-chat-order");
    }

    /**
     * 微信支付订单查询
     *
     * @param iotId    设备iotId
     * @param orderId  订单ID
     * @param EventUrl 返回结果分发类型
     */
    public void checkWeChatPay(String iotId, String orderId, String EventUrl) {
        // As with the other payment check, an empty order id posts nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("order_id", orderId);
        // The request always goes to the same check endpoint; only the event key below changes
        // with EventUrl.
        request("https://www.cloud-api.example/consumer/order/check-we-chat-order", params, new NetCall() {
            @Override
            public void success(String data) {
                // Posting under the caller's key lets several screens run the same check without
                // receiving each other's results.
                EventBus.getDefault().post(EventResult.getResult(EventUrl, EventResult.RESULT_SUCCESS, data));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult(EventUrl, EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 上传用户头像
     *
     * @param imagePath 图片路径
     * @param callback
     */
    public void uploadUserIcon(String imagePath, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("iconFile", imagePath);
        // Each upload starts a new raw thread; nothing limits or cancels these threads, and the
        // callback runs on whatever thread the HTTP helper uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The map holds one entry keyed iconFile whose value is the local image path, sent
                // as an image upload.
                requestHeadImg("https://statics.cloud-api.example//common/image/set-user-img", maps, callback);
            }
        }).start();
    }

    /**
     * 上传log日志文件
     *
     * @param logfilePath log文件路径
     * @param account     账号
     * @param callback
     */
    public void uploadLogFile(String logfilePath, String account, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("log", logfilePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
               // account is passed in the slot requestFile names fileName, together with the map
               // holding the log path.
               requestFile("https://statics.cloud-api.example//api/iot-device/upload-log", account, maps, callback);
            }
        }).start();
    }
    /**
     * 上传PCM声音文件
     * @param path          PCM文件的路径
     * @param account       账号
     * @param callback
     */
    public void uploadPCM(String path, String account, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("Filedata", path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Audio goes through postPCMFile with an any-type media type, along with the
                // account and the path under Filedata.
                OwnServerHttpUtils.getInstance().postPCMFile("https://statics.cloud-api.example//common/audio/upload-file", account, maps, MediaType.parse("*/*"), callback);
            }
        }).start();
    }
    /**
     * 上传意见反馈图片
     *
     * @param imagePath 图片路径
     * @param callback
     */
    public void uploadSuggestIcon(String imagePath, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("iconFile", imagePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same image upload route as the avatar, aimed at the feedback image endpoint.
                requestHeadImg("https://statics.cloud-api.example//common/image/upload-feedback-image", maps, callback);
            }
        }).start();
    }

    /**
     * 意见反馈
     *
     * @param picFileName 图片文件名字
     * @param context     反馈内容
     * @param email       联系方式
     * @param callback
     */
    public void uploadSuggest(List<String> picFileName, String context, String email, int type, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", context);
        // The list of picture names is put into the map as a List; how it is encoded is left to
        // the HTTP helper.
        params.put("pic", picFileName);
        params.put("type", type);
        params.put("connection", email);
        request("https://www.cloud-api.example/common/account/feedback-message", params, callback);
    }

    /**
     * 获取产品隐私条约Url
     *
     * @param callback
     */
    public void getPrivateProtocolUrl(final NetCall callback) {
        // Passes null parameters; the reply is returned raw to callback for the caller to read the
        // address from.
        request("https://www.cloud-api.example//common/agreement/consumer-privacy-policy", null, callback);
    }

    /**
     * 获取服务协议条约Url
     *
     * @param callback
     */
    public void getServiceProtocolUrl(final NetCall callback) {
        request("https://www.cloud-api.example//common/agreement/consumer-service-agreement", null, callback);
    }

    /**
     * 获取云服务协议条约Url
     *
     * @param callback
     */
    public void getCloudProtocolUrl(final NetCall callback) {
        request("https://www.cloud-api.example//common/agreement/consumer-cloud-storage-agreement", null, callback);
    }

    /**
     * 获取绑定邮箱验证码
     *
     * @param email
     * @param callback
     */
    public void getEmailVerifyCode(String email, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("mail", email);
        maps.put("is_new",true);
        // Requests a code for binding a mail address; bindEmail later sends that code back.
        request("https://www.cloud-api.example/consumer/user/send-bind-mail-code", maps, callback);
    }

    /**
     * 绑定手机号
     *
     * @param phoneNumber
     * @param callback
     */
    public void getPhoneVerifyCode(String phoneNumber, String cId, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phoneNumber);
        maps.put("district", cId);
        // Same as the mail variant, with the district code sent alongside the number.
        maps.put("is_new",true);
        request("https://www.cloud-api.example/consumer/user/send-bind-phone-code", maps, callback);
    }

    /**
     * 获取修改密码验证码
     *
     * @param callback
     */
    public void getChangeVerifyCode(final NetCall callback) {
        LogUtils.d("getChangeVerifyCode");
        Map<String, Object> maps = new HashMap<>();
        maps.put("is_new", true);
        // Needs no address, since the server works from the current session.
        request("https://www.cloud-api.example/consumer/user/send-reset-password-code", maps, callback);
    }

    /**
     * 注销账户
     *
     * @param callback
     */
    public void getLogoutVerifyCode(final NetCall callback) {
        LogUtils.d("getLogoutVerifyCode");
        Map<String, Object> maps = new HashMap<>();
        maps.put("is_new", true);
        // First step of account removal; logoutAccount sends the code back to confirm.
        request("https://www.cloud-api.example/consumer/user/send-cancle-account-code", maps, callback);
    }

    /**
     * 确认注销
     *
     * @param code
     * @param callback
     */
    public void logoutAccount(String code, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("code", code);
        request("https://www.cloud-api.example/consumer/user/cancle-account", maps, callback);
    }

    /**
     * 确认绑定邮箱
     *
     * @param email 验证码
     * @param callback
     */
    public void bindEmail(String email, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        // Whatever value is passed in is sent as code, so callers must pass the verification code
        // here, not an address.
        maps.put("code", email);
        request("https://www.cloud-api.example/consumer/user/bind-mail", maps, callback);
    }

    /**
     * 确认绑定手机号码
     *
     * @param phone 验证码
     * @param callback
     */
    public void bindPhone(String phone, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        // As with bindEmail, the value passed in is sent as code.
        maps.put("code", phone);
        request("https://www.cloud-api.example/consumer/user/bind-phone", maps, callback);
    }

    /**
     * 修改密码
     *
     * @param code
     * @param newPassword
     * @param callback
     */
    public void changePsw(String code, String newPassword, final NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("code", code);
        // Sends the verification code and the new password together in one call.
        maps.put("pwd", newPassword);
        request("https://www.cloud-api.example/consumer/user/set-password", maps, callback);
    }

    /**
     * 请求订单信息列表
     * @param requestUrl            请求链接(不同请求地址相应了不同的订单状态)
     * @param startOrderId          分页开始位置
     * @param limit                 加载个数
     * @param type                  套餐类型
     * @param iotId                 需要搜索的设备ID，可为空
     * @param isEnd                 用于过滤订单，-1 表示不传入此参数
     */
    public void getOrderList(String requestUrl, int startOrderId, int limit, int type, String iotId, int isEnd) {
        Map<String, Object> params = new HashMap<>();
        // startOrderId is the paging cursor sent as order_id, and limit caps how many rows come
        // back.
        params.put("order_id", startOrderId);
        params.put("limit", limit);
        params.put("commodity_type", type);
        // Only null leaves iot_id out; an empty string is still sent.
        if (iotId != null) {
            params.put("iot_id", iotId);
        }
        // -1 leaves is_end out; for example isEnd 0 sends is_end=0 and isEnd -1 sends nothing.
        if (isEnd != -1) {
            params.put("is_end", isEnd);
        }
        request(requestUrl, params, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("devuser --- getOrderList --- " + data);
                try {
                    // Result events for this call are keyed by requestUrl, so each order-status
                    // endpoint reaches its own subscribers.
                    JSONObject jsonObject = new JSONObject(data);
                    List<OrderListBean> datas = new ArrayList<>();
                    // A missing or non-array list gives an empty result that is still posted as
                    // success.
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            String deviceName = item.getString("iot_id");
                            String cardName = item.getString("card_type");
                            String orderDate = item.getString("add_time");
                            String orderType = item.getString("order_description");
                            String orderMoney = item.getString("price");
                            String orderSerial = item.getString("order_id");
                            String isEffectiveText = item.getString("life_cycle");
                            String serviceCycle = item.getString("service_cycle");
                            // Every field read uses a getter that throws when the key is missing
                            // or the type does not fit, so one bad row fails the whole page.
                            int addTime = item.getInt("add_time");
                            int isEffective = item.getInt("is_using");
                            int priority = item.getInt("priority");
                            int currency = item.getInt("currency");
                            datas.add(new OrderListBean(deviceName, orderDate, orderType, orderMoney, cardName, orderSerial, isEffectiveText, serviceCycle, addTime, isEffective, priority, currency));
                        }
                    }
                    // The payload is a List of OrderListBean, not a string, so subscribers must
                    // cast it.
                    EventBus.getDefault().post(EventResult.getResult(requestUrl, EventResult.RESULT_SUCCESS, datas));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure posts an error with an empty message and drops any rows
                    // already built.
                    EventBus.getDefault().post(EventResult.getResult(requestUrl, EventResult.RESULT_ERROR, ""));
                }
            }

            @Override
            public void failed(String error) {
                // Transport failures post under the same requestUrl key with the error text.
                EventBus.getDefault().post(EventResult.getResult(requestUrl, EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取反馈列表
     * @param fb_id                 反馈ID
     */
    public void getFeedbackRecords(int fb_id, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fb_id", fb_id);
        // fb_id is passed straight through as the query value.
        request("https://www.cloud-api.example/common/account/get-feedback-list", params, callback);
    }

    /**
     * 添加家人设备
     *
     * @param token
     */
    public void AddFrendDevice(String token, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Binds a shared device by the token taken from the share code.
        request("https://www.cloud-api.example/consumer/lp-device-share/bind-share-device-with-token", params, callback);
    }

    /**
     * 请求HS服务器接口（主要用于HS服务器接口使用之前刷新Cookie）
     *
     * @param url      请求Url
     * @param params   参数列表
     * @param callback 回调
     */
    public void request(String url, Map<String, Object> params, NetCall callback) {
        // The cached cookie string picks the route: non-empty sends at once from the calling
        // thread, and empty queues the session check on fifoThread.
        String cookie = HsStringCache.getInstance().queryCache("cookie_key", "");
        if (!TextUtils.isEmpty(cookie)) {
            // Direct send skips every session check, so it relies on the cached cookie being
            // valid.
            OwnServerHttpUtils.getInstance().postMapAsyn(url, params, callback);
        } else {
            // Queued tasks run one after another on the single worker, so a second call waits
            // until the first has finished its check.
            fifoThread.execute(new Runnable() {
                @Override
                public void run() {
                    // A cookie held by LoginHandler is enough to send, even when the string cache
                    // is empty.
                    if (!TextUtils.isEmpty(LoginHandler.INSTANCE.getCookie())) {
                        OwnServerHttpUtils.getInstance().postMapAsyn(url, params, callback);
                        return;
                    }
                    // With no cookie anywhere, a session is fetched first, and the original
                    // request is sent only from this fetch's success path.
                    OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/consumer/account/get-cookie", null, new NetCall() {
                        @Override
                        public void success(String data) {
                            LogUtils.d("debug own login result 222");
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String sessionName = jsonObject.optString("session_name");
                                String sessionId = jsonObject.optString("session_id");
                                // The new session name and id are stored on the signed-in user
                                // only when one exists; otherwise they are not saved anywhere
                                // here.
                                HsUserInfo item = LoginHandler.INSTANCE.getMyUserInfo();
                                if (item != null) {
                                    item.setSessionId(sessionId);
                                    item.setSessionName(sessionName);
                                    MyUserInfoDao myUserInfoDao = HsDBUtil.INSTANCE.getMyUserInfoDao();
                                    if (myUserInfoDao != null) {
                                        // The database update is started and its completion only
                                        // logs; the original request below does not wait for it.
                                        myUserInfoDao.update(item, new SimpleJavaCancellableContinuationKt<Unit>() {
                                            @Override
                                            public void onComplete(Unit unit) {
                                                LogUtils.d("更新SESSION成功");
                                            }
                                        });
                                    }
                                }
                                // Sent after the session is stored, with the original url, params
                                // and callback.
                                OwnServerHttpUtils.getInstance().postMapAsyn(url, params, callback);
                            } catch (JSONException e){
                                // A session reply that is not valid JSON fails the original call
                                // with an empty message, and the original request is never sent.
                                callback.failed("");
                            }
                        }

                        @Override
                        public void failed(String error) {
                            LogUtils.d("debug own login result failed error = " + error);
                            // A failed session fetch is passed on as the failure of the original
                            // request.
                            callback.failed(error);
                        }
                    });
                }
            });
        }
    }

    /**
     * 请求HS服务器接口
     *
     * @param url
     * @param maps
     * @param callback
     */
    private void requestHeadImg(String url, Map<String, Object> maps, NetCall callback) {
        // Sends the map as a file upload with an image media type; all image uploads in this class
        // go through here.
        OwnServerHttpUtils.getInstance().postFile(url, maps, MediaType.parse("image/*"), callback);
    }
    /**
     * 请求HS服务器接口
     *
     * @param url
     * @param maps
     * @param callback
     */
    private void requestFile(String url, String fileName, Map<String, Object> maps, NetCall callback) {
        // Sends with a text media type through the log-file upload helper, passing the second
        // argument in as the file name.
        OwnServerHttpUtils.getInstance().postLogFile(url, fileName, maps, MediaType.parse("txt/*"), callback);
    }
    /**
     * 请求注册信息
     *
     * @param userName
     * @param password
     * @param captcha
     * @param callback
     */
    public void requestRegister(String userName, String password, String captcha, String country, NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_name", userName);
        maps.put("password", password);
        maps.put("captcha", captcha);
        maps.put("country", country);
        // Registration goes straight to the HTTP helper without the session check in request().
        OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/consumer/account/register", maps, callback);
    }

    /**
     * 发送忘记密码邮件验证码
     *
     * @param userName
     * @param callback
     */
    public void sendForgetCode(String userName, NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_name", userName);
        maps.put("is_new", true);
        // Mail route for a forgotten password; the phone route below uses its own endpoint.
        request("https://www.cloud-api.example/consumer/account/send-forget-pwd-mail", maps, callback);
    }

    /**
     * 发送忘记密码手机验证码
     *
     * @param userName
     * @param callback
     */
    public void sendForgetPhoneNumberCode(String userName, NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_name", userName);
        maps.put("is_new", true);
        // The same user_name field carries the phone number here.
        request("https://www.cloud-api.example/consumer/account/send-forget-code-by-phone", maps, callback);
    }

    /**
     * 重置密码
     *
     * @param userName
     * @param password
     * @param code
     * @param callback
     */
    public void requestResetPwd(String userName, String password, String code, NetCall callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_name", userName);
        maps.put("password", password);
        maps.put("code", code);
        // Like registration, a password reset skips the session check in request().
        OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/consumer/account/reset-pwd", maps, callback);
    }

    /**
     * 请求设置别名
     *
     * @param nickName
     */
    public void requestSetNickName(String nickName) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("nick_name", nickName);
        // Sends directly without the session check and posts both outcomes under the endpoint
        // string as key.
        OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/consumer/user/set-nick-name", maps, new NetCall() {
            @Override
            public void success(String data) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/set-nick-name", EventResult.RESULT_SUCCESS, data));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/set-nick-name", EventResult.RESULT_ERROR, error));
            }
        });
    }


    /**
     * 删除FCMToken
     */
    public void deleteFCMToken() {
        Map<String, Object> maps = new HashMap<>();
        // The uuid comes from the device's Android id lookup; both outcomes only log.
        maps.put("uuid", UserUtil.getOnlyAndroidId(BaseApplication.getInstance()));
        OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/common/user/delete-fcm-token", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("DELETE FCM TOKEN success");
            }

            @Override
            public void failed(String error) {
                LogUtils.d("DELETE FCM TOKEN failure");
            }
        });
    }

    /**
     * 请求UPLOAD FCM TOKEN
     *
     * @param uuid
     * @param fcmToken
     */
    public void requestSetFcmToken(String fcmToken, String uuid) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("token", fcmToken);
        maps.put("uuid", uuid);
        // Uploads the token and uuid directly; the result is only logged, and no event or callback
        // reaches the caller.
        OwnServerHttpUtils.getInstance().postMapAsyn("https://www.cloud-api.example/common/user/set-fcm-token", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("FCM: uploade fcm token success");
            }

            @Override
            public void failed(String error) {
                LogUtils.d("FCM: uploade fcm token failure");
            }
        });
    }

    /**
     * 搜索模糊用户
     *
     * @param userName 用户字符
     */
    public void requestSearchUser(String userName) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_name", userName);
        request("https://www.cloud-api.example/consumer/user/search-user", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("requestSearchUser data = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString gives an empty string when list is missing, so that case goes down
                    // the empty-result path below.
                    String dataStr = jsonObject.optString("list");
                    Gson gson = new Gson();
                    // Gson decodes the list text into contact beans; for an empty string it
                    // returns null.
                    List<ContactBean> contactBeans = gson.fromJson(dataStr, new TypeToken<List<ContactBean>>() {
                    }.getType());
                    // Null and empty results are both posted as an error with an empty message, so
                    // "no match" and "no list" look the same.
                    if (contactBeans == null || contactBeans.isEmpty()) {
                        EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/search-user", EventResult.RESULT_ERROR, ""));
                        return;
                    }
                    // Only the first match is used; the payload is that contact's user_id, and any
                    // further matches are dropped.
                    EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/search-user", EventResult.RESULT_SUCCESS, contactBeans.get(0).user_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/search-user", EventResult.RESULT_ERROR, ""));
                }
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/search-user", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 请求建立关系
     *
     * @param userId 对方ID
     */
    public void requestAddUser(String userId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_id", userId);
        // Success posts an empty payload; the reply body is only logged.
        request("https://www.cloud-api.example/consumer/user/build-relationship-whit-user", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("requestAddUser data = " + data);
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/build-relationship-whit-user", EventResult.RESULT_SUCCESS, ""));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/user/build-relationship-whit-user", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 请求立刻使用物联网卡套餐
     *
     * @param orderId 订单ID
     */
    public void immediatelyUseIotCard(String orderId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_id", orderId);
        // Starts the selected data-plan order at once; success posts an empty payload under the
        // endpoint key.
        request("https://www.cloud-api.example/consumer/order/use-iot-card-commodity-immediately", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("requestAddUser data = " + data);
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/order/use-iot-card-commodity-immediately", EventResult.RESULT_SUCCESS, ""));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/order/use-iot-card-commodity-immediately", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 远程绑定设备
     *
     * @param dn 设备号
     */
    public void remoteBindForUser(String dn, String localPW) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        // local_user is always "admin"; only the device id and local password come from the
        // caller.
        maps.put("local_user", "admin");
        maps.put("local_pwd", localPW);
        request("https://www.cloud-api.example/consumer/lp-device/bind-device", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("BIND_REMOTE_FOR_DN data = " + data);
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/bind-device", EventResult.RESULT_SUCCESS, ""));
                // The cached native session for this device is dropped after the success event is
                // posted, so the next connection builds a new one.
                NativeMediaPlayer.JniDeleteDevSession(dn);//清除session
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/bind-device", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取设备分享二维码信息
     *
     * @param dn       设备号
     * @param channels 通道号列表
     */
    public void getDeviceShareInfo(String dn, List<Integer> channels) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        // The channel list is put into the map as a List of Integer.
        maps.put("channels", channels);
        request("https://www.cloud-api.example/consumer/lp-device/get-share-device-token", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("OWN_CREATE_SHARE_QR data = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing token field yields an empty string that is still posted as
                    // success.
                    String qr = jsonObject.optString("token");
                    EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/get-share-device-token", EventResult.RESULT_SUCCESS, qr));
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/get-share-device-token", EventResult.RESULT_ERROR, ""));
                }
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/get-share-device-token", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取设备的信息
     *
     * @param dn
     */
    public void getDeviceInfoByDN(String dn) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        request("https://www.cloud-api.example/consumer/lp-device/get-device-info", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("get device data = " + data);
                // The body is parsed straight into a LongSeDevice by Gson, and that object is the
                // payload of the success event.
                LongSeDevice device = new Gson().fromJson(data, LongSeDevice.class);
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/get-device-info", EventResult.RESULT_SUCCESS, device));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/get-device-info", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 修改设备名称
     *
     * @param dn   设备号
     * @param name 新名称
     */
    public void changeDeviceName(String dn, String name) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        // Success posts an empty payload, so subscribers must keep the new name themselves.
        maps.put("device_name", name);
        request("https://www.cloud-api.example/consumer/lp-device/set-device-name", maps, new NetCall() {
            @Override
            public void success(String data) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/set-device-name", EventResult.RESULT_SUCCESS, ""));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/set-device-name", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 删除HS Device
     *
     * @param dn
     */
    public void requestDeleteOwnDevice(String dn) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        request("https://www.cloud-api.example/consumer/lp-device/break-device", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("delete_device data = " + data);
                // The device is removed from the cache and the cache version is raised before the
                // event, so subscribers see the updated cache.
                DeviceCaches.getInstance().removeDevice(dn);
                DeviceCaches.getInstance().increaseVersion();
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/break-device", EventResult.RESULT_SUCCESS, ""));
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult("https://www.cloud-api.example/consumer/lp-device/break-device", EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取iotId
     *
     * @param dn 设备号
     */
    public void getDeviceIotId(String dn) {
        // Uses the endpoint string as the event key.
        getDeviceIotId(dn, "https://www.cloud-api.example/common/device/get-device-iot-id");
    }

    /**
     * 获取iotId
     *
     * @param dn       设备号
     * @param eventUrl 事件Url
     */
    public void getDeviceIotId(String dn, String eventUrl) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        request("https://www.cloud-api.example/common/device/get-device-iot-id", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("get iotId data = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing iot_id gives an empty string that is still posted as success.
                    String iotId = jsonObject.optString("iot_id");
                    EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_SUCCESS, iotId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_ERROR, ""));
                }
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取ICCID信息
     *
     * @param dn 设备号
     */
    public void getDeviceICCID(String dn) {
        // Default event key is the endpoint string, like getDeviceIotId.
        getDeviceICCID(dn, "https://www.cloud-api.example/common/device/get-device-iccid");
    }

    /**
     * 获取ICCID信息
     *
     * @param dn       设备号
     * @param eventUrl 事件Url
     */
    public void getDeviceICCID(String dn, String eventUrl) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_id", dn);
        request("https://www.cloud-api.example/common/device/get-device-iccid", maps, new NetCall() {
            @Override
            public void success(String data) {
                LogUtils.d("get iotId data = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Posts the whole parsed JSONObject as the payload, not a single field.
                    EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_SUCCESS, jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_ERROR, ""));
                }
            }

            @Override
            public void failed(String error) {
                EventBus.getDefault().post(EventResult.getResult(eventUrl, EventResult.RESULT_ERROR, error));
            }
        });
    }

    /**
     * 获取应用版本信息
     *
     * @param callback 回调
     */
    public void requestAppVersion(NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_type", "ANDROID");
        request("https://www.cloud-api.example/common/usual/get-app-version-information", params, callback);
    }

    /**
     * 获取云存设备报警信息
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param dn        设备号
     * @param alarmType 报警类型 -1：全部
     * @param curPage   当前页码
     * @param callback  回调
     */
    public void getMessageList(int beginTime, int endTime, String dn, int alarmType, int curPage, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        // Page size is fixed: curPage 3 sends page=3 and page_count=20.
        params.put("page_count", PAGE_SIZE);
        params.put("page", curPage);
        // -1 stands for all alarm types and is sent by leaving type out.
        if (alarmType != -1) {
            params.put("type", alarmType);
        }
        // A null or empty device number leaves device_id out, so alarms for all devices are
        // listed.
        if (dn != null && !dn.equals("")) {
            params.put("device_id", dn);
        }
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        request("https://www.cloud-api.example/consumer/cloud-storage/get-alarm-list", params, callback);
    }

    /**
     * 删除报警消息
     *
     * @param amIds    报警ID
     * @param callback 回调
     */
    public void deleteMessageList(List<Integer> amIds, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        // The id list is put into the map as a List of Integer.
        params.put("am_ids", amIds);
        request("https://www.cloud-api.example/consumer/cloud-storage/del-alarm", params, callback);
    }

    /**
     * 更新报警消息为已读
     *
     * @param list     消息列表
     * @param callback 回调
     */
    public void updateMessageStatus(List<OwnMessageBean> list, NetCall callback) {
        Map<String, Object> params = new HashMap<>();
        // Ids are taken from the beans, and is_read is always 1, so this call can only mark
        // messages read.
        params.put("am_ids", getIdsByMessageBean(list));
        params.put("is_read", 1);
        request("https://www.cloud-api.example/consumer/cloud-storage/set-alarm-read", params, callback);
    }

    /**
     * 获取需要操作的报警ID
     *
     * @param list 需要操作的数据
     * @return 返回报警ID列表
     */
    private List<Integer> getIdsByMessageBean(List<OwnMessageBean> list) {
        // Returns a new list; an empty input gives an empty list, which is still sent.
        List<Integer> ids = new ArrayList<>();
        try {
            // Each bean's amid is turned into an Integer; for example amids "12" and "15" give
            // [12, 15].
            for (int i = 0; i < list.size(); i++) {
                ids.add(Integer.valueOf(list.get(i).getAmid()));
            }
        } catch (Exception e) {
            // The first failing conversion ends the loop: ids gathered before it are kept, and the
            // rest are skipped without error.
            e.printStackTrace();
        }
        return ids;
    }
}
