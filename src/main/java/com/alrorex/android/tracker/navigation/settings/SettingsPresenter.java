/*
 * Keeps the settings screen's state in the default SharedPreferences under "selected_server",
 * "imei", "device_id", "remember_me_checked" and "is_tracking", and turns the view's actions into
 * changes of those keys. connect trims and checks the server and identifier, stores the server at
 * once, then logs in asynchronously. Only a login reply with success true and non-null data writes
 * "imei" and "device_id", which TrackingService reads on every fix. setTracking writes the flag
 * and then starts or stops the service, so the stored flag and the service follow the same value.
 */
package com.alrorex.android.tracker.navigation.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.login.model.LoginResult;
import com.alrorex.android.tracker.navigation.settings.services.TrackingService;
import com.alrorex.android.tracker.network.NetworkManager;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the settings screen. It owns every preference the screen changes and starts or
 * stops TrackingService.
 */
public class SettingsPresenter implements SettingsContract.Presenter {
    private static final String TAG = SettingsPresenter.class.getSimpleName();

    /**
     * Used for the permission check, for starting and stopping the service and for building the
     * login API.
     */
    private final Context mContext;
    private final SharedPreferences mPreferences;
    private final SettingsContract.View mView;

    /**
     * setPresenter runs before mPreferences is assigned, so the view must not call the preference
     * methods from inside setPresenter; a null view throws NullPointerException with the given
     * message.
     */
    public SettingsPresenter(Context context, SettingsContract.View view) {
        mContext = context;
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        view.setPresenter(this);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onCreate() {
        // "is_tracking" survives a restart when remember me is on. The service is started again so
        // the switch and the tracking agree; without the permission tracking is switched off.
        if (isTracking()) {
            // Checked only when the stored flag is true; a false flag leaves the service alone.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Calls startService even if the service already runs; its onStartCommand then
                // registers the same listener again.
                setTracking(true);
            } else {
                Log.e(TAG, "onCreate: is_tracking without ACCESS_FINE_LOCATION");
                // Clears the flag, so the next onCreate does not try again.
                setTracking(false);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public String getSelectedServer() {
        // "-" means no server has been stored yet.
        return mPreferences.getString("selected_server", "-");
    }

    @Override
    public String getImei() {
        // "-" stays until the first successful login; TrackingService drops every fix while "-" is
        // stored.
        return mPreferences.getString("imei", "-");
    }

    @Override
    public boolean isRememberMeChecked() {
        return mPreferences.getBoolean("remember_me_checked", false);
    }

    @Override
    public void setRememberMeChecked(boolean checked) {
        mPreferences.edit().putBoolean("remember_me_checked", checked).apply();
    }

    @Override
    public boolean isTracking() {
        return mPreferences.getBoolean("is_tracking", false);
    }

    @Override
    public void setTracking(boolean enabled) {
        // apply changes the in-memory value at once, so isTracking agrees even before the disk
        // write finishes.
        mPreferences.edit().putBoolean("is_tracking", enabled).apply();
        Intent intent = new Intent(mContext, TrackingService.class);
        if (enabled) {
            mContext.startService(intent);
        } else {
            mContext.stopService(intent);
        }
    }

    @Override
    public void connect(String server, final String imei) {
        // A null, empty or blank server is rejected before anything is stored.
        if (server == null || server.trim().isEmpty()) {
            mView.onError(R.string.error_empty_server);
            return;
        }
        // The same check for the identifier, with its own message.
        if (imei == null || imei.trim().isEmpty()) {
            mView.onError(R.string.error_wrong_value);
            return;
        }

        // Trailing slashes are dropped because the API path and the location port are appended
        // directly to the stored server.
        String trimmedServer = server.trim();
        while (trimmedServer.endsWith("/")) {
            trimmedServer = trimmedServer.substring(0, trimmedServer.length() - 1);
        }
        final String selectedServer = trimmedServer;
        final String deviceIdentifier = imei.trim();

        // Retrofit throws on a base URL it cannot parse, so such a server is never stored.
        if (!(selectedServer.startsWith("http://") || selectedServer.startsWith("https://"))
                || HttpUrl.parse(selectedServer) == null) {
            // Nothing is stored and no request is made for an invalid server.
            mView.onError(R.string.error_msg_invalid_url);
            return;
        }

        // The server is kept even when the login below fails, so the user can retry. reset makes
        // every API interface use it from now on.
        mPreferences.edit().putString("selected_server", selectedServer).apply();
        // Called only after the new server is stored.
        NetworkManager.reset();

        // Every outcome below calls onLoadingFinished, so the loading state always ends.
        mView.onLoadingStarted();
        Call<LoginResult> call = NetworkManager.getLoginApi(mContext).login(deviceIdentifier);
        // Retrofit on Android delivers these callbacks on the main thread, so the view can be
        // updated directly.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                mView.onLoadingFinished();
                if (response.isSuccessful()) {
                    LoginResult result = response.body();
                    // Boolean.TRUE.equals also treats a null success as failure; a null body or
                    // null data counts as a wrong identifier.
                    if (result != null && Boolean.TRUE.equals(result.getSuccess())
                            && result.getData() != null) {
                        // The identifier and device id are written together and only here, so the
                        // stored "imei" always belongs to a server that accepted it.
                        mPreferences.edit()
                                .putString("imei", deviceIdentifier)
                                .putString("device_id", result.getData().getDeviceId())
                                .apply();
                        // The view gets the trimmed server without trailing slashes, the same
                        // value that is stored.
                        mView.onConnected(selectedServer);
                    } else {
                        Log.e(TAG, "onResponse: login not successful");
                        mView.onConnectFailed(R.string.error_wrong_device_identifier);
                    }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" +
                            response.errorBody());
                    // A non-2xx status gets the same message as a network failure, not the
                    // wrong-identifier one.
                    mView.onConnectFailed(R.string.error_connecting);
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                mView.onLoadingFinished();
                // Covers no connection, timeouts and replies that cannot be parsed.
                mView.onConnectFailed(R.string.error_connecting);
            }
        });
    }
}
