/*
 * Static wrapper that shows the say hi question through the shared confirm dialog helper and
 * forwards both buttons to an interaction.
 */
package com.mingle.twine.fragments.dialog;

import android.content.Context;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.utils.TwineDialogHelper;

/**
 * Asks to send a say hi paid with coins.
 */
public final class SayHiConfirmDialogFragment {
    private SayHiConfirmDialogFragment() {
    }

    public static void show(Context context, SayHiConfirmDialogFragmentInteraction interaction) {
        // The title is empty; the positive button calls onConfirm and the negative button calls
        // onCancel.
        TwineDialogHelper.showConfirmDialog(context, "", context.getString(R.string.tw_say_hi_confirm),
                v -> interaction.onConfirm(), v -> interaction.onCancel());
    }

    public interface SayHiConfirmDialogFragmentInteraction {
        void onConfirm();

        void onCancel();
    }
}
