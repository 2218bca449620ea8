// Stand-in for the platform's session service (sessioncenter), which runs elsewhere.
package io.milemex.sessioncenter.api;

import io.milemex.msgcenter.api.Message;

public final class SessionKickRequest {

    private final String accessEndpoint;
    private final String remoteEndpoint;
    private final Message reason;

    SessionKickRequest(Builder builder) {
        this.accessEndpoint = builder.accessEndpoint;
        this.remoteEndpoint = builder.remoteEndpoint;
        this.reason = builder.reason;
    }

    public String accessEndpoint() {
        return accessEndpoint;
    }

    public String remoteEndpoint() {
        return remoteEndpoint;
    }

    public Message reason() {
        return reason;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String accessEndpoint;
        String remoteEndpoint;
        Message reason;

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

        public Builder reason(Message reason) {
            this.reason = reason;
            return this;
        }

        public SessionKickRequest build() {
            return new SessionKickRequest(this);
        }
    }
}
