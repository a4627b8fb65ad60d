/*
 * Holds one credit rule from JSON: a threshold, a fixed bonus for uploading a video, and two
 * rewards that may be absent.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Rewards offered while the credits are below the threshold.
 */
public class CreditRule implements Serializable {
    @SerializedName("credit_threshold")
    private int creditThreshold;
    @SerializedName("upload_video_bonus")
    private int uploadVideoBonus;
    /**
     * Integer rather than int, so a missing key stays null instead of 0. Callers must check for
     * null before unboxing, or they get a NullPointerException.
     */
    @SerializedName("video_reward")
    private Integer videoReward;
    @SerializedName("survey_reward")
    private Integer surveyReward;

    public int getCreditThreshold() {
        return creditThreshold;
    }

    public int getUploadVideoBonus() {
        return uploadVideoBonus;
    }

    /**
     * May return null, as may getSurveyReward.
     */
    public Integer getVideoReward() {
        return videoReward;
    }

    public Integer getSurveyReward() {
        return surveyReward;
    }
}
