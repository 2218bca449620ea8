/*
 * Carries the tenant, client and incoming device for DeviceCleanHandler, and the public
 * constructors check that every value they take is non-blank.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.api.Task;

import org.dayatang.utils.Assert;

/**
 * 移动设备数据清理任务
 * <p>
 * 一些业务场景限制同类型/类别的移动设备只允许一个的情况下，清除之前旧的移动绑定关系
 *
 */
public class DeviceCleanTask implements Task {

	private static final long serialVersionUID = -5888121085881157892L;
	private String tenantId;
	private String clientId;
	private String deviceId;
	private String devicePlatform;

	/**
	 * Leaves every field null and skips the checks done by the public constructors.
	 */
	DeviceCleanTask() {

	}

	/**
	 * Leaves deviceId and devicePlatform null, which makes DeviceCleanHandler unbind all of the
	 * client's devices rather than keep one.
	 */
	public DeviceCleanTask(String tenantId, String clientId) {
		Assert.notBlank(tenantId, "tenantId must not be null or empty.");
		Assert.notBlank(clientId, "clientId must not be null or empty.");
		this.tenantId = tenantId;
		this.clientId = clientId;
	}

	/**
	 * DeviceCleanHandler matches devicePlatform against PC and PCWEB ignoring case; any other
	 * value counts as mobile.
	 */
	public DeviceCleanTask(String tenantId, String clientId, String deviceId, String devicePlatform) {
		Assert.notBlank(tenantId, "tenantId must not be null or empty.");
		Assert.notBlank(clientId, "clientId must not be null or empty.");
		Assert.notBlank(deviceId, "deviceId must not be null or empty.");
		Assert.notBlank(devicePlatform, "devicePlatform must not be null or empty.");
		this.tenantId = tenantId;
		this.clientId = clientId;
		this.deviceId = deviceId;
		this.devicePlatform = devicePlatform;
	}

	public String tenantId() {
		return tenantId;
	}

	public String clientId() {
		return clientId;
	}

	public String deviceId() {
		return deviceId;
	}

	public String devicePlatform() {
		return devicePlatform;
	}
}
