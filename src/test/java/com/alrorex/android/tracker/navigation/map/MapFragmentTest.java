/*
 * Tests the map tab: the overlay shown while tracking is off, and the SOS button. A second
 * MockWebServer on port 6055 receives the alarm, since that is the location port the formatter
 * adds to the selected server, and it is shut down after each test. readyMap hands the MapFragment
 * a GoogleMap backed by a proxy delegate, so map-dependent code can run without Play services.
 */
package com.alrorex.android.tracker.navigation.map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.network.NetworkManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class MapFragmentTest extends ServerTest {
    private final MockWebServer mServer2 = new MockWebServer();

    @After
    public void stopServer2() throws Exception {
        mServer2.shutdown();
    }

    @Test
    public void overlayWhileTrackingIsOffLinksToSettings() {
        NavigationActivity activity = startOnTab(0);
        TextView link = activity.findViewById(R.id.frameLayout_map)
                .findViewById(R.id.textView_subtitletitle_tracker_disable);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.scrollableViewPager_container)).getCurrentItem());
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        prefs().edit().putBoolean("is_tracking", true).commit();
        activity = startOnTab(0);
        // With permission granted and "is_tracking" true, the overlay view is absent from the
        // hierarchy, not just hidden.
        assertNull(activity.findViewById(R.id.textView_subtitletitle_tracker_disable));
        readyMap(activity); // its location client never connects without Play services
        mController.pause();
    }

    /** What the MapView does once its map is ready: a GoogleMap over a delegate that does nothing. */
    private static void readyMap(NavigationActivity activity) {
        // The ViewPager tags its fragments with makeFragmentName of the container id and position,
        // and position 0 is the map.
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag(
                activity.makeFragmentName(R.id.scrollableViewPager_container, 0));
        // The handler answers every delegate call with null, so calls on this map reach no real
        // map.
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(
                IGoogleMapDelegate.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class},
                (proxy, method, args) -> null)));
    }

    @Test
    public void sosButtonSendsTheAlarmAndShowsTheDialogOrAnErrorWhenItFails() throws Exception {
        mServer2.start(6055);
        mServer2.enqueue(new MockResponse().setBody("OK"));
        // A server with no port gets 6055 added, which reaches mServer2. The imei is removed so
        // that it is absent while the activity starts.
        prefs().edit().putString("selected_server", "http://127.0.0.1").remove("imei").commit();
        NetworkManager.reset();
        NavigationActivity activity = startOnTab(3);
        prefs().edit().putString("imei", IMEI).commit(); // as the login on the settings tab stores it
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        View sos = activity.findViewById(R.id.btn_sos);
        assertEquals(View.VISIBLE, sos.getVisibility());

        readyMap(activity);
        // The map is made ready before the click, and the alarm request is then read from
        // mServer2.
        sos.performClick();

        HttpUrl url = mServer2.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals(IMEI, url.queryParameter("id"));
        // The timestamp is in seconds. A delta of 60 allows for the clock moving between the click
        // and this check.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(url.queryParameter("timestamp")), 60);
        assertEquals("sos", url.queryParameter("alarm"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(activity.getString(R.string.alarmSosDialogTitle),
                shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        // The dialog and toast records are cleared so that the failure case is judged only on what
        // the next click shows.
        ShadowDialog.reset();
        ShadowToast.reset();
        // A 500 answer must produce the "Something went wrong" toast and no SOS dialog.
        mServer2.enqueue(new MockResponse().setResponseCode(500));
        sos.performClick();
        mServer2.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
