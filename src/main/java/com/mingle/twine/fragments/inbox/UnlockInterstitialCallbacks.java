package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

import java.util.List;

/**
 * Unlocks once the interstitial is gone. The tap hands over no position, so the conversation's
 * locked messages are unlocked and their rows redrawn.
 */
class UnlockInterstitialCallbacks extends AppodealInterstitialCallbacks {
    final MessageClickListener listener;
    final FragmentActivity activity;

    UnlockInterstitialCallbacks(MessageClickListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        List<InboxMessage> messages = listener.fragment.conversation.getMessages();
        // Every locked message is unlocked, not only the tapped one. Index i is used as the
        // adapter position, so the adapter's rows must line up with this list.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isLocked()) {
                messages.get(i).setLocked(false);
                listener.fragment.messageAdapter.notifyItemChanged(i);
            }
        }
    }
}
