/*
 * Carries the tenant id, username and complete permission list for resetting a user's permissions,
 * checking its inputs on construction.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 重设用户权限请求
 *
 */
public class UserPermsResetRequest implements Serializable {

    private static final long serialVersionUID = 1091706318411920792L;

    private String tenantId;
    private String username;
    private List<String> perms;

    UserPermsResetRequest() {
    }

    /**
     * Rejects a blank tenantId or username and a null perms list through Assert before any field
     * is set; an empty perms list is accepted.
     */
    public UserPermsResetRequest(String tenantId, String username, List<String> perms) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        Assert.notBlank(username, "username must not be null or empty.");
        Assert.notNull(perms, "perms must not be null.");
        this.tenantId = tenantId;
        this.username = username;
        this.perms = perms;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public List<String> perms() {
        return perms;
    }

}
