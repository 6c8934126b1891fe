/*
 * Presents a firmware-upgrade dialog. The constructor builds a tip string from the target version,
 * initViews fills in the text and wires the close icon, and the caller then drives the dialog
 * through button-text, progress and visibility setters. showProgress(true) switches from the offer
 * state, with its description and button, to the progress state; setProgress reveals the progress
 * row and moves the bar. Every setter touches views assigned in initViews, so none can be used
 * before it has run.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hs.http.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.view.BaseCustomPopup;

public class DeviceUpgradePop extends BaseCustomPopup {


    private TextView newVersion,versionDetail,upgradeBtn,tvTitle;
    private ImageView popClose;
    private String version="";
    private String tips="";
    private Context context;
    private ProgressBar progressBar;
    private LinearLayout progressLin;

    /**
     * Takes the device's newest firmware version and shortens it. For "fw_V1.02.0034_b", splitting
     * on "_V" gives "1.02.0034_b", the text before the next "_" gives "V1.02.0034", and the
     * 9-character cap yields "V1.02.003". Without "_V" the short version stays empty and the tip
     * is formatted with an empty string.
     */
    public DeviceUpgradePop(Context context, LongSeDevice device) {
        super(context);
        this.context = context;
        this.version = device.getVersion_info().getNewest_firmware_version();
        // take the part after "_V" up to the next "_"
        String shortVersion = "";
        if(version.contains("_V")){
            String[] array = version.split("_V");
            if(array[1].contains("_")){
                shortVersion = "V" + array[1].split("_")[0];
            } else {
                shortVersion = "V" + array[1];
            }

        }
        String newVersion = "";
        if(shortVersion.length() > 9){
            newVersion = shortVersion.substring(0,9);
        } else {
            newVersion = shortVersion;
        }
        tips = String.format(context.getString(R.string.update_check), newVersion);
    }

    /**
     * Uses the given version text as it is, with no shortening or length cap.
     */
    public DeviceUpgradePop(Context context, String version) {
        super(context);
        this.context = context;
        this.version = version;
        tips = String.format(context.getString(R.string.update_check), version);
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.app_pop_device_upgrade, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        popClose = (ImageView) getView(com.xc.lvision.R.id.upgradeClose);
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        newVersion = (TextView) getView(com.xc.lvision.R.id.nowVersion);
        versionDetail = (TextView) getView(com.xc.lvision.R.id.versionDetail);
        upgradeBtn = (TextView) getView(com.xc.lvision.R.id.upgradeSubmit);
        progressLin = (LinearLayout) getView(com.xc.lvision.R.id.progressLin);
        progressBar = (ProgressBar) getView(com.xc.lvision.R.id.upgradeProgress);
        tvTitle = (TextView) getView(com.hs.main.R.id.tvTitle);
        // Hidden from the start, and nothing in this class makes it visible again; the tip text
        // alone carries the version.
        newVersion.setVisibility(View.GONE);
        versionDetail.setText(tips);

        // swallow the back key so the popup stays open
        getPopupWindow().getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both key down and key up; every other
                // key is passed on.
                if(keyCode == KeyEvent.KEYCODE_BACK){

                    return true;
                }
                return false;
            }
        });
    }

    public DeviceUpgradePop sureTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            upgradeBtn.setOnClickListener(l);
        }
        return this;
    }

    public DeviceUpgradePop setBtnStatus(String text){
        upgradeBtn.setVisibility(View.VISIBLE);
        upgradeBtn.setText(text);
        return this;


    }

    /**
     * Lets the caller read which state label the button currently shows, trimmed of surrounding
     * whitespace.
     */
    public String getBtnStatus(){
        return upgradeBtn.getText().toString().trim();
    }

    /**
     * Both branches hide the close icon: true keeps its space in the layout (INVISIBLE), and false
     * removes it (GONE).
     */
    public void  setCancelable(boolean cancelable){
        if(cancelable){
            popClose.setVisibility(View.INVISIBLE);
        } else {
            popClose.setVisibility(View.GONE);
        }
    }

    public int getProgress(){
        return  progressBar.getProgress();
    }

    public DeviceUpgradePop setProgress(int progress){
        progressLin.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        return this;

    }

    /**
     * Passing false shows the button and hides the progress row again. It does not restore the
     * title text or the version views that true hid.
     */
    public DeviceUpgradePop showProgress(boolean show){
        if(show){
            tvTitle.setText(R.string.hs_upgrading);
            upgradeBtn.setVisibility(View.GONE);
            progressLin.setVisibility(View.VISIBLE);
            newVersion.setVisibility(View.GONE);
            versionDetail.setVisibility(View.GONE);
        } else {
            upgradeBtn.setVisibility(View.VISIBLE);
            progressLin.setVisibility(View.GONE);
        }
        return this;
    }


}
