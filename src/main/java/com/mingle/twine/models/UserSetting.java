/*
 * Holds the user's age_visible privacy flag read from JSON. It is false when the key is absent.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The user's privacy settings.
 */
public class UserSetting implements Serializable {
    @SerializedName("age_visible")
    private boolean ageVisible;

    public boolean isAgeVisible() {
        return ageVisible;
    }
}
