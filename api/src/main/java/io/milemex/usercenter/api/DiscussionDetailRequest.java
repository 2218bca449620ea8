/*
 * Identifies a discussion whose details are requested, optionally naming the operator and the
 * device making the request. Three public constructors cover the combinations. Fields a
 * constructor does not take stay null, and there are no setters, so the values are fixed at
 * construction.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class DiscussionDetailRequest implements Serializable {
    private static final long serialVersionUID = -6708599523392799775L;

    private String tenantId;
    private String discussionId;
    private String operator;
    private String deviceId;

    DiscussionDetailRequest() {}

    /**
     * This two-argument form stores its inputs without any Assert checks and leaves operator and
     * deviceId null.
     */
    public DiscussionDetailRequest(String tenantId, String discussionId) {
        this.tenantId = tenantId;
        this.discussionId = discussionId;
    }

    public DiscussionDetailRequest(String tenantId, String discussionId, String operator) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(operator, "operator must not be null or empty.");
        this.discussionId = discussionId;
        this.tenantId = tenantId;
        this.operator = operator;
    }

    /**
     * Checks all four values before assigning any field, so a failed assertion leaves no partly
     * filled object behind.
     */
    public DiscussionDetailRequest(String tenantId, String discussionId, String operator, String deviceId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(operator, "operator must not be null or empty.");
        Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
        this.discussionId = discussionId;
        this.tenantId = tenantId;
        this.operator = operator;
        this.deviceId = deviceId;
    }

    public String discussionId() {
        return this.discussionId;
    }

    public String tenantId() {
        return tenantId;
    }

    public String operator() {
        return operator;
    }

    public String deviceId() {
        return deviceId;
    }
}
