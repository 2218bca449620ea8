/*
 * Reacts only to CREDENTIALS_CHANGED user events, by submitting two kinds of task. First it
 * submits a DeviceCleanTask for the user's tenant and username. Then it submits one
 * ResetCredentialsTask for each terminal that TerminalService lists with that username as client
 * id. The task service does the actual work, and this listener only gathers terminals and builds
 * tasks.
 */
package io.milemex.usercenter.spi.builtins;

import io.milemex.schdcenter.api.TaskService;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;
import io.milemex.usercenter.schdcenter.DeviceCleanTask;
import io.milemex.usercenter.schdcenter.ResetCredentialsTask;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 用户重置凭证时，清除其设备绑定并通知其在线终端
 *
 */
public final class ResetCredentialsListener implements UserListener {

    private TaskService taskService;
    private TerminalService terminalService;


    public ResetCredentialsListener(TaskService taskService, TerminalService terminalService) {
        Assert.notNull(taskService, "taskService must not be null.");
        Assert.notNull(terminalService, "terminalService must not be null.");
        this.taskService = taskService;
        this.terminalService = terminalService;
    }

    @Override
    public void onEvent(UserEvent event) {
        if (UserEvent.Type.CREDENTIALS_CHANGED != event.type()) {
            return;
        }
        unbindDevice(event);
        kickTerminal(event);
    }


    private void unbindDevice(UserEvent event) {
        // One task covers all devices of the user, keyed by tenant and username.
        taskService.submit(new DeviceCleanTask(event.user().tenantId(), event.user().credentials().username()));
    }

    private void kickTerminal(UserEvent event) {
        // The username is passed as the client id filter, so terminals are found by the user's
        // login name within the tenant.
        TerminalListRequest terminalRequest = TerminalListRequest.newBuilder().tenantId(event.user().tenantId()).clientIds(event.user().credentials().username()).build();
        List<Terminal> terminalList = terminalService.terminalList(terminalRequest);
        // With no terminals listed, the device cleanup task is the only submission.
        terminalList.forEach(this::kick);
    }

    private void kick(Terminal terminal) {
        // The ids and both endpoints are taken from the terminal rather than from the event, one
        // task per terminal.
        ResetCredentialsTask task = ResetCredentialsTask.newBuilder().tenantId(terminal.tenantId()).clientId(terminal.clientId()).deviceId(terminal.deviceId())
                .remoteEndpoint(terminal.remoteEndpoint()).accessEndpoint(terminal.accessEndpoint()).build();
        taskService.submit(task);
    }
}
