package com.alrorex.android.tracker.navigation.tasks_navigation.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson body of GET tasks; an unknown imei answers {"status":0} with no data, so data stays null.
 */
public class TasksListResult {

    @SerializedName("status")
    private int mStatus = 0;

    @SerializedName("data")
    private ArrayList<Task> mData = null;

    public int getStatus() {
        return mStatus;
    }

    public ArrayList<Task> getData() {
        return mData;
    }
}
