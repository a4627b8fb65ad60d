package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

/**
 * Out-of-coin callback: the say-hi is sent with "ads" instead of "coin". The activity must be a
 * BaseTwineActivity, because the cast here is unchecked.
 */
class InboxConversationFragment$14 implements OutOfCoinDialog.Callback {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final FeedUser val$user;

    InboxConversationFragment$14(InboxConversationFragment inboxConversationFragment, FragmentActivity fragmentActivity, FeedUser feedUser) {
        this.this$0 = inboxConversationFragment;
        this.val$activity = fragmentActivity;
        this.val$user = feedUser;
    }

    @Override
    public void onWatchAds() {
        TrackingScreenNames.currentScreen = "conversation";
        ((BaseTwineActivity) this.val$activity).sendSayHi(this.val$user, "ads", getClass().getName());
    }
}
