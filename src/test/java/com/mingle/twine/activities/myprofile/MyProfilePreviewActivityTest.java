/*
 * Checks MyProfilePreviewActivity, which shows the signed-in user's profile as others see it. It
 * covers the name with age, the place name from AppSettings, tags, the verified badge and a media
 * strip. Tests change the current user or settings first and then build the activity, so each
 * build reads the changed state. Image URLs are read back from the Glide request stored on each
 * media view.
 */
package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import managers.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MyProfilePreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
    }

    @Test
    public void showsTheSignedInUserAsOthersSeeIt() {
        // Saved before the activity is built, because the location text is read when the screen is
        // set up.
        AppSettings.getInstance().setLocationName(org.robolectric.RuntimeEnvironment.getApplication(), "Mumbai");
        MyProfilePreviewActivity activity = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup().get();

        // The expected age is the current year minus 1996, matching the sample user's birth year.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1996;
        assertEquals("Asha, " + age, text(activity, R.id.nameText));
        assertEquals("Mumbai", text(activity, R.id.locationText));
        View labels = activity.findViewById(R.id.labelsLayout);
        assertEquals(View.VISIBLE, labels.getVisibility());
        assertEquals("#travel", ((TextView) ((android.view.ViewGroup) labels).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verifiedBadge).getVisibility());
        // The profile below shows the preview user.
        assertEquals("Reader and runner.", text(activity, R.id.aboutEdit));
        // The place line inside the embedded profile stays empty, unlike the header's
        // locationText.
        assertEquals("", text(activity, R.id.profileLocationText));

        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownLocationHiddenAgeAndNoTags() throws Exception {
        UserDataManager.INSTANCE.getCurrentUser().setTags(null);
        // age_visible false drops the age from the name. No place is saved in this test, so the
        // location shows the unknown text.
        UserDataManager.INSTANCE.getCurrentUser().setUserSetting(new com.google.gson.Gson().fromJson("{\"age_visible\":false}", com.mingle.twine.models.UserSetting.class));
        MyProfilePreviewActivity activity = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup().get();

        assertEquals("Asha", text(activity, R.id.nameText));
        assertEquals(activity.getString(R.string.tw_setting_unknown_location), text(activity, R.id.locationText));
        // Null tags leave the labels row INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.labelsLayout).getVisibility());
    }

    @Test
    public void showsOnlyApprovedMediaButPicksTheAvatarById() {
        // avatar, approved photos (not pending 2), intro video
        assertEquals(Arrays.asList("1-l.jpg", "4-l.jpg", "3.jpg"), shownMedia());
        // Making pending photo 2 primary puts it first as the avatar, and the other entries keep
        // their order.
        UserDataManager.INSTANCE.getCurrentUser().setPrimaryPhotoId(2);
        assertEquals(Arrays.asList("2-l.jpg", "1-l.jpg", "4-l.jpg", "3.jpg"), shownMedia());

        UserDataManager.INSTANCE.setCurrentUser(null);
        // With no signed-in user there is no preview user to build.
        assertEquals(null, MyProfilePreviewActivity.buildPreviewUser());
    }

    @Test
    public void verificationEventUpdatesBadgeAndUser() {
        ActivityController<MyProfilePreviewActivity> controller = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup();
        // A false verification event hides the badge and clears the user's verified flag.
        EventBus.getDefault().post(new VerificationPhotoEvent(false));

        assertEquals(View.GONE, controller.get().findViewById(R.id.verifiedBadge).getVisibility());
        assertFalse(UserDataManager.INSTANCE.getCurrentUser().isVerified());
        // Takes the activity through stop and destroy before a later test posts to the same
        // default bus.
        controller.pause().stop().destroy();
    }

    private static String text(MyProfilePreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> shownMedia() {
        // A fresh activity is built on each call, so the list reflects the current user at that
        // moment.
        ViewGroup media = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup().get().findViewById(R.id.profileMedia);
        List<String> urls = new java.util.ArrayList<>();
        for (int i = 0; i < media.getChildCount(); i++) {
            // The first 24 characters are the CDN scheme, host and slash, so a URL ending in
            // /1-l.jpg yields 1-l.jpg.
            urls.add(TestSession.loadedUrl(media.getChildAt(i)).substring(24)); // past the CDN
        }
        return urls;
    }
}
