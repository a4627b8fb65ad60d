/*
 * Robolectric tests that launch ItemsSelectionActivity with an EXTRA_TYPE and the current values
 * as extras, click entries in its lists, leave through back or the up arrow, and read the result
 * intent. Each test calls start again for every case, and start replaces the activity field, so
 * list and result always act on the newest instance. The page's lists are reached by position
 * under layoutContent. The result helper also asserts RESULT_OK, so every case checks the result
 * code as well.
 */
package com.mingle.twine.activities.selection;

import static com.mingle.twine.activities.selection.ItemsSelectionActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {
    /**
     * Set by start; list and result read it, so they are only valid after a start call.
     */
    private ItemsSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the activity finds a signed-in user; the server it returns is
        // not needed here.
        TestSession.signIn();
    }

    @Test
    public void picksReligionAndSeriousnessAndReturnsThemOnBack() {
        // Type 1 is expected to open the religion page, as the title check shows; the two current
        // values should arrive pre-checked.
        start(intent(1).putExtra(EXTRA_CURRENT_RELIGION, "hindu").putExtra(EXTRA_CURRENT_RELIGION_SERIOUSNESS, "somewhat"));
        assertEquals("Religion", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // Child 1 is the header between the two lists, so the second list is child 2.
        ListView religions = list(0);
        ListView seriousness = list(2);
        assertEquals(3, religions.getCount());
        // "hindu" is expected at position 0 and "somewhat" at position 1.
        assertTrue(religions.isItemChecked(0) && seriousness.isItemChecked(1));

        click(religions, 1);
        click(seriousness, 0);
        activity.onBackPressed();

        Intent result = result();
        // The type comes back in the result; the default 0 would reveal a missing extra.
        assertEquals(1, result.getIntExtra(EXTRA_TYPE, 0));
        assertEquals("muslim", result.getStringExtra(EXTRA_NEW_RELIGION));
        assertEquals("very", result.getStringExtra(EXTRA_NEW_RELIGION_SERIOUSNESS));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLimitDistanceAnywhereCountriesAndLanguageCodes() {
        // distance: the extra last entry is "no limit", returned as null (here through the up arrow)
        start(intent(4).putExtra(EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50));
        // A current distance of 50 is expected at position 1.
        assertTrue(list(0).isItemChecked(1));
        click(list(0), 3);
        // The home menu item (up arrow) has to deliver the result just as back does.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // getSerializableExtra gives null both for a missing extra and for a null value, so
        // hasExtra proves the null was really sent.
        assertTrue(result().hasExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
        assertNull(result().getSerializableExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
        start(intent(4)); // a "no limit" setting arrives as 0: "no limit" is checked
        assertTrue(list(0).isItemChecked(3));

        // countries without select-all: the last entry is "anywhere"; left clear, the checked ones return
        ArrayList<String> nepal = new ArrayList<>(Arrays.asList("NP"));
        start(intent(5).putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, nepal));
        // Three countries plus the trailing "anywhere" entry.
        assertEquals(4, list(0).getCount());
        assertTrue(list(0).isItemChecked(1) && !list(0).isItemChecked(3));
        click(list(0), 0);
        activity.onBackPressed();
        // The codes follow list order, so clicking IN at 0 after NP at 1 still gives IN first.
        assertEquals(Arrays.asList("IN", "NP"), result().getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
        start(intent(5)); // no countries yet: "anywhere" is checked, and none return
        // Even after this click while "anywhere" is checked, the result is expected to be an empty
        // list, not null.
        click(list(0), 1);
        activity.onBackPressed();
        assertEquals(new ArrayList<>(), result().getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));

        // with select-all allowed every entry is a country
        start(intent(5).putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, nepal).putExtra(EXTRA_ALLOW_SELECT_ALL, true));
        // Without the "anywhere" entry only the three countries remain.
        assertEquals(3, list(0).getCount());
        click(list(0), 2);
        activity.onBackPressed();
        // LK sits at position 2; the result again follows list order.
        assertEquals(Arrays.asList("NP", "LK"), result().getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));

        // languages come back as LanguageList codes
        start(intent(7).putStringArrayListExtra(EXTRA_CURRENT_USER_SPEAK_LANGUAGES, new ArrayList<>(Arrays.asList("hi"))));
        // The list shows display names, while the result carries codes.
        assertEquals("Hindi", list(0).getItemAtPosition(1));
        click(list(0), 0);
        activity.onBackPressed();
        assertEquals(Arrays.asList("en", "hi"), result().getStringArrayListExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES));
    }

    private static Intent intent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ItemsSelectionActivity.class).putExtra(EXTRA_TYPE, type);
    }

    private void start(Intent intent) {
        // setup drives the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
        // Runs work posted to the main looper so the lists are filled before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's child at that position: its lists, and a header between two lists. */
    private ListView list(int child) {
        // The page is the first child of layoutContent; its children are the lists and headers.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layoutContent)).getChildAt(0);
        return (ListView) page.getChildAt(child);
    }

    private static void click(ListView list, int position) {
        shadowOf(list).performItemClick(position);
    }

    private Intent result() {
        // Asserting the code here means every caller also checks that the activity returned
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }
}
