/*
 * Shows one row per PermissionBean in a RecyclerView, with the permission type, an open or set-up
 * status, and a detail text whose second part is a tappable link. Tapping the target row opens a
 * settings screen chosen from the bean's name. Tapping the detail row or the link opens a detail
 * activity for that name. All three click paths call navigatorTarget with the bound position and
 * one of two private codes, and navigatorTarget reads the bean from mPermissions again when the
 * click happens.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.utils.JumpToPermissionUtil;
import com.aliyun.iot.ilop.mellaza.utils.LinkTextViewUtils;
import com.aliyun.iot.ilop.mellaza.utils.NotificationUtil;
import com.hs.smart.bean.response.PermissionBean;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.PowerUtil;
import com.xc.lvision.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.PermissionHolder> {

    /**
     * Codes passed to navigatorTarget. Any value other than PERMISSION_SETTING falls through to
     * the detail branch, so PERMISSION_DETAIL never gets its own comparison.
     */
    private static final int PERMISSION_SETTING = 0 ;
    private static final int PERMISSION_DETAIL = -1 ;

    /**
     * The list handed to the constructor is stored by reference, so getItemCount and every bind
     * read that same list object.
     */
    private List<PermissionBean> mPermissions ;
    private Context mContext ;

    public PermissionsAdapter(List<PermissionBean> permissions , Context context) {
        this.mPermissions = permissions ;
        this.mContext = context ;
    }

    @NonNull
    @Override
    public PermissionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_item_layout , parent , false) ;
        return new PermissionHolder(view);
    }

    /**
     * Each bind replaces all three click handlers with ones that capture this pos, so a recycled
     * holder never keeps handlers from its earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull PermissionHolder holder, @SuppressLint("RecyclerView") final int pos) {

        final PermissionBean permissionBean = mPermissions.get(pos) ;

        // Only key 1 is filled, and 1 is the index of permissionBean.getDetail() in the texts
        // array built below, next to the fixed tip string at index 0.
        Map<Integer , ClickableSpan> clickables = new HashMap<>() ;

        holder.permissionName.setText(permissionBean.getType());

        // The status is compared with the literal "true". A null status, or text such as "TRUE" or
        // "1", shows the set-up prompt instead of the open label.
        if ("true".equals(permissionBean.getStatus())){
            holder.permissionStatus.setText(com.hs.http.R.string.open);
        }else {
            holder.permissionStatus.setText(com.hs.http.R.string.ipc_video_permission_set);
        }

        holder.permissionTarget.setOnClickListener(v -> navigatorTarget(pos,PERMISSION_SETTING));

        holder.permissionDetailLL.setOnClickListener(v -> {
            navigatorTarget(pos,PERMISSION_DETAIL);
        });

        ClickableSpan detailSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navigatorTarget(pos,PERMISSION_DETAIL);
            }
        };
        clickables.put(1,detailSpan);

        String[] texts = new String[]{mContext.getResources().getString(com.hs.http.R.string.permiss_check_tip),permissionBean.getDetail()};
        LinkTextViewUtils.linkText(holder.permissionDetail,texts,"#FF29BCC2",clickables);
    }

    @Override
    public int getItemCount() {
        return mPermissions.size();
    }

    class PermissionHolder extends RecyclerView.ViewHolder{
        private TextView permissionName ;
        private TextView permissionDetail ;
        private LinearLayout permissionDetailLL ;
        private TextView permissionStatus ;
        private LinearLayout permissionTarget ;
        public PermissionHolder(@NonNull View itemView) {
            super(itemView);
            permissionName = itemView.findViewById(R.id.permission_tip);
            permissionDetail = itemView.findViewById(R.id.permission_detail);
            permissionStatus = itemView.findViewById(R.id.permission_status);
            permissionTarget = itemView.findViewById(R.id.permission_target_ll);
            permissionDetailLL = itemView.findViewById(R.id.permission_detail_ll);
        }
    }

    /**
     * In the settings branch the bean name is matched exactly against three Settings action
     * strings: notification settings, battery optimization exemption and overlay permission. Any
     * other name, for example a runtime permission name, goes to the general app settings through
     * JumpToPermissionUtil. A null name throws here, because equals is called on it.
     */
    private void navigatorTarget(int pos , int targetCode){

        if (targetCode == PERMISSION_SETTING){

            PermissionBean permissionBean = mPermissions.get(pos) ;

            if (permissionBean.getName().equals("android.settings.APP_NOTIFICATION_SETTINGS")){
                NotificationUtil.navigateToNofify(mContext);
            }else if (permissionBean.getName().equals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")){
                PowerUtil.requestBatteryWhiteList(mContext);
            }else if (permissionBean.getName().equals("android.settings.action.MANAGE_OVERLAY_PERMISSION")){
                PermissionUtil.requestDrawOverlays(mContext) ;
            }else {
                JumpToPermissionUtil.GoToSetting(mContext);
            }
            // Without this return a settings tap would also open the detail activity below.
            return;
        }

        // Reached for every code except PERMISSION_SETTING, and it passes only the bean name to
        // the detail screen.
        SkipActivityManage.startPermissionDetailActivity(mContext,mPermissions.get(pos).getName());
    }
}
