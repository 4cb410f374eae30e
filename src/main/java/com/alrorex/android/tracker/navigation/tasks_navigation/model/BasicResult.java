package com.alrorex.android.tracker.navigation.tasks_navigation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of replies that carry only a status: 1 success, 0 failure (also when it is missing).
 */
public class BasicResult {

    @SerializedName("status")
    private int mStatus = 0;

    public int getStatus() {
        return mStatus;
    }
}
