/*
 * Names a discussion to dismiss within a tenant, with an optional device and operator. Each
 * constructor asserts that every argument it takes is non-empty before storing any of them.
 * Arguments a constructor does not take stay null, and there are no setters.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class DiscussionDismissRequest implements Serializable {
    private static final long serialVersionUID = 8657902302799037090L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;

    DiscussionDismissRequest() {}

    public DiscussionDismissRequest(String tenantId, String discussionId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        this.discussionId = discussionId;
        this.tenantId = tenantId;
    }

    /**
     * The third parameter of this form is the device id, not the operator. A value passed here is
     * stored as deviceId.
     */
    public DiscussionDismissRequest(String tenantId, String discussionId, String deviceId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
        this.discussionId = discussionId;
        this.tenantId = tenantId;
        this.deviceId = deviceId;
    }

    /**
     * Parameter order is tenant, discussion, device, operator, but the assertions check operator
     * before device. So when both are empty, the operator message is the one reported.
     */
    public DiscussionDismissRequest(String tenantId, String discussionId, String deviceId, String operator) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(operator, "operator must not be null or empty.");
        Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
        this.discussionId = discussionId;
        this.operator = operator;
        this.deviceId = deviceId;
        this.tenantId = tenantId;
    }

    public String discussionId() {
        return discussionId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String operator() {
        return operator;
    }

    public String tenantId() {
        return tenantId;
    }
}
