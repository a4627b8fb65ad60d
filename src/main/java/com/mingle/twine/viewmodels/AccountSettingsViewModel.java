package com.mingle.twine.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.net.ApiManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The signed-in user's account settings and the API calls that change them.
 */
public class AccountSettingsViewModel extends ViewModel {
    private final Context context;
    private final ApiManager apiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** False while the hidden-from-search flag is being sent, true once that is done. */
    private final MutableLiveData<Boolean> toggleState = new MutableLiveData<>();
    /** Whether the Google logout row shows. */
    private final MutableLiveData<Boolean> visibilityFlag;
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> passwordSet;

    public AccountSettingsViewModel(Context context, ApiManager apiManager) {
        this.context = context;
        this.apiManager = apiManager;
        // Both flags start from the user held at construction. setUser keeps them in step after
        // each call.
        visibilityFlag = new MutableLiveData<>(isGoogleLinked());
        passwordSet = new MutableLiveData<>(hasPassword());
    }

    public LiveData<Boolean> getToggleState() {
        return toggleState;
    }

    public LiveData<Boolean> getVisibilityFlag() {
        return visibilityFlag;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    public LiveData<Boolean> getPasswordSet() {
        return passwordSet;
    }

    private static User user() {
        return UserDataManager.INSTANCE.getCurrentUser();
    }

    public boolean isToggleChecked() {
        return user() != null && user().isFeedSearchHidden();
    }

    /**
     * User has no password field: the server lets a user log out only when the account has a
     * password to sign back in with, so can_logout stands for it.
     */
    public boolean hasPassword() {
        return user() != null && user().isCanLogout();
    }

    /**
     * Support answers by email or Google: hidden when the user has neither.
     */
    public boolean isSectionHidden() {
        // && binds before ||. The section is hidden when there is no user, or when the user has
        // neither an email nor a Google ID.
        return user() == null || TextUtils.isEmpty(user().getEmail()) && !isGoogleLinked();
    }

    private boolean isGoogleLinked() {
        return user() != null && !TextUtils.isEmpty(user().getGoogleUserId());
    }

    /**
     * Sends the hidden-from-search flag unless the user already has it (as when the screen sets
     * its first state).
     */
    public void setToggleState(boolean hidden) {
        // Also stops a request when the screen sets the switch to the value the user already has.
        if (hidden == isToggleChecked()) {
            return;
        }
        // false while the request runs. doFinally puts true back after success or error alike.
        toggleState.setValue(false);
        HashMap<String, Object> params = new Base(context).build();
        params.put("feed_search_hidden", hidden);
        // defaultScheduler delivers setUser and error::setValue on the main thread, which
        // LiveData.setValue requires.
        disposables.add(apiManager.getUserApi().updateUser(params)
                .compose(SchedulerUtils.defaultScheduler())
                .doFinally(() -> toggleState.setValue(true))
                .subscribe(this::setUser, error::setValue));
    }

    public void refreshAccount() {
        disposables.add(apiManager.getUserApi().getUser(new Base(context).build())
                .compose(SchedulerUtils.defaultScheduler())
                .subscribe(this::setUser, error::setValue));
    }

    /**
     * Logs out of Google; the account stays signed in.
     */
    public void logout() {
        disposables.add(apiManager.getUserApi().logoutGoogle(new Base(context).build())
                .compose(SchedulerUtils.defaultScheduler())
                .subscribe(user -> {
                    // Clearing the Google ID locally makes isGoogleLinked false, hiding the logout
                    // row whatever the response held.
                    user.setGoogleUserId(null);
                    setUser(user);
                }, error::setValue));
    }

    private void setUser(User user) {
        // The user is stored first because hasPassword and isGoogleLinked read it back from
        // UserDataManager.
        UserDataManager.INSTANCE.setCurrentUser(user);
        passwordSet.setValue(hasPassword());
        visibilityFlag.setValue(isGoogleLinked());
    }

    @Override
    protected void onCleared() {
        // Pending calls are dropped, so no LiveData is set after the ViewModel is cleared.
        disposables.dispose();
    }
}
