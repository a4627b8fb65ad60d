/*
 * Tests MyProfileMediasActivity, a grid of the signed-in user's photos and video with a select
 * item in the toolbar. setUp builds the activity for each test, drains the looper so the four
 * media cells exist, and keeps the grid and the select item. Tests open a cell's detail to delete
 * or save from it, or switch into select mode. They then check the grid, the current user and the
 * requests the server recorded.
 */
package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MyProfileMediasActivityTest {
    private ApiServer server;
    private ActivityController<MyProfileMediasActivity> controller;
    private MyProfileMediasActivity activity;
    private ViewGroup grid;
    private MenuItem select;

    @Before
    public void setUp() throws Exception {
        server = TestSession.signIn();
        controller = Robolectric.buildActivity(MyProfileMediasActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.mediaGrid);
        select = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_select);
    }

    @Test
    public void openAMediaAndDeleteIt() {
        assertEquals(4, grid.getChildCount());
        assertTrue(select.isVisible());

        grid.getChildAt(3).performClick(); // the video
        idle();
        // Opening a detail hides the select item, and the video cell's detail starts playing its
        // URL straight away.
        assertFalse(select.isVisible());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.mediaVideo));
        assertEquals("https://cdn.example.com/3.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        activity.findViewById(R.id.deleteButton).performClick();
        idle();

        // The delete is the first request recorded in this test, for video id 3. Afterwards the
        // grid has three cells, the user has no videos and the detail controls are gone.
        assertTrue(server.getRequests().get(0).startsWith("DELETE /users/me/videos/3"));
        assertEquals(3, grid.getChildCount());
        assertTrue(UserDataManager.INSTANCE.getCurrentUser().getVideos().isEmpty());
        assertNull(activity.findViewById(R.id.deleteButton));
        assertTrue(select.isVisible());
    }

    @Test
    public void selectModeAndBack() {
        activity.onOptionsItemSelected(select);
        assertEquals("Cancel", select.getTitle().toString());
        // In select mode, a tap marks the cell instead of opening its detail.
        grid.getChildAt(0).performClick();
        idle();
        assertTrue(grid.getChildAt(0).isSelected());
        assertNull(activity.findViewById(R.id.deleteButton));

        // The first back only leaves select mode and clears the marks; the second back finishes.
        activity.onBackPressed();
        assertEquals("Select", select.getTitle().toString());
        assertFalse(grid.getChildAt(0).isSelected());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveMakesThePhotoTheMainOneAfterARotation() {
        grid.getChildAt(1).performClick();
        idle();
        activity = controller.recreate().get(); // the open detail and its media stay
        idle();
        activity.findViewById(R.id.saveButton).performClick();
        idle();

        // Saving photo 2 makes it the primary photo both for the local user and in the server's
        // stored user, and no cell leaves the grid.
        assertEquals(2, UserDataManager.INSTANCE.getCurrentUser().getPrimaryPhotoId());
        assertEquals(2, server.getUser().get("primary_photo_id").getAsInt());
        // mediaGrid is looked up again because the grid field still points at the view of the
        // destroyed instance.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.mediaGrid)).getChildCount());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
