/*
 * Delivers a write acknowledgement to the terminals listed for the task's client that sit on the
 * task's device. The handler lists the tenant's terminals for that client and builds a single ack
 * message from the task's sender, receiver, ack ids and ack time. It then posts that message to
 * each terminal whose device id equals the task's. A failed post is logged and that terminal is
 * reported closed, while the remaining terminals still receive the message.
 */
package io.milemex.usercenter.schdcenter;

import io.atworkcommons.logging.Loggers;
import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.sessioncenter.api.SessionPostRequest;
import io.milemex.sessioncenter.api.SessionService;
import io.milemex.terminalcenter.api.Terminal;
import io.milemex.terminalcenter.api.TerminalCloseRequest;
import io.milemex.terminalcenter.api.TerminalListRequest;
import io.milemex.terminalcenter.api.TerminalService;

import java.util.List;
import java.util.Objects;

public class WriteAckHandler extends EndingHandler<WriteAckTask> {
	
	public static final String WRITE = "WRITE";
	
	private SessionService sessionService;
	
	private TerminalService terminalService;
	
	public WriteAckHandler(SessionService sessionService, TerminalService terminalService) {
		this.sessionService = sessionService;
		this.terminalService = terminalService;
	}

	@Override
	protected void endingHandle(WriteAckTask task) {
		TerminalListRequest terminalRequest = TerminalListRequest.newBuilder()
				.tenantId(task.tenantId())
				.clientIds(task.clientId())
				.build();
		List<Terminal> terminalList = terminalService.terminalList(terminalRequest);
		Message aMessage = Message.ackType()
				.from(task.from())
				.to(task.to())
				.body("type", WRITE)
				.body("ack_ids", task.ackIds())
				.body("ack_time", task.ackTime())
				.build();
		// Objects.equals treats two null device ids as equal, so a task without a device id
		// reaches terminals that also have none; an empty terminal list sends nothing.
		terminalList.stream()
			.filter(it -> Objects.equals(it.deviceId(), task.deviceId()))
			.forEach(terminal -> this.post(terminal, aMessage));
	}
	
	private void post(Terminal terminal, Message message) {
		try {
			SessionPostRequest request = SessionPostRequest.newBuilder()
					.accessEndpoint(terminal.accessEndpoint())
					.remoteEndpoint(terminal.remoteEndpoint())
					.message(message)
					.build();
			sessionService.post(request);
		} catch (Exception ignore) {
			String msg = String.format("post write ack message to %s occurs error.", terminal.remoteEndpoint());
			Loggers.me().error(this.getClass(), msg, ignore);
			//如果发送发生错误，则终端已经不可用，则需要回收该终端
			TerminalCloseRequest request = TerminalCloseRequest.newBuilder()
					.tenantId(terminal.tenantId())
					.clientId(terminal.clientId())
					.remoteEndpoint(terminal.remoteEndpoint())
					.build();
			terminalService.terminalClosed(request);
		}
	}

}
