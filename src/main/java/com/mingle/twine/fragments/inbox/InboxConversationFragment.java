package com.mingle.twine.fragments.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxParticipant;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.FragmentInboxConversationBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

/**
 * One conversation: loaded (by id, else by the other user's id) once the inbox service is there,
 * with the other user in the header; with no conversation yet it offers to say hi.
 */
public class InboxConversationFragment extends BaseFragment {
    /**
     * A missing id argument reads back as 0.
     */
    private static final String ARG_CONVERSATION_ID = "conversation_id";
    private static final String ARG_USER_ID = "user_id";
    /** Coins a say hi costs: the code names no price, so the smallest, one coin. */
    private static final int SAY_HI_COST = 1;

    FragmentInboxConversationBinding binding;
    InboxConversation conversation;
    InboxUser otherUser;
    InboxParticipant otherParticipant;
    /** The other side: otherUser, or just userId when there is no conversation yet. */
    InboxUser user;
    User currentUser;
    int conversationId;
    int userId;
    /** The refresh the view waits for until the conversation is loaded. */
    Runnable pendingOperation;
    InboxMessagesRecycleViewAdapter messageAdapter;

    public static InboxConversationFragment newInstance(int conversationId, int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_USER_ID, userId);
        InboxConversationFragment fragment = new InboxConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationId = requireArguments().getInt(ARG_CONVERSATION_ID);
        userId = requireArguments().getInt(ARG_USER_ID);
        binding = FragmentInboxConversationBinding.inflate(inflater, container, false);
        // One debounced listener, at 500 ms, for all header and panel views.
        View.OnClickListener listener = new ConversationClickListener(this, 500);
        for (View v : new View[]{binding.userInfoLayout, binding.avatarImage, binding.moreButton, binding.moreOptionsOverlay,
                binding.readReceiptButton, binding.verifyPhotoButton, binding.reportButton}) {
            v.setOnClickListener(listener);
        }
        // The options panel opens once it is placed under the input bar.
        binding.moreButton.setEnabled(false);
        binding.inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InputLayoutMeasureListener(this));
        binding.messagesList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Queued before observing, so the observer refreshes the view once the conversation is
        // loaded.
        pendingOperation = this::refreshConversation;
        // The fragment is the lifecycle owner, and the observer removes itself at the first
        // non-null service.
        TwineApplication.getInstance().getInboxServiceLiveData().observe(this, new InboxServiceObserver(this, requireActivity()));
        return binding.getRoot();
    }

    void refreshConversation() {
        pendingOperation = null;
        // Without a conversation, an InboxUser with only userId, an empty name and no avatar
        // represents the other side.
        user = otherUser != null ? otherUser : new InboxUser(userId, "", null);
        binding.nameText.setText(user.getName());
        Glide.with(this).load(user.getAvatarUrl()).into(binding.avatarImage);
        if (conversation != null) {
            // The adapter wraps the conversation's own message list, which MessageClickListener
            // searches by index.
            messageAdapter = new InboxMessagesRecycleViewAdapter(conversation.getMessages(), new MessageClickListener(this));
            binding.messagesList.setAdapter(messageAdapter);
        } else {
            sayHi();
        }
    }

    /**
     * Confirms a say hi paid with coins, or with too few offers one paid by ads; with nobody to
     * greet (no user id either) there is nothing to show.
     */
    private void sayHi() {
        withActivity(activity -> {
            // 0 is what getInt returns when no user id was passed.
            if (userId == 0) {
                activity.finish();
                return;
            }
            // Only the id and name are known here; every other field is left empty, 0 or false.
            FeedUser feedUser = new FeedUser(userId, null, false, false, null, user.getName(), null, 0, 0, false, null, null,
                    null, null, null, null, null, null, null, 0, 0, null, null, false, false, false);
            // currentUser is non-null here, because refresh runs only after the observer checked
            // it. Below 1 credit the out-of-coin offer shows.
            if (currentUser.getCredits() >= SAY_HI_COST) {
                SayHiConfirmDialogFragment.show(activity, new SayHiConfirmInteraction(this, activity, feedUser));
            } else {
                OutOfCoinDialog.show(activity, new OutOfCoinCallback(this, activity, feedUser));
            }
        });
    }

    void toggleMoreOptions() {
        // Anything not VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        int visibility = binding.moreOptionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.moreOptionsLayout.setVisibility(visibility);
        binding.moreOptionsOverlay.setVisibility(visibility);
    }

    void onInputLayoutMeasured() {
        binding.moreButton.setEnabled(true);
    }

    /**
     * Ignores a null user and any host that is not a BaseTwineActivity.
     */
    void showUserProfile(InboxUser profileUser) {
        withActivity(activity -> {
            if (profileUser != null && activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitial(new ProfileInterstitialCallbacks(this, activity, profileUser));
            }
        });
    }

    /**
     * A message avatar: the sender's profile, unless the sender is the signed-in user.
     */
    void openUserProfile(InboxUser sender) {
        // Without a signed-in user, any sender's profile can open.
        if (currentUser == null || sender.getId() != currentUser.getId()) {
            showUserProfile(sender);
        }
    }

    void showReportMenu() {
        // Toggles the panel first, even when no user is known yet.
        toggleMoreOptions();
        if (user != null) {
            ReportUserDialogFragment.showDialog(requireContext(), user.getName(), user.getAvatarUrl(), user.getId());
        }
    }
}
