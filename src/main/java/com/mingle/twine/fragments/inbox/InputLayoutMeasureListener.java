/*
 * Waits for the input bar's first layout with a non-zero height, then moves the options panel down
 * by that height and enables the more button.
 */
package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InputLayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment fragment;

    InputLayoutMeasureListener(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.binding.inputLayout.getHeight() != 0) {
            // The listener is removed on that pass, so it runs only once; a measured height of 120
            // px gives the panel a translationY of 120.
            fragment.binding.inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.binding.moreOptionsLayout.setTranslationY(fragment.binding.inputLayout.getHeight());
            fragment.onInputLayoutMeasured();
        }
    }
}
