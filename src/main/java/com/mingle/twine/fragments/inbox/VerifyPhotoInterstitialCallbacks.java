/*
 * After an interstitial ad closes, starts the photo verification screen with the conversation as
 * its source. The screen is launched through the conversation fragment, which is reached via the
 * click listener.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class VerifyPhotoInterstitialCallbacks extends AppodealInterstitialCallbacks {
    final ConversationClickListener listener;
    final FragmentActivity activity;

    VerifyPhotoInterstitialCallbacks(ConversationClickListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        listener.fragment.startActivity(VerifyPhotoActivity.createIntent(activity, VerifyPhotoActivity.Source.CONVERSATION));
    }
}
