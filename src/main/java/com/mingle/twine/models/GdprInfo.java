/*
 * Holds the consent text from JSON. Four fields take snake_case keys through @SerializedName, and
 * title and subtitle are read under their own names. Any text the server leaves out is null, so
 * the screen showing it must handle null strings.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The GDPR consent text the server asks the app to show.
 */
public class GdprInfo implements Serializable {
    private String title;
    private String subtitle;
    /**
     * The two action texts are strings only; what tapping them does is decided elsewhere.
     */
    @SerializedName("primary_action")
    private String primaryAction;
    @SerializedName("decline_option")
    private String declineOption;
    @SerializedName("content_header")
    private String contentHeader;
    @SerializedName("content_body")
    private String contentBody;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrimaryAction() {
        return primaryAction;
    }

    public String getDeclineOption() {
        return declineOption;
    }

    public String getContentHeader() {
        return contentHeader;
    }

    public String getContentBody() {
        return contentBody;
    }
}
