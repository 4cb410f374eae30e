/*
 * Shows a Google map with the user's position, an SOS button that a string resource can make
 * visible, and an overlay shown while tracking is off in the shared preferences. On view creation
 * it inflates the layout, reads the stored imei and forwards lifecycle calls to the MapView. Once
 * the map is ready it checks the fine-location permission, asking for it if needed, and
 * onMapLoaded then builds and connects a GoogleApiClient when tracking is on. When that client
 * connects, the presenter starts location updates, which onLocationChanged turns into camera
 * moves; onPause asks the presenter to stop them. The SOS button passes the device id and alarm
 * strings to the presenter, which answers with a dialog or an error.
 */
package com.alrorex.android.tracker.navigation.map;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;

import java.util.List;
import java.util.Objects;

public class MapFragment extends BaseFragment implements MapContract.View, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Null until onMapReady runs with a context; onResume checks for that before touching the map.
     */
    GoogleMap gmMap;
    MapView mvMap;
    String deviceId;
    /**
     * Request code for the fine-location request made by onCheckLocationPermission and matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 0;

    /**
     * Zoom level used by every newLatLngZoom camera move in this class.
     */
    private static final float GOOGLE_MAPS_ZOOM_OUT_DISTANCE = 16;      // 0 - whole world, 14 - street level
    private static final String TAG = "MapFragment";
    private MapContract.Presenter mPresenter;
    SharedPreferences sharedPreferences;
    private Context mContext;
    FrameLayout mainLayout;
    /**
     * vMap is the root of the fragment layout; vDisabled is the overlay added over the map while
     * tracking is off.
     */
    View vMap, vDisabled;
    LocationManager mLocationManager;
    /**
     * Not assigned in this class; onCreateView applies whatever it holds to the settings link
     * text.
     */
    public static ClickableSpan mClickableSpan;
    CardView btnSos;

    /**
     * Stays null until onMapLoaded builds it with tracking on; the presenter's onPause accepts a
     * null client.
     */
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;

    public MapFragment() {
        // Requires empty public constructor
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The imei key holds the device id, with an empty string when it is absent, and the
        // is_tracking key gates the location features.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        deviceId = sharedPreferences.getString("imei", "");
        vMap = inflater.inflate(R.layout.fragment_map, container, false);
        mainLayout = vMap.findViewById(R.id.frameLayout_map);
        btnSos = vMap.findViewById(R.id.btn_sos);
        // Inflated with no parent so it can be added to and removed from mainLayout later.
        vDisabled = inflater.inflate(R.layout.item_startup_disabled_screen, null);
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The button keeps the visibility set in the layout unless the alarmSosButtonEnable string
        // resource is exactly "true".
        if ((getString(R.string.alarmSosButtonEnable).equals("true")))
                btnSos.setVisibility(View.VISIBLE);


        TextView settings_link = vDisabled.findViewById(R.id.textView_subtitletitle_tracker_disable);
        settings_link.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString link = new SpannableString(getString(R.string.text_open_settings));
        // The span's end is taken from the TextView's text as inflated, before setText puts the
        // new string in.
        link.setSpan(mClickableSpan, 0, settings_link.length(), 0);
        settings_link.setText(link);


        // Adds or removes the disabled overlay so it matches the stored tracking flag.
        if (isTrackingEnabled()) {
            locationDisabledView(false);
        } else {
            locationDisabledView(true);
        }

        return vMap;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvMap = vMap.findViewById(R.id.mapView_map);
        if (mvMap != null) {
            // The MapView needs its lifecycle calls forwarded. Here it is created with no saved
            // state and resumed once, when the view is created; onDestroyView destroys it.
            mvMap.onCreate(null);
            mvMap.onResume();
            // onMapReady is called later, once the map is available.
            mvMap.getMapAsync(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvMap != null) mvMap.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter skips this when no client was built, because tracking was off or
        // permission was missing, or when the client has not connected.
        mPresenter.onPause(mGoogleApiClient, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The SOS alarm names the device that the last login stored.
        deviceId = sharedPreferences.getString("imei", "");
        if (isTrackingEnabled()) {
            locationDisabledView(false);
            if (gmMap != null) {
                // Uses the most accurate cached fix among the enabled providers; with no fix at
                // all the camera stays where it is.
                Location location = getLastKnownLocation();
                if (location != null) {
                    LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());

                    // setMyLocationEnabled needs this permission, so without it the map neither
                    // shows the location dot nor moves.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        gmMap.setMyLocationEnabled(true);
                        gmMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, GOOGLE_MAPS_ZOOM_OUT_DISTANCE), 1500, null);
                    }
                }
            }
        } else {
            locationDisabledView(true);
            if (gmMap != null) {
                gmMap.setMyLocationEnabled(false);
            }
        }
    }

    /* Check location service state */
    @Override
    public boolean isTrackingEnabled() {
        // Defaults to false when the key is missing, so the disabled overlay shows until tracking
        // is switched on.
        return sharedPreferences.getBoolean("is_tracking", false);
    }

    /* View what displays if location service is disabled */
    @Override
    public void locationDisabledView(boolean value) {
        if (value) {
            // Removing first keeps the overlay from being added twice. Adding a view that already
            // has a parent throws, while removing a view that is not a child does nothing.
            mainLayout.removeView(vDisabled);
            mainLayout.addView(vDisabled);
        } else {
            mainLayout.removeView(vDisabled);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The callback can arrive after the fragment has detached. Without a context nothing is
        // set up and gmMap stays null.
        if (getContext() != null) {
            MapsInitializer.initialize(getContext());
            gmMap = googleMap;
            gmMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            // With the permission already granted the map goes straight to onMapLoaded. Otherwise
            // onCheckLocationPermission asks for it, and a grant also ends in onMapLoaded.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                onMapLoaded();
            } else {
                onCheckLocationPermission();
            }

            gmMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // With GPS off, the button opens the location settings and returns true, which
                    // stops the map's own recentring.
                    if (!getGpsStatus()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        return true;
                    }

                    if (ActivityCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Asks through the activity with request code 1, so the result is
                        // delivered to the activity's onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION},1);

                    }else{

                        Log.d("mapAct", "else");

                        if (!gmMap.isMyLocationEnabled())
                            gmMap.setMyLocationEnabled(true);

                        Location location = getLastKnownLocation();
                        if (location != null) {
                            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                            gmMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, GOOGLE_MAPS_ZOOM_OUT_DISTANCE), 1500, null);
                        }
                    }
                    // The click is always consumed, so the map's default recentring never runs;
                    // the camera move above takes its place.
                    return true;
                }
            });

           // deviceId is read when the button is clicked, so the alarm uses the value refreshed in
           // the latest onResume.
           btnSos.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mPresenter.sendSosRequest(deviceId, getString(R.string.alarmType), getString(R.string.alarmParameter));
               }
           });


        }

    }

    @Override
    public void showSosButtonSuccessDialog() {
        // requireNonNull throws if the fragment has detached before the presenter's callback
        // arrives.
        AlertDialog alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext())).create();
        alertDialog.setTitle(getString(R.string.alarmSosDialogTitle));
        alertDialog.setMessage(getString(R.string.alarmSosDialogText));

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }


    /**
     * Asks each enabled provider for its cached fix and keeps the one with the smallest accuracy
     * radius. For example, a gps fix at 5 m beats a network fix at 30 m. Providers with no fix are
     * skipped, and the method returns null when none has one. It also replaces mLocationManager.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Only the GPS provider counts, so a device with network location alone reports false.
     */
    public boolean getGpsStatus() {
        LocationManager locationManager = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }


    //Maps
    protected synchronized void buildGoogleApiClient() {
        Log.d(TAG, "buildGoogleApiClient: ");
        // Each call with a context builds and connects a new client and replaces the field.
        // onMapLoaded can run more than once, after a map ready and after a later grant.
        if (getContext() != null) {
            // Connection results come back to onConnected or onConnectionFailed on this fragment.
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: ");
        {
            if (getContext() != null) {
                switch (requestCode) {
                    // Results with any other request code pass through the switch with nothing
                    // done.
                    case REQUEST_PERMISSION_LOCATION: {

                        // If request is cancelled, the result arrays are empty.
                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                            // Permission was granted.
                            if (ContextCompat.checkSelfPermission(getContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                                // Same path as a permission that was already granted when the map
                                // became ready.
                                onMapLoaded();
                            }

                        } else {

                            // A refusal only shows a toast. The map stays without the location
                            // layer and no client is built.
                            Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onCheckLocationPermission() {
        Log.d(TAG, "checkLocationPermission: ");
        if (getContext() != null) {
            // Only called from onMapReady in this class, so gmMap is already set when this reaches
            // onMapLoaded.
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.d(TAG, "checkLocationPermission: shouldShowRequestPermissionRationale");


                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.location_permission_needed_title)
                            .setMessage(R.string.location_permission_needed_message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Prompt the user once explanation has been shown
                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            REQUEST_PERMISSION_LOCATION);
                                }
                            })
                            .create()
                            .show();


                } else {
                    // No explanation needed, we can request the permission.

                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_PERMISSION_LOCATION);
                }
            } else {
                // Already granted: continue as after a grant.
                onMapLoaded();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every update recentres the camera at the fixed zoom. gmMap is set by then, because this
        // class builds the client only in onMapLoaded, which it reaches after the map is ready.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        gmMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, GOOGLE_MAPS_ZOOM_OUT_DISTANCE));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected: ");
        // Keeps the request the presenter configured; updates only start if fine-location
        // permission is granted.
        mLocationRequest = mPresenter.onConnected(getContext(), mGoogleApiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; no reconnect is attempted here.
        Log.d(TAG, "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged. The client stays unconnected, so onPause removes no updates.
        Log.d(TAG, "onConnectionFailed: ");
    }

    @Override
    public void setPresenter(MapContract.Presenter presenter) {
        // Throws on null, so a presenter must be supplied; MapPresenter's constructor calls this.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // -1 marks no resource, and that case is logged instead of shown.
        if (getContext() != null && errorResourceId != -1) {
            Toast.makeText(getContext(), errorResourceId, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getContext() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // A message that is exactly "-" is treated like no message and only logged.
        if (getContext() != null && errorMessage != null && !errorMessage.equals("-")) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getContext() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void onMapLoaded() {

        // With tracking off no client is built, so the presenter's onPause has nothing to stop.
        if (isTrackingEnabled()) {
            buildGoogleApiClient();
            // Callers in this class get here only with fine-location granted, which
            // setMyLocationEnabled requires.
            gmMap.setMyLocationEnabled(true);
        } else {
            Log.i(TAG, "onMapLoaded DISABLED");
            gmMap.setMyLocationEnabled(false);
        }
    }

}
