package com.mingle.twine.models;

import java.io.Serializable;

/**
 * One choice offered by the server: the value sent back and the name shown.
 */
public class AvailableItem implements Serializable {
    /**
     * Filled only from JSON; there are no setters.
     */
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
