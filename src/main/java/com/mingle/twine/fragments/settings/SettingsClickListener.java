/*
 * Turns clicks on the account settings rows into actions, matching the clicked view by identity
 * against the fragment's binding. Depending on the row, it calls a fragment request method,
 * launches verification through the fragment's resultLauncher, shows the info dialog or asks the
 * host activity to navigate. It reads fragment.binding on every click, so it only works once the
 * fragment's view has been inflated. It also uses the fragment's package-private members, so it
 * has to share that package.
 */
package com.mingle.twine.fragments.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.verifyaccount.VerifyAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;

class SettingsClickListener extends SingleDebounceClickListener {

    /**
     * Held strongly, so the listener keeps the fragment reachable as long as a view still
     * references it.
     */
    final AccountSettingsFragment fragment;

    SettingsClickListener(AccountSettingsFragment fragment,
                          long minClickDuration) {
        // minClickDuration is passed straight to SingleDebounceClickListener, and this class does
        // not interpret it.
        super(minClickDuration);
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        // A view that matches no row falls through every branch and is ignored.
        if (v == fragment.binding.webPageItem) {
            fragment.withActivity(TwineUtils::openWebPage);
        } else if (v == fragment.binding.deleteAccountItem) {
            fragment.requestDeleteAccount();
        } else if (v == fragment.binding.verifyAccountItem) {
            // Launched through resultLauncher rather than startActivity, so a RESULT_OK result
            // reaches onVerifyAccountResult and refreshes the account.
            Intent intent = new Intent(fragment.getContext(), VerifyAccountActivity.class);
            fragment.resultLauncher.launch(intent);
        } else if (v == fragment.binding.profileItem) {
            fragment.withActivity(this::openProfileSection);
        } else if (v == fragment.binding.privacyItem) {
            fragment.withActivity(this::openPrivacySection);
        } else if (v == fragment.binding.notificationItem) {
            fragment.withActivity(this::openNotificationSection);
        } else if (v == fragment.binding.blockItem) {
            fragment.withActivity(this::openBlockSection);
        } else if (v == fragment.binding.deactivateItem) {
            fragment.withActivity(this::openDeactivateSection);
        } else if (v == fragment.binding.googleLogoutItem) {
            fragment.requestGoogleLogout();
        } else if (v == fragment.binding.languageItem) {
            fragment.withActivity(this::openLanguageSection);
        } else if (v == fragment.binding.helpItem) {
            fragment.withActivity(this::openHelpSection);
        } else if (v == fragment.binding.infoItem) {
            TwineDialogHelper.showInfoDialog(fragment.getContext());
        } else if (v == fragment.binding.supportItem) {
            fragment.withActivity(this::openSupportSection);
        } else if (v == fragment.binding.logoutItem) {
            // The user is read fresh on each click. When there is no current user, or the user
            // cannot log out, the set-password confirmation is shown instead, and confirming it
            // opens ResetPasswordActivity.
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null && user.isCanLogout()) {
                fragment.showLogoutConfirmation();
            } else {
                fragment.showSetPasswordConfirmation();
            }
        }
    }

    /**
     * Like every open*Section helper below, this acts only when the host is a BaseTwineActivity;
     * under any other host the click does nothing.
     */
    private void openProfileSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    private void openPrivacySection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    private void openNotificationSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    private void openBlockSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    private void openDeactivateSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    private void openLanguageSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }


    private void openHelpSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }

    /**
     * The support row this handles is hidden by the fragment whenever the view model reports the
     * section as hidden.
     */
    private void openSupportSection(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).navigate(() -> {
            });
        }
    }
}
