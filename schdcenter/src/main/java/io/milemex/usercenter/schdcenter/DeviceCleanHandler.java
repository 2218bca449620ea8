/*
 * Unbinds a client's older devices once a clean task finishes, so that the access rule holds.
 * endingHandle lists every device of the task's tenant and client and builds the incoming device
 * from the task. It then asks the strategy which records to drop and unbinds each of them.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.usercenter.api.DeviceListRequest;
import io.milemex.usercenter.api.DeviceRecord;
import io.milemex.usercenter.api.DeviceService;
import io.milemex.usercenter.api.DeviceUnbindRequest;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 移动设备数据清理任务处理器
 * <p>
 * 一些业务场景限制同类型/类别的移动设备只允许一个的情况下，清除之前旧的移动绑定关系
 */
public class DeviceCleanHandler extends EndingHandler<DeviceCleanTask> {

	private DeviceService deviceService;

	/**
	 * Fixed at one PC and one mobile device per client; no setter is shown.
	 */
	private DeviceAccessStrategy deviceAccessStrategy = DeviceAccessStrategy.MOBILE_PC_ONE_EACH;

	public DeviceCleanHandler(DeviceService deviceService) {
		Assert.notNull(deviceService, "deviceService must not be null.");
		this.deviceService = deviceService;
	}

	@Override
	protected void endingHandle(DeviceCleanTask task) {
		DeviceListRequest request = DeviceListRequest.newBuilder()
			.tenantId(task.tenantId())
			.clientIds(task.clientId())
			.build();
		List<DeviceRecord> all = deviceService.list(request).devices();
		// A task made without deviceId or platform hits the strategy's blank case, so every listed
		// device is unbound.
		List<DeviceRecord> rejectList = deviceAccessStrategy.reject(accessDevice(task), all);
		if (rejectList.isEmpty()) {
			return;
		}
		rejectList.forEach(this::unbind);
	}

	private void unbind(DeviceRecord device) {
		// Each unbind uses the record's own tenant and client rather than the task's.
		deviceService.unbind(DeviceUnbindRequest.newBuilder()
			.clientId(device.clientId())
			.tenantId(device.tenantId())
			.deviceId(device.deviceId())
			.build());
	}

	private DeviceRecord accessDevice(DeviceCleanTask task) {
		return DeviceRecord.newBuilder()
			.tenantId(task.tenantId())
			.clientId(task.clientId())
			.deviceId(task.deviceId())
			.systemPlatform(task.devicePlatform())
			.build();
	}
}
