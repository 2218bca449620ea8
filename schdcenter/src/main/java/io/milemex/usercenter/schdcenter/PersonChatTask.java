/*
 * Value object describing one chat message to process: tenant, sending client and device, the
 * message itself, and whether the sender wants a write acknowledgement. It is built through its
 * Builder and read by PersonChatHandler.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PersonChatTask implements Task {

    private static final long serialVersionUID = -8527729165105098961L;

    private String tenantId;
    private String clientId;
    private String deviceId;
    private Message message;
    /**
     * Defaults to false when the builder never sets it, so no ack task is produced unless one is
     * asked for.
     */
    private boolean withWriteAck;

    PersonChatTask() {}

    /**
     * Assigns the builder's references directly, so the message object is shared, not copied.
     */
    PersonChatTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.message = builder.message;
        this.withWriteAck = builder.withWriteAck;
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

    public Message message() {
        return message;
    }

    public boolean isWithWriteAck() {
        return withWriteAck;
    }

    @Override
    public String toString() {
        // Reflection-based, so every instance field, including the whole message, appears in the
        // output, and fields added later show up without edits here.
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters overwrite earlier values and return the builder for chaining. Each build call
     * creates a new task that shares the same message.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String deviceId;
        Message message;
        boolean withWriteAck;

        Builder() {}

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

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public Builder withWriteAck(boolean withWriteAck) {
            this.withWriteAck = withWriteAck;
            return this;
        }

        public PersonChatTask build() {
            return new PersonChatTask(this);
        }
    }

}
