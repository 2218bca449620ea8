/*
 * Carries one discussion operation from whoever builds it to whatever handles it: tenant, device,
 * discussion, operation name, operator, member list, extra attributes and an occurrence time.
 * Instances are assembled through the nested Builder, whose values the constructor copies field by
 * field, and afterwards expose only read accessors. The accessors for members and moreInfo
 * substitute empty collections for unset values, so callers need no null checks on those two.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.Maps;

import io.milemex.schdcenter.api.Task;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class DiscussionOpsTask implements Task {

    private static final long serialVersionUID = -1694412850694742677L;
    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String ops;
    private String operator;
    private List<String> members;
    private Map<String, Object> moreInfo;
    /**
     * Holds 0 when the builder never set a time, since a long field cannot be null.
     */
    private long occurredTime;

    DiscussionOpsTask() {
    }

    /**
     * Copies references, not contents. The member list and info map are the very objects the
     * builder holds, so changing them after build shows through in the task. Two tasks built from
     * one builder share them too.
     */
    DiscussionOpsTask(Builder builder) {
        this.tenantId = builder.tenantId;
        this.discussionId = builder.discussionId;
        this.deviceId = builder.deviceId;
        this.ops = builder.ops;
        this.operator = builder.operator;
        this.members = builder.members;
        this.moreInfo = builder.moreInfo;
        this.occurredTime = builder.occurredTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String deviceId;
        String discussionId;
        String ops;
        String operator;
        List<String> members;
        Map<String, Object> moreInfo;
        long occurredTime;

        Builder() {
        }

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

        public Builder ops(String ops) {
            this.ops = ops;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public Builder members(List<String> members) {
            this.members = members;
            return this;
        }

        public Builder moreInfo(Map<String, Object> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder occurredTime(long occurredTime) {
            this.occurredTime = occurredTime;
            return this;
        }

        public DiscussionOpsTask build() {
            return new DiscussionOpsTask(this);
        }

    }

    public long occurredTime() {
        return this.occurredTime;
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

    public String ops() {
        return ops;
    }

    public String operator() {
        return operator;
    }

    public List<String> members() {
        // Returns the stored list itself when one is set, so a caller's changes reach the task.
        // Only the unset case yields an immutable empty list.
        return members == null ? Collections.emptyList() : members;
    }

    public Map<String, Object> moreInfo() {
        // When unset, each call creates a new empty map, so entries put into it are lost. When
        // set, the stored map is returned and writes stick.
        return moreInfo == null ? Maps.newHashMap() : moreInfo;
    }

    public Optional<Object> moreInfo(String key) {
        // A missing key and a key mapped to null both give an empty Optional. With no map set,
        // every key counts as missing.
        Object obj = moreInfo().get(key);
        if (obj == null) {
            return Optional.empty();
        }
        return Optional.of(obj);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
