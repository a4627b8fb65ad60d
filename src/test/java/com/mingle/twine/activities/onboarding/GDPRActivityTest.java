/*
 * Tests GDPRActivity, the consent screen built from the GdprInfo that TwineApplication holds.
 * setUp signs in and stores an info that includes a decline option. Each test builds the activity,
 * presses accept, decline or back, and counts the accept requests the server recorded. tearDown
 * stops the server after every test.
 */
package com.mingle.twine.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.webview.WebViewActivity;
import com.mingle.twine.models.GdprInfo;
import com.mingle.twine.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import managers.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class GDPRActivityTest {
    /**
     * Every accept request string starts with this prefix, and acceptRequests counts the matches.
     */
    private static final String ACCEPT = "POST /users/gdpr/accept";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.signIn();
        setInfo("\"decline_option\":\"No\",");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsConsentAndAcceptsIt() {
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        assertEquals("Privacy", text(activity, R.id.titleText));
        assertEquals("I agree", text(activity, R.id.acceptButton));
        // The decline button shows the subtitle text, Not now, while decline_option only has to be
        // present.
        assertEquals("Not now", text(activity, R.id.declineButton));
        WebView webView = activity.findViewById(R.id.webView);
        // Header and body are joined into one HTML string: "<b>We</b>" followed by " use data.".
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<b>We</b> use data."));

        // A link tapped inside the content opens WebViewActivity with that URL instead of loading
        // it in place.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/privacy");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://example.com/privacy", link.getStringExtra(WebViewActivity.EXTRA_URL));

        activity.findViewById(R.id.acceptButton).performClick();
        // The first tap shows a dialog; tapping again while it is up still yields exactly one
        // accept request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, acceptRequests());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AppSettings.getInstance().isGdprAccepted(activity));
        assertTrue(AppSettings.getInstance().isGdprConsentShown(activity));
        // After acceptance both consent flags are saved and the app drops its GdprInfo.
        assertNull(TwineApplication.getInstance().getGdprInfo());
    }

    @Test
    public void serverErrorIsRecordedAndRetried() {
        // Crashlytics may still hold exceptions from earlier tests, so the check is relative to
        // this count.
        int recorded = FirebaseCrashlytics.getInstance().getRecordedExceptions().size();
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        // Only the next request fails; the retry goes through.
        server.failNext(1);
        activity.findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(recorded + 1, FirebaseCrashlytics.getInstance().getRecordedExceptions().size());
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A failed accept leaves the screen open and offers a retry dialog.
        assertEquals(activity.getString(R.string.tw_confirm_retry), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The retry sends a second accept, which succeeds and closes the screen with RESULT_OK.
        assertEquals(2, acceptRequests());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backIsIgnoredAndDeclineCancels() {
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        // Back does nothing here; only decline closes the screen, with RESULT_CANCELED and no
        // request sent.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.declineButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, acceptRequests());
    }

    @Test
    public void declineHiddenWithoutOptionAndNoInfoFinishes() {
        // An empty string leaves the decline_option key out, which hides the decline button; with
        // no info at all, the activity finishes.
        setInfo("");
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.declineButton).getVisibility());

        TwineApplication.getInstance().setGdprInfo(null);
        assertTrue(Robolectric.buildActivity(GDPRActivity.class).setup().get().isFinishing());
    }

    private static void setInfo(String declineOption) {
        // declineOption is pasted between subtitle and primary_action, so it must be empty or end
        // with a comma; "decline_option":"No", gives valid JSON.
        TwineApplication.getInstance().setGdprInfo(new Gson().fromJson("{\"title\":\"Privacy\",\"subtitle\":\"Not now\","
                + declineOption + "\"primary_action\":\"I agree\",\"content_header\":\"<b>We</b>\","
                + "\"content_body\":\" use data.\"}", GdprInfo.class));
    }

    private int acceptRequests() {
        return (int) server.getRequests().stream().filter(r -> r.startsWith(ACCEPT)).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
