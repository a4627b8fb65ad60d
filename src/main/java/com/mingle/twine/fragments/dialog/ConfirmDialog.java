/*
 * Base dialog fragments that show the message stored in their arguments, with OK and Cancel
 * buttons. Subclasses create instances through withMessage and set confirmListener, which the OK
 * button runs.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.innovate.IndiaSocial.R;

/**
 * A message with OK and Cancel; OK runs the confirm listener (not kept when the dialog is
 * re-created).
 */
public abstract class ConfirmDialog extends DialogFragment {
    View.OnClickListener confirmListener;

    /**
     * Replaces the dialog's arguments with a fresh bundle holding only the message id, so callers
     * must add their own keys after this call.
     */
    static <T extends ConfirmDialog> T withMessage(T dialog, int message) {
        Bundle args = new Bundle();
        args.putInt("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(Runnable listener) {
        confirmListener = v -> listener.run();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt("message"))
                .setPositiveButton(R.string.tw_ok, (d, which) -> {
                    // With no listener set, OK only closes the dialog.
                    if (confirmListener != null) {
                        confirmListener.onClick(((AlertDialog) d).getButton(which));
                    }
                })
                .setNegativeButton(R.string.tw_cancel, null)
                .create();
    }
}
