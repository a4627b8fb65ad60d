package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A profile property: its value and the name shown for it.
 */
public class UserProfileProperty implements Serializable {
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
