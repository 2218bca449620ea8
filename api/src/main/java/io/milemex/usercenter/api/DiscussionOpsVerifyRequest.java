/*
 * Describes an operation that an operator wants to perform on a discussion, so the operation can
 * be checked before it runs. newBuilder requires tenant and discussion up front and validates them
 * through the same setters used later. Operator and ops are set afterwards, and build copies all
 * four fields into a request that exposes only getters.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class DiscussionOpsVerifyRequest implements Serializable {

    private static final long serialVersionUID = 6579429871630558642L;

    /**
     * Each constant names one kind of discussion change that a request can ask about.
     */
    public enum Ops {
        MEMBER_JOIN,
        MEMBER_KICK,
        MEMBER_LEAVE,
        RESET_PROFILE,
        DISMISS
    }

    private String tenantId;
    private String discussionId;
    private String operator;
    private Ops ops;

    private DiscussionOpsVerifyRequest() {
    }

    DiscussionOpsVerifyRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.ops = builder.ops;
    }

    public static Builder newBuilder(String tenantId, String discussionId) {
        return new Builder(tenantId, discussionId);
    }

    public static class Builder {

        String tenantId;
        String discussionId;
        String operator;
        Ops ops;

        /**
         * Routing through the setters applies their blank checks, so newBuilder fails at once on a
         * blank tenant or discussion instead of at build time.
         */
        Builder(String tenantId, String discussionId) {
            tenantId(tenantId);
            discussionId(discussionId);
        }

        public Builder tenantId(String tenantId) {
            Assert.notBlank(tenantId, "tenant must not be null or empty.");
            this.tenantId = tenantId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            Assert.notBlank(discussionId, "discussionId must not be null or empty.");
            this.discussionId = discussionId;
            return this;
        }

        public Builder operator(String operator) {
            Assert.notBlank(operator, "operator must not be null or empty.");
            this.operator = operator;
            return this;
        }

        public Builder ops(Ops ops) {
            Assert.notNull(ops, "ops must not be null or empty.");
            this.ops = ops;
            return this;
        }

        /**
         * build does not check operator or ops, so a request built without them carries nulls.
         */
        public DiscussionOpsVerifyRequest build() {
            return new DiscussionOpsVerifyRequest(this);
        }
    }

    public String operator() {
        return operator;
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }

    public Ops ops() {
        return ops;
    }
}
