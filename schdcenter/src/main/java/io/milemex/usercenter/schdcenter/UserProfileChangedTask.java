/*
 * Holds the tenant, client, device and endpoint pair that UserProfileChangedHandler uses to reach
 * one terminal. Instances come from newBuilder(): each setter stores one value and returns the
 * builder so calls chain, and build() copies every field into a new task.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

public class UserProfileChangedTask implements Task {

	private static final long serialVersionUID = -7531474759156385802L;

	private String tenantId;

	private String clientId;

	private String deviceId;
	
	private String remoteEndpoint;
	
	private String accessEndpoint;

	UserProfileChangedTask() {
		
	}
	
	/**
	 * Copies the builder's fields as they stand, with no checks, so any value that was never set
	 * stays null in the task.
	 */
	UserProfileChangedTask(Builder builder) {
		tenantId = builder.tenantId;
		clientId = builder.clientId;
		deviceId = builder.deviceId;
		remoteEndpoint = builder.remoteEndpoint;
		accessEndpoint = builder.accessEndpoint;
	}

	public String tenantId() {
		return this.tenantId;
	}

	public String clientId() {
		return this.clientId;
	}

	public String deviceId() {
		return deviceId;
	}

	public String remoteEndpoint() {
		return remoteEndpoint;
	}
	
	public String accessEndpoint() {
		return accessEndpoint;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	/**
	 * A builder can be reused because build() reads its current fields each time, so setter calls
	 * made afterwards affect only tasks built later.
	 */
	public static class Builder {
		String tenantId;
		String clientId;
		String deviceId;
		String remoteEndpoint;
		String accessEndpoint;

		Builder() {}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}

		public Builder clientId(String clientId) {
			this.clientId = clientId;
			return this;
		}
		
		public Builder deviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public Builder remoteEndpoint(String remoteEndpoint) {
			this.remoteEndpoint = remoteEndpoint;
			return this;
		}
		
		public Builder accessEndpoint(String accessEndpoint) {
			this.accessEndpoint = accessEndpoint;
			return this;
		}

		public UserProfileChangedTask build() {
			return new UserProfileChangedTask(this);
		}
	}

}
