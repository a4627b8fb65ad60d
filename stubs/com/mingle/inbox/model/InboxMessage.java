package com.mingle.inbox.model;

/**
 * Stand-in for the maker's inbox library (not served): one message; a locked one hides its text
 * until it is unlocked.
 */
public class InboxMessage {
    private final long id;
    private final InboxUser sender;
    private final String text;
    private boolean locked;
    private boolean reported;

    public InboxMessage(long id, InboxUser sender, String text, boolean locked) {
        this.id = id;
        this.sender = sender;
        this.text = text;
        this.locked = locked;
    }

    public long getId() {
        return id;
    }

    public InboxUser getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
