/*
 * Pairs the map screen's view and presenter. The view reports whether tracking is on and shows the
 * disabled overlay, permission prompts and SOS feedback. The presenter sends SOS alarms and starts
 * and stops location updates on a Google API client the view owns.
 */
package com.alrorex.android.tracker.navigation.map;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;

public interface MapContract {
    interface View extends BaseView<Presenter> {
        void showSosButtonSuccessDialog();

        boolean isTrackingEnabled();

        void locationDisabledView(boolean value);

        void onMapLoaded();

        void onCheckLocationPermission();
    }

    interface Presenter extends BasePresenter {
        void sendSosRequest(String deviceId, String alarmType, String alarmParameter);

        void onPause(GoogleApiClient googleApiClient, LocationListener listener);

        /**
         * Returns the LocationRequest it built, which the view keeps.
         */
        LocationRequest onConnected(Context context, GoogleApiClient googleApiClient, LocationListener listener);

    }
}
