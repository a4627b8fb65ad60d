/*
 * Robolectric tests of AccountSettingsActivity against the ApiServer that TestSession.signIn
 * returns. Rows are clicked with performClick, and each AlertDialog is confirmed through its
 * positive button. Each check looks at two places: the request log of the server (the last entry,
 * or the first one) and the current user of UserDataManager. The main looper is idled after every
 * step so that dialogs and work posted from clicks have run before anything is asserted.
 */
package com.mingle.twine.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new signed-in session and server for each test, so the request log starts empty.
        server = TestSession.signIn();
    }

    @Test
    public void hidesTheAccountThenLogsOut() {
        AccountSettingsActivity activity = start();
        assertEquals(activity.getString(R.string.tw_change_password), text(activity, R.id.passwordText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.googleLogoutItem).getVisibility());

        activity.findViewById(R.id.toggleSwitch).performClick();
        // The dialog is up right after the click and must be gone once the looper has idled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server copy and the local user must both show the account as hidden.
        assertTrue(server.getUser().get("feed_search_hidden").getAsBoolean());
        assertTrue(UserDataManager.INSTANCE.getCurrentUser().isFeedSearchHidden());

        activity.findViewById(R.id.logoutItem).performClick();
        confirmDialog();
        // A user who can log out goes straight to the logout request, and the local user is then
        // cleared.
        assertTrue(last().startsWith("POST /users/logout"));
        assertNull(UserDataManager.INSTANCE.getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesTheAccountAfterTheFeedback() {
        AccountSettingsActivity activity = start();
        activity.findViewById(R.id.deleteAccountItem).performClick();
        confirmDialog();
        // Two dialogs follow: the delete confirmation, then the feedback; the feedback is posted
        // first, so it is request 0 and the DELETE comes last.
        confirmDialog(); // the feedback
        assertTrue(server.getRequests().get(0).startsWith("POST /feedbacks"));
        assertTrue(last().startsWith("DELETE /users/me"));
        // The server drops the user on delete, so getUser returns null.
        assertNull(server.getUser());
        assertNull(UserDataManager.INSTANCE.getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutWithoutPasswordGoogleLogoutAndErrors() {
        // Set before start because the screen reads it on creation: the row then offers to set a
        // password, and logout opens ResetPasswordActivity instead of logging out.
        UserDataManager.INSTANCE.getCurrentUser().setCanLogout(false);
        AccountSettingsActivity activity = start();
        assertEquals(activity.getString(R.string.tw_set_password), text(activity, R.id.passwordText));

        activity.findViewById(R.id.logoutItem).performClick();
        confirmDialog();
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The user stays signed in because no logout request was made.
        assertNotNull(UserDataManager.INSTANCE.getCurrentUser());

        // Google logout, after the warning: the row goes, and support too (no email left to reach)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(R.id.googleLogoutItem).performClick();
        confirmDialog();
        assertTrue(last().startsWith("POST /users/google_logout"));
        assertEquals(View.GONE, activity.findViewById(R.id.googleLogoutItem).getVisibility());
        // The support row is hidden together with the Google row.
        assertEquals(View.GONE, activity.findViewById(R.id.supportItem).getVisibility());

        // Only the next request answers 500; later ones succeed.
        server.failNext(1);
        activity.findViewById(R.id.toggleSwitch).performClick();
        idle();
        // After the failed update the local flag stays false and an error dialog appears instead.
        assertFalse(UserDataManager.INSTANCE.getCurrentUser().isFeedSearchHidden());
        // The title view of an AlertDialog comes from appcompat's own ids.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.tw_error), title.getText().toString());
    }

    @Test
    public void verifyClicksAreDebouncedAndOnlyOkRefreshes() {
        AccountSettingsActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        View verify = activity.findViewById(R.id.verifyAccountItem);

        verify.performClick();
        verify.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The second, immediate click started nothing.
        assertNull(shadow.getNextStartedActivityForResult());
        // A cancelled result must not trigger a refresh of the user.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /users/me")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        verify.performClick();
        started = shadow.getNextStartedActivityForResult();
        // Only RESULT_OK is expected to refresh the user with GET /users/me.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(last().startsWith("GET /users/me"));
    }

    private static AccountSettingsActivity start() {
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // Lets the posted startup work finish before the test touches the screen.
        idle();
        return activity;
    }

    /**
     * Idles first so the dialog is showing, then clicks OK, then idles again so the work the click
     * starts has run.
     */
    private static void confirmDialog() {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String last() {
        // Entries look like "METHOD /path body", so the tests match with startsWith.
        return server.getRequests().get(server.getRequests().size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
