/*
 * Disconnects a client's session after its credentials were reset. It logs the client and
 * endpoint, then builds a command message from a fixed system sender to that client, with the
 * operation name in its body. It asks the session service to kick the session at the task's access
 * and remote endpoints, giving that message as the reason.
 */
package io.milemex.usercenter.schdcenter;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.sessioncenter.api.SessionKickRequest;
import io.milemex.sessioncenter.api.SessionService;

import org.dayatang.utils.Assert;

public final class ResetCredentialsHandler extends EndingHandler<ResetCredentialsTask> {

    private static final String SYSTEM = "system";
    private static final String RESET_CREDENTIALS = "reset_credentials";

    private SessionService sessionService;

    public ResetCredentialsHandler(SessionService sessionService) {
        Assert.notNull(sessionService, "sessionService must not be null.");
        this.sessionService = sessionService;
    }

    @Override
    protected void endingHandle(ResetCredentialsTask task) {
        Loggers.me().info(getClass(), "kick client's[{}] terminal[{}] after reset credential.",
                task.clientId(),
                task.remoteEndpoint());

        Message reason = Message.cmdType()
                .from(SYSTEM)
                .to(task.clientId())
                .body("operation", RESET_CREDENTIALS)
                .build();

        SessionKickRequest request = SessionKickRequest.newBuilder()
                .accessEndpoint(task.accessEndpoint())
                .remoteEndpoint(task.remoteEndpoint())
                .reason(reason)
                .build();

        // Exceptions from the kick are not caught here.
        sessionService.kick(request);
    }

}
