/*
 * Centred, dimmed tip about sharing, with a single close button.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hs.main.R;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.view.BaseCustomPopup;

public class ShareTipsPop extends BaseCustomPopup {

    private ImageView ivCloseTips;

    public ShareTipsPop(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.share_tips_pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        ivCloseTips = getView(com.xc.lvision.R.id.iv_close_share_tips);
        // Closing the tip dismisses the popup and stores "false" under is_first_share in
        // HsStringCache. Code that reads that key can then tell the tip has already been closed.
        ivCloseTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                HsStringCache.getInstance().addCache("is_first_share","false");
            }
        });


    }
}
