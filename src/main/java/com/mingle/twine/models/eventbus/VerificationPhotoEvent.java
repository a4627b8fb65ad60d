package com.mingle.twine.models.eventbus;

/**
 * Posted on the EventBus when the user's photo verification result arrives.
 */
public class VerificationPhotoEvent {
    /**
     * Final, so subscribers can read the result but not change it.
     */
    private final boolean verified;

    public VerificationPhotoEvent(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
