/*
 * Models one user account as a Room entity keyed by id, whose fields Gson also fills from JSON
 * under the @SerializedName keys, and adds derived queries over that state. The media helpers find
 * the primary photo or video by matching ids, then choose a local file that exists on disk or the
 * best URL available. The status helpers compare user_status, the channel settings and the
 * power-account dates against fixed strings and the current clock. The reward checks combine the
 * credit rules in channel_setting with the next-rewardable times and with
 * UserDataManager.INSTANCE, so their answers change with the time and with that shared singleton.
 * The say-hi map, the flag and match id lists and the discount list start null and are created on
 * demand by the methods that use them, and both credit accessors hold credits at zero or above.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Room maps this class to a table keyed by id. Gson writes fields by reflection, so values that
 * arrive from JSON skip the setters and any checks the setters make.
 */
@Entity
public class User implements Serializable {
    /**
     * Length bounds for a user name. setName stores any value without checking these bounds or the
     * two patterns below.
     */
    public static final int MIN_USERNAME_LENGTH = 3;
    public static final int MAX_USERNAME_LENGTH = 40;
    /**
     * Matches one character that is not a Unicode letter, space, hyphen or apostrophe. Replacing
     * every match with an empty string strips the disallowed characters, so "Jo3 Ann!" becomes "Jo
     * Ann".
     */
    public static final String USERNAME_REGEX_NOT_ALLOW = "[^\\p{L}\\ \\-\\']";
    /**
     * Whole-string check that needs at least one allowed character. "Anne-Marie O'Neil" passes,
     * while an empty string or "R2" fails.
     */
    public static final String USERNAME_REGEX = "^[\\p{L}\\ \\-\\']+$";

    /**
     * isFemaleSeekingMen compares these gender values without regard to case, and it counts BOTH
     * as seeking men.
     */
    public static final String FEMALE = "female";
    public static final String MALE = "male";
    public static final String BOTH = "both";

    /**
     * Unit values for unitsOfHeight. Nothing in this class converts between height, heightCm and
     * heightInches.
     */
    public static final String HEIGHT_CM = "cm";
    public static final String HEIGHT_INCHES = "inches";

    /**
     * isBanned and isScammed compare user_status with these strings without regard to case.
     */
    public static final String USER_SPAMMER_STATUS = "spammer";
    public static final String USER_SCAMMED_STATUS = "scammed";
    public static final String USER_BANNED_STATUS = "banned";

    /**
     * Age bounds. setYearOfBirth stores any year without checking them.
     */
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 99;
    /**
     * Media cap. setPhotos and setVideos accept lists of any size.
     */
    public static final int MAX_MEDIAS = 9;
    /**
     * isUnlockedByCoin compares against its own "coin" literal, so changing this constant alone
     * would not change that method.
     */
    public static final String UNLOCKED_FANS_TYPE_COIN = "coin";
    public static final String UNLOCKED_FANS_TYPE_PA = "pa";
    /**
     * Plain strings kept apart from the ethnicitiesInfo list further down. Nothing here derives
     * one from the other.
     */
    @SerializedName("ethnicities")
    @TypeConverters
    private ArrayList<String> ethnicities;

    /**
     * Room primary key. It stays 0 until it is assigned.
     */
    @PrimaryKey
    private int id;

    private int year_of_birth;

    private String name;

    @SerializedName("prevent_uploading_media_until")
    private String preventUploadingMediaUntil;

    /**
     * Daily counters read from JSON. hasFansToUnlock and hasViewedMeToUnlock treat any value above
     * zero as available, and zero or a negative value as none.
     */
    @SerializedName("number_of_remaining_fans_to_unlock_today")
    private int remainingFansToUnlockToday;
    @SerializedName("number_of_remaining_who_viewed_me_to_unlock_today")
    private int remainingViewedMeToUnlockToday;
    /**
     * Filled from the number_of_remaining_charm_by_watching_ads_today key. hasSayHiToSend reads
     * it.
     */
    @SerializedName("number_of_remaining_charm_by_watching_ads_today")
    private int remainingSayHiToSendToday;

    /**
     * Maps a recipient id to a say-hi count. It stays null until addSayHiCount or getSayHiCount
     * creates it.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayMap<Integer, Integer> sayHiCountMap;
    /**
     * The getters return these arrays themselves, not copies, so a caller that edits an element
     * changes this object.
     */
    @ColumnInfo
    @TypeConverters
    private int[] blocked_user_ids;
    @TypeConverters
    private int[] remined_user_ids;
    @ColumnInfo
    @TypeConverters
    private int[] label_ids;

    @SerializedName("units_of_height")
    private String unitsOfHeight;

    @SerializedName("height")
    private float height;

    @SerializedName("height_cm")
    private float heightCm;

    @SerializedName("height_inches")
    private float heightInches;

    private String email;

    private boolean feed_search_hidden;
    /**
     * isVideoRewardable parses this with TwineDateTimeUtil.parseServerDate. An empty or null value
     * means a reward is available now.
     */
    @SerializedName("next_video_rewardable_time_utc")
    private String nextVideoRewardableTimeUtc;

    @SerializedName("sample_photo_url")
    private String samplePhotoUrl;

    @SerializedName("photo_setting")
    @ColumnInfo
    @TypeConverters
    private PhotoSetting photoSetting;

    @ColumnInfo
    @TypeConverters
    private ArrayList<UserPhoto> photos;

    @ColumnInfo
    @TypeConverters
    private ArrayList<UserVideo> videos;

    /**
     * findPrimaryPhoto and findPrimaryVideo compare these ids with each element's id. When no
     * element matches, the primary lookups return null.
     */
    private int primary_photo_id;
    private int primary_video_id;

    /**
     * Only setCountryCode upper-cases the code. A value that Gson writes straight into the field
     * keeps the case it had in the JSON.
     */
    private String country_code;

    @ColumnInfo
    @TypeConverters
    private ArrayList<String> looking_for_countries;

    /**
     * addFlagId treats this list as a set with no duplicates. getFlagIds creates it when it is
     * null, but getMatchIds returns matchIds as it is, which may be null.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> flagIds;

    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> matchIds;

    /**
     * These Boolean wrappers stay null when they were never set, which differs from an explicit
     * false.
     */
    private Boolean looking_globally;

    @SerializedName("gender")
    private String gender;

    @SerializedName("gender_info")
    private UserProfileProperty genderInfo;

    @SerializedName("looking_for")
    private String lookingFor;

    @SerializedName("looking_for_info")
    private UserProfileProperty lookingForInfo;

    @SerializedName("ab_group")
    private String abGroup;

    @ColumnInfo
    @TypeConverters
    private ABTest ab_test;

    /**
     * getPendingRewardCount counts the upload bonus as unclaimed unless this holds Boolean.TRUE,
     * so null and false count the same.
     */
    private Boolean upload_video_bonus_claimed;

    private Boolean invite_friend_bonus_claimed;

    @SerializedName("screen_view_tracking")
    @ColumnInfo
    @TypeConverters
    private ScreenViewTracking screenViewTracking;

    @SerializedName("language_preference")
    private String languagePreference;

    @ColumnInfo
    @TypeConverters
    private UserSetting user_setting;

    @ColumnInfo
    @TypeConverters
    private ChannelSettings channel_setting;

    @TypeConverters
    private CreditProduct default_rich_package;

    /**
     * setCredits and getCredits both hold this at zero or above. getPendingRewardCount reads the
     * raw field.
     */
    private int credits;

    private boolean can_logout;

    /**
     * isUnlockedByCoin reads the payment type. isUnlockedFansActive parses unlockedFansUntil with
     * a pattern that includes milliseconds.
     */
    @SerializedName("unlocked_fans_payment_type")
    private String unlockedFansPaymentType;
    @SerializedName("unlocked_fans_until")
    private String unlockedFansUntil;

    @SerializedName("paid_amount")
    private String paidAmount;
    private String auth_token;
    public String google_user_id;
    private String main_auth_token;
    private String device_id;
    private String main_device_id;
    /**
     * getAccountAgeRange reads this timestamp through TwineDateTimeUtil.daysSince.
     */
    private String created_at;
    private String user_status;
    private String location;

    @SerializedName("about_you")
    private String aboutMe;

    @SerializedName("about_me_suggestions")
    @TypeConverters
    ArrayList<String> aboutMeSuggestions;

    @SerializedName("icebreaker_suggestions")
    @TypeConverters
    ArrayList<String> icebreakerSuggestions;

    @SerializedName("zodiac")
    @TypeConverters
    private UserProfileProperty zodiac;

    @SerializedName("marital_status")
    @TypeConverters
    private UserProfileProperty maritalStatus;

    @SerializedName("have_children")
    @TypeConverters
    private UserProfileProperty haveChildren;

    @SerializedName("want_children")
    @TypeConverters
    private UserProfileProperty wantChildren;

    @SerializedName("body_type")
    @TypeConverters
    private UserProfileProperty bodyType;

    @SerializedName("education_degree")
    @TypeConverters
    private UserProfileProperty educationDegree;

    @SerializedName("personality_type")
    @TypeConverters
    private UserProfileProperty personalityType;

    @SerializedName("dietary_preference")
    @TypeConverters
    private UserProfileProperty dietaryPreference;

    @SerializedName("sleeping_habit")
    @TypeConverters
    private UserProfileProperty sleepingHabit;

    @SerializedName("exercise")
    @TypeConverters
    private UserProfileProperty exercise;

    @SerializedName("smoke")
    @TypeConverters
    private UserProfileProperty smoke;

    @SerializedName("drink")
    @TypeConverters
    private UserProfileProperty drink;

    @SerializedName("occupation")
    private String profession;

    @SerializedName("education")
    private String education;

    @SerializedName("ethnicities_info")
    @TypeConverters
    private ArrayList<UserProfileProperty> ethnicitiesInfo;

    @SerializedName("i_am_here_for")
    @TypeConverters
    private ArrayList<UserProfileProperty> iAmHereFor;

    @SerializedName("interested_ins")
    @TypeConverters
    private ArrayList<UserProfileProperty> interests;

    @SerializedName("love_languages")
    @TypeConverters
    private ArrayList<UserProfileProperty> loveLanguages;

    @SerializedName("favorite_pets")
    @TypeConverters
    private ArrayList<UserProfileProperty> favoritePets;

    @SerializedName("ispeak_languages")
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> languagesIKnow;

    @ColumnInfo
    @TypeConverters
    private ArrayList<DiscountReward> discounts;

    @SerializedName("labels")
    @ColumnInfo
    @TypeConverters
    private ArrayList<Label> tags;

    @SerializedName("questions_and_answers")
    @TypeConverters
    private ArrayList<UserQuestionAnswer> questionsAndAnswers;

    @SerializedName("warning_info")
    @ColumnInfo
    @TypeConverters
    private WarningInfo warningInfo;

    private int unread_charms_count;

    @SerializedName("is_verified")
    private boolean verified;

    @SerializedName("verification_result")
    @ColumnInfo
    @TypeConverters
    private VerificationResult verificationResult;

    /**
     * These stay null when no value was set, which differs from a zero distance or age.
     */
    private Integer looking_for_distance;

    private Integer looking_for_max_age;

    @SerializedName("feed_ignore_limited_countries")
    private boolean feedIgnoreLimitedCountries;

    private Integer looking_for_min_age;

    private String branchio_url;
    private String religion;
    /**
     * isPowerAccountExpired parses this with a pattern that has no fractional seconds, unlike the
     * pattern used for unlockedFansUntil.
     */
    private String power_account_active_until;
    private String next_power_account_renewable_time_utc;
    @SerializedName("next_survey_rewardable_time_utc")
    private String nextSurveyRewardableTimeUtc;

    /**
     * When true, isPowerAccountExpired returns false without reading the expiry date.
     */
    @SerializedName("lifetime_power_account")
    private boolean lifetimePowerAccount;

    @SerializedName("campaign")
    @ColumnInfo
    @TypeConverters
    private SaleEventCampaign saleEventCampaign;

    /**
     * Field initializers set these to true, so they hold true until JSON or a setter replaces
     * them.
     */
    @SerializedName("load_campaign")
    private boolean loadSaleEventCampaign = true;

    @SerializedName("load_my_fans_count")
    private boolean loadMyFansCount = true;

    @SerializedName("load_who_viewed_me_count")
    private boolean loadWhoViewedMeCount = true;

    @SerializedName("who_viewed_me_count")
    private int whoViewedMeCount;

    @SerializedName("my_fans_count")
    private int myFansCount;

    @SerializedName("daily_coins_login_bonus")
    private int dailyCoinsLoginBonus;

    /**
     * Also start as true through their initializers.
     */
    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private boolean supportOnOffUnlockFansByCoin = true;
    @SerializedName("support_random_sample_photo")
    private boolean supportRandomSamplePhoto = true;
    @SerializedName("delete_all_labels")
    private boolean deleteAllTags;

    @SerializedName("test_mode_enabled")
    private boolean testModeEnabled;

    private int inbox_user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYearOfBirth() {
        return year_of_birth;
    }

    public void setYearOfBirth(int year_of_birth) {
        this.year_of_birth = year_of_birth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreventUploadingMediaUntil() {
        return preventUploadingMediaUntil;
    }

    public void setPreventUploadingMediaUntil(String preventUploadingMediaUntil) {
        this.preventUploadingMediaUntil = preventUploadingMediaUntil;
    }

    public int getRemainingFansToUnlockToday() {
        return remainingFansToUnlockToday;
    }

    public void setRemainingFansToUnlockToday(int remainingFansToUnlockToday) {
        this.remainingFansToUnlockToday = remainingFansToUnlockToday;
    }

    public int getRemainingViewedMeToUnlockToday() {
        return remainingViewedMeToUnlockToday;
    }

    public void setRemainingViewedMeToUnlockToday(int remainingViewedMeToUnlockToday) {
        this.remainingViewedMeToUnlockToday = remainingViewedMeToUnlockToday;
    }

    public int getRemainingSayHiToSendToday() {
        return remainingSayHiToSendToday;
    }

    public void setRemainingSayHiToSendToday(int remainingSayHiToSendToday) {
        this.remainingSayHiToSendToday = remainingSayHiToSendToday;
    }

    public ArrayMap<Integer, Integer> getSayHiCountMap() {
        return sayHiCountMap;
    }

    public void setSayHiCountMap(ArrayMap<Integer, Integer> sayHiCountMap) {
        this.sayHiCountMap = sayHiCountMap;
    }

    public int[] getBlockedUserIds() {
        return blocked_user_ids;
    }

    public void setBlockedUserIds(int[] blocked_user_ids) {
        this.blocked_user_ids = blocked_user_ids;
    }

    public int[] getRemindedUserIds() {
        return remined_user_ids;
    }

    public void setRemindedUserIds(int[] remined_user_ids) {
        this.remined_user_ids = remined_user_ids;
    }

    public int[] getLabelIds() {
        return label_ids;
    }

    public void setLabelIds(int[] label_ids) {
        this.label_ids = label_ids;
    }

    public String getUnitsOfHeight() {
        return unitsOfHeight;
    }

    public void setUnitsOfHeight(String unitsOfHeight) {
        this.unitsOfHeight = unitsOfHeight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(float heightCm) {
        this.heightCm = heightCm;
    }

    public float getHeightInches() {
        return heightInches;
    }

    public void setHeightInches(float heightInches) {
        this.heightInches = heightInches;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isFeedSearchHidden() {
        return feed_search_hidden;
    }

    public void setFeedSearchHidden(boolean feed_search_hidden) {
        this.feed_search_hidden = feed_search_hidden;
    }

    public String getNextVideoRewardableTimeUtc() {
        return nextVideoRewardableTimeUtc;
    }

    public void setNextVideoRewardableTimeUtc(String nextVideoRewardableTimeUtc) {
        this.nextVideoRewardableTimeUtc = nextVideoRewardableTimeUtc;
    }

    public String getSamplePhotoUrl() {
        return samplePhotoUrl;
    }

    public void setSamplePhotoUrl(String samplePhotoUrl) {
        this.samplePhotoUrl = samplePhotoUrl;
    }

    public PhotoSetting getPhotoSetting() {
        return photoSetting;
    }

    public void setPhotoSetting(PhotoSetting photoSetting) {
        this.photoSetting = photoSetting;
    }

    public ArrayList<UserPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<UserPhoto> photos) {
        this.photos = photos;
    }

    public ArrayList<UserVideo> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<UserVideo> videos) {
        this.videos = videos;
    }

    public int getPrimaryPhotoId() {
        return primary_photo_id;
    }

    public void setPrimaryPhotoId(int primary_photo_id) {
        this.primary_photo_id = primary_photo_id;
    }

    public int getPrimaryVideoId() {
        return primary_video_id;
    }

    public void setPrimaryVideoId(int primary_video_id) {
        this.primary_video_id = primary_video_id;
    }

    public String getCountryCode() {
        return country_code;
    }

    /**
     * Upper-cases with Locale.ROOT so the result does not depend on the device locale, for example
     * "us" becomes "US". A null value passes through and clears the field.
     */
    public void setCountryCode(String countryCode) {
        if (countryCode != null) {
            countryCode = countryCode.toUpperCase(Locale.ROOT);
        }
        this.country_code = countryCode;
    }

    public ArrayList<String> getLookingForCountries() {
        return looking_for_countries;
    }

    public void setLookingForCountries(ArrayList<String> looking_for_countries) {
        this.looking_for_countries = looking_for_countries;
    }

    public ArrayList<Integer> getFlagIds() {
        // Stores the new empty list in the field, so items a caller adds to the returned list stay
        // on this user.
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        return flagIds;
    }

    public void setFlagIds(ArrayList<Integer> flagIds) {
        this.flagIds = flagIds;
    }

    public ArrayList<Integer> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(ArrayList<Integer> matchIds) {
        this.matchIds = matchIds;
    }

    public Boolean getLookingGlobally() {
        return looking_globally;
    }

    public void setLookingGlobally(Boolean looking_globally) {
        this.looking_globally = looking_globally;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public UserProfileProperty getGenderInfo() {
        return genderInfo;
    }

    public void setGenderInfo(UserProfileProperty genderInfo) {
        this.genderInfo = genderInfo;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public UserProfileProperty getLookingForInfo() {
        return lookingForInfo;
    }

    public void setLookingForInfo(UserProfileProperty lookingForInfo) {
        this.lookingForInfo = lookingForInfo;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public void setAbGroup(String abGroup) {
        this.abGroup = abGroup;
    }

    public ABTest getAbTest() {
        return ab_test;
    }

    public void setAbTest(ABTest ab_test) {
        this.ab_test = ab_test;
    }

    public Boolean getUploadVideoBonusClaimed() {
        return upload_video_bonus_claimed;
    }

    public void setUploadVideoBonusClaimed(Boolean upload_video_bonus_claimed) {
        this.upload_video_bonus_claimed = upload_video_bonus_claimed;
    }

    public Boolean getInviteFriendBonusClaimed() {
        return invite_friend_bonus_claimed;
    }

    public void setInviteFriendBonusClaimed(Boolean invite_friend_bonus_claimed) {
        this.invite_friend_bonus_claimed = invite_friend_bonus_claimed;
    }

    public ScreenViewTracking getScreenViewTracking() {
        return screenViewTracking;
    }

    public void setScreenViewTracking(ScreenViewTracking screenViewTracking) {
        this.screenViewTracking = screenViewTracking;
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public void setLanguagePreference(String languagePreference) {
        this.languagePreference = languagePreference;
    }

    public UserSetting getUserSetting() {
        return user_setting;
    }

    public void setUserSetting(UserSetting user_setting) {
        this.user_setting = user_setting;
    }

    public ChannelSettings getChannelSettings() {
        return channel_setting;
    }

    public void setChannelSettings(ChannelSettings channel_setting) {
        this.channel_setting = channel_setting;
    }

    public CreditProduct getDefaultRichPackage() {
        return default_rich_package;
    }

    public void setDefaultRichPackage(CreditProduct default_rich_package) {
        this.default_rich_package = default_rich_package;
    }

    public ArrayList<String> getIcebreakerSuggestions() {
        return icebreakerSuggestions;
    }

    public void setIcebreakerSuggestions(ArrayList<String> icebreakerSuggestions) {
        this.icebreakerSuggestions = icebreakerSuggestions;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public void setAuthToken(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getGoogleUserId() {
        return google_user_id;
    }

    public void setGoogleUserId(String google_user_id) {
        this.google_user_id = google_user_id;
    }

    public String getMainAuthToken() {
        return main_auth_token;
    }

    public void setMainAuthToken(String main_auth_token) {
        this.main_auth_token = main_auth_token;
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public String getMainDeviceId() {
        return main_device_id;
    }

    public void setMainDeviceId(String main_device_id) {
        this.main_device_id = main_device_id;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public String getCreatedAt() {
        return created_at;
    }

    // Bucket of days elapsed since the account was created
    public String getAccountAgeRange() {
        // The bucket is chosen by the first bound that days does not exceed. For example, 3 gives
        // "0-3", 4 gives "4-7", 30 gives "15-30", 31 gives "30-60", 61 gives "60-90" and 91 gives
        // ">90". Any value of 3 or less, including a negative one, lands in "0-3".
        int days = TwineDateTimeUtil.daysSince(created_at);
        if (days <= 3) {
            return "0-3";
        }
        if (days <= 7) {
            return "4-7";
        }
        if (days <= 14) {
            return "8-14";
        }
        if (days <= 30) {
            return "15-30";
        }
        if (days <= 60) {
            return "30-60";
        }
        if (days <= 90) {
            return "60-90";
        }
        return ">90";
    }

    public void setUserStatus(String user_status) {
        this.user_status = user_status;
    }

    public String getUserStatus() {
        return user_status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public ArrayList<String> getAboutMeSuggestions() {
        return aboutMeSuggestions;
    }

    public void setAboutMeSuggestions(ArrayList<String> aboutMeSuggestions) {
        this.aboutMeSuggestions = aboutMeSuggestions;
    }

    public UserProfileProperty getZodiac() {
        return zodiac;
    }

    public void setZodiac(UserProfileProperty zodiac) {
        this.zodiac = zodiac;
    }

    public UserProfileProperty getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(UserProfileProperty maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public UserProfileProperty getHaveChildren() {
        return haveChildren;
    }

    public void setHaveChildren(UserProfileProperty haveChildren) {
        this.haveChildren = haveChildren;
    }

    public UserProfileProperty getWantChildren() {
        return wantChildren;
    }

    public void setWantChildren(UserProfileProperty wantChildren) {
        this.wantChildren = wantChildren;
    }

    public UserProfileProperty getBodyType() {
        return bodyType;
    }

    public void setBodyType(UserProfileProperty bodyType) {
        this.bodyType = bodyType;
    }

    public UserProfileProperty getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(UserProfileProperty educationDegree) {
        this.educationDegree = educationDegree;
    }

    public UserProfileProperty getPersonalityType() {
        return personalityType;
    }

    public void setPersonalityType(UserProfileProperty personalityType) {
        this.personalityType = personalityType;
    }

    public UserProfileProperty getDietaryPreference() {
        return dietaryPreference;
    }

    public void setDietaryPreference(UserProfileProperty dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public UserProfileProperty getSleepingHabit() {
        return sleepingHabit;
    }

    public void setSleepingHabit(UserProfileProperty sleepingHabit) {
        this.sleepingHabit = sleepingHabit;
    }

    public UserProfileProperty getExercise() {
        return exercise;
    }

    public void setExercise(UserProfileProperty exercise) {
        this.exercise = exercise;
    }

    public UserProfileProperty getSmoke() {
        return smoke;
    }

    public void setSmoke(UserProfileProperty smoke) {
        this.smoke = smoke;
    }

    public UserProfileProperty getDrink() {
        return drink;
    }

    public void setDrink(UserProfileProperty drink) {
        this.drink = drink;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public ArrayList<String> getEthnicities() {
        return ethnicities;
    }

    public void setEthnicities(ArrayList<String> ethnicities) {
        this.ethnicities = ethnicities;
    }

    public ArrayList<UserProfileProperty> getEthnicitiesInfo() {
        return ethnicitiesInfo;
    }

    public void setEthnicitiesInfo(ArrayList<UserProfileProperty> ethnicitiesInfo) {
        this.ethnicitiesInfo = ethnicitiesInfo;
    }

    public ArrayList<UserProfileProperty> getIAmHereFor() {
        return iAmHereFor;
    }

    public void setIAmHereFor(ArrayList<UserProfileProperty> iAmHereFor) {
        this.iAmHereFor = iAmHereFor;
    }

    public ArrayList<UserProfileProperty> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<UserProfileProperty> interests) {
        this.interests = interests;
    }

    public ArrayList<UserProfileProperty> getLoveLanguages() {
        return loveLanguages;
    }

    public void setLoveLanguages(ArrayList<UserProfileProperty> loveLanguages) {
        this.loveLanguages = loveLanguages;
    }

    public ArrayList<UserProfileProperty> getFavoritePets() {
        return favoritePets;
    }

    public void setFavoritePets(ArrayList<UserProfileProperty> favoritePets) {
        this.favoritePets = favoritePets;
    }

    public ArrayList<String> getLanguagesIKnow() {
        return languagesIKnow;
    }

    public void setLanguagesIKnow(ArrayList<String> languagesIKnow) {
        this.languagesIKnow = languagesIKnow;
    }

    public ArrayList<DiscountReward> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(ArrayList<DiscountReward> discounts) {
        this.discounts = discounts;
    }

    public ArrayList<Label> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Label> tags) {
        this.tags = tags;
    }

    public ArrayList<UserQuestionAnswer> getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }

    public void setQuestionsAndAnswers(ArrayList<UserQuestionAnswer> questionsAndAnswers) {
        this.questionsAndAnswers = questionsAndAnswers;
    }

    public WarningInfo getWarningInfo() {
        return warningInfo;
    }

    public void setWarningInfo(WarningInfo warningInfo) {
        this.warningInfo = warningInfo;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public VerificationResult getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(VerificationResult verificationResult) {
        this.verificationResult = verificationResult;
    }

    public Integer getLookingForDistance() {
        return looking_for_distance;
    }

    public void setLookingForDistance(Integer looking_for_distance) {
        this.looking_for_distance = looking_for_distance;
    }

    public Integer getLookingForMaxAge() {
        return looking_for_max_age;
    }

    public void setLookingForMaxAge(Integer looking_for_max_age) {
        this.looking_for_max_age = looking_for_max_age;
    }

    public boolean isFeedIgnoreLimitedCountries() {
        return feedIgnoreLimitedCountries;
    }

    public void setFeedIgnoreLimitedCountries(boolean feedIgnoreLimitedCountries) {
        this.feedIgnoreLimitedCountries = feedIgnoreLimitedCountries;
    }

    public Integer getLookingForMinAge() {
        return looking_for_min_age;
    }

    public void setLookingForMinAge(Integer looking_for_min_age) {
        this.looking_for_min_age = looking_for_min_age;
    }

    public String getBranchioUrl() {
        return branchio_url;
    }

    public void setBranchioUrl(String branchio_url) {
        this.branchio_url = branchio_url;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getPowerAccountActiveUntil() {
        return power_account_active_until;
    }

    public void setPowerAccountActiveUntil(String power_account_active_until) {
        this.power_account_active_until = power_account_active_until;
    }

    public String getNextSurveyRewardableTimeUtc() {
        return nextSurveyRewardableTimeUtc;
    }

    public void setNextSurveyRewardableTimeUtc(String nextSurveyRewardableTimeUtc) {
        this.nextSurveyRewardableTimeUtc = nextSurveyRewardableTimeUtc;
    }

    public String getNextPowerAccountRenewableTimeUtc() {
        return next_power_account_renewable_time_utc;
    }

    public void setNextPowerAccountRenewableTimeUtc(String next_power_account_renewable_time_utc) {
        this.next_power_account_renewable_time_utc = next_power_account_renewable_time_utc;
    }

    public boolean isLifetimePowerAccount() {
        return lifetimePowerAccount;
    }

    public void setLifetimePowerAccount(boolean lifetimePowerAccount) {
        this.lifetimePowerAccount = lifetimePowerAccount;
    }

    public int getMyFansCount() {
        return myFansCount;
    }

    public void setMyFansCount(int myFansCount) {
        this.myFansCount = myFansCount;
    }

    public boolean isSupportOnOffUnlockFansByCoin() {
        return supportOnOffUnlockFansByCoin;
    }

    public void setSupportOnOffUnlockFansByCoin(boolean supportOnOffUnlockFansByCoin) {
        this.supportOnOffUnlockFansByCoin = supportOnOffUnlockFansByCoin;
    }

    public SaleEventCampaign getSaleEventCampaign() {
        return saleEventCampaign;
    }

    public void setSaleEventCampaign(SaleEventCampaign saleEventCampaign) {
        this.saleEventCampaign = saleEventCampaign;
    }

    public boolean isLoadSaleEventCampaign() {
        return loadSaleEventCampaign;
    }

    public void setLoadSaleEventCampaign(boolean loadSaleEventCampaign) {
        this.loadSaleEventCampaign = loadSaleEventCampaign;
    }

    public boolean isLoadMyFansCount() {
        return loadMyFansCount;
    }

    public void setLoadMyFansCount(boolean loadMyFansCount) {
        this.loadMyFansCount = loadMyFansCount;
    }

    public boolean isLoadWhoViewedMeCount() {
        return loadWhoViewedMeCount;
    }

    public void setLoadWhoViewedMeCount(boolean loadWhoViewedMeCount) {
        this.loadWhoViewedMeCount = loadWhoViewedMeCount;
    }

    public int getWhoViewedMeCount() {
        return whoViewedMeCount;
    }

    public void setWhoViewedMeCount(int who_viewed_me_count) {
        this.whoViewedMeCount = who_viewed_me_count;
    }

    public boolean isSupportRandomSamplePhoto() {
        return supportRandomSamplePhoto;
    }

    public void setSupportRandomSamplePhoto(boolean supportRandomSamplePhoto) {
        this.supportRandomSamplePhoto = supportRandomSamplePhoto;
    }

    public boolean isDeleteAllTags() {
        return deleteAllTags;
    }

    public void setDeleteAllTags(boolean deleteAllTags) {
        this.deleteAllTags = deleteAllTags;
    }

    public int getDailyCoinsLoginBonus() {
        return dailyCoinsLoginBonus;
    }

    public void setDailyCoinsLoginBonus(int dailyCoinsLoginBonus) {
        this.dailyCoinsLoginBonus = dailyCoinsLoginBonus;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public int getInboxUserId() {
        return inbox_user_id;
    }

    public void setInboxUserId(int inbox_user_id) {
        this.inbox_user_id = inbox_user_id;
    }

    public int getUnreadCharmsCount() {
        return unread_charms_count;
    }

    public void setUnreadCharmsCount(int unread_charms_count) {
        this.unread_charms_count = unread_charms_count;
    }

    public String getUnlockedFansPaymentType() {
        return unlockedFansPaymentType;
    }

    public void setUnlockedFansPaymentType(String unlockedFansPaymentType) {
        this.unlockedFansPaymentType = unlockedFansPaymentType;
    }

    public String getUnlockedFansUntil() {
        return unlockedFansUntil;
    }

    public void setUnlockedFansUntil(String unlockedFansUntil) {
        this.unlockedFansUntil = unlockedFansUntil;
    }

    public boolean isCanLogout() {
        return can_logout;
    }

    public void setCanLogout(boolean can_logout) {
        this.can_logout = can_logout;
    }

    public boolean hasApprovedPhoto() {
        // Returns true at the first photo whose status equals "approved" without regard to case. A
        // null list or an empty list gives false.
        if (photos != null) {
            for (UserPhoto photo : photos) {
                if ("approved".equalsIgnoreCase(photo.getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasApprovedVideo() {
        if (videos != null) {
            for (UserVideo video : videos) {
                if ("approved".equalsIgnoreCase(video.getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasApprovedMedia() {
        // Checks photos first and checks videos only when no photo is approved.
        return hasApprovedPhoto() || hasApprovedVideo();
    }

    public boolean isChannelPromptEnabled() {
        // This method and the three after it return false when channel_setting is null. Otherwise
        // each returns the matching flag from the channel settings.
        return channel_setting != null ? channel_setting.isPromptEnabled() : false;
    }

    public boolean isChannelNotifyEnabled() {
        return channel_setting != null ? channel_setting.isNotifyEnabled() : false;
    }

    public boolean isChannelAutoEnabled() {
        return channel_setting != null ? channel_setting.isAutoEnabled() : false;
    }

    public boolean isChannelDisplayEnabled() {
        return channel_setting != null ? channel_setting.isDisplayEnabled() : false;
    }

    public boolean isChannelVisibleToAll() {
        // True when the visible option is "all_users" in any case, or when it is
        // "power_account_only" and the power account has not expired. The null checks here run
        // before isPowerAccountOnlyChannel, which needs channel_setting. For example,
        // "power_account_only" with an active power account gives true, and gives false once the
        // account expires.
        return channel_setting != null && channel_setting.getVisibleOption() != null
                && (channel_setting.getVisibleOption().equalsIgnoreCase("all_users")
                || (!isPowerAccountExpired() && isPowerAccountOnlyChannel()));
    }

    public boolean isPowerAccountOnlyChannel() {
        // Reads channel_setting without a null check, so callers must make sure it is set.
        // isChannelVisibleToAll does this.
        return channel_setting.getVisibleOption() != null
                && channel_setting.getVisibleOption().equalsIgnoreCase("power_account_only");
    }

    public ArrayList getChannelOptions() {
        // Returns null, not an empty list, when there are no channel settings.
        return channel_setting != null ? channel_setting.getOptions() : null;
    }

    public int getCredits() {
        // A negative value, which Gson can write without going through the setter, is reset to 0
        // in the field before it is returned.
        if (credits < 0) {
            credits = 0;
        }
        return credits;
    }

    public int getPendingRewardCount() {
        // Counts reward actions the user could take right now. It stays 0 unless channel settings
        // and their credit rules exist and credits is below the threshold of the chosen rule.
        int total = 0;
        if (channel_setting != null && channel_setting.getCreditRules() != null) {
            CreditRule reward;
            // Uses the female rule only for a female seeking men or both. It calls
            // isFemaleSeekingMen, so genderInfo and lookingForInfo must not be null here.
            if (isFemaleSeekingMen()) {
                reward = channel_setting.getCreditRules().getFemaleRule();
            } else {
                reward = channel_setting.getCreditRules().getDefaultRule();
            }

            // For example, with credits 5, a threshold of 10, an unclaimed upload bonus of 20, a
            // rewardable video and no survey config, the total is 1 + 1 + 1 = 3.
            if (credits < reward.getCreditThreshold()) {
                // Counts the upload-video bonus only when the rule offers a positive bonus and the
                // claimed flag is not TRUE.
                if (reward.getUploadVideoBonus() > 0 && Boolean.TRUE != getUploadVideoBonusClaimed()) {
                    total++;
                }
                // Counted whether or not a video reward is available
                total++;
                // Counts the video reward only when the rule defines one and isVideoRewardable
                // agrees. That check also needs a positive rewarded video count in
                // UserDataManager.
                if (reward.getVideoReward() != null && isVideoRewardable()) {
                    total++;
                }
                // Counts the survey reward only when the rule defines one and isSurveyRewardable
                // agrees.
                if (reward.getSurveyReward() != null && isSurveyRewardable()) {
                    total++;
                }
            }

        }
        return total;
    }

    public void setCredits(int credits) {
        // Negative input is stored as 0, so setCredits(-5) leaves credits at 0.
        if (credits < 0) {
            this.credits = 0;
        } else {
            this.credits = credits;
        }
    }

    public void addSayHiCount(int recipientId, int count) {
        // Creates the map on first use, so callers need no setup before adding.
        if (sayHiCountMap == null) {
            sayHiCountMap = new ArrayMap<>();
        }
        // Adds to an existing count instead of replacing it. For example, a stored 2 plus count 3
        // stores 5. A stored null value counts as zero.
        if (sayHiCountMap.containsKey(recipientId)) {
            Integer oldCount = sayHiCountMap.get(recipientId);
            if (oldCount != null) {
                count += oldCount;
            }
        }
        sayHiCountMap.put(recipientId, count);
    }

    public int getSayHiCount(int recipientId) {
        // A missing map is created and read as 0, and so is a recipient with no entry.
        if (sayHiCountMap == null) {
            sayHiCountMap = new ArrayMap<>();
            return 0;
        }

        Integer count = sayHiCountMap.get(recipientId);
        if (count != null) {
            return count;
        }
        return 0;
    }

    public void decrementSayHiCount(int recipientId) {
        // Does nothing when the map is null or has no entry for the recipient. It never inserts a
        // new key.
        if (sayHiCountMap == null) {
            return;
        }

        if (sayHiCountMap.containsKey(recipientId)) {
            Integer oldCount = sayHiCountMap.get(recipientId);
            // Stops at zero, so repeated calls on a count of 1 leave 0 and never go negative.
            if (oldCount != null && oldCount > 0) {
                sayHiCountMap.put(recipientId, oldCount - 1);
            }
        }
    }


    public boolean isFemaleSeekingMen() {
        // Reads the value of genderInfo and lookingForInfo, not the plain gender and lookingFor
        // strings, and needs both objects to be non-null. For example, "Female" seeking "BOTH"
        // gives true, and "female" seeking "female" gives false.
        return FEMALE.equalsIgnoreCase(genderInfo.getValue())
                && (MALE.equalsIgnoreCase(lookingForInfo.getValue()) || BOTH.equalsIgnoreCase(lookingForInfo.getValue()));
    }

    public boolean isBanned() {
        // Compares without regard to case, and a null status gives false.
        return USER_BANNED_STATUS.equalsIgnoreCase(user_status);
    }

    public boolean isScammed() {
        return USER_SCAMMED_STATUS.equalsIgnoreCase(user_status);
    }

    public boolean isPowerAccountExpired() {
        // A lifetime account never expires, whatever date is stored.
        if (lifetimePowerAccount) {
            return false;
        }
        if (power_account_active_until != null) {
            // Offset-suffixed timestamp pattern. DateTimeUtil.parse returns null when the text
            // does not fit, and that case falls through to expired.
            final Date powerAccountExpiredDate = DateTimeUtil.parse(power_account_active_until, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (powerAccountExpiredDate != null) {
                final Date currentDate = new Date();
                // An expiry equal to the current instant still counts as active, so only a date
                // strictly in the past gives true.
                return !(powerAccountExpiredDate.after(currentDate) || powerAccountExpiredDate.equals(currentDate));
            }
        }
        // A missing or unparseable expiry date counts as expired.
        return true;
    }

    public boolean isUnlockedByCoin() {
        // A null payment type gives false.
        return "coin".equalsIgnoreCase(unlockedFansPaymentType);
    }

    // Only check time
    public boolean isUnlockedFansActive() {
        // A null or empty end time counts as inactive, and the parse is skipped.
        if (TextUtils.isEmpty(unlockedFansUntil)) {
            return false;
        }

        // This pattern expects milliseconds. The result is active only while the current time is
        // strictly before the end time.
        Date expiredDate = DateTimeUtil.parse(unlockedFansUntil, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return new Date().before(expiredDate);
    }

    public boolean hasSayHiToSend() {
        // Zero or a negative remaining count means nothing is left to send today.
        return remainingSayHiToSendToday > 0;
    }

    public boolean hasFansToUnlock() {
        return remainingFansToUnlockToday > 0;
    }

    public boolean hasViewedMeToUnlock() {
        return remainingViewedMeToUnlockToday > 0;
    }


    public void addFlagId(int flagId) {
        // Creates the list if needed and adds the id only when it is absent. Adding 7 twice leaves
        // a single 7.
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        if (!flagIds.contains(flagId)) {
            flagIds.add(flagId);
        }
    }

    /**
     * Does not create the list, so it gives false while flagIds is null.
     */
    public boolean hasFlagId(int flagId) {
        if (flagIds != null) {
            return flagIds.contains(flagId);
        }
        return false;
    }

    /**
     * Same create-and-deduplicate rule as addFlagId, applied to matchIds.
     */
    public void addMatchId(int matchId) {
        if (matchIds == null) {
            matchIds = new ArrayList<>();
        }
        if (!matchIds.contains(matchId)) {
            matchIds.add(matchId);
        }
    }

    public boolean hasMatchId(int matchId) {
        if (matchIds != null) {
            return matchIds.contains(matchId);
        }
        return false;
    }

    public boolean isAlwaysAllowed() {
        // Returns true unconditionally, and no field affects the result.
        return true;
    }

    public boolean isVideoRewardable() {
        // Gives false as soon as UserDataManager reports no rewarded videos, before the time is
        // read.
        if (UserDataManager.INSTANCE.getRewardedVideoCount() > 0) {
            // With no next-rewardable time stored, a reward is available immediately.
            if (TextUtils.isEmpty(getNextVideoRewardableTimeUtc())) {
                return true;
            } else {
                try {
                    Date date = TwineDateTimeUtil.parseServerDate(getNextVideoRewardableTimeUtc());
                    // A time that parses to null also counts as available now.
                    if (date == null) {
                        return true;
                    }
                    Date now = new Date();
                    // True once the next time is now or in the past. For example, a time 10
                    // minutes ahead gives a positive difference and false, and one a second ago
                    // gives true.
                    return date.getTime() - now.getTime() <= 0;
                } catch (Exception e) {
                    Log.d(e);
                    // A parse that throws is logged and counts as not rewardable. A null parse
                    // result counts as rewardable.
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public boolean isSurveyRewardable() {
        // The outer if has no braces. Its body is the whole inner if/else, and the final else
        // belongs to this config check, so a null survey config gives false. The time logic after
        // that matches isVideoRewardable.
        if (UserDataManager.INSTANCE.getSurveyConfig() != null)
            if (TextUtils.isEmpty(getNextSurveyRewardableTimeUtc())) {
                return true;
            } else {
                try {
                    Date date = TwineDateTimeUtil.parseServerDate(getNextSurveyRewardableTimeUtc());
                    if (date == null) {
                        return true;
                    }
                    Date now = new Date();
                    return date.getTime() - now.getTime() <= 0;
                } catch (Exception e) {
                    Log.d(e);
                    return false;
                }
            }
        else {
            return false;
        }
    }

    public String getPrimaryMediaPath() {
        // A primary video takes priority over any primary photo.
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            // Uses the local file only when the path is not empty and the file exists on disk at
            // call time. Otherwise it returns the video's URL.
            return !TextUtils.isEmpty(video.getLocalPath()) &&
                    new File(video.getLocalPath()).exists() ? video.getLocalPath() : video.getUrl();
        } else {
            UserPhoto photo = findPrimaryPhoto();
            if (photo != null) {
                // Order for photos: an existing local file first, then the large, medium and
                // thumbnail URLs, then an empty string. For example, if the local file was
                // deleted, the large URL is empty and the medium URL is set, the medium URL is
                // returned.
                return !TextUtils.isEmpty(photo.getLocalPath()) && new File(photo.getLocalPath()).exists() ? photo.getLocalPath()
                        : !TextUtils.isEmpty(photo.getLargeUrl()) ? photo.getLargeUrl() : !TextUtils.isEmpty(photo.getMediumUrl()) ?
                        photo.getMediumUrl() : !TextUtils.isEmpty(photo.getThumbnailUrl()) ? photo.getThumbnailUrl() : "";
            }
        }
        // Returns an empty string when neither primary id matches any media.
        return "";
    }

    public String getPrimaryMediaFallbackPath() {
        // Chooses the video exactly as getPrimaryMediaPath does. Only the photo URL order differs.
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            return !TextUtils.isEmpty(video.getLocalPath()) &&
                    new File(video.getLocalPath()).exists() ? video.getLocalPath() : video.getUrl();
        } else {
            UserPhoto photo = findPrimaryPhoto();
            if (photo != null) {
                // Tries medium before thumbnail, then large, which reverses the large-first order
                // of getPrimaryMediaPath.
                return !TextUtils.isEmpty(photo.getLocalPath()) && new File(photo.getLocalPath()).exists() ? photo.getLocalPath()
                        : !TextUtils.isEmpty(photo.getMediumUrl()) ? photo.getMediumUrl() : !TextUtils.isEmpty(photo.getThumbnailUrl()) ?
                        photo.getThumbnailUrl() : !TextUtils.isEmpty(photo.getLargeUrl()) ? photo.getLargeUrl() : "";
            }
        }
        return "";
    }

    private UserPhoto findPrimaryPhoto() {
        // Skips null elements and returns the first photo whose id equals primary_photo_id.
        if (photos != null) {
            for (UserPhoto photo : photos) {
                if (photo != null) {
                    if (photo.getId() == primary_photo_id) {
                        return photo;
                    }
                }
            }
        }
        return null;
    }

    private UserVideo findPrimaryVideo() {
        // Same scan as findPrimaryPhoto, matched against primary_video_id.
        if (videos != null) {
            for (UserVideo video : videos) {
                if (video != null) {
                    if (video.getId() == primary_video_id) {
                        return video;
                    }
                }
            }
        }
        return null;
    }

    public List getDiscountsByType(final String type) {
        // Always returns a new list. It is empty when discounts is null or empty, and also when
        // type is null, since type.equals is only reached for a non-null type.
        List discountsOfType = new ArrayList<>();
        if (TwineUtils.isEmpty(discounts)) {
            return discountsOfType;
        }
        for (DiscountReward discountReward : discounts) {
            // Exact, case-sensitive match on the discount's type, not its code.
            if (type != null && type.equals(discountReward.getType())) {
                discountsOfType.add(discountReward);
            }
        }
        return discountsOfType;
    }

    public boolean hasRandomReward() {
        // True when a discount with the code "random_reward" is present.
        return getRandomRewardDiscount() != null;
    }

    public DiscountReward getRandomRewardDiscount() {
        // Returns the first discount whose code is exactly "random_reward", or null.
        if (!TwineUtils.isEmpty(discounts)) {
            for (DiscountReward discountReward : discounts) {
                if ("random_reward".equals(discountReward.getCode())) {
                    return discountReward;
                }
            }
        }
        return null;
    }

    public void addDiscount(DiscountReward discountReward) {
        // Only discounts coded "random_reward" are accepted, and any other code or a null argument
        // is ignored.
        if (discountReward != null && "random_reward".equals(discountReward.getCode())) {
            DiscountReward randomRewardDiscount = getRandomRewardDiscount();
            // Adds the discount only when none is already held, so this method keeps at most one
            // random reward. A second random reward leaves the first in place.
            if (randomRewardDiscount == null) {
                if (discounts == null) {
                    discounts = new ArrayList<>();
                }
                discounts.add(discountReward);
            }
        }
    }

}
