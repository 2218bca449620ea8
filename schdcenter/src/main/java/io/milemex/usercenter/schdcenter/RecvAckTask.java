/*
 * Value object for a receive acknowledgement: tenant, acknowledging client and device, and the ids
 * of the messages received. It is built through its Builder and read by RecvAckHandler.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class RecvAckTask implements Task {

    private static final long serialVersionUID = 6462695956799351306L;

    private String tenantId;
    private String clientId;
    private String deviceId;
    /**
     * Holds the caller's list without a copy or an empty default, so an unset builder value stays
     * null.
     */
    private List<String> ackIds;

    RecvAckTask() {
    }

    /**
     * Shares the builder's list reference, so two tasks built from one builder hold the same list.
     */
    RecvAckTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.ackIds = builder.ackIds;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String deviceId() {
        return deviceId;
    }

    public List<String> ackIds() {
        return ackIds;
    }

    @Override
    public String toString() {
        // Reflection-based, so fields added later appear in the text without changes here.
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters overwrite earlier values and return the builder for chaining.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String deviceId;
        List<String> ackIds;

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

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder ackIds(List<String> ackIds) {
            this.ackIds = ackIds;
            return this;
        }

        public RecvAckTask build() {
            return new RecvAckTask(this);
        }
    }
}
