/*
 * Builds a profile screen in one of two modes, chosen by whether setFeedUser was called before the
 * view is created. With a FeedUser, the three text fields show its values disabled, and its media
 * is stacked as a column of images. Without one, the fields show the signed-in user's values
 * editable, along with their location and a button that asks for location permission. The first
 * values shown are kept in shownValues, so hasUnsavedChanges can compare the fields against them
 * later.
 */
package ad;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import com.mingle.twine.models.FeedUser;

import java.util.Collections;
import java.util.List;

/**
 * A profile: the given FeedUser read-only with its media (its place is the host's to show), or,
 * when none is given, the signed-in user's profile to edit.
 */
public class ProfileFragment extends Fragment {
    /**
     * The request code the host's onRequestPermissionsResult takes as the location permission.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 2;

    /**
     * Read only in onCreateView; null means the signed-in user's own profile.
     */
    private FeedUser feedUser;
    /**
     * Null until onCreateView; hasUnsavedChanges uses that to tell that no view exists yet.
     */
    private EditText nameEdit;
    private EditText aboutEdit;
    private EditText professionEdit;
    /**
     * Holds name, about and profession in that order, matching the fields arrays below; an entry
     * stays null when neither user exists or the value itself is null.
     */
    private final String[] shownValues = new String[3];

    /**
     * Must be called before onCreateView to take effect; setting it later does not change a view
     * that was already built.
     */
    public void setFeedUser(FeedUser feedUser) {
        this.feedUser = feedUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameEdit = view.findViewById(R.id.nameEdit);
        aboutEdit = view.findViewById(R.id.aboutEdit);
        professionEdit = view.findViewById(R.id.professionEdit);
        TextView locationText = view.findViewById(R.id.profileLocationText);
        View locationButton = view.findViewById(R.id.locationButton);

        // The current user is read in both modes but only used when no FeedUser was given.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (feedUser != null) {
            shownValues[0] = feedUser.getName();
            shownValues[1] = feedUser.getAboutMe();
            shownValues[2] = feedUser.getProfession();
            showMedia(view.findViewById(R.id.profileMedia));
        } else if (user != null) {
            shownValues[0] = user.getName();
            shownValues[1] = user.getAboutMe();
            shownValues[2] = user.getProfession();
            // The location text is only set in own-profile mode; in feed mode it keeps whatever
            // the layout holds.
            locationText.setText(user.getLocation());
        }
        EditText[] fields = {nameEdit, aboutEdit, professionEdit};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(shownValues[i]);
            // Fields are editable only in own-profile mode. If both users are null, they show
            // empty text and stay editable.
            fields[i].setEnabled(feedUser == null);
        }
        locationButton.setVisibility(feedUser == null ? View.VISIBLE : View.GONE);
        // The listener is attached in both modes, but in feed mode the button is gone. The result
        // reaches the activity's onRequestPermissionsResult, not this fragment, because the
        // request is made on the activity.
        locationButton.setOnClickListener(v -> ActivityCompat.requestPermissions(requireActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_LOCATION_PERMISSION));
        return view;
    }

    /**
     * The avatar large at the top (its space kept when there is none), then the other photos and
     * the intro video's thumbnail, or else the videos' thumbnails.
     */
    private void showMedia(LinearLayout layout) {
        UserPhoto avatar = feedUser.getAvatar();
        addImage(layout, avatar == null ? null : UserPhoto.getPhotoUrl(avatar), 360);
        for (UserPhoto photo : feedUser.getPhotos()) {
            // The avatar is skipped by reference, so only the very object returned as the avatar
            // is left out of the smaller images.
            if (photo != avatar) {
                addImage(layout, UserPhoto.getPhotoUrl(photo), 200);
            }
        }
        UserVideo intro = feedUser.getIntroVideo();
        // An intro video replaces the whole video list: for example, an intro plus three videos
        // gives a single thumbnail.
        List<UserVideo> videos = intro != null ? Collections.singletonList(intro) : feedUser.getVideos();
        for (UserVideo video : videos) {
            addImage(layout, UserVideo.getThumbUrl(video), 200);
        }
    }

    private void addImage(LinearLayout layout, String url, int heightDp) {
        ImageView image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Converts dp to pixels with truncation: for example, 200 dp at density 2.0 gives 400 px,
        // and 360 dp at 1.5 gives 540 px.
        layout.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * getResources().getDisplayMetrics().density));
        Glide.with(this).load(url).into(image);
    }

    /**
     * True once a field differs from what the profile showed.
     */
    public boolean hasUnsavedChanges() {
        // Before the view exists there are no fields, so nothing counts as changed.
        if (nameEdit == null) {
            return false;
        }
        EditText[] fields = {nameEdit, aboutEdit, professionEdit};
        for (int i = 0; i < fields.length; i++) {
            // A null shown value compares as "", since a field given null text shows an empty
            // string. In feed mode the user can't edit the fields.
            String shown = shownValues[i] == null ? "" : shownValues[i];
            if (!shown.equals(fields[i].getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
