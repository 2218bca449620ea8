/*
 * Delivers a message to the online terminals of a set of clients and hands the mobile push on as
 * an ApnsTask. It asks the terminal service for every terminal of the task's client ids. It posts
 * the message directly to each terminal whose device is not listed in the task. It then returns an
 * ApnsTask for the task's push client ids and the device ids of all terminals found. A terminal
 * whose session is gone is reported closed to the terminal service.
 */
package io.milemex.usercenter.schdcenter;

import io.atworkcommons.logging.Loggers;
import io.milemex.apnscenter.schdcenter.ApnsTask;
import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.sessioncenter.api.SessionNotFoundException;
import io.milemex.sessioncenter.api.SessionPostRequest;
import io.milemex.sessioncenter.api.SessionService;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalCloseRequest;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;

import java.util.List;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;

public class PostHandler extends TypedTaskHandler<PostTask> {

    private SessionService sessionService;
    private TerminalService terminalService;

    public PostHandler(SessionService sessionService, TerminalService terminalService) {
        Assert.notNull(sessionService, "sessionService must not be null.");
        Assert.notNull(terminalService, "terminalService must not be null.");
        this.sessionService = sessionService;
        this.terminalService = terminalService;
    }

    @Override
    protected TaskStream doHandle(PostTask task) {
        TerminalListRequest terminalRequest = TerminalListRequest.newBuilder()
                .tenantId(task.tenantId())
                .clientIds(task.clientIds())
                .build();
        List<Terminal> terminalList = terminalService.terminalList(terminalRequest);

        Message message = task.message();
        // A failure on one terminal is caught inside post, so the loop goes on to the remaining
        // terminals.
        terminalList.stream()
                .filter(terminal -> !task.deviceIds().contains(terminal.deviceId()))
                .forEach(terminal -> post(terminal, message));

        // Includes the devices skipped above. Example: terminals d1 and d2 with task device d1
        // give a direct post to d2 only, while the ApnsTask gets [d1, d2].
        List<String> deviceIds = terminalList.stream().map(Terminal::deviceId).collect(Collectors.toList());
        // 将推送消息派推到APNS任务中心执行
        ApnsTask apnsTask = ApnsTask.newBuilder()
                .tenantId(task.tenantId())
                .clientIds(task.pushClientIds())
                .deviceIds(deviceIds)
                .message(message)
                .build();

        return TaskStream.of(apnsTask);
    }

    /**
     * Never throws. A missing session leads to closing the terminal record, and any other failure
     * is only logged.
     */
    private void post(Terminal terminal, Message message) {
        try {
            SessionPostRequest request = SessionPostRequest.newBuilder()
                    .accessEndpoint(terminal.accessEndpoint())
                    .remoteEndpoint(terminal.remoteEndpoint())
                    .message(message)
                    .build();
            sessionService.post(request);
        } catch (SessionNotFoundException ignore) {
            // This catch must stay above the general Exception catch, or that broader catch would
            // take the missing-session case too.
            Loggers.me().error(getClass(), "session[remoteEndpoint={}] not found.", terminal.remoteEndpoint());

            try {
                TerminalCloseRequest request = TerminalCloseRequest.newBuilder()
                        .tenantId(terminal.tenantId())
                        .clientId(terminal.clientId())
                        .remoteEndpoint(terminal.remoteEndpoint())
                        .build();
                terminalService.terminalClosed(request);
            } catch (Exception e) {
                // A failure to close the terminal is logged as a warning and dropped, so the post
                // still ends without throwing.
                String msg = String.format("unregister terminal[remoteEndpoint=%s] occurs error.", terminal.remoteEndpoint());
                Loggers.me().warn(getClass(), msg, e);
            }

        } catch (Exception e) {
            String msg = String.format("post message to session[remoteEndpoint=%s] occurs error.", terminal.remoteEndpoint());
            Loggers.me().error(getClass(), msg, e);
        }

    }
}
