/*
 * Carries a request to replace a discussion's profile: name, avatar, notice, intro and a map of
 * extra string fields, tagged with tenant, device, discussion and the operator making the change.
 * A Builder from newBuilder validates the identifying fields and the name as they are set. build
 * then copies every field into a new instance that offers only getters.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

import org.dayatang.utils.Assert;

public final class DiscussionProfileResetRequest implements Serializable {
    
    private static final long serialVersionUID = 4238866924333190664L;
    
    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    private String name;
    private String avatar;
    private String notice;
    private String intro;
    private Map<String, String> moreInfo;

    DiscussionProfileResetRequest() {
    }
    
    DiscussionProfileResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.deviceId = builder.deviceId;
        this.discussionId = builder.discussionId;
        this.operator = builder.operator;
        this.name = builder.name;
        this.avatar = builder.avatar;
        this.notice = builder.notice;
        this.intro = builder.intro;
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
    
    public String name() {
        return name;
    }

    public String avatar() {
        return avatar;
    }

    public String notice() {
        return notice;
    }

    public String intro() {
        return intro;
    }

    public String operator() {
        return operator;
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
        String name;
        String avatar;
        String notice;
        String intro;
        String operator;
        /**
         * A request built without calling moreInfo gets this empty map, and the setter below never
         * replaces it with null.
         */
        Map<String, String> moreInfo = Maps.newHashMap();

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            // Assert.notEmpty rejects null and the empty string. It guards tenant, device,
            // discussion, operator and name, but build does not require that any of those setters
            // was called.
            Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
            this.tenantId = tenantId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
            this.deviceId = deviceId;
            return this;
        }

        public Builder discussionId(String discussionId) {
            Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
            this.discussionId = discussionId;
            return this;
        }

        public Builder operator(String operator) {
            Assert.notEmpty(operator, "operator must not be null or empty.");
            this.operator = operator;
            return this;
        }

        public Builder name(String name) {
            Assert.notEmpty(name, "name must not be null or empty.");
            this.name = name;
            return this;
        }

        /**
         * Avatar, notice and intro accept any value, null included.
         */
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder notice(String notice) {
            this.notice = notice;
            return this;
        }

        public Builder intro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            // A null map is ignored and the current map is kept, so the request keeps its empty
            // default rather than null.
            if (moreInfo == null) {
                return this;
            }
            // Copying means later changes to the caller's map do not reach this builder or the
            // built request, though the request shares the copy with the builder. Example: pass
            // {a=1}, then add b to the original; the request still holds only {a=1}.
            this.moreInfo = Maps.newHashMap(moreInfo);
            return this;

        }

        public DiscussionProfileResetRequest build() {
            return new DiscussionProfileResetRequest(this);
        }
    }
    
}
