/*
 * Carries one user's identity, contact details, avatars, roles, permissions and a string map of
 * extra info as a Serializable value. Callers outside the package get instances only through the
 * nested Builder, which copies its fields into the record once at build(); after that the record
 * offers getters and no setters.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 用户数据记录
 */
public class UserRecord implements Serializable {

    /**
     * Fixed so that records serialized earlier still deserialize after the class is recompiled;
     * changing it makes Java serialization reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = -3914567372516420786L;

    private String id;
    private String tenantId;
    private String username;
    private String nickname;
    private String email;
    private String phone;
    private String avatar;
    private String originalAvatar;
    private List<String> roles;
    private List<String> perms;
    private Map<String, String> moreInfo;

    /**
     * Leaves every field null; outside this package a record can only be obtained through
     * newBuilder().
     */
    UserRecord() {
    }

    /**
     * Copies references, not contents. A builder setter called after build() does not affect this
     * record, but changing the List or Map that was passed in does, because the builder and the
     * record share that object.
     */
    UserRecord(Builder builder) {
        this.id = builder.id;
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.nickname = builder.nickname;
        this.email = builder.email;
        this.phone = builder.phone;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.roles = builder.roles;
        this.perms = builder.perms;
        this.moreInfo = builder.moreInfo;
    }

    public String id() {
        return id;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public String nickname() {
        return nickname;
    }

    public String email() {
        return email;
    }

    public String phone() {
        return phone;
    }

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }

    /**
     * Returns the stored list itself, or null when the builder never set it.
     */
    public List<String> roles() {
        return roles;
    }

    public List<String> perms() {
        return perms;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE prints every field by reflection, e.g.
        // UserRecord[id=u1,tenantId=t1,...], including email and phone.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Performs no validation: unset fields stay null, each setter returns this for chaining, and
     * build() may be called repeatedly, each call yielding a new record that shares the builder's
     * current list and map references.
     */
    public static class Builder {

        String id;
        String tenantId;
        String username;
        String nickname;
        String email;
        String phone;
        String avatar;
        String originalAvatar;
        List<String> roles;
        List<String> perms;
        Map<String, String> moreInfo;

        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
            return this;
        }

        public Builder roles(List<String> roles) {
            this.roles = roles;
            return this;
        }

        public Builder perms(List<String> perms) {
            this.perms = perms;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public UserRecord build() {
            return new UserRecord(this);
        }
    }

}
