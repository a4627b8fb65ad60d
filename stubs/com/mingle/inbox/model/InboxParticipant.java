package com.mingle.inbox.model;

/**
 * Stand-in for the maker's inbox library (not served): a user's place in one conversation.
 */
public class InboxParticipant {
    private final int id;
    private final InboxUser user;

    public InboxParticipant(int id, InboxUser user) {
        this.id = id;
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return user.getId();
    }

    public InboxUser getUser() {
        return user;
    }
}
