/*
 * Turns location fixes into position reports: onCreate takes the LocationManager and preferences,
 * onStartCommand checks the permission and registers this object for GPS and network updates, and
 * onDestroy removes it. Each fix is combined with the stored "imei" and the current battery level
 * into a Position, formatted into a URL by ProtocolFormatter and sent by RequestManager. Delivery
 * is fire-and-forget: the result is only logged, and fixes that fail to send are not retried.
 */
package com.alrorex.android.tracker.navigation.settings.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alrorex.android.tracker.navigation.settings.model.Position;
import com.alrorex.android.tracker.navigation.settings.networking.ProtocolFormatter;
import com.alrorex.android.tracker.navigation.settings.networking.RequestManager;

import java.util.List;

/**
 * Started (not bound) service that sends every location fix to the location update endpoint for
 * the stored "imei". It runs until stopService; without the fine-location permission it stops
 * itself at once.
 */
public class TrackingService extends Service implements LocationListener {
    private static final String TAG = TrackingService.class.getSimpleName();

    /**
     * Minimum time between updates for each provider, 10 seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MS = 10000;
    /**
     * Zero disables the distance filter, so a fix may arrive every interval even when the device
     * does not move.
     */
    private static final float UPDATE_DISTANCE_IN_METERS = 0;

    /**
     * Both fields are set in onCreate, which runs before any other callback of the service.
     */
    private LocationManager mLocationManager;
    private SharedPreferences mPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checked on every start, because the permission can be withdrawn while the flag is still
        // stored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "onStartCommand: ACCESS_FINE_LOCATION not granted");
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating a service that cannot track.
            return START_NOT_STICKY;
        }

        // Requesting again with the same listener replaces the earlier request, so repeated starts
        // do not add more updates.
        List<String> providers = mLocationManager.getAllProviders();
        boolean requested = false;
        // When both providers exist both are registered, so fixes from each arrive here and each
        // is sent.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    UPDATE_INTERVAL_IN_MS, UPDATE_DISTANCE_IN_METERS, this);
            requested = true;
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    UPDATE_INTERVAL_IN_MS, UPDATE_DISTANCE_IN_METERS, this);
            requested = true;
        }
        // Stops when neither provider exists on the device.
        if (!requested) {
            Log.e(TAG, "onStartCommand: no gps or network provider");
            stopSelf();
            return START_NOT_STICKY;
        }
        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read, so a null intent does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this listener from every provider it was registered with.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fallback "-" is the same no-value marker SettingsPresenter uses before a login.
        String imei = mPreferences.getString("imei", "-");
        if (location == null || imei.equals("-")) {
            Log.e(TAG, "onLocationChanged: location == null || imei == null");
            return;
        }
        Position position = new Position(imei, location, getBatteryLevel());
        // The server is read on every fix, so a newly connected server is used at once.
        final String url = ProtocolFormatter.formatRequest(this, position);
        // Runs on the main thread once the request ends; it only logs.
        RequestManager.sendRequestAsync(url, success -> {
            if (success) {
                Log.d(TAG, "onLocationChanged: location sent");
            } else {
                Log.e(TAG, "onLocationChanged: failed to send location, url=" + url);
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled: " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG, "onProviderDisabled: " + provider);
    }

    /**
     * Battery charge in percent (0 to 100) from the sticky battery broadcast, or 0 when it is not
     * available.
     */
    private double getBatteryLevel() {
        // Registering a null receiver does not register anything; it only returns the last sticky
        // battery broadcast.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // Example: level 45 with scale 50 gives 90.0; a negative level or a scale of zero
                // or less falls through to 0.
                return level * 100.0 / scale;
            }
        }
        Log.e(TAG, "getBatteryLevel: no battery data");
        return 0;
    }
}
