// Stand-in for the platform's session service (sessioncenter), which runs elsewhere.
package io.milemex.sessioncenter.api;

import io.milemex.msgcenter.api.Message;

public final class SessionPostRequest {

    private final String accessEndpoint;
    private final String remoteEndpoint;
    private final Message message;

    SessionPostRequest(Builder builder) {
        this.accessEndpoint = builder.accessEndpoint;
        this.remoteEndpoint = builder.remoteEndpoint;
        this.message = builder.message;
    }

    public String accessEndpoint() {
        return accessEndpoint;
    }

    public String remoteEndpoint() {
        return remoteEndpoint;
    }

    public Message message() {
        return message;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String accessEndpoint;
        String remoteEndpoint;
        Message message;

        Builder() {
        }

        public Builder accessEndpoint(String accessEndpoint) {
            this.accessEndpoint = accessEndpoint;
            return this;
        }

        public Builder remoteEndpoint(String remoteEndpoint) {
            this.remoteEndpoint = remoteEndpoint;
            return this;
        }

        public Builder message(Message message) {
            this.message = message;
            return this;
        }

        public SessionPostRequest build() {
            return new SessionPostRequest(this);
        }
    }
}
