/*
 * Shows the signed-in user's photos, then videos, in a grid of square cells, and sends each tap
 * either to a selection mark or to the hosting activity's detail view. createView fills the grid
 * from UserDataManager's current user. deleteMedia and saveMedia both pass their request to
 * update. On success, update stores the returned user as current and rebuilds the grid through
 * showMedias, so medias and the grid's children always match in order. The host must be a
 * MyProfileMediasActivity, since every callback to it casts to that type.
 */
package ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.myprofile.MyProfileMediasActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserMedia;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

/**
 * The signed-in user's photos, then videos, as thumbnails. A tap opens the media's detail, or in
 * select mode marks the media selected. Deleting a media and making it the main one go through
 * the API; the signed-in user and the list follow the answer.
 */
public class MediaListFragment extends BaseFragment {
    /**
     * Filled only by showMedias, one entry per grid child in the same order; isMediaListEmpty and
     * the select button's visibility read it.
     */
    private final List<UserMedia> medias = new ArrayList<>();
    /**
     * False until the first toggleSelectMode; onMediaClick reads it to choose between marking and
     * opening.
     */
    private boolean selectMode;
    /**
     * Null until createView runs; toggleSelectMode checks for that, but showMedias expects it set.
     */
    private GridLayout grid;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);
        grid = view.findViewById(R.id.mediaGrid);
        // grid must be assigned before this call; a null user gives an empty grid rather than an
        // error.
        showMedias(UserDataManager.INSTANCE.getCurrentUser());
        return view;
    }

    public boolean isMediaListEmpty() {
        return medias.isEmpty();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Leaving select mode clears the marks.
     */
    public void toggleSelectMode() {
        // Both entering and leaving the mode reset every mark, because the loop below runs either
        // way.
        selectMode = !selectMode;
        // Before the view exists grid is null, so no views are touched, but the flag still flips
        // and the host is still told.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            mark(grid.getChildAt(i), false);
        }
        withActivity(activity -> ((MyProfileMediasActivity) activity).setSelectTitle(selectMode));
    }

    public void deleteMedia(UserMedia media) {
        // The API path segment is "videos" for a UserVideo and "photos" for any other media.
        String type = media instanceof UserVideo ? "videos" : "photos";
        // The server answers with the updated user, which update then shows.
        update(TwineApplication.getInstance().getApiManager().getUserApi()
                .deleteMedia(type, media.getId(), new Base(requireContext()).build()));
    }

    /**
     * Makes the media the user's main photo, or main video.
     */
    public void saveMedia(UserMedia media) {
        // The common request params from Base come first; the id key is added on top of them.
        HashMap<String, Object> params = new Base(requireContext()).build();
        // Only one key is sent, so a video changes just the main video and a photo just the main
        // photo.
        params.put(media instanceof UserVideo ? "primary_video_id" : "primary_photo_id", media.getId());
        update(TwineApplication.getInstance().getApiManager().getUserApi().updateUser(params));
    }

    /**
     * The subscription ends at ON_DESTROY, so no result touches a destroyed fragment. On error,
     * the host shows a dialog and the grid keeps its old content.
     */
    private void update(Single<User> request) {
        request.compose(SchedulerUtils.defaultScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(user -> {
                    // Storing the user first means later reads of the current user, such as the
                    // next createView, see the new media list.
                    UserDataManager.INSTANCE.setCurrentUser(user);
                    showMedias(user);
                    // While a detail is on top, the activity shows the item again on back.
                    if (getParentFragmentManager().getBackStackEntryCount() == 0) {
                        // Runs after showMedias, so the select button shows only while the
                        // refreshed list has at least one media.
                        withActivity(activity -> ((MyProfileMediasActivity) activity).setSelectVisible(!medias.isEmpty()));
                    }
                }, error -> withActivity(activity -> TwineUtils.showErrorDialog(activity, error)));
    }

    private void showMedias(User user) {
        // A null user, or null photo or video lists, leave medias empty or partly filled instead
        // of failing.
        medias.clear();
        if (user != null && user.getPhotos() != null) {
            medias.addAll(user.getPhotos());
        }
        if (user != null && user.getVideos() != null) {
            medias.addAll(user.getVideos());
        }
        // Rebuilding drops every view, so any select marks are lost after each refresh.
        grid.removeAllViews();
        // Cells are sized from the screen width, not the grid's width: for example, 1080 px over 3
        // columns gives 360 by 360 px cells.
        int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        for (UserMedia media : medias) {
            ImageView image = new ImageView(requireContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each view's listener carries its own media, so a tap reaches the right item without
            // index lookups.
            image.setOnClickListener(v -> onMediaClick(v, media));
            grid.addView(image, size, size);
            // Any media that is not a UserVideo is cast to UserPhoto for its URL; the lists filled
            // above hold only those two kinds.
            Glide.with(this).load(media instanceof UserVideo ? UserVideo.getThumbUrl((UserVideo) media)
                    : UserPhoto.getPhotoUrl((UserPhoto) media)).into(image);
        }
    }

    private void onMediaClick(View view, UserMedia media) {
        if (selectMode) {
            // A tap in select mode flips only that view's mark; nothing is sent to the host.
            mark(view, !view.isSelected());
        } else {
            withActivity(activity -> ((MyProfileMediasActivity) activity).showMediaDetail(media));
        }
    }

    /**
     * The selection is kept only on the view itself, with half alpha for marked and full alpha for
     * unmarked.
     */
    private static void mark(View view, boolean selected) {
        view.setSelected(selected);
        view.setAlpha(selected ? 0.5f : 1f);
    }
}
