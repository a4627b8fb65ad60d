package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InboxConversationFragment$16 implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment this$0;

    InboxConversationFragment$16(InboxConversationFragment inboxConversationFragment) {
        this.this$0 = inboxConversationFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Layout can fire before the input bar is measured. Waiting for a non-zero height and then
        // unregistering makes this run once, with a real height.
        if (this.this$0.binding.inputLayout.getHeight() != 0) {
            this.this$0.binding.inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // For example, a 120 px input bar shifts the options panel 120 px down.
            this.this$0.binding.moreOptionsLayout.setTranslationY(this.this$0.binding.inputLayout.getHeight());
            this.this$0.onInputLayoutMeasured();
        }
    }
}
