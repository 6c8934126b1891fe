/*
 * Builds the app-update prompt: a title made of the shortened version name plus an update label,
 * an update button and a close icon. Callers configure it through chained setters and pass their
 * own click listeners for both buttons. The title works whether the name is set before or after
 * the views exist. setVersion_name renders it at once if the title view is already found, and
 * initViews renders the stored name otherwise.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hs.http.R;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.BaseCustomPopup;

public class AppUpdatePop extends BaseCustomPopup {


    private ImageView cancel;
    private TextView sure,titleTv;


    private String version_code;
    private String version_name;
    private String message;
    private int isAuditing;

    public AppUpdatePop(Context context) {
        super(context);
    }

    public AppUpdatePop setVersion_code(String version_code) {
        this.version_code = version_code;
        return this;
    }

    public AppUpdatePop setVersion_name(String version_name) {
        this.version_name = version_name;
        setVersionContentView(this.version_name);
        return this;
    }

    private void setVersionContentView(String version_name){
        if(titleTv != null ){


            if(version_name != null){
                LogUtils.d("setVersionContentView: "+version_name);
                String[] arrays = version_name.split("\\.");
                if(version_name.contains(".")){
                    // keep at most the first three version parts
                    String result = "";
                    for(int i = 0; i < 3; i++){
                        try{
                            result += arrays[i];
                            if(i != 2){
                                result += ".";
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    titleTv.setText(result + " "+ getContext().getResources().getString(R.string.app_update_a));
                } else {
                    titleTv.setText(version_name + " "+ getContext().getResources().getString(R.string.app_update_a));
                }
            }

        }
    }

    public AppUpdatePop setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppUpdatePop setIsAuditing(int isAuditing) {
        this.isAuditing = isAuditing;
        return this;
    }

    /**
     * Does nothing when called before initViews, because sure is still null then. The same holds
     * for the cancel listener below.
     */
    public AppUpdatePop sureTextOnClickListener( View.OnClickListener l) {
        if (l != null && sure != null) {
            sure.setOnClickListener(l);
        }
        return this;
    }
    public AppUpdatePop cancelTextOnClickListener( View.OnClickListener l) {
        if (l != null && cancel != null) {
            cancel.setOnClickListener(l);
        }
        return this;
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.app_update_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        cancel =  view.findViewById(com.xc.lvision.R.id.close_iv);
        sure = view.findViewById(com.xc.lvision.R.id.update_tv);
        titleTv = view.findViewById(com.hs.main.R.id.title_tv);
        // Renders any version name that was set before the views existed.
        setVersionContentView(version_name);
    }


}
