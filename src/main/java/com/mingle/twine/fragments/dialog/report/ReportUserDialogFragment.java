/*
 * Shows the report-user question, titled with the user's name. Confirming posts the user id with
 * the base request parameters to the user API. On success the id is recorded through
 * UserDataManager.addReportedUser and a short toast is shown; on failure an error dialog opens.
 */
package com.mingle.twine.fragments.dialog.report;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

import java.util.HashMap;

/**
 * Asks to report a user; once the API took the report the user counts as reported.
 */
public final class ReportUserDialogFragment {
    private ReportUserDialogFragment() {
    }

    public static void showDialog(Context context, String name, String avatarUrl, int userId) {
        TwineDialogHelper.showConfirmDialog(context, name, context.getString(R.string.flag_report_user), v -> {
            HashMap<String, Object> params = new Base(context).build();
            params.put("user_id", userId);
            TwineApplication.getInstance().getApiManager().getUserApi().reportUser(params)
                    .compose(SchedulerUtils.defaultScheduler())
                    .subscribe(result -> {
                        UserDataManager.INSTANCE.addReportedUser(userId);
                        Toast.makeText(context.getApplicationContext(), R.string.flag_user_reported, Toast.LENGTH_SHORT).show();
                    }, error -> TwineUtils.showErrorDialog(context instanceof Activity ? (Activity) context : null, error));
        }, null);
    }
}
