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

/**
 * Handles taps on message rows, given by adapter position. A missing adapter or message turns each
 * action into a no-op.
 */
class InboxConversationFragment$3 implements InboxMessagesRecycleViewAdapter.OnItemClickListener {
    final InboxConversationFragment this$0;

    InboxConversationFragment$3(InboxConversationFragment inboxConversationFragment) {
        this.this$0 = inboxConversationFragment;
    }

    private void markMessageRead(int position, FragmentActivity activity) {
        if (this.this$0.messageAdapter != null) {
            // The row is redrawn on every tap. A locked message also shows an interstitial, but
            // only from a BaseTwineActivity host.
            this.this$0.messageAdapter.notifyItemChanged(position);
            InboxMessage message = this.this$0.messageAdapter.getMessage(position);
            if (message != null && message.isLocked() && (activity instanceof BaseTwineActivity)) {
                ((BaseTwineActivity) activity).showInterstitial(new InboxConversationFragment$3$1(this, activity));
            }
        }
    }

    private void onReportUserClicked(View v) {
        ReportUserDialogFragment.showDialog(this.this$0.requireContext(), this.this$0.user.getName(), this.this$0.user.getAvatarUrl(), this.this$0.user.getId());
    }

    private static void hideReportPrompt(FragmentActivity activity, View v) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).onReportFinished();
        }
    }

    private void markMessageReported(InboxMessage message, FragmentActivity activity, long reportId) {
        try {
            message.setReported(true);
            // The row is found again in the conversation's messages rather than reusing the tapped
            // position. If the message is gone (-1), no row is refreshed.
            int idx = this.this$0.conversation.getMessages().indexOf(message);
            if (idx != -1) {
                this.this$0.messageAdapter.notifyItemChanged(idx);
            }
            // After a message report, this offers to report the user too, unless the user is
            // already reported. Declining tells the host the report flow ended.
            if (!UserDataManager.INSTANCE.isUserReported(this.this$0.user)) {
                TwineDialogHelper.showConfirmDialog(this.this$0.getContext(), "", this.this$0.getString(R.string.flag_report_this_user_also), view -> onReportUserClicked(view), view -> hideReportPrompt(activity, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportMessageAt(int position, FragmentActivity activity) {
        // The user is required because the report dialog carries the user's id.
        if (this.this$0.messageAdapter != null && this.this$0.user != null) {
            InboxMessage message = this.this$0.messageAdapter.getMessage(position);
            if (message == null) {
                return;
            }
            // A message that was already reported gets a toast instead of a second dialog.
            if (!message.isReported()) {
                ReportMessageDialogFragment.showDialog(activity, message.getId(), this.this$0.user.getId(), reportId -> markMessageReported(message, activity, reportId));
            } else {
                Toast.makeText(this.this$0.requireContext(), R.string.flag_message_already, 0).show();
            }
        }
    }

    @Override
    public void onMessageClick(int position) {
        this.this$0.withActivity(activity -> markMessageRead(position, activity));
    }

    @Override
    public void onMessageLongClick(int position) {
        this.this$0.withActivity(activity -> reportMessageAt(position, activity));
    }

    @Override
    public void onMessageAvatarClick(View view, int position) {
        if (this.this$0.messageAdapter != null) {
            InboxMessage message = this.this$0.messageAdapter.getMessage(position);
            // Avatar taps open the sender's profile; a message without a sender is ignored.
            if (!(message == null || message.getSender() == null)) {
                this.this$0.openUserProfile(message.getSender());
            }
        }
    }
}
