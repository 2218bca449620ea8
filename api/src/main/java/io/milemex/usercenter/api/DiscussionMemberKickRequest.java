/*
 * Carries which members an operator removes from a discussion on a device. The Builder's setters
 * store tenant, device, discussion and operator without checks; only members(...) validates.
 * build() hands the Builder to the constructor, which copies the values. No field has a default,
 * so unset ones are null.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

public final class DiscussionMemberKickRequest implements Serializable {
    private static final long serialVersionUID = 8127773704512382695L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    private List<String> members;

    DiscussionMemberKickRequest(){}

    /**
     * Shares the Builder's member list with the built request rather than copying it again.
     */
    DiscussionMemberKickRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deviceId = builder.deviceId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.members = builder.members;
    }

    public String tenantId() {
        return tenantId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String operator() {
        return operator;
    }

    public List<String> members() {
        return members;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String tenantId;
        String deviceId;
        String discussionId;
        String operator;
        List<String> members;
        Builder() {}

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            this.discussionId = discussionId;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        /**
         * A null or empty list fails first. A HashSet then drops duplicates and a new ArrayList
         * holds the result, so [a, b, b] becomes a and b in hash order. Later edits to the
         * caller's list do not reach the request.
         */
        public Builder members(List<String> members) {
            Assert.notEmpty(members, "members must not be null or empty.");
            this.members = Lists.newArrayList(Sets.newHashSet(members));
            return this;
        }

        public DiscussionMemberKickRequest build() {
            return new DiscussionMemberKickRequest(this);
        }
    }
}
