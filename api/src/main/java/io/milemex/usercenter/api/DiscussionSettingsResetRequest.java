/*
 * Carries a request to reset settings that apply to a whole discussion: whether nicknames are
 * shown, plus a map of extra boolean settings, tagged with tenant, device, discussion and
 * operator. newBuilder returns a Builder whose chained setters store values without checks. build
 * copies all six fields into a new instance with getters only.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

public final class DiscussionSettingsResetRequest implements Serializable {

    private static final long serialVersionUID = 438021252056046727L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    /**
     * A primitive flag, so it is false whenever the builder never set it.
     */
    private boolean showNickname;
    private Map<String, Boolean> moreSettings;

    DiscussionSettingsResetRequest() {
    }

    DiscussionSettingsResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deviceId = builder.deviceId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.showNickname = builder.showNickname;
        this.moreSettings = builder.moreSettings;
    }

    public String tenantId() {
        return tenantId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String operator() {
        return operator;
    }

    public boolean showNickname() {
        return showNickname;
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
        boolean showNickname;
        /**
         * Unlike the member-settings request, this map has no empty default: a request built
         * without calling moreSettings carries null, and a map that is passed in is shared rather
         * than copied.
         */
        Map<String, Boolean> moreSettings;

        Builder() {
        }

        /**
         * None of the setters validate, so null or blank identifiers pass through to the service.
         */
        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public Builder showNickname(boolean showNickname) {
            this.showNickname = showNickname;
            return this;
        }

        public Builder moreSettings(Map<String, Boolean> moreSettings) {
            this.moreSettings = moreSettings;
            return this;
        }

        public DiscussionSettingsResetRequest build() {
            return new DiscussionSettingsResetRequest(this);
        }
    }

}
