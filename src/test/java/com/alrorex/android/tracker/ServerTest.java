/*
 * Base class for server tests: @Before starts a MockWebServer, resets NetworkManager and writes
 * prefs that point at the mock server, as if a login had succeeded. Subclasses register answers
 * with route, open a tab with startOnTab and use waitFor for replies that arrive asynchronously.
 * @After shuts the server down. mRoutes is read on the server's thread and written on the test
 * thread, so every access locks it.
 */
package com.alrorex.android.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.network.NetworkManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app against a MockWebServer that answers each API path with the body given by route(),
 * with the settings that the Settings tab writes after a login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final String IMEI = "123456789012345";
    protected static final String DEVICE_ID = "12";

    protected final MockWebServer mServer = new MockWebServer();
    private final Map<String, MockResponse> mRoutes = new HashMap<>();
    protected ActivityController<NavigationActivity> mController;

    @Before
    public void startServer() throws Exception {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Example: "/api/v2/tracker/tasks" becomes "tasks"; the query string is not part
                // of encodedPath, so "tasks?imei=…" also matches "tasks".
                String path = request.getRequestUrl().encodedPath().replace("/api/v2/tracker/", "");
                synchronized (mRoutes) {
                    MockResponse response = mRoutes.get(path);
                    // A path with no route gets a 404.
                    return response != null ? response : new MockResponse().setResponseCode(404);
                }
            }
        });
        mServer.start();
        // Reset here and again in stopServer, so each test starts and ends with NetworkManager
        // reset.
        NetworkManager.reset();
        // commit writes synchronously, so the values are in place before any activity starts.
        prefs().edit()
                .putString("selected_server", "http://127.0.0.1:" + mServer.getPort())
                .putString("imei", IMEI)
                .putString("device_id", DEVICE_ID)
                .commit();
    }

    @After
    public void stopServer() throws Exception {
        mServer.shutdown();
        NetworkManager.reset();
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Answers requests to path (relative to the API root, e.g. "tasks") with this JSON. */
    protected void route(String path, String json) {
        // A MockResponse defaults to status 200.
        route(path, new MockResponse().setBody(json));
    }

    protected void route(String path, MockResponse response) {
        synchronized (mRoutes) {
            // A second route for the same path replaces the first, and it can be changed while a
            // test runs.
            mRoutes.put(path, response);
        }
    }

    /** Starts NavigationActivity as Android does and selects the tab as a user taps it. */
    protected NavigationActivity startOnTab(int tab) {
        // setup drives the activity through create, start and resume before the tab is chosen.
        mController = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = mController.get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs only the tasks already queued on the main looper; answers posted later by network
        // threads need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run, as the network answers arrive, until the condition holds. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds and returns false instead of throwing, so the caller decides
        // what to assert.
        long end = System.currentTimeMillis() + 10_000;
        do {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The pause lets OkHttp's threads deliver answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop keeps running until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
