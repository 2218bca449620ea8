/*
 * Describes which devices to quiesce and whether to quiesce them; it is built through Builder and
 * read by DeviceQuiesceHandler. Builder does no checks. Tenant and client always go into the
 * handler's query, while device id and platforms narrow it only when set.
 */
package io.milemex.usercenter.schdcenter;

import com.google.common.collect.Lists;

import io.milemex.schdcenter.api.Task;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 移动设备静默任务
 *
 */
public class DeviceQuiesceTask implements Task {

	private static final long serialVersionUID = 1420467029788267409L;

	private String tenantId;
	private String clientId;
	private String deviceId;
	private List<String> devicePlatforms;
	private boolean quiesce;

	/**
	 * Leaves devicePlatforms null, a case DeviceQuiesceHandler checks for along with an empty
	 * list.
	 */
	DeviceQuiesceTask() {
	}

	DeviceQuiesceTask(Builder builder) {
		tenantId = builder.tenantId;
		clientId = builder.clientId;
		deviceId = builder.deviceId;
		devicePlatforms = builder.devicePlatforms;
		quiesce = builder.quiesce;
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

	public List<String> devicePlatforms() {
		return devicePlatforms;
	}

	public boolean quiesce() {
		return quiesce;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {

		String tenantId;
		String clientId;
		String deviceId;
		/**
		 * Starts empty, so a task built without platforms has an empty list and matches all
		 * platforms.
		 */
		List<String> devicePlatforms = Lists.newArrayList();
		boolean quiesce;

		Builder() {
		}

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

		/**
		 * Defaults to false when not called, so such a task sets quiesce to false on the matched
		 * devices.
		 */
		public Builder quiesce(boolean quiesce) {
			this.quiesce = quiesce;
			return this;
		}

		public Builder devicePlatforms(String... devicePlatforms) {
			// Wraps the array with Arrays.asList, giving a fixed-size list backed by that array.
			return devicePlatforms(Arrays.asList(devicePlatforms));
		}

		public Builder devicePlatforms(List<String> devicePlatforms) {
			// Keeps the given list itself, replacing the empty default.
			this.devicePlatforms = devicePlatforms;
			return this;
		}

		public DeviceQuiesceTask build() {
			return new DeviceQuiesceTask(this);
		}
	}
}
