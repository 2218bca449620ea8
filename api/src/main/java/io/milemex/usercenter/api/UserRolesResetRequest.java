/*
 * Carries one tenant's user and the full list of role names to reset for them, as a serializable
 * value. The public constructor rejects a null or empty tenant or username and a null role list.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 批量重置用户角色的请求数据
 */
public class UserRolesResetRequest implements Serializable {

    private static final long serialVersionUID = -629924242352829176L;

    private String tenantId;

    private String username;

    private List<String> roles;

    UserRolesResetRequest() {
    }

    public UserRolesResetRequest(String tenantId, String username, List<String> roles) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        Assert.notBlank(username, "username must not be null or empty.");
        // An empty list passes this check.
        Assert.notNull(roles, "roles must not be null.");
        this.tenantId = tenantId;
        this.username = username;
        // The caller's list is kept by reference, so later changes to it show through roles().
        this.roles = roles;
    }

    public String tenantId() {
        return tenantId;
    }

    public String username() {
        return username;
    }

    public List<String> roles() {
        return roles;
    }
}
