/*
 * Opens one activity under Robolectric for the signed-in sample user and prints what it shows. It
 * signs in, builds the intent with any extras the screen needs, and drives the activity through
 * setup. It then lets pending main-looper work run, walks the visible view tree to print texts and
 * loaded http image URLs, and stops the server.
 */
package com.mingle.twine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxParticipant;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.GdprInfo;
import com.mingle.twine.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The start: `mvn -q test -Dtest=StartScreen -Dscreen=<activity>` opens that screen for the sample
 * user against the API server stand-in and prints the text of every visible view and the URL of
 * every image it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    /**
     * Packages searched in order for the screen's class, and the first match wins.
     */
    private static final String[] PACKAGES = {"myprofile", "onboarding", "selection", "inbox", "settings"};

    @Test
    public void start() throws Exception {
        // With no -Dscreen property, the profile preview screen opens.
        String screen = System.getProperty("screen", "MyProfilePreviewActivity");
        ApiServer server = TestSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass(screen));
        addExtras(screen, intent);
        // setup runs the activity through create, start and resume before the views are read.
        Activity activity = Robolectric.buildActivity(screenClass(screen), intent).setup().get();
        // Runs the tasks posted to the main looper, so work queued during setup has finished
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that finished itself during setup is marked, but its views are still printed.
        System.out.println("== " + screen + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * What each screen is started with: AddTagActivity the user's labels, GDPRActivity the
     * sample's pending consent, ItemsSelectionActivity the type of -Dtype (default 1),
     * InboxConversationActivity a conversation with another user that the chat server delivered.
     */
    private static void addExtras(String screen, Intent intent) throws Exception {
        if (screen.equals("AddTagActivity")) {
            intent.putExtra("EXTRA_LABELS", UserDataManager.INSTANCE.getCurrentUser().getTags());
        } else if (screen.equals("GDPRActivity")) {
            JsonObject sample = JsonParser.parseString(TestSession.sampleUserJson()).getAsJsonObject();
            // The sample user's gdpr_info is put into the application before the activity is
            // built, so the screen finds it on creation.
            TwineApplication.getInstance().setGdprInfo(new Gson().fromJson(sample.get("gdpr_info"), GdprInfo.class));
        } else if (screen.equals("ItemsSelectionActivity")) {
            // Integer.getInteger reads the -Dtype system property and falls back to 1.
            intent.putExtra(ItemsSelectionActivity.EXTRA_TYPE, Integer.getInteger("type", 1));
        } else if (screen.equals("InboxConversationActivity")) {
            InboxUser me = new InboxUser(101, "Asha", null);
            InboxUser other = new InboxUser(202, "Ravi", null);
            // The conversation is delivered through the inbox service before the screen opens, so
            // the id passed below already resolves to it.
            TwineApplication.getInstance().getInboxServiceLiveData().getValue().onConversationReceived(new InboxConversation(55, 101,
                    Arrays.asList(new InboxParticipant(1, me), new InboxParticipant(2, other)),
                    Arrays.asList(new InboxMessage(1, other, "Hi Asha!", false), new InboxMessage(2, me, "Hello Ravi", false))));
            // Must match the conversation id 55 delivered above.
            intent.putExtra(InboxConversationActivity.EXTRA_CONVERSATION_ID, 55);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String screen) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName("com.mingle.twine.activities." + pkg + "." + screen);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        // Reached only when no listed package holds a class of that name.
        throw new ClassNotFoundException(screen);
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        String url = TestSession.loadedUrl(view);
        // Only URLs starting with http are printed, so resource or empty loads are left out.
        if (url != null && url.startsWith("http")) {
            System.out.println("ImageView: " + url);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
