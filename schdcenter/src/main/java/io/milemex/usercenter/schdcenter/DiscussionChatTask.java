/*
 * Holds one chat message sent by a client device to a discussion, along with the tenant and the
 * write-ack flag. DiscussionChatHandler reads it to build its store requests and follow-up tasks.
 * It is built through Builder, which does no checks.
 */
package io.milemex.usercenter.schdcenter;

import io.milemex.msgcenter.api.Message;
import io.milemex.schdcenter.api.Task;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 讨论组消息会话任务
 */
public class DiscussionChatTask implements Task {

	private static final long serialVersionUID = -7943458035847563773L;

	private String tenantId;
	private String clientId;
	private String deviceId;
	private Message message;
	// 为 true 时，除投递消息外还向发送方设备回写 ack
	private boolean withWriteAck;

	/**
	 * Leaves every field null and withWriteAck false.
	 */
	DiscussionChatTask() {
	}

	DiscussionChatTask(Builder builder) {
		tenantId = builder.tenantId;
		clientId = builder.clientId;
		deviceId = builder.deviceId;
		message = builder.message;
		withWriteAck = builder.withWriteAck;
	}

	public String tenantId() {
		return tenantId;
	}

	public String clientId() {
		return clientId;
	}

	public String deviceId() {
		return deviceId;
	}

	public Message message() {
		return message;
	}

	public boolean isWithWriteAck() {
		return withWriteAck;
	}

	@Override
	public String toString() {
		// Builds the text by reflection over all fields, so the whole message appears in it.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {

		private String tenantId;
		private String clientId;
		private String deviceId;
		private Message message;
		private boolean withWriteAck;

		Builder() {
		}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}

		public Builder clientId(String clientId) {
			this.clientId = clientId;
			return this;
		}

		public Builder deviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public Builder message(Message message) {
			this.message = message;
			return this;
		}

		/**
		 * Defaults to false when not called, so the handler returns no ack task.
		 */
		public Builder withWriteAck(boolean withWriteAck) {
			this.withWriteAck = withWriteAck;
			return this;
		}

		public DiscussionChatTask build() {
			return new DiscussionChatTask(this);
		}
	}
}
