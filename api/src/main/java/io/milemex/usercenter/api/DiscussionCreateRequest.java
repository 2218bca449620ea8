/*
 * Carries the input for creating a discussion: tenant, device, name, intro, type, operator,
 * members and extra key/value data. A Builder collects the values and checks them inside each
 * setter when it is called, not in build(). So any field whose setter is never called keeps its
 * Builder default. build() hands the Builder to the constructor, which copies the values into a
 * request that exposes only getters. The defaults are a freshly generated id, type "SYSTEM", an
 * empty member list and an empty info map.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dayatang.utils.Assert;

public final class DiscussionCreateRequest implements Serializable {
    private static final long serialVersionUID = -6226049487947835651L;

    private String id;
    private String tenantId;
    private String deviceId;
    private String name;
    private String intro;
    private List<String> members;
    private String type;
    private String operator;
    private Map<String, String> moreInfo;

    DiscussionCreateRequest() {}

    /**
     * Copies the Builder's field references, so the member list and info map are shared with the
     * Builder. Two requests built from one Builder therefore share the same list and map.
     */
    DiscussionCreateRequest(Builder builder) {
        this.id = builder.id;
        this.tenantId = builder.tenantId;
        this.deviceId = builder.deviceId;
        this.name = builder.name;
        this.intro = builder.intro;
        this.members = builder.members;
        this.moreInfo = builder.moreInfo;
        this.type = builder.type;
        this.operator = builder.operator;
    }

    public String id() {
        return id;
    }

    public String tenantId() {
        return tenantId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String name() {
        return name;
    }

    public String intro() {
        return intro;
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

    public String operator() {
        return operator;
    }

    public String type() {
        return type;
    }

    public static class Builder {
        /**
         * The initializer runs for each new Builder, so every Builder gets its own generated id.
         * id(...) replaces that id without any check.
         */
        String id = UUIDGenerator.nextUUID();
        String tenantId;
        String deviceId;
        String name;
        String intro;
        String type = "SYSTEM";
        String operator;
        List<String> members = Lists.newArrayList();
        Map<String, String> moreInfo = Maps.newHashMap();

        Builder() {}

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Rejects a null or empty list first. It then drops duplicates through a HashSet and
         * copies the result into a new ArrayList, so the caller's list is not kept and input order
         * is lost. For example, [a, b, a] becomes a two-element list holding a and b in hash
         * order.
         */
        public Builder members(List<String> members) {
            Assert.notEmpty(members, "members must not be null or empty.");
            this.members = Lists.newArrayList(Sets.newHashSet(members));
            return this;
        }

        public Builder name(String name) {
            // Uses notBlank, unlike the notEmpty checks on the ids, so a whitespace-only name such
            // as "  " is also rejected.
            Assert.notBlank(name, "name must not be null or empty.");
            this.name = name;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        /**
         * userType() and systemTYpe() are the only ways to change type after the "SYSTEM" default,
         * and the last call wins.
         */
        public Builder userType() {
            this.type = "USER";
            return this;
        }

        public Builder systemTYpe() {
            this.type = "SYSTEM";
            return this;
        }

        public Builder operator(String operator) {
            Assert.notBlank(operator, "operator must not be null or empty.");
            this.operator = operator;
            return this;
        }

        public DiscussionCreateRequest build() {
            return new DiscussionCreateRequest(this);
        }
    }
}
