/*
 * Holds the channel configuration read from the server's JSON. The @SerializedName annotations map
 * snake_case keys to fields, and a field without one is read under its own name. A key missing
 * from the JSON leaves its boolean false and its object or list null. The getters hand back the
 * stored objects themselves, so a caller that changes a returned list changes this object too.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The channel's configuration sent with the user: channel options, credit rules, profile tags and the choices offered for the profile.
 */
public class ChannelSettings implements Serializable {
    /**
     * The first four flags have only getters here; nothing in this class sets or combines them.
     */
    @SerializedName("prompt_enabled")
    private boolean promptEnabled;
    @SerializedName("notify_enabled")
    private boolean notifyEnabled;
    @SerializedName("auto_enabled")
    private boolean autoEnabled;
    @SerializedName("display_enabled")
    private boolean displayEnabled;
    @SerializedName("visible_option")
    private String visibleOption;
    /**
     * No annotation, so Gson reads the key "options". The same holds for religions, genders,
     * distances, countries and ethnicities.
     */
    private ArrayList<String> options;
    /**
     * A nested object that holds two CreditRule entries, so reading one rule takes two null
     * checks.
     */
    @SerializedName("credit_rules")
    private CreditRules creditRules;
    @SerializedName("tags_enabled")
    private boolean tagsEnabled;
    @SerializedName("custom_tag_enabled")
    private boolean customTagEnabled;
    @SerializedName("tag_names")
    private ArrayList<String> tagNames;
    /**
     * Whole Label objects rather than names, unlike tagNames, so each suggestion comes with its id
     * and type.
     */
    @SerializedName("suggested_labels")
    private ArrayList<Label> suggestedLabels;
    /**
     * Each AvailableItem pairs the value sent back with the name shown, so a choice is stored by
     * value and displayed by name.
     */
    private ArrayList<AvailableItem> religions;
    @SerializedName("religion_seriousness_levels")
    private ArrayList<AvailableItem> religionSeriousnessLevels;
    private ArrayList<String> genders;
    private ArrayList<Integer> distances;
    private ArrayList<String> countries;
    private ArrayList<AvailableItem> ethnicities;

    public boolean isPromptEnabled() {
        return promptEnabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isAutoEnabled() {
        return autoEnabled;
    }

    public boolean isDisplayEnabled() {
        return displayEnabled;
    }

    public String getVisibleOption() {
        return visibleOption;
    }

    /**
     * Returns the same list instance, not a copy.
     */
    public ArrayList<String> getOptions() {
        return options;
    }

    public CreditRules getCreditRules() {
        return creditRules;
    }

    public boolean isTagsEnabled() {
        return tagsEnabled;
    }

    public boolean isCustomTagEnabled() {
        return customTagEnabled;
    }

    public ArrayList<String> getTagNames() {
        return tagNames;
    }

    public ArrayList<Label> getSuggestedLabels() {
        return suggestedLabels;
    }

    public ArrayList<AvailableItem> getReligions() {
        return religions;
    }

    public ArrayList<AvailableItem> getReligionSeriousnessLevels() {
        return religionSeriousnessLevels;
    }

    public ArrayList<String> getGenders() {
        return genders;
    }

    public ArrayList<Integer> getDistances() {
        return distances;
    }

    public ArrayList<String> getCountries() {
        return countries;
    }

    public ArrayList<AvailableItem> getEthnicities() {
        return ethnicities;
    }
}
