/*
 * Identifies a discussion to read on behalf of an operator on a device. The single public
 * constructor requires all four values to be non-empty, so every instance built through it has all
 * four set. The package-private no-argument constructor leaves them null.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

import org.dayatang.utils.Assert;

public final class DiscussionGetRequest implements Serializable {
    private static final long serialVersionUID = -456309884775190111L;

    private String tenantId;
    private String discussionId;
    private String operator;
    private String deviceId;

    DiscussionGetRequest() {}

    public DiscussionGetRequest(String tenantId, String discussionId, String operator, String deviceId) {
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
