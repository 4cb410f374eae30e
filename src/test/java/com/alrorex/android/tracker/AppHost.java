package com.alrorex.android.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the phone that runs the app (not a test; see README): writes the server and the
 * device identifier into the app's settings as the Settings tab does, launches NavigationActivity
 * as Android launches it, opens the tab -Dtracker.tab, lets it talk to the server for a few seconds
 * and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selected_server", System.getProperty("tracker.server", "http://127.0.0.1"))
                .putString("imei", System.getProperty("tracker.imei", "123456789012345"))
                .putString("device_id", System.getProperty("tracker.deviceId", "12"))
                .commit();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout))
                .getTabAt(Integer.parseInt(System.getProperty("tracker.tab", "0"))).select();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
