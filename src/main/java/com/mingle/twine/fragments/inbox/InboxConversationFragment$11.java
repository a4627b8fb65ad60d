package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

/**
 * Opens the user's feed profile only from onAdClosed, so navigation waits until the interstitial
 * is gone; "conversation_profile" tags where the profile was opened from.
 */
class InboxConversationFragment$11 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final InboxUser val$user;

    InboxConversationFragment$11(InboxConversationFragment inboxConversationFragment, FragmentActivity fragmentActivity, InboxUser inboxUser) {
        this.this$0 = inboxConversationFragment;
        this.val$activity = fragmentActivity;
        this.val$user = inboxUser;
    }

    @Override
    public void onAdClosed() {
        FeedProfileActivity.start(this.val$activity, this.val$user.getId(), "conversation_profile");
    }
}
