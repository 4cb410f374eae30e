/*
 * Gson model of the login response: the JSON keys "success" and "data" map to a Boolean that
 * defaults to false and a Data payload that defaults to null, with plain getters and setters.
 */
package com.alrorex.android.tracker.login.model;

import com.google.gson.annotations.SerializedName;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Data;

public class LoginResult {
    @SerializedName("success")
    private Boolean mSuccess = false;

    @SerializedName("data")
    private Data mData = null;

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }
}
