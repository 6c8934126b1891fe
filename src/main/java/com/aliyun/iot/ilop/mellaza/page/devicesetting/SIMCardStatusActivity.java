/*
 * Shows a 4G SIM card's lock state and sends the user to package payment. onCreate builds the
 * views in initView and then loads the device from the intent in initData, closing the screen when
 * the device is missing. Every payment entry point reads mDeviceBean only when it is clicked, so
 * it sees the value initData set. A "sim_type" extra of 3 shows the locked image, a blocking
 * dialog and a recharge button. Any other value, including the default 1, shows the unlocked
 * state, and a fixed span of the tip text always opens payment too.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler;
import com.aliyun.iot.ilop.mellaza.page.cloud.PackagePaymentActivity;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class SIMCardStatusActivity extends BaseActivity {

    private TitleView mTitleView;
    private ImageView mSIMImg;
    private TextView mSIMTip;
    private TextView mSIMTipContext;
    private Button mSIMClickToUnlockContext;

    /**
     * Value of the "sim_type" extra; only 3 selects the locked layout.
     */
    private int type;

    //设备对象
    private LongSeDevice mDeviceBean;
    private TipPop mTipPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_card_status);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        setStatusBarTextColor(true);
        // Defaults to 1 when the extra is absent, which falls into the unlocked branch.
        type = getIntent().getIntExtra("sim_type", 1);
        mTitleView = findViewById(R.id.setting_title);
        mSIMImg = findViewById(R.id.sim_img);
        mSIMTip = findViewById(R.id.sim_tip);
        mSIMTipContext = findViewById(R.id.sim_tip_context);
        mSIMClickToUnlockContext = findViewById(R.id.sim_click_to_unlock_context);
        mTitleView.setTitle(getString(com.hs.http.R.string.device_4g_sim_card_status));
        mTitleView.setLeftButtonOnClickListener(v -> finish());

        /**
         * 3：SIM卡上锁　其他：SIM卡已解锁
         */
        if (type == 3) {
            mSIMImg.setImageResource(com.hs.main.R.drawable.lock_img);
            mSIMTip.setText(com.hs.http.R.string.sim_card_locked);
            mSIMClickToUnlockContext.setBackground(getResources().getDrawable(com.hs.main.R.drawable.data_recharge_click_bg));
            // Shown at once on entering the locked state; it is not cancelable, so the user has to
            // pick recharge or cancel.
            AlertDialog();
            // Only the locked branch attaches a handler; in the unlocked branch the button just
            // gets the other background and does nothing when tapped.
            mSIMClickToUnlockContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackagePaymentActivity.start(SIMCardStatusActivity.this,mDeviceBean);
                }
            });
        } else {
            mSIMImg.setImageResource(com.hs.main.R.drawable.unlock_img);
            mSIMTip.setText(com.hs.http.R.string.sim_card_is_unlocked);
            mSIMClickToUnlockContext.setBackground(getResources().getDrawable(com.hs.main.R.drawable.data_recharge_unclick_bg));
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(com.hs.http.R.string.sim_unlock_tip));


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PackagePaymentActivity.start(SIMCardStatusActivity.this,mDeviceBean);
            }
        };
        // start and end are character offsets into the sim_unlock_tip string that get the link and
        // the color. A nonzero getUserLocal() switches from 58..64 to 201..216. Both offsets must
        // lie within the length of the string for the active language, or setSpan throws.
        int start = 58;
        int end = 64;
        if (OrderHandler.getInstance().getUserLocal() != 0) {
            start = 201;
            end = 216;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0091FF"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link and color.
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSIMTipContext.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mSIMTipContext.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initData() {
        // Runs after initView, so the click handlers set up there find the device only because
        // they look up this field when tapped.
        mDeviceBean = (LongSeDevice) getIntent().getSerializableExtra("intent_device_bean");
        if (mDeviceBean == null) {
            // Every payment action passes this device on, so a missing device closes the screen.
            finish();
        }
    }

    /**
     * Builds and shows the locked-state prompt, whose title is a single space.
     */
    private void AlertDialog() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setCancelable(false);
        normalDialog.setTitle(" ");
        normalDialog.setMessage(getString(com.hs.http.R.string.sim_not_lock_tip));
        //设置正面按钮
        normalDialog.setPositiveButton(getText(com.hs.http.R.string.sim_recharge_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PackagePaymentActivity.start(SIMCardStatusActivity.this,mDeviceBean);
            }
        });
        //设置反面按钮
        normalDialog.setNegativeButton(com.hs.http.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the prompt and shows a toast; the screen stays open with the recharge
                // button still active.
                dialog.cancel();
                Toast.makeText(SIMCardStatusActivity.this, "点击了取消！", Toast.LENGTH_LONG).show();
            }
        });
        normalDialog.show();
    }
}
