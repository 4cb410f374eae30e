/*
 * Declares the Retrofit endpoints for the chat screen, all keyed by the device imei. One loads the
 * first set of messages, one fetches an older page by number, and one posts a new message into a
 * given chat.
 */
package com.alrorex.android.tracker.navigation.chat.network;

import com.alrorex.android.tracker.navigation.chat.model.GetEarlierMessagesResult.GetEarlierMessagesResult;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.GetMessagesResult;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.BasicResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatApiInterface {

    @GET("chat/init")
    Call<GetMessagesResult> getMessages(@Query("imei") String imei);

    @GET("chat/messages")
    Call<GetEarlierMessagesResult> getEarlierMessages(@Query("imei") String imei, @Query("page") int page);

    /**
     * The body is sent form-encoded, so imei, message and chatId travel as form fields rather than
     * as query parameters like the two GET calls use.
     */
    @FormUrlEncoded
    @POST("chat/message")
    Call<BasicResult> sendMessage(@Field("imei") String imei, @Field("message") String message, @Field("chatId") String chatId);
}
