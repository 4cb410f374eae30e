package com.alrorex.android.tracker.navigation.settings.networking;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends plain GET requests to the location update endpoint. The call runs on OkHttp's own threads
 * and the result is always delivered on the main thread.
 */
public class RequestManager {
    private static final String TAG = RequestManager.class.getSimpleName();

    private static final OkHttpClient sOkHttpClient = new OkHttpClient();

    public interface RequestHandler {
        /**
         * success is true only for a 2xx response. Failed calls and bad URLs give false.
         */
        void onComplete(boolean success);
    }

    public static void sendRequestAsync(String url, final RequestHandler handler) {
        final Request request;
        try {
            request = new Request.Builder()
                    .url(url)
                    .build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // A URL OkHttp cannot parse never reaches the network and counts as a failure.
            Log.e(TAG, "sendRequestAsync: invalid url=" + url, e);
            postResult(handler, false);
            return;
        }

        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "sendRequestAsync: onFailure url=" + url, e);
                postResult(handler, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = response.isSuccessful();
                if (!success) {
                    Log.e(TAG, "sendRequestAsync: statusCode=" + response.code() + ", url=" + url);
                }
                response.close();
                postResult(handler, success);
            }
        });
    }

    private static void postResult(final RequestHandler handler, final boolean success) {
        if (handler == null) {
            Log.e(TAG, "postResult: handler == null");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(success);
            }
        });
    }
}
