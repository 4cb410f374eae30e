/*
 * Shows the settings screen and forwards each user action to the presenter, which answers through
 * the SettingsContract.View methods. onCreateView fills the fields and toggles from the
 * presenter's stored values before the listeners are attached, so loading them stores nothing. The
 * tracking switch asks for fine location through the fragment when needed and stays off until
 * onRequestPermissionsResult sees the permission granted; setTrackingSwitchChecked changes the
 * switch without firing mTrackingListener. setPresenter must run before onCreate, which calls into
 * the presenter at once. Errors appear as toasts only while the fragment has a context.
 */
package com.alrorex.android.tracker.navigation.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;
import com.alrorex.android.tracker.navigation.settings.status_to_do.AboutActivity;

/**
 * Settings tab: server and device identifier login, remember me, the tracking switch and the
 * about screen.
 */
public class SettingsFragment extends BaseFragment implements SettingsContract.View,
        View.OnClickListener {
    private static final String TAG = "SettingsFragment";

    /**
     * Request code of the fine-location request made by the tracking switch.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 1;

    /**
     * Set through setPresenter and null until then.
     */
    private SettingsContract.Presenter mPresenter;

    private EditText etServer;
    private EditText etInputCode;
    private CheckBox cbRememberMe;
    private TextView tvSelectedServerStatus;
    private SwitchCompat scToggleTracking;

    /**
     * One lasting instance, so setTrackingSwitchChecked can detach and reattach the same listener.
     */
    private final CompoundButton.OnCheckedChangeListener mTrackingListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onTrackingToggled(isChecked);
                }
            };

    public SettingsFragment() {
        // Requires empty public constructor
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs setPresenter to have run already, otherwise mPresenter is null here.
        mPresenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        etServer = view.findViewById(R.id.server);
        etInputCode = view.findViewById(R.id.editText_input_code);
        cbRememberMe = view.findViewById(R.id.checkBox_remember_me);
        Button bConnect = view.findViewById(R.id.button_connect);
        tvSelectedServerStatus = view.findViewById(R.id.textView_selected_server_status);
        scToggleTracking = view.findViewById(R.id.tintableSwitch_toggle_tracking);
        View vAbout = view.findViewById(R.id.about);

        // "-" means nothing is stored, so the field keeps its hint.
        String server = mPresenter.getSelectedServer();
        if (!server.equals("-")) {
            etServer.setText(server);
        }
        String imei = mPresenter.getImei();
        if (!imei.equals("-")) {
            etInputCode.setText(imei);
        }

        // Initial states are set before the listeners, so they store nothing.
        cbRememberMe.setChecked(mPresenter.isRememberMeChecked());
        cbRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setRememberMeChecked(isChecked);
            }
        });

        // The switch has no listener before this; setTrackingSwitchChecked sets the stored state
        // and then attaches mTrackingListener.
        setTrackingSwitchChecked(mPresenter.isTracking());

        // Both clicks go to onClick, which tells them apart by view id.
        bConnect.setOnClickListener(this);
        vAbout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_connect:
                // The input is passed as typed; the presenter's connect checks it.
                mPresenter.connect(etServer.getText().toString(), etInputCode.getText().toString());
                break;
            case R.id.about:
                // Without a context the about screen is not opened and only a log line is written.
                if (getContext() != null) {
                    startActivity(new Intent(getContext(), AboutActivity.class));
                } else {
                    Log.e(TAG, "onClick: getContext() == null");
                }
                break;
        }
    }

    /**
     * Switching on needs the fine-location permission. Without it the switch goes back off and
     * turns on only after the permission is granted.
     */
    private void onTrackingToggled(boolean isChecked) {
        // Switching off needs no permission and is passed on at once.
        if (!isChecked) {
            mPresenter.setTracking(false);
            return;
        }
        if (getContext() == null) {
            Log.e(TAG, "onTrackingToggled: getContext() == null");
            // The switch goes back off without firing the listener, so nothing is stored.
            setTrackingSwitchChecked(false);
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mPresenter.setTracking(true);
        } else {
            // Turned back off at once so the switch shows the real state while the permission
            // dialog is open; a grant turns it on in onRequestPermissionsResult.
            setTrackingSwitchChecked(false);
            // Requested through the fragment so the result returns to onRequestPermissionsResult
            // below.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSION_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other requests are left to the super call.
        if (requestCode != REQUEST_PERMISSION_LOCATION) {
            return;
        }
        // If the request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The switch is set without the listener and tracking is stored once, here, so
            // setTracking(true) is not called a second time through onTrackingToggled.
            setTrackingSwitchChecked(true);
            mPresenter.setTracking(true);
        } else {
            setTrackingSwitchChecked(false);
            // A refusal leaves tracking off, and the user gets a toast when a context exists.
            onError(R.string.permission_denied);
        }
    }

    /**
     * Changes the switch without reporting the change to onTrackingToggled.
     */
    private void setTrackingSwitchChecked(boolean checked) {
        // Before onCreateView the switch is null, so the call only logs.
        if (scToggleTracking == null) {
            Log.e(TAG, "setTrackingSwitchChecked: scToggleTracking == null");
            return;
        }
        // Detaching first stops setChecked from reaching onTrackingToggled, and so from starting
        // another permission request or setTracking call.
        scToggleTracking.setOnCheckedChangeListener(null);
        scToggleTracking.setChecked(checked);
        scToggleTracking.setOnCheckedChangeListener(mTrackingListener);
    }

    @Override
    public void onLoadingStarted() {
        // The dialog comes from BaseFragment, which keeps at most one.
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void onConnected(String server) {
        // The login reply can arrive after the fragment has left its activity.
        if (!isAdded() || tvSelectedServerStatus == null) {
            Log.e(TAG, "onConnected: fragment not added");
            return;
        }
        // Shows the server the presenter passes, through a placeholder string resource.
        tvSelectedServerStatus.setText(getString(R.string.selected_server_placeholder, server));
        Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectFailed(@StringRes int errorResourceId) {
        if (tvSelectedServerStatus != null) {
            // Cleared only when the view exists; the error still goes through onError either way.
            tvSelectedServerStatus.setText("");
        }
        onError(errorResourceId);
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        // checkNotNull throws on null, so this fragment never holds a null presenter after this
        // call.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(@StringRes int errorResourceId) {
        // A value of -1 means no message to show.
        if (getContext() != null && errorResourceId != -1) {
            Toast.makeText(getContext(), errorResourceId, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getContext() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // "-" is treated like a missing message and is only logged.
        if (getContext() != null && errorMessage != null && !errorMessage.equals("-")) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getContext() == null ||                 errorMessage == null");
        }
    }
}
