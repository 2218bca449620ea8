/*
 * Value object naming one session to close after a credential reset: tenant, client, device, and
 * the remote and access endpoints. It is built through its Builder and read by
 * ResetCredentialsHandler.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

/**
 * Unlike the other tasks here it does not override toString, so logging it prints only the class
 * name and hash.
 */
public class ResetCredentialsTask implements Task {

    private static final long serialVersionUID = -7531474759156385802L;

    private String tenantId;
    private String clientId;
    private String deviceId;
    /**
     * Together with the access endpoint this locates the session, and ResetCredentialsHandler
     * passes both to the kick request.
     */
    private String remoteEndpoint;
    private String accessEndpoint;

    ResetCredentialsTask() {
    }

    /**
     * Copies the builder's fields one to one. Every field is an immutable string, so nothing stays
     * shared that could change later.
     */
    ResetCredentialsTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.remoteEndpoint = builder.remoteEndpoint;
        this.accessEndpoint = builder.accessEndpoint;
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

    public String remoteEndpoint() {
        return remoteEndpoint;
    }

    public String accessEndpoint() {
        return accessEndpoint;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder fields that are never set stay null and are passed on as null.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String deviceId;
        String remoteEndpoint;
        String accessEndpoint;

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

        public Builder remoteEndpoint(String remoteEndpoint) {
            this.remoteEndpoint = remoteEndpoint;
            return this;
        }

        public Builder accessEndpoint(String accessEndpoint) {
            this.accessEndpoint = accessEndpoint;
            return this;
        }

        public ResetCredentialsTask build() {
            return new ResetCredentialsTask(this);
        }

    }
}
