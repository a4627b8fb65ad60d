package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

/**
 * Waits for a non-null inbox service, then loads this conversation on the default scheduler and
 * binds it to the fragment.
 */
class InboxConversationFragment$7 implements Observer<InboxService> {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;

    InboxConversationFragment$7(InboxConversationFragment inboxConversationFragment, FragmentActivity fragmentActivity) {
        this.this$0 = inboxConversationFragment;
        this.val$activity = fragmentActivity;
    }

    private InboxConversation loadConversation(InboxService service) {
        // Lookup is by conversation id first, then by user id. If neither finds one, an empty
        // InboxConversation is returned, because fromCallable cannot emit null.
        InboxConversation conversation = service.getConversationById(this.this$0.conversationId);
        if (conversation == null) {
            conversation = service.getConversationByUserId(this.this$0.userId);
        }
        return conversation == null ? new InboxConversation() : conversation;
    }

    private void applyConversation(InboxService service, FragmentActivity activity, InboxConversation conversation) {
        // An id of 0 marks that empty result and becomes a null conversation, meaning no chat with
        // this user exists yet.
        this.this$0.conversation = conversation.getId() == 0 ? null : conversation;
        this.this$0.otherUser = service.getOtherUser(this.this$0.conversation);
        this.this$0.otherParticipant = service.getOtherParticipant(this.this$0.conversation);
        // Finish when there is no current user, or when a conversation exists but its other side
        // cannot be resolved. A null conversation alone is allowed.
        if (this.this$0.currentUser == null || (this.this$0.conversation != null && (this.this$0.otherUser == null || this.this$0.otherParticipant == null))) {
            activity.finish();
            return;
        }
        int myId = this.this$0.currentUser.getId();
        // With no conversation yet, the other side comes from the userId the fragment was opened
        // with.
        int otherId = this.this$0.conversation == null ? this.this$0.userId : this.this$0.otherParticipant.getUserId();
        ((InboxConversationActivity) activity).showLoading(false);
        service.setActiveConversation(myId, otherId);
        // An operation queued before loading finished triggers a refresh now.
        if (this.this$0.pendingOperation != null) {
            this.this$0.refreshConversation();
        }
    }

    @Override
    public void onChanged(InboxService service) {
        // Null service values are ignored. The subscription below is disposed on ON_DESTROY, so a
        // result arriving after that is dropped.
        if (service != null) {
            TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
            this.this$0.currentUser = UserDataManager.INSTANCE.getCurrentUser();
            ((SingleSubscribeProxy<InboxConversation>) Single.fromCallable(() -> loadConversation(service)).compose(SchedulerUtils.defaultScheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.this$0, Lifecycle.Event.ON_DESTROY)))).subscribe(conversation -> applyConversation(service, this.val$activity, conversation), Log::logError);
        }
    }
}
