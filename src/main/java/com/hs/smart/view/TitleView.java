/*
 * Provides a reusable title bar that inflates a fixed layout and exposes setters for its back
 * button, centre or left-aligned title, right text or image, tool image and extra icon. After the
 * view is posted, it grows itself and a status-bar spacer by the system status bar height. By
 * default the back button finishes the hosting Activity, the title comes from the activity_title
 * XML attribute, and the divider line and tool image are hidden.
 */
package com.hs.smart.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.util.TextFormatHelperKt;

public class TitleView extends FrameLayout {
    private String title = "";
    private ImageView mRightIcon0;
    private Context context;
    private View statusView;
    private View titleLayout;
    private ImageView leftButton;
    private ImageView tool_Img;
    private TextView centerText;
    private TextView leftCenterText;
    private ImageView rightImg;
    private TextView rightText;
    private int leftType = 0;
    private View titleLine;
    public TitleView(@NonNull Context context) {
        this(context,null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // title stays "" unless the XML sets activity_title.
        if (typedArray.hasValue(R.styleable.TitleView_activity_title)) {
            title = typedArray.getString(R.styleable.TitleView_activity_title);
        }
        // The TypedArray is recycled before the layout is inflated, so every attribute must be
        // read above this line.
        typedArray.recycle();

        LayoutInflater vi = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout's children become children of this
        // FrameLayout, and the findViewById calls below search them.
        View view = vi.inflate(R.layout.title_view_layout, this,true);
        statusView = view.findViewById(R.id.titleview_status_view_color);
        titleLayout = view.findViewById(R.id.title_layout);
        leftButton = (ImageView) findViewById(R.id.left_img);
        leftCenterText = (TextView) findViewById(R.id.leftCenterText);
        centerText = (TextView) findViewById(R.id.centerText);
        centerText.setText(title);
        rightText = (TextView) findViewById(R.id.right_text);
        tool_Img = (ImageView) findViewById(R.id.titleShare);
        rightImg = (ImageView) findViewById(R.id.right_img);
        mRightIcon0 = (ImageView) findViewById(R.id.right_icon0);
        titleLine = findViewById(R.id.titleLine);
        titleLine.setVisibility(View.GONE);

        // The default back action finishes the screen only when the view was created with an
        // Activity context. Otherwise clicks do nothing until setLeftButtonOnClickListener
        // replaces it.
        leftButton.setOnClickListener(v-> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        setTitleLeftDrawable(R.drawable.top_black_arrow);
        setToolImgVisible(false);

        // 头部View加入状态栏Height
        post(this::setStatusHeight);
    }

    public void setRightIcon0Visible(boolean show){
        if(show){
            mRightIcon0.setVisibility(VISIBLE);
        } else {
            mRightIcon0.setVisibility(GONE);
        }
    }

    public void setmRightIcon0ClickListener(OnClickListener listener){
        mRightIcon0.setOnClickListener(listener);
    }

    public void setRightIcon0(int resId){
        mRightIcon0.setImageResource(resId);
    }

    /**
     * The status bar height is added to whatever height the view already had. A layout height of
     * 144 px with a 72 px status bar becomes 216 px, so this must run only once per instance. The
     * spacer view is set to exactly the status bar height so the title row sits below it.
     */
    private void setStatusHeight(){
        int statusHeight = getStatusHeight();
        // 设置View高度
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.height += statusHeight;
        setLayoutParams(layoutParams);

        // 给状态栏View设置高度
        MarginLayoutParams statusParams = (MarginLayoutParams) statusView.getLayoutParams();
        statusParams.height = statusHeight;
        statusView.setLayoutParams(statusParams);
    }

    /**
     * This applies one background to the status spacer, title row and right container, then always
     * switches to white text and the white back arrow.
     */
    public void setStatus(int res){
        leftButton.setBackground(null);
        statusView.setBackgroundResource(res);
        titleLayout.setBackgroundResource(res);
        findViewById(R.id.right_opt_container).setBackgroundResource(res);
        setTiTleTextColor();
    }

    /**
     * This is the same as setStatus(int), but the white text and arrow are applied only when
     * changeTextColor is true.
     */
    public void setStatus(int res,boolean changeTextColor){
        leftButton.setBackground(null);
        statusView.setBackgroundResource(res);
        titleLayout.setBackgroundResource(res);
        findViewById(R.id.right_opt_container).setBackgroundResource(res);

        if(changeTextColor){
            setTiTleTextColor();
        }
    }

    /**
     * Besides recolouring the title, this also swaps the back icon to its white variant and hides
     * the divider.
     */
    public void setTiTleTextColor(){
        centerText.setTextColor(Color.parseColor("#ffffff"));
        setTitleLeftDrawable(R.mipmap.top_back_white);
        titleLine.setVisibility(View.GONE);
    }

    public void setTiTleLine(){
        titleLine.setVisibility(View.GONE);
    }

    private int getStatusHeight(){
        int height = 0;
        // The height is looked up from the platform's status_bar_height dimension. If that
        // resource is absent the identifier is 0, and the method returns 0 without changing any
        // height.
        int identifier = getResources().getIdentifier("status_bar_height","dimen", "android");
        if (identifier > 0) {
            height = getResources().getDimensionPixelSize(identifier);
        }
        return height;
    }

    public void setToolImgVisible(boolean show){
        if(show){
            tool_Img.setVisibility(View.VISIBLE);
        } else {
            tool_Img.setVisibility(View.GONE);
        }
    }

    public void setTitleTextVisible(boolean show){
        if(show) {
            centerText.setVisibility(VISIBLE);
        } else {
            centerText.setVisibility(GONE);
        }
    }

    /**
     * A null or empty argument is ignored, so the previous title stays; hiding the title uses
     * setTitle() instead. Unlike setTitle(int), this does not make the title visible.
     */
    public void setTitle(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            centerText.setText(str);
        }
    }

    public void setTitle(int res) {
        centerText.setText(res);
        centerText.setVisibility(View.VISIBLE);
    }

    public void setTitle() {
        centerText.setVisibility(View.GONE);
    }

    public void setTitleVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    /**
     * Unlike setStatus, this sets the background on this view itself rather than on the status
     * spacer.
     */
    public void setTitleBackground(int background) {
        setBackgroundResource(background);
        titleLayout.setBackgroundResource(background);
        findViewById(R.id.right_opt_container).setBackgroundResource(background);
    }


    public void setTitleRightText(CharSequence str) {
        rightText.setText(str);
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * The right slot shows either text or an image: this hides the image before showing the text.
     */
    public void setTitleRightText(int resId) {
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        setTitleRightText(context.getString(resId));
    }

    public void setRightTextSize(int size){
        rightText.setTextSize(size);
    }

    /**
     * The argument is a colour resource id, not a colour value.
     */
    public void setRightTextColor(int color){
        rightText.setTextColor(getContext().getColor(color));
    }

    /**
     * Disabling both blocks clicks and switches the text to the faded main colour, so the two
     * always change together here.
     */
    public void enableRightText(boolean enable){
        rightText.setEnabled(enable);
        if(enable){
            setRightTextColor(R.color.app_main_color);
        } else {
            setRightTextColor(R.color.app_main_color_33);

        }
    }

    /**
     * Fresh LinearLayoutCompat params of size×size replace the image's current params, so any
     * other margins or weights set before are dropped.
     */
    public void setRightIconSize(int size,int margin){
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(size,size);
        layoutParams.rightMargin = margin;
        rightImg.setLayoutParams(layoutParams);
    }

    public String getTitleRightText() {
        return rightText.getText().toString();
    }

    public void setRightImgVisibility(int visibility){
        rightImg.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility){
        rightText.setVisibility(visibility);
    }

    public void setTitleLeftDrawable(int res) {
        leftButton.setImageResource(res);
    }


    public void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    /**
     * A null listener is ignored, so the default finish-on-click stays in place.
     */
    public void setLeftButtonOnClickListener(OnClickListener listener) {
        if (null != listener)
            leftButton.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener){
        if(null != listener)
            rightText.setOnClickListener(listener);
    }

    public void setToolImg(int res) {
        tool_Img.setVisibility(View.VISIBLE);
        tool_Img.setImageResource(res);
    }

    /**
     * This is the mirror of setTitleRightText(int): it hides the right text and shows the image.
     */
    public void setRightImg(int res) {
        rightText.setVisibility(GONE);
        rightImg.setVisibility(VISIBLE);
        rightImg.setImageResource(res);
    }

    /**
     * The padding arguments follow the order left, right, top, bottom, not Android's left, top,
     * right, bottom. They are passed on to setPadding in its own order.
     */
    public void setRightImg(int res,int left,int right,int top,int bottom) {
        rightText.setVisibility(GONE);
        rightImg.setVisibility(VISIBLE);
        rightImg.setPadding(left,top,right,bottom);
        rightImg.setImageResource(res);
        rightImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        if (null != listener)
            rightImg.setOnClickListener(listener);
    }

    public void setToolImgOnClickListener(OnClickListener listener) {
        if (null != listener)
            tool_Img.setOnClickListener(listener);
    }

    /**
     * The left-aligned title and centred title replace each other: showing this one hides
     * centerText.
     */
    public void setLeftCenterText(CharSequence str){
        leftCenterText.setText(str);
        leftCenterText.setVisibility(VISIBLE);
        centerText.setVisibility(GONE);
    }

    public void setLeftCenterTextColor(int color){
        leftCenterText.setTextColor(color);
    }

    /**
     * When no colour is given, the highlight defaults to the app main colour.
     */
    public void setSpecialRightText(String allStr, String specialStr) {
        setSpecialRightText(allStr, specialStr, rightText.getContext().getResources().getColor(R.color.app_main_color));
    }

    public void setSpecialRightText(String allStr, String specialStr, int specialColor) {
        if (rightText != null) {
            // The whole right text first gets the content text colour, then the helper is called
            // with the highlight colour, the full string and a one-element array holding
            // specialStr.
            rightText.setTextColor(getContext().getResources().getColor(R.color.hs_common_content_text));
            TextFormatHelperKt.formatTextWithColor(rightText, specialColor, allStr, new String[]{specialStr});
        }
    }

}
