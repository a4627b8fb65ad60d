package com.mingle.twine.activities.inbox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;

/**
 * One inbox conversation, started with its id and/or the other user's id; its own loading view
 * shows until the conversation is loaded.
 */
public class InboxConversationActivity extends BaseTwineActivity {
    public static final String EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";

    private View loadingView;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs this id to find the container.
        container.setId(R.id.container);
        setContentView(container);
        loadingView = new ProgressBar(this);
        // Wrap-content size (-2), centered over the container. It stays visible until hideLoading.
        addContentView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // After a recreate the fragment manager restores the fragment itself; adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            // Missing ids are passed as 0.
            getSupportFragmentManager().beginTransaction().add(R.id.container, InboxConversationFragment.newInstance(
                    getIntent().getIntExtra(EXTRA_CONVERSATION_ID, 0), getIntent().getIntExtra(EXTRA_USER_ID, 0))).commit();
        }
    }

    /**
     * Here the flag means show: this screen's loading view can't be cancelled anyway.
     */
    @Override
    public void showLoading(boolean show) {
        // Base's dialog is never used on this screen.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        // Hides the view instead of dismissing a dialog.
        showLoading(false);
    }
}
