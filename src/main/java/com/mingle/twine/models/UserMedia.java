package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A photo or video of the user's profile.
 */
public abstract class UserMedia implements Serializable {
    public abstract int getId();

    public abstract String getStatus();

    public abstract String getLocalPath();
}
