/*
 * Names a batch of users by tenant id and a list of usernames, as a serializable value.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;
import java.util.List;

/**
 * 批量获取用户请求
 *
 */
public class UserMultiGetRequest implements Serializable {

    private static final long serialVersionUID = 2273977872331806811L;

    private String tenantId;
    private List<String> usernames;

    UserMultiGetRequest() {
    }

    /**
     * Keeps the given list object itself, which may be null, empty or hold duplicates.
     */
    public UserMultiGetRequest(String tenantId, List<String> usernames) {
        this.tenantId = tenantId;
        this.usernames = usernames;
    }

    public String tenantId() {
        return tenantId;
    }

    public List<String> usernames() {
        return usernames;
    }

}
