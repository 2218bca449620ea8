/*
 * Holds one member's entry in a discussion: username, nickname, join time, whether push is
 * enabled, and named boolean settings. DiscussionDetail carries a list of these. A Builder with no
 * validation collects the values, and build() copies them into the record, which offers only
 * getters.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

public final class DiscussionMemberRecord implements Serializable {
    private static final long serialVersionUID = -6686607510111512301L;

    private String username;
    private String nickname;
    /**
     * This is a primitive field, so an unset join time is 0 rather than null; this code does not
     * fix its unit.
     */
    private long joinTime;
    private boolean pushEnabled;
    private Map<String, Boolean> moreSettings;

    DiscussionMemberRecord() {}

    /**
     * Copies values from the Builder; the settings map is shared, not duplicated.
     */
    DiscussionMemberRecord(Builder builder) {
        this.username = builder.username;
        this.nickname = builder.nickname;
        this.moreSettings = builder.moreSettings;
        this.joinTime = builder.joinTime;
        this.pushEnabled = builder.pushEnabled;
    }

    public String username() {
        return username;
    }

    public String nickname() {
        return nickname;
    }

    public long joinTime() {
        return joinTime;
    }

    public boolean pushEnabled() {
        return pushEnabled;
    }

    public Map<String, Boolean> moreSettings() {
        return moreSettings;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String username;
        String nickname;
        long joinTime;
        boolean pushEnabled;
        /**
         * A fresh empty map is made per Builder. moreSettings(...) replaces it outright with the
         * given map itself, or with null if null is passed.
         */
        Map<String, Boolean> moreSettings = Maps.newHashMap();

        Builder() {}

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder pushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public Builder moreSettings(Map<String, Boolean> moreSettings) {
            this.moreSettings = moreSettings;
            return this;
        }

        public Builder joinTime(long joinTime) {
            this.joinTime = joinTime;
            return this;
        }
        public DiscussionMemberRecord build() {
            return new DiscussionMemberRecord(this);
        }
    }
}
