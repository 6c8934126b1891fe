/*
 * Keeps one shared latest location that location updates feed and that is read back as an address.
 * requestLocation registers the single static listener on the network and GPS providers, seeding
 * the location from a provider's cached fix when none is held yet. cancelLocating unregisters the
 * listener from the stored manager. Both methods are synchronized on the class, so the manager
 * field is swapped under one lock. lastKnownAddress reads the volatile location without that lock,
 * falls back to the newest cached fix when no update has arrived, and reverse-geocodes it.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.hs.smart.R;
import com.hs.smart.log.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the phone is, for preselecting the user's country: location updates from the
 * network and GPS providers, turned into an address by the system geocoder.
 */
public class LongSeLocationUtil {

    private static final String TAG = "LongSeLocationUtil";

    /**
     * Manager the listener is registered with; it is non-null only between a requestLocation that
     * got one and the next cancelLocating, which is how cancelLocating knows there is a
     * registration to remove.
     */
    private static LocationManager sLocationManager;
    /**
     * The listener writes this on the main looper while lastKnownAddress reads it on another
     * thread, hence volatile. Nothing ever clears it, so a fix outlives cancelLocating and is kept
     * by later requests.
     */
    private static volatile Location sLocation;

    private static final LocationListener sListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each update replaces the held location, whichever provider sent it.
            sLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * Tells the user the location service is off and offers its settings page.
     */
    public static void remindStartLocateService(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.component_unopened_location_service)
                .setMessage(R.string.component_unopened_location_service_des)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // The settings action may have no activity to answer it; the failure is only
                    // logged, and the dialog is already dismissed.
                    try {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "no location settings page: " + e.getMessage());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Starts listening for the phone's location on every enabled provider; does nothing without
     * a location permission. Stop it with cancelLocating().
     */
    @SuppressLint("MissingPermission")
    public static synchronized void requestLocation(Context context) {
        // The application context is used because the manager and listener are held statically,
        // beyond the life of any activity.
        Context app = context.getApplicationContext();
        if (!hasPermission(app)) {
            LogUtils.d(TAG, "no location permission");
            return;
        }
        // Any earlier registration is removed first, so a repeated call starts from none rather
        // than adding another.
        cancelLocating();
        sLocationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (sLocationManager == null) {
            return;
        }
        // Network is asked before GPS, so its cached fix seeds the location first. A provider that
        // throws is logged and skipped without stopping the other one.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                if (sLocationManager.isProviderEnabled(provider)) {
                    Location last = sLocationManager.getLastKnownLocation(provider);
                    // A cached fix only fills an empty location; one already held from an earlier
                    // request or update is kept.
                    if (last != null && sLocation == null) {
                        sLocation = last;
                    }
                    // Updates come every 1000 ms with no minimum distance and are delivered on the
                    // main looper, so the calling thread needs no looper of its own.
                    sLocationManager.requestLocationUpdates(provider, 1000L, 0f, sListener, Looper.getMainLooper());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, provider + ": " + e.getMessage());
            }
        }
    }

    public static synchronized void cancelLocating() {
        if (sLocationManager != null) {
            try {
                sLocationManager.removeUpdates(sListener);
            } catch (Exception e) {
                LogUtils.e(TAG, "removeUpdates: " + e.getMessage());
            }
            // Cleared even when removal failed, so the next requestLocation fetches a fresh
            // manager.
            sLocationManager = null;
        }
    }

    /**
     * The address of the latest known location, or null while none is known or the geocoder has
     * no answer. Blocks on the geocoder: call it off the main thread.
     */
    public static Address lastKnownAddress(Context context) {
        // Read once into a local so that a concurrent update can't change it between the null
        // check and the geocoder call.
        Location location = sLocation;
        // Without a fix from updates, the newest cached fix of any enabled provider is used, but
        // only when permission is held.
        if (location == null && hasPermission(context)) {
            location = lastKnown(context);
        }
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for a single result in the device's default language; a geocoder error lands in
            // the catch and gives null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "geocoder: " + e.getMessage());
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnown(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, and the newest fix by time wins: fixes
        // stamped 1000 and 5000 give the 5000 one.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static boolean hasPermission(Context context) {
        // Either fine or coarse permission is enough for both requestLocation and lastKnown.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
