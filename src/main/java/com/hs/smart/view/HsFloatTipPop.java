/*
 * Shows a small, non-dimmed tip bubble with a close button and a message that can be changed at
 * any time. The message given to the constructor or to setMsg is stored first and written into the
 * text view when initViews runs, or at once if the view already exists.
 */
package com.hs.smart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlenia.lsapp.bitdogbro.common.R;

public class HsFloatTipPop extends BaseCustomPopup {
    TextView tip;
    private String mTipMessage;

    public HsFloatTipPop(Context context,String tipMessage) {
        super(context);
        mTipMessage = tipMessage;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_layout_float_tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_expand_anim_up)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false);
        // Lets the popup coexist with the soft keyboard, panning the window rather than resizing
        // it.
        getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initViews(View view) {
        View floatTipClose = view.findViewById(R.id.floatTipClose);
        floatTipClose.setOnClickListener(v -> dismiss());
        tip = (TextView) view.findViewById(R.id.floatTipMessage);

        // A null message leaves whatever text the layout already defines.
        if (mTipMessage!=null){
            tip.setText(mTipMessage);
        }
    }

    public void setMsg(String msg){
        mTipMessage = msg;
        // Before initViews has run only the stored message is updated, and initViews applies it
        // later.
        if (tip!=null){
            tip.setText(msg);
        }
    }
}
