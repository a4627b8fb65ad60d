/*
 * Shared base of the app's screens. onCreate calls onCreateContent after the platform's setup, so
 * subclasses build their views there instead of overriding onCreate. The screen is registered with
 * the default EventBus from onStart to onStop, so events such as VerificationPhotoEvent reach it
 * only while it is started. One loading dialog is created on first use, reused after that, and
 * dismissed in onDestroy.
 */
package com.mingle.twine.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.TwineDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: content set up in onCreateContent, a loading indicator, location
 * tracking, and the EventBus events every screen follows while started.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created by the first showLoading and kept for the activity's lifetime.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses work with an activity that is already set up.
        onCreateContent(savedInstanceState);
    }

    protected abstract void onCreateContent(Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
        // The onEvent method below gives every subclass at least one subscriber method to
        // register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, mirroring the order used in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any shown dialog before the activity's window goes away.
        hideLoading();
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * The context dialogs are shown in.
     */
    public Context getDialogHost() {
        return this;
    }

    /**
     * Defaults to false; a subclass overrides this or isBackEnabled to make the home button act as
     * back.
     */
    protected boolean isHomeEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, and only when either flag is true; anything else goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home && (isHomeEnabled() || isBackEnabled())) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading(boolean cancelable) {
        // Builds the dialog once; later calls only update whether it can be cancelled and show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setLocationTracking(boolean enabled) {
        // The same intent is used to start and to stop the service, so both calls target the same
        // component.
        Intent intent = new Intent(this, ForegroundOnlyLocationService.class);
        if (enabled) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    /**
     * Offers to open the system's location settings.
     */
    public void showLocationSettingsDialog() {
        // The title is empty and there is no negative action; only confirming opens the settings.
        TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_location_settings_message),
                v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerificationPhotoEvent event) {
        // Ignored when no user is signed in; otherwise it changes the shared current user object
        // in place.
        if (UserDataManager.INSTANCE.getCurrentUser() != null) {
            UserDataManager.INSTANCE.getCurrentUser().setVerified(event.isVerified());
        }
    }
}
