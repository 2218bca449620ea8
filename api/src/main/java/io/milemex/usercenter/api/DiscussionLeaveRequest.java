/*
 * Describes an operator leaving a discussion in a tenant, optionally from a device, plus free-form
 * key/value data. Both public constructors assert that their arguments are non-empty. After
 * construction only moreInfo can change, through the chainable moreInfo(key, value).
 */
package io.milemex.usercenter.api;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

import org.dayatang.utils.Assert;

public final class DiscussionLeaveRequest implements Serializable {
    private static final long serialVersionUID = -8204904424930874825L;

    private String tenantId;
    private String deviceId;
    private String discussionId;
    private String operator;
    /**
     * Created at field initialization, so every constructor, including the no-argument one, starts
     * with an empty, writable map.
     */
    private Map<String, String> moreInfo = Maps.newHashMap();

    DiscussionLeaveRequest() {}

    public DiscussionLeaveRequest(String tenantId, String discussionId, String operator) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(operator, "operator must not be null or empty.");
        this.discussionId = discussionId;
        this.operator = operator;
        this.tenantId = tenantId;
    }

    public DiscussionLeaveRequest(String tenantId, String discussionId, String operator, String deviceId) {
        Assert.notEmpty(tenantId, "tenantId must not be null or empty.");
        Assert.notEmpty(discussionId, "discussionId must not be null or empty.");
        Assert.notEmpty(operator, "operator must not be null or empty.");
        Assert.notEmpty(deviceId, "deviceId must not be null or empty.");
        this.discussionId = discussionId;
        this.operator = operator;
        this.tenantId = tenantId;
        this.deviceId = deviceId;
    }
    /**
     * Puts the pair into the HashMap, so repeating a key overwrites its earlier value. Returns
     * this so calls can be chained after construction.
     */
    public DiscussionLeaveRequest moreInfo(String key, String value) {
        moreInfo.put(key, value);
        return this;
    }
    /**
     * Returns the internal map itself, so callers can also change it directly.
     */
    public Map<String, String> moreInfo() {
        return moreInfo;
    }
    public String discussionId() {
        return discussionId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String tenantId() {
        return tenantId;
    }

    public String operator() {
        return operator;
    }
}
