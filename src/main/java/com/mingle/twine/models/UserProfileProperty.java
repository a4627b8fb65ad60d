package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A profile property: its value.
 */
public class UserProfileProperty implements Serializable {
    /**
     * Null when the JSON omits the value.
     */
    private String value;

    public String getValue() {
        return value;
    }
}
