/*
 * Answers the say-hi confirmation dialog. On confirm it tags the tracking screen as "conversation"
 * and sends a say-hi to the stored user, paid by "coin". Cancelling leaves everything unchanged.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class SayHiConfirmInteraction implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;

    SayHiConfirmInteraction(InboxConversationFragment fragment, FragmentActivity activity, FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onConfirm() {
        // The type check makes confirm a no-op for hosts that are not a BaseTwineActivity, and the
        // tracking screen is then left untouched too.
        if (activity instanceof BaseTwineActivity) {
            TrackingScreenNames.currentScreen = "conversation";
            ((BaseTwineActivity) activity).sendSayHi(user, "coin", getClass().getName());
        }
    }

    @Override
    public void onCancel() {
    }
}
