package com.mingle.inbox.services;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxParticipant;
import com.mingle.inbox.model.InboxUser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's inbox library (not served; its chat server is not run here): keeps the
 * conversations the chat server delivers in memory.
 */
public class InboxService {
    private final Map<Integer, InboxConversation> conversations = new LinkedHashMap<>();
    private int activeUserId;
    private int activeOtherUserId;

    /**
     * A conversation as the chat server delivers it; a newer copy replaces the one held.
     */
    public synchronized void onConversationReceived(InboxConversation conversation) {
        conversations.put(conversation.getId(), conversation);
    }

    public synchronized InboxConversation getConversationById(int conversationId) {
        return conversations.get(conversationId);
    }

    /**
     * The conversation whose other side is that user.
     */
    public synchronized InboxConversation getConversationByUserId(int userId) {
        for (InboxConversation conversation : conversations.values()) {
            InboxParticipant other = getOtherParticipant(conversation);
            if (other != null && other.getUserId() == userId) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The participant who is not the inbox's owner; null for a null conversation.
     */
    public InboxParticipant getOtherParticipant(InboxConversation conversation) {
        if (conversation != null) {
            for (InboxParticipant participant : conversation.getParticipants()) {
                if (participant.getUserId() != conversation.getOwnerUserId()) {
                    return participant;
                }
            }
        }
        return null;
    }

    public InboxUser getOtherUser(InboxConversation conversation) {
        InboxParticipant other = getOtherParticipant(conversation);
        return other == null ? null : other.getUser();
    }

    /**
     * The conversation on screen, whose new messages count as read.
     */
    public synchronized void setActiveConversation(int userId, int otherUserId) {
        activeUserId = userId;
        activeOtherUserId = otherUserId;
    }

    public synchronized boolean isActiveConversation(int userId, int otherUserId) {
        return activeUserId == userId && activeOtherUserId == otherUserId;
    }
}
