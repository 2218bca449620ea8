/*
 * Names a tenant and a member for listing that member's discussions with details; the public
 * constructor checks both values.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class MemberDiscussionDetailListRequest implements Serializable {

    private static final long serialVersionUID = 7327489820826981960L;

    private String tenantId;
    private String member;

    MemberDiscussionDetailListRequest() {

    }

    public MemberDiscussionDetailListRequest(String tenantId, String member) {
        // Assert.notEmpty rejects null and empty strings, so a request made this way always has
        // both values; only the package-private no-arg constructor leaves them null.
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(member, "operator must not be null or empty.");
        this.tenantId = tenantId;
        this.member = member;
    }

    public String member() {
        return member;
    }

    public String tenantId() {
        return tenantId;
    }

}
