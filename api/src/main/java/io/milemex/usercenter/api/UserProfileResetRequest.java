/*
 * Carries a user's profile (nickname, avatars, phone, email and two string maps) for one tenant
 * and username, as a serializable request built through the nested Builder. Unlike the other
 * request builders here, this Builder starts both maps as empty HashMaps, so a request built
 * without map calls holds empty maps rather than null, and identifier entries can be added one at
 * a time.
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

/**
 * 重置用户档案请求
 *
 */
public class UserProfileResetRequest implements Serializable {

    private static final long serialVersionUID = -201831210972909741L;

    private String tenantId;
    private String username;
    private String nickname;
    private String avatar;
    private String originalAvatar;
    private String phone;
    private String email;
    private Map<String, String> moreInfo;
    private Map<String, String> moreIdentifiers;

    UserProfileResetRequest() {
    }

    /**
     * Takes the Builder's map objects themselves, so an identifier added to the Builder after
     * build also appears in this request.
     */
    UserProfileResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.nickname = builder.nickname;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.phone = builder.phone;
        this.email = builder.email;
        this.moreInfo = builder.moreInfo;
        this.moreIdentifiers = builder.moreIdentifiers;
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

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }

    public String phone() {
        return phone;
    }

    public String email() {
        return email;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public Map<String, String> moreIdentifiers() {
        return moreIdentifiers;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;
        String username;
        String nickname;
        String avatar;
        String originalAvatar;
        String phone;
        String email;
        /**
         * Each new Builder gets its own empty maps, so two Builders never share these defaults.
         */
        Map<String, String> moreInfo = Maps.newHashMap();
        Map<String, String> moreIdentifiers = Maps.newHashMap();

        Builder() {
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

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        /**
         * Replaces the map wholesale, dropping entries added earlier through the key/value
         * overload; for example moreIdentifiers("a", "1") followed by moreIdentifiers(m) leaves
         * only m's entries.
         */
        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        /**
         * Puts into whatever map the Builder currently holds: after moreIdentifiers(Map) that is
         * the caller's map, which gets modified, and after moreIdentifiers(null) the put throws
         * NullPointerException; a repeated key keeps the last value.
         */
        public Builder moreIdentifiers(String key, String value) {
            this.moreIdentifiers.put(key, value);
            return this;
        }

        public UserProfileResetRequest build() {
            return new UserProfileResetRequest(this);
        }

    }

}
