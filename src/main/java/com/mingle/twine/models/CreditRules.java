package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Credit rules: one for women seeking men, one for everybody else.
 */
public class CreditRules implements Serializable {
    @SerializedName("female")
    private CreditRule femaleRule;
    /**
     * "default" is a Java keyword, so the field has a different name.
     */
    @SerializedName("default")
    private CreditRule defaultRule;

    public CreditRule getFemaleRule() {
        return femaleRule;
    }

    public CreditRule getDefaultRule() {
        return defaultRule;
    }
}
