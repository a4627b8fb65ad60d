/*
 * Hosts AccountSettingsFragment and carries out logout and account deletion for it. Both requests
 * go through endSession. That shows a non-cancelable loading dialog and runs the call. On success
 * it clears the signed-in user and closes; on failure it shows an error and stays open.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

/**
 * Hosts the account settings.
 */
public class AccountSettingsActivity extends BaseTwineActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing it here would swap in a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AccountSettingsFragment())
                    .commit();
        }
    }

    /**
     * Logs out on the server, then ends the session and closes.
     */
    public void handleLogout() {
        endSession(TwineApplication.getInstance().getApiManager().getUserApi().logout(new Base(this).build()));
    }

    /**
     * Deletes the account on the server, then ends the session and closes.
     */
    public void deleteAccount() {
        endSession(TwineApplication.getInstance().getApiManager().getUserApi().deleteAccount(new Base(this).build()));
    }

    private void endSession(Single<JsonObject> call) {
        // false keeps the user from dismissing the dialog while the request runs.
        showLoading(false);
        // doFinally hides the loading on success, error and disposal alike; the chain is disposed
        // at ON_DESTROY.
        call.compose(SchedulerUtils.defaultScheduler())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    // Passing null also clears the session data held in UserDataManager: the
                    // rewarded video count, the survey config and the reported user ids.
                    UserDataManager.INSTANCE.setCurrentUser(null);
                    finish();
                }, error -> TwineUtils.showErrorDialog(this, error));
    }
}
