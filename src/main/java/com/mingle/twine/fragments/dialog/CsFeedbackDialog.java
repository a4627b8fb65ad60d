/*
 * Feedback dialog: a text field is placed in the base confirm dialog, and OK sends its text to the
 * user API together with the type from the arguments. The request is disposed when the activity is
 * destroyed. On success with type 1, the hosting account settings activity deletes the account;
 * any error is shown in an error dialog.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

/**
 * Asks for feedback and sends it through the API with its type (1: before deleting the account,
 * which is then deleted).
 */
public class CsFeedbackDialog extends ConfirmDialog {
    public static CsFeedbackDialog newInstance(int type) {
        CsFeedbackDialog dialog = withMessage(new CsFeedbackDialog(), R.string.tw_feedback_hint);
        // This works because withMessage has already set the arguments bundle; the type is kept
        // there beside the message.
        dialog.requireArguments().putInt("type", type);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        // Overwrites any listener set through setOnConfirmListener. The field is read when OK is
        // tapped, so the text is taken as typed at that moment.
        confirmListener = v -> send(input.getText().toString());
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        dialog.setView(input);
        return dialog;
    }

    private void send(String message) {
        FragmentActivity activity = requireActivity();
        HashMap<String, Object> params = new Base(activity).build();
        int type = requireArguments().getInt("type");
        params.put("type", type);
        params.put("message", message);
        TwineApplication.getInstance().getApiManager().getUserApi().sendFeedback(params)
                .compose(SchedulerUtils.defaultScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(answer -> {
                    // Type 1 requires the host to be an AccountSettingsActivity, since the
                    // activity is cast to it.
                    if (type == 1) {
                        ((AccountSettingsActivity) activity).deleteAccount();
                    }
                }, error -> TwineUtils.showErrorDialog(activity, error));
    }
}
