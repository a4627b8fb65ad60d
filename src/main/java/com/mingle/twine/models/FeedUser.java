/*
 * Holds another user's profile. Twenty-six final fields are set once by the constructor, and three
 * more fields can only be changed afterwards through setters. The lists and media objects passed
 * in are kept as given, not copied, so changes made through the getters' results show here.
 */
package com.mingle.twine.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Another user as the feed and the profile screen show them.
 */
public class FeedUser implements Serializable {
    /**
     * The final fields below keep their constructor values for the object's lifetime.
     */
    private final int id;
    private final String gender;
    private final boolean online;
    private final boolean liked;
    private final String distance;
    private final String name;
    private final ArrayList<UserPhoto> photos;
    private final int primaryPhotoId;
    private final int primaryVideoId;
    private final boolean fan;
    private final ArrayList<UserVideo> videos;
    private final String lookingFor;
    private final UserVideo introVideo;
    private final UserPhoto avatar;
    private final ArrayList<Label> labels;
    private final String aboutMe;
    private final String location;
    private final String countryCode;
    private final String profession;
    private final int yearOfBirth;
    private final long lastActiveAt;
    private final String religion;
    private final ArrayList<String> languages;
    private final boolean verified;
    private final boolean matched;
    private final boolean blocked;
    /**
     * These three are not in the constructor. They start null, null and 0f until the setters fill
     * them.
     */
    private ArrayList<String> ethnicity;
    private String education;
    private float height;

    /**
     * The arguments are positional and many share a type (four ints, eleven Strings, six
     * booleans). Swapping two of the same type, such as primaryPhotoId and primaryVideoId, still
     * compiles, so keep the order in step with the field list.
     */
    public FeedUser(int id, String gender, boolean online, boolean liked, String distance, String name,
                    ArrayList<UserPhoto> photos, int primaryPhotoId, int primaryVideoId, boolean fan,
                    ArrayList<UserVideo> videos, String lookingFor, UserVideo introVideo, UserPhoto avatar,
                    ArrayList<Label> labels, String aboutMe, String location, String countryCode,
                    String profession, int yearOfBirth, long lastActiveAt, String religion,
                    ArrayList<String> languages, boolean verified, boolean matched, boolean blocked) {
        this.id = id;
        this.gender = gender;
        this.online = online;
        this.liked = liked;
        this.distance = distance;
        this.name = name;
        // Stores the caller's list itself, as do videos, labels and languages.
        this.photos = photos;
        this.primaryPhotoId = primaryPhotoId;
        this.primaryVideoId = primaryVideoId;
        this.fan = fan;
        this.videos = videos;
        this.lookingFor = lookingFor;
        this.introVideo = introVideo;
        this.avatar = avatar;
        this.labels = labels;
        this.aboutMe = aboutMe;
        this.location = location;
        this.countryCode = countryCode;
        this.profession = profession;
        this.yearOfBirth = yearOfBirth;
        this.lastActiveAt = lastActiveAt;
        this.religion = religion;
        this.languages = languages;
        this.verified = verified;
        this.matched = matched;
        this.blocked = blocked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    /**
     * Returns the stored list, so adding to it changes this user's photos.
     */
    public ArrayList<UserPhoto> getPhotos() {
        return photos;
    }

    public ArrayList<UserVideo> getVideos() {
        return videos;
    }

    public UserVideo getIntroVideo() {
        return introVideo;
    }

    public UserPhoto getAvatar() {
        return avatar;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Replaces the whole list reference rather than merging into it.
     */
    public void setEthnicity(ArrayList<String> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
