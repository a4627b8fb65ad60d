/*
 * Loads a drawable resource into an ImageView through Glide, tied to the given Context's
 * lifecycle.
 */
package yd;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadDrawable(Context context, ImageView imageView, int drawableRes) {
        Glide.with(context).load(drawableRes).into(imageView);
    }
}
