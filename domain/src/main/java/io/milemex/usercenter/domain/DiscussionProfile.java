/*
 * Describes a discussion's name, avatar, notice, intro and a map of further string details, built
 * through a Builder. toBuilder seeds a new builder from an existing profile, so a caller can copy
 * it and change some fields. The public constants are two key strings and an avatar size limit of
 * 9 for callers to use.
 */
package io.milemex.usercenter.domain;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

public final class DiscussionProfile implements Serializable {

    private static final long serialVersionUID = 4255757031188043447L;

    public static final String AVATAR_MEMBERS = "avatar_members";
    public static final String AVATAR_REFRESH_TIME = "avatar_refresh_time";

    public static final int MAX_AVATAR_SIZE = 9;
    private String name;
    private String avatar;
    private String notice;
    private String intro;
    private Map<String, String> moreInfo;

    DiscussionProfile() {

    }

    DiscussionProfile(Builder builder) {
        name = builder.name;
        notice = builder.notice;
        intro = builder.intro;
        avatar = builder.avatar;
        moreInfo = builder.moreInfo;
    }

    public String name() {
        return name;
    }

    public String avatar() { return avatar; }

    public String notice() {
        return notice;
    }

    public String intro() {
        return intro;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public String moreInfo(String key){
        // Throws NullPointerException when the map is null, which happens only if moreInfo(null)
        // reached the builder. Otherwise an absent key yields null.
        return moreInfo.get(key);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The new builder receives this profile's own moreInfo map, not a copy, so calling
     * moreInfo(key, value) on it also changes this profile.
     */
    public Builder toBuilder() {
        return new Builder()
            .name(name)
            .avatar(avatar)
            .notice(notice)
            .intro(intro)
            .moreInfo(moreInfo);
    }

    public static class Builder {
        String name;
        String avatar;
        String notice;
        String intro;
        /**
         * Starts empty so moreInfo(key, value) can be called without first supplying a map.
         */
        Map<String, String> moreInfo = Maps.newHashMap();

        Builder() {

        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder notice(String notice) {
            this.notice = notice;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        /**
         * Replaces the map wholesale and drops entries added earlier: moreInfo("a","1") followed
         * by moreInfo(other) leaves only the entries of other. A null is accepted here, after
         * which moreInfo(key, value) throws NullPointerException.
         */
        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        /**
         * Puts into whatever map the builder holds at the time, which may be a caller's map passed
         * in earlier.
         */
        public Builder moreInfo(String key, String value){
            moreInfo.put(key, value);
            return this;
        }

        public DiscussionProfile build() {
            return new DiscussionProfile(this);
        }
    }

}
