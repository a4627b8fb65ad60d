package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A discount granted to the user.
 */
public class DiscountReward implements Serializable {
    /**
     * Both come only from JSON; a missing one reads as null.
     */
    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
