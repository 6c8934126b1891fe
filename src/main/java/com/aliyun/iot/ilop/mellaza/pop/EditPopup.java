/*
 * Collects a short text in a dimmed popup with a title, an input field, a live character counter
 * and sure/cancel buttons. A text watcher keeps the counter as "typed/limit", showing 64 as the
 * limit until setNameLength sets another. In restricted mode the watcher also strips characters
 * outside an allowed set as they are typed. Callers read the result through getEditText, which
 * turns empty input into null.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPopup extends BaseCustomPopup {


    private TextView sure, cancel,popTitle;
    private EditText nameEdit;
    private TextView nameLength;
    /**
     * Limit shown in the counter, held as text; when it is empty the counter shows 64.
     */
    private String length;
    private boolean limitText = false;

    public EditPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.add_group_pop_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        popTitle = (TextView) getView(R.id.pop_title);
        nameEdit = (EditText) getView(com.xc.lvision.R.id.edit_group_name);
        sure = (TextView) getView(R.id.sure);
        cancel = (TextView) getView(R.id.cancel);
        nameLength = (TextView) getView(com.xc.lvision.R.id.text_num);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In restricted mode the input is filtered first, so "ab c#1" becomes "abc1" and
                // the counter reads "4/64". Writing the filtered text back fires this watcher
                // again, and that pass finds nothing to strip, so it stops there. The cursor is
                // then placed at the end.
                if (limitText){
                    // strip every character outside the allowed set
                    String str = s.toString();
                    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\.\\-_:;/\\|~\\[\\]\\{\\}\\^\\*\\+\\<\\>\\(\\)\\$\\@\\?]");
                    Matcher m = pattern.matcher(str);
                    String patternStr = m.replaceAll("").trim();
                    if (!str.equals(patternStr)) {
                        nameEdit.setText(patternStr);
                        nameEdit.setSelection(patternStr.length());
                    }
                    if (TextUtils.isEmpty(length)){
                        nameLength.setText(patternStr.length() + "/64");
                    }else {
                        nameLength.setText(patternStr.length() + "/" + length);
                    }
                }else {
                    if (TextUtils.isEmpty(length)){
                        nameLength.setText(s.length() + "/64");
                    }else {
                        nameLength.setText(s.length() + "/" + length);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public EditPopup sureTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            sure.setOnClickListener(l);
        }
        return this;
    }

    public EditPopup cancelTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            cancel.setOnClickListener(l);
        }
        return this;
    }

    public EditPopup setTitleText(String titleText){
        if(!TextUtils.isEmpty(titleText)){
            popTitle.setText(titleText);
        }
        return this;
    }

    /**
     * Empty or null content is ignored, so this cannot clear the field.
     */
    public EditPopup setNameEdit(String content){
        if(!TextUtils.isEmpty(content)){
            nameEdit.setText(content);
        }
        return this;
    }

    public EditPopup setEditHint(String hint){
        if(!TextUtils.isEmpty(hint)){
            nameEdit.setHint(hint);
        }
        return this;
    }

    /**
     * Returns null, not "", for an empty field; whitespace-only text is returned as it is.
     */
    public String getEditText(){
        String content = nameEdit.getText().toString();
        if(!TextUtils.isEmpty(content)){
            return content;
        }
        return null;
    }

    /**
     * Only takes effect on the next text change, because the filtering runs inside the watcher.
     */
    public EditPopup setInputLimit(boolean limitText){
        this.limitText = limitText;
        return this;
    }

    /**
     * Sets both the counter text and a hard input cap, and 0 falls back to a cap of 64. It must
     * run after initViews, since it uses views found there.
     */
    public EditPopup setNameLength(int length){
        if (length != 0){
            this.length = String.valueOf(length);
            nameLength.setText("0/"+this.length);
            nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }else {
            nameLength.setText("0/64");
            nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        }
        return this;
    }
}
