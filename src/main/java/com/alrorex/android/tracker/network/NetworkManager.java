/*
 * Builds and caches one shared Retrofit client for the tracker API, with login, tasks and chat
 * interfaces created lazily on top of it. The base URL comes from the "selected_server"
 * preference, or from the demo or default host, with the API path appended. Gson is configured
 * with custom adapters for chat types. Each getter builds the Retrofit only if none exists, so the
 * first caller fixes the server until reset() clears every cached object. Chat and location-update
 * URLs are built separately from the same preference, using fixed ports.
 */
package com.alrorex.android.tracker.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrorex.android.tracker.login.network.LoginApiInterface;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Meta;
import com.alrorex.android.tracker.navigation.chat.model.NewMessageResult.Chattable;
import com.alrorex.android.tracker.navigation.chat.network.ChatApiInterface;
import com.alrorex.android.tracker.navigation.chat.network.MetaTypeAdapter;
import com.alrorex.android.tracker.navigation.tasks_navigation.network.TasksApiInterface;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {
    private static final String TAG = NetworkManager.class.getSimpleName();

    /**
     * Compared with the status field of API results, as TasksListPresenter does before sorting
     * tasks.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;

    public static final String DEMO_SERVER = "https://demo.tracker.example";
    private static final String DEFAULT_BASE_URL = "https://europe.tracker.example";
    private static final long CONNECTION_TIMEOUT_IN_SECONDS = 30;
    /**
     * OkHttp's Cache takes its limit in bytes, so at most 1024 bytes of responses are kept on
     * disk.
     */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 1024;

    /**
     * These stay null until a getter first needs them, and again after reset().
     */
    private static Retrofit sRetrofit;
    private static LoginApiInterface sLoginApiInterface;
    private static TasksApiInterface sTasksApiInterface;
    private static ChatApiInterface sChatApiInterface;

    private static final String TRACKER_APP_ENDPOINT = "/api/v2/tracker/";
    private static final String TRACKER_APP_CHAT_PORT = ":9002";
    private static final String TRACKER_APP_UPDATE_LOCATION_PORT = ":6055";

    private static void createRetrofit(Context context, boolean isDemoServer) {
        // Lenient parsing accepts slightly malformed JSON, and the two registered adapters decode
        // Meta and Chattable values.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(Meta.class,
                        new MetaTypeAdapter())
                .registerTypeAdapter(Chattable.class,
                        new Chattable.ChattableDeserializer())
                .create();

        // The base URL always ends in "/api/v2/tracker/", which meets Retrofit's rule that a base
        // URL ends with a slash for relative endpoint paths.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(getSelectedServer(context, isDemoServer))
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The false flag only matters if this call builds the Retrofit; otherwise whatever server was
     * chosen first is kept.
     */
    public static LoginApiInterface getLoginApi(Context context) {
        if (sRetrofit == null) {
            createRetrofit(context, false);
        }

        if (sLoginApiInterface == null) {
            sLoginApiInterface = sRetrofit.create(LoginApiInterface.class);
        }

        return sLoginApiInterface;
    }

    /**
     * This asks for the demo host, but if a Retrofit already exists, that instance and any cached
     * login interface are returned unchanged. Call reset() first to switch servers.
     */
    public static LoginApiInterface getLoginApiDemo(Context context) {
        if (sRetrofit == null) {
            createRetrofit(context, true);
        }

        if (sLoginApiInterface == null) {
            sLoginApiInterface = sRetrofit.create(LoginApiInterface.class);
        }

        return sLoginApiInterface;
    }

    public static TasksApiInterface getTasksApi(Context context) {
        if (sRetrofit == null) {
            createRetrofit(context, false);
        }

        if (sTasksApiInterface == null) {
            sTasksApiInterface = sRetrofit.create(TasksApiInterface.class);
        }

        return sTasksApiInterface;
    }

    public static ChatApiInterface getChatApi(Context context) {
        if (sRetrofit == null) {
            createRetrofit(context, false);
        }

        if (sChatApiInterface == null) {
            sChatApiInterface = sRetrofit.create(ChatApiInterface.class);
        }

        return sChatApiInterface;
    }

    private static OkHttpClient getOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE this interceptor logs nothing; a higher level would log requests and
        // responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Connection:", "close")
                                .addHeader("gpswox-app", "android_tracker")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);

        // Without a context or cache directory, the client is built with no disk cache.
        if (context != null) {
            File httpCacheDirectory = context.getCacheDir();
            if (httpCacheDirectory != null) {
                File responseCacheDirectory = new File(httpCacheDirectory, "HttpResponseCache");
                builder.cache(new Cache(responseCacheDirectory, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE));
            }
        }

        return builder.build();
    }

    private static String getSelectedServer(Context context, boolean isDemoServer) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // The demo flag takes precedence over any stored value, and "-" means no server is stored.
        // For a stored server S, the result is S + "/api/v2/tracker/".
        String server = isDemoServer ? DEMO_SERVER :
                settings.getString("selected_server", "-");
        if (server.equals("-")) {
            return DEFAULT_BASE_URL + TRACKER_APP_ENDPOINT;
        }
        return server + TRACKER_APP_ENDPOINT;
    }

    public static String getChatUrl(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String server = settings.getString("selected_server", "-");
        String port;
        // Math.min keeps substring in range for values shorter than five characters. When nothing
        // is stored, the port follows DEFAULT_BASE_URL, so the result is DEFAULT_BASE_URL + ":9002".
        String base = server.equals("-") ? DEFAULT_BASE_URL : server;
        // A value beginning with "https" gets port 9002, and anything else, such as an "http"
        // address, gets 9001.
        if (base.substring(0, Math.min(base.length(), 5)).equals("https")) {
            port = TRACKER_APP_CHAT_PORT;
        } else {
            port = ":9001";
        }

        String chatUrl;
        if (server.equals("-")) {
            chatUrl = DEFAULT_BASE_URL.concat(port);
        } else {
            chatUrl = server + port;
        }
        Log.d(TAG, chatUrl);
        return chatUrl;
    }

    public static String getLocationsUpdateUrl(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String server = settings.getString("selected_server", "-");

        // This uses the same fallback as the chat URL but one port regardless of scheme, and no
        // API path is appended.
        if (server.equals("-")) {
            return DEFAULT_BASE_URL.concat(TRACKER_APP_UPDATE_LOCATION_PORT);
        } else {
            return server.concat(TRACKER_APP_UPDATE_LOCATION_PORT);
        }
    }

    /**
     * Clears the client and all three interfaces together, so the next getter rebuilds them with
     * the current server preference or the demo flag it is given.
     */
    public static void reset() {
        sRetrofit = null;
        sLoginApiInterface = null;
        sTasksApiInterface = null;
        sChatApiInterface = null;
    }
}
