/*
 * On PROFILE_CHANGED user events, looks up the user's terminals by tenant and by username used as
 * client id. It submits one UserProfileChangedTask per terminal to the task service. Other event
 * types are ignored, and a user with no listed terminals causes no submissions.
 */
package io.milemex.usercenter.spi.builtins;

import io.milemex.schdcenter.api.TaskService;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;
import io.milemex.usercenter.schdcenter.UserProfileChangedTask;
import io.milemex.usercenter.spi.event.UserEvent;
import io.milemex.usercenter.spi.event.UserListener;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 用户资料变更的时候通知其在线终端
 *
 */
public class UserProfileChangedListener implements UserListener {

    private TaskService taskService;
    private TerminalService terminalService;


    public UserProfileChangedListener(TaskService taskService, TerminalService terminalService) {
        Assert.notNull(taskService, "taskService must not be null.");
        Assert.notNull(terminalService, "terminalService must not be null.");
        this.taskService = taskService;
        this.terminalService = terminalService;
    }

    @Override
    public void onEvent(UserEvent event) {
        if (UserEvent.Type.PROFILE_CHANGED != event.type()) {
            return;
        }
        // Only terminals of this user within the user's own tenant are requested.
        TerminalListRequest terminalRequest = TerminalListRequest.newBuilder().tenantId(event.user().tenantId()).clientIds(event.user().credentials().username()).build();
        List<Terminal> terminalList = terminalService.terminalList(terminalRequest);
        terminalList.forEach(this::notify);
    }

    private void notify(Terminal terminal) {
        // The tenant, client and device ids and both endpoints come from the terminal, so each
        // task is tied to one listed terminal.
        UserProfileChangedTask task = UserProfileChangedTask.newBuilder().tenantId(terminal.tenantId()).clientId(terminal.clientId()).deviceId(terminal.deviceId())
                .remoteEndpoint(terminal.remoteEndpoint()).accessEndpoint(terminal.accessEndpoint()).build();
        taskService.submit(task);
    }
}
