/*
 * Small static helpers for null-safe collection checks, error dialogs, opening the web page and
 * tinting buttons.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.FragmentActivity;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.webview.WebViewActivity;

import java.util.Collection;

public final class TwineUtils {
    private TwineUtils() {
    }

    /**
     * Treats null the same as an empty collection, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void showErrorDialog(Activity activity, Throwable error) {
        // Skips a null or finishing activity, so no dialog is attached to a window that is
        // closing. The error itself must not be null.
        if (activity != null && !activity.isFinishing()) {
            TwineDialogHelper.showDialog(activity, activity.getString(R.string.tw_error), error.getMessage(), null, null);
        }
    }

    /**
     * Opens the app's web page.
     */
    public static void openWebPage(FragmentActivity activity) {
        // The page URL comes from a string resource.
        WebViewActivity.start(activity, activity.getString(R.string.tw_web_page_url));
    }

    public static void applyTint(Context context, CompoundButton button, int colorRes) {
        // Resolves the colour resource once and uses that single colour for every button state,
        // checked or not.
        CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
