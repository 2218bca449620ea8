/*
 * Request naming a tenant, a discussion, an optional device and an operator, with no setters on
 * the request itself. Values are set on a Builder and copied into a new request by build().
 * newBuilder takes the tenant and discussion ids up front, while device id and operator are set
 * afterwards; no value is checked for null.
 */
package io.milemex.usercenter.api;

import java.io.Serializable;

public final class DiscussionAvatarGenerateRequest implements Serializable {

	private static final long serialVersionUID = -5986205760863253683L;

	private String tenantId;

	private String deviceId;

	private String discussionId;

	/** 操作人 */
	private String operator;

	DiscussionAvatarGenerateRequest() {

	}

	DiscussionAvatarGenerateRequest(Builder builder) {
		this.tenantId = builder.tenantId;
		this.deviceId = builder.deviceId;
		this.discussionId = builder.discussionId;
		this.operator = builder.operator;
	}

	public static Builder newBuilder(String tenantId, String discussionId) {
		return new Builder(tenantId, discussionId);
	}

	public static class Builder {

		String tenantId;

		String deviceId;

		String discussionId;

		String operator;

		/**
		 * Package-private and leaves all four fields null; outside this package newBuilder is the
		 * only way to obtain a Builder.
		 */
		Builder() {

		}

		/**
		 * Goes through the public setters, so both values are stored exactly as passed, null
		 * included, and can still be replaced by later setter calls before build().
		 */
		Builder(String tenantId, String discussionId) {
			this.tenantId(tenantId);
			this.discussionId(discussionId);
		}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}

		public Builder deviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public Builder discussionId(String discussionId) {
			this.discussionId = discussionId;
			return this;
		}

		public Builder operator(String operator) {
			this.operator = operator;
			return this;
		}

		public DiscussionAvatarGenerateRequest build() {
			return new DiscussionAvatarGenerateRequest(this);
		}

	}

	public String tenantId() {
		return this.tenantId;
	}

	public String deviceId() {
		return this.deviceId;
	}

	public String discussionId() {
		return this.discussionId;
	}

	public String operator() {
		return this.operator;
	}

}
