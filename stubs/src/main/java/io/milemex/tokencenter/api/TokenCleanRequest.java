// Stand-in for the platform's sign-in token service (tokencenter), which runs elsewhere.
package io.milemex.tokencenter.api;

import java.util.Arrays;
import java.util.List;

public final class TokenCleanRequest {

    private final String tenantId;
    private final List<String> clientIds;
    private final List<String> deviceIds;

    TokenCleanRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientIds = builder.clientIds;
        this.deviceIds = builder.deviceIds;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> clientIds() {
        return clientIds;
    }

    public List<String> deviceIds() {
        return deviceIds;
    }

    @Override
    public String toString() {
        return "TokenCleanRequest[tenantId=" + tenantId + ",clientIds=" + clientIds + ",deviceIds=" + deviceIds + "]";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        List<String> clientIds;
        List<String> deviceIds;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientIds(String... clientIds) {
            this.clientIds = Arrays.asList(clientIds);
            return this;
        }

        public Builder deviceIds(String... deviceIds) {
            this.deviceIds = Arrays.asList(deviceIds);
            return this;
        }

        public TokenCleanRequest build() {
            return new TokenCleanRequest(this);
        }
    }
}
