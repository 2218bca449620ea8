/*
 * Sets the quiesce flag on a client's devices when a quiesce task finishes. endingHandle first
 * lists the matching devices. It then sends one settings reset per device, built from that
 * device's current record plus the task's flag.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.usercenter.api.DeviceListRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.DeviceRecordList;
import io.milemex.usercenter.api.DeviceService;
import io.milemex.usercenter.api.DeviceSettingsResetRequest;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 移动设备静默处理程序
 *
 */
public class DeviceQuiesceHandler extends EndingHandler<DeviceQuiesceTask> {

	private DeviceService deviceService;

	public DeviceQuiesceHandler(DeviceService deviceService) {
		Assert.notNull(deviceService, "deviceService must not be null.");
		this.deviceService = deviceService;
	}

	@Override
	protected void endingHandle(DeviceQuiesceTask task) {
		ofDevices(task).forEach(it -> quiesceDevice(it, task));
	}

	private List<DeviceRecord> ofDevices(DeviceQuiesceTask task) {
		DeviceListRequest.Builder builder = DeviceListRequest.newBuilder()
			.tenantId(task.tenantId())
			.clientIds(task.clientId());
		// Device id and platforms narrow the query only when given. A blank id and a null or empty
		// platform list are left out, so every device of the client matches.
		if (!StringUtils.isBlank(task.deviceId())) {
			builder.deviceIds(task.deviceId());
		}
		if (task.devicePlatforms() != null && !task.devicePlatforms().isEmpty()) {
			builder.devicePlatforms(task.devicePlatforms());
		}
		DeviceRecordList deviceRecords = deviceService.list(builder.unlimit().build());
		return deviceRecords.devices();
	}

	private void quiesceDevice(DeviceRecord record, DeviceQuiesceTask task) {
		// Copies compression, digest, encryption and push settings from the record so the reset
		// carries the device's current values, with only quiesce taken from the task.
		DeviceSettingsResetRequest request = DeviceSettingsResetRequest.newBuilder()
			.tenantId(record.tenantId())
			.clientId(record.clientId())
			.deviceId(record.deviceId())
			.compressType(record.compressType())
			.digestType(record.digestType())
			.encryptType(record.encryptType())
			.pushToken(record.pushToken())
			.pushSound(record.pushSound())
			.pushDetails(record.pushDetails())
			.pushEnabled(record.pushEnabled())
			.quiesce(task.quiesce())
			.build();
		deviceService.settingsReset(request);
	}
}
