/*
 * Shows a small strength meter beside a password field and keeps it in step with the field.
 * setListener hooks the field's text and focus events, and both paths go through
 * showPasswordLevel. That method opens the popup under the field when there is text, rates the
 * text with CheckStrength and hands the result to setType, or closes the popup when the text is
 * empty. setType updates the label, the seek bar position and its drawable, so the views found in
 * initViews must exist before it runs.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.utils.CheckStrength;
import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.view.BaseCustomPopup;

public class    PasswordCheckPop extends BaseCustomPopup {

    /**
     * Opaque codes that only setType compares against; any other value leaves the meter unchanged.
     */
    public static final int LOW = 936;     //强度低
    public static final int MEDIUM = 282; //强度中
    public static final int HEIGHT = 608; //强度高


    private TextView passwordStrongType;
    private SeekBar seekBar;


    public PasswordCheckPop(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        // The popup is not focusable, so the password field keeps input focus while the meter is
        // shown, and the window pans for the soft keyboard.
        setContentView(R.layout.pop_password_check, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_expand_anim_up)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false);
        getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initViews(View view) {
        passwordStrongType = getView(R.id.password_strong_text);
        seekBar = getView(R.id.seekBar);
        // The bar only displays a level; disabling it stops the user from dragging it away from
        // the computed value.
        seekBar.setEnabled(false);
        // The meter starts at the weakest level until real text is rated.
        setType(LOW);
    }

    /**
     * Each known code sets a matching label, a progress of 1, 2 or 3, and a drawable. For example,
     * MEDIUM gives the medium label and progress 2.
     */
    public void setType(int type) {
        switch (type) {
            case HEIGHT:
                passwordStrongType.setText(R.string.height);
                seekBar.setProgress(3);
                seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.password_seekbar_height));
                break;
            case MEDIUM:
                passwordStrongType.setText(R.string.medium);
                seekBar.setProgress(2);
                seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.password_seekbar_medium));
                break;
            case LOW:
                passwordStrongType.setText(R.string.low);
                seekBar.setProgress(1);
                seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.password_seekbar));
                break;
        }

    }


    /**
     * A null field is ignored. Every text change re-rates the text, gaining focus re-rates the
     * text already there, and losing focus closes the popup.
     */
    public void setListener(EditText psw_input) {
        if (psw_input == null)
            return;

        psw_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPasswordLevel(psw_input, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        psw_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    String text = psw_input.getText().toString();
                    showPasswordLevel(view, text);
                } else {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
    }


    /**
     * Empty or null text closes the popup instead of rating it. The popup is opened only if it is
     * not already showing, so repeated keystrokes do not reopen it. The three strongest levels all
     * map to HEIGHT, so the meter has three steps.
     */
    private void showPasswordLevel(View view, CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            if (!isShowing()) {
                showAtAnchorView(view, 2, 0, 0, 0);
            }
            CheckStrength.CheckPassWordLevel level = CheckStrength.getPasswordLevel(s.toString());
            switch (level) {
                case EASY:
                    setType(LOW);
                    break;
                case MIDIUM:
                    setType(MEDIUM);
                    break;
                case STRONG:
                case VERY_STRONG:
                case EXTREMELY_STRONG:
                    setType(HEIGHT);
                    break;
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
