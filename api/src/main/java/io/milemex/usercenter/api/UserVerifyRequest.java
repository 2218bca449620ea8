/*
 * Carries a tenant, username and password for checking a user's credentials. Outside the package,
 * instances come from newBuilder(): setters may be called in any order, and unset fields stay
 * null.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 校验用户的密码
 */
public class UserVerifyRequest implements Serializable {

    private static final long serialVersionUID = -6420430841728414753L;

    private String tenantId;

    private String username;

    private String password;

    UserVerifyRequest() {
    }

    /**
     * Reads the builder's fields directly and validates none of them.
     */
    UserVerifyRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.password = builder.password;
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

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String tenantId;

        String username;

        String password;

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

        /**
         * Each call makes a new request from the builder's current values, so a builder can be
         * changed and built again.
         */
        public UserVerifyRequest build() {
            return new UserVerifyRequest(this);
        }
    }
}
