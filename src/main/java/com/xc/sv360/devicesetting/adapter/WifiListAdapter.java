/*
 * Lists the Wi-Fi networks a device reports, one row per DeviceWifiItem with its SSID, a signal
 * icon and a lock icon for encrypted networks. Data arrives through refreshData, which replaces
 * the list and rebinds all rows; until then the count is zero. A row tap passes the item's ssid,
 * encryption and signal strings unchanged to WifiClickListener. getWifiIcon parses the signal
 * string and getWifiSignal maps the number to one of four icons.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.bean.device.DeviceWifiItem;
import com.xc.sv360.devicesetting.R;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiItemHolder> {

    /**
     * Null until refreshData is called; getItemCount treats null as an empty list.
     */
    private List<DeviceWifiItem> mDeviceWifiData;
    private final WifiClickListener mListener;

    public WifiListAdapter(WifiClickListener listener) {
        mListener = listener;
    }

    public void refreshData(List<DeviceWifiItem> items) {
        mDeviceWifiData = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WifiItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        return new WifiItemHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull WifiItemHolder holder, int position) {
        // Held in a local so the click handler reports the item bound now, not one looked up later
        // by position.
        DeviceWifiItem deviceWifiItem = mDeviceWifiData.get(position);
        holder.wifiItemName.setText(deviceWifiItem.getSsid());
        holder.wifiItemView.setOnClickListener(v -> {
            mListener.onClickItem(deviceWifiItem.getSsid(), deviceWifiItem.getEncrypt(), deviceWifiItem.getSignal());
        });

        holder.wifiItemLevel.setBackground(getWifiIcon(holder.itemView.getContext(), deviceWifiItem.getSignal()));
        // Visibility is set both ways because holders are recycled.
        if (isLock(deviceWifiItem.getEncrypt())) {
            holder.wifiItemLock.setVisibility(View.VISIBLE);
        } else {
            holder.wifiItemLock.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (mDeviceWifiData == null ? 0 : mDeviceWifiData.size());
    }

    public static class WifiItemHolder extends RecyclerView.ViewHolder {

        public TextView wifiItemName;
        public ImageView wifiItemLevel;
        public ImageView wifiItemLock;
        public RelativeLayout wifiItemView;

        public WifiItemHolder(@NonNull View itemView) {
            super(itemView);
            wifiItemName = itemView.findViewById(R.id.wifiItemName);
            wifiItemLevel = itemView.findViewById(R.id.wifiItemStrengthIcon);
            wifiItemLock = itemView.findViewById(R.id.wifiItemLockIcon);
            wifiItemView = itemView.findViewById(R.id.wifiItemView);
        }
    }

    /**
     * Exact, case-sensitive match on four names; any other value, such as "wpa2", "WPA/WPA2" or
     * null, counts as open and hides the lock.
     */
    public boolean isLock(String capabilities) {
        if (capabilities == null) {
            return false;
        }
        switch (capabilities) {
            case "WEP":
            case "WPA":
            case "WPA2":
            case "WPA3":
                return true;
            default:
                return false;
        }
    }

    public Drawable getWifiIcon(Context context, String level) {
        // Any parse failure, such as null or "-60dBm", falls back to the empty-signal icon instead
        // of failing the bind.
        try {
            int signal = Integer.parseInt(level);
            return getWifiSignal(context, signal);
        } catch (Exception e) {
            return context.getDrawable(R.drawable.ic_signal_wifi_0);
        }
    }

    /**
     * Three contiguous bands cover -80 to 0; everything else gets the empty icon. Example: -58
     * lies in -65..-51 and gives ic_signal_wifi_2, while -90 or a positive 5 gives
     * ic_signal_wifi_0.
     */
    public Drawable getWifiSignal(Context context, int level) {
        if (level >= -50 && level <= 0) {
            return context.getDrawable(R.drawable.ic_signal_wifi_3);
        } else if (level >= -65 && level <= -51) {
            return context.getDrawable(R.drawable.ic_signal_wifi_2);
        } else if (level >= -80 && level <= -66) {
            return context.getDrawable(R.drawable.ic_signal_wifi_1);
        } else {
            return context.getDrawable(R.drawable.ic_signal_wifi_0);
        }
    }

    public interface WifiClickListener {
        void onClickItem(String ssid, String encrypt, String signal);
    }
}
