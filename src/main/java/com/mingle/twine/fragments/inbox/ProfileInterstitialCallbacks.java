/*
 * Holds the user to show after an interstitial ad. When the ad closes, it opens that user's feed
 * profile from the given activity, tagged with the source "conversation_profile".
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class ProfileInterstitialCallbacks extends AppodealInterstitialCallbacks {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final InboxUser user;

    ProfileInterstitialCallbacks(InboxConversationFragment fragment, FragmentActivity activity, InboxUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onAdClosed() {
        FeedProfileActivity.start(activity, user.getId(), "conversation_profile");
    }
}
