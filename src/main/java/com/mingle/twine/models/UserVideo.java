/*
 * Holds a profile video's URL and thumbnail URL, with static helpers that pick the address to
 * load.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A profile video with its thumbnail.
 */
public class UserVideo extends UserMedia {
    private String url;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * An empty or null url falls back to the inherited local path, so a video still uploading
     * plays from the device. The result can still be null if both are missing.
     */
    public static String getVideoUrl(UserVideo video) {
        return TextUtils.isEmpty(video.url) ? video.getLocalPath() : video.url;
    }

    /**
     * Has no fallback, unlike getVideoUrl, so the result may be null.
     */
    public static String getThumbUrl(UserVideo video) {
        return video.thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
