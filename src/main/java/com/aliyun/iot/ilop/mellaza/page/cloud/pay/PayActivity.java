/*
 * Screen that runs one payment. The static starters put either HTML or a URL into one intent extra
 * and start this activity for a result under REQUEST_CODE_ORDER. onCreate picks a PayAction from
 * the pay type held by OrderHandler, gives it this activity and the extra, and afterwards forwards
 * activity results and destruction to it. The starters do not pass a pay type, so OrderHandler
 * must already hold the right type when the activity is created.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;

public class PayActivity extends BaseActivity {
    /**
     * Its four %s slots are filled in this order: cId, iotId, userId and the app language. The two
     * templates differ only in the is_sand flag.
     */
    private static final String QUERY = "c_id=%s&app_id=113&iot_id=%s&user_id=%s&lan=%s&is_sand=false";
    private static final String QUERY_TEST = "c_id=%s&app_id=113&iot_id=%s&user_id=%s&lan=%s&is_sand=true";
    private PayAction payAction;
    /**
     * The same field holds HTML or a URL depending on the payment type.
     */
    private String aliPayHTML_PayPalUrl; // 支付请求HTML  、  paypal 的 URL
    private static final String ALIPAY_PAYPAL_FLAG_KEY = "alipay_html";
    public static final int REQUEST_CODE_ORDER = 0x33A;

    /**
     * The caller receives this activity's result under REQUEST_CODE_ORDER.
     */
    public static void startAliPay(Activity context, String aliPayHTML) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ALIPAY_PAYPAL_FLAG_KEY, aliPayHTML);
        context.startActivityForResult(intent, REQUEST_CODE_ORDER);
    }

    /**
     * Nothing is started, and nothing is reported, when there is no logged-in user or the user id
     * is empty. For example, cId "7", iotId "d1", userId "u9" and language "en" give the query
     * "c_id=7&app_id=113&iot_id=d1&user_id=u9&lan=en&is_sand=false", followed by
     * "&app_type=android".
     */
    public static void startPayPal(Activity context,String cId,String iotId) {
        Intent intent = new Intent(context, PayActivity.class);
        HsUserInfo userInfo = LoginHandler.INSTANCE.getMyUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                //添加上用户id
                String query;
                String payPayUrl;
                query = "https://www.pay.example/home/order/paypal?"
                        + String.format(
                        QUERY,
                        cId,
                        iotId,
                        userId,
                        OwnServerHttpUtils.getInstance().getLanguage());
                query =query+ "&app_type=android";
                payPayUrl = query;
                LogUtils.d("PayPal支付地址："+payPayUrl);
                intent.putExtra(ALIPAY_PAYPAL_FLAG_KEY, payPayUrl);
                context.startActivityForResult(intent, REQUEST_CODE_ORDER);
            }
        }
    }

    /**
     * Maps 1 to Alipay, 2 to WeChatPay and 3 to PayPal, and returns null for any other value.
     */
    private static PayAction getPayAction(int chooseType) {
        if (chooseType ==1) {
            return new Alipay();
        }else if (chooseType == 3) {
            return new PayPal();
        }else if (chooseType==2){
            return new WeChatPay();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payAction = getPayAction(OrderHandler.getInstance().getChoosePayType());
        Intent intent = getIntent();
        // The extra is read only when the chosen type is 2 or 3.
        if (intent != null && (OrderHandler.getInstance().getChoosePayType()==2||OrderHandler.getInstance().getChoosePayType()==3)) {
            aliPayHTML_PayPalUrl = intent.getStringExtra(ALIPAY_PAYPAL_FLAG_KEY);
        }
        payAction.layout(this, aliPayHTML_PayPalUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the action can react to the external payment app's result.
        super.onActivityResult(requestCode, resultCode, data);
        payAction.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because getPayAction can return null.
        if (payAction != null) {
            payAction.destroy();
        }
    }

}
