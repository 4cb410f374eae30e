/*
 * Holds a device identifier that Gson maps to and from the JSON key device_id, and that stays "-"
 * when the key is absent.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.model;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("device_id")
    private String mDeviceId = "-";

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }
}
