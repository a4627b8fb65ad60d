/*
 * Presents the application's current GdprInfo title and subtitle as a plain AlertDialog with no
 * buttons.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.GdprInfo;

/**
 * The pending GDPR consent notice as a dialog: its title and subtitle.
 */
public class GdprDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the application holds no GdprInfo, the dialog is still built, with no title and no
        // message.
        GdprInfo info = TwineApplication.getInstance().getGdprInfo();
        return new AlertDialog.Builder(requireContext())
                .setTitle(info == null ? null : info.getTitle())
                .setMessage(info == null ? null : info.getSubtitle())
                .create();
    }
}
