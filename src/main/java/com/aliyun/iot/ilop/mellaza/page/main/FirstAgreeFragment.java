/*
 * Shows a consent page for the user agreement and the privacy policy. Agreeing requires the
 * checkbox to be ticked; the page then stores "true" under is_agrees_server, runs the
 * application's init, opens Login2Activity and closes the host activity. Declining stores "false"
 * and closes the host activity. The protocol text is built from four string resources, and the
 * second and fourth pieces are given spans that open the service and privacy pages.
 */
package com.aliyun.iot.ilop.mellaza.page.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.utils.LinkTextViewUtils;
import com.hs.http.R;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.util.HsStringCache;

import java.util.HashMap;
import java.util.Map;

public class FirstAgreeFragment extends BaseFragment {
    public static final String TAG = "FirstAgreeActivity";
    public static final int AGREE_ERROR = 0x24D;
    public static final String AGREE_START_APP_KEY = "kasa";
    public static final String AGREE_START_APP_OTHER_KEY = "key_other_agree_start_app";
    private static final String START_PARAMS ="start_params" ;
    public static final String SURE_AGREE_START ="ass" ;

    private TextView mCancelAgree,mSureAgree;
    private CheckBox mCheckImg;

    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.activity_first_agree;
    }

    @Override
    public void initView() {

        mCancelAgree = (TextView) findViewById(com.xc.lvision.R.id.cancel_agree);
        mSureAgree = (TextView) findViewById(com.xc.lvision.R.id.sure_agree);
        mCheckImg = (CheckBox) findViewById(com.xc.lvision.R.id.iv_select);
        mSureAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked, nothing is saved and a dialog asks the user to agree.
                // Only the positive button (which is -1, DialogInterface.BUTTON_POSITIVE) ticks
                // the box, and another tap on agree is still needed.
                if (!mCheckImg.isChecked()) {
                    showDialog("", getString(R.string.agree_select_tips), getString(R.string.cancel), getString(R.string.ok_window), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == -1) {

                                mCheckImg.setSelected(true);
                                mCheckImg.setChecked(true);
                            }
                        }
                    });
                } else {

                    // The flag is saved before init() and before navigation. Finishing the host
                    // activity means that pressing back on the login screen does not return to
                    // this page.
                    HsStringCache.getInstance().addCache("is_agrees_server", "true");
                    HSApplication.getInstance().init();
                    Intent intent = new Intent(requireActivity(), Login2Activity.class);
                    startActivity(intent);
                    requireActivity().finish();

                }
            }
        });
        mCancelAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HsStringCache.getInstance().addCache("is_agrees_server", "false");
                requireActivity().finish();
            }
        });
        // This flips only the view's selected state; the checked state that the agree button tests
        // is toggled by the CheckBox's own click handling, which runs before this listener.
        mCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImg.isSelected()) {
                    mCheckImg.setSelected(false);
                } else {
                    mCheckImg.setSelected(true);
                }
            }
        });

        // The map keys are positions in PROTOCOL_LINK: 1 pairs with user_agreement_show and 3 with
        // private_agreement_show, while positions 0 and 2 get no span.
        Map<Integer, ClickableSpan> linkMap = new HashMap<>();
        linkMap.put(1, new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                WebActivity.startServiceText(requireContext());
            }
        });
        linkMap.put(3, new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                WebActivity.startPrivateText(requireContext());
            }
        });
        LinkTextViewUtils.linkText((TextView) findViewById(com.xc.lvision.R.id.protocol), PROTOCOL_LINK, linkMap);
    }
    /**
     * The order of this array defines the indexes used by linkMap, so inserting or reordering
     * entries changes which text opens which page.
     */
    private static final int[] PROTOCOL_LINK = {
            R.string.agree_select_content,
            R.string.user_agreement_show,
            R.string.register_textc,
            R.string.private_agreement_show
    };
}
