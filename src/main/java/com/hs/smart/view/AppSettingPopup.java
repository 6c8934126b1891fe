package com.hs.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Centered popup that sends the user to the system settings: a title, a message and two buttons.
 * Cancel closes it until a listener replaces that; sure does nothing until a listener is set.
 */
public class AppSettingPopup extends BaseCustomPopup {

    private TextView mTitle;
    private TextView mContent;
    private TextView mSure;
    private TextView mCancel;

    public AppSettingPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_app_setting, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        mTitle = getView(R.id.pop_title);
        mContent = getView(R.id.content_text);
        mSure = getView(R.id.sure);
        mCancel = getView(R.id.cancel);
        mCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the permission-settings message for the named permission, for example "camera".
     */
    public void setPermissText(String permission) {
        mTitle.setText(R.string.permission_settings);
        String name = TextUtils.isEmpty(permission) ? "" : permission;
        mContent.setText(getContext().getString(R.string.permission_settings_tip_one) + name
                + getContext().getString(R.string.permission_settings_tip_two));
    }

    public void setTitleText(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setContentText(int contentRes) {
        mContent.setText(contentRes);
    }

    public void setSureText(int sureRes) {
        mSure.setText(sureRes);
    }

    public void sureTextOnClickListener(View.OnClickListener listener) {
        mSure.setOnClickListener(listener);
    }

    public void cancelTextOnClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }
}
