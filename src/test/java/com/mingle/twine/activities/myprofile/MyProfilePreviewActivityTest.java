package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import managers.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MyProfilePreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
    }

    @Test
    public void showsTheSignedInUserAsOthersSeeIt() {
        AppSettings.getInstance().setLocationName(org.robolectric.RuntimeEnvironment.getApplication(), "Mumbai");
        MyProfilePreviewActivity activity = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup().get();

        int age = Calendar.getInstance().get(Calendar.YEAR) - 1996;
        assertEquals("Asha, " + age, text(activity, R.id.nameText));
        assertEquals("Mumbai", text(activity, R.id.locationText));
        View labels = activity.findViewById(R.id.labelsLayout);
        assertEquals(View.VISIBLE, labels.getVisibility());
        assertEquals("#travel", ((TextView) ((android.view.ViewGroup) labels).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verifiedBadge).getVisibility());
        // The profile below shows the preview user.
        assertEquals("Reader and runner.", text(activity, R.id.aboutEdit));

        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownLocationHiddenAgeAndNoTags() throws Exception {
        UserDataManager.INSTANCE.getCurrentUser().setTags(null);
        UserDataManager.INSTANCE.getCurrentUser().setUserSetting(new com.google.gson.Gson().fromJson("{\"age_visible\":false}", com.mingle.twine.models.UserSetting.class));
        MyProfilePreviewActivity activity = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup().get();

        assertEquals("Asha", text(activity, R.id.nameText));
        assertEquals(activity.getString(R.string.tw_setting_unknown_location), text(activity, R.id.locationText));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.labelsLayout).getVisibility());
    }

    @Test
    public void previewUserKeepsOnlyApprovedMediaButPicksAvatarById() {
        UserDataManager.INSTANCE.getCurrentUser().setPrimaryPhotoId(2);
        FeedUser preview = MyProfilePreviewActivity.buildPreviewUser();
        // photo 2 is pending: left out of the photos, yet it is the avatar
        assertEquals(1, ((java.util.List<?>) field(preview, "photos")).size());
        assertEquals(2, ((com.mingle.twine.models.UserPhoto) field(preview, "avatar")).getId());
        assertEquals(3, ((com.mingle.twine.models.UserVideo) field(preview, "introVideo")).getId());

        UserDataManager.INSTANCE.setCurrentUser(null);
        assertEquals(null, MyProfilePreviewActivity.buildPreviewUser());
    }

    @Test
    public void verificationEventUpdatesBadgeAndUser() {
        ActivityController<MyProfilePreviewActivity> controller = Robolectric.buildActivity(MyProfilePreviewActivity.class).setup();
        EventBus.getDefault().post(new VerificationPhotoEvent(false));

        assertEquals(View.GONE, controller.get().findViewById(R.id.verifiedBadge).getVisibility());
        assertFalse(UserDataManager.INSTANCE.getCurrentUser().isVerified());
        controller.pause().stop().destroy();
    }

    private static String text(MyProfilePreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
