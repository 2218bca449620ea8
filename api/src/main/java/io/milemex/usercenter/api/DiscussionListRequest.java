/*
 * Describes a paged search over a tenant's discussions. It holds a keyword, skip and limit for the
 * page, and a flag asking for a total count. The Builder checks tenant, skip and limit inside
 * their setters, and build() copies the values into the request.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public class DiscussionListRequest implements Serializable {
    private static final long serialVersionUID = -323174878492449042L;

    private String tenantId;
    private String kw;
    private int skip;
    private int limit;
    private boolean doCounting;

    DiscussionListRequest() {}

    DiscussionListRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.kw = builder.kw;
        this.skip = builder.skip;
        this.limit = builder.limit;
        this.doCounting = builder.doCounting;
    }

    public String tenantId() {
        return tenantId;
    }

    public String kw() {
        return kw;
    }

    public int skip() {
        return skip;
    }

    public int limit() {
        return limit;
    }

    public boolean doCounting() {
        return doCounting;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String tenantId;
        String kw;
        /**
         * These plain int fields default to 0 and doCounting to false. A Builder on which neither
         * limit(...) nor unlimit() is called therefore yields limit 0.
         */
        int skip;
        int limit;
        boolean doCounting;

        Builder() {}

        public Builder tenantId(String tenantId) {
            Assert.notBlank(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            return this;
        }

        public Builder kw(String kw) {
            this.kw = kw;
            return this;
        }

        public Builder skip(int skip) {
            // Zero is allowed, so skip(0) starts at the first item; a negative value fails the
            // assertion.
            Assert.isTrue(skip >= 0, "skip must greater than.");
            this.skip = skip;
            return this;
        }

        public Builder limit(int limit) {
            // The value must be strictly positive, so limit(0) fails even though 0 is the field's
            // starting value.
            Assert.isTrue(limit > 0, "limit must greater than 0.");
            this.limit = limit;
            return this;
        }

        /**
         * Goes through the validating setters, giving skip 0 and limit Integer.MAX_VALUE, which
         * both pass their checks. Any skip set earlier is overwritten.
         */
        public Builder unlimit() {
            return skip(0).limit(Integer.MAX_VALUE);
        }

        public Builder doCounting(boolean doCounting) {
            this.doCounting = doCounting;
            return this;
        }

        public DiscussionListRequest build() {
            return new DiscussionListRequest(this);
        }
    }
}
