/*
 * One debounced click handler for the conversation header, the options panel and the avatar.
 * onSingleClick picks the action by comparing the clicked view with the fragment's binding fields.
 * Actions that need the host go through withActivity, so they are skipped when the fragment is
 * detached or the activity is finishing. Photo verification and the avatar's profile view first
 * show an interstitial ad and continue in its close callback.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.utils.SingleDebounceClickListener;

class ConversationClickListener extends SingleDebounceClickListener {
    final InboxConversationFragment fragment;

    /**
     * The interval goes to the debouncing base class; the fragment passes 500.
     */
    ConversationClickListener(InboxConversationFragment fragment, long intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    private void openConversationUser(FragmentActivity activity) {
        // Both the conversation and its other participant must be loaded, and the host must be a
        // BaseTwineActivity because it is cast to one.
        if (fragment.conversation != null && fragment.otherParticipant != null) {
            ((BaseTwineActivity) activity).showProfile(fragment.otherParticipant.getId(), fragment.otherParticipant.getUserId());
        }
    }

    private void openReadReceiptSettings(FragmentActivity activity) {
        Intent intent = PowerAccountActivity.createIntent(activity, "read_receipt");
        fragment.startActivity(intent);
    }

    private void openPhotoVerification(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitial(new VerifyPhotoInterstitialCallbacks(this, activity));
        }
    }

    @Override
    public void onSingleClick(View v) {
        if (v == fragment.binding.userInfoLayout) {
            fragment.withActivity(activity -> openConversationUser(activity));
        } else if (v == fragment.binding.moreButton || v == fragment.binding.moreOptionsOverlay) {
            fragment.toggleMoreOptions();
        } else if (v == fragment.binding.readReceiptButton) {
            fragment.withActivity(activity -> openReadReceiptSettings(activity));
        } else if (v == fragment.binding.verifyPhotoButton) {
            fragment.withActivity(activity -> openPhotoVerification(activity));
        } else if (v == fragment.binding.avatarImage) {
            fragment.showUserProfile(fragment.user);
        } else if (v == fragment.binding.reportButton) {
            fragment.showReportMenu();
        }
    }
}
