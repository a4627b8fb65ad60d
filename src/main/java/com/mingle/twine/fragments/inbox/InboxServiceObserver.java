/*
 * Runs once, when the inbox service first arrives, to connect the conversation fragment to its
 * data. onChanged stops listening, stores the current user and loads the conversation in a Single.
 * The load tries the fragment's conversation id first and then its user id. applyConversation
 * copies the result into the fragment's shared fields, or closes the activity when required data
 * is missing. Otherwise it marks the conversation active and replays any pending operation.
 */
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
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

class InboxServiceObserver implements Observer<InboxService> {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;

    InboxServiceObserver(InboxConversationFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * An empty InboxConversation is returned instead of null because an RxJava Single cannot emit
     * null. Returning null would end in the error handler rather than in applyConversation.
     */
    private InboxConversation loadConversation(InboxService service) {
        InboxConversation conversation = service.getConversationById(fragment.conversationId);
        if (conversation == null) {
            conversation = service.getConversationByUserId(fragment.userId);
        }
        return conversation == null ? new InboxConversation() : conversation;
    }

    private void applyConversation(InboxService service, FragmentActivity activity, InboxConversation conversation) {
        // An id of 0 is read as "no existing conversation", so fragment.conversation stays null
        // and the screen acts as a new chat with fragment.userId.
        fragment.conversation = conversation.getId() == 0 ? null : conversation;
        fragment.otherUser = service.getOtherUser(fragment.conversation);
        fragment.otherParticipant = service.getOtherParticipant(fragment.conversation);
        // With no conversation, a missing other user or participant is allowed; with one, both are
        // required, and the activity is closed without them.
        if (fragment.currentUser == null || (fragment.conversation != null && (fragment.otherUser == null || fragment.otherParticipant == null))) {
            activity.finish();
            return;
        }
        int myId = fragment.currentUser.getId();
        // A new chat has no participant yet, so the other side's id falls back to the userId the
        // fragment was opened with.
        int otherId = fragment.conversation == null ? fragment.userId : fragment.otherParticipant.getUserId();
        ((InboxConversationActivity) activity).showLoading(false);
        service.setActiveConversation(myId, otherId);
        if (fragment.pendingOperation != null) {
            fragment.refreshConversation();
        }
    }

    @Override
    public void onChanged(InboxService service) {
        if (service != null) {
            // Removing the observer first means later emissions of the service do not reload or
            // reapply the conversation.
            TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
            fragment.currentUser = UserDataManager.INSTANCE.getCurrentUser();
            // AutoDispose ties the subscription to the fragment's ON_DESTROY, so a result arriving
            // after that is dropped instead of touching a destroyed fragment. Load errors are only
            // logged.
            Single.fromCallable(() -> loadConversation(service)).compose(SchedulerUtils.defaultScheduler()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY))).subscribe(conversation -> applyConversation(service, activity, conversation), Log::logError);
        }
    }
}
