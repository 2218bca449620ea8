/*
 * Carries which members an operator adds to a discussion. A Builder collects tenant, device,
 * discussion, operator, members and extra info, and build() passes it to the constructor, which
 * copies the values. Only members(...) validates its input; every other setter stores its argument
 * as given. Fields never set stay null, including members and moreInfo, which have no defaults
 * here.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dayatang.utils.Assert;

public final class DiscussionJoinRequest implements Serializable {
    private static final long serialVersionUID = 1456291086676232229L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    private List<String> members;
    private Map<String, String> moreInfo;

    DiscussionJoinRequest(){}

    /**
     * Takes the Builder's references directly, so requests built from one Builder share its member
     * list and info map.
     */
    DiscussionJoinRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deviceId = builder.deviceId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.members = builder.members;
        this.moreInfo = builder.moreInfo;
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

    public Map<String, String> moreInfo() {
        return moreInfo;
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
        Map<String, String> moreInfo;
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
         * Stores the caller's map itself, so later changes to that map are visible through the
         * built request.
         */
        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        /**
         * Rejects a null or empty list, then removes duplicates through a HashSet and copies the
         * result into a new ArrayList. For example, [u1, u2, u1] becomes two entries, in an order
         * that need not match the input.
         */
        public Builder members(List<String> members) {
            Assert.notEmpty(members, "members must not be null or empty.");
            this.members = Lists.newArrayList(Sets.newHashSet(members));
            return this;
        }

        public DiscussionJoinRequest build() {
            return new DiscussionJoinRequest(this);
        }
    }
}
