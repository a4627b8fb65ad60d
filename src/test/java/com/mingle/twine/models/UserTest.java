/*
 * Robolectric tests of the User model, built either with new User() or parsed from JSON with Gson,
 * covering account-age buckets, reward counts that read UserDataManager's rewarded-video count and
 * survey config, say-hi counts, expiry dates, primary media paths, discounts and country codes.
 * Every date is made relative to the current clock, so the expiry checks do not age. setUp clears
 * only the current user; the UserDataManager values that tests set are not reset here.
 */
package com.mingle.twine.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mingle.twine.data.UserDataManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * One hour in milliseconds; as a long it keeps products such as days * 24 * HOUR from
     * overflowing int.
     */
    private static final long HOUR = 3600_000L;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        UserDataManager.INSTANCE.setCurrentUser(null);
    }

    private static User user(String json) {
        return new Gson().fromJson(json, User.class);
    }

    private static String date(long offsetMillis, String pattern) {
        // Locale.US keeps the digits and names of the formatted date the same whatever the default
        // locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static String iso(long offsetMillis) {
        // XXX writes the ISO 8601 offset, for example +05:30.
        return date(offsetMillis, "yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    @Test
    public void accountAgeRangeBuckets() {
        int[] days = {0, 3, 4, 7, 8, 14, 15, 30, 31, 60, 61, 90, 91};
        // Each range pairs with the day at the same index: 3 is still "0-3" and 4 starts "4-7", 30
        // is "15-30" but 31 is "30-60", and 91 is ">90".
        String[] ranges = {"0-3", "0-3", "4-7", "4-7", "8-14", "8-14", "15-30", "15-30", "30-60", "30-60", "60-90", "60-90", ">90"};
        User user = new User();
        for (int i = 0; i < days.length; i++) {
            // The extra hour keeps the creation time inside day n rather than on its edge; for 3
            // days the value is 73 hours ago, -262,800,000 ms.
            user.setCreatedAt(iso(-days[i] * 24 * HOUR - HOUR));
            assertEquals("days " + days[i], ranges[i], user.getAccountAgeRange());
        }
    }

    @Test
    public void pendingRewardCountFollowsTheRuleOfTheUser() {
        // Female users have threshold 3; everyone else gets the default, with threshold 10, upload
        // bonus 5, video reward 2 and survey reward 4.
        String rules = "\"channel_setting\":{\"credit_rules\":{\"female\":{\"credit_threshold\":3},"
                + "\"default\":{\"credit_threshold\":10,\"upload_video_bonus\":5,\"video_reward\":2,\"survey_reward\":4}}}";
        // A rewarded-video count of 1 makes the video reward due for this user.
        UserDataManager.INSTANCE.setRewardedVideoCount(1);
        User man = user("{\"credits\":5,\"gender_info\":{\"value\":\"male\"},\"looking_for_info\":{\"value\":\"female\"}," + rules + "}");
        // unclaimed bonus + always one + due video; no survey config
        assertEquals(3, man.getPendingRewardCount());
        // At 10 credits the man reaches the default threshold of 10, so nothing is pending.
        man.setCredits(10);
        assertEquals(0, man.getPendingRewardCount());

        // The woman's 5 credits meet the female threshold of 3, so her count is 0.
        User woman = user("{\"credits\":5,\"gender_info\":{\"value\":\"female\"},\"looking_for_info\":{\"value\":\"both\"}," + rules + "}");
        assertEquals(0, woman.getPendingRewardCount());
    }

    @Test
    public void sayHiCountsAddAndNeverDropBelowZero() {
        User user = new User();
        // Decrementing a count that was never added leaves 0, not -1.
        user.decrementSayHiCount(5);
        assertEquals(0, user.getSayHiCount(5));
        user.addSayHiCount(5, 1);
        user.addSayHiCount(5, 1);
        user.decrementSayHiCount(5);
        // Two adds of 1 and one decrement leave 1.
        assertEquals(1, user.getSayHiCount(5));
        user.decrementSayHiCount(5);
        user.decrementSayHiCount(5);
        // Two decrements from 1 stop at 0.
        assertEquals(0, user.getSayHiCount(5));
    }

    @Test
    public void powerAccountAndUnlockedFansExpiry() {
        User user = new User();
        // Without a date the power account counts as expired.
        assertTrue(user.isPowerAccountExpired());
        user.setPowerAccountActiveUntil(iso(HOUR));
        assertFalse(user.isPowerAccountExpired());
        user.setPowerAccountActiveUntil(iso(-HOUR));
        assertTrue(user.isPowerAccountExpired());
        // A value that cannot be parsed also counts as expired.
        user.setPowerAccountActiveUntil("soon");
        assertTrue(user.isPowerAccountExpired());
        // The lifetime flag wins even while the date is unreadable.
        user.setLifetimePowerAccount(true);
        assertFalse(user.isPowerAccountExpired());

        assertFalse(user.isUnlockedFansActive());
        // This field uses milliseconds and an RFC 822 offset such as +0530.
        user.setUnlockedFansUntil(date(HOUR, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        assertTrue(user.isUnlockedFansActive());
        user.setUnlockedFansUntil(date(-HOUR, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        assertFalse(user.isUnlockedFansActive());
    }

    @Test
    public void videoAndSurveyRewardsNeedTheirSourceAndTime() {
        User user = new User();
        // A fresh user with no video count and no survey config can claim neither reward.
        assertFalse(user.isVideoRewardable());
        assertFalse(user.isSurveyRewardable());
        UserDataManager.INSTANCE.setRewardedVideoCount(2);
        // Any object counts as a survey config here; only its presence is tested.
        UserDataManager.INSTANCE.setSurveyConfig(new Object());
        assertTrue(user.isVideoRewardable());
        user.setNextVideoRewardableTimeUtc(iso(HOUR));
        user.setNextSurveyRewardableTimeUtc(iso(HOUR));
        // A future next-rewardable time blocks both rewards.
        assertFalse(user.isVideoRewardable());
        assertFalse(user.isSurveyRewardable());
        user.setNextSurveyRewardableTimeUtc(iso(-HOUR));
        // Once the survey time is in the past, the survey can be claimed again.
        assertTrue(user.isSurveyRewardable());
    }

    @Test
    public void primaryMediaPathOrder() throws Exception {
        String photo = "{\"id\":1,\"large_url\":\"L\",\"medium_url\":\"M\",\"thumbnail_url\":\"T\"}";
        User user = user("{\"primary_photo_id\":1,\"primary_video_id\":9,\"photos\":[" + photo + "]}");
        // With no videos, the primary photo's large URL is the path and its medium URL is the
        // fallback.
        assertEquals("L", user.getPrimaryMediaPath());
        assertEquals("M", user.getPrimaryMediaFallbackPath());

        // A real file, so the video's local path exists on disk.
        File local = folder.newFile("v.mp4");
        user = user("{\"primary_photo_id\":1,\"primary_video_id\":9,\"photos\":[" + photo + "],"
                + "\"videos\":[{\"id\":9,\"url\":\"U\",\"local_path\":\"" + local.getAbsolutePath() + "\"}]}");
        // The existing local video file comes before the photo.
        assertEquals(local.getAbsolutePath(), user.getPrimaryMediaPath());
        local.delete();
        // After the local file is deleted, the fallback is expected to be the video's url "U".
        assertEquals("U", user.getPrimaryMediaFallbackPath());
        // A user with no media gives an empty string, not null.
        assertEquals("", new User().getPrimaryMediaPath());
    }

    @Test
    public void discountsKeepOneRandomRewardAndCountryCodeIsUpperCased() {
        User user = new User();
        Gson gson = new Gson();
        user.addDiscount(gson.fromJson("{\"type\":\"coin\",\"code\":\"random_reward\"}", DiscountReward.class));
        user.addDiscount(gson.fromJson("{\"type\":\"coin\",\"code\":\"random_reward\"}", DiscountReward.class));
        user.addDiscount(gson.fromJson("{\"type\":\"coin\",\"code\":\"other\"}", DiscountReward.class));
        // Three coin discounts are added, two of them with code random_reward, and the test
        // expects exactly one coin discount back.
        assertEquals(1, user.getDiscountsByType("coin").size());

        Locale before = Locale.getDefault();
        // Under Turkish rules "in".toUpperCase() gives a dotted capital I, so this proves the
        // upper-casing does not use the default locale.
        Locale.setDefault(new Locale("tr"));
        try {
            user.setCountryCode("in");
            assertEquals("IN", user.getCountryCode());
        } finally {
            // Restores the default in finally so that later tests run under the original locale.
            Locale.setDefault(before);
        }
    }
}
