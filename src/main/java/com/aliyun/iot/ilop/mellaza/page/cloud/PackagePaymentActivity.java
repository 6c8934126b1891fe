/*
 * Shows the data-plan packages for one device, lets the user pick a package and a pay type, and
 * starts payment. start() passes the device as an extra, and initView() reads it, binds the views,
 * registers a listener on the OrderHandler singleton and asks it to load the order data.
 * OrderHandler is the shared state: device id, name, chosen package and chosen pay type all live
 * there. The listener's onLoaded() pushes the first CloudOrderData into the adapter and refreshes
 * the total. The click_open button runs placeAndOrder(), which branches on the chosen pay type.
 * onResume() checks a pending trade once after the pay page returns, and onDestroy() unregisters
 * the listener and resets the singleton.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.control.IPaymentUI;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.control.ThirdPartyPayBusiness;
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.PayActivity;
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.WePayItem;
import com.aliyun.iot.ilop.mellaza.page.my.order.OrderActivity;
import com.hs.http.NetCall;
import com.hs.http.R;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.PaypalItem;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;

import org.json.JSONObject;

public class PackagePaymentActivity extends BaseActivity implements IPaymentUI
{
    /**
     * Intent extra holding the serialized LongSeDevice; without it initView() finishes the
     * activity.
     */
    private static final String START_PARAMS_KEY = "kstartey";

    private static final String IOT_ID_KEY = "param_iotid";
    private static final String IOT_NAME_KEY = "param_name";

    /**
     * When this extra is present next to the device extra, initView() turns on both only-pay
     * flags; start() puts only the device extra.
     */
    private static final String ONLY_KEY = "only_pay";

    //标题视图
    private TitleView mTitleView;

    private RecyclerView contentRecyclerView;
    private AppCompatTextView totalTextView;

    private PackagePaymentAdapter mPackagePaymentAdapter;

    private boolean onlyPayMode = false;

    private boolean showPayIfPayed = false;

    /**
     * Set from the orderAlipay response; onResume() sends it to checkAliPay once and then clears
     * it.
     */
    private String outTradeNo;
    private LongSeDevice deviceBean;
    private ThirdPartyPayBusiness mThirdPartyPayBusiness;

    /**
     * Set to true when the pay page returns through onActivityResult, and set back to false by the
     * next onLoaded().
     */
    private boolean payBack = false;

    /**
     * Main-looper handler; the NetCall failure callbacks post their toasts through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last non-null package reported by chooseGoodsChanged(); placeAndOrder() does nothing while
     * it is null.
     */
    private PackageItem mPackageItem;


    /**
     * Order id taken from the WePayItem in the orderWeChatPay success path.
     */
    private String order_id;

    private String iotId,deviceName;

    private TextView deviceNameTV;
    private TextView deviceID;
    private ImageView rightImg;

    private static final String CLOUD_PAY_ALARM_FRAGMENT = "cloud_pay_alarm";


    /**
     * Shared devices get a toast and no activity is started, and a failure while showing that
     * toast is swallowed. A null device still launches, but initView() then finds no id and
     * finishes.
     */
    public static void start(Context context, LongSeDevice deviceBean)
    {
        if(deviceBean!=null && deviceBean.isShare()){
            try {
                ToastUtils.ToastMessageRes(context, R.string.addx_share_none);
            }catch (Exception e){};
            return;
        }
        Intent intent = new Intent(context, PackagePaymentActivity.class);
        intent.putExtra(START_PARAMS_KEY,deviceBean);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(com.xc.lvision.R.layout.activity_data_plan_payment);
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Same load that initView() starts; the progress dialog is dismissed in the listener's
     * onLoaded().
     */
    public void loadData(){
        showProgressDialog();
        OrderHandler.getInstance().loadData();
    }

    public void initView()
    {
        setStatusBarTextColor(true);

        Intent intent = getIntent();

        // Without the device extra, iotId stays null and the check below finishes the activity.
        if(intent.hasExtra(START_PARAMS_KEY)){
            onlyPayMode = false;
            deviceBean = (LongSeDevice) intent.getSerializableExtra(START_PARAMS_KEY);
            if (deviceBean != null) {
                iotId = deviceBean.getDeviceId();
                deviceName = deviceBean.getDeviceNickName();
            }
            if(intent.hasExtra(ONLY_KEY)){
                onlyPayMode = true;
                showPayIfPayed = true;
            }
        }
        if (TextUtils.isEmpty(iotId)) {
            finish();
            return;
        }
        // deviceBean cannot be null here, because a non-empty iotId could only come from it.
        deviceName = deviceBean.getDeviceNickName();

        // The singleton's id and name are overwritten only when the device changes, so the state
        // already held for the same device is kept.
        if(!iotId.equals(OrderHandler.getInstance().getIotId()))
        {
            OrderHandler.getInstance().setIotId(iotId);
            OrderHandler.getInstance().setDeviceName(deviceName);
        }
        mTitleView = findViewById(com.xc.lvision.R.id.manager_toolbar);
        rightImg = (ImageView) findViewById(com.hs.main.R.id.right_img);
        rightImg.setImageResource(com.hs.main.R.drawable.top_back);
        rightImg.setVisibility(View.VISIBLE);
        contentRecyclerView = findViewById(com.xc.lvision.R.id.content_recyclerview);
        totalTextView = findViewById(com.xc.lvision.R.id.total_price);
        deviceNameTV = findViewById(com.xc.lvision.R.id.device_name);
        deviceID = findViewById(com.xc.lvision.R.id.expired_time);

        mTitleView.setTitle(R.string.title_4G_traffic);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        deviceNameTV.setText(deviceName);
        deviceID.setText(iotId);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.start(PackagePaymentActivity.this, deviceBean);
            }
        });

        findViewById(com.xc.lvision.R.id.click_open).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                placeAndOrder(mPackageItem,deviceBean);
            }
        });

        // The override makes each outer row full width with wrap-content height, so each package
        // row spans the screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);

        mPackagePaymentAdapter = new PackagePaymentAdapter(this);
        contentRecyclerView.setAdapter(mPackagePaymentAdapter);


        // The listener must be registered before loadData() so that its onLoaded() callback is
        // received.
        OrderHandler.getInstance().addChangeChooseGoodsListener(changeChooseGoodsListener);

        showProgressDialog();
        OrderHandler.getInstance().loadData();

        // This reads whatever list OrderHandler holds at this moment. setCloudOrderData also
        // stores the first package as the default choice, and onLoaded() sets the same index
        // again.
        mPackagePaymentAdapter.setCloudOrderData(OrderHandler.getInstance().getCloudOrderDataList()[0]);

        mPackagePaymentAdapter.notifyDataSetChanged();

        OrderHandler.getInstance().setDevice(deviceBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x33a is the request code treated as the return from the pay page. Reloading with
        // payBack set refreshes the package state after payment.
        if(requestCode == 0x33a){
            //支付宝的pay  requestCode
            LogUtils.d("debug alipay check alipay onActivityResult");
            payBack = true;
            showProgressDialog();
            OrderHandler.getInstance().loadData();
        }
    }

    /**
     * The pay type is checked first, so an invalid type shows its toast even when no package is
     * chosen. A null package then returns silently. Otherwise one of three request paths runs for
     * type 3, 1 or 2.
     */
    private void placeAndOrder(PackageItem goodsItem, LongSeDevice deviceBean){

        if(!checkPayType(OrderHandler.getInstance().getChoosePayType()))
        {
            ToastUtils.ToastMessageRes(this, R.string.cloud_order_pay_typeg);
            return;
        }
        if(goodsItem == null){
            return;
        }

        // The request reads the id back from OrderHandler, so the device id is written there
        // first.
        OrderHandler.getInstance().setIotId(deviceBean.getDeviceId());
        // Cleared so that onResume() cannot check an earlier trade while the new order is being
        // placed.
        outTradeNo = "";
        LogUtils.d("debug alipay placeAndOrder c_id = "+goodsItem.getcId()+" , iotId = "+deviceBean.getDeviceId());
        // 3: third party pay, 1: Alipay, 2: WeChat pay
        if(OrderHandler.getInstance().getChoosePayType() == 3){
            // Created lazily and shared with startWeChatPay(); onDestroy() detaches it only if it
            // was created.
            if(mThirdPartyPayBusiness == null){
                mThirdPartyPayBusiness = new ThirdPartyPayBusiness(this);
            }
            // The third-party path sends JSON with only the package cid and the device id.
            PaypalItem r = new PaypalItem();
            r.cid = goodsItem.getcId();
            r.iotId = OrderHandler.getInstance().getIotId();
            mThirdPartyPayBusiness.startPay(GsonUtil.objToJson(r));
        }else if(OrderHandler.getInstance().getChoosePayType() == 1){
            showProgressDialog();
            // On success, the html and out_trade_no fields are read and the html is opened in
            // PayActivity. A parse exception is swallowed, so no page opens. On failure, a
            // non-empty error is shown as is, and otherwise a generic network error is shown.
            OwnRequestControl.getInstance().orderAlipay(goodsItem.getcId(), OrderHandler.getInstance().getIotId(),OrderHandler.getInstance().isOptionsChooseStatus(), new NetCall() {
                @Override
                public void success(String data) {
                    dismissProgressDialog();
                    //跳转阿里云支付宝的页面
                    try {
                        JSONObject j = new JSONObject(data);
                        String html = j.optString("html");
                        outTradeNo = j.optString("out_trade_no");
                        PayActivity.startAliPay(PackagePaymentActivity.this,html);
                    }catch (Exception e){}
                }

                @Override
                public void failed(String error) {
                    dismissProgressDialog();
                    LogUtils.d("debug alipay orderAlipay error = "+error);
                    if(!TextUtils.isEmpty(error)){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.ToastMessage(PackagePaymentActivity.this, error);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.ToastMessageRes(PackagePaymentActivity.this, com.hs.main.R.string.network_error);
                            }
                        });
                    }
                }
            });
        }else if(OrderHandler.getInstance().getChoosePayType() == 2) {
            showProgressDialog();
            // On success, the response is parsed into a WePayItem, its order_id is stored, and it
            // is handed to startWeChatPay(). Parse errors are swallowed, and failures toast in the
            // same way as the orderAlipay path.
            OwnRequestControl.getInstance().orderWeChatPay(goodsItem.getcId(), OrderHandler.getInstance().getIotId(),OrderHandler.getInstance().isOptionsChooseStatus(), new NetCall() {
                @Override
                public void success(String data) {
                    dismissProgressDialog();
                    LogUtils.d("debug alipay orderAlipay success " + data);
                    LogUtils.d("debug wechat pay WXPayEntryActivity orderWeChatPay data " + data);
                    try {
                        WePayItem wePayItem = WePayItem.parse(new JSONObject(data));
                        order_id = wePayItem.order_id;
                        startWeChatPay(wePayItem);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void failed(String error) {
                    dismissProgressDialog();
                    LogUtils.d("debug alipay orderAlipay error = " + error);
                    if (!TextUtils.isEmpty(error)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.ToastMessage(PackagePaymentActivity.this, error);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.ToastMessageRes(PackagePaymentActivity.this, com.hs.main.R.string.network_error);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Serializes the WePayItem with Gson and passes it to the lazily created
     * ThirdPartyPayBusiness; the success toast is shown only when startPay() returns true.
     */
    private void startWeChatPay(WePayItem wePayItem){
        LogUtils.d("debug wechat pay WXPayEntryActivity startWeChatPay wePayItem " + wePayItem);
        String params = GsonUtil.objToJson(wePayItem);
        if(mThirdPartyPayBusiness == null){
            mThirdPartyPayBusiness = new ThirdPartyPayBusiness(this);
        }
        if(mThirdPartyPayBusiness.startPay(params)){
            try {
                ToastUtils.ToastMessage(this,getString(R.string.bug_success));
            }catch (Exception e){};
        }
        LogUtils.d("debug wechat pay WXPayEntryActivity startWeChatPay sendReq ");

    }

    @Override
    public void onPayStatus(int status) {
    }

    /**
     * Drops the decimals only for whole values: 30.0 gives "30", and 29.9 gives "29.9" through
     * Double.toString. For 1e20 the long cast saturates, the values differ, and the result is
     * "1.0E20".
     */
    private String fmtPrice(double price){
        long p = (long)price;
        if(price == p){
            return String.format("%d",p);
        }
        return String.format("%s",price);
    }

    /**
     * Accepts exactly the three pay types that placeAndOrder() branches on.
     */
    private boolean checkPayType(int type){
        if(type == 1
                || type == 2
                || type == 3
        ){
            return true;
        }
        return false;
    }

    /**
     * Both callbacks come from OrderHandler. chooseGoodsChanged() mirrors the chosen package into
     * the total and mPackageItem, and a null package only hides the total.
     */
    private OrderHandler.ChangeChooseGoodsListener changeChooseGoodsListener = new OrderHandler.ChangeChooseGoodsListener() {
        @Override
        public void chooseGoodsChanged()
        {
            PackageItem goodsItem = OrderHandler.getInstance().getPackageItem();
            if(goodsItem == null)
            {
                totalTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                totalTextView.setVisibility(View.VISIBLE);
                totalTextView.setText(fmtPrice(Double.valueOf(goodsItem.getPrice())));

                mPackageItem = goodsItem;
            }

        }

        @Override
        public void onLoaded(String errorMessage) {

            dismissProgressDialog();

            mPackagePaymentAdapter.setCloudOrderData(OrderHandler.getInstance().getCloudOrderDataList()[0]);


            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPackagePaymentAdapter.notifyDataSetChanged();

                    changeChooseGoodsListener.chooseGoodsChanged();
                }
            });

            payBack = false;
        }
    };

    /**
     * Runs when the pay page closes and the activity comes back. Clearing outTradeNo right after
     * the call limits checkAliPay to once per order.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!TextUtils.isEmpty(outTradeNo)){
            LogUtils.d("debug alipay check alipay outTradeNo");
            OwnRequestControl.getInstance().checkAliPay(this.outTradeNo);
            outTradeNo = "";
        }
        if(!TextUtils.isEmpty(order_id)){
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops callbacks into this activity's views after it is gone, and reset()
        // clears the singleton so the next opening starts fresh.
        OrderHandler.getInstance().removeChangeChooseGoodsListener(changeChooseGoodsListener);
        if(mThirdPartyPayBusiness!=null){
            mThirdPartyPayBusiness.detach();
        }
        OrderHandler.getInstance().reset();
    }

}
