package com.alrorex.android.tracker.navigation.settings.model;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;

/**
 * One location fix with the values ProtocolFormatter sends. Only GPS data is collected, so cell
 * and wifi are always null.
 */
public class Position {
    private static final double METERS_PER_SECOND_TO_KNOTS = 1.943844;

    private final String mDeviceId;
    private final Date mTime;
    private final double mLatitude;
    private final double mLongitude;
    private final double mAltitude;
    /**
     * In knots.
     */
    private final double mSpeed;
    private final double mCourse;
    private final double mAccuracy;
    private final double mBattery;
    private final int mSatellites;
    private final double mHdop;

    public Position(String deviceId, Location location, double battery) {
        mDeviceId = deviceId;
        mTime = new Date(location.getTime());
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAltitude = location.getAltitude();
        mSpeed = location.getSpeed() * METERS_PER_SECOND_TO_KNOTS;
        mCourse = location.getBearing();
        mAccuracy = location.getAccuracy();
        mBattery = battery;

        // Providers that do not report these extras give 0.
        Bundle extras = location.getExtras();
        if (extras != null) {
            mSatellites = extras.getInt("satellites", 0);
            mHdop = extras.getDouble("hdop", 0);
        } else {
            mSatellites = 0;
            mHdop = 0;
        }
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public Date getTime() {
        return mTime;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public double getCourse() {
        return mCourse;
    }

    public double getAccuracy() {
        return mAccuracy;
    }

    public double getBattery() {
        return mBattery;
    }

    public int getSatellites() {
        return mSatellites;
    }

    public double getHdop() {
        return mHdop;
    }

    /**
     * No cell data is collected. Null makes ProtocolFormatter send the GPS fields.
     */
    public String getCell() {
        return null;
    }

    /**
     * No wifi data is collected. Null makes ProtocolFormatter send the GPS fields.
     */
    public String getWifi() {
        return null;
    }
}
