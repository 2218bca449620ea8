/*
 * Holds the tenant, discussion and member identifiers for a member check against a discussion; the
 * public constructor sets them once and getters read them back.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

public final class DiscussionMemberVerifyRequest implements Serializable {
    
    private static final long serialVersionUID = 7023883234767512853L;

    private String tenantId;
    private String discussionId;
    private String member;
    
    DiscussionMemberVerifyRequest() {
    }
    
    /**
     * No argument is checked here, so any of the three may be null.
     */
    public DiscussionMemberVerifyRequest(String tenantId, String discussionId, String member) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
        this.member = member;
    }

    public String tenantId() {
        return tenantId;
    }

    public String discussionId() {
        return discussionId;
    }
    
    public String member() {
        return member;
    }
    
}
