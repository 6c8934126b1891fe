/*
 * Pan-tilt-zoom control panel built from a rocker and four zoom and focus buttons, inflated from
 * one layout. At construction each button gets a start and a stop action code and registers this
 * view as its callback, and the rocker does the same. Every event then passes straight through to
 * one of two outside listeners: button codes go to the HsActionCallback and rocker movements go to
 * the RockerView.ActionCallback. Both listeners are plain fields with no null checks, so they must
 * be set before the user touches the controls. setDarkMode and setLightMode restyle the same set
 * of children and can be switched at any time.
 */
package com.hs.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.constants.Constants;
import com.hs.smart.interfaces.HsActionCallback;
import com.hs.smart.log.LogUtils;

/**
 * Implements both child callback interfaces so it can sit between its own children and the outside
 * listeners.
 */
public class PtzCtrlView extends LinearLayout implements HsActionCallback, RockerView.ActionCallback {
    private HsFocusButton zoomAdd;
    private HsFocusButton zoomSub;
    private HsFocusButton focusAdd;
    private HsFocusButton focusSub;
    private RockerView rockerView;
    private LinearLayout zoom;
    private LinearLayout focus;
    private View ptzHelperView1;
    private View ptzHelperView2;

    public PtzCtrlView(Context context) {
        this(context, null);
    }

    public PtzCtrlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the children are inflated and wired before any public method
     * can run.
     */
    public PtzCtrlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutView(context);
    }


    /**
     * One flag drives both the zoom and focus groups together; GONE rather than INVISIBLE also
     * frees their layout space.
     */
    public void showZoomFocus(boolean isZoom)
    {
        zoom.setVisibility(isZoom ? VISIBLE : GONE);
        focus.setVisibility(isZoom ? VISIBLE : GONE);
        LogUtils.w("showZoomFocus = " + isZoom);
    }

    /**
     * Before the first layout pass this returns 0, as View.getHeight does for an unlaid view.
     */
    public int getRockerViewHeight()
    {
        return rockerView.getHeight();
    }

    /**
     * Swaps the group backgrounds, button icons and pressed drawables for dark variants and hides
     * both helper views. setLightMode reverses exactly this set of changes.
     */
    public void setDarkMode()
    {
        rockerView.setDarkMode();
        zoom.setBackground(getContext().getDrawable(R.drawable.bg_gary_radius_60));
        focus.setBackground(getContext().getDrawable(R.drawable.bg_gary_radius_60));
        ptzHelperView1.setVisibility(GONE);
        ptzHelperView2.setVisibility(GONE);
        zoomAdd.setIconDrawable(getContext().getDrawable(R.drawable.play_zoom_add_dark));
        zoomSub.setIconDrawable(getContext().getDrawable(R.drawable.play_zoom_sub_dark));
        focusAdd.setIconDrawable(getContext().getDrawable(R.drawable.play_focus_add_dark));
        focusSub.setIconDrawable(getContext().getDrawable(R.drawable.play_focus_sub_dark));
        // The add buttons use the top pressed shape and the sub buttons use the bottom one, while
        // all four share the same normal shape.
        zoomAdd.setDrawableClick(getContext().getDrawable(R.drawable.shape_top_pressed_dark)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        zoomSub.setDrawableClick(getContext().getDrawable(R.drawable.shape_bottom_pressed_dark)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        focusAdd.setDrawableClick(getContext().getDrawable(R.drawable.shape_top_pressed_dark)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        focusSub.setDrawableClick(getContext().getDrawable(R.drawable.shape_bottom_pressed_dark)
                , getContext().getDrawable(R.drawable.shape_all_normal));
    }

    public void setLightMode()
    {
        rockerView.setLightMode();
        zoom.setBackground(getContext().getDrawable(R.drawable.bg_white_radius_60));
        focus.setBackground(getContext().getDrawable(R.drawable.bg_white_radius_60));
        ptzHelperView1.setVisibility(VISIBLE);
        ptzHelperView2.setVisibility(VISIBLE);
        zoomAdd.setIconDrawable(getContext().getDrawable(R.drawable.play_zoom_add));
        zoomSub.setIconDrawable(getContext().getDrawable(R.drawable.play_zoom_sub));
        focusAdd.setIconDrawable(getContext().getDrawable(R.drawable.play_focus_add));
        focusSub.setIconDrawable(getContext().getDrawable(R.drawable.play_focus_sub));
        // These pressed drawables match the ones set in initLayoutView, so light mode returns the
        // buttons to their initial pressed look.
        zoomAdd.setDrawableClick(getContext().getDrawable(R.drawable.shape_top_pressed)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        zoomSub.setDrawableClick(getContext().getDrawable(R.drawable.shape_bottom_pressed)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        focusAdd.setDrawableClick(getContext().getDrawable(R.drawable.shape_top_pressed)
                , getContext().getDrawable(R.drawable.shape_all_normal));
        focusSub.setDrawableClick(getContext().getDrawable(R.drawable.shape_bottom_pressed)
                , getContext().getDrawable(R.drawable.shape_all_normal));
    }

    /**
     * Both stay null until their setters are called; the forwarding methods below call through
     * them unchecked and would throw a NullPointerException on a null field.
     */
    private HsActionCallback mActionCallback;
    private RockerView.ActionCallback ptzCallback;

    public void setActionCallback(HsActionCallback mActionCallback)
    {
        this.mActionCallback = mActionCallback;
    }

    public void setCallback(RockerView.ActionCallback mCallback) {
        this.ptzCallback = mCallback;
    }

    private void initLayoutView(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout under this view, and the returned view
        // is this view, so the lookups below search its children.
        View view = li.inflate(R.layout.layout_ptz_ctrl_view, this, true);
        zoomAdd = view.findViewById(R.id.zoomAdd);
        zoomSub = view.findViewById(R.id.zoomSub);
        focusAdd = view.findViewById(R.id.focusAdd);
        focusSub = view.findViewById(R.id.focusSub);
        rockerView = view.findViewById(R.id.ptzRockerView);
        zoom = view.findViewById(R.id.relativeLayoutLeft);
        focus = view.findViewById(R.id.relativeLayoutRight);
        ptzHelperView1 = view.findViewById(R.id.ptzHelperView1);
        ptzHelperView2 = view.findViewById(R.id.ptzHelperView2);
        // Mapping from button to code pair: zoomAdd uses ZOOMWIDE, zoomSub uses ZOOMTELE, focusAdd
        // uses FOCUSFAR and focusSub uses FOCUSNEAR.
        zoomAdd.setDownUpAction(Constants.PTZCONTROLTYPE_ZOOMWIDE_START,Constants.PTZCONTROLTYPE_ZOOMWIDE_STOP);
        zoomSub.setDownUpAction(Constants.PTZCONTROLTYPE_ZOOMTELE_START,Constants.PTZCONTROLTYPE_ZOOMTELE_STOP);
        focusAdd.setDownUpAction(Constants.PTZCONTROLTYPE_FOCUSFAR_START,Constants.PTZCONTROLTYPE_FOCUSFAR_STOP);
        focusSub.setDownUpAction(Constants.PTZCONTROLTYPE_FOCUSNEAR_START,Constants.PTZCONTROLTYPE_FOCUSNEAR_STOP);
        zoomAdd.setDrawableClick(context.getDrawable(R.drawable.shape_top_pressed), context.getDrawable(R.drawable.shape_all_normal));
        zoomSub.setDrawableClick(context.getDrawable(R.drawable.shape_bottom_pressed), context.getDrawable(R.drawable.shape_all_normal));
        focusAdd.setDrawableClick(context.getDrawable(R.drawable.shape_top_pressed), context.getDrawable(R.drawable.shape_all_normal));
        focusSub.setDrawableClick(context.getDrawable(R.drawable.shape_bottom_pressed), context.getDrawable(R.drawable.shape_all_normal));
        // All four buttons report to this view, so their codes arrive in onAction and are
        // forwarded from there.
        zoomAdd.setActionCallback(this);
        zoomSub.setActionCallback(this);
        focusAdd.setActionCallback(this);
        focusSub.setActionCallback(this);
        rockerView.setCallback(this);
    }

    /**
     * Passes on whichever code the pressing button reports, unchanged; the receiver cannot tell
     * which button sent it except by the code itself.
     */
    @Override
    public void onAction(int state) {
        mActionCallback.onAction(state);
    }

    /**
     * Each rocker event, here and in the methods below, maps one-to-one onto the same method of
     * ptzCallback, with no filtering or translation.
     */
    @Override
    public void forwardMove() {
        ptzCallback.forwardMove();
    }

    @Override
    public void backMove() {
        ptzCallback.backMove();
    }

    @Override
    public void leftMove() {
        ptzCallback.leftMove();
    }

    @Override
    public void rightMove() {
        ptzCallback.rightMove();
    }

    @Override
    public void centerMove() {
        ptzCallback.centerMove();
    }

    @Override
    public void centerClick() {
        ptzCallback.centerClick();
    }

    @Override
    public void actionUp() {
        ptzCallback.actionUp();
    }
}
