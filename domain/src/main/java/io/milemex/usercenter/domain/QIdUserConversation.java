/*
 * Identifies one personal conversation by tenant, client id and participant id. Values are set on
 * a Builder from newBuilder() and copied into the query by build(). No field is checked, so any of
 * them can be null.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

/**
 * <p>
 * 查询个人活动会话ID参数描述。
 * </p>
 *
 */
public class QIdUserConversation implements Serializable {

	private static final long serialVersionUID = 895820204359278550L;
	
	//~ Instance fields ==========================================================================
	private String tenantId;
	private String clientId;
	private String participantId;
	
	//~ Constructors =============================================================================
	QIdUserConversation() {
		
	}
	
	QIdUserConversation(Builder builder) {
		this.tenantId = builder.tenantId;
		this.clientId = builder.clientId;
		this.participantId = builder.participantId;
	}
	
	//~ Methods ==================================================================================
	public String tenantId() {
		return tenantId;
	}

	public String clientId() {
		return clientId;
	}

	public String participantId() {
		return participantId;
	}
	
	/**
	 * The tenant id is an ordinary builder setter here rather than the entry point, so build()
	 * succeeds even with no field set.
	 */
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		String tenantId;
		String clientId;
		String participantId;
		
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
		
		public QIdUserConversation build() {
			return new QIdUserConversation(this);
		}
		
	}
	
}
