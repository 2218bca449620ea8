/*
 * Collects what is needed to register a user (tenant id, username and password, nickname, avatars
 * and two string maps) into a final, serializable request built through the nested Builder. build
 * copies the Builder's current values into a new request, and nothing is validated here, so any
 * field may be null in the built request.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

public final class UserRegisterRequest implements Serializable {

    private static final long serialVersionUID = 9037227080358610103L;

    private String tenantId;
    private String username;
    /**
     * There are no separate username or password setters; both are set together through
     * Builder.credentials.
     */
    private String password;
    private String nickname;
    private String avatar;
    private String originalAvatar;
    private Map<String, String> moreInfo;
    private Map<String, String> moreIdentifiers;

    UserRegisterRequest() {
    }

    /**
     * Copies references, so the maps in the request are the same objects handed to the Builder.
     */
    UserRegisterRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.password = builder.password;
        this.nickname = builder.nickname;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.moreInfo = builder.moreInfo;
        this.moreIdentifiers = builder.moreIdentifiers;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public String password() {
        return password;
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
        String password;
        String nickname;
        String avatar;
        String originalAvatar;
        /**
         * Both maps stay null unless their setters are called, so readers of the request must
         * handle null maps.
         */
        Map<String, String> moreInfo;
        Map<String, String> moreIdentifiers;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * Sets username and password in one call; a second call replaces both, so credentials(u,
         * null) clears the password.
         */
        public Builder credentials(String username, String password) {
            this.username = username;
            this.password = password;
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

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        public UserRegisterRequest build() {
            return new UserRegisterRequest(this);
        }
    }

}
