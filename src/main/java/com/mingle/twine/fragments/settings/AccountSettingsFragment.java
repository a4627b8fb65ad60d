/*
 * Shows the account settings screen and routes each user action to a dialog, another activity or
 * the view model. createView inflates the binding and attaches one shared SettingsClickListener to
 * every row, plus this fragment as the switch's checked-change listener. onViewCreated then
 * injects viewModelFactory, gets the AccountSettingsViewModel, observes its toggle, visibility,
 * error and password LiveData, and fills in the initial switch, password label and support row.
 * onViewCreated reads binding and the view model is null before it runs, so it relies on
 * createView having run first. Confirmation dialogs use the child fragment manager, and confirming
 * hands off to the host activity, ResetPasswordActivity, the feedback dialog or
 * viewModel.logout().
 */
package com.mingle.twine.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.innovate.IndiaSocial.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.databinding.FragmentAccountSettingsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.CsFeedbackDialog;
import com.mingle.twine.fragments.dialog.DeleteAccountDialog;
import com.mingle.twine.fragments.dialog.LogoutConfirmDialog;
import com.mingle.twine.fragments.dialog.SetPasswordConfirmDialog;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import javax.inject.Inject;

/**
 * Rows go through clickListener, but the switch is handled here in onCheckedChanged so its new
 * checked state reaches the view model.
 */
public class AccountSettingsFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * inject runs in onViewCreated.
     */
    @Inject
    ViewModelProvider viewModelFactory;

    /**
     * Package-private so SettingsClickListener can compare clicked views against these rows by
     * identity; it is set in createView.
     */
    FragmentAccountSettingsBinding binding;

    /**
     * Null until onViewCreated, which is why handlers that can fire earlier check it first.
     */
    private AccountSettingsViewModel viewModel;

    private void showError(Throwable error) {
        TwineUtils.showErrorDialog(requireActivity(), error);
    }

    private void updatePasswordButtonText(Boolean isSet) {
        binding.passwordText.setText(isSet
                ? R.string.tw_change_password
                : R.string.tw_set_password);
    }

    /**
     * Confirming the dialog runs onLogoutConfirmed, which passes logout to the host activity.
     */
    private void showLogoutDialog(FragmentActivity activity) {
        LogoutConfirmDialog dialog = LogoutConfirmDialog.newInstance();
        dialog.setOnConfirmListener(this::onLogoutConfirmed);
        dialog.show(getChildFragmentManager(), null);
    }

    private void showSetPasswordDialog(FragmentActivity activity) {
        SetPasswordConfirmDialog dialog = SetPasswordConfirmDialog.newInstance();
        dialog.setOnConfirmListener(this::openResetPassword);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * The delete button does not delete anything here; it only opens the feedback dialog through
     * showFeedbackDialog.
     */
    private void showDeleteAccountDialog(FragmentActivity activity) {
        DeleteAccountDialog dialog = DeleteAccountDialog.newInstance();
        dialog.setOnDeleteClickListener(this::showFeedbackDialog);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Registered as a field initializer because AndroidX requires result callbacks to be
     * registered before the fragment is created. Results from the verify-account screen come back
     * to onVerifyAccountResult.
     */
    final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> { onVerifyAccountResult(result); });

    /**
     * commitAllowingStateLoss lets the dialog be added even after the fragment's state is saved,
     * at the cost of the dialog possibly not being restored. The class name is used as its tag.
     */
    private void showFeedbackDialog(View view) {
        CsFeedbackDialog dialog = CsFeedbackDialog.newInstance(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, CsFeedbackDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }

    private void onLogoutConfirmed() {
        withActivity(AccountSettingsFragment::forwardLogout);
    }

    /**
     * Does nothing unless the host is an AccountSettingsActivity.
     */
    private static void forwardLogout(FragmentActivity activity) {
        if (activity instanceof AccountSettingsActivity) {
            ((AccountSettingsActivity) activity).handleLogout();
        }
    }

    /**
     * Started with plain startActivity, so no result comes back to this fragment.
     */
    private void openResetPassword() {
        Intent intent = new Intent(getContext(), ResetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Every row shares the single clickListener instance, so any debounce state it keeps applies
     * across all rows together.
     */
    private void bindClickListeners() {
        binding.contentLayout.setOnTouchListener(this::onTouchHideKeyboard);
        binding.verifyAccountItem.setOnClickListener(clickListener);
        binding.privacyItem.setOnClickListener(clickListener);
        binding.notificationItem.setOnClickListener(clickListener);
        binding.blockItem.setOnClickListener(clickListener);
        binding.deactivateItem.setOnClickListener(clickListener);
        binding.profileItem.setOnClickListener(clickListener);
        binding.webPageItem.setOnClickListener(clickListener);
        binding.deleteAccountItem.setOnClickListener(clickListener);
        binding.toggleSwitch.setOnCheckedChangeListener(this);
        binding.googleLogoutItem.setOnClickListener(clickListener);
        binding.languageItem.setOnClickListener(clickListener);
        binding.infoItem.setOnClickListener(clickListener);
        binding.helpItem.setOnClickListener(clickListener);
        binding.supportItem.setOnClickListener(clickListener);
        binding.logoutItem.setOnClickListener(clickListener);
    }

    /**
     * Returns false so the touch is not consumed and the layout's normal touch handling still runs
     * after the keyboard is hidden.
     */
    private boolean onTouchHideKeyboard(View view, MotionEvent event) {
        withActivity(AccountSettingsFragment::hideKeyboard);
        return false;
    }

    /**
     * Skipped while the activity is finishing or when no view has focus.
     */
    private static void hideKeyboard(FragmentActivity activity) {
        if (!activity.isFinishing() && activity.getCurrentFocus() != null) {
            KeyboardUtil.hide(activity);
        }
    }

    /**
     * A null flag leaves the Google logout row as it is, but the support row is still refreshed
     * from the view model.
     */
    private void onVisibilityFlagChanged(Boolean visible) {
        if (visible != null) {
            binding.googleLogoutItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        updateSectionVisibility();
    }

    /**
     * Only RESULT_OK refreshes the account, so a cancelled verification leaves the current data
     * unchanged.
     */
    private void onVerifyAccountResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (viewModel != null){
                viewModel.refreshAccount();

            }
        }
    }

    /**
     * true hides the loading indicator and false shows it, so setToggleState can bracket its
     * update with false then true. A null value changes nothing.
     */
    private void onToggleStateChanged(Boolean updateFinished) {
        if (updateFinished != null) {
            if (updateFinished) {
                setLoadingVisible(false);
            } else {
                showLoading();
            }
        }
    }

    /**
     * These package-private entry points are called by SettingsClickListener, and each one reaches
     * the dialog through withActivity.
     */
    final void showLogoutConfirmation() {
        withActivity(this::showLogoutDialog);
    }

    final void showSetPasswordConfirmation() {
        withActivity(this::showSetPasswordDialog);
    }

    final void requestDeleteAccount() {
        withActivity(this::showDeleteAccountDialog);
    }

    final void requestGoogleLogout() {
        withActivity(this::showGoogleLogoutWarning);
    }

    /**
     * Confirming runs logoutGoogle and the second handler is null. Only the positive action
     * triggers the view model.
     */
    private void showGoogleLogoutWarning(FragmentActivity activity) {
        TwineDialogHelper.showDialog(
                activity,
                getString(R.string.tw_warning),
                getString(R.string.tw_setting_logout_google_warning_message),
                this::logoutGoogle, null);
    }

    private void logoutGoogle(View view) {
        if (viewModel != null) {
            viewModel.logout();
        }
    }

    /**
     * Built with this fragment and 300 as minClickDuration. Because it is a field initializer, it
     * exists before createView attaches it.
     */
    private final View.OnClickListener clickListener = new SettingsClickListener(this, 300);

    /* ====================== lifecycle ======================= */

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountSettingsBinding.inflate(inflater, container, false);
        bindClickListeners();
        return binding.getRoot();
    }

    /**
     * Also called from onVisibilityFlagChanged. It reads viewModel without a check, so it must
     * only run after onViewCreated.
     */
    public void updateSectionVisibility() {
        binding.supportItem.setVisibility(viewModel.isSectionHidden()
                ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Compares by reference, so only the toggle switch in this binding is forwarded.
        if (buttonView == binding.toggleSwitch) {
            if (viewModel != null) {
                viewModel.setToggleState(isChecked);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the next statement, because viewModelFactory is null until inject
        // assigns it.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build().fragmentModule(new FragmentModule(this))
                .inject(this);

        // ViewModelProvider.get returns the instance already held in the provider's store or
        // creates one.
        viewModel = viewModelFactory.get(AccountSettingsViewModel.class);

        // Observe binds
        viewModel.getToggleState().observe(getViewLifecycleOwner(), this::onToggleStateChanged);
        // Like the toggle observer, these are bound to the view lifecycle, so they stop when the
        // view is destroyed and are not duplicated when it is recreated.
        viewModel.getVisibilityFlag().observe(getViewLifecycleOwner(), this::onVisibilityFlagChanged);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getPasswordSet().observe(getViewLifecycleOwner(), this::updatePasswordButtonText);

        // Setup initial states
        binding.toggleSwitch.setChecked(viewModel.isToggleChecked());
        // The setChecked call above fires onCheckedChanged only if it changes the switch's state,
        // which then sends that same value back through setToggleState. The password label and
        // support row are set directly because LiveData delivers observed values only once the
        // view lifecycle is started.
        binding.passwordText.setText(viewModel.hasPassword()
                ? R.string.tw_change_password
                : R.string.tw_set_password);
        binding.supportItem.setVisibility(viewModel.isSectionHidden()
                ? View.GONE
                : View.VISIBLE);

        // Tints the switch with the primary color resource.
        TwineUtils.applyTint(getContext(), binding.toggleSwitch,
                R.color.tw_primaryColor);
    }


}
