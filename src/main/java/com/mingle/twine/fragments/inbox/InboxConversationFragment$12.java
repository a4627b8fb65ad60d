package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.utils.SingleDebounceClickListener;

/**
 * Click handler for the conversation header and options panel; the interval is handed to the
 * debounce base class.
 */
class InboxConversationFragment$12 extends SingleDebounceClickListener {
    final InboxConversationFragment this$0;

    InboxConversationFragment$12(InboxConversationFragment inboxConversationFragment, long intervalMillis) {
        super(intervalMillis);
        this.this$0 = inboxConversationFragment;
    }

    private void openConversationUser(FragmentActivity activity) {
        // The header tap does nothing until both the conversation and its other participant are
        // loaded.
        if (this.this$0.conversation != null && this.this$0.otherParticipant != null) {
            ((BaseTwineActivity) activity).showProfile(this.this$0.otherParticipant.getId(), this.this$0.otherParticipant.getUserId());
        }
    }

    private void openReadReceiptSettings(FragmentActivity activity) {
        Intent intent = PowerAccountActivity.createIntent(activity, "read_receipt");
        this.this$0.startActivity(intent);
    }

    private void openPhotoVerification(FragmentActivity activity) {
        // Photo verification opens only after an interstitial, and only from a BaseTwineActivity
        // host; any other host ignores the tap.
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitial(new InboxConversationFragment$12$1(this, activity));
        }
    }

    @Override
    public void onSingleClick(View v) {
        // Views are matched by identity against the binding, and any view not listed is ignored.
        // The more button and the overlay both toggle the options panel.
        if (v == this.this$0.binding.userInfoLayout) {
            this.this$0.withActivity(activity -> openConversationUser(activity));
        } else if (v == this.this$0.binding.moreButton || v == this.this$0.binding.moreOptionsOverlay) {
            this.this$0.toggleMoreOptions();
        } else if (v == this.this$0.binding.readReceiptButton) {
            this.this$0.withActivity(activity -> openReadReceiptSettings(activity));
        } else if (v == this.this$0.binding.verifyPhotoButton) {
            this.this$0.withActivity(activity -> openPhotoVerification(activity));
        } else if (v == this.this$0.binding.avatarImage) {
            this.this$0.showUserProfile(this.this$0.user);
        } else if (v == this.this$0.binding.reportButton) {
            this.this$0.showReportMenu();
        }
    }
}
