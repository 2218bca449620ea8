/*
 * Identifies a single user by tenant id and username for a lookup, as a serializable value.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 获取用户请求
 *
 */
public class UserGetRequest implements Serializable {

    private static final long serialVersionUID = -7161162349945904297L;

    private String tenantId;
    private String username;

    UserGetRequest() {
    }

    /**
     * Stores both arguments as given, with no null or blank checks.
     */
    public UserGetRequest(String tenantId, String username) {
        this.tenantId = tenantId;
        this.username = username;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

}
