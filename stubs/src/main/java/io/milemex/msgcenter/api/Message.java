// Stand-in for the platform's message service (msgcenter), which runs elsewhere: a message of one
// type, with its sender, receiver and body; each built message gets its delivery id and time.
package io.milemex.msgcenter.api;

import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        NOTICE,
        CMD,
        ACK,
        CHAT
    }

    private final Type type;
    private final String from;
    private final String to;
    private final Map<String, Object> body;
    private final String deliveryId = UUIDGenerator.nextUUID();
    private final long deliveryTime = System.currentTimeMillis();

    Message(Builder builder) {
        this.type = builder.type;
        this.from = builder.from;
        this.to = builder.to;
        this.body = new LinkedHashMap<>(builder.body);
    }

    public Type type() {
        return type;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public Map<String, Object> body() {
        return body;
    }

    public String deliveryId() {
        return deliveryId;
    }

    public long deliveryTime() {
        return deliveryTime;
    }

    @Override
    public String toString() {
        return type + "[" + deliveryId + "] " + from + " -> " + to + " " + body;
    }

    public static Builder noticeType() {
        return new Builder(Type.NOTICE);
    }

    public static Builder cmdType() {
        return new Builder(Type.CMD);
    }

    public static Builder ackType() {
        return new Builder(Type.ACK);
    }

    public static Builder chatType() {
        return new Builder(Type.CHAT);
    }

    public static class Builder {

        final Type type;
        String from;
        String to;
        final Map<String, Object> body = new LinkedHashMap<>();

        Builder(Type type) {
            this.type = type;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder body(String key, Object value) {
            body.put(key, value);
            return this;
        }

        public Message build() {
            return new Message(this);
        }
    }
}
