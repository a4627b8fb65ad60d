/*
 * Builds the parameter map that each request starts from. Callers add their own keys to the
 * returned map before sending it.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.provider.Settings;

import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;

import java.util.HashMap;
import java.util.Locale;

/**
 * The parameters every API request carries: the session's token, the device and its language.
 */
public class Base {
    private final Context context;

    public Base(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new map, so one caller's extra keys never reach another request.
     */
    public HashMap<String, Object> build() {
        HashMap<String, Object> params = new HashMap<>();
        // A signed-out session, or a user without a token, sends no auth_token key at all rather
        // than a null value.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getAuthToken() != null) {
            params.put("auth_token", user.getAuthToken());
        }
        // Reads the device's ANDROID_ID setting; the key is left out if that lookup returns null.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        // Only the language code of the default locale is sent, such as "en", without the country.
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }
}
