/*
 * Holds the tenant and username that pick out one user to unregister, as a serializable value.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

/**
 * 取消用户的注册请求
 */
public final class UserUnregisterRequest implements Serializable {

    private static final long serialVersionUID = -5328134854245773971L;

    private String tenantId;
    private String username;

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    UserUnregisterRequest() {
    }

    /**
     * Nothing is checked here, so either field may be null or empty.
     */
    public UserUnregisterRequest(String tenantId, String username) {
        this.tenantId = tenantId;
        this.username = username;
    }
}
