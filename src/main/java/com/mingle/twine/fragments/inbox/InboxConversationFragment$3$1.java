package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

import java.util.List;

/**
 * Unlocks once the interstitial is gone. The tap hands over no position, so the conversation's
 * locked messages are unlocked and their rows redrawn.
 */
class InboxConversationFragment$3$1 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment$3 this$1;
    final FragmentActivity val$activity;

    InboxConversationFragment$3$1(InboxConversationFragment$3 listener, FragmentActivity activity) {
        this.this$1 = listener;
        this.val$activity = activity;
    }

    @Override
    public void onAdClosed() {
        List<InboxMessage> messages = this.this$1.this$0.conversation.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isLocked()) {
                messages.get(i).setLocked(false);
                this.this$1.this$0.messageAdapter.notifyItemChanged(i);
            }
        }
    }
}
