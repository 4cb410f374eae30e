/*
 * Starts TrackingService under Robolectric, feeds it one GPS fix through the shadow
 * LocationManager, and checks the query that reaches a MockWebServer on port 6055, the location
 * port. A sticky battery broadcast sent before the start sets the level the service reports.
 */
package com.alrorex.android.tracker.navigation.settings.services;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;

import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.network.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class TrackingServiceTest extends ServerTest {
    private final MockWebServer mServer2 = new MockWebServer();

    @After
    public void stopServer2() throws Exception {
        mServer2.shutdown();
    }

    @Test
    public void sendsEachLocationFixToTheLocationEndpoint() throws Exception {
        mServer2.start(6055);
        mServer2.enqueue(new MockResponse().setBody("OK"));
        // The server has no port, so 6055 is added, which points at mServer2.
        prefs().edit().putString("selected_server", "http://127.0.0.1").commit();
        NetworkManager.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Level 40 of scale 50 is reported as batt 80.0, that is 40 / 50 × 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // Flags 0, startId 1. The permission and battery state are already in place when the
        // service starts.
        Robolectric.buildService(TrackingService.class).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(1_700_000_000_000L);
        fix.setLatitude(56.95);
        fix.setLongitude(24.1);
        fix.setSpeed(10);
        fix.setBearing(90);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        // satellites and hdop are read from the fix's extras and arrive as "7" and "0.9".
        extras.putInt("satellites", 7);
        extras.putDouble("hdop", 0.9);
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();

        // Speed is not in this table: 10 m/s is sent in knots as 19.44, which is checked
        // separately with a tolerance.
        HttpUrl url = mServer2.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        String[] expected = {"id", IMEI, "timestamp", "1700000000", "batt", "80.0", "lat", "56.95",
                "lon", "24.1", "bearing", "90.0", "altitude", "12.0", "accuracy", "5.0",
                "satellites", "7", "hdop", "0.9"};
        for (int i = 0; i < expected.length; i += 2) {
            // The parameter name serves as the assertion message, so a failure says which
            // parameter differs.
            assertEquals(expected[i], expected[i + 1], url.queryParameter(expected[i]));
        }
        // knots
        assertEquals(19.44, Double.parseDouble(url.queryParameter("speed")), 0.01);
    }
}
