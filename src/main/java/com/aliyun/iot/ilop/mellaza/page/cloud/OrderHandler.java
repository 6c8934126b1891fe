/*
 * Holds the cloud-storage purchase state for one device at a time: the two order data slots, the
 * last-order expiry, the free VIP fields, the chosen package and the pay type. Most callers share
 * the eager instance from getInstance. Callers set the device id, then call load,
 * checkSupportLongSeCloudStorage or loadData. The network callbacks parse the JSON reply into the
 * shared fields, then call onLoaded on each registered listener, with an empty string on success
 * and the error text on failure. The selection setters notify listeners through
 * chooseGoodsChanged, and reset clears everything unless lock is set.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.hs.http.NetCall;
import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.StorageSupportBean;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.AppLocaleUtil;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHandler {

    private static final String TAG = "OrderHandler";

    //套餐类型
    public static final int NO_ORDER = 0;
    /**
     * orderExpiredStatus holds one of these three values: NO_ORDER is set only when the last order
     * has type 0 and end time 0, otherwise checkExpired picks between the other two.
     */
    public static final int EXPIRED_ORDER = 1;
    public static final int NORMAL_ORDER = 2;

    //用户地域
    public static final int DOMESTIC_USERS = 0; //国内用户
    /**
     * userLocal uses these values as the row index into payList, so they must stay 0 and 1.
     */
    public static final int FOREIGN_USERS = 1; //国外用户

    /**
     * setIotId resets state when the same device is set again more than this long after the last
     * order list reply; 5 * 60 * 1000 = 300000 ms.
     */
    private static final long REQUEST_TIME_OUT = 5 * 60 * 1000;//5分钟

    /**
     * Defaults from whether the system language is Chinese; setUserLocal overrides it and reset
     * does not clear it.
     */
    private int userLocal = MultiLanguageUtil.currentSystemLanguageIsZh() ? DOMESTIC_USERS : FOREIGN_USERS;
    private boolean optionsChooseStatus = true;

    //选择的支付方式
    private int choosePayType = AppLocaleUtil.isChinaVersion() ? 2 : 3;
    //住存订单数据
    private volatile CloudOrderData[] cloudOrderDataList = new CloudOrderData[2];
    //用于处理其他界面选择包时，云存选择项的变化
    private List<ChangeChooseGoodsListener> changeChooseGoodsListenerList = new ArrayList<>();

    /**
     * Starts as an empty string, but doReset sets it to null, so the next setIotId skips the
     * change check and just stores the new id.
     */
    private String iotId = "";
    //上次请求订单的时间
    private long lastRequestTime = 0;
    //订单状态
    private int orderExpiredStatus = NORMAL_ORDER;
    /**
     * Milliseconds: the reply's end_time is in seconds and is multiplied by 1000.
     */
    private long expiredTime = 0;
    /**
     * Written only from the last_order reply; doReset leaves it unchanged.
     */
    private boolean is_expired = false;
    private LongSeDevice mDeviceBean;

    private Goods.GoodsItem goodsItem; //选中的存储套餐
    private PackageItem packageItem; //选中的存储套餐

    /**
     * createInstance builds separate instances, but OrderData.pays always reads the pay list and
     * region from this shared one.
     */
    private static final OrderHandler ourInstance = new OrderHandler();

    public static OrderHandler getInstance() {
        return ourInstance;
    }


    public static OrderHandler createInstance() {
        return new OrderHandler();
    }

    private OrderHandler() {
    }

    //重置
    public void reset() {
        // While lock is set, reset does nothing, so a device switch or timeout in setIotId keeps
        // the current data; resetForce skips this check.
        if (lock) {
            return;
        }
        doReset();
    }

    private void doReset() {

        // Restores the region-based default pay type used at construction: 2 for the China build,
        // 3 otherwise.
        choosePayType = AppLocaleUtil.isChinaVersion() ? 2 : 3;
        orderExpiredStatus = NORMAL_ORDER;
        expiredTime = 0L;
        lastOrderType = 0;
        cloudOrderDataList[0] = null;
        cloudOrderDataList[1] = null;
        goodsItem = null;
        packageItem = null;
        deviceName = null;
        mDeviceBean = null;
        iotId = null;

        // 清除免费VIP权限标识
        isFreeVip = false;
        vipEndTime = 0;
        vipCommodityName = "";
        vipServiceCycle = 0;
        vipLifeCycle = 0;

        // Dropping listeners here means screens must register again after any reset, including the
        // one setIotId runs on a device change.
        changeChooseGoodsListenerList.clear();
        isCheckError = false;
        mCommodityType = 0;

    }

    public void resetForce() {
        doReset();
    }

    /**
     * Commodity type sent with order list requests: 4 or 1, set by load and
     * checkSupportLongSeCloudStorage, and 0 after reset.
     */
    private int mCommodityType;

    public int getCommodityType() {
        return mCommodityType;
    }

    public void setCommodityType(int type) {
        this.mCommodityType = type;
    }


    //各用户地域可用的支付方式
    private int[][] payList = {
            {2, 5}
            , {3, 5}
    };

    private int currency; //货币类型

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    /**
     * Returns the array itself, so callers share and can change its rows.
     */
    public int[][] getPayList() {
        return payList;
    }

    public void setUserLocal(int userLocal) {
        this.userLocal = userLocal;
    }

    //当前激活的设备
    public void setIotId(String iotId) {
        // The change check runs only when both ids are non-null; a null on either side just stores
        // the new id. Example: the same id set again 6 minutes after the last reply gives 360000 >
        // 300000 ms, so state resets, while a lastRequestTime of 0 skips the timeout.
        if (iotId != null && this.iotId != null) {
            if (!iotId.equals(this.iotId)) {
                reset();
            } else if (lastRequestTime != 0) {//超时了也在清理一遍
                if (System.currentTimeMillis() - lastRequestTime > REQUEST_TIME_OUT) {
                    reset();
                }
            }
        }
        // Stored after any reset, because doReset sets iotId to null.
        this.iotId = iotId;
    }

    public boolean isIs_expired() {
        return is_expired;
    }

    public String getIotId() {
        return iotId;
    }

    private String deviceName = "";

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevice(final LongSeDevice device) {
        this.mDeviceBean = device;
    }

    public LongSeDevice getDevice() {
        return this.mDeviceBean;
    }

    private int lastOrderType;

    public boolean isCheckError() {
        return isCheckError;
    }

    /**
     * Set on failure and cleared on success of the order list request; loadData does not touch it.
     */
    private boolean isCheckError = false; //订单请求是否失败
    private boolean isChecking = false; //正在请求订单信息

    /**
     * Bound to the main looper so the failure toasts run on the main thread, whatever thread the
     * callback uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // 是否有免费VIP权限
    private boolean isFreeVip;
    /**
     * Raw end_time from present_order, not multiplied by 1000, unlike expiredTime.
     */
    private int vipEndTime;
    private String vipCommodityName = "";
    private int vipServiceCycle;
    private int vipLifeCycle;

    public boolean isFreeVip() {
        return isFreeVip;
    }

    public int getVipEndTime() {
        return vipEndTime;
    }

    public String getVipCommodityName() {
        return vipCommodityName;
    }

    public int getVipServiceCycle() {
        return vipServiceCycle;
    }

    public int getVipLifeCycle() {
        return vipLifeCycle;
    }

    public boolean checkOrderParams() {
        // True only when both the event slot and the stream slot are filled; the order list reply
        // fills both only when it has both arrays, and loadData fills only slot 0.
        return !(cloudOrderDataList[0] == null || cloudOrderDataList[1] == null);
    }

    public boolean isChecking() {
        return isChecking;
    }

    /**
     * Asks for the order list of iotId and the given commodity type. On success it fills slot 0
     * from commodity_list.event and slot 1 from commodity_list.stream, updates the last-order and
     * free VIP fields, then notifies listeners.
     */
    private void getOrderList(final int type) { //查询订单数据
        OwnRequestControl.getInstance().getOrderList(iotId, type, new NetCall() {
            @Override
            public void success(String content) {

                isChecking = false;
                // Recorded before parsing, so even a reply that fails to parse restarts the
                // timeout window that setIotId checks.
                lastRequestTime = System.currentTimeMillis();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("commodity_list")) {
                        JSONObject eventObject = jsonObject.optJSONObject("commodity_list");
                        JSONArray commodityArray = eventObject.optJSONArray("event");
                        // A missing array leaves the slot's earlier value in place instead of
                        // clearing it.
                        if (commodityArray != null)
                            cloudOrderDataList[0] = parse(commodityArray, 1); //事件，type = 1

                        JSONArray streamArray = eventObject.optJSONArray("stream");
                        if (streamArray != null)
                            cloudOrderDataList[1] = parse(streamArray, 2);

                    }
                    if (jsonObject.has("last_order")) {
                        JSONObject object = jsonObject.optJSONObject("last_order");
                        LogUtils.d("debug getOrderList load order last_order = " + object.toString());
                        lastOrderType = object.optInt("order_type");
                        // Example: end_time 60 becomes 60000 ms.
                        expiredTime = object.optLong("end_time") * 1000;
                        is_expired = object.optBoolean("is_expired");
                        // Order type 0 with end time 0 means the device never had an order; any
                        // other combination is classed by the is_expired flag.
                        if (lastOrderType == OrderHandler.NO_ORDER && expiredTime == 0) {
                            orderExpiredStatus = OrderHandler.NO_ORDER;
                        } else {
                            checkExpired(is_expired);
                        }
                    }

                    if (jsonObject.has("present_order")) { // 是否有完全免费vip权限
                        JSONObject object = jsonObject.optJSONObject("present_order");
                        isFreeVip = object.optBoolean("is_free", false);

                        vipEndTime = object.optInt("end_time", 0);
                        vipCommodityName = object.optString("commodity_name", "");
                        vipServiceCycle = object.optInt("service_cycle", 0);
                        vipLifeCycle = object.optInt("life_cycle", 0);
                        LogUtils.i("present_order success: " + isFreeVip + " " + vipEndTime + " " + vipCommodityName + " " + vipServiceCycle + " " + vipLifeCycle);
                    }

                } catch (Exception e) {
                    // A parse error is only logged: fields parsed before the error keep their new
                    // values, and listeners are still told the load succeeded.
                    LogUtils.e(e.getMessage());
                }

                try {
                    // Listeners get an empty string here, which marks success.
                    isCheckError = false;
                    for (int i = 0; i < changeChooseGoodsListenerList.size(); i++) {
                        ChangeChooseGoodsListener changeChooseGoodsListener = changeChooseGoodsListenerList.get(i);
                        if (changeChooseGoodsListener != null) {
                            changeChooseGoodsListener.onLoaded("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(final String errMsg) {
                isCheckError = true;
                isChecking = false;
                // An empty error message shows no toast, but listeners are still notified with it.
                if (!TextUtils.isEmpty(errMsg)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(errMsg)) {
                                ToastUtils.ToastMessageRes(HSApplication.getInstance(), R.string.network_error);
                            } else {
                                ToastUtils.ToastMessage(HSApplication.getInstance(), errMsg);
                            }
                        }
                    });
                }

                // Unlike the success path, this loop has no try block, so a listener that throws
                // stops the listeners after it.
                for (ChangeChooseGoodsListener changeChooseGoodsListener : changeChooseGoodsListenerList) {
                    if (changeChooseGoodsListener != null) {
                        changeChooseGoodsListener.onLoaded(errMsg);
                    }
                }
            }
        });

    }
    /**
     * Marks a request in flight and asks for commodity type 4 directly, without the support check.
     */
    public void load() {
        isChecking = true;
        mCommodityType = 4;
        getOrderList(4);
    }

    // 判断是否支持龙尚科技云存储
    public void checkSupportLongSeCloudStorage() {

        // Picks commodity type 4 when the device supports self cloud storage and 1 otherwise, then
        // loads the order list; a failed check falls back to type 1.
        OwnRequestControl.getInstance().checkSupportLongSeStorage(iotId, new NetCall() {
            @Override
            public void success(String content) {
                StorageSupportBean storageSupportBean = GsonUtil.jsonToObject(content, StorageSupportBean.class);
                if (storageSupportBean.self_cloud_storage) {
                    mCommodityType = 4;
                } else {
                    mCommodityType = 1;
                }

                // 获取套餐
                getOrderList(mCommodityType);
            }

            @Override
            public void failed(String errMsg) {
                LogUtils.e(errMsg);
                getOrderList(1);
            }
        });
    }

    /**
     * Guards reset; callers set it when the current order data must survive a device change or
     * timeout.
     */
    private boolean lock;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Maps the flag to EXPIRED_ORDER or NORMAL_ORDER; the caller decides NO_ORDER before calling
     * this.
     */
    private void checkExpired(boolean is_expired) {

        if(is_expired){//过期的话
            orderExpiredStatus = EXPIRED_ORDER;
        }else{
            orderExpiredStatus = NORMAL_ORDER;
        }
    }

    /**
     * Loads the card package list into slot 0 as type 1 OrderData carrying the current device,
     * leaves slot 1 untouched, then notifies listeners.
     */
    public void loadData() {

        OwnRequestControl.getInstance().request("https://api.vendor.example/consumer/order/get-iot-card-commodity-list", null, new NetCall() {
            @Override
            public void success(String response) {
                LogUtils.d("devuser --- get_lot_card_commodity_list --- " + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    List<PackageItem> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    // Each entry must have all six string fields; a missing one throws
                    // JSONException, which discards the whole list and leaves slot 0 as it was.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        //数据
                        String cId = object.getString("c_id");
                        String description = object.getString("description");
                        String advertisement = object.getString("advertisement");
                        String price = object.getString("price");
                        String lifeCycle = object.getString("life_cycle");
                        String googleId = object.getString("google_id");
                        PackageItem packageItem = new PackageItem(cId, description, advertisement, price, lifeCycle, googleId);
                        list.add(packageItem);
                    }
                    //设备
                    OrderData cloudOrderData = new OrderHandler.OrderData(1);
                    cloudOrderData.setPackagesList(list);
                    cloudOrderData.setDevice(getDevice());

                    cloudOrderDataList[0] = cloudOrderData;

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(TAG, e.getMessage());
                }
                // Listeners get the empty success string even when parsing failed.
                for (ChangeChooseGoodsListener changeChooseGoodsListener : changeChooseGoodsListenerList) {
                    if (changeChooseGoodsListener != null) {
                        changeChooseGoodsListener.onLoaded("");
                    }
                }
            }

            @Override
            public void failed(final String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(errMsg)) {
                                ToastUtils.ToastMessageRes(HSApplication.getInstance(), R.string.network_error);
                            } else {
                                ToastUtils.ToastMessage(HSApplication.getInstance(), errMsg);
                            }
                        }
                    });
                }

                for (ChangeChooseGoodsListener changeChooseGoodsListener : changeChooseGoodsListenerList) {
                    if (changeChooseGoodsListener != null) {
                        changeChooseGoodsListener.onLoaded(errMsg);
                    }
                }
            }

        });
    }

    /**
     * Carries either parsed goods from the order list or package items plus the device from
     * loadData; the getters return whichever was set and null for the other.
     */
    public static class OrderData extends CloudOrderData {
        private int type;
        private List<Goods> goodsList;//type=1云存事件 type=2云存方案

        private List<PackageItem> mPackageItems;
        private LongSeDevice mDeviceBeans;


        public OrderData(int type) {
            this.type = type;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setPackagesList(List<PackageItem> packagesList) {
            this.mPackageItems = packagesList;
        }

        public void setDevice(LongSeDevice device) {
            this.mDeviceBeans = device;
        }

        @Override
        public String introduction() {
            // Type 1 gets the event introduction text; any other type gets the second text.
            if (type == 1) {
                return HSApplication.getInstance().getResources().getString(com.hs.http.R.string.cloud_order_intrtext);
            }
            return HSApplication.getInstance().getResources().getString(com.hs.http.R.string.cloud_order_intrtextf);
        }

        @Override
        public List<Goods> getGoods() {
            return goodsList;
        }

        @Override
        public int[] pays() {
            // Picks the payList row by region: domestic users get {2, 5}, foreign users get {3,
            // 5}.
            return OrderHandler.getInstance().getPayList()[OrderHandler.getInstance().getUserLocal()];
        }

        @Override
        public LongSeDevice getDevice() {
            return mDeviceBeans;
        }

        @Override
        public List<PackageItem> getPackages() {
            return mPackageItems;
        }
    }

    /**
     * Builds an OrderData of the given type; entries for which Goods.parse returns null are
     * skipped, and each kept one is tagged with the type.
     */
    private CloudOrderData parse(JSONArray jsonArray, int type) {
        OrderHandler.OrderData cloudOrderData = new OrderHandler.OrderData(type);

        List<Goods> goodsList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject commodityObject = jsonArray.optJSONObject(i);
            Goods goods = Goods.parse(commodityObject);
            if (goods != null) {
                goods.setGoodsType(type);//type = 1为云存事件，type=2为云存方案
                goodsList.add(goods);
            }
        }
        cloudOrderData.setGoodsList(goodsList);

        return cloudOrderData;
    }


    public CloudOrderData[] getCloudOrderDataList() {
        return cloudOrderDataList;
    }

    public void setCloudOrderDataList(CloudOrderData[] cloudOrderDataList) {
        // The callbacks write indexes 0 and 1 of whatever array is set here, so it needs at least
        // two slots.
        this.cloudOrderDataList = cloudOrderDataList;
    }

    public void addChangeChooseGoodsListener(ChangeChooseGoodsListener changeChooseGoodsListener) {
        // Duplicates are not checked, so a listener added twice is called twice.
        changeChooseGoodsListenerList.add(changeChooseGoodsListener);
    }

    public void removeChangeChooseGoodsListener(ChangeChooseGoodsListener changeChooseGoodsListener) {
        changeChooseGoodsListenerList.remove(changeChooseGoodsListener);
    }

    public int getOrderExpiredStatus() {
        return orderExpiredStatus;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getLastOrderType() {
        return lastOrderType;
    }

    public int getUserLocal() {
        return userLocal;
    }

    public boolean isOptionsChooseStatus() {
        return optionsChooseStatus;
    }

    public void changeOptionsChooseStatus() {
        optionsChooseStatus = !optionsChooseStatus;
    }

    public int getChoosePayType() {
        return choosePayType;
    }

    public void setChoosePayType(int choosePayType) {
        this.choosePayType = choosePayType;
    }


    public Goods.GoodsItem getGoodsItem() {
        return goodsItem;
    }

    /**
     * Sets the selection without notifying listeners, for picking a default; setGoodsItem notifies
     * them.
     */
    public void setDefaultGoodsItem(final Goods.GoodsItem goodsItem) {
        this.goodsItem = goodsItem;
    }

    public void setGoodsItem(Goods.GoodsItem goods_item) {
        this.goodsItem = goods_item;

        for (ChangeChooseGoodsListener changeChooseGoodsListener : changeChooseGoodsListenerList) {
            if (changeChooseGoodsListener != null) {
                changeChooseGoodsListener.chooseGoodsChanged();
            }
        }

    }

    public PackageItem getPackageItem() {
        return packageItem;
    }

    /**
     * Same as setPackageItem but without calling chooseGoodsChanged.
     */
    public void setDefaultPackageItem(final PackageItem packageItem) {
        this.packageItem = packageItem;
    }

    public void setPackageItem(PackageItem packageItem) {
        this.packageItem = packageItem;
        for (ChangeChooseGoodsListener changeChooseGoodsListener : changeChooseGoodsListenerList) {
            if (changeChooseGoodsListener != null) {
                changeChooseGoodsListener.chooseGoodsChanged();
            }
        }
    }

    /**
     * chooseGoodsChanged fires when a selection setter runs; onLoaded fires after each order or
     * package request, with an empty string on success.
     */
    public interface ChangeChooseGoodsListener {
        void chooseGoodsChanged();

        void onLoaded(String errMsg);
    }
}
