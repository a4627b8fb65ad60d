/*
 * Shows the report-message question through the shared confirm helper. Confirming posts the
 * message id and user id, added to the base request parameters, to the user API's report endpoint.
 * The request is disposed when the activity is destroyed. A success passes the new report's id to
 * the callback, and a failure opens an error dialog.
 */
package com.mingle.twine.fragments.dialog.report;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

/**
 * Asks to report a message; the report goes to the API and the callback gets its id.
 */
public final class ReportMessageDialogFragment {
    private ReportMessageDialogFragment() {
    }

    public static void showDialog(FragmentActivity activity, long messageId, int userId, Callback callback) {
        TwineDialogHelper.showConfirmDialog(activity, "", activity.getString(R.string.flag_report_message), v -> {
            // A fresh parameter map is built on each confirm, so every confirm sends its own
            // request.
            HashMap<String, Object> params = new Base(activity).build();
            params.put("message_id", messageId);
            params.put("user_id", userId);
            TwineApplication.getInstance().getApiManager().getUserApi().reportMessage(params)
                    .compose(SchedulerUtils.defaultScheduler())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> callback.onReported(result.get("id").getAsLong()),
                            error -> TwineUtils.showErrorDialog(activity, error));
        }, null);
    }

    public interface Callback {
        void onReported(long reportId);
    }
}
