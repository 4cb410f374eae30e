/*
 * Retrofit endpoint that sends a GET to "login" with an imei query parameter and parses the reply
 * into a LoginResult.
 */
package com.alrorex.android.tracker.login.network;

import com.alrorex.android.tracker.login.model.LoginResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApiInterface {
    @GET("login")
    Call<LoginResult> login(@Query("imei") String imei);
}
