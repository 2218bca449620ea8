// Stand-in for the platform's message service (msgcenter), which runs elsewhere: a message to keep
// in the history, or as an offline message of its owner.
package io.milemex.msgcenter.api;

import java.io.Serializable;

public final class MessageStoreRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        HISTORY,
        OFFLINE
    }

    private final Type type;
    private final String tenantId;
    private final String owner;
    private final Message message;

    MessageStoreRequest(Builder builder) {
        this.type = builder.type;
        this.tenantId = builder.tenantId;
        this.owner = builder.owner;
        this.message = builder.message;
    }

    public Type type() {
        return type;
    }

    public String tenantId() {
        return tenantId;
    }

    public String owner() {
        return owner;
    }

    public Message message() {
        return message;
    }

    public static Builder historyType() {
        return new Builder(Type.HISTORY);
    }

    public static Builder offlineType() {
        return new Builder(Type.OFFLINE);
    }

    public static class Builder {

        final Type type;
        String tenantId;
        String owner;
        Message message;

        Builder(Type type) {
            this.type = type;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public MessageStoreRequest build() {
            return new MessageStoreRequest(this);
        }
    }
}
