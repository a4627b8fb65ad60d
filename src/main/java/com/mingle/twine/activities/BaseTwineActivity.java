package com.mingle.twine.activities;

import androidx.lifecycle.Lifecycle;

import com.appodeal.ads.Appodeal;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

/**
 * Base of the signed-in screens: profiles, interstitials, say hi, reports.
 */
public abstract class BaseTwineActivity extends BaseActivity {

    /**
     * The id is not used. The profile opens for userId with source "profile".
     */
    public void showProfile(int id, int userId) {
        FeedProfileActivity.start(this, userId, "profile");
    }

    /**
     * Runs the callbacks' onAdClosed at once when no interstitial is shown.
     */
    public void showInterstitial(AppodealInterstitialCallbacks callbacks) {
        // A false result means no ad was shown, so onAdClosed runs here instead.
        if (!Appodeal.show(this, Appodeal.INTERSTITIAL)) {
            callbacks.onAdClosed();
        }
    }

    /**
     * Sends a say hi paid with paymentType ("coin" or "ads"); the sent count of that user grows
     * once the server took it.
     */
    public void sendSayHi(FeedUser user, String paymentType, String source) {
        HashMap<String, Object> params = new Base(this).build();
        // These params are added on top of the common Base params.
        params.put("user_id", user.getId());
        params.put("payment_type", paymentType);
        params.put("source", source);
        TwineApplication.getInstance().getApiManager().getUserApi().sendSayHi(params)
                .compose(SchedulerUtils.defaultScheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    // The user is read when the answer arrives, so if no user is signed in by
                    // then, no count is added.
                    User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                    if (currentUser != null) {
                        // The count grows by one per accepted send. On error it stays unchanged.
                        currentUser.addSayHiCount(user.getId(), 1);
                    }
                }, error -> {
                    // Errors are logged and shown.
                    Log.logError(error);
                    TwineUtils.showErrorDialog(this, error);
                });
    }

    /**
     * The report flow ended.
     */
    public void onReportFinished() {
        // Only hides the loading indicator.
        hideLoading();
    }

    /**
     * Runs at once, on the caller's thread.
     */
    public void navigate(Runnable navigation) {
        navigation.run();
    }
}
