/*
 * A centred, dimmed popup that shows a title icon, a title, message text and either one button or
 * a right/left button pair, with extra states for an ID-entry form and a verification result.
 * initAttributes sets the layout and the dim style, and initViews looks up every child view and
 * makes the close icon and the left button dismiss. The view fields stay null until initViews
 * assigns them, so the setters can only be used after the base class has run it. Most setters
 * return this so calls chain, and the three state methods change which parts of the layout are
 * visible.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

/**
 * 公共弹窗
 * 弹窗界面:icon 标题 内容 按钮
 */
public class VerifiedPop extends BaseCustomPopup {
    private ImageView      mClose;
    private ImageView      mCommonTitleIcon;
    private TextView       mCommonTitleTV;
    private TextView       mCommonContext;
    private TextInputEditText idInput;
    private Button         mButton;
    private Button         mPeopleButton;
    /**
     * Right-hand button of the two-button row; setSureText and sureTextOnClickListener set its
     * text and click handler.
     */
    private Button         sure;
    /**
     * Row that holds sure and cancel, so both are shown or hidden together.
     */
    private LinearLayout   mSureCancelButton;
    /**
     * Left-hand button; initViews makes it dismiss until cancelTextOnClickListener replaces that
     * handler.
     */
    private Button         cancel;
    /**
     * Main content block with the title, text and buttons; setPeopleVerified hides it and shows
     * mPeopleContext instead.
     */
    private LinearLayout   mContext;
    private LinearLayout   mPeopleContext;

    /**
     * Second title icon; setCommonTitleIcon4gIsVisibility toggles it, and setVerifiedPeople also
     * shows it and swaps its image.
     */
    private ImageView commonTitleIcon4g;

    private ImageView mPeopleImage;
    private TextView      mPeopleTv;

    public VerifiedPop(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        // The layout and ids come from com.xc.lvision.R, while the animation style and drawables
        // come from com.hs.main.R. The popup wraps its content, and the screen behind it is dimmed
        // black at half strength.
        setContentView(com.xc.lvision.R.layout.common_pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        // Each result is cast directly, so each id must name a view of the cast widget type inside
        // common_pop_layout.
        mClose = (ImageView) getView(com.xc.lvision.R.id.iv_close);
        mCommonTitleIcon = (ImageView) getView(com.xc.lvision.R.id.common_title_icon);
        mCommonTitleTV = (TextView) getView(com.xc.lvision.R.id.common_title);
        mCommonContext = (TextView) getView(com.xc.lvision.R.id.common_context_tv);
        mButton = (Button) getView(com.xc.lvision.R.id.common_button);
        mContext = (LinearLayout) getView(com.xc.lvision.R.id.common_content);
        commonTitleIcon4g = (ImageView) getView(com.xc.lvision.R.id.common_title_icon_4g);

        mSureCancelButton = (LinearLayout) getView(com.xc.lvision.R.id.sure_cancel_button);
        mPeopleButton = (Button) getView(com.xc.lvision.R.id.people_button);
        idInput = (TextInputEditText) getView(com.xc.lvision.R.id.id_input);
        // These two ids come from com.hs.main.R, unlike the rest, but they must still match views
        // inside common_pop_layout.
        sure = (Button) getView(R.id.sure);
        cancel = (Button) getView(R.id.cancel);
        mPeopleContext = (LinearLayout) getView(com.xc.lvision.R.id.people_context);
        mPeopleImage = (ImageView) getView(com.xc.lvision.R.id.people_image);
        mPeopleTv = (TextView) getView(com.xc.lvision.R.id.people_tv);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // By default the left button only dismisses; a non-null listener from
        // cancelTextOnClickListener replaces this, and that listener must call dismiss itself if
        // the popup should close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 弹窗标题
     */
    public VerifiedPop setContentTitle(String title) {
        // Empty or null text leaves the text already shown, so setContentTitle("") cannot clear
        // the title. The other text setters below work the same way.
        if (!TextUtils.isEmpty(title))
            mCommonTitleTV.setText(title);
        return this;
    }

    /**
     * 弹窗内容
     */
    public VerifiedPop setContentText(String text) {
        if (!TextUtils.isEmpty(text))
            mCommonContext.setText(text);
        return this;
    }

    /**
     * 弹窗按钮上的按钮数字文本
     */
    public VerifiedPop setButtonText(String text) {
        if (!TextUtils.isEmpty(text))
            mButton.setText(text);
        return this;
    }

    /**
     * 设置右边按钮文字
     */
    public VerifiedPop setSureText(String text) {
        if (!TextUtils.isEmpty(text))
            sure.setText(text);
        return this;
    }

    /**
     * 设置左边按钮文字
     */
    public VerifiedPop setCancelText(String text) {
        if (!TextUtils.isEmpty(text))
            cancel.setText(text);
        return this;
    }


    /**
     * Returns void, unlike the text setters, so it ends a call chain.
     */
    public void setSureGone() {
        sure.setVisibility(View.GONE);
    }

    public void setCancelGone() {
        cancel.setVisibility(View.GONE);
    }

    /**
     * 设置外部点击
     */
    public void outSideEnable(boolean focusAndOutsideEnable) {
        setFocusAndOutsideEnable(focusAndOutsideEnable);
    }

    /**
     * 设置弹窗内容区域按钮点击事件
     */
    public VerifiedPop peopleButtonOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored and any earlier listener stays, so a handler cannot be
        // removed through these listener setters.
        if (listener != null)
            mPeopleButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右边按钮点击事件
     */
    public VerifiedPop sureTextOnClickListener(View.OnClickListener listener) {
        if (listener != null)
            sure.setOnClickListener(listener);
        return this;
    }



    /**
     * 设置弹窗按钮内的数字点击事件
     */
    public VerifiedPop sureButtonOnClickListener(View.OnClickListener listener) {
        if (listener != null)
            mButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置左边按钮文字点击事件
     */
    public VerifiedPop cancelTextOnClickListener(View.OnClickListener listener) {
        if (listener != null)
            cancel.setOnClickListener(listener);
        return this;
    }

    /**
     * 弹窗内容layout距顶部高度
     */
    public VerifiedPop setContentLayout(int margin) {
        // Replaces mContext's layout params with new RelativeLayout params (match-parent width,
        // wrap-content height), so any margins or rules from XML are dropped; margin is the top
        // offset in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, 0);
        mContext.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 弹窗标题距顶部距离
     */
    public VerifiedPop setCommonTitleTV(int margin) {
        // Same approach for the title, using LinearLayout params; only the top margin is set, in
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, 0);
        mCommonTitleTV.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 4g图标是否可见
     */
    public VerifiedPop setCommonTitleIcon4gIsVisibility(int visibility) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        commonTitleIcon4g.setVisibility(visibility);
        return this;
    }

    /**
     * 标题栏左边图标是否可见
     */
    public VerifiedPop setCommonTitleIconIsVisibility(int visibility) {
        mCommonTitleIcon.setVisibility(visibility);
        return this;
    }

    /**
     * With true, the single button is swapped for the two-button row and the second title icon
     * appears with the error image. False changes nothing, so it does not undo an earlier true
     * call.
     */
    public VerifiedPop setVerifiedPeople(Boolean verified) {
        if (verified) {
            mButton.setVisibility(View.GONE);
            mSureCancelButton.setVisibility(View.VISIBLE);
            commonTitleIcon4g.setVisibility(View.VISIBLE);
            commonTitleIcon4g.setImageResource(R.drawable.auth_fail_img_error);
        }
        return this;
    }

    /**
     * With true, the popup becomes an ID-entry form: both button areas and the title are hidden,
     * the message turns dark at 18 sp, and the input field and its button appear; false changes
     * nothing.
     */
    public VerifiedPop setVerifiedIDInput(Boolean verified) {
        if (verified) {
            mButton.setVisibility(View.GONE);
            mSureCancelButton.setVisibility(View.GONE);
            mCommonTitleTV.setVisibility(View.GONE);
            mCommonContext.setTextColor(Color.parseColor("#333333"));
            mCommonContext.setTextSize(18);
            idInput.setVisibility(View.VISIBLE);
            mPeopleButton.setVisibility(View.VISIBLE);

        }
        return this;
    }

    /**
     * 鉴权响应
     */
    public VerifiedPop setPeopleVerified(Boolean isSuccess) {
        // Both outcomes first hide the main block and show the result block, so title, text and
        // buttons disappear either way; only the image and the message string differ.
        mContext.setVisibility(View.GONE);
        mPeopleContext.setVisibility(View.VISIBLE);
        if (isSuccess) {
            mPeopleImage.setImageResource(R.drawable.icon_sucess);
            mPeopleTv.setText(com.hs.http.R.string.verified_people_success_tv);
        }else{
            mPeopleImage.setImageResource(R.mipmap.icon_fail);
            mPeopleTv.setText(com.hs.http.R.string.verified_people_fail_tv);
        }

        return this;
    }
}
