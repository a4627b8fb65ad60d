/*
 * Handles taps on the fragment's message list. A tap redraws the row and, for a locked message,
 * shows an interstitial. A long press starts the report flow for that message, and an avatar tap
 * opens the sender's profile. Reporting chains dialogs: the message-report dialog calls back into
 * markMessageReported. That method flags and redraws the message, then offers to report the user
 * as well unless the user is already reported. Confirming opens the user-report dialog; declining
 * tells the activity the report is finished.
 */
package com.mingle.twine.fragments.inbox;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.innovate.IndiaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.report.ReportMessageDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

class MessageClickListener implements InboxMessagesRecycleViewAdapter.OnItemClickListener {
    final InboxConversationFragment fragment;

    MessageClickListener(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * notifyItemChanged runs before the lock check, so the row redraws on every tap, locked or
     * not. The interstitial is shown only when the host is a BaseTwineActivity.
     */
    private void markMessageRead(int position, FragmentActivity activity) {
        if (fragment.messageAdapter != null) {
            fragment.messageAdapter.notifyItemChanged(position);
            InboxMessage message = fragment.messageAdapter.getMessage(position);
            if (message != null && message.isLocked() && (activity instanceof BaseTwineActivity)) {
                ((BaseTwineActivity) activity).showInterstitial(new UnlockInterstitialCallbacks(this, activity));
            }
        }
    }

    private void onReportUserClicked(View v) {
        ReportUserDialogFragment.showDialog(fragment.requireContext(), fragment.user.getName(), fragment.user.getAvatarUrl(), fragment.user.getId());
    }

    private static void hideReportPrompt(FragmentActivity activity, View v) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).onReportFinished();
        }
    }

    /**
     * Runs as the report dialog's callback with the new reportId. The row to redraw is found with
     * indexOf on the conversation's messages, which gives -1 when the message is not in that list,
     * and then no row is refreshed.
     */
    private void markMessageReported(InboxMessage message, FragmentActivity activity, long reportId) {
        try {
            message.setReported(true);
            int idx = fragment.conversation.getMessages().indexOf(message);
            if (idx != -1) {
                fragment.messageAdapter.notifyItemChanged(idx);
            }
            // The follow-up prompt is skipped when UserDataManager already records this user as
            // reported, so one user is not offered a second report.
            if (!UserDataManager.INSTANCE.isUserReported(fragment.user)) {
                TwineDialogHelper.showConfirmDialog(fragment.getContext(), "", fragment.getString(R.string.flag_report_this_user_also), view -> onReportUserClicked(view), view -> hideReportPrompt(activity, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both the adapter and fragment.user, since the report carries the user's id; without
     * either, the long press does nothing. An already-reported message shows a toast instead of a
     * second report dialog.
     */
    private void reportMessageAt(int position, FragmentActivity activity) {
        if (fragment.messageAdapter != null && fragment.user != null) {
            InboxMessage message = fragment.messageAdapter.getMessage(position);
            if (message == null) {
                return;
            }
            if (!message.isReported()) {
                ReportMessageDialogFragment.showDialog(activity, message.getId(), fragment.user.getId(), reportId -> markMessageReported(message, activity, reportId));
            } else {
                Toast.makeText(fragment.requireContext(), R.string.flag_message_already, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMessageClick(int position) {
        fragment.withActivity(activity -> markMessageRead(position, activity));
    }

    @Override
    public void onMessageLongClick(int position) {
        fragment.withActivity(activity -> reportMessageAt(position, activity));
    }

    @Override
    public void onMessageAvatarClick(View view, int position) {
        if (fragment.messageAdapter != null) {
            InboxMessage message = fragment.messageAdapter.getMessage(position);
            // The profile opens only when both the message and its sender exist.
            if (!(message == null || message.getSender() == null)) {
                fragment.openUserProfile(message.getSender());
            }
        }
    }
}
