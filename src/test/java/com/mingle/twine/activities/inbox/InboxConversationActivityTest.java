/*
 * Drives InboxConversationActivity under Robolectric for the signed-in sample user, with an inbox
 * service that setUp seeds with conversation 5 between user 101 (Asha) and Ravi (202). Each test
 * opens the screen through start(), which builds the intent, runs the activity lifecycle and
 * drains the main looper. It then checks rows, dialogs, started intents and the requests the
 * ApiServer recorded. The click and dialog helpers idle the looper after each action, so the
 * asserts see posted work already done.
 */
package com.mingle.twine.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.IndiaSocial.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxParticipant;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TestSession;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InboxConversationActivityTest {
    /**
     * These are instance fields, so each test gets fresh message objects; the report test reads
     * the reported flag back from hello itself.
     */
    private final InboxUser me = new InboxUser(101, "Asha", null);
    private final InboxUser ravi = new InboxUser(202, "Ravi", null);
    /**
     * The last argument marks a message locked: secret (id 12) shows the locked placeholder until
     * it is unlocked, while hello (id 11) shows its text.
     */
    private final InboxMessage hello = new InboxMessage(11, ravi, "Hello", false);
    private final InboxMessage secret = new InboxMessage(12, ravi, "Secret", true);
    private ApiServer server;
    private InboxService service;

    @Before
    public void setUp() throws Exception {
        server = TestSession.signIn();
        // Takes the service the application already publishes, so the conversation seeded next is
        // the one the activity reads.
        service = TwineApplication.getInstance().getInboxServiceLiveData().getValue();
        // The messages are copied into an ArrayList so the list supports add and remove, which the
        // fixed-size list from Arrays.asList does not.
        service.onConversationReceived(new InboxConversation(5, 101, Arrays.asList(
                new InboxParticipant(1, me), new InboxParticipant(2, ravi)), new ArrayList<>(Arrays.asList(hello, secret))));
    }

    @Test
    public void showsTheConversationOnceLoaded() {
        // Opens by conversation id 5 with user id 0; other tests open by user id with conversation
        // id 0.
        InboxConversationActivity activity = start(5, 0);

        assertEquals("Ravi", text(activity.findViewById(R.id.nameText)));
        assertEquals("Hello", text(row(activity, 0)));
        // Row 1 is the locked message, so it reads as the locked placeholder rather than "Secret".
        assertEquals(activity.getString(R.string.tw_message_locked), text(row(activity, 1)));
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).getVisibility());
        // While the screen is open, the pair 101/202 counts as the active conversation in the
        // service.
        assertTrue(service.isActiveConversation(101, 202));

        click(activity, R.id.moreButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moreOptionsLayout).getVisibility());
        click(activity, R.id.readReceiptButton);
        // Read receipts lead to PowerAccountActivity, with the source extra set to read_receipt.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("read_receipt", next.getStringExtra(PowerAccountActivity.EXTRA_SOURCE));
        row(activity, 0).findViewById(R.id.messageAvatar).performClick();
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra(FeedProfileActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void finishesWithNothingToShow() {
        // Conversation 99 was never seeded. Conversation 6 exists but holds only the user's own
        // participant and no messages. The activity finishes at once in both cases.
        assertTrue(start(99, 0).isFinishing());
        service.onConversationReceived(new InboxConversation(6, 101, Arrays.asList(new InboxParticipant(1, me)), new ArrayList<>()));
        assertTrue(start(6, 0).isFinishing());
    }

    @Test
    public void lockedMessageUnlocksAfterTheInterstitial() {
        InboxConversationActivity activity = start(0, 202);
        // Tapping the locked row and idling one second lets the interstitial step finish and the
        // row rebind with the real text.
        row(activity, 1).performClick();
        idle();
        assertEquals("Secret", text(row(activity, 1)));
    }

    @Test
    public void reportedMessageThenOffersToReportTheUser() {
        InboxConversationActivity activity = start(5, 0);
        row(activity, 0).performLongClick();
        // The first confirm posts the report for message 11. The follow-up dialog offers to report
        // the user, and Ravi counts as reported only after two more confirms.
        confirm();
        assertTrue(hello.isReported());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("POST /reports/messages") && r.contains("\"message_id\":11")));
        assertEquals(activity.getString(R.string.flag_report_this_user_also), text(latest().findViewById(android.R.id.message)));
        confirm();
        confirm();
        assertTrue(UserDataManager.INSTANCE.isUserReported(ravi));

        // A second long press on the same message only shows the already-flagged toast.
        row(activity, 0).performLongClick();
        assertEquals(activity.getString(R.string.flag_message_already), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saysHiWithCoinsElseWithAds() {
        start(0, 303);
        confirm();
        // Users 303 and 304 have no seeded conversation, so each start raises a say-hi dialog;
        // with credits at zero, the second say-hi is paid with ads instead of coins.
        UserDataManager.INSTANCE.getCurrentUser().setCredits(0);
        start(0, 304);
        confirm();
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("POST /say_hi") && r.contains("\"user_id\":303") && r.contains("\"payment_type\":\"coin\"")));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("POST /say_hi") && r.contains("\"user_id\":304") && r.contains("\"payment_type\":\"ads\"")));
    }

    private static InboxConversationActivity start(int conversationId, int userId) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.innovate.IndiaSocial", InboxConversationActivity.class.getName())
                .putExtra(InboxConversationActivity.EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(InboxConversationActivity.EXTRA_USER_ID, userId);
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        InboxConversationActivity activity = Robolectric.buildActivity(InboxConversationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper's clock by one second, so tasks posted with a delay up to then
        // also run, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(InboxConversationActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so only
        // laid-out positions may be asked for; here those are 0 and 1.
        return ((RecyclerView) activity.findViewById(R.id.messagesList)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(InboxConversationActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View view) {
        TextView message = view.findViewById(R.id.messageText);
        // Rows are searched for their messageText child; a view without one, such as nameText, is
        // read as a TextView itself.
        return ((TextView) (message != null ? message : view)).getText().toString();
    }
}
