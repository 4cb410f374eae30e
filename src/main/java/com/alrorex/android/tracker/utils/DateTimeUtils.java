package com.alrorex.android.tracker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrorex.android.tracker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and time-span formatting shared by the screens.
 */
public class DateTimeUtils {

    private static final String TAG = DateTimeUtils.class.getSimpleName();

    private static final long SECONDS_IN_MINUTE = 60;
    private static final long SECONDS_IN_HOUR = 60 * SECONDS_IN_MINUTE;
    private static final long SECONDS_IN_DAY = 24 * SECONDS_IN_HOUR;

    private DateTimeUtils() {
    }

    /**
     * Parses text with pattern (Locale.US), for example "yyyy-MM-dd HH:mm:ss". Returns null when
     * the text is null or does not parse.
     */
    public static Date createDate(String pattern, String text) {
        if (text == null) {
            Log.e(TAG, "createDate: text == null");
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            Log.e(TAG, "createDate: cannot parse " + text + " with " + pattern);
            return null;
        }
    }

    /**
     * The span to - from, for example "2 d 3 h 30 min": only the non-zero parts, joined by a
     * space. A span under one second, zero or negative, gives the seconds text with 0.
     */
    public static String getDifference(Context context, Date from, Date to) {
        long seconds = (to.getTime() - from.getTime()) / 1000;
        if (seconds <= 0) {
            return context.getString(R.string.seconds_placeholder, 0);
        }

        ArrayList<String> parts = new ArrayList<>();
        long days = seconds / SECONDS_IN_DAY;
        long hours = (seconds % SECONDS_IN_DAY) / SECONDS_IN_HOUR;
        long minutes = (seconds % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE;
        long restSeconds = seconds % SECONDS_IN_MINUTE;
        if (days > 0) parts.add(context.getString(R.string.days_placeholder, days));
        if (hours > 0) parts.add(context.getString(R.string.hours_placeholder, hours));
        if (minutes > 0) parts.add(context.getString(R.string.minutes_placeholder, minutes));
        if (restSeconds > 0) parts.add(context.getString(R.string.seconds_placeholder, restSeconds));
        return TextUtils.join(" ", parts);
    }
}
