/*
 * Describes a paged lookup of personal conversations for a tenant, optionally narrowed to client
 * ids and participant ids. The Builder from newBuilder() holds the values and build() copies them
 * across. The list accessors never return null, while the has* methods report whether a filter was
 * actually given. A caller can therefore branch on has* and still loop over the list without a
 * null check.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 查询个人活动会话参数描述。
 * </p>
 *
 */
public class QUserConversation implements Serializable {

	private static final long serialVersionUID = 7025081777245338616L;
	
	//~ Instance fields ==========================================================================
	private String tenantId;
	private List<String> clientIds;
	private List<String> participantIds;
	private int skip;
	private int limit;
	
	//~ Constructors =============================================================================
	QUserConversation() {
		
	}
	
	QUserConversation(Builder builder) {
		this.tenantId = builder.tenantId;
		this.clientIds = builder.clientIds;
		this.participantIds = builder.participantIds;
		this.skip = builder.skip;
		this.limit = builder.limit;
	}
	
	//~ Methods ==================================================================================
	public String tenantId() {
		return tenantId;
	}

	public List<String> clientIds() {
		// A null list comes back as an immutable empty list. hasClientIds() is the way to tell
		// whether any client filter was given.
		return (null == clientIds) ? Collections.emptyList() : clientIds;
	}

	public boolean hasClientIds() {
		return (null != clientIds) && (!clientIds.isEmpty());
	}

	public List<String> participantIds() {
		return (null == participantIds) ? Collections.emptyList() : participantIds;
	}

	public boolean hasParticipantIds() {
		return (null != participantIds) && (!participantIds.isEmpty());
	}

	public int skip() {
		return skip;
	}

	public int limit() {
		return limit;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	public static class Builder {
		
		String tenantId;
		List<String> clientIds;
		List<String> participantIds;
		int skip;
		int limit;
		
		Builder() {}
		
		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}
		
		public Builder clientIds(List<String> clientIds) {
			// Stored by reference, so changes the caller makes to this list afterwards show
			// through the built query.
			this.clientIds = clientIds;
			return this;
		}

		public Builder participantIds(List<String> participantIds) {
			this.participantIds = participantIds;
			return this;
		}

		public Builder skip(int skip) {
			// No range check is made, and skip and limit stay 0 when not set.
			this.skip = skip;
			return this;
		}
		
		public Builder limit(int limit) {
			this.limit = limit;
			return this;
		}
		
		public QUserConversation build() {
			return new QUserConversation(this);
		}
		
	}

}
