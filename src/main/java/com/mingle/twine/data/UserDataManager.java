package com.mingle.twine.data;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.models.User;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the signed-in user and the session data that goes with it.
 */
public final class UserDataManager {
    /**
     * One instance for the whole process.
     */
    public static final UserDataManager INSTANCE = new UserDataManager();

    private User currentUser;
    private int rewardedVideoCount;
    private Object surveyConfig;
    private final Set<Integer> reportedUserIds = new HashSet<>();

    private UserDataManager() {
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Signing in another user (or out, with null) drops the previous session's data.
     */
    public void setCurrentUser(User user) {
        // Only a different id clears the session data. Replacing user 5 with a refreshed user 5
        // keeps it; replacing it with user 7, or null, clears it. The first sign-in also clears.
        if (currentUser == null || user == null || currentUser.getId() != user.getId()) {
            rewardedVideoCount = 0;
            surveyConfig = null;
            reportedUserIds.clear();
        }
        currentUser = user;
    }

    /**
     * Number of rewarded videos the ad network has ready.
     */
    public int getRewardedVideoCount() {
        return rewardedVideoCount;
    }

    public void setRewardedVideoCount(int rewardedVideoCount) {
        this.rewardedVideoCount = rewardedVideoCount;
    }

    /**
     * The survey offer the server sent, or null when there is none.
     */
    public Object getSurveyConfig() {
        return surveyConfig;
    }

    public void setSurveyConfig(Object surveyConfig) {
        this.surveyConfig = surveyConfig;
    }

    public boolean isUserReported(InboxUser user) {
        // A null user counts as not reported.
        return user != null && reportedUserIds.contains(user.getId());
    }

    public void addReportedUser(int userId) {
        // A set, so reporting the same user twice stores the id once.
        reportedUserIds.add(userId);
    }
}
