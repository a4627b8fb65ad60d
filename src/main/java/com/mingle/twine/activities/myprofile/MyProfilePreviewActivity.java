/*
 * Shows the current user's profile as other users would see it. populateProfile fills the header
 * from the stored user, and buildPreviewUser turns the same user into a FeedUser that a
 * ProfileFragment renders below the header. A verification event updates the badge while the
 * screen is open, and the close button leaves through onBackPressed.
 */
package com.mingle.twine.activities.myprofile;

import ad.ProfileFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.Label;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import managers.AppSettings;

import nc.MyProfilePreviewBinding;

import pe.LabelViews;

import yd.ImageUtils;

public class MyProfilePreviewActivity extends BaseActivity implements View.OnClickListener {

    private MyProfilePreviewBinding binding;

    /**
     * Returns null when there is no current user. Only photos and videos whose status is
     * "approved", ignoring case, are listed; the avatar and intro video are picked by matching the
     * primary ids whatever their status, so either can be an item that is missing from the lists.
     */
    public static FeedUser buildPreviewUser() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return null;
        }

        ArrayList<UserPhoto> photos = new ArrayList<>();
        UserPhoto avatar = null;
        ArrayList<UserVideo> videos = new ArrayList<>();
        UserVideo introVideo = null;

        // Add photos
        if (!TwineUtils.isEmpty(user.getPhotos())) {
            for (UserPhoto userPhoto : user.getPhotos()) {
                if (userPhoto != null && "approved".equalsIgnoreCase(userPhoto.getStatus())) {
                    photos.add(userPhoto);
                }
                // Determine current avatar
                if (userPhoto != null && userPhoto.getId() == user.getPrimaryPhotoId()) {
                    avatar = userPhoto;
                }
            }
        }

        // Add videos
        if (!TwineUtils.isEmpty(user.getVideos())) {
            for (UserVideo userVideo : user.getVideos()) {
                if (userVideo != null && "approved".equalsIgnoreCase(userVideo.getStatus())) {
                    videos.add(userVideo);
                }
                // Determine intro video
                if (userVideo != null && userVideo.getId() == user.getPrimaryVideoId()) {
                    introVideo = userVideo;
                }
            }
        }

        // The remaining FeedUser fields are filled with fixed false, null or 0L values; ethnicity,
        // education and height are set afterwards.
        FeedUser previewUser = new FeedUser(user.getId(), user.getGender(), false, false, null, user.getName(), photos, user.getPrimaryPhotoId(), user.getPrimaryVideoId(), false, videos, user.getLookingFor(), introVideo,
                avatar, user.getTags(), user.getAboutMe(), user.getLocation(), user.getCountryCode(), user.getProfession(), user.getYearOfBirth(), 0L, null, null, user.isVerified(), false, false);
        previewUser.setEthnicity(user.getEthnicities());
        previewUser.setEducation(user.getEducation());
        previewUser.setHeight(user.getHeight());
        return previewUser;
    }

    /**
     * Populate information
     */
    private void populateProfile() {
        // Get saved user
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }

        // Display name & age
        if (user.getUserSetting().isAgeVisible()) {
            // Age is a difference of calendar years and ignores month and day, so someone born in
            // year Y shows 30 throughout year Y+30, even before the birthday, displayed as "Name,
            // 30".
            int age = Calendar.getInstance().get(Calendar.YEAR) - user.getYearOfBirth();
            binding.nameText.setText(String.format(Locale.getDefault(), "%s, %d", user.getName(), age));
        } else {
            binding.nameText.setText(user.getName());
        }
        // Location
        String location = AppSettings.getInstance().getLocationName(getApplicationContext());
        if (!TextUtils.isEmpty(location)) {
            binding.locationText.setText(location);
        } else {
            binding.locationText.setText(getString(R.string.tw_setting_unknown_location));
        }
        // Labels
        if (user.getChannelSettings() != null && user.getChannelSettings().isTagsEnabled() && !TwineUtils.isEmpty(user.getTags())) {
            // Clearing first keeps repeated calls from stacking duplicate labels.
            binding.labelsLayout.removeAllViews();// reset
            binding.labelsLayout.setVisibility(View.VISIBLE);
            // Add new labels
            for (Label tag : user.getTags()) {
                binding.labelsLayout.addView(LabelViews.createColoredTagView(getContext(), tag, R.drawable.tw_shape_round_primary_color, R.color.tw_whitePrimary));
            }
        } else {
            binding.labelsLayout.removeAllViews();
            // INVISIBLE keeps the layout's space, unlike GONE.
            binding.labelsLayout.setVisibility(View.INVISIBLE);
        }
        // Verification
        binding.verifiedBadge.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile_preview);
        // Overlay image
        ImageUtils.loadDrawable(getContext(), binding.overlayImage, R.drawable.feed_overlay_bg);
        ImageUtils.loadDrawable(getContext(), binding.gridOverlayImage, R.drawable.feed_grid_cell_overlay_bg);
        binding.btnClose.setOnClickListener(this);

        populateProfile();

        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setFeedUser(buildPreviewUser());
        // The fragment is committed only while the activity is not finishing; buildPreviewUser can
        // hand it null when there is no current user.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutProfileContent, profileFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            onBackPressed();
        }
    }

    @Override
    public void onEvent(VerificationPhotoEvent event) {
        // The base handling runs first, and then the badge follows the event rather than the
        // stored user.
        super.onEvent(event);
        // Update verification badge
        binding.verifiedBadge.setVisibility(event.isVerified() ? View.VISIBLE : View.GONE);
    }
}
