/*
 * Reads and writes a few app-wide values in the private "app_settings" SharedPreferences. The
 * singleton holds no state of its own: every call opens the file through the given Context, so any
 * Context of the app reaches the same values. Setters use apply, which updates the in-memory copy
 * at once and writes to disk in the background.
 */
package managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.innovate.IndiaSocial.R;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class AppSettings {
    private static final String PREFS = "app_settings";
    private static final String KEY_LOCATION_NAME = "location_name";
    private static final String KEY_GDPR_ACCEPTED = "gdpr_accepted";
    private static final String KEY_GDPR_CONSENT_SHOWN = "gdpr_consent_shown";
    private static final String KEY_API_BASE_URL = "api_base_url";
    /**
     * This instance is stateless, so sharing it needs no locking.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getLocationName(Context context) {
        // Returns null until a location name has been saved.
        return prefs(context).getString(KEY_LOCATION_NAME, null);
    }

    public void setLocationName(Context context, String locationName) {
        prefs(context).edit().putString(KEY_LOCATION_NAME, locationName).apply();
    }

    public boolean isGdprAccepted(Context context) {
        // Both GDPR flags read as false until they are set.
        return prefs(context).getBoolean(KEY_GDPR_ACCEPTED, false);
    }

    public void setGdprAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean(KEY_GDPR_ACCEPTED, accepted).apply();
    }

    public boolean isGdprConsentShown(Context context) {
        return prefs(context).getBoolean(KEY_GDPR_CONSENT_SHOWN, false);
    }

    public void setGdprConsentShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_GDPR_CONSENT_SHOWN, shown).apply();
    }

    /**
     * The API server's address; R.string.tw_api_base_url unless set.
     */
    public String getApiBaseUrl(Context context) {
        // The default is read from resources on each call. Saving null removes the key, because
        // SharedPreferences treats a null string that way, and the resource default then returns.
        return prefs(context).getString(KEY_API_BASE_URL, context.getString(R.string.tw_api_base_url));
    }

    public void setApiBaseUrl(Context context, String baseUrl) {
        prefs(context).edit().putString(KEY_API_BASE_URL, baseUrl).apply();
    }
}
