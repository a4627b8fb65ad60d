/*
 * Holds one Retrofit UserApi and rebuilds it whenever the base URL stored in AppSettings differs
 * from the URL it was last built with.
 */
package com.mingle.twine.net;

import android.content.Context;

import managers.AppSettings;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API clients for the server whose address AppSettings holds.
 */
public class ApiManager {
    private final Context context;
    private String baseUrl;
    private UserApi userApi;

    public ApiManager(Context context) {
        // Keeping the application context means this long-lived object holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Rebuilt when the server address setting changed.
     */
    public synchronized UserApi getUserApi() {
        // The setting is read on every call, so a changed address takes effect on the next
        // getUserApi. The URL must be non-null, or equals below throws.
        String url = AppSettings.getInstance().getApiBaseUrl(context);
        // If the first call uses address A, later calls with A reuse the client, and a call with B
        // builds a new one. Requests already made keep the old client.
        if (userApi == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Gson turns JSON bodies into model objects, and the RxJava2 adapter lets methods
            // return Single.
            userApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }
}
