/*
 * Carries the full set of conversation settings for one tenant, client and participant
 * combination, namely the three flags and a string settings map, as a serializable request with
 * accessors only. It is filled through the nested Builder, whose build copies the Builder's
 * current values into a new request, so every setting travels together in one request.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

public class UserConversationSettingsResetRequest implements Serializable {

    private static final long serialVersionUID = 7920689350945437812L;

    private String tenantId;
    private String clientId;
    private String participantId;
    /**
     * Each flag is false unless the Builder set it true, so a caller that sets only
     * notifyEnabled(true) sends stickyEnabled and trafficLimitEnabled as false.
     */
    private boolean stickyEnabled;
    private boolean notifyEnabled;
    private boolean trafficLimitEnabled;
    /**
     * Null unless set; when set it is the caller's own map object, not a copy.
     */
    private Map<String, String> moreSettings;

    UserConversationSettingsResetRequest() {
    }

    /**
     * Copies field by field from the Builder; the moreSettings reference is shared, so mutating
     * that map after build changes this request too.
     */
    UserConversationSettingsResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.participantId = builder.participantId;
        this.stickyEnabled = builder.stickyEnabled;
        this.notifyEnabled = builder.notifyEnabled;
        this.trafficLimitEnabled = builder.trafficLimitEnabled;
        this.moreSettings = builder.moreSettings;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String participantId() {
        return participantId;
    }

    public boolean stickyEnabled() {
        return stickyEnabled;
    }

    public boolean notifyEnabled() {
        return notifyEnabled;
    }

    public boolean trafficLimitEnabled() {
        return trafficLimitEnabled;
    }

    public Map<String, String> moreSettings() {
        return moreSettings;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Holds pending values with Java defaults (null or false); setters return this and may be
     * called in any order, with the last call for a field winning.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String participantId;
        boolean stickyEnabled;
        boolean notifyEnabled;
        boolean trafficLimitEnabled;
        Map<String, String> moreSettings;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder participantId(String participantId) {
            this.participantId = participantId;
            return this;
        }

        public Builder stickyEnabled(boolean stickyEnabled) {
            this.stickyEnabled = stickyEnabled;
            return this;
        }

        public Builder notifyEnabled(boolean notifyEnabled) {
            this.notifyEnabled = notifyEnabled;
            return this;
        }

        public Builder trafficLimitEnabled(boolean trafficLimitEnabled) {
            this.trafficLimitEnabled = trafficLimitEnabled;
            return this;
        }

        public Builder moreSettings(Map<String, String> moreSettings) {
            this.moreSettings = moreSettings;
            return this;
        }

        public UserConversationSettingsResetRequest build() {
            return new UserConversationSettingsResetRequest(this);
        }

    }

}
