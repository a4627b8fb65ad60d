package ad;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.myprofile.MyProfileMediasActivity;

/**
 * One media of the user, large: the photo of its args ("photo", "photo_url"), or its video
 * ("video", "video_url") played over the thumbnail ("video_thumb_url"). Its buttons delete the
 * media or make it the main one through the hosting activity.
 */
public class MediaDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_detail, container, false);
        Bundle args = requireArguments();
        // A video shows its thumbnail here, under the VideoView; a photo shows its own URL. Only
        // the presence of the "video" key counts, never its value.
        String url = args.containsKey("video") ? args.getString("video_thumb_url") : args.getString("photo_url");
        Glide.with(this).load(url).into((ImageView) view.findViewById(R.id.mediaImage));
        if (args.containsKey("video")) {
            VideoView video = view.findViewById(R.id.mediaVideo);
            video.setVisibility(View.VISIBLE);
            video.setVideoURI(Uri.parse(args.getString("video_url")));
            video.start();
        }
        // This cast throws ClassCastException under any other host. The buttons pass no media, so
        // the activity decides which one is deleted or saved.
        MyProfileMediasActivity activity = (MyProfileMediasActivity) requireActivity();
        view.findViewById(R.id.deleteButton).setOnClickListener(v -> activity.deleteMedia());
        view.findViewById(R.id.saveButton).setOnClickListener(v -> activity.saveMedia());
        return view;
    }
}
