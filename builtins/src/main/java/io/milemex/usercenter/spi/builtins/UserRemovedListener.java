/*
 * On user REMOVED events, submits a DeviceCleanTask for the user's tenant and username, then one
 * UserRemovedTask per terminal listed for that username. Device cleanup is submitted before
 * terminals are listed, so it is queued even if listing terminals throws. Apart from the task
 * type, the flow matches ResetCredentialsListener.
 */
package io.milemex.usercenter.spi.builtins;

import io.milemex.schdcenter.api.TaskService;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;
import io.milemex.usercenter.schdcenter.DeviceCleanTask;
import io.milemex.usercenter.schdcenter.UserRemovedTask;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 用户移除时，用户在线信息也要删除（强制下线），并清除其所有设备绑定
 *
 */
public class UserRemovedListener implements UserListener {

    private TaskService taskService;
    private TerminalService terminalService;

    public UserRemovedListener(TaskService taskService, TerminalService terminalService) {
        Assert.notNull(taskService, "taskService must not be null.");
        Assert.notNull(terminalService, "terminalService must not be null.");
        this.taskService = taskService;
        this.terminalService = terminalService;
    }

    @Override
    public void onEvent(UserEvent event) {
        if (UserEvent.Type.REMOVED != event.type()) {
            return;
        }

        unbindDevice(event);

        kickTerminal(event);
    }

    private void unbindDevice(UserEvent event) {
        // A single task covers all of the user's device bindings, keyed by tenant and username.
        taskService.submit(new DeviceCleanTask(event.user().tenantId(), event.user().credentials().username()));
    }

    private void kickTerminal(UserEvent event) {
        // The username is used as the client id filter within the user's tenant.
        TerminalListRequest terminalRequest = TerminalListRequest.newBuilder().tenantId(event.user().tenantId()).clientIds(event.user().credentials().username()).build();
        List<Terminal> terminalList = terminalService.terminalList(terminalRequest);
        // Each listed terminal yields its own task, and an empty list submits nothing here.
        terminalList.forEach(this::kick);
    }

    private void kick(Terminal terminal) {
        // The task carries the terminal's ids and endpoints rather than values from the event.
        UserRemovedTask task = UserRemovedTask.newBuilder().tenantId(terminal.tenantId()).clientId(terminal.clientId()).deviceId(terminal.deviceId())
                .remoteEndpoint(terminal.remoteEndpoint()).accessEndpoint(terminal.accessEndpoint()).build();
        taskService.submit(task);
    }
}
