/*
 * Listens for device events and, only when a device is unregistered, hands token cleanup to the
 * task service as a TokenCleanTask. The task is built from that device's tenant, client and device
 * ids.
 */
package io.milemex.usercenter.spi.builtins;

import io.milemex.schdcenter.api.TaskService;
import io.milemex.usercenter.domain.Device;
import io.milemex.usercenter.schdcenter.TokenCleanTask;
import io.milemex.usercenter.spi.event.DeviceEvent;
import io.milemex.usercenter.spi.event.DeviceListener;

import org.dayatang.utils.Assert;

/**
 * 设备移除时，要删除令牌等用户身份认证凭证信息
 *
 */
public class DeviceCleanListener implements DeviceListener {

    private TaskService taskService;

    public DeviceCleanListener(TaskService taskService) {
        // Fails fast at construction, so onEvent never needs a null check on taskService.
        Assert.notNull(taskService, "taskService must not be null.");
        this.taskService = taskService;
    }

    @Override
    public void onEvent(DeviceEvent event) {
        if (event.type() != DeviceEvent.Type.UNREGISTERED) {
            return;
        }
        Device device = event.device();
        TokenCleanTask task = new TokenCleanTask(device.tenantId(), device.clientId(), device.deviceId());
        taskService.submit(task);
    }
}
