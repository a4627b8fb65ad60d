/*
 * Callback for the out-of-coin dialog. When the user chooses to watch ads, it tags the tracking
 * screen as "conversation" and sends a say-hi to the stored user, paid by "ads". The activity is
 * cast without a check, so it must be a BaseTwineActivity.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class OutOfCoinCallback implements OutOfCoinDialog.Callback {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;

    OutOfCoinCallback(InboxConversationFragment fragment, FragmentActivity activity, FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onWatchAds() {
        TrackingScreenNames.currentScreen = "conversation";
        ((BaseTwineActivity) activity).sendSayHi(user, "ads", getClass().getName());
    }
}
