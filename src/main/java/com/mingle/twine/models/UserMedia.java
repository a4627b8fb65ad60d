package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo or video of the user's profile; one still uploading also has its local path.
 */
public abstract class UserMedia implements Serializable {
    private int id;
    private String status;
    /**
     * getPhotoUrl and getVideoUrl fall back to this path when the media has no URL.
     */
    @SerializedName("local_path")
    private String localPath;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getLocalPath() {
        return localPath;
    }
}
