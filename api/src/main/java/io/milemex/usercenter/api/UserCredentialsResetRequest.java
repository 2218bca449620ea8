/*
 * Carries a tenant id, username, current password, new password and a string identifier map for a
 * credential change that supplies the old password alongside the new one. The nested Builder
 * collects the values in any order and build copies them into an accessor-only request; no field
 * is checked for null or blank here.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 重置用户凭证请求
 *
 */
public class UserCredentialsResetRequest implements Serializable {

    private static final long serialVersionUID = -3890488387312160244L;

    private String tenantId;
    private String username;
    private String password;
    /**
     * Kept apart from password, so the Builder needs both a password and a newPassword call; an
     * omitted one stays null.
     */
    private String newPassword;
    private Map<String, String> moreIdentifiers;

    UserCredentialsResetRequest() {
    }

    /**
     * Assigns each Builder field directly; the moreIdentifiers map is the same object the caller
     * passed to the Builder.
     */
    UserCredentialsResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.password = builder.password;
        this.newPassword = builder.newPassword;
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

    public String newPassword() {
        return newPassword;
    }

    public Map<String, String> moreIdentifiers() {
        return moreIdentifiers;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts with every field null; each setter overwrites the previous value and returns this.
     */
    public static class Builder {

        String tenantId;
        String username;
        String password;
        String newPassword;
        Map<String, String> moreIdentifiers;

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

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder newPassword(String newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        public UserCredentialsResetRequest build() {
            return new UserCredentialsResetRequest(this);
        }

    }
}
