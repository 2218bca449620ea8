/*
 * Carries a tenant id, username, new password and a string identifier map for overwriting a user's
 * credentials; unlike UserCredentialsResetRequest it has no field for the current password. Values
 * are set on the nested Builder and copied into the request by build.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 强行重置用户凭证请求
 *
 */
public class UserCredentialsForceResetRequest implements Serializable {

    private static final long serialVersionUID = 5683293462146851425L;

    private String tenantId;
    private String username;
    private String password;
    /**
     * Package-visible rather than private, so code in this package can read or replace it without
     * the accessor; it is null unless the Builder set it.
     */
    Map<String, String> moreIdentifiers;

    UserCredentialsForceResetRequest() {
    }

    /**
     * Copies references only, so the identifiers map is the same object the Builder received.
     */
    UserCredentialsForceResetRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.username = builder.username;
        this.password = builder.password;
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

        public Builder moreIdentifiers(Map<String, String> moreIdentifiers) {
            this.moreIdentifiers = moreIdentifiers;
            return this;
        }

        public UserCredentialsForceResetRequest build() {
            return new UserCredentialsForceResetRequest(this);
        }

    }

}
