/*
 * Carries the tenant, client and device identifiers of one token-clean job. The public constructor
 * refuses any null or blank value, and TokenCleanHandler reads the three values back through the
 * accessors.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

import org.dayatang.utils.Assert;

public class TokenCleanTask implements Task {
	
	private static final long serialVersionUID = -5888121085881157892L;
	
	private String tenantId;
	
	private String clientId;
	
	private String deviceId;

	/**
	 * This package-private constructor leaves every field null; only the three-argument
	 * constructor guarantees non-blank values.
	 */
	TokenCleanTask() {
	}
	
	public TokenCleanTask(String tenantId, String clientId, String deviceId) {
		Assert.notBlank(tenantId, "tenantId must not be null or empty.");
		Assert.notBlank(clientId, "clientId must not be null or empty.");
		Assert.notBlank(deviceId, "deviceId must not be null or empty.");
		this.tenantId = tenantId;
		this.clientId = clientId;
		this.deviceId = deviceId;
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
	
}
