/*
 * Carries a request to reset one member's settings in a discussion: tenant, device, discussion,
 * the acting operator, a nickname, a push flag and a map of extra boolean settings. Callers get a
 * Builder from newBuilder and set fields through its chained setters. They then call build, which
 * copies every builder field into a new instance that offers only getters.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

import org.dayatang.utils.Assert;

public final class DiscussionMemberSettingsResetRequest implements Serializable {

    private static final long serialVersionUID = 275368875021859967L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    private String nickname;
    private boolean pushEnabled;
    /**
     * The map is taken by reference from the builder, and moreSettings() hands out that same map,
     * so later changes by anyone holding it show through the request.
     */
    private Map<String, Boolean> moreSettings;

    DiscussionMemberSettingsResetRequest() {
    }

    DiscussionMemberSettingsResetRequest(Builder builder) {
        this.deviceId = builder.deviceId;
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.nickname = builder.nickname;
        this.moreSettings = builder.moreSettings;
        this.pushEnabled = builder.pushEnabled;
    }

    public String operator() {
        return operator;
    }

    public String discussionId() {
        return discussionId;
    }

    public String tenantId() {
        return tenantId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String nickname() {
        return nickname;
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

        String tenantId;
        String deviceId;
        String discussionId;
        String operator;
        String nickname;
        /**
         * A primitive flag, so it stays false unless pushEnabled is called with true.
         */
        boolean pushEnabled;
        /**
         * Starts as an empty map, so a request built without calling moreSettings still has a
         * non-null map; passing null to moreSettings replaces it with null.
         */
        Map<String, Boolean> moreSettings = Maps.newHashMap();

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            // Assert.notNull rejects null only, so an empty string passes here, unlike the
            // notBlank and notEmpty checks in other requests.
            Assert.notNull(tenantId, "tenantId must not be null.");
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            Assert.notNull(deviceId, "deviceId must not be null.");
            this.deviceId = deviceId;
            return this;
        }

        public Builder operator(String operator) {
            Assert.notNull(operator, "operator must not be null.");
            this.operator = operator;
            return this;
        }

        public Builder discussionId(String discussionId) {
            Assert.notNull(discussionId, "groupId must not be null.");
            this.discussionId = discussionId;
            return this;
        }

        /**
         * Nickname has no null check, so it may stay null.
         */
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

        public DiscussionMemberSettingsResetRequest build() {
            return new DiscussionMemberSettingsResetRequest(this);
        }
    }

}
