// Stand-in for the platform's terminal service (terminalcenter), which runs elsewhere.
package io.milemex.terminalcenter.api;

public final class TerminalCloseRequest {

    private final String tenantId;
    private final String clientId;
    private final String remoteEndpoint;

    TerminalCloseRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.remoteEndpoint = builder.remoteEndpoint;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String remoteEndpoint() {
        return remoteEndpoint;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String remoteEndpoint;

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

        public Builder remoteEndpoint(String remoteEndpoint) {
            this.remoteEndpoint = remoteEndpoint;
            return this;
        }

        public TerminalCloseRequest build() {
            return new TerminalCloseRequest(this);
        }
    }
}
