/*
 * Carries a request to add a conversation between a client and a participant within a tenant. It
 * holds sticky, notify and traffic-limit flags plus a map of extra string settings. newBuilder
 * gives a Builder whose chained setters store values without checks. build copies all seven fields
 * into a new instance exposing getters only. Unlike the discussion requests, this class is not
 * final.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

public class UserConversationAddRequest implements Serializable {

    private static final long serialVersionUID = -55235867083873544L;

    private String tenantId;
    private String clientId;
    private String participantId;
    /**
     * The three flags are primitives, so each is false unless the builder set it to true.
     */
    private boolean stickyEnabled;
    private boolean notifyEnabled;
    private boolean trafficLimitEnabled;
    /**
     * Held by reference from the builder and returned as is, so callers share one map; it is null
     * when moreSettings was never called.
     */
    private Map<String, String> moreSettings;

    UserConversationAddRequest() {
    }

    UserConversationAddRequest(Builder builder) {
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

        /**
         * No setter checks its input, so null or empty identifiers reach the request unchanged.
         */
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

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests, which then share the same moreSettings map.
         */
        public UserConversationAddRequest build() {
            return new UserConversationAddRequest(this);
        }
    }

}
