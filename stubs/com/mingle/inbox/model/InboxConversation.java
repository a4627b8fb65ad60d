package com.mingle.inbox.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's inbox library (not served): a conversation in the inbox of the user
 * ownerUserId. The no-arg form is the empty conversation, id 0.
 */
public class InboxConversation {
    private final int id;
    private final int ownerUserId;
    private final List<InboxParticipant> participants;
    private final List<InboxMessage> messages;

    public InboxConversation() {
        this(0, 0, new ArrayList<>(), new ArrayList<>());
    }

    public InboxConversation(int id, int ownerUserId, List<InboxParticipant> participants, List<InboxMessage> messages) {
        this.id = id;
        this.ownerUserId = ownerUserId;
        this.participants = participants;
        this.messages = messages;
    }

    public int getId() {
        return id;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public List<InboxParticipant> getParticipants() {
        return participants;
    }

    public List<InboxMessage> getMessages() {
        return messages;
    }
}
