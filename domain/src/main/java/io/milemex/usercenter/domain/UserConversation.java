/*
 * Represents a personal conversation between a client and a participant inside a tenant, with its
 * create and modify times and its per-conversation settings. Instances come from the Builder,
 * whose build() fills in times when none was given. Changing settings through the instance setter
 * also stamps the modify time.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

/**
 * <p>
 * 用户私聊领域模型实体。
 * </p>
 *
 */
public class UserConversation implements Serializable {

	private static final long serialVersionUID = -5838314818498499808L;
	
	//~ Instance fields ==========================================================================
	private String tenantId;
	private String clientId;
	private String participantId;
	/**
	 * Non-null for every instance made by build(), which settings(...) depends on.
	 */
	private UserConversationTimes times;
	private UserConversationSettings settings;
	
	//~ Constructors =============================================================================
	UserConversation() {
		
	}
	
	UserConversation(Builder builder) {
		this.tenantId = builder.tenantId;
		this.clientId = builder.clientId;
		this.participantId = builder.participantId;
		this.times = builder.times;
		this.settings = builder.settings;
	}
	
	//~ Methods ==================================================================================
	public String tenantId() {
		return tenantId;
	}

	public String clientId() {
		return this.clientId;
	}

	public String participantId() {
		return participantId;
	}

	public UserConversationTimes times() {
		return times;
	}
	
	public UserConversationSettings settings() {
		return settings;
	}
	
	public UserConversation settings(final UserConversationSettings settings) {
		// Refreshing before the swap records when the change happened. With times null, as left by
		// the no-argument constructor, this line throws NullPointerException.
		this.times.refresh();
		this.settings = settings;
		return this;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		
		String tenantId;
		String clientId;
		String participantId;
		UserConversationTimes times;
		UserConversationSettings settings;
		
		Builder() {}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}
		
		public Builder clientId(String clientId) {
			this.clientId = clientId;
			return this;
		}
		
		public Builder participantId(String participantId) {
			this.participantId = participantId;
			return this;
		}
		
		public Builder times(final UserConversationTimes times) {
			this.times = times;
			return this;
		}
		
		public Builder settings(final UserConversationSettings settings) {
			this.settings = settings;
			return this;
		}
		
		public UserConversation build() {
			// Only times gets a default, so settings stays null if never set. The default uses the
			// current time as the create time and -1 as the modify time.
			if (null == times) {
				times = UserConversationTimes.of();
			}
			return new UserConversation(this);
		}
		
	}

}
