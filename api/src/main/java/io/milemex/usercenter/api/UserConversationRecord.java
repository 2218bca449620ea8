/*
 * Describes one stored user conversation: tenant, client and participant ids, three on/off flags,
 * a free-form string settings map and two long timestamps, as a serializable value with accessors
 * only. Instances are made through the nested Builder, whose build copies the Builder's current
 * values into a new record; the package-private no-arg constructor leaves every field at its Java
 * default.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

public class UserConversationRecord implements Serializable {

    private static final long serialVersionUID = -1035956277553854880L;

    private String tenantId;
    private String clientId;
    private String participantId;
    /**
     * The three flags are false whenever their Builder setter was not called, so a record built
     * without these calls reads as all flags false.
     */
    private boolean stickyEnabled;
    private boolean notifyEnabled;
    private boolean trafficLimitEnabled;
    /**
     * Held by reference and null unless the Builder set it; callers get the same map object back
     * from moreSettings().
     */
    private Map<String, String> moreSettings;
    /**
     * Both times are 0 unless set through the Builder; no value is taken from the clock here.
     */
    private long createTime;
    private long modifyTime;

    UserConversationRecord() {
    }

    /**
     * Shares the moreSettings map with the Builder and its caller, so later puts into that map are
     * visible through this record.
     */
    UserConversationRecord(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.participantId = builder.participantId;
        this.stickyEnabled = builder.stickyEnabled;
        this.notifyEnabled = builder.notifyEnabled;
        this.trafficLimitEnabled = builder.trafficLimitEnabled;
        this.moreSettings = builder.moreSettings;
        this.createTime = builder.createTime;
        this.modifyTime = builder.modifyTime;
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

    public long createTime() {
        return createTime;
    }

    public long modifyTime() {
        return modifyTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields start at Java defaults (null, false, 0); every setter returns this for chaining, and
     * build can be called repeatedly to produce separate records that still share any map passed
     * in.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String participantId;
        boolean stickyEnabled;
        boolean notifyEnabled;
        boolean trafficLimitEnabled;
        Map<String, String> moreSettings;
        long createTime;
        long modifyTime;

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

        public Builder createTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder modifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
            return this;
        }

        public UserConversationRecord build() {
            return new UserConversationRecord(this);
        }

    }

}
