package com.alrorex.android.tracker.navigation.settings;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;

/**
 * Pairs the settings screen with its presenter: server connection, tracking and remember me.
 */
public interface SettingsContract {
    interface View extends BaseView<Presenter> {
        void onLoadingStarted();

        void onLoadingFinished();

        /**
         * The login with the stored server and device identifier succeeded.
         */
        void onConnected(String server);

        /**
         * The login did not succeed. The selected server status is cleared and the error shown.
         */
        void onConnectFailed(int errorResourceId);
    }

    interface Presenter extends BasePresenter {
        /**
         * "-" when no server is stored.
         */
        String getSelectedServer();

        /**
         * "-" when no device identifier is stored.
         */
        String getImei();

        boolean isRememberMeChecked();

        void setRememberMeChecked(boolean checked);

        boolean isTracking();

        /**
         * Stores "is_tracking" and starts or stops TrackingService. The caller must hold the
         * fine-location permission before enabling.
         */
        void setTracking(boolean enabled);

        /**
         * Checks the input, stores the server and logs in with the device identifier.
         */
        void connect(String server, String imei);
    }
}
