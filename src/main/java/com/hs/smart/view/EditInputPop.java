/*
 * Shows a centered, dimmed popup where the user types a name for a captured image, with a preview
 * of that image. Typing is filtered character by character, and the submit button validates the
 * whole name again before handing the click to the caller's listener. Setters return the popup, so
 * calls can be chained; they use the view fields assigned in initViews, so they only work once
 * those fields are set.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.util.GlideUtil;

import java.io.File;

public class EditInputPop extends BaseCustomPopup {

    private ImageView popClose;
    private EditText collName;
    private ImageView currentBitmap;
    private Button collSubmit;

    public EditInputPop(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        // Wraps the layout to its content, animates it in from the center and dims the rest of the
        // screen with black at half opacity.
        setContentView(R.layout.tip_pop_edit_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        popClose = (ImageView) getView(R.id.popClose);
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        collName = (EditText) getView(R.id.collName);
        currentBitmap = (ImageView) getView(R.id.currentBitmap);
        collSubmit = (Button) getView(R.id.collSubmit);

        collName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drop the last typed character unless it is a space, digit or ASCII letter
                if(s.length()>0){
                    char[] cs=s.toString().toCharArray();
                    char c=cs[cs.length-1];
                    if(c!=' '&&!(c>=48&&c<=57)&&!(c>=97&&c<=122)&&!(c>=65&&c<=90)){
                        // Editing the Editable here makes afterTextChanged fire again, so trailing
                        // rejected characters are stripped one by one: pasting "a!!" becomes "a!"
                        // and then "a".
                        s.delete(s.length()-1,s.length());
                    }
                }
            }
        });


    }

    public String getCurrentName(){
       // Leading and trailing spaces are trimmed here, while the submit check reads the raw text.
       return collName.getText().toString().trim();
    }

    public EditInputPop setDefaultName(Context context,int date){
        // Places the cursor at the length of the trimmed text, then makes the field focusable and
        // focuses it so the user can edit straight away.
        collName.setSelection(collName.getText().toString().trim().length());
        collName.setFocusable(true);
        collName.setFocusableInTouchMode(true);
        collName.requestFocus();
        return this;
    }

    public EditInputPop setCurrentImage(Context context,Bitmap bitmap){
        if(!(bitmap==null)){
            currentBitmap.setImageBitmap(bitmap);
        }
        return this;
    }

    public EditInputPop setCurrentImageFile(Context context, File imagePath){
        if(!(imagePath==null)){
            // The same default image is used as placeholder and on error, and disk caching is off,
            // so a file rewritten at the same path is reloaded.
            GlideUtil.loadImage(context,imagePath, R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE,false,currentBitmap);
        }
        return this;
    }


    public EditInputPop setBtnClickLinstener(View.OnClickListener clickLinstener){
        // Each call replaces the submit button's previous listener; the caller's listener only
        // runs after both checks below pass.
        collSubmit.setOnClickListener(v -> {
            String name=collName.getText().toString();
            if(TextUtils.isEmpty(name)){
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.preset_name_empty),Toast.LENGTH_SHORT).show();
                return;
            }
            // Catches characters the typing filter missed, because that filter only checks the
            // last character, for example one inserted mid-text.
            if(!name.matches("[a-zA-Z0-9 ]+")){
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.device_preview_position_limit),Toast.LENGTH_SHORT).show();
                return;
            }
            clickLinstener.onClick(v);
        });
        return this;
    }
}
