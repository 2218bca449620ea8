/*
 * Carries out the follow-up for a removed user. It first kicks the terminal at the task's access
 * and remote endpoints, attaching a command message from "system" with the operation user_removed
 * as the reason. It then asks the message service to clean the tenant's offline messages sent from
 * the client, and in a separate request those sent to it.
 */
package io.milemex.usercenter.schdcenter;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageCleanRequest;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.sessioncenter.api.SessionKickRequest;
import io.milemex.sessioncenter.api.SessionService;

import org.dayatang.utils.Assert;

public final class UserRemovedHandler extends EndingHandler<UserRemovedTask> {
	
	private static final String SYSTEM = "system";
	
	private static final String USER_REMOVED = "user_removed";
	
	private SessionService sessionService;
	private MessageService messageService;
	
	public UserRemovedHandler(SessionService sessionService, MessageService messageService) {
		Assert.notNull(sessionService, "sessionService must not be null.");
		Assert.notNull(messageService, "messageService must not be null.");
		this.sessionService = sessionService;
		this.messageService = messageService;
	}

	@Override
	protected void endingHandle(UserRemovedTask task) {
		Loggers.me().info(this.getClass(),
				"kick client's[{}] terminal[{}] after user removed.", task.clientId(), task.remoteEndpoint());
		Message reason = Message.cmdType()
				.from(SYSTEM)
				.to(task.clientId())
				.body("operation", USER_REMOVED)
				.build();

		SessionKickRequest request = SessionKickRequest.newBuilder()
				.accessEndpoint(task.accessEndpoint())
				.remoteEndpoint(task.remoteEndpoint())
				.reason(reason)
				.build();
		// The kick comes before either clean; if it throws, the method stops there and neither
		// offline-clean request is made.
		sessionService.kick(request);
		
		// Two requests are needed because each one sets only one direction: first the messages the
		// client sent, then the messages addressed to it.
		messageService.clean(MessageCleanRequest.offlineType()
				.tenantId(task.tenantId()).from(task.clientId()).build());
		messageService.clean(MessageCleanRequest.offlineType()
				.tenantId(task.tenantId()).to(task.clientId()).build());
	}

}
