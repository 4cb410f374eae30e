/*
 * Checks the URLs that ProtocolFormatter and NetworkManager build from the "selected_server"
 * preference; nothing is sent. selectServer writes that preference before each call.
 */
package com.alrorex.android.tracker.navigation.settings.networking;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import com.alrorex.android.tracker.navigation.settings.model.Position;
import com.alrorex.android.tracker.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtocolFormatterTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    private void selectServer(String server) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("selected_server", server).commit();
    }

    @Test
    public void formatRequestMapKeepsTheSchemeAndAddsTheLocationPort() {
        selectServer("http://tracker.example");
        assertEquals("http://tracker.example:6055/?id=7&timestamp=1700000000&alarm=sos",
                ProtocolFormatter.formatRequestMap(mContext, "7", 1_700_000_000_123L, "alarm", "sos"));
        selectServer("https://tracker.example");
        assertEquals("https://tracker.example:6055/?id=7&timestamp=1700000000&alarm=sos",
                ProtocolFormatter.formatRequestMap(mContext, "7", 1_700_000_000_123L, "alarm", "sos"));
    }

    @Test
    public void chatUrlOfTheDefaultServerTakesItsHttpsPort() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove("selected_server").commit();
        // With no selected_server stored, a default server is used, and the chat URL uses https on
        // port 9002.
        assertEquals("https://europe.tracker.example:9002", NetworkManager.getChatUrl(mContext));
    }

    @Test
    public void formatRequestSendsTheFixOfAPositionWithoutExtras() {
        selectServer("https://tracker.example");
        Location fix = new Location("gps");
        fix.setTime(1_700_000_000_999L);
        fix.setLatitude(-33.5);
        fix.setLongitude(151.25);
        // The 999 ms are dropped from the time. Unset speed, bearing, altitude and accuracy print
        // as 0.0, and with no extras satellites and hdop fall back to 0 and 0.0. Battery 55 prints
        // as 55.0. Unlike formatRequestMap, no "/" precedes the "?".
        assertEquals("https://tracker.example:6055?id=7&timestamp=1700000000&batt=55.0&lat=-33.5"
                        + "&lon=151.25&speed=0.0&bearing=0.0&altitude=0.0&accuracy=0.0&satellites=0&hdop=0.0",
                ProtocolFormatter.formatRequest(mContext, new Position("7", fix, 55)));
    }
}
