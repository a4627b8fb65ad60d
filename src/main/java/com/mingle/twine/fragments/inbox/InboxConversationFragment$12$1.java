package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

/**
 * Starts photo verification, tagged with the conversation source, once the interstitial closes; it
 * is started from the fragment reached through the outer click listener.
 */
class InboxConversationFragment$12$1 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment$12 this$1;
    final FragmentActivity val$activity;

    InboxConversationFragment$12$1(InboxConversationFragment$12 inboxConversationFragment$12, FragmentActivity fragmentActivity) {
        this.this$1 = inboxConversationFragment$12;
        this.val$activity = fragmentActivity;
    }

    @Override
    public void onAdClosed() {
        this.this$1.this$0.startActivity(VerifyPhotoActivity.createIntent(this.val$activity, VerifyPhotoActivity.Source.CONVERSATION));
    }
}
