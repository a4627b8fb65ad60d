/*
 * Builds and shows AlertDialogs and returns each one already showing. Button taps are passed to
 * View.OnClickListener callbacks through onButton, which hands over the tapped button view.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.innovate.IndiaSocial.R;

public final class TwineDialogHelper {
    private TwineDialogHelper() {
    }

    /**
     * OK and Cancel; each listener gets the button that was tapped, and either may be null.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                View.OnClickListener ok, View.OnClickListener cancel) {
        // Both buttons go through onButton, which passes the real button view to the listener. The
        // dialog dismisses itself after either tap.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.tw_ok, (d, which) -> onButton(d, which, ok))
                .setNegativeButton(R.string.tw_cancel, (d, which) -> onButton(d, which, cancel))
                .create();
        // Shown before returning, so the caller may dismiss the returned dialog but should not
        // call show again.
        dialog.show();
        return dialog;
    }

    /**
     * Delegates unchanged; an Activity is simply a Context here.
     */
    public static AlertDialog showDialog(Activity activity, String title, String message,
                                         View.OnClickListener ok, View.OnClickListener cancel) {
        return showConfirmDialog(activity, title, message, ok, cancel);
    }

    /**
     * The app's name and version.
     */
    public static AlertDialog showInfoDialog(Context context) {
        String version;
        // Any failure of the package lookup gives null, and the dialog then shows an empty message
        // instead of failing.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(version == null ? "" : version)
                .setPositiveButton(R.string.tw_ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A null listener is skipped, so the tap only dismisses the dialog.
     */
    private static void onButton(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            // The cast holds because only AlertDialogs built above register this handler.
            // getButton maps which, such as BUTTON_POSITIVE, to that button's view.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
