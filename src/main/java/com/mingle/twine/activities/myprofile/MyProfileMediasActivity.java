/*
 * Shows the user's own photos and videos in a list fragment, with a detail fragment added on top
 * for a single item. showMediaDetail records that item as selectedMedia, which deleteMedia and
 * saveMedia later pass to the list fragment before going back; the value survives recreation
 * through the saved state. The "select" menu item toggles the list's select mode, and back leaves
 * select mode before it leaves anything else.
 */
package com.mingle.twine.activities.myprofile;

import ad.MediaDetailFragment;
import ad.MediaListFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.UserMedia;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import nc.MyProfileMediasBinding;

public class MyProfileMediasActivity extends BaseActivity {

    private MyProfileMediasBinding binding;
    private MediaListFragment mediaFragment;

    /**
     * Null until the menu is created; the setters that use it do nothing before then.
     */
    private MenuItem selectMenuItem;
    /**
     * The item currently open in the detail view; delete and save do nothing while it is null.
     */
    private UserMedia selectedMedia = null;

    /**
     * Setup Actionbar
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        /** Customizing Actionbar */
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    public void deleteMedia() {
        if (!isFinishing() && mediaFragment != null && selectedMedia != null) {
            mediaFragment.deleteMedia(selectedMedia);
            // Going back closes the detail, subject to the select-mode rule in onBackPressed.
            onBackPressed();
        }
    }

    public void setSelectVisible(boolean visible) {
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(visible);
        }
    }

    public void saveMedia() {
        if (!isFinishing() && mediaFragment != null && selectedMedia != null) {
            mediaFragment.saveMedia(selectedMedia);
            onBackPressed();
        }
    }

    public void setSelectTitle(boolean inSelect) {
        if (null != selectMenuItem) {
            if (inSelect) {
                selectMenuItem.setTitle(getString(R.string.tw_cancel));
            } else {
                selectMenuItem.setTitle(getString(R.string.tw_select));
            }
        }
    }

    public void showMediaDetail(UserMedia userMedia) {
        selectedMedia = userMedia;

        Fragment mediaDetailFragment = new MediaDetailFragment();
        Bundle args = new Bundle();
        // Videos pass the object and two URLs under video keys; anything else is cast to UserPhoto
        // and passed under photo keys.
        if (userMedia instanceof UserVideo) {
            args.putSerializable("video", userMedia);
            args.putString("video_url", UserVideo.getVideoUrl((UserVideo) userMedia));
            args.putString("video_thumb_url", UserVideo.getThumbUrl((UserVideo) userMedia));
        } else {
            args.putSerializable("photo", userMedia);
            args.putString("photo_url", UserPhoto.getPhotoUrl((UserPhoto) userMedia));
        }
        // The detail is added rather than replaced, so the list fragment stays beneath it, and the
        // back-stack entry lets back remove it.
        mediaDetailFragment.setArguments(args);

        /** Show the media detail on top of the list */
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layoutContent, mediaDetailFragment, MediaDetailFragment.class.getSimpleName())
                .addToBackStack(MyProfileMediasActivity.class.getSimpleName()).commit();
        // The select item stays hidden while the detail is shown; back restores it from the list's
        // contents.
        setSelectVisible(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        /** Binding */
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile_medias);
        /** Setup Actionbar */
        setupToolbar();

        if (savedInstanceState != null) {
            // Recreated (e.g. rotated): the fragments and the open detail come back on their own.
            mediaFragment = (MediaListFragment) getSupportFragmentManager().findFragmentByTag(MediaListFragment.class.getSimpleName());
            // Restores the item that onSaveInstanceState stored under the same key.
            selectedMedia = (UserMedia) savedInstanceState.getSerializable("selected_media");
            return;
        }
        mediaFragment = new MediaListFragment();
        // The tag used here is how the list fragment is found again after recreation; this
        // transaction is not put on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, mediaFragment, MediaListFragment.class.getSimpleName()).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_media", selectedMedia);
    }

    @Override
    public void onBackPressed() {
        // Because only details go on the back stack, the count stays below two unless more than
        // one detail is stacked; in that case the select item is reset from the list's contents,
        // and an active select mode is left instead of going back.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            setSelectVisible(!mediaFragment.isMediaListEmpty());
            if (mediaFragment.isSelectMode()) {
                mediaFragment.toggleSelectMode();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tw_activity_my_profile, menu);

        selectMenuItem = menu.findItem(R.id.action_select);
        // The select item shows only when the list is visible and has media.
        if (!mediaFragment.isHidden()) {
            setSelectVisible(!mediaFragment.isMediaListEmpty());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_select:
                if (mediaFragment != null) {
                    mediaFragment.toggleSelectMode();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The toolbar's up arrow goes back too, by the same rules.
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }
}
