/*
 * Shows a consent screen built from the application's GDPR info and reports the user's choice to
 * the caller through the activity result. onCreateContent inflates the layout, sends links tapped
 * inside the consent text to a separate web view screen, and wires accept and decline. It then
 * either finishes at once when no GDPR info exists or fills the title, the buttons and an HTML
 * page from it. Accept runs submitGdprConsent, whose subscribe, event and success callbacks drive
 * the loading indicator, the in-flight flag, the stored settings and RESULT_OK. A failed request
 * offers a retry dialog that resubmits, decline finishes with RESULT_CANCELED, and back does
 * nothing.
 */
package com.mingle.twine.activities.onboarding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.IndiaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.activities.webview.WebViewActivity;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Locale;

import io.reactivex.disposables.Disposable;

import managers.AppSettings;

import databinding.GdprActivityBinding;

import dialogs.GdprDialogFragment;

import utils.SessionTracker;

import yd.ImageUtils;

public class GDPRActivity extends BaseActivity {
    private GdprActivityBinding binding;
    private boolean acceptInProgress;

    /**
     * Guards against a second consent request while one is in flight; cleared only in
     * onConsentFinished, since success finishes the activity.
     */
    private void submitGdprConsent() {
        if (acceptInProgress) {
            return;
        }
        acceptInProgress = true;
        // doOnSubscribe shows the loader before the call goes out, and doOnEvent runs on success
        // and on error before the subscriber's callbacks. That order means the flag is already
        // clear when onConsentError offers a retry. AutoDispose drops the subscription at
        // ON_DESTROY, so no callback touches a destroyed activity.
        TwineApplication.getInstance().getApiManager()
                .getUserApi()
                .acceptGDPR(new Base(getApplicationContext()).build())
                .compose(SchedulerUtils.defaultScheduler())
                .doOnSubscribe(this::onConsentRequested)
                .doOnEvent(this::onConsentFinished)
                .as(AutoDispose
                        .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onConsentSuccess, this::onConsentError);
    }

    private void rejectGdpr() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gdpr);
        setupToolbar();
        // After recreation the activity registers itself with SessionTracker again; onDestroy
        // removes it by class.
        if (savedInstanceState != null) {
            SessionTracker.getInstance().addActivity(this, false);
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        // Every navigation inside the consent HTML is handed to WebViewActivity and true is
        // returned, so the embedded view never leaves the consent text. The request-based overload
        // is used by newer WebView versions and the String overload by older ones. A request with
        // a null URL is swallowed.
        binding.content.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    openLink(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openLink(url);
                return true;
            }
        });

        binding.content.acceptButton.setOnClickListener(this::onAcceptClicked);
        binding.content.declineButton.setOnClickListener(this::onDeclineClicked);

        ImageUtils.loadDrawable(this,
                binding.content.backgroundImage, R.drawable.tw_gdpr_bg);

        // Without GDPR info the screen closes without calling setResult, so the caller receives
        // the default RESULT_CANCELED.
        if (TwineApplication.getInstance().getGdprInfo() == null) {
            finish();
        } else {
            loadGdprContent();
        }
    }

    @Override
    protected void onDestroy() {
        SessionTracker.getInstance().removeActivity(GDPRActivity.class);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed to onBackPressed, which is empty here, and true is returned for every
        // item, so no menu selection reaches the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected boolean isHomeEnabled() {
        return true;
    }

    private void onConsentRequested(Disposable disposable) throws Exception {
        showLoading(false);
    }

    private void onConsentFinished(Object result, Throwable throwable) throws Exception {
        // Reset on both outcomes so a later retry is not blocked by the guard in
        // submitGdprConsent.
        acceptInProgress = false;
        hideLoading();
    }

    private void onConsentSuccess(Object result) throws Exception {
        // Application state and both persisted flags are updated before RESULT_OK and finish, so
        // the caller sees consent already recorded.
        TwineApplication.getInstance().onGdprAccepted();
        AppSettings.getInstance().setGdprAccepted(getApplicationContext(), true);
        AppSettings.getInstance().setGdprConsentShown(getApplicationContext(), true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Used as the negative action of the retry dialog. It dismisses only a GdprDialogFragment
     * found under that class's simple name and does nothing when there is none.
     */
    private void dismissRetryDialog(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GdprDialogFragment.class.getSimpleName());
        if (fragment instanceof GdprDialogFragment) {
            ((GdprDialogFragment) fragment).dismiss();
        }
    }

    private void onConsentError(Throwable throwable) throws Exception {
        // The failure is logged to Crashlytics, then the user chooses between retrying through
        // onRetryClicked and dismissing.
        FirebaseCrashlytics.getInstance().recordException(throwable);

        TwineDialogHelper.showConfirmDialog(getDialogHost(),
                getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                this::onRetryClicked,
                this::dismissRetryDialog);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the user has to accept or decline.
    }

    private void onRetryClicked(View view) {
        submitGdprConsent();
    }

    private void loadGdprContent() {
        binding.loadingView.setVisibility(View.GONE);
        // The decline button appears only when a decline option text is present, and it is
        // labelled with the subtitle. The page body is the content header followed directly by the
        // content body.
        bindGdprContent(!TextUtils.isEmpty(TwineApplication.getInstance().getGdprInfo().getDeclineOption()),
                TwineApplication.getInstance().getGdprInfo().getTitle(),
                TwineApplication.getInstance().getGdprInfo().getPrimaryAction(),
                TwineApplication.getInstance().getGdprInfo().getSubtitle(),
                TwineApplication.getInstance().getGdprInfo().getContentHeader() + TwineApplication.getInstance().getGdprInfo().getContentBody());
    }

    private void bindGdprContent(boolean showDeclineButton, String title, String primaryAction, String subtitle, String content) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is turned off here as well, so the toolbar offers no way out besides
            // the two buttons.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        binding.titleText.setText(title);

        binding.content.acceptButton.setText(primaryAction);

        binding.content.declineButton.setVisibility(showDeclineButton ? View.VISIBLE : View.GONE);
        binding.content.declineButton.setText(subtitle);

        // The text is wrapped in a minimal page that forces white body text. The transparent
        // background set below lets the background image show through behind it.
        content = String.format(Locale.CANADA, "<html><head><style type=\"text/css\">body{color: #ffffff}</style></head><body>%s</body></html>", content);
        binding.content.webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        binding.content.webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void onAcceptClicked(View view) {
        submitGdprConsent();
    }

    private void onDeclineClicked(View view) {
        rejectGdpr();
    }

    private void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            WebViewActivity.start(this, link);
        }
    }
}
