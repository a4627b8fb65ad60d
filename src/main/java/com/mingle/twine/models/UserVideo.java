package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A profile video with its thumbnail; a video still uploading also has its local path.
 */
public class UserVideo extends UserMedia {
    private int id;
    private String status;
    @SerializedName("local_path")
    private String localPath;
    private String url;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public static String getVideoUrl(UserVideo video) {
        return TextUtils.isEmpty(video.url) ? video.localPath : video.url;
    }

    public static String getThumbUrl(UserVideo video) {
        return video.thumbnailUrl;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }
}
