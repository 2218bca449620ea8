/*
 * Tells one live terminal of a client that its user profile changed. The handler builds a notice
 * message from "system" to the task's client whose body carries the operation
 * user_profile_changed. It then asks the session service to post that message to the connection
 * named by the task's access and remote endpoints. Only that one endpoint pair is addressed, and
 * the task's tenant and device are not read here.
 */
package io.milemex.usercenter.schdcenter;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.msgcenter.api.MessageService;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.sessioncenter.api.SessionPostRequest;
import io.milemex.sessioncenter.api.SessionService;

import org.dayatang.utils.Assert;

public final class UserProfileChangedHandler extends EndingHandler<UserProfileChangedTask> {
	
	private static final String SYSTEM = "system";
	
	private static final String USER_PROFILE_CHANGED = "user_profile_changed";
	
	private SessionService sessionService;
	private MessageService messageService;
	
	public UserProfileChangedHandler(SessionService sessionService, MessageService messageService) {
		Assert.notNull(sessionService, "sessionService must not be null.");
		Assert.notNull(messageService, "messageService must not be null.");
		this.sessionService = sessionService;
		this.messageService = messageService;
	}

	@Override
	protected void endingHandle(UserProfileChangedTask task) {
		// Logging happens before anything is built or posted, so the record exists even when the
		// post call throws.
		Loggers.me().info(this.getClass(),
				"notify client's[{}] terminal[{}] after user profile changed.", task.clientId(), task.remoteEndpoint());
		Message message = Message.noticeType()
				.from(SYSTEM)
				.to(task.clientId())
				.body("operation", USER_PROFILE_CHANGED)
				.build();

		SessionPostRequest request = SessionPostRequest.newBuilder()
				.accessEndpoint(task.accessEndpoint())
				.remoteEndpoint(task.remoteEndpoint())
				.message(message)
				.build();
		sessionService.post(request);
	}

}
