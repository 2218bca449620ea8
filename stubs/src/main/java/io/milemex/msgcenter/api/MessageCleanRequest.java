// Stand-in for the platform's message service (msgcenter), which runs elsewhere: which offline
// messages of a tenant to remove; a filter left unset matches every message.
package io.milemex.msgcenter.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class MessageCleanRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String tenantId;
    private final String owner;
    private final List<String> ids;
    private final String from;
    private final String to;
    private final List<String> types;

    MessageCleanRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.owner = builder.owner;
        this.ids = builder.ids;
        this.from = builder.from;
        this.to = builder.to;
        this.types = builder.types;
    }

    public String tenantId() {
        return tenantId;
    }

    public String owner() {
        return owner;
    }

    public List<String> ids() {
        return ids;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public List<String> types() {
        return types;
    }

    public static Builder offlineType() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String owner;
        List<String> ids;
        String from;
        String to;
        List<String> types;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public Builder ids(List<String> ids) {
            this.ids = ids;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder types(String... types) {
            this.types = Arrays.asList(types);
            return this;
        }

        public MessageCleanRequest build() {
            return new MessageCleanRequest(this);
        }
    }
}
