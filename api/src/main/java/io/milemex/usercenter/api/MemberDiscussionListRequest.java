/*
 * Names a tenant and a member for listing the discussions that member is in, as plain records
 * rather than details.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class MemberDiscussionListRequest implements Serializable {

    private static final long serialVersionUID = -8109993964117285684L;

    private String tenantId;
    private String member;

    MemberDiscussionListRequest() {
    }

    public MemberDiscussionListRequest(String tenantId, String member) {
        // Both values must be non-null and non-empty, and both are checked before either field is
        // assigned.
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
