/*
 * Tests the settings tab: connecting and logging in, the toast for each bad input, the tracking
 * switch with its permission request, and the about screen. connect fills the server and device
 * code fields and clicks connect, and toasted waits for a toast with a given string resource.
 * Results are checked in shared preferences, in the services Robolectric records as started or
 * stopped, and in the requests reaching mServer.
 */
package com.alrorex.android.tracker.navigation.settings;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.navigation.settings.services.TrackingService;
import com.alrorex.android.tracker.navigation.settings.status_to_do.AboutActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

public class SettingsFragmentTest extends ServerTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Overwrites both fields each time, so several attempts can run on the same activity.
     */
    private static void connect(NavigationActivity activity, String server, String imei) {
        ((EditText) activity.findViewById(R.id.server)).setText(server);
        ((EditText) activity.findViewById(R.id.editText_input_code)).setText(imei);
        activity.findViewById(R.id.button_connect).performClick();
    }

    private boolean toasted(int resId) {
        // Polls because the toast may follow a network answer. showedToast matches any toast shown
        // so far, not only the latest.
        return waitFor(() -> ShadowToast.showedToast(mApp.getString(resId)));
    }

    @Test
    public void connectLogsInAndStoresTheDevice() throws Exception {
        prefs().edit().remove("imei").remove("device_id").commit();
        route("login", "{\"success\":true,\"data\":{\"device_id\":\"" + DEVICE_ID + "\"}}");
        NavigationActivity activity = startOnTab(3);
        String server = "http://127.0.0.1:" + mServer.getPort();
        // The trailing slash is dropped: selected_server is stored without it, and the status text
        // names it that way too.
        connect(activity, server + "/", IMEI);

        RecordedRequest request;
        // Other requests may reach the server first, so they are skipped until the login call
        // arrives.
        do {
            request = mServer.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith("/api/v2/tracker/login"));
        assertEquals("/api/v2/tracker/login?imei=" + IMEI, request.getPath());
        // device_id is stored only after the login answer, hence the wait. The default "-" differs
        // from DEVICE_ID.
        assertTrue(waitFor(() -> DEVICE_ID.equals(prefs().getString("device_id", "-"))));
        assertEquals(server, prefs().getString("selected_server", "-"));
        assertEquals(IMEI, prefs().getString("imei", "-"));
        assertEquals("Connected to " + server,
                ((TextView) activity.findViewById(R.id.textView_selected_server_status)).getText().toString());

        activity.findViewById(R.id.checkBox_remember_me).performClick();
        // Checking remember-me stores "remember_me_checked" at once.
        assertTrue(prefs().getBoolean("remember_me_checked", false));
    }

    @Test
    public void connectReportsEachError() throws Exception {
        prefs().edit().remove("imei").commit();
        route("login", "{\"success\":false}");
        NavigationActivity activity = startOnTab(3);
        connect(activity, "http://127.0.0.1:" + mServer.getPort(), "999");
        // A login answer with success false gives the wrong-identifier toast, and imei stays
        // unset.
        assertTrue(toasted(R.string.error_wrong_device_identifier));
        assertEquals("-", prefs().getString("imei", "-"));

        int closedPort;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so the connect attempt is refused and gives error_connecting.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        connect(activity, "http://127.0.0.1:" + closedPort, "999");
        assertTrue(toasted(R.string.error_connecting));
        // A blank server, a server without a scheme, and an empty code each give their own error
        // toast.
        connect(activity, " ", "999");
        assertTrue(toasted(R.string.error_empty_server));
        connect(activity, "127.0.0.1", "999");
        assertTrue(toasted(R.string.error_msg_invalid_url));
        connect(activity, "http://127.0.0.1", "");
        assertTrue(toasted(R.string.error_wrong_value));
    }

    @Test
    public void trackingSwitchStartsAndStopsTheServiceAndTheMapOverlayFollows() {
        shadowOf(mApp).grantPermissions(ACCESS_FINE_LOCATION);
        NavigationActivity activity = startOnTab(3);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        CompoundButton toggle = activity.findViewById(R.id.tintableSwitch_toggle_tracking);

        // With the permission granted, one click stores "is_tracking" true, starts TrackingService
        // and removes the map overlay.
        toggle.performClick();
        assertTrue(prefs().getBoolean("is_tracking", false));
        assertEquals(TrackingService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        tabs.getTabAt(0).select();
        assertNull(activity.findViewById(R.id.textView_subtitletitle_tracker_disable));

        tabs.getTabAt(3).select();
        // A second click stores false, stops the service and brings the overlay back.
        toggle.performClick();
        assertFalse(prefs().getBoolean("is_tracking", true));
        assertEquals(TrackingService.class.getName(),
                shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
        tabs.getTabAt(0).select();
        assertNotNull(activity.findViewById(R.id.textView_subtitletitle_tracker_disable));
    }

    @Test
    public void trackingAsksForTheLocationPermissionFirst() {
        String[] permissions = {ACCESS_FINE_LOCATION};
        // The first round denies the permission and the second grants it. Each round opens a fresh
        // activity, and the switch stays off until the result arrives.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            NavigationActivity activity = startOnTab(3);
            CompoundButton toggle = activity.findViewById(R.id.tintableSwitch_toggle_tracking);
            toggle.performClick();
            assertFalse(toggle.isChecked());
            assertNull(shadowOf(mApp).getNextStartedService());
            // The request code is taken from the last recorded request, so the test does not
            // depend on its value.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    permissions, new int[]{result});
            assertEquals(result == PackageManager.PERMISSION_GRANTED, toggle.isChecked());
        }
        // After both rounds: the denied round showed the toast, and the granted round turned
        // tracking on and started the service.
        assertTrue(toasted(R.string.permission_denied));
        assertTrue(prefs().getBoolean("is_tracking", false));
        assertNotNull(shadowOf(mApp).getNextStartedService());
    }

    @Test
    public void aboutOpensAboutActivityWithTheVersion() {
        NavigationActivity activity = startOnTab(3);
        activity.findViewById(R.id.about).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Starts AboutActivity from the captured intent to check the title it shows when opened
        // from settings.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Tracker 1.0", ((TextView) about.findViewById(R.id.title)).getText().toString());
    }
}
