/*
 * Shows one checkbox row per friend for a single call button of a device's camera settings,
 * checked when the friend's id is in that button's id list. A row tap does not change the config
 * itself; it builds the new id list through getSelects and hands it to SelectAction, so the caller
 * decides how to save it. The selectButton index is shared by binding and tap handling, and
 * setCurrentSelectButton swaps it and rebinds every row.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.HsFriend;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.xc.sv360.devicesetting.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {
    /**
     * Receives the full replacement id list for the current button, not just the tapped id.
     */
    private SelectAction selectAction;

    public interface SelectAction {
        void selectItem(List<String> userIds);
    }

    private List<HsFriend> friends;
    /**
     * Position in getCallButton(), not a key id; the activity passes 0 or 1.
     */
    private int selectButton;
    /**
     * Only read here, on every bind and every tap, so the rows follow whatever state this object
     * holds at that moment.
     */
    private HsDeviceConfig hsDeviceConfig;
    private Context mContext;

    public UserListAdapter(List<HsFriend> friends, int selectButton, HsDeviceConfig hsDeviceConfig, SelectAction selectAction) {
        this.friends = friends;
        this.selectAction = selectAction;
        this.selectButton = selectButton;
        this.hsDeviceConfig = hsDeviceConfig;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notif_interval_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.intervalTV.setText(friends.get(position).getUser_name());

        // Both states are set because holders are recycled; a reused row would otherwise keep the
        // previous friend's check.
        if (checkUserIsSelcet(friends.get(position))) {
            holder.intervalCB.setChecked(true);
        } else {
            holder.intervalCB.setChecked(false);
        }

        holder.itemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box's current state picks the action: unchecked (0) adds the friend and
                // checked (1) removes them. The box is not toggled here; its state changes only
                // when the rows are bound again from the config.
                selectAction.selectItem(getSelects(friends.get(position).getUser_id(), holder.intervalCB.isChecked() ? 1 : 0));
            }
        });
    }

    /**
     * Always returns a new list copied from the button's ids, so the config is left as is. If
     * there are no camera settings, no button list or no entry at selectButton, the result is
     * just [userId] whatever ischecked is. Example: ids [a, b], tap unchecked c gives [a, b, c],
     * tap checked a gives [b].
     */
    private List<String> getSelects(String userId, int ischecked) {
        List<String> selects = new ArrayList<>();
        if (hsDeviceConfig.getCameraSettings() != null && hsDeviceConfig.getCameraSettings().getCallButton() != null && hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton) != null) {
            if (ischecked == 0) {
                if (hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId() != null) {
                    selects.addAll(hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId());
                }
                selects.add(userId);
                return selects;
            } else {
                if (hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId() != null) {
                    selects.addAll(hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId());
                }
                // remove(Object) drops only the first matching id; an id that is not in the list
                // leaves it unchanged.
                selects.remove(userId);
                return selects;
            }
        } else {
            selects.add(userId);
            return selects;
        }
    }

    /**
     * Returns false when the camera settings, the button list, the entry or its id list is null.
     */
    private boolean checkUserIsSelcet(HsFriend user) {
        if (hsDeviceConfig.getCameraSettings() != null && hsDeviceConfig.getCameraSettings().getCallButton() != null && hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton) != null && hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId() != null) {
            for (int i = 0; i < hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId().size(); i++) {
                // Linear scan with equals on the id strings; the first match ends the search.
                if (user.getUser_id().equals(hsDeviceConfig.getCameraSettings().getCallButton().get(selectButton).getUserId().get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCurrentSelectButton(int selectButton) {
        this.selectButton = selectButton;
        // A full rebind is needed because every row's checked state depends on selectButton.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Views come from notif_interval_adapter; itemLin is the tap target, while the checkbox only
     * shows state.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox intervalCB;
        public TextView intervalTV;
        public LinearLayout itemLin;

        public MyViewHolder(View view) {
            super(view);
            intervalCB = view.findViewById(R.id.intervalCB);
            intervalTV = view.findViewById(R.id.intervalTV);
            itemLin = view.findViewById(R.id.itemLin);
        }
    }
}
