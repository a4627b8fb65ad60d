package com.mingle.twine;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.server.ApiServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import managers.AppSettings;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs the sample user in against a fresh API server stand-in, as the app would after login.
 */
public final class TestSession {
    private TestSession() {
    }

    public static String sampleUserJson() throws IOException {
        try (InputStream in = TestSession.class.getResourceAsStream("/sample_user.json")) {
            // getResourceAsStream returns null when the resource is missing, and readAllBytes then
            // throws NullPointerException.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * What Glide was asked to load into that view (its request's model), null when nothing.
     */
    public static String loadedUrl(View view) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Parses the request's toString. For example, "SingleRequest[model=a.jpg,
        // transcodeClass=..." gives "a.jpg". Text without that shape is returned unchanged.
        return request == null ? null : request.toString().replaceAll(".*\\[model=(.*?), transcodeClass=.*", "$1");
    }

    /**
     * Server calls run on the calling thread; their results still arrive through the main looper.
     */
    public static ApiServer signIn() throws IOException {
        // Installed first. Every io() scheduler then runs its work in place, so server calls
        // finish before they return.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String json = sampleUserJson();
        ApiServer server = new ApiServer(json);
        Context context = RuntimeEnvironment.getApplication();
        // Points the app's requests at this server's base URL.
        AppSettings.getInstance().setApiBaseUrl(context, server.getBaseUrl());
        // The same JSON feeds both the server and the current user, so they start out consistent.
        UserDataManager.INSTANCE.setCurrentUser(new Gson().fromJson(json, User.class));
        return server;
    }
}
