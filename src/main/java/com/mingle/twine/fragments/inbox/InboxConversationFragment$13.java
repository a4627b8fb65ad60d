package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

/**
 * Say-hi confirmation for a feed user. Confirming sends the greeting paid with coins; cancelling
 * does nothing.
 */
class InboxConversationFragment$13 implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final FeedUser val$user;

    InboxConversationFragment$13(InboxConversationFragment inboxConversationFragment, FragmentActivity fragmentActivity, FeedUser feedUser) {
        this.this$0 = inboxConversationFragment;
        this.val$activity = fragmentActivity;
        this.val$user = feedUser;
    }

    @Override
    public void onConfirm() {
        if (this.val$activity instanceof BaseTwineActivity) {
            // The screen name is set before sending so the send is tracked against the
            // conversation screen. Hosts other than BaseTwineActivity skip both steps.
            TrackingScreenNames.currentScreen = "conversation";
            ((BaseTwineActivity) this.val$activity).sendSayHi(this.val$user, "coin", getClass().getName());
        }
    }

    @Override
    public void onCancel() {
    }
}
