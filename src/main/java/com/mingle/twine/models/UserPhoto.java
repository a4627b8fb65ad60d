package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A profile photo in three sizes.
 */
public class UserPhoto extends UserMedia {
    @SerializedName("large_url")
    private String largeUrl;
    @SerializedName("medium_url")
    private String mediumUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * The largest URL the photo has, or its local path when it has none.
     */
    public static String getPhotoUrl(UserPhoto photo) {
        // Tried in the order large, medium, thumbnail, and the first non-empty one wins: with
        // large empty and medium set, medium is returned. When all are empty, the local path is
        // returned, and it may be null.
        for (String url : new String[]{photo.largeUrl, photo.mediumUrl, photo.thumbnailUrl}) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return photo.getLocalPath();
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
