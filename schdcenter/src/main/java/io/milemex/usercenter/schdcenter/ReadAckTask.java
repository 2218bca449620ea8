/*
 * Value object for a read acknowledgement: tenant, the acknowledging client and device, the ids
 * being acknowledged, and the message to forward. It is built through its Builder and consumed by
 * ReadAckHandler.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class ReadAckTask implements Task {

    private static final long serialVersionUID = 7179971768729413514L;

    private String tenantId;
    private String clientId;
    private String deviceId;
    /**
     * Stored as given, with no copy and no null default. ReadAckHandler passes it straight to the
     * offline clean.
     */
    private List<String> ackIds;
    private Message message;

    ReadAckTask() {
    }

    /**
     * References are shared with the builder, so the ack id list and message are the same objects
     * the caller passed in.
     */
    ReadAckTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.ackIds = builder.ackIds;
        this.message = builder.message;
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

    public Message message() {
        return message;
    }

    @Override
    public String toString() {
        // Reflection-based output lists every instance field, including the whole ack id list and
        // message.
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String deviceId;
        List<String> ackIds;
        Message message;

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

        /**
         * Keeps the caller's list itself, so changes made to it before the handler runs change
         * what gets cleaned.
         */
        public Builder ackIds(List<String> ackIds) {
            this.ackIds = ackIds;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public ReadAckTask build() {
            return new ReadAckTask(this);
        }

    }
}
