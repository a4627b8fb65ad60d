package com.mingle.inbox.model;

/**
 * Stand-in for the maker's inbox library (not served): a user of the chat.
 */
public class InboxUser {
    private final int id;
    private final String name;
    private final String avatarUrl;

    public InboxUser(int id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
