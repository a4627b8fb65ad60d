/*
 * Exercises AddTagActivity, a tag picker that receives the current labels in the EXTRA_LABELS
 * extra and hands the edited list back under the same key. A test starts it with a label list,
 * types into tagInput, taps suggestion and chip views, and compares names read from each view's
 * Label tag. Leaving through back or the toolbar home item returns RESULT_OK. The result holds the
 * chips plus any tag still being typed.
 */
package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.Label;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {
    private AddTagActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
    }

    @Test
    public void picksTagsAndReturnsThemOnBack() {
        start(new ArrayList<>(Arrays.asList(new Label(3, "#reading", "hobby"))));
        assertEquals(Arrays.asList("#reading"), names(chips()));
        // With #reading already chosen, the suggestions hold the other three known labels.
        assertEquals(Arrays.asList("#travel", "#music", "#cooking"), names(suggestions()));

        type("co");
        // Typing "co" narrows the list to #cooking and appends the add-new-tag entry last.
        assertEquals(Arrays.asList("#cooking", activity.getString(R.string.tw_edit_profile_basic_add_new_tag)), names(suggestions()));
        suggestions().get(0).performClick();
        type("my tag");

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Label> result = (List<Label>) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_LABELS");
        // The text left in the field on back, "my tag", comes back as #mytag after the two chips.
        assertEquals(Arrays.asList("#reading", "#cooking", "#mytag"), labelNames(result));
        // The picked #cooking keeps its known label id, 9, instead of getting a new one.
        assertEquals(9, result.get(1).getId());
    }

    @Test
    public void duplicateWarningSixChipCapAndChipRemoval() {
        start(new ArrayList<>());
        EditText input = activity.findViewById(R.id.tagInput);
        type("Travel");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "Travel" is refused with the duplicate warning, and no chip is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.duplicateWarning).getVisibility());
        assertEquals(0, chips().size());
        type(" "); // a lone space is cleared, so the next letter is no tag
        input.append("y");
        assertEquals(0, chips().size());

        type("yoga");
        suggestions().get(suggestions().size() - 1).performClick(); // "add new tag"
        type("Cooking");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE); // reuses the known label
        suggestions().get(0).performClick();
        suggestions().get(0).performClick();
        // A trailing space turns the typed word into a chip: "sun " becomes #sun, the fifth chip.
        type("sun ");
        assertEquals(Arrays.asList("#yoga", "#cooking", "#travel", "#music", "#sun"), names(chips()));
        type("moon ");
        // The sixth chip reaches the cap: the input turns INVISIBLE, keeping its space in the
        // layout, and the suggestions list is GONE.
        assertEquals(6, chips().size());
        assertEquals(View.INVISIBLE, input.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.suggestionsList).getVisibility());

        chips().get(2).performClick(); // #travel returns to the suggestions
        // Removing index 2 shifts the chips to #yoga, #cooking, #music, #sun, #moon, so index 3 is
        // now #sun. Since #sun was typed rather than known, it does not reappear as a suggestion.
        chips().get(3).performClick(); // typed #sun is only dropped
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(Arrays.asList("#travel"), names(suggestions()));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        List<Label> result = (List<Label>) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_LABELS");
        assertEquals(Arrays.asList("#yoga", "#cooking", "#music", "#moon"), labelNames(result));
    }

    @Test
    public void finishesWithoutUserOrLabels() {
        // Without the EXTRA_LABELS extra the activity finishes at once; with labels but no
        // signed-in user it finishes too.
        assertTrue(Robolectric.buildActivity(AddTagActivity.class).setup().get().isFinishing());
        UserDataManager.INSTANCE.setCurrentUser(null);
        start(new ArrayList<>());
        assertTrue(activity.isFinishing());
    }

    private void start(ArrayList<Label> labels) {
        Intent intent = new Intent().putExtra("EXTRA_LABELS", labels);
        activity = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.tagInput)).setText(text);
    }

    private List<View> chips() {
        // The last child of tagsLayout is left out, so only chip views are returned.
        return children(activity.findViewById(R.id.tagsLayout), 1);
    }

    private List<View> suggestions() {
        // The suggestions are refreshed by posted work, so the looper is drained before reading
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return children(activity.findViewById(R.id.suggestionsList), 0);
    }

    private static List<View> children(ViewGroup group, int skipLast) {
        List<View> views = new ArrayList<>();
        // Example: with 6 children and skipLast 1, indices 0 to 4 are returned.
        for (int i = 0; i < group.getChildCount() - skipLast; i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    private static List<String> names(List<View> views) {
        List<Label> labels = new ArrayList<>();
        for (View view : views) {
            // Each chip and suggestion carries its Label as the view tag, and the names are read
            // from there.
            labels.add((Label) view.getTag());
        }
        return labelNames(labels);
    }

    private static List<String> labelNames(List<Label> labels) {
        List<String> names = new ArrayList<>();
        for (Label label : labels) {
            names.add(label.getName());
        }
        return names;
    }
}
