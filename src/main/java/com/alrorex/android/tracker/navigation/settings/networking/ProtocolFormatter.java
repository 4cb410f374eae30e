package com.alrorex.android.tracker.navigation.settings.networking;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alrorex.android.tracker.navigation.settings.model.Position;
import com.alrorex.android.tracker.network.NetworkManager;

public class ProtocolFormatter {

    /**
     * Same as the three-argument form with no alarm parameter.
     */
    public static String formatRequest(Context context, Position position) {
        return formatRequest(context, position, null);
    }

    public static String formatRequest(Context context,Position position, String alarm) {
        String url = NetworkManager.getLocationsUpdateUrl(context);
        // schemeOf must run before the prefixes are stripped, because afterwards the URL no longer
        // shows whether it was https.
        String scheme = schemeOf(url);
        url = url.replace("https://", "");
        url = url.replace("http://" , "");
        // The timestamp is sent in whole seconds, e.g. a time of 1500 ms becomes "1".
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(url)
                .appendQueryParameter("id", position.getDeviceId())
                .appendQueryParameter("timestamp", String.valueOf(position.getTime().getTime() / 1000))
                .appendQueryParameter("batt", String.valueOf(position.getBattery()));
        if (alarm != null) {
            builder.appendQueryParameter("alarm", alarm);
        }
        // GPS fields are sent only when both cell and wifi are null; if either is present, lat,
        // lon and the other GPS fields are left out.
        if (position.getCell() == null && position.getWifi() == null) {
            builder.appendQueryParameter("lat", String.valueOf(position.getLatitude()))
                        .appendQueryParameter("lon", String.valueOf(position.getLongitude()))
                        .appendQueryParameter("speed", String.valueOf(position.getSpeed()))
                        .appendQueryParameter("bearing", String.valueOf(position.getCourse()))
                        .appendQueryParameter("altitude", String.valueOf(position.getAltitude()))
                        .appendQueryParameter("accuracy", String.valueOf(position.getAccuracy()))
                        .appendQueryParameter("satellites", String.valueOf(position.getSatellites()))
                        .appendQueryParameter("hdop", String.valueOf(position.getHdop()));
            return builder.build().toString();
        } else {
            // Cell and wifi entries are appended as raw text rather than through
            // appendQueryParameter, so they are not percent-encoded. Each ';'-separated piece
            // becomes its own parameter, e.g. cell "a;b" adds "&cell=a&cell=b".
            StringBuilder sb = new StringBuilder(builder.build().toString());
            if (position.getCell() != null) {
                for (String splitCell : position.getCell().split(";")) {
                    sb.append("&cell=")
                            .append(splitCell);
                }
            }
            if (position.getWifi() != null) {
                for (String splitWifi : position.getWifi().split(";")) {
                    sb.append("&wifi=")
                            .append(splitWifi);
                }
            }

            return sb.toString();
        }
    }


    public static String formatRequestMap(Context context, String deviceId, Long timestamp, String key, String value) {
        String url = NetworkManager.getLocationsUpdateUrl(context);
        String scheme = schemeOf(url);
        url = url.replace("https://", "");
        url = url.replace("http://", "");
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(url + "/")
                .appendQueryParameter("id", deviceId)
                .appendQueryParameter("timestamp", String.valueOf(timestamp / 1000))
                .appendQueryParameter(key, value);
        Log.e("builderBuild", builder.build().toString());
        return builder.build().toString();
    }

    private static String schemeOf(String url) {
        return url != null && url.startsWith("https://") ? "https" : "http";
    }

}
