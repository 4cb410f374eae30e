/*
 * Presenter for the map screen. It sets up and starts fused location updates on the view's
 * connected Google API client, removes them again on pause, and sends SOS alarms. For an SOS it
 * builds a request string through ProtocolFormatter from the device id, the current time and the
 * alarm strings. RequestManager then sends that string asynchronously, and the outcome goes back
 * to the view as a dialog or an error resource.
 */
package com.alrorex.android.tracker.navigation.map;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.settings.networking.ProtocolFormatter;
import com.alrorex.android.tracker.navigation.settings.networking.RequestManager;

import java.util.Date;

public class MapPresenter implements MapContract.Presenter {


    private static final String TAG = "MapPresenter";
    private final MapContract.View mView;
    private final Context mContext;
    private final SharedPreferences mPreferences;


    public MapPresenter(Context context,
                        MapContract.View mapView) {
        mContext = context;
        mView = Preconditions.checkNotNull(mapView, "view cannot be null!");
        // Registers itself with the view on construction, so the view has its presenter as soon as
        // this object exists.
        mView.setPresenter(this);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onPause(GoogleApiClient googleApiClient, LocationListener listener) {
        // Updates are only requested once the client has connected.
        if (googleApiClient != null && googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
    }

    @Override
    public LocationRequest onConnected(Context context, GoogleApiClient googleApiClient, LocationListener listener) {
        // Returned in every case; when the inputs are null it comes back without the interval and
        // priority settings.
        LocationRequest locationRequest = new LocationRequest();
        if (context != null && googleApiClient != null && listener != null) {
            // Asks for a fix every second and takes them no faster than that.
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            // Without fine-location permission no updates start, and the view shows the
            // check_network_connection message.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, listener);
            } else {
                mView.onError(R.string.check_network_connection);
            }
        } else {
            Log.d(TAG, "onConnected: context == null ||\n" +
                    "                googleApiClient == null ||\n" +
                    "                listener == null");
            // Null inputs are reported to the view as a generic error and nothing is requested.
            mView.onError(R.string.error_happened);
        }
        return locationRequest;
    }
    @Override
    public void sendSosRequest(String deviceId, String alarmType, String alarmParameter){

        final Date deviceTime = new Date();
        // The request carries the time in epoch milliseconds taken when the SOS was sent.
        String outputString = ProtocolFormatter.formatRequestMap(mContext, deviceId, deviceTime.getTime(), alarmType, alarmParameter);
        RequestManager.sendRequestAsync(outputString, new RequestManager.RequestHandler() {
            @Override
            public void onComplete(boolean success) {
                // The success dialog is shown only when the server took the alarm.
                if (success) mView.showSosButtonSuccessDialog();
                else mView.onError(R.string.error_happened);
            }
        });
    }

    /**
     * Empty; this presenter does nothing on create or on resume.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

}
