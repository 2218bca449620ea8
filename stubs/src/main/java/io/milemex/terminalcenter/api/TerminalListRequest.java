// Stand-in for the platform's terminal service (terminalcenter), which runs elsewhere.
package io.milemex.terminalcenter.api;

import java.util.Arrays;
import java.util.List;

public final class TerminalListRequest {

    private final String tenantId;
    private final List<String> clientIds;

    TerminalListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> clientIds() {
        return clientIds;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        List<String> clientIds;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientIds(String... clientIds) {
            return clientIds(Arrays.asList(clientIds));
        }

        public Builder clientIds(List<String> clientIds) {
            this.clientIds = clientIds;
            return this;
        }

        public TerminalListRequest build() {
            return new TerminalListRequest(this);
        }
    }
}
